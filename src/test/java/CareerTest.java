/*
 * JUnit tests that play the game through TestGame's scripted commands, from a career started as
 * Anna with a Hatch bought and saved. They check the post-race results, rewards, cash, the
 * reloaded profile, the repair offer, the career's end, try again, deaths and arcade races. Races
 * are finished either with held keys or by moving the human car with DriveTo. The tests read
 * shared static game state such as RallyGame.s_cTrackModule and RallyGame.ms_CurrentPlayer.
 */
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The results after a race, the rewards and the end of the career; arcade races. */
class CareerTest
{
	Player m_cPlayer;

	/**
	 * Before each test, it opens the career as Anna and saves the profile with the Hatch bought,
	 * so a profile loaded later by a test starts from this state.
	 */
	@BeforeEach
	void Start() throws Exception
	{
		TestGame.StartAsAnna("click ID_CAREER");
		m_cPlayer = RallyGame.ms_CurrentPlayer;
		m_cPlayer.BuyCar(RallyGame.GetGameLogic().FindCar("Hatch"));
		RallyGame.SavePlayerProfile();
	}

	/**
	 * Puts the human car straight at (fX, 0, fZ) and waits one second, so a race is passed point
	 * by point without steering.
	 */
	static void DriveTo(float fX, float fZ)
	{
		RallyGame.s_cTrackModule.GetRace().GetHumanDriver().m_Car.SetPositionWorld(new Vector(fX, 0, fZ));
		TestGame.Do("wait 1");
	}

	static void RunForest()
	{
		TestGame.Do("click ID_RACES 0", "click ID_START");
		DriveForestWell();
	}

	/** Forest driven well through the keys: full throttle, a gear up every 2.5 s. */
	static void DriveForestWell()
	{
		// Key 200 stays held through the run, with five presses of key 30, 2.5 s apart, from gear
		// 2 to gear 6. After 10 s more, 22.5 s in all, key 200 is released.
		TestGame.Do("key 200");
		for (int nGear = 2; nGear <= 6; nGear++)
			TestGame.Do("wait 2.5", "key 30", "release 30");
		TestGame.Do("wait 10", "release 200");
	}

	/**
	 * Row n of the results list, 0 being first place.
	 */
	static UIWindow Row(int n) { return ((UIListBox) TestGame.Elem("ID_LIST_PLAYERS")).GetItem(n); }

	static boolean Shown(int nUI) { return RallyGame.s_cMenuModule.GetUI(nUI).IsVisible(); }

