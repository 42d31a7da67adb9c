/**
 * The settings of a server that this player creates, kept in the profile's Net folder: its name,
 * port, password flag, players, whether the races loop, dedicated, damage realism and tournament.
 */
public class NetServerSettings
{
	static final String _FILE = "ServerSettings.scr";

	String m_sDir;
	String m_sServerName = "XR";
	int m_nGamePort = NetServerInfo._REAL_DEFAULT_GAME_PORT;
	boolean m_bPassword = false;
	int m_nMaxPlayers = 4;
	boolean m_bLoopMaps = true;
	boolean m_bDedicated = false;
	int m_nDamageRealismLevel = 0;
	/** The races make a tournament: places score points. */
	boolean m_bTournamentMode = false;

	NetServerSettings(String sDir)
	{
		m_sDir = sDir;
	}

	/** The current player's settings; Load reads them. */
	NetServerSettings()
	{
		this(RallyGame.ms_CurrentPlayer.m_sProfileDirName + "/Net");
		m_sServerName = RallyGame.ms_CurrentPlayer.GetName();
	}

	/** Reads the saved settings; those not saved keep their defaults. */
	void Load()
	{
		if (!GameObject.DoesFileExist(m_sDir + "/" + _FILE))
			return;
		for (ParseKeyword k = GameObject.ParseFile(m_sDir + "/" + _FILE); k != null; k = k.GetNext())
		{
			if (k.Equals("ServerName")) m_sServerName = k.GetSParam(0);
			if (k.Equals("GamePort")) m_nGamePort = k.GetIParam(0);
			if (k.Equals("Password")) m_bPassword = k.GetIParam(0) == 1;
			if (k.Equals("MaxPlayers")) m_nMaxPlayers = k.GetIParam(0);
			if (k.Equals("LoopMaps")) m_bLoopMaps = k.GetIParam(0) == 1;
			if (k.Equals("Dedicated")) m_bDedicated = k.GetIParam(0) == 1;
			if (k.Equals("DamageRealismLevel")) m_nDamageRealismLevel = k.GetIParam(0);
			if (k.Equals("TournamentMode")) m_bTournamentMode = k.GetIParam(0) == 1;
		}
	}

	void Save()
	{
		ScriptWriter cWriter = new ScriptWriter();
		cWriter.Open(m_sDir + "/" + _FILE);
		cWriter.Write("ServerName(\"" + m_sServerName + "\")");
		cWriter.Write("GamePort(" + m_nGamePort + ")");
		cWriter.Write("Password(" + (m_bPassword ? 1 : 0) + ")");
		cWriter.Write("MaxPlayers(" + m_nMaxPlayers + ")");
		cWriter.Write("LoopMaps(" + (m_bLoopMaps ? 1 : 0) + ")");
		cWriter.Write("Dedicated(" + (m_bDedicated ? 1 : 0) + ")");
		cWriter.Write("!DamageRealismLevel(i)");
		cWriter.Write("DamageRealismLevel(" + m_nDamageRealismLevel + ")");
		cWriter.Write("TournamentMode(" + (m_bTournamentMode ? 1 : 0) + ")");
		cWriter.Close();
	}
}
