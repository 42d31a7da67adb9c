/** A game in the playlist of the server run here: the race, a clone with its own settings. */
public class NetGameRunningInfo extends NetGameInfo
{
	RaceInfo m_cRaceInfo = null;
	NetServerRunningInfo m_cServerInfo = null;

	void SetRace(RaceInfo cRaceInfo)
	{
		m_cRaceInfo = cRaceInfo;
		m_sRaceName = cRaceInfo.GetID();
	}
}