	@Test
	void resultsRewardsAndTheSave()
	{
		// The career's rollback save exists before any race is run.
		assertTrue(new java.io.File("data/profiles/Anna/RallyLeague/Rollback.scr").isFile());
		RunForest();
		float fTime = RallyGame.s_cCurrentRace.GetHumanDriver().m_fRaceTime;
		assertEquals("1.", Row(0).GetElem("ID_PLACE").m_sText);
		assertEquals("Anna", Row(0).GetElem("ID_DRIVER").m_sText);
		assertEquals(" " + RaceTimer.TimeToStringWithDNF(fTime), Row(0).GetElem("ID_TIME").m_sText);
		assertEquals(0.85f, ((UIStatic) Row(0).GetElem("ID_DRIVER")).m_vCurTextColor.fY, 1e-6f);
		assertEquals("Jean", Row(2).GetElem("ID_DRIVER").m_sText);
		// Jean's expected gap is built from the player's time: it is scaled by 1 plus Jean's fake
		// deviation, then Jean's constant deviation is added. For example, 100 s with 0.05 and 2
		// gives 107 s, shown against 100 s.
		DriverInfo cJean = (DriverInfo) GameLogic.GetCurRaceInfo().m_vOpponents.get(1);
		assertEquals(RaceTimer.TimeDiffToStringWithDNF(fTime * (1 + cJean.m_fFakeAIDeviation) + cJean.m_fFakeAIDeviationConst, fTime),
			Row(2).GetElem("ID_TIME_DIFF").m_sText);

		TestGame.Do("click ID_CONTINUE");
		assertEquals("&RewardCash& 5000&MenuCashPostfix&", TestGame.Text("ID_REWARD_TEXT"));
		TestGame.Do("click ID_OK");
		assertEquals("&RewardPart& Sport exhaust", TestGame.Text("ID_REWARD_TEXT"));
		// The win's 5000 cash is added to the 8000 the player has left after the Hatch, giving
		// 13000.
		assertEquals(8000 + 5000, m_cPlayer.m_iCash);
		TestGame.Do("click ID_OK");
		assertTrue(Shown(RallyMainMenuModule._UI_RACE_SELECTION));
		// After the win, the second race entry is enabled.
		assertFalse(TestGame.Elem("ID_RACES").m_aChildren.get(1).m_bDisabled);
		// A fresh HumanPlayer loaded from disk shows that the cash, the part reward and the first
		// race's state were saved.
		Player cLoaded = new HumanPlayer("Anna");
		cLoaded.LoadProfile();
		assertEquals(13000, cLoaded.m_iCash);
		assertEquals(1, cLoaded.m_Garage.GetPartsCount());
		assertEquals(2, ((RaceInfo) RallyGame.GetGameLogic().GetRacesList().get(0)).GetAvailabilityState());
	}

	@Test
	void aDamagedCarIsOfferedARepair()
	{
		TestGame.Do("click ID_START", "hit 0 0.5");
		for (int i = 1; i <= 4; i++)
			DriveTo(0, 100 * i);
		// Continue and two OK clicks pass the results and the reward screens before the repair
		// question comes.
		TestGame.Do("click ID_CONTINUE", "click ID_OK", "click ID_OK");
		assertEquals("&&MenuPostRaceWantToRepairTitle&&", TestGame.Text("ID_TITLE"));
		TestGame.Do("yes");
		assertTrue(Shown(RallyMainMenuModule._UI_REPAIR));
		assertTrue(TestGame.Elem("ID_CATEGORY_BTN_0").m_bChecked);
		TestGame.Do("click ID_BACK");
		assertTrue(Shown(RallyMainMenuModule._UI_RACE_SELECTION));
	}

	@Test
	void theLastRaceWonEndsTheCareer()
	{
		((RaceInfo) RallyGame.GetGameLogic().GetRacesList().get(0)).SetAvailabilityState(2);
		((RaceInfo) RallyGame.GetGameLogic().GetRacesList().get(1)).SetAvailabilityState(1);
		// The garage visit and back return to race selection before race 1 is picked.
		TestGame.Do("click ID_GARAGE", "click ID_BACK", "click ID_RACES 1", "click ID_START");
		// Two laps around the four corners of a 100-unit square finish the race.
		for (int i = 0; i < 2; i++)
		{
			DriveTo(100, 100);
			DriveTo(100, 0);
			DriveTo(0, 0);
			DriveTo(0, 100);
		}
		// first place: the race's car reward shows and lands in the garage
		RewardInfo cReward = (RewardInfo) GameLogic.GetCurRaceInfo().m_vRewards.get(0);
		assertEquals(2, cReward.m_nType);
		TestGame.Do("click ID_CONTINUE");
		assertEquals(cReward.getInfo(), TestGame.Text("ID_REWARD_TEXT"));
		TestGame.Do("click ID_OK");
		assertTrue(Shown(RallyMainMenuModule._UI_CONGRATULATIONS));
		// The won car is second in the garage, after the Hatch.
		assertEquals(cReward.m_sItem, ((CarInfo) m_cPlayer.m_Garage.GetCarsList().get(1)).GetID());
		TestGame.Do("click ID_OK");
		assertTrue(Shown(RallyMainMenuModule._UI_RACE_SELECTION));
	}

