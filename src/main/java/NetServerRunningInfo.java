/**
 * Describes a server this host runs: a playlist of race entries with a current index, the cars
 * offered, a password and a dedicated flag. The playlist methods add, insert, remove and step
 * through entries while keeping m_nCurrentGame consistent, and they wrap to the start only when
 * map looping is on. GetCurrentGameInfo also publishes the current race to the game logic and the
 * expression objects, so StartGame and SetNextGameInfo change global state. ApplyServerSettings
 * copies stored settings into the advertised fields.
 */
public class NetServerRunningInfo extends NetServerInfo
{
	//PROPERTIES ++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++	
	CarInfo						m_cCar		= null;
	String						m_sPlayerName = null;
	
	java.util.Vector			m_aGameInfo = new java.util.Vector(10);	//Netgame running info

	java.util.Vector			m_vAvailableCars = new java.util.Vector(10);

	int							m_nCurrentGame = 0;

	/**
	 * Declares its own dedicated flag, which hides the inherited one; the constructor and
	 * IsDedicated here use this field and leave the inherited one untouched.
	 */
	boolean						m_bDedicated = false;
	boolean IsDedicated(){return m_bDedicated;}

	String						m_sPassword = null;
	
	//METHODS ++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
	NetServerRunningInfo(boolean bInternet, boolean bDedicated, String sPassword)
	{
		m_bInternet = bInternet;
		m_bDedicated = bDedicated;
		m_sPassword = sPassword;
		m_nCurrentGame = 0;
	}
	
	void ClearGameInfos()
	{
		m_aGameInfo.removeAllElements();
	}
	
	NetGameRunningInfo AddGameInfo()
	{
		NetGameRunningInfo cGameInfo = new NetGameRunningInfo();
		// Each entry keeps a reference back to this server.
		cGameInfo.m_cServerInfo = this;
		m_aGameInfo.addElement(cGameInfo);
		return cGameInfo;
	}
	
	NetGameRunningInfo AddGameInfoAtNextPos()
	{
		NetGameRunningInfo cGameInfo = new NetGameRunningInfo();
		cGameInfo.m_cServerInfo = this;
		// Inserts right after the current game, so it plays next; at the end of the playlist when
		// that position is past it (an empty playlist, or the index one past the last entry).
		m_aGameInfo.add(Math.min(m_nCurrentGame + 1, m_aGameInfo.size()), cGameInfo);
		return cGameInfo;
	}

	void RemoveGameInfoAt(int nIndex)
	{
		m_aGameInfo.removeElementAt(nIndex);
		// Removing an earlier entry shifts the current index down so it still points at the same
		// game, e.g. current 3, remove 1, current becomes 2.
		if(nIndex < m_nCurrentGame)
			m_nCurrentGame -= 1;
	}
	
	NetGameRunningInfo GetNextGameInfo()
	{
		// Looks at the next entry without moving the current index.
		int nNextGame = m_nCurrentGame + 1;
		if(nNextGame >= m_aGameInfo.size())
		{
			if(!m_bLoopMap)
				return null;
			nNextGame = 0;
		}
		return GetGameInfo(nNextGame);
	}

	NetGameRunningInfo SetNextGameInfo()
	{
		// Advances the index; past the end without looping it returns null and leaves the index
		// equal to the entry count.
		m_nCurrentGame += 1;

		if(m_nCurrentGame >= m_aGameInfo.size())
		{
			if(!m_bLoopMap)
				return null;
			m_nCurrentGame = 0;
		}
	
		return GetCurrentGameInfo();
	}
	
	void SetCurrentGameIndex(int nIndex)
	{
		m_nCurrentGame = nIndex;
	}

	NetGameRunningInfo GetCurrentGameInfo()
	{
		// Requires a valid current index; makes this race the current race and registers it as
		// "CurrSelectedRace".
		NetGameRunningInfo cGameInfo = GetGameInfo(m_nCurrentGame);
		RaceInfo cRaceInfo = cGameInfo.m_cRaceInfo;
		GameLogic.SetCurRaceInfo(cRaceInfo);
		GameObject.AddExpressionObject(cRaceInfo, "CurrSelectedRace");

		return cGameInfo;
	}
	
