/*
 * Checks what Player saves and loads: the per-mode saves that SetActiveGameLogic loads when
 * switching modes, and the general profile with its settings, high scores, Info.scr progress and
 * rollback points. Reload loads Anna into a new HumanPlayer and fails unless LoadProfile returns
 * _SAVE_OK. Several tests change the live state after saving, so the values checked on load must
 * have come from the file.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** What a profile saves and loads back, as RallyGame joins the player to the game logics. */
class PlayerSaveTest
{
	Player m_cPlayer;

	@BeforeEach
	void Start() throws Exception
	{
		TestGame.StartAsAnna();
		m_cPlayer = RallyGame.ms_CurrentPlayer;
	}

	/**
	 * Loads a new HumanPlayer named Anna, so its values come from disk, and asserts that the load
	 * succeeded.
	 */
	Player Reload()
	{
		Player cPlayer = new HumanPlayer("Anna");
		assertEquals(SGController._SAVE_OK, cPlayer.LoadProfile());
		return cPlayer;
	}

	@Test
	void enteringAModeLoadsItsSave()
	{
		RallyGame.SetActiveGameLogic(RallyGame.GetGameLogic("RallyLeague"), true);
		// RallyLeague starts with 20000 cash, and buying the Hatch leaves the 8000 that the later
		// switch back reads.
		assertEquals(20000, m_cPlayer.m_iCash);
		m_cPlayer.BuyCar(RallyGame.GetGameLogic().FindCar("Hatch"));
		GameObject.EvaluateExpression("RaceWon := 'Forest'");
		m_cPlayer.SaveProfile();

		// a mode with no save yet starts afresh, and another mode's variables are not seen
		RallyGame.SetActiveGameLogic(RallyGame.GetGameLogic("SingleRace"), true);
		assertEquals(100000, m_cPlayer.m_iCash);
		assertTrue(m_cPlayer.m_Garage.GetCarsList().isEmpty());
		assertNull(GameObject.EvaluateExpressionGeneric("RaceWon").m_cValue);
		// Entering SingleRace leaves its save file on disk.
		assertTrue(new File("data/profiles/Anna/SingleRace/save.dat").isFile());

		RallyGame.SetActiveGameLogic(RallyGame.GetGameLogic("RallyLeague"), true);
		assertEquals(8000, m_cPlayer.m_iCash);
		assertEquals("Hatch", m_cPlayer.m_Garage.GetActiveCar().GetID());
		assertEquals("Forest", GameObject.EvaluateExpressionGeneric("RaceWon").GetValueString());
	}

	@Test
	void modeSaveReadsBackCashDeathGarageAndDealerCars()
	{
		RallyGame.SetActiveGameLogic(RallyGame.GetGameLogic("SingleRace"), true);
		CarInfo cDealerCar = RallyGame.GetGameLogic().FindCar("Coupe");
		m_cPlayer.BuyCar(RallyGame.GetGameLogic().FindCar("Hatch"));
		CarPart cTyres = (CarPart) ((CarInfo) m_cPlayer.m_Garage.GetCarsList().get(0)).m_aPartsSlots.get(0);
		cTyres.m_fDamage = 0.5f;
		// The dealer car's status is 1 when Kill runs and 3 afterwards; the load restores 1, so
		// Kill saved the profile.
		cDealerCar.m_nStatus = 1;
		m_cPlayer.Kill();
		cDealerCar.m_nStatus = 3;

		Player cLoaded = Reload();
		// The Hatch cost 12000 of SingleRace's 100000.
		assertEquals(100000 - 12000, cLoaded.m_iCash);
		assertTrue(cLoaded.m_bDead);
		CarInfo cCar = (CarInfo) cLoaded.m_Garage.GetCarsList().get(0);
		assertEquals("Hatch", cCar.GetID());
		// The loaded car has as many parts with lights as default parts.
		assertEquals(cCar.m_aDefaultParts.size(), cCar.GetPartsWithLights().size());
		assertEquals(0.5f, ((CarPart) cCar.m_aPartsSlots.get(0)).m_fDamage);
		assertEquals(150, ((ICarPart) cCar.m_aPartsSlots.get(0)).GetRepairPrice());
		assertEquals(1, cDealerCar.m_nStatus);
		// The dealer finds the car by the lowercase ID "coupe" too.
		assertEquals(RallyGame.GetGameLogic().FindCar("Coupe"), RallyGame.ms_CarDealer.FindCar("coupe"));

		// the career's save holds no dealer cars
		RallyGame.SetActiveGameLogic(RallyGame.GetGameLogic("RallyLeague"), true);
		RallyGame.GetGameLogic().FindCar("Coupe").m_nStatus = 1;
		m_cPlayer.SaveProfile();
		RallyGame.GetGameLogic().FindCar("Coupe").m_nStatus = 3;
		Reload();
		// The status stays 3, so the load changed no dealer car.
		assertEquals(3, RallyGame.GetGameLogic().FindCar("Coupe").m_nStatus);
	}

