import java.util.Vector;

/**
 * The game: the object the engine makes and starts. It holds the game logics, the current
 * player and the active logic, the realism settings, the car dealer and the menu module.
 */
public class RallyGame extends GameObject
{
	static RallyGame cSingleton = null;

	// builds of the game: this is the full game
	static boolean s_bE3Demo = false;
	static boolean s_bSinglePlayerDemo = false;
	static boolean s_bDemo = false;
	static boolean s_bDemoCebit = false;
	static boolean s_bMultiPlayerDemo = false;
	static boolean s_bPublisherDemo = false;
	/** Lets any car race anywhere, for testing. */
	static boolean m_bSkipCarCheck = false;
	/** A debug build: logs more of what the game does. */
	static boolean m_bDebug = false;

	static Vector s_vGameLogics = new Vector();
	static GameLogic s_cGameLogic = null;
	static Player ms_CurrentPlayer = null;
	static RealismSettings s_RealismSettings = null;
	static CarDealer ms_CarDealer = new CarDealer();
	static TuneShop ms_TuneShop = new TuneShop();
	static RallyMainMenuModule s_cMenuModule = null;

	float m_fFFBForceScale = 1.0f;
	boolean m_bFFBEnabled = false;
	/** The co-driver versions from data/CoDrivers.scr, and the default one's id. */
	Vector m_vCoDriverVersions = new Vector();
	String m_sDefaultCoDriverVersion = null;
	/** The race being run and its track, while there is one. */
	static Race s_cCurrentRace = null;
	static TrackModule s_cTrackModule = null;

	/**
	 * The start: the logics and settings from data, the fonts for the screen width, then the menus
	 * on the choose-player screen.
	 */
	void OnInit()
	{
		cSingleton = this;
		LoadCoDriverVersions();
		LoadGameModes();
		s_RealismSettings = new RealismSettings();
		s_cMenuModule = (RallyMainMenuModule) CreateObject("RallyMainMenuModule");
		XpandRallyFonts.LoadScript();
		((XpandRallyFonts) s_cMenuModule.CreateObject("XpandRallyFonts")).LoadFonts();
		s_cMenuModule.Activate();
		s_cMenuModule.ShowUI(RallyMainMenuModule._UI_CHOOSE_PLAYER);
	}

	static RallyGame GetInstance() { return cSingleton; }

	/** The width of the screen in pixels, as the engine has it. */
	static int GetScreenWidth() { return ScreenWidth(); }

	static TrackModule GetCurrentTrackModule() { return s_cTrackModule; }

	void LoadCoDriverVersions()
	{
		for (ParseKeyword k = GameObject.ParseFile("data/CoDrivers.scr"); k != null; k = k.GetNext())
		{
			if (k.Equals("Default"))
				m_sDefaultCoDriverVersion = k.GetSParam(0);
			else
			{
				CoDriverVersionInfo cVersion = new CoDriverVersionInfo();
				cVersion.m_sID = k.GetSParam(0);
				cVersion.m_sName = k.GetSParam(1);
				m_vCoDriverVersions.addElement(cVersion);
			}
		}
	}

	/** The version with the id, or null. */
	CoDriverVersionInfo GetCoDriverVersion(String sID)
	{
		for (int i = 0; i < m_vCoDriverVersions.size(); i++)
			if (((CoDriverVersionInfo) m_vCoDriverVersions.elementAt(i)).m_sID.equals(sID))
				return (CoDriverVersionInfo) m_vCoDriverVersions.elementAt(i);
		return null;
	}

	CoDriverVersionInfo GetDefaultCoDriverVersion() { return GetCoDriverVersion(m_sDefaultCoDriverVersion); }

	/** A logic for each game mode; Custom only when its data holds races. */
	void LoadGameModes()
	{
		s_vGameLogics.clear();
		String[] aIDs = { "RallyLeague", "SingleRace", "Net" };
		for (int i = 0; i < aIDs.length; i++)
			s_vGameLogics.addElement(new GameLogic(aIDs[i]));
		if (GameObject.DoesFileExist(GameLogic._DATA_DIR + "Custom.scr"))
		{
			GameLogic cCustom = new GameLogic("Custom");
			if (!cCustom.GetRacesList().isEmpty())
				s_vGameLogics.addElement(cCustom);
		}
	}

