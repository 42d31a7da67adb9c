import java.util.HashMap;

/**
 * The menus: each screen has a number, and ShowUI shows one in place of the current one. A screen
 * is made the first time it is asked for. A number with no screen is logged and the current
 * screen stays.
 */
public class RallyMainMenuModule extends RallyObjectsMenuModule
{
	static final int _UI_MAIN = 0;
	static final int _UI_CHOOSE_PLAYER = 1;
	static final int _UI_OPTIONS = 2;
	static final int _UI_OPTIONS_GAME = 3;
	static final int _UI_OPTIONS_CONTROLS = 4;
	static final int _UI_CREDITS = 5;
	static final int _UI_GARAGE = 9;
	static final int _UI_CAR_DEALER = 10;
	static final int _UI_RACE_SELECTION = 11;
	static final int _UI_TUNE_SHOP = 21;
	static final int _UI_REPAIR = 30;
	static final int _UI_LOADING = 41;
	static final int _UI_POST_RACE = 12;
	static final int _UI_POST_RACE_ARCADE = 13;
	static final int _UI_CONGRATULATIONS = 16;
	static final int _UI_SELECT_CAR = 39;
	static final int _UI_ARCADE = 40;
	static final int _UI_SELECT_PARTS = 51;
	static final int _UI_NET_CREATE_GAME = 24;
	static final int _UI_NET_POST_RACE = 25;
	static final int _UI_NET_SELECT_CAR = 26;
	static final int _UI_NET = 32;
	/** Not a menu: the race HUD in its spectator mode. */
	static final int _UI_SPECTATE = 50;

	static final HashMap s_mScreens = new HashMap();
	static
	{
		s_mScreens.put(_UI_MAIN, "MenuMain");
		s_mScreens.put(_UI_CHOOSE_PLAYER, "MenuChoosePlayer");
		s_mScreens.put(_UI_OPTIONS, "MenuOptions");
		s_mScreens.put(_UI_OPTIONS_GAME, "MenuOptionsGame");
		s_mScreens.put(_UI_OPTIONS_CONTROLS, "MenuOptionsControls");
		s_mScreens.put(_UI_CREDITS, "MenuCredits");
		s_mScreens.put(_UI_GARAGE, "MenuGarage");
		s_mScreens.put(_UI_CAR_DEALER, "MenuCarShop");
		s_mScreens.put(_UI_RACE_SELECTION, "MenuRaceSelection");
		s_mScreens.put(_UI_TUNE_SHOP, "MenuTuneShop");
		s_mScreens.put(_UI_REPAIR, "MenuRepair");
		s_mScreens.put(_UI_LOADING, "RallyUILoading");
		s_mScreens.put(_UI_POST_RACE, "MenuPostRace");
		s_mScreens.put(_UI_POST_RACE_ARCADE, "MenuPostRaceArcade");
		s_mScreens.put(_UI_CONGRATULATIONS, "MenuCongratulations");
		s_mScreens.put(_UI_SELECT_CAR, "MenuSelectCar");
		s_mScreens.put(_UI_ARCADE, "MenuArcade");
		s_mScreens.put(_UI_SELECT_PARTS, "MenuSelectParts");
		s_mScreens.put(_UI_NET_CREATE_GAME, "MenuNetCreateGame");
		s_mScreens.put(_UI_NET_POST_RACE, "MenuNetPostRace");
		s_mScreens.put(_UI_NET_SELECT_CAR, "MenuNetSelectCar");
		s_mScreens.put(_UI_NET, "MenuNet");
	}

	final HashMap m_mUIs = new HashMap();
	int m_nCurrentUI = -1;
	static int m_nPrevUI = -1;
	/** How far the loading of a race has come, 0 to 1. */
	float m_fLoadingProgress = 0.0f;

	/** The screen, made now if it has not been. */
	RallyUserInterface GetUI(int nUI)
	{
		RallyUserInterface cUI = (RallyUserInterface) m_mUIs.get(nUI);
		if (cUI == null && s_mScreens.containsKey(nUI))
		{
			cUI = (RallyUserInterface) CreateObject((String) s_mScreens.get(nUI));
			if (cUI != null)
				m_mUIs.put(nUI, cUI);
		}
		return cUI;
	}

	/** The screen if it has been made, else null. */
	RallyUserInterface FindUI(int nUI)
	{
		return (RallyUserInterface) m_mUIs.get(nUI);
	}

	RallyUserInterface GetCurrentUI()
	{
		return FindUI(m_nCurrentUI);
	}

	void ShowUI(int nUI)
	{
		ShowUI(nUI, null);
	}

	/** Shows the screen in place of the current one, with the data it is to show, if any. */
	void ShowUI(int nUI, Object cData)
	{
		if (nUI == _UI_SPECTATE)
		{
			RallyGame.GetCurrentTrackModule().StartSpectating();
			return;
		}
		RallyUserInterface cUI = GetUI(nUI);
		if (cUI == null)
		{
			CrashLogError("RallyMainMenuModule.ShowUI: no screen " + nUI);
			return;
		}
		RallyUserInterface cCurrent = GetCurrentUI();
		if (cCurrent != null && cCurrent != cUI)
			cCurrent.Hide();
		if (nUI != m_nCurrentUI)
			m_nPrevUI = m_nCurrentUI;
		m_nCurrentUI = nUI;
		if (cData == null)
			cUI.Show();
		else
			cUI.Show(cData);
	}

	/** The loading screen shows how far the loading has come. */
	void OnLoadingProgress(float fProgress)
	{
		m_fLoadingProgress = fProgress;
		if (GetCurrentUI() instanceof RallyUILoading)
			((RallyUILoading) GetCurrentUI()).OnLoadingProgress(fProgress);
	}

	void ShowPrevUI()
	{
		ShowUI(m_nPrevUI);
	}

	/**
	 * The network game's next race: the race run is closed, the playlist moves on, and the server
	 * is made again for its race, which loads and starts as the first did.
	 */
	void NetDeleteCurrentRaceAndCreateServer()
	{
		RallyGame.DeleteCurrentRace();
		ServerCreator.cServerInfo.SetNextGameInfo();
		GameObject.NetCloseSession();
		MenuNetCreateGame.CreateServer();
	}

	/** The game is leaving: the player's profile is saved and the menus closed. */
	void OnExitGame()
	{
		RallyGame.SavePlayerProfile();
		RallyUserInterface cCurrent = GetCurrentUI();
		if (cCurrent != null)
			cCurrent.Hide();
		Deactivate();
	}
}
