/**
 * Holds what the client knows about one game server (address, port, name, player counts, latency,
 * version, map CRC and chosen race) and derives from it whether the server can be joined and where
 * it sorts in a server list. Constructors and Update fill the fields, then call ApplyMap. ApplyMap
 * resolves the race name through the game logic into a local map path and display name, and it
 * invalidates the local map CRC that GetLocalMapCRC computes lazily and caches. Sorting reads
 * static state shared by every instance: SetSortMode picks the key and direction, and SetSort
 * turns ordering off. A static default port seeds new instances; it can be forced and restored,
 * and each change is logged.
 */
public class NetServerInfo implements Comparable
{
    //PROPERTIES +++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
	final static int _REAL_DEFAULT_GAME_PORT = 28015;	
	/**
	 * Mutable copy of the default port; ForceDefaultPort and RestoreDefaultPort switch it between
	 * a given port and the constant above.
	 */
	static int _DEFAULT_GAME_PORT = _REAL_DEFAULT_GAME_PORT;

	static void ForceDefaultPort(int nPort)
	{
		_DEFAULT_GAME_PORT = nPort;
		GameObject.CrashLogInfo("*** DEFAULT PORT FORCED to " + _DEFAULT_GAME_PORT + " ***\n" );
	}
	
	static void RestoreDefaultPort()
	{
		_DEFAULT_GAME_PORT = _REAL_DEFAULT_GAME_PORT;
		GameObject.CrashLogInfo("*** DEFAULT PORT RESTORED to " + _DEFAULT_GAME_PORT + " ***\n" );
	}
	
	String m_sServerName = "XR";
	String m_sServerAddr = null;
	/**
	 * The default is read when each object is created, so forcing the port affects only instances
	 * built afterwards.
	 */
	int m_nPort = _DEFAULT_GAME_PORT;
	boolean m_bInternet = false;
	int m_nMaxPlayers = 4;
	int m_nPlayersCnt = 0;
	int m_nGameVersion = NetGameVersion.GetCurrent();
	boolean m_bPassword = false;
	boolean IsPassword(){return m_bPassword;}
	int m_nMapCRC = 0;
	int m_nGameMode = -1;
	void SetGameMode(int nMode){m_nGameMode = nMode;}
	NetGameInfo m_cGameInfo = null;
	int m_nLatency = -1;
	boolean m_bAvailable = true;
	boolean m_bDedicated = false;
	boolean m_bLoopMap = true;

	
	//METHODS +++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
	//Init
	NetServerInfo(	String sServerAddr, int nPort, String sServerName, String sRaceName,
					int nPlayersCnt, int nMaxPlayers, int nLatency, int nGameVersion, 
					boolean bPassword, int nMapCRC, boolean bInternet, boolean bDedicated, int nGameMode)
	{
		// Takes the values a server advertises; the race name is stored first so ApplyMap can
		// resolve it.
		m_sServerAddr = sServerAddr;
		m_nPort = nPort;
		m_sServerName = sServerName;
		m_cGameInfo = new NetGameInfo();
		m_cGameInfo.m_sRaceName = sRaceName;
		// ApplyMap derives the map path and display race name from the race name set just above,
		// and clears the cached local CRC.
		ApplyMap();
		
		m_nPlayersCnt = nPlayersCnt;
		m_nMaxPlayers = nMaxPlayers;
		m_nLatency = nLatency;
		m_nGameVersion = nGameVersion;
		m_bPassword = bPassword;
		m_nMapCRC = nMapCRC;

		m_bInternet = bInternet;
		m_bDedicated = bDedicated;
		m_nGameMode = nGameMode;
	}

	NetServerInfo(String sServerAddr, int nPort, String sServerName)
	{
		// Builds a placeholder for a server that is known by address but gave no details.
		SetUnavailable(sServerAddr, nPort, sServerName);
	}

