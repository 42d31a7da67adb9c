/**
 * What the server settings screen (33) is handed: the server, the races chosen for it, the cars
 * and the password, and the screen to go back to.
 */
public class NetServerFullInfo
{
	NetServerInfo m_cServerInfo;
	java.util.Vector m_vRaces;
	int m_nCurrentRace;
	java.util.Vector m_vCars;
	String m_sPassword;
	int m_nPreviousUI = -1;

	NetServerFullInfo(NetServerInfo cServerInfo, java.util.Vector vRaces, int nCurrentRace, java.util.Vector vCars, String sPassword)
	{
		m_cServerInfo = cServerInfo;
		m_vRaces = vRaces;
		m_nCurrentRace = nCurrentRace;
		m_vCars = vCars;
		m_sPassword = sPassword;
	}

	void SetPreviousUI(int nUI) { m_nPreviousUI = nUI; }
}
