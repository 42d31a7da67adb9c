import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** A network game on this machine, from the main menu; the server list's rules. */
class NetworkTest
{
	@BeforeEach
	void Start() throws Exception
	{
		TestGame.StartAsAnna("click ID_NETWORK", "click ID_CREATE_GAME");
	}

	static MenuNetCreateGame Create() { return (MenuNetCreateGame) RallyGame.s_cMenuModule.GetUI(RallyMainMenuModule._UI_NET_CREATE_GAME); }

	static String Items(String sList)
	{
		UIListBox cList = (UIListBox) TestGame.Elem(sList);
		String s = "";
		for (int i = 0; i < cList.GetItemCount(); i++)
			s += (i > 0 ? "," : "") + ((RaceInfo) cList.GetItem(i).GetData()).GetID();
		return s;
	}

	static RaceNet Race() { return (RaceNet) RallyGame.s_cCurrentRace; }

	/** Both races chosen, the game started in the car given, the driver on the finish line. */
	static void RaceForest(String sCarCategory, int nCar)
	{
		TestGame.Do("click ID_ADD_REMOVE_MAP", "dblclick ID_LISTBOX_B 1", "click ID_START_GAME",
			"click " + sCarCategory, "click ID_LISTBOX_B " + nCar, "click ID_NEXT", "wait 0.1");
		Drive(0, 100, 0, 200, 0, 300, 0, 400);
	}

	/** The driver is at each point (x, z) in turn, a second at each. */
	static void Drive(int... aPoints)
	{
		for (int i = 0; i < aPoints.length; i += 2)
		{
			Race().GetHumanDriver().m_Car.SetPositionWorld(new Vector(aPoints[i], 0, aPoints[i + 1]));
			TestGame.Do("wait 1");
		}
	}

	/** The player's server makes a tournament, and its first race is run. */
	static void RaceTournament()
	{
		NetServerSettings cSettings = new NetServerSettings();
		cSettings.m_bTournamentMode = true;
		cSettings.Save();
		RaceForest("ID_CATEGORY_BTN_0", 0);
	}

	static String Row(int n, String sId) { return ((UIListBox) TestGame.Elem("ID_LIST_PLAYERS")).GetItem(n).GetElem(sId).m_sText; }

	@Test
	void createGameChoosesRacesAndTheirSettings()
	{
		assertEquals("Forest,Coast", Items("ID_LISTBOX_B"));
		assertTrue(TestGame.Elem("ID_TAB_CUSTOM").m_bDisabled);
		assertTrue(TestGame.Elem("ID_START_GAME").m_bDisabled);
		TestGame.Do("click ID_ADD_REMOVE_MAP", "dblclick ID_LISTBOX_B 1", "dblclick ID_LISTBOX_B 1");
		assertEquals("Forest,Coast", Items("ID_LISTBOX_A"));
		RaceInfo cCoast = (RaceInfo) ((UIListBox) TestGame.Elem("ID_LISTBOX_A")).GetItem(1).GetData();
		assertNotSame(RallyGame.GetGameLogic().FindRace("Coast"), cCoast);
		assertTrue(TestGame.Elem("ID_ADD_REMOVE_MAP").m_bDisabled);
		// a closed track's laps are counted up on the chosen copy, then set back to the race's
		TestGame.Do("click ID_LISTBOX_A 1", "click ID_LAPS", "click ID_LAPS");
		assertEquals(4, cCoast.m_nLapsCount);
		assertEquals(2, RallyGame.GetGameLogic().FindRace("Coast").m_nLapsCount);
		TestGame.Do("click ID_DEFAULT_MAP_SETTINGS", "yes");
		assertEquals(2, cCoast.m_nLapsCount);
		TestGame.Do("click ID_LAPS", "click ID_LISTBOX_A 0");
		assertTrue(TestGame.Elem("ID_LAPS").m_bDisabled);
		// Coast, selected in place of the race removed, takes the laps
		TestGame.Do("click ID_ADD_REMOVE_MAP", "click ID_LAPS");
		assertEquals("Coast", Items("ID_LISTBOX_A"));
		TestGame.Do("click ID_BACK");
		assertTrue(RallyGame.s_cMenuModule.GetUI(RallyMainMenuModule._UI_NET).IsVisible());
		TestGame.Do("click ID_CREATE_GAME");
		assertEquals("Coast", Items("ID_LISTBOX_A"));
		assertEquals(4, ((RaceInfo) Create().m_vSelectedRaces.get(0)).m_nLapsCount);
	}