	/**
	 * Marks the entry unreachable with -1 sentinels; m_nMaxPlayers of -1 makes GetPlayersText
	 * print "-" and the player sort treat the count as unknown.
	 */
	void SetUnavailable(String sServerAddr, int nPort, String sServerName)
	{
		m_sServerAddr = sServerAddr;
		m_nPort = nPort;
		m_sServerName = sServerName;
		m_cGameInfo = new NetGameInfo();
		m_cGameInfo.m_sRaceName = "";
		ApplyMap();
		
		m_nPlayersCnt = 0;
		m_nMaxPlayers = -1;
		m_nLatency = -1;
		m_nMapCRC = -1;
		m_nLocalMapCRC = -1;
		m_nGameMode = -1;
		m_bAvailable = false;
	}
	
    /**
     * Keeps the field initializers; m_cGameInfo stays null, so ApplyMap leaves the map path and
     * race name empty.
     */
    NetServerInfo()
	{
	}
	
    NetServerInfo(NetServerInfo cInfo)
	{
		Update(cInfo);
	}

	public void Update(NetServerInfo cNewInfo)
	{
		// Copies the listed fields, reuses this object's own NetGameInfo instead of sharing the
		// source's, then re-runs ApplyMap so the derived map data and CRC cache follow the new
		// race.
		m_sServerAddr = new String(cNewInfo.m_sServerAddr);
		m_sServerName = new String(cNewInfo.m_sServerName);
		m_nGameVersion = cNewInfo.m_nGameVersion;
		m_bPassword = cNewInfo.m_bPassword;
		m_nPort = cNewInfo.m_nPort;
		m_bInternet = cNewInfo.m_bInternet;
		m_bDedicated = cNewInfo.m_bDedicated;
		m_nLatency = cNewInfo.m_nLatency;
		m_nMaxPlayers = cNewInfo.m_nMaxPlayers;
		m_nPlayersCnt = cNewInfo.m_nPlayersCnt;
		m_nMapCRC = cNewInfo.m_nMapCRC;
		m_bLoopMap = cNewInfo.m_bLoopMap;
		m_bAvailable = cNewInfo.m_bAvailable;
		m_nGameMode = cNewInfo.m_nGameMode;

		if (m_cGameInfo == null)
			m_cGameInfo = new NetGameInfo();
		m_cGameInfo.Update(cNewInfo.m_cGameInfo);
		ApplyMap();
	}

	public boolean AddressEquals(String sAddress, int nPort)
	{
		// Plain string equality, so the same host written two different ways does not match; the
		// port must match too.
		if(m_sServerAddr.equals(sAddress) && m_nPort == nPort)
		{
			return true;
		}
		
		return false;
	}
	
	public boolean AddressEquals(NetServerInfo cServerInfo)
	{
		// A missing argument or an unset own address counts as no match instead of throwing.
		if(cServerInfo == null || m_sServerAddr == null)
			return false;
			
		if(m_sServerAddr.equals(cServerInfo.m_sServerAddr) && m_nPort == cServerInfo.m_nPort)
		{
			return true;
		}
		
		return false;
	}
	
	boolean IsInternet()
	{
		return m_bInternet;
	}
	
	boolean IsDedicated(){return m_bDedicated;}
	
	//Compare 'this' compare with 'cCompareObj' object
	//Result(<0) this goes BEFORE cCompareObj if this < cCompareObj
	//Result(==0) no sort if this == cCompareObj
	//Result(>0) this goes AFTER cCompareObj if this > cCompareObj

	int nItemID = -1;
	
	/**
	 * Keys for sm_nSortMode; _SORT_MODE_NONE or any unknown value reaches the default branch and
	 * compares equal.
	 */
	static final int _SORT_MODE_NONE = -1;
	static final int _SORT_MODE_AVAILABLE = 0;
	static final int _SORT_MODE_NAME = 1;
	static final int _SORT_MODE_ADDRESS = 2;
	static final int _SORT_MODE_RACE_NAME = 3;
	static final int _SORT_MODE_LATENCY = 4;
	static final int _SORT_MODE_PLAYERS_CNT = 5;

	public String toString()
	{
		return "" + m_sServerAddr + ":" + m_nPort;
	}

