/** Makes the server that this player hosts: its info, then the network session. */
public class ServerCreator
{
	static NetServerRunningInfo cServerInfo = null;

	/** A new server of the kind asked for; its games are added before it is created. */
	static void Init(boolean bInternet, boolean bDedicated, String sPassword)
	{
		cServerInfo = new NetServerRunningInfo(bInternet, bDedicated, sPassword);
	}

	/**
	 * The player's server settings go into the info, and the session opens a server on its port
	 * for the game the playlist is on: the first after Init, the next one after a race.
	 */
	static boolean CreateServer()
	{
		NetServerSettings cSettings = new NetServerSettings();
		cSettings.Load();
		cServerInfo.ApplyServerSettings(cSettings);
		cServerInfo.SetPlayerName(RallyGame.ms_CurrentPlayer.GetName());
		if (!GameObject.NetCreateServer(cServerInfo.m_sServerName, cServerInfo.m_nPort, cServerInfo.m_nMaxPlayers))
			return false;
		GameObject.CrashLogInfo("Server " + cServerInfo.m_sServerName + " on port " + cServerInfo.m_nPort + "\n");
		return true;
	}
}