	@Test
	void tryAgainRunsTheRaceAgain()
	{
		TestGame.Do("click ID_GARAGE", "click ID_TEST_DRIVE");
		DriveTo(0, 0);
		// The test drive ends after the car is moved 1000 along z, and the results offer try
		// again.
		DriveTo(0, 1000);
		assertNotNull(TestGame.Elem("ID_TRY_AGAIN"));
		TrackModule cTrack = RallyGame.s_cTrackModule;
		TestGame.Do("click ID_TRY_AGAIN", "yes");
		// Try again makes a new, active track module, and the race car is still the garage's
		// active car.
		assertNotSame(cTrack, RallyGame.s_cTrackModule);
		assertTrue(RallyGame.s_cTrackModule.m_bActive);
		assertSame(m_cPlayer.m_Garage.GetActiveCar(), RallyGame.s_cCurrentRace.GetHumanDriver().m_Car.m_CarInfo);
	}

	@Test
	void aDeadDriverGetsNoRewards()
	{
		TestGame.Do("click ID_START", "hit 0 0.9", "hit 1 0.9", "hit 5 0.2");
		assertTrue(Shown(RallyMainMenuModule._UI_POST_RACE));
		assertEquals("DNF", Row(2).GetElem("ID_TIME").m_sText.trim());
		assertTrue(m_cPlayer.m_bDead);
		TestGame.Do("click ID_CONTINUE");
		assertTrue(Shown(RallyMainMenuModule._UI_RACE_SELECTION));
		// A dead driver's cash stays at 8000.
		assertEquals(8000, m_cPlayer.m_iCash);
		// a race won after the death gives nothing either: screen, cash and save agree
		RunForest();
		assertEquals("1.", Row(0).GetElem("ID_PLACE").m_sText);
		TestGame.Do("click ID_CONTINUE");
		assertEquals("8000&MenuCashPostfix&", TestGame.Text("ID_CASH"));
		// Unlike in resultsRewardsAndTheSave, the second race stays locked after this win.
		assertTrue(TestGame.Elem("ID_RACES").m_aChildren.get(1).m_bDisabled);
		Player cLoaded = new HumanPlayer("Anna");
		cLoaded.LoadProfile();
		assertEquals(8000, cLoaded.m_iCash);
	}

	@Test
	void onEasyADeathCountsWhenTheRaceIsAccepted() throws Exception
	{
		TestGame.Start();
		// A fresh start makes a second profile, Bob, clicking ID_BTN_LEFT once on the way, before
		// the career opens.
		TestGame.Do("type ID_EDIT Bob", "click ID_BTN_LEFT", "click ID_NAME_OK", "click ID_OK", "click ID_CAREER");
		Player cBob = RallyGame.ms_CurrentPlayer;
		cBob.BuyCar(RallyGame.GetGameLogic().FindCar("Hatch"));
		String[] aDeath = { "hit 0 0.9", "hit 1 0.9", "hit 5 0.2" };
		TestGame.Do("click ID_START");
		TestGame.Do(aDeath);
		// The same three hits leave Bob alive while the race has not been accepted.
		assertFalse(cBob.m_bDead);
		TestGame.Do("click ID_TRY_AGAIN", "yes");
		DriveForestWell();
		TestGame.Do("click ID_CONTINUE");
		assertTrue(TestGame.Text("ID_REWARD_TEXT").startsWith("&RewardCash&"));
		// The final no declines the question after the rewards, and the saved cash matches Bob's.
		TestGame.Do("click ID_OK", "click ID_OK", "no");
		assertFalse(cBob.m_bDead);
		Player cLoaded = new HumanPlayer("Bob");
		cLoaded.LoadProfile();
		assertEquals(cBob.m_iCash, cLoaded.m_iCash);
		// a death accepted is the career driver's death
		TestGame.Do("click ID_START");
		TestGame.Do(aDeath);
		TestGame.Do("click ID_CONTINUE");
		assertTrue(cBob.m_bDead);
	}