	static void SetSortModeDefault()
	{
		// Goes through SetSortMode, so calling it while already in AVAILABLE mode only flips the
		// direction flag, which that mode ignores.
		SetSortMode(_SORT_MODE_AVAILABLE);
	}

	/**
	 * When off, compareTo returns 0 for every pair, so a stable sort keeps the list in its current
	 * order.
	 */
	static void SetSort(boolean bOn){sm_bSort = bOn;}

	//Selecting the current mode again flips the sort direction
	static void SetSortMode(int nMode)
	{
		if(sm_nSortMode != nMode)
		{
			sm_nSortMode = nMode;
			// A newly chosen key always starts ascending.
			sm_bSortModeIncreasing = true;
		}
		else
			sm_bSortModeIncreasing = !sm_bSortModeIncreasing;
	}

	/**
	 * Static and so shared by every instance; every compareTo call reads these three values.
	 */
	private static boolean sm_bSort = true;
	private static int sm_nSortMode = _SORT_MODE_AVAILABLE;
	private static boolean sm_bSortModeIncreasing = true;
	
	public int compareTo(Object cObj)
	{
		if(!sm_bSort)
			return 0;
		
		NetServerInfo cCompareObj = (NetServerInfo) cObj;

		switch (sm_nSortMode)
		{
			case _SORT_MODE_AVAILABLE:
			{
				// Available servers always go first whatever the direction: if only the other one
				// is available, this one sorts after it.
				if(m_bAvailable != cCompareObj.m_bAvailable)
					return cCompareObj.m_bAvailable?1:-1;
				
				// Unknown latency (-1) becomes Integer.MAX_VALUE, so a measured server goes before
				// an unmeasured one, e.g. 50 vs -1 gives -1; two measured servers compare equal in
				// this mode.
				int nMyLatency = m_nLatency > -1?m_nLatency:Integer.MAX_VALUE;
				int nCompareLatency = cCompareObj.m_nLatency > -1?cCompareObj.m_nLatency:Integer.MAX_VALUE;
				
				if(nMyLatency == Integer.MAX_VALUE && nCompareLatency != Integer.MAX_VALUE)
					return 1;
				else if (nMyLatency != Integer.MAX_VALUE && nCompareLatency == Integer.MAX_VALUE)
					return -1;
				return 0;
			}

			case _SORT_MODE_NAME:
			{
				if(m_bAvailable != cCompareObj.m_bAvailable)
					return cCompareObj.m_bAvailable?1:-1;
				
				// Invalid names sort after valid ones in both directions; descending order swaps
				// the operands of the case-insensitive compare.
				if(!NetTools.IsStringValid(m_sServerName) && NetTools.IsStringValid(cCompareObj.m_sServerName))
					return 1;
				else if(NetTools.IsStringValid(m_sServerName) && !NetTools.IsStringValid(cCompareObj.m_sServerName))
					return -1;

				if(sm_bSortModeIncreasing)
					return m_sServerName.compareToIgnoreCase(cCompareObj.m_sServerName);
				else
					return cCompareObj.m_sServerName.compareToIgnoreCase(m_sServerName);
			}

			case _SORT_MODE_ADDRESS:
			{
				// Addresses are compared as numbers from IPString2Long, not as text; this mode
				// does not check availability.
				long nMyIP = NetTools.IPString2Long(m_sServerAddr);
				long nCompareIP = NetTools.IPString2Long(cCompareObj.m_sServerAddr);
	
				if(sm_bSortModeIncreasing)
					return nCompareIP < nMyIP ? 1 : (nCompareIP == nMyIP ? 0 : -1);
				else
					return nCompareIP > nMyIP ? 1 : (nCompareIP == nMyIP ? 0 : -1);
			}
			
			case _SORT_MODE_RACE_NAME:
			{
				if(m_bAvailable != cCompareObj.m_bAvailable)
					return cCompareObj.m_bAvailable?1:-1;
				
				// Uses the name derived by ApplyMap, so an unknown race sorts by its "unavailable
				// custom race" label.
				if(!NetTools.IsStringValid(GetRaceName()) && NetTools.IsStringValid(cCompareObj.GetRaceName()))
					return 1;
				else if(NetTools.IsStringValid(GetRaceName()) && !NetTools.IsStringValid(cCompareObj.GetRaceName()))
					return -1;

				if(sm_bSortModeIncreasing)
					return GetRaceName().compareToIgnoreCase(cCompareObj.GetRaceName());
				else
					return cCompareObj.GetRaceName().compareToIgnoreCase(GetRaceName());
			}
			
			case _SORT_MODE_LATENCY:
			{
				if(m_bAvailable != cCompareObj.m_bAvailable)
					return cCompareObj.m_bAvailable?1:-1;
				
				int nMyLatency = m_nLatency > -1?m_nLatency:Integer.MAX_VALUE;
				int nCompareLatency = cCompareObj.m_nLatency > -1?cCompareObj.m_nLatency:Integer.MAX_VALUE;
				
				if(nMyLatency == Integer.MAX_VALUE && nCompareLatency != Integer.MAX_VALUE)
					return 1;
				else if (nMyLatency != Integer.MAX_VALUE && nCompareLatency == Integer.MAX_VALUE)
					return -1;

				// Ascending example: own latency 120, other 40, returns 1, so the faster server
				// comes first.
				if(sm_bSortModeIncreasing)
					return nCompareLatency < nMyLatency ? 1 : (nCompareLatency == nMyLatency ? 0 : -1);
				else
					return nCompareLatency > nMyLatency ? 1 : (nCompareLatency == nMyLatency ? 0 : -1);
			}
		
			case _SORT_MODE_PLAYERS_CNT:
			{
				if(m_bAvailable != cCompareObj.m_bAvailable)
					return cCompareObj.m_bAvailable?1:-1;
				
				// A server with unknown capacity (m_nMaxPlayers -1) goes last; otherwise the raw
				// player counts are compared.
				int nMyPlayers = m_nMaxPlayers > -1?m_nPlayersCnt:Integer.MAX_VALUE;
				int nComparePlayers = cCompareObj.m_nMaxPlayers > -1?cCompareObj.m_nPlayersCnt:Integer.MAX_VALUE;
				
				if(nMyPlayers == Integer.MAX_VALUE && nComparePlayers != Integer.MAX_VALUE)
					return 1;
				else if (nMyPlayers != Integer.MAX_VALUE && nComparePlayers == Integer.MAX_VALUE)
					return -1;

				if(sm_bSortModeIncreasing)
					return cCompareObj.m_nPlayersCnt < m_nPlayersCnt ? 1 : (cCompareObj.m_nPlayersCnt == m_nPlayersCnt ? 0 : -1);
				else
					return cCompareObj.m_nPlayersCnt > m_nPlayersCnt ? 1 : (cCompareObj.m_nPlayersCnt == m_nPlayersCnt ? 0 : -1);
			}
				
			default:
			{
				return 0;
			}
		}
	}