	@Test
	void startGameServesTheRacesAndTheCarIsChosen()
	{
		Create().OnStartGame();
		assertNull(RallyGame.s_cCurrentRace);
		TestGame.Do("click ID_ADD_REMOVE_MAP", "dblclick ID_LISTBOX_B 1", "click ID_START_GAME");
		NetServerRunningInfo cServer = ServerCreator.cServerInfo;
		assertEquals(2, cServer.GetGamesCnt());
		assertEquals(RallyGame.GetGameLogic().GetCarsList().size(), cServer.m_vAvailableCars.size());
		assertTrue(GameObject.s_bNetSession);
		assertEquals("Hatch", CarInfo.GetCurrentCarInfoInNetGame().GetID());
		// the car choice: the race's cars alone, a category without one disabled
		assertTrue(RallyGame.s_cMenuModule.GetUI(RallyMainMenuModule._UI_NET_SELECT_CAR).IsVisible());
		assertFalse(TestGame.Elem("ID_CATEGORY_BTN_1").m_bDisabled);
		assertTrue(TestGame.Elem("ID_CATEGORY_BTN_2").m_bDisabled);
		assertFalse(TestGame.Elem("ID_BACK") != null);
		TestGame.Do("click ID_CATEGORY_BTN_1", "click ID_LISTBOX_B 0", "click ID_NEXT", "wait 0.1");
		assertEquals("Rally4", NetCurrentCar.Get().GetID());
		assertEquals("Rally4", Race().GetPlayerInfoList().GetMyPlayerInfo().m_sCarId);
		assertEquals("Rally4", Race().GetHumanDriver().m_Car.m_CarInfo.GetID());
		assertTrue(RallyGame.s_cTrackModule.m_cHUD.IsVisible());
	}

	@Test
	void withoutCarsTheDialogSaysSo()
	{
		RallyGame.GetGameLogic().GetCarsList().clear();
		TestGame.Do("click ID_ADD_REMOVE_MAP", "click ID_START_GAME");
		assertEquals("&MenuNetCreateGame_Dialog_NoCars&", TestGame.Text("ID_TEXT"));
		assertFalse(GameObject.s_bNetSession);
	}

	@Test
	void theHudChatsAndShowsTheTimeToTheEnd()
	{
		TestGame.Do("click ID_ADD_REMOVE_MAP", "click ID_START_GAME", "click ID_NEXT", "wait 0.1", "key 20");
		TestGame.Do("type ID_MSG_EDIT hello everyone out there on the gravel roads today", "enter ID_MSG_EDIT");
		UIListBox cList = (UIListBox) TestGame.Elem("ID_LISTBOX");
		assertEquals("Anna: hello everyone out there on the", cList.GetItem(0).m_sText);
		assertEquals("gravel roads today", cList.GetItem(1).m_sText);
		assertEquals(0.5f, ((UIStatic) cList.GetItem(1)).m_vCurTextColor.fZ);
		assertNull(TestGame.Elem("ID_MSG_EDIT"));
		for (int i = 0; i < 7; i++)
			TestGame.Do("key 20", "type ID_MSG_EDIT " + i, "enter ID_MSG_EDIT");
		assertEquals(8, cList.GetItemCount());
		assertEquals("gravel roads today", cList.GetItem(0).m_sText);
		// Up goes back through the chat, and the car takes no keys meanwhile
		TestGame.Do("key 20", "key 200");
		assertEquals(0, Race().GetHumanDriver().m_Car.m_fThrottle);
		TestGame.Do("key 200", "key 208");
		assertEquals("6", TestGame.Text("ID_MSG_EDIT"));
		TestGame.Do("type ID_MSG_EDIT unsent", "esc");
		assertNull(TestGame.Elem("ID_MSG_EDIT"));
		assertEquals("Anna: 6", cList.GetItem(7).m_sText);
		assertFalse(RallyGame.s_cTrackModule.m_cHUD.GetElem("ID_TIME_TO_END").IsVisible());
		Race().DriverFinishedTheRace(Race().GetHumanDriver());
		// before the fake drivers, timed by the player's, are all in and the time stops
		TestGame.Do("wait 0.4");
		assertEquals("00:59.60", RallyGame.s_cTrackModule.m_cHUD.GetElem("ID_TIME_TO_END").m_sText);
	}