	@Test
	void arcadeRaceWithTheCareerCarChoiceKept()
	{
		// The second arcade race. ID_LISTBOX_A holds the single career car, and there is no buy or
		// sell button.
		TestGame.Do("click ID_BACK", "click ID_ARCADE", "click ID_RACES 1", "click ID_NEXT");
		assertEquals(1, ((UIListBox) TestGame.Elem("ID_LISTBOX_A")).GetItemCount());
		assertNull(TestGame.Elem("ID_BUY_SELL"));
		TestGame.Do("click ID_LISTBOX_B 1", "click ID_NEXT");
		assertNotNull(TestGame.Elem("ID_DEFAULT"));
		TestGame.Do("click ID_BACK");
		// back from the parts, the car chosen is chosen again
		assertEquals("Mini", ((CarInfo) ((UIListBox) TestGame.Elem("ID_LISTBOX_B")).GetSelected().GetData()).GetID());
		// The short wait lets the race start before its race info and car are read.
		TestGame.Do("click ID_NEXT", "click ID_NEXT", "wait 0.1");
		assertEquals("Coast circuit", RallyGame.s_cCurrentRace.GetRaceInfo().GetName());
		assertEquals("Mini", RallyGame.s_cCurrentRace.GetHumanDriver().m_Car.m_CarInfo.GetID());
		for (int i = 0; i < 2; i++)
		{
			DriveTo(100, 100);
			DriveTo(100, 0);
			DriveTo(0, 0);
			DriveTo(0, 100);
		}
		assertTrue(Shown(RallyMainMenuModule._UI_POST_RACE_ARCADE));
		assertNotNull(TestGame.Elem("ID_TRY_AGAIN"));
		// Only the human driver's row shows a realism level; Kari's is empty.
		assertEquals("&RealismNormal&", Row(0).GetElem("ID_REALISM").m_sText);
		assertEquals("Kari", Row(1).GetElem("ID_DRIVER").m_sText);
		assertEquals("", Row(1).GetElem("ID_REALISM").m_sText);
		TestGame.Do("click ID_CONTINUE");
		assertTrue(Shown(RallyMainMenuModule._UI_ARCADE));
	}

	@Test
	void anEmptyGroupGivesNoCarToGoOnWithButBackLeaves()
	{
		// Category button 2 picks an empty group, so next stays on car selection and back returns
		// to the arcade menu.
		TestGame.Do("click ID_BACK", "click ID_ARCADE", "click ID_NEXT", "click ID_CATEGORY_BTN_2", "click ID_NEXT");
		assertTrue(Shown(RallyMainMenuModule._UI_SELECT_CAR));
		TestGame.Do("click ID_BACK");
		assertTrue(Shown(RallyMainMenuModule._UI_ARCADE));
	}

	@Test
	void theArcadeListsTheCareerCarsOfTheCurrentPlayer()
	{
		TestGame.Do("click ID_BACK", "click ID_ARCADE", "click ID_NEXT");
		assertEquals("Hatch", ((CarInfo) ((UIListBox) TestGame.Elem("ID_LISTBOX_A")).GetItem(0).GetData()).GetID());
		TestGame.Do("click ID_BACK", "click ID_BACK", "click ID_CHANGE_PROFILE");
		TestGame.CreateProfile("Bob");
		// Bob buys the dealer's second car and goes back to the arcade, which now lists only Bob's
		// own career car.
		TestGame.Do("click ID_OK", "click ID_CAREER", "click ID_GARAGE", "click ID_CAR_DEALER", "click ID_LISTBOX_B 1", "click ID_BUY_SELL", "yes",
			"click ID_BACK", "click ID_BACK", "click ID_BACK", "click ID_ARCADE", "click ID_NEXT");
		UIListBox cCareerCars = (UIListBox) TestGame.Elem("ID_LISTBOX_A");
		assertEquals(1, cCareerCars.GetItemCount());
		assertEquals("Mini", ((CarInfo) cCareerCars.GetItem(0).GetData()).GetID());
		// a car bought in the career since is listed when the arcade opens again
		TestGame.Do("click ID_BACK", "click ID_BACK", "click ID_CAREER", "click ID_GARAGE", "click ID_CAR_DEALER", "click ID_LISTBOX_B 0",
			"click ID_BUY_SELL", "yes", "click ID_BACK", "click ID_BACK", "click ID_BACK", "click ID_ARCADE", "click ID_NEXT");
		cCareerCars = (UIListBox) TestGame.Elem("ID_LISTBOX_A");
		assertEquals(2, cCareerCars.GetItemCount());
		assertEquals("Hatch", ((CarInfo) cCareerCars.GetItem(1).GetData()).GetID());
	}

