/** A game of a server as the server list shows it: the race it runs, by the race's ID. */
public class NetGameInfo
{
	String m_sRaceName = "";

	void Update(NetGameInfo cInfo)
	{
		m_sRaceName = cInfo == null ? "" : cInfo.m_sRaceName;
	}
}