	boolean IsAccessibleToJoin()
	{
		// Joinable only if the map file exists locally, the version is compatible, the server is
		// available and it is not full; the map CRC and the password are not checked here.
		if(	DoesMapFileExist() &&
			IsCorrectGameVersion() &&
			IsServerAvailable() &&
			!IsPlayersLimitOut())
		{
			return true;
		}
		
		return false;
	}

	boolean IsServerAvailable()
	{
		return m_bAvailable;
	}

	boolean DoesMapFileExist()
	{
		// The path is empty when ApplyMap could not find the race.
		return GameObject.DoesFileExist(m_sMapPath);
	}
	
	boolean DoesMapCRCEquals()
	{
		// Compares the advertised CRC with the local file's CRC, which is computed on first use.
		if(m_nMapCRC == this.GetLocalMapCRC())
			return true;
		else
			return false;
	}

	boolean IsCorrectGameVersion()
	{
		return NetGameVersion.IsVersionCompatible(m_nGameVersion);
	}

	boolean IsPlayersLimitOut()
	{
		// Full when the count reaches the limit, e.g. 4 of 4; an unavailable entry with limit -1
		// also counts as full.
		if(m_nPlayersCnt >= m_nMaxPlayers)
			return true;
		else
			return false;
	}

	/**
	 * Both fields are derived by ApplyMap and reset to empty on every call.
	 */
	private String m_sMapPath = "";
	String GetMapPath()
	{
		return m_sMapPath;
	}