	@Test
	void generalSaveReadsBackSettingsAndDropsGoneHighScores() throws Exception
	{
		InputSettings cInput = m_cPlayer.GetSettings(false).m_cInputSettings;
		// A POV binding on an analog device must come back as a POV setting with its direction 2.
		cInput.m_aSettings[InputSettings._HORN] = new InputSettingDigitalPOV(InputAction._INPUT_DEVICE_ANALOG_1, 0, 2);
		cInput.bForceFeedback = false;
		// Only the high score whose file exists survives the load; the one for data/gone.txt is
		// dropped.
		Files.writeString(new File("data/result1.txt").toPath(), "1:02.5");
		m_cPlayer.AddHighScore("data/result1.txt", 62.5f);
		m_cPlayer.AddHighScore("data/gone.txt", 70.0f);
		m_cPlayer.m_nRealism = 2;
		m_cPlayer.GetSettings(true).nCoDriverDistance = 3;
		m_cPlayer.SaveProfile();

		Player cLoaded = Reload();
		assertEquals(2, cLoaded.GetRealism());
		// the multiplayer settings are their own, and saved
		assertEquals(3, cLoaded.GetSettings(true).nCoDriverDistance);
		// The single-player settings keep their distance of 5.
		assertEquals(5, cLoaded.GetSettings(false).nCoDriverDistance);
		InputSettings cLoadedInput = cLoaded.GetSettings(false).m_cInputSettings;
		assertFalse(cLoadedInput.bForceFeedback);
		InputSettingDigitalPOV cHorn = (InputSettingDigitalPOV) cLoadedInput.m_aSettings[InputSettings._HORN];
		assertEquals(2, cHorn.m_iDirection);
		assertEquals(200, ((InputSettingDigital) cLoadedInput.m_aSettings[InputSettings._ACCEL]).m_iKey);
		assertEquals(1, cLoaded.m_aHighScores.size());
		assertEquals(62.5f, ((HighScore) cLoaded.m_aHighScores.get(0)).m_fResult);
	}

	@Test
	void infoScriptCutsTheProgressToOneDecimal()
	{
		RallyGame.SetActiveGameLogic(RallyGame.GetGameLogic("RallyLeague"), true);
		// With three races, two of them in state 2, the progress is 66.66…%. It is written as
		// 66.6%, cut and not rounded to 66.7%.
		RaceInfo cThird = new RaceInfo();
		RallyGame.GetGameLogic().GetRacesList().addElement(cThird);
		((RaceInfo) RallyGame.GetGameLogic().GetRacesList().get(0)).m_nAvailabilityState = 2;
		cThird.m_nAvailabilityState = 2;
		m_cPlayer.SaveProfile();
		ParseKeyword cKey = GameObject.ParseFile("data/profiles/Anna/Info.scr").GetNext();
		assertEquals("GameProgress", cKey.GetName());
		assertEquals("66.6%", cKey.GetSParam(0));
	}

	@Test
	void rollbackPointsAreWrittenReadBackAndCutDown()
	{
		RallyGame.SetActiveGameLogic(RallyGame.GetGameLogic("RallyLeague"), true);
		m_cPlayer.SaveRollbackPoint("First");
		m_cPlayer.m_iCash = 5000;
		m_cPlayer.SaveRollbackPoint("Second");
		m_cPlayer.m_iCash = 1000;
		m_cPlayer.SaveRollbackPoint("Third");

		// The three saves are parsed back into three points in the order they were saved.
		m_cPlayer.ParseRollbackScript();
		assertEquals(3, m_cPlayer.m_vRollbackPoints.size());
		Player.RollbackPointInfo cSecond = (Player.RollbackPointInfo) m_cPlayer.m_vRollbackPoints.get(1);
		assertEquals("Second", cSecond.m_sName);
		assertEquals(5000, cSecond.m_nCash);
		assertEquals("0.0%", cSecond.m_sGameProgress);

		m_cPlayer.LoadRollbackPoint(cSecond);
		assertEquals(5000, m_cPlayer.m_iCash);
		assertEquals("Second", m_cPlayer.GetLastRollbackPointName());
		// Loading the second point restores its cash and makes it the last point, and the file
		// after it is removed. After that, parsing finds two points, and the saved profile also
		// holds 5000.
		assertFalse(new File("data/profiles/Anna/RallyLeague/rollback2.dat").exists());
		m_cPlayer.ParseRollbackScript();
		assertEquals(2, m_cPlayer.m_vRollbackPoints.size());
		assertEquals(5000, Reload().m_iCash);
	}
}