	NetGameRunningInfo GetGameInfo(int i)
	{
		if(i < 0 || i >= m_aGameInfo.size())
			return null;
		
		return (NetGameRunningInfo) m_aGameInfo.elementAt(i);
	}
	
	int GetGameInfoIndex(String sMapId)
	{
		for(int i=0; i<m_aGameInfo.size(); i++)
		{
			NetGameRunningInfo cGameInfo = (NetGameRunningInfo) m_aGameInfo.elementAt(i);
			// Returns the first entry whose race name matches, or -1 if none does.
			if(cGameInfo != null && cGameInfo.m_sRaceName != null && cGameInfo.m_sRaceName.equals(sMapId))
				return i;
		}
		
		return -1;
	}
	
	int GetCurrentGameIndex()
	{
		return m_nCurrentGame;
	}
	
	int GetGamesCnt()
	{
		return m_aGameInfo.size();
	}

	boolean IsCurrentMapLast()
	{
		int nCurrentGame = GetCurrentGameIndex();
		int nGamesCnt = GetGamesCnt();
		// E.g. with 3 entries, index 2 is last; an empty playlist also counts as last.
		if((nCurrentGame + 1) >= nGamesCnt)
			return true;
		
		return false;
	}

	void ClearAvailableCars()
	{
		m_vAvailableCars.removeAllElements();
	}
	
	void AddAvailableCar(CarInfo cCarInfo)
	{
		m_vAvailableCars.addElement(cCarInfo);
	}
	
	//INTERFACE ++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
	public void SetCar(String sCarName)
	{
		CarInfo cPatternCarInfo = RallyGame.GetGameLogic().FindCar(sCarName);
		m_cCar = CarInfo.SetCurrentCarInfoInNetGame(cPatternCarInfo);
	}

	public RaceInfo StartGame()
	{
		m_cGameInfo = GetCurrentGameInfo();
		RaceInfo cRaceInfo = ((NetGameRunningInfo) m_cGameInfo).m_cRaceInfo;
		// Server settings are loaded again from storage on every start.
		NetServerSettings cServerSettings = new NetServerSettings();
		cServerSettings.Load();
		cRaceInfo.SetServerSettings(cServerSettings);

		cRaceInfo.SetAvailableCars(m_vAvailableCars);

		//-- 1st: get current car
		String sCarId = cRaceInfo.m_aAvailableCars[0];
		CarInfo cCarInfo = NetCurrentCar.Get();
		if(cCarInfo != null)
		{
			//The car is present in current game
			for(int i=0;i<cRaceInfo.m_aAvailableCars.length;i++)
			{
				if(cCarInfo.m_sID.equals(cRaceInfo.m_aAvailableCars[i]))
				{
					sCarId = cCarInfo.m_sID;
					break;
				}
			}
		}

		//-- 2nd: set current car
		SetCar(sCarId);

		cRaceInfo.ClearDrivers();
		DriverInfo cDrv = cRaceInfo.AddDriverHuman(m_cCar);
		// Needs SetPlayerName to have been called first.
		cDrv.m_sName = new String(m_sPlayerName);
		
		return cRaceInfo;
	}

	public void SetPlayerName(String sPlayerName)
	{
		m_sPlayerName = sPlayerName;
	}

	void ApplyServerSettings(NetServerSettings cServerSettings)
	{
		m_sServerName = cServerSettings.m_sServerName;
		
		// Only internet servers use the configured port; others use the default, which
		// ForceDefaultPort may have changed.
		m_nPort = IsInternet() ? cServerSettings.m_nGamePort : _DEFAULT_GAME_PORT;
		
		m_bPassword = cServerSettings.m_bPassword;
		m_nMaxPlayers = cServerSettings.m_nMaxPlayers;
		// A dedicated server always loops its maps.
		m_bLoopMap = cServerSettings.m_bLoopMaps || cServerSettings.m_bDedicated;
		m_nGameMode = cServerSettings.m_nDamageRealismLevel;
	}
}