	private String m_sRaceName = "";
	String GetRaceName()
	{
		return m_sRaceName;
	}

	private int m_nLocalMapCRC = 0;

	private boolean m_bLocalMapCRCValid = false;
	
	//The CRC is cached until ApplyMap() invalidates it
	int GetLocalMapCRC()
	{
		if(!m_bLocalMapCRCValid)
		{
			// Resolves the map first if the path is still empty; ApplyMap clears the valid flag,
			// which is then set below.
			if(m_sMapPath == null || m_sMapPath.equals(""))
				ApplyMap();
			
			// CRC32 of the map file at the resolved path.
			m_nLocalMapCRC = GameObject.FileCRC32(m_sMapPath, 0, -1);

			m_bLocalMapCRCValid = true;
		}
		
		return m_nLocalMapCRC;
	}

	void ApplyMap()
	{
		// Resets everything first, so a failed lookup leaves an empty path and name instead of the
		// previous race's.
		m_bLocalMapCRCValid = false;
		
		m_sMapPath = "";
		m_sRaceName = "";
		if(m_cGameInfo == null)	return;
		
		RaceInfo cRaceInfo = RallyGame.GetGameLogic().FindRace(m_cGameInfo.m_sRaceName);
		
		if(cRaceInfo == null)
		{
			// For an unknown race the display name is the localized label plus the quoted race
			// name, or empty if the name is invalid; the map path stays empty.
			m_sRaceName = NetTools.IsStringValid(m_cGameInfo.m_sRaceName)?(Text.Get("&UnavailableCustomRace_NAME&") + " '" + m_cGameInfo.m_sRaceName + "'"):"";
			return;
		}
		
		m_sMapPath = cRaceInfo.GetMapPath();
		m_sRaceName = cRaceInfo.GetFullRaceName();
	}
	
	void InitCRCOnServer()
	{
		// Re-resolves the map so the CRC the server advertises is computed for its current race.
		ApplyMap();
		m_nMapCRC = GetLocalMapCRC();
	}

	static int s_nMaxShowLatency = 1000;
	String GetLatencyText()
	{
		// E.g. -1 gives "-", 1500 gives ">1000", and 80 gives "80".
		if(m_nLatency < 0)
			return "-";
		else if(m_nLatency > s_nMaxShowLatency)
			return ">" + s_nMaxShowLatency;
		else
			return "" + m_nLatency;
	}
	
	static int s_nMaxShowPlayers = 100;
	String GetPlayersText()
	{
		// Prints "-" for unknown capacity or for any value outside 0..100, e.g. 150; otherwise
		// "3/8".
		if(m_nMaxPlayers == -1)
			return "-";
		else if(m_nPlayersCnt < 0 || m_nPlayersCnt > s_nMaxShowPlayers || 
				m_nMaxPlayers < 0 || m_nMaxPlayers > s_nMaxShowPlayers)
			return "-";

		return "" + m_nPlayersCnt + "/" + m_nMaxPlayers;
	}
	
	//TOOL ++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
	public boolean IsCorrect()
	{
		// Returns true for every instance.
		return true;
	}
		
	//INTERFACE ++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++	
	String GetServerNameWithGameMode()
	{
		String sRet = new String(m_sServerName);

		// Adds the realism name of the game mode on a second line when the lookup returns one,
		// e.g. "Name\nMode".
		String sMode = RallyGame.s_RealismSettings.GetRealismName(m_nGameMode);
		if(sMode != null)
			sRet += ("\n" + sMode);

		return sRet;
	}
}