	static GameLogic GetGameLogic() { return s_cGameLogic; }

	static GameLogic GetGameLogic(String sID)
	{
		for (int i = 0; i < s_vGameLogics.size(); i++)
			if (((GameLogic) s_vGameLogics.elementAt(i)).GetID().equals(sID))
				return (GameLogic) s_vGameLogics.elementAt(i);
		return null;
	}

	/** Reads the logic from its data again, in place of the one in use. */
	static void ReloadGameLogic(String sID)
	{
		GameLogic cOld = GetGameLogic(sID);
		GameLogic cNew = new GameLogic(sID);
		if (cOld == null)
			s_vGameLogics.addElement(cNew);
		else
			s_vGameLogics.setElementAt(cNew, s_vGameLogics.indexOf(cOld));
		if (s_cGameLogic == cOld)
			s_cGameLogic = cNew;
	}

	/**
	 * Makes the logic active; the dealer then offers its cars. With bLoadSave the current player's
	 * save for the mode is loaded (cash, garage, expression variables, rollback points); a mode
	 * the player has no save for starts afresh and is saved.
	 */
	static void SetActiveGameLogic(GameLogic cLogic, boolean bLoadSave)
	{
		s_cGameLogic = cLogic;
		if (cLogic == null)
			return;
		ms_CarDealer.Init();
		if (bLoadSave && ms_CurrentPlayer != null)
		{
			int nRet = ms_CurrentPlayer.LoadModeSpecificData(ms_CurrentPlayer.GetGameModeSavePath());
			if (nRet == SGController._SAVE_OK)
				ms_CurrentPlayer.ParseRollbackScript();
			else if (nRet == -1)
			{
				ms_CurrentPlayer.Init();
				ms_CurrentPlayer.SaveProfile();
			}
		}
	}

	/**
	 * Runs the race with the drivers of its race info: the loading screen while the track module
	 * makes the race, then the race with its HUD in place of the menus.
	 */
	static void ExecuteRaceSingle(RaceInfo cRace, int nRestarts)
	{
		if (LoadRace(cRace, "Race"))
			StartRace();
	}

	/**
	 * Loads the network game's race, a race with the HUD's chat, then the player chooses the car
	 * among the race's; the loading screen that the choice goes back to starts the race.
	 */
	static void ExecuteNetRace(NetServerInfo cServerInfo, RaceInfo cRace)
	{
		if (RaceNet.s_cChatManager == null)
			RaceNet.s_cChatManager = new ChatManager();
		if (RaceNet.s_cPlayerInfoList == null)
		{
			RaceNet.s_cPlayerInfoList = new NetPlayerInfoList();
			RaceNet.s_cPlayerInfoList.Add(CarInfo.GetCurrentCarInfoInNetGame().GetID(), true);
		}
		if (LoadRace(cRace, "RaceNetBaseHud"))
			s_cMenuModule.ShowUI(RallyMainMenuModule._UI_NET_SELECT_CAR);
	}

	/** The network game's race starts in the car chosen. */
	static void StartNetRace()
	{
		s_cCurrentRace.GetRaceInfo().GetPlayerDriver().m_CarInfo = CarInfo.GetCurrentCarInfoInNetGame();
		StartRace();
	}

	/** The loading screen while the track module makes the race of the class; false when it can't. */
	static boolean LoadRace(RaceInfo cRace, String sRaceClass)
	{
		GameLogic.SetCurRaceInfo(cRace);
		s_cMenuModule.ShowUI(RallyMainMenuModule._UI_LOADING);
		s_cMenuModule.OnLoadingProgress(0.0f);
		s_cMenuModule.GetCurrentUI().ForceRender();
		TrackModule cTrack = (TrackModule) cSingleton.CreateObject("TrackModule");
		cTrack.m_sRaceClass = sRaceClass;
		if (!cTrack.Init(cRace))
		{
			s_cMenuModule.ShowPrevUI();
			return false;
		}
		s_cMenuModule.OnLoadingProgress(1.0f);
		s_cTrackModule = cTrack;
		s_cCurrentRace = cTrack.GetRace();
		return true;
	}