	@Test
	void theResultsFollowTheRaceToItsEnd()
	{
		// the Forest stage alone, not looped; the player in at 15 s, Jussi's time 90 s, the end at 75 s
		NetServerSettings cSettings = new NetServerSettings();
		cSettings.m_bLoopMaps = false;
		cSettings.Save();
		TestGame.Do("click ID_ADD_REMOVE_MAP", "click ID_START_GAME", "click ID_NEXT", "wait 0.1");
		for (int i = 0; i < 5; i++)
			Drive(0, 100, 0, 200, 0, 300);
		Drive(0, 400);
		TestGame.Do("wait 1");
		// the player and Kari are in; Jussi races on after a blank row
		assertEquals("Anna", Row(0, "ID_DRIVER"));
		assertEquals("Kari", Row(1, "ID_DRIVER"));
		assertEquals("", Row(2, "ID_DRIVER"));
		assertEquals("Jussi", Row(3, "ID_DRIVER"));
		assertEquals("&NetPostRace_PlayerStatus_Racing&", Row(3, "ID_TIME"));
		assertTrue(TestGame.Text("ID_TIME_TO_RACE_END").startsWith("&MenuPostRaceNet_TimeToEnd& 00:5"));
		TestGame.Do("type ID_MSG_EDIT gg", "enter ID_MSG_EDIT");
		assertEquals("Anna: gg", ((UIListBox) TestGame.Elem("ID_LISTBOX")).GetItem(0).m_sText);
		// the spectator's HUD, the watched car's dot green
		TestGame.Do("wait 2", "click ID_SPECTATE");
		HUD cHud = RallyGame.s_cTrackModule.m_cHUD;
		assertTrue(cHud.m_bSpectator && cHud.IsVisible());
		UIWindow cDot = (UIWindow) cHud.m_tCarsAndDots.get(Race().GetHumanDriver().m_Car);
		assertEquals("Dot_Green", cDot.m_cNormalTexture.m_sName);
		assertSame(Race().GetHumanDriver(), Race().GetSpectator().GetCurrObservedDriver());
		TestGame.Do("wait 60");
		assertEquals("&NetPostRace_PlayerStatus_Excluded&", Row(3, "ID_TIME"));
		assertTrue(TestGame.Elem("ID_PLEASE_WAIT").IsVisible());
		// past Jussi's time he stays out; the last race over, the game is
		TestGame.Do("wait 15");
		assertEquals("&NetPostRace_PlayerStatus_Excluded&", Row(3, "ID_TIME"));
		assertNull(TestGame.Elem("ID_PLEASE_WAIT"));
		TestGame.Do("click ID_EXIT", "yes");
		assertTrue(RallyGame.s_cMenuModule.GetUI(RallyMainMenuModule._UI_NET).IsVisible());
		assertFalse(GameObject.s_bNetSession);
		assertNull(RallyGame.s_cCurrentRace);
		// a new game starts afresh
		TestGame.Do("click ID_CREATE_GAME", "click ID_START_GAME", "click ID_NEXT", "wait 0.1");
		assertTrue(Race().GetHumanDriver().m_cHUD.IsVisible());
		assertEquals(0, RaceNet.s_cChatManager.GetMsgsHistory().size());
	}

	@Test
	void aForcedFinishCancelsAndATournamentScores()
	{
		RaceTournament();
		assertEquals("0+10", Row(0, "ID_SCORE"));
		assertEquals("+8", Row(1, "ID_SCORE"));
		TestGame.Do("click ID_FORCE_RACE_FINISH", "wait 1");
		assertEquals("&MenuNetPostRace_TitleCancelled&", ((MenuNetPostRace) RallyGame.s_cMenuModule.GetCurrentUI()).GetHeader());
		assertEquals("", Row(3, "ID_TIME"));
		assertEquals("0", Row(0, "ID_SCORE"));
		// the time to the end stops; nobody is left to watch or to force out
		String sTimeToEnd = TestGame.Text("ID_TIME_TO_RACE_END");
		TestGame.Do("wait 2");
		assertEquals(sTimeToEnd, TestGame.Text("ID_TIME_TO_RACE_END"));
		assertTrue(TestGame.Elem("ID_SPECTATE").m_bDisabled);
		// the exit dialog's No keeps the race; after Yes no next race comes
		TestGame.Do("click ID_EXIT", "no");
		assertNotNull(RallyGame.s_cCurrentRace);
		TestGame.Do("click ID_EXIT", "yes", "wait 10");
		assertTrue(RallyGame.s_cMenuModule.GetUI(RallyMainMenuModule._UI_NET).IsVisible());
	}