	@Test
	void resultsRules()
	{
		MenuPostRace cMenu = (MenuPostRace) RallyGame.s_cMenuModule.GetUI(RallyMainMenuModule._UI_POST_RACE);
		for (int i = 0; i < 40; i++)
			cMenu.AddFinishedResult("Driver" + i, "Hatch", 60 + i, 60, i == 35, 1);
		cMenu.RebuildInfo();
		UIListBox cList = cMenu.m_cPlayers;
		assertEquals(30, cList.GetItemCount());
		assertEquals("28.", cList.GetItem(27).GetElem("ID_PLACE").m_sText);
		assertEquals("...", cList.GetItem(28).GetElem("ID_PLACE").m_sText);
		assertEquals("36.", cList.GetItem(29).GetElem("ID_PLACE").m_sText);

		// the repair question from 5% of damage
		cMenu.m_fCarDamageAfterRace = 0.049f;
		GameLogic.SetCurRaceInfo((RaceInfo) RallyGame.GetGameLogic().GetRacesList().get(0));
		// Damage of 0.049 is under 5%, so OnOk goes straight to race selection without the repair
		// question.
		cMenu.OnOk();
		assertTrue(Shown(RallyMainMenuModule._UI_RACE_SELECTION));

		// the rewards wait in their order and are shown once
		GameLogic cLogic = RallyGame.GetGameLogic();
		RaceInfo cRace = (RaceInfo) cLogic.GetRacesList().get(1);
		cLogic.m_aRewardsToShow.addAll(cRace.m_vRewards);
		// GetRewardsToShow hands out the queued rewards in their order and empties the queue, so
		// the second call gives an empty list.
		assertEquals(cRace.m_vRewards, cLogic.GetRewardsToShow());
		assertTrue(cLogic.GetRewardsToShow().isEmpty());

		// try again: as the realism level of the player says
		m_cPlayer.SetRealism(2);
		// Realism 2 turns off restarts in the career, while realism 0 allows a restart after
		// death.
		assertFalse(RallyGame.s_RealismSettings.IsRestartInCareerEnabled());
		m_cPlayer.SetRealism(0);
		assertTrue(RallyGame.s_RealismSettings.IsRestartAfterDeathEnabled());
	}

	@Test
	void eachCarToSetUpIsChosenBeforeTheArcadeRaceStarts()
	{
		TestGame.Do("click ID_BACK", "click ID_ARCADE", "click ID_NEXT");
		// With two cars to set up, car selection shows after the first choice with one car left,
		// and the next choice starts the race.
		MenuArcade.ms_nCarsToAdd = 2;
		TestGame.Do("click ID_NEXT", "click ID_NEXT");
		assertTrue(Shown(RallyMainMenuModule._UI_SELECT_CAR));
		assertEquals(1, MenuArcade.ms_nCarsToAdd);
		TestGame.Do("click ID_NEXT", "click ID_NEXT");
		assertNotNull(RallyGame.s_cTrackModule);
	}
}