	/** The loaded race starts: the race and its HUD in place of the menus. */
	static void StartRace()
	{
		s_cMenuModule.GetCurrentUI().Hide();
		s_cMenuModule.Deactivate();
		s_cTrackModule.Activate();
		s_cTrackModule.StartRace();
	}

	/** An arcade race is chosen: the arcade's, not the career's. */
	static boolean IsArcadeMode() { return MenuArcade.ms_cSelectedRace != null; }

	/**
	 * The race is over: the menus come back on the post-race screen of the race's kind, with the
	 * results. A career driver who died there is dead in the career at once where the realism
	 * offers no retry after a death, else when the race is accepted. A network race goes on for
	 * the others while its results show.
	 */
	static void RaceFinished()
	{
		s_cTrackModule.m_cHUD.Hide();
		s_cMenuModule.Activate();
		if (s_cCurrentRace instanceof RaceNet)
		{
			ShowResults(RallyMainMenuModule._UI_NET_POST_RACE);
			return;
		}
		s_cTrackModule.Deactivate();
		s_cCurrentRace.FinishFakeDrivers();
		if (!(s_RealismSettings.IsRestartInCareerEnabled() && s_RealismSettings.IsRestartAfterDeathEnabled()))
			KillIfDead();
		ShowResults(IsArcadeMode() ? RallyMainMenuModule._UI_POST_RACE_ARCADE : RallyMainMenuModule._UI_POST_RACE);
	}

	/** A career driver who died in the race is dead in the career. */
	static void KillIfDead()
	{
		if (s_cCurrentRace.GetHumanDriver().m_cInfo.m_bDead && !ms_CurrentPlayer.m_bDead && !IsArcadeMode() && !GetGameLogic().IsCurrentRaceATestDrive())
			ms_CurrentPlayer.Kill();
	}

	/** The post-race screen with the race's results. */
	static void ShowResults(int nPostRace)
	{
		MenuPostRace cPostRace = (MenuPostRace) s_cMenuModule.GetUI(nPostRace);
		s_cMenuModule.ShowUI(nPostRace);
		s_cCurrentRace.AddResults(cPostRace);
		cPostRace.RebuildInfo();
	}

	/**
	 * Back from the race to the menus: the arcade, the garage after a test drive, the
	 * congratulations when the career has just been finished, else the race selection.
	 */
	static void RaceFinishedNormal()
	{
		boolean bTestDrive = GetGameLogic().IsCurrentRaceATestDrive();
		s_cTrackModule = null;
		if (IsArcadeMode())
			s_cMenuModule.ShowUI(RallyMainMenuModule._UI_ARCADE);
		else if (bTestDrive)
			s_cMenuModule.ShowUI(RallyMainMenuModule._UI_GARAGE);
		else if (GetGameLogic().IsFinishedNow())
			s_cMenuModule.ShowUI(RallyMainMenuModule._UI_CONGRATULATIONS);
		else
			s_cMenuModule.ShowUI(RallyMainMenuModule._UI_RACE_SELECTION);
	}

	/** The race run is closed: its track and HUD go, and the race with the calls it has asked for. */
	static void DeleteCurrentRace()
	{
		s_cTrackModule.Deactivate();
		s_cTrackModule.m_cHUD.Hide();
		s_cCurrentRace.delete();
		s_cTrackModule = null;
		s_cCurrentRace = null;
	}

	/** The network game is left: its race ends, the session closes, back to the network menu. */
	static void RaceFinishedAbandoned()
	{
		DeleteCurrentRace();
		RaceNet.s_cChatManager = null;
		RaceNet.s_cPlayerInfoList = null;
		GameObject.NetCloseSession();
		s_cMenuModule.Activate();
		s_cMenuModule.ShowUI(RallyMainMenuModule._UI_NET);
	}

	static void SetCurrentPlayer(Player cPlayer) { ms_CurrentPlayer = cPlayer; }

	static void SavePlayerProfile()
	{
		if (ms_CurrentPlayer != null)
			ms_CurrentPlayer.SaveProfile();
	}

	/** The strength of the wheel's force feedback, 0 to 1; the engine's to feel, kept here. */
	void FFB_SetForceScale(float fScale) { m_fFFBForceScale = fScale; }

	void FFB_Enable(boolean bEnable) { m_bFFBEnabled = bEnable; }
}