	@Test
	void theTimeToTheEndStopsOnceAllAreIn()
	{
		// all are in by then, Jussi at six times the player's time, and nothing was forced
		RaceForest("ID_CATEGORY_BTN_0", 0);
		TestGame.Do("wait 20");
		String sTimeToEnd = TestGame.Text("ID_TIME_TO_RACE_END");
		TestGame.Do("wait 2");
		assertEquals(sTimeToEnd, TestGame.Text("ID_TIME_TO_RACE_END"));
	}

	@Test
	void theExitQuestionHidesWithTheResults()
	{
		RaceForest("ID_CATEGORY_BTN_0", 0);
		TestGame.Do("wait 20", "click ID_EXIT", "wait 10.5");
		assertTrue(RallyGame.s_cMenuModule.GetUI(RallyMainMenuModule._UI_NET_SELECT_CAR).IsVisible());
		assertNull(TestGame.Elem("ID_YES"));
	}

	@Test
	void aTournamentRaceThatEndsScoresThePlace()
	{
		RaceTournament();
		TestGame.Do("wait 20");
		assertEquals("10", Row(0, "ID_SCORE"));
		assertEquals("", Row(1, "ID_SCORE"));
	}

	@Test
	void theServersRacesFollowInTurnAndLoop()
	{
		RaceForest("ID_CATEGORY_BTN_0", 0);
		TestGame.Do("wait 30");
		// ten seconds after the end, Coast with the car choice
		assertTrue(RallyGame.s_cMenuModule.GetUI(RallyMainMenuModule._UI_NET_SELECT_CAR).IsVisible());
		TestGame.Do("click ID_NEXT", "wait 0.1");
		assertEquals("Coast", Race().GetRaceInfo().GetID());
		Drive(100, 100, 100, 0, 0, 0, 0, 100, 100, 100, 100, 0, 0, 0, 0, 100);
		TestGame.Do("wait 11", "click ID_NEXT", "wait 0.1");
		assertEquals("Forest", Race().GetRaceInfo().GetID());
	}

	@Test
	void aClosedRaceTakesNoPlaceInTheList()
	{
		RallyGame.GetGameLogic().FindRace("Forest").SetAvailabilityState(0);
		TestGame.Do("click ID_BACK", "click ID_CREATE_GAME", "dblclick ID_LISTBOX_B 0");
		assertEquals("Coast", Items("ID_LISTBOX_B"));
		assertEquals("Coast", Items("ID_LISTBOX_A"));
	}

	@Test
	void aGameToPlayNextJoinsAnEmptyOrFinishedPlaylist()
	{
		NetServerRunningInfo cServer = new NetServerRunningInfo(false, false, null);
		NetGameRunningInfo cFirst = cServer.AddGameInfoAtNextPos();
		cServer.SetCurrentGameIndex(1);
		NetGameRunningInfo cSecond = cServer.AddGameInfoAtNextPos();
		assertSame(cFirst, cServer.GetGameInfo(0));
		assertSame(cSecond, cServer.GetGameInfo(1));
	}

	@Test
	void theResultsTitleWaitsForTheRace()
	{
		MenuNetPostRace cPostRace = (MenuNetPostRace) RallyGame.s_cMenuModule.GetUI(RallyMainMenuModule._UI_NET_POST_RACE);
		cPostRace.UpdateTitleAndSubtitle();
		assertEquals("&LogicNet&", cPostRace.GetElem("ID_TITLE").m_sText);
		TestGame.Do("click ID_ADD_REMOVE_MAP", "click ID_START_GAME", "wait 0.2");
		assertEquals("&LogicNet& &RealismNormal&  ", cPostRace.GetElem("ID_TITLE").m_sText);
	}

	@Test
	void driverInfoPacksAndUnpacksItsName()
	{
		DriverInfo cDriver = new DriverInfo();
		cDriver.m_sName = "Kari";
		GameObject cMsg = new GameObject();
		cDriver.MsgPack(cMsg);
		DriverInfo cCopy = new DriverInfo();
		cCopy.MsgUnpack(cMsg);
		assertEquals("Kari", cCopy.m_sName);
	}
}
