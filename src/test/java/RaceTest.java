/*
 * Drives races through the console host and checks what the game state and HUD show. Each test
 * starts a fresh game with a new profile in the career menu, then sends clicks, keys and waits
 * through TestGame.Do, which runs a frame after each command. The track module, HUD and human car
 * are read back from RallyGame's static fields. Track, Hud and Car look these up anew on every
 * call, so they only work once a race is running. DriveTo moves the car directly and waits so the
 * tracers react before the asserts.
 */
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Races from the race selection and the garage, driven through the host's keys and time. */
class RaceTest
{
	/**
	 * The player chosen in Start; BuyCar and the damage test's garage lookup go through it.
	 */
	Player m_cPlayer;

	@BeforeEach
	void Start() throws Exception
	{
		// Each test begins from a fresh data copy and profile. The car check is switched back on
		// here because testDriveFromTheGarage turns off this static flag.
		TestGame.StartAsAnna("click ID_CAREER");
		m_cPlayer = RallyGame.ms_CurrentPlayer;
		RallyGame.m_bSkipCarCheck = false;
	}

	/**
	 * Without a car the garage test drive is refused with the no-car text, as the first test
	 * shows.
	 */
	void BuyCar() { m_cPlayer.BuyCar(RallyGame.GetGameLogic().FindCar("Hatch")); }

	static TrackModule Track() { return RallyGame.s_cTrackModule; }
	static HUD Hud() { return Track().m_cHUD; }
	/**
	 * Walks from the track module to the running race's human driver on every call, so it always
	 * gives the car of the race started last.
	 */
	static CarInRace Car() { return Track().GetRace().GetHumanDriver().m_Car; }

	/** Drives the car to the place, as far as the tracers can tell. */
	static void DriveTo(float fX, float fZ)
	{
		// Y is set to 0; the 0.2 s wait runs frames so checkpoints, laps and respawns are
		// processed before the caller asserts.
		Car().SetPositionWorld(new Vector(fX, 0, fZ));
		TestGame.Do("wait 0.2");
	}

	/**
	 * Gear and dial choices show in the HUD as the element's normal texture, so tests compare its
	 * name.
	 */
	static String Tex(String sId) { return TestGame.Elem(sId).m_cNormalTexture.m_sName; }

	@Test
	void testDriveFromTheGarage()
	{
		TestGame.Do("click ID_GARAGE");
		MenuGarage cGarage = (MenuGarage) RallyGame.s_cMenuModule.GetUI(RallyMainMenuModule._UI_GARAGE);
		// Called directly before any car is bought, to reach the no-car message.
		cGarage.OnTestDrive();
		TestGame.Do();
		assertEquals("&&NoCarBeforeRaceText&&", TestGame.Text("ID_TEXT"));
		TestGame.Do("click ID_OK", "click ID_BACK");
		BuyCar();
		// With the P9 group added to the test race's groups, the bought Hatch is refused with the
		// wrong-car text below.
		RallyGame.GetGameLogic().m_cTestRaceInfo.m_aCarGroups.add("P9");
		TestGame.Do("click ID_GARAGE", "click ID_TEST_DRIVE");
		assertEquals("&&MenuRaceSelectionWrongCarText&&", TestGame.Text("ID_TEXT"));
		// Skipping the car check lets the same test drive start.
		RallyGame.m_bSkipCarCheck = true;
		TestGame.Do("click ID_OK", "click ID_TEST_DRIVE", "key 200", "wait 1");
		assertTrue(Hud().IsVisible());
		assertNotNull(TestGame.Elem("ID_0_100_TIMER"));
		// A test drive has no laps: the lap counter and lap timer are absent while the 0-100 timer
		// is shown.
		assertNull(TestGame.Elem("ID_LAPS"));
		assertNull(TestGame.Elem("ID_LAP_TIMER"));
		// One second of host time after the key gives exactly 00:01.00, so the race timer follows
		// the host clock.
		assertEquals("00:01.00", TestGame.Text("ID_RACE_TIMER"));
	}

	@Test
	void theKeysDriveTheCarAndTheHudShowsIt()
	{
		BuyCar();
		TestGame.Do("click ID_START", "key 200", "wait 2");
		// With key 200 held, throttle is 1.0; after 2 s the car moves, and ID_SPEED shows the km/h
		// cut to a whole number by the int cast.
		assertEquals(1.0f, Car().m_fThrottle);
		assertTrue(Car().GetSpeedKmh() > 0);
		assertEquals(String.valueOf((int) Car().GetSpeedKmh()), TestGame.Text("ID_SPEED"));
		assertEquals("00:02.00", TestGame.Text("ID_RACE_TIMER"));
		// A press and release of key 30 moves to second gear, while key 203 stays held for a steer
		// of -1.
		TestGame.Do("key 30", "release 30", "key 203");
		assertEquals("Gear_2", Tex("ID_GEAR"));
		assertEquals(-1.0f, Car().m_fSteer);
		// Key 44 returns to first gear; the keys after it leave hand brake, horn and road lights
		// all on and camera 1 chosen.
		TestGame.Do("release 203", "key 44", "release 44", "key 57", "key 35", "key 38", "key 59");
		assertEquals(1, Car().GetGear());
		assertTrue(Car().m_bHandBrake && Car().m_bHorn && Car().m_bRoadLights);
		assertEquals(1, Car().m_nCamera);
		// Releasing the throttle and holding key 208 for 3 s brings the shown speed back to 0.
		TestGame.Do("release 57", "release 35", "release 200", "key 208", "wait 3");
		assertEquals("0", TestGame.Text("ID_SPEED"));
		// respawn puts the car back where it last stood on the road
		TestGame.Do("release 208");
		// Taken before the jump to z 900, so the position after key 19 can be compared along Z
		// within 1e-3.
		Vector vOnRoad = Car().GetPosition();
		Car().SetPositionWorld(new Vector(0, 0, 900));
		TestGame.Do("key 19", "release 19");
		assertEquals(vOnRoad.fZ, Car().GetPosition().fZ, 1e-3f);
	}

	@Test
	void freestyleCheckpointsToTheFinish()
	{
		BuyCar();
		TestGame.Do("click ID_START");
		// The visible orientation point is the next checkpoint ahead: at z 100 before the first is
		// passed, at 200 after it.
		FreestyleRaceCarTracer cTracer = (FreestyleRaceCarTracer) Car().m_cTracer;
		assertEquals(100.0f, cTracer.m_VisibleOrientationPoint.m_vPosition.fZ);
		// Stopping at z 90 is near enough to the checkpoint at 100 to pass it. The message shows,
		// a near-zero split fills the last meantime row, and the progress reaches 1.
		DriveTo(0, 90);
		assertEquals("&checkpointpassed&", TestGame.Text("ID_TEXT_MSG"));
		assertTrue(TestGame.Text("ID_MEANTIME_2").startsWith(" 00:00."));
		assertEquals(1, ((UIProgressBar) TestGame.Elem("ID_PROGRESS")).m_nPos);
		assertEquals(200.0f, cTracer.m_VisibleOrientationPoint.m_vPosition.fZ);
		// The checkpoint message is gone 1.1 s later.
		TestGame.Do("wait 1.1");
		assertNull(TestGame.Elem("ID_TEXT_MSG"));

		// off the road the car goes back to where it last stood on it
		DriveTo(0, 150);
		// From (0, 150) on the road, the jump to (200, 150) ends with the car back at x 0, z 150.
		DriveTo(200, 150);
		assertEquals(0.0f, Car().GetPosition().fX);
		assertEquals(150.0f, Car().GetPosition().fZ);

		DriveTo(0, 200);
		DriveTo(0, 300);
		// Once the checkpoint at 300 is passed, the next visible point uses the finish mesh.
		// Reaching z 400 finishes the race and opens the post-race screen.
		assertEquals("DATA\\OBJECTS\\FreestyleCheckpointFinish.3DA", cTracer.m_VisibleOrientationPoint.MeshName);
		RaceDriver cDriver = Track().GetRace().GetHumanDriver();
		DriveTo(0, 400);
		assertTrue(cDriver.m_bFinished);
		assertTrue(RallyGame.s_cMenuModule.GetUI(RallyMainMenuModule._UI_POST_RACE).IsVisible());
	}

	@Test
	void theLoadingScreenShowsBeforeTheRace()
	{
		BuyCar();
		// Standard output is captured during loading because the host prints the loading screen
		// there; finally restores it even if the click throws.
		java.io.ByteArrayOutputStream cOut = new java.io.ByteArrayOutputStream();
		java.io.PrintStream cStdout = System.out;
		System.setOut(new java.io.PrintStream(cOut));
		try
		{
			TestGame.Do("click ID_START");
		}
		finally
		{
			System.setOut(cStdout);
		}
		assertTrue(cOut.toString().contains("[RallyUILoading]"));
		assertTrue(cOut.toString().contains("ID_PROGRESS UIStatic \"0%\""));
		assertTrue(Hud().IsVisible());
	}

	@Test
	void lapRaceCountsLapsAndTheBestLap()
	{
		BuyCar();
		// the closed Coast race opens once Forest is finished
		assertEquals("ID_RACES item 1 is disabled", ConsoleHost.Command("click ID_RACES 1"));
		TestGame.Do("click ID_START");
		// Moving to z 100, 200, 300 and 400 passes the first race's checkpoints and finishes it.
		for (int i = 1; i <= 4; i++)
			DriveTo(0, 100 * i);
		// Leaves the post-race screens and starts item 1 of the race list, now enabled.
		TestGame.Do("click ID_CONTINUE", "click ID_OK", "click ID_OK", "click ID_RACES 1", "click ID_START");
		// the car starts facing along the first leg
		java.util.ArrayList<OrientationPoint> aPoints = ((NormalRaceTracer) Track().GetRace().GetRaceTracer()).m_aTrackPoints;
		// Direction from track point 0 to point 1, normalised, compared with the car's forward
		// vector in X and Z.
		Vector vLeg = aPoints.get(1).GetPosition();
		vLeg.Sub(aPoints.get(0).GetPosition());
		vLeg.Normalize();
		assertEquals(vLeg.fX, Car().GetForwardVector().fX, 1e-5f);
		assertEquals(vLeg.fZ, Car().GetForwardVector().fZ, 1e-5f);
		assertEquals("1", TestGame.Text("ID_LAP_ACTUAL"));
		assertEquals("/2", TestGame.Text("ID_TOTAL_LAPS"));
		UIProgressBar cProgress = (UIProgressBar) TestGame.Elem("ID_PROGRESS");
		// Ten progress steps for two laps; lap 1 ends at step 5 below.
		assertEquals(10, cProgress.m_nMax);
		assertNotNull(cProgress.GetElem("ID_PROGRESS").m_aChildren.stream().filter(c -> "LAP_DOT_2".equals(c.m_sName)).findFirst().orElse(null));
		// the car starts on the start line, the first point; a lap runs round to it again, the last
		TestGame.Do("wait 0.15");
		// Each DriveTo waits 0.2 s, so a lap of four moves ending at (0, 100) gives the 00:00.80
		// best lap. Two such laps give the 1.6 s race time checked at the end.
		DriveTo(100, 100);
		DriveTo(100, 0);
		DriveTo(0, 0);
		assertEquals("1", TestGame.Text("ID_LAP_ACTUAL"));
		// The last corner's split, kept to show that crossing the line moves it up one row.
		String sLastCorner = TestGame.Text("ID_MEANTIME_2");
		DriveTo(0, 100);
		assertEquals("2", TestGame.Text("ID_LAP_ACTUAL"));
		assertEquals("00:00.80", TestGame.Text("ID_BEST_LAP"));
		// the start line ends lap 1 and starts lap 2 with one split, one step of the progress
		assertEquals(sLastCorner, TestGame.Text("ID_MEANTIME_1"));
		assertEquals(5, cProgress.m_nPos);
		// driven alike, the second lap takes as long as the first
		DriveTo(100, 100);
		DriveTo(100, 0);
		DriveTo(0, 0);
		// The track module is still active at the last corner and stops once the line ends lap 2.
		assertTrue(Track().m_bActive);
		DriveTo(0, 100);
		assertFalse(Track().m_bActive);
		assertEquals(1.6f, Track().GetRace().GetHumanDriver().m_fRaceTime, 1e-3f);
		// at the finish the rank is the place in the results, and the car stays at the end
		assertEquals(Track().GetRace().GetHumanPlace() + "/3", Hud().GetElem("ID_RANK").m_sText);
		assertEquals(1.0f, Car().m_cTracer.GetOnTrackPos());
	}

	@Test
	void collisionsDamageTheZoneTheDriverAndTheGarageCar()
	{
		BuyCar();
		// "hit 0 0.5" gives the windscreen all 0.5, and the Body group reads 0.5. The body icon
		// gets colour X 1.0 and full alpha, and the driver's damage entry 1 gets 0.25, half the
		// hit.
		TestGame.Do("click ID_START", "hit 0 0.5");
		CarInfo cCar = m_cPlayer.m_Garage.GetActiveCar();
		assertEquals(0.5f, ((CarPart) cCar.GetPartMounted("Windscreen")).m_fDamage);
		assertEquals(0.5f, cCar.GetRepairGroupDamagePercent("Body"));
		assertEquals(1.0f, TestGame.Elem("ID_BODY").m_vColor.fX);
		assertEquals(1.0f, TestGame.Elem("ID_BODY").m_fTextureAlpha);
		assertEquals(0.25f, ((HumanRaceDriver) Track().GetRace().GetHumanDriver()).m_afDamage[1]);
		// A 0.1 hit at 6 lands on the drivetrain; the gearbox icon shows it faintly, with alpha
		// 0.5 and colour X 0.2.
		TestGame.Do("hit 6 0.1");
		assertEquals(0.1f, ((CarPart) cCar.GetPartMounted("Drivetrain")).m_fDamage);
		assertEquals(0.5f, TestGame.Elem("ID_GEARBOX").m_fTextureAlpha);
		assertEquals(0.2f, TestGame.Elem("ID_GEARBOX").m_vColor.fX, 1e-6f);
	}

	@Test
	void hudRules()
	{
		BuyCar();
		TestGame.Do("click ID_START");
		HUD cHud = Hud();
		// 187.05 s formats as 3 min 7.05 s and a negative time as DNF. The diff of 10 against 11.5
		// gives -00:01.50, a negative second argument DNF.
		assertEquals("03:07.05", RaceTimer.TimeToStringWithDNF(187.05f));
		assertEquals("DNF", RaceTimer.TimeToStringWithDNF(-1.0f));
		assertEquals("-00:01.50", RaceTimer.TimeDiffToStringWithDNF(10.0f, 11.5f));
		assertEquals("DNF", RaceTimer.TimeDiffToStringWithDNF(10.0f, -1.0f));
		// The vector holds minutes, seconds and hundredths: (3, 7, 5) shows 03:07.05.
		cHud.UpdateRaceTime(new Vector(3, 7, 5));
		assertEquals("03:07.05", TestGame.Text("ID_RACE_TIMER"));

		// the dial: the first whose top is above the engine's red line
		assertEquals("RPM7500", Tex("ID_ROTOMETER"));
		// A one-entry torque table at 12000, then a fresh Init, changes the chosen dial from
		// RPM7500 to RPM6500.
		Car().m_CarInfo.m_aTorque = new java.util.ArrayList<>(java.util.List.of(new float[] { 12000, 100 }));
		cHud.Init(Track(), false);
		assertEquals("RPM6500", Tex("ID_ROTOMETER"));

		// Gears above 7 show as 7, and both -1 and -2 show R.
		cHud.SetGear(9);
		assertEquals("Gear_7", Tex("ID_GEAR"));
		cHud.SetGear(-1);
		assertEquals("Gear_R", Tex("ID_GEAR"));
		cHud.SetGear(-2);
		assertEquals("Gear_R", Tex("ID_GEAR"));

		// With the 6500 dial and a previous rotation of 0.2, 5200 rpm puts the arrow at -75.
		cHud.SetRotometerData(HUDRotometer.RPM6500);
		cHud.m_OldRotation = 0.2f;
		cHud.SetRotations(5200, m_cPlayer.m_Garage.GetActiveCar());
		assertEquals(-75.0f, TestGame.Elem("ID_ROTOMETER_ARROW").m_fRotation, 1e-3f);
		// Temperature 90 turns the arrow to 112.5 and 20 to 135.
		cHud.SetTemperature(90);
		assertEquals(112.5f, TestGame.Elem("ID_TEMPERATURE_ARROW").m_fRotation, 1e-3f);
		cHud.SetTemperature(20);
		assertEquals(135.0f, TestGame.Elem("ID_TEMPERATURE_ARROW").m_fRotation, 1e-3f);
		// Wheel damage 0.19 keeps the icon at half alpha; 0.2 makes it opaque.
		cHud.SetCarDamage(HUDDamages._CAR_DAMAGE_WHEELS, 0.19f);
		assertEquals(0.5f, TestGame.Elem("ID_WHEELS").m_fTextureAlpha);
		cHud.SetCarDamage(HUDDamages._CAR_DAMAGE_WHEELS, 0.2f);
		assertEquals(1.0f, TestGame.Elem("ID_WHEELS").m_fTextureAlpha);

		// meantimes: the newest in the last row, shifting up
		cHud.UpdateMeantime(new CheckpointTime(5.0f, 0), -1.0f);
		// 9 s against a best of 10 shows -00:01.00. A best of -1 shows the plain time after a
		// space, as the 00:05.00 now in the row above.
		cHud.UpdateMeantime(new CheckpointTime(9.0f, 1), 10.0f);
		assertEquals("-00:01.00", TestGame.Text("ID_MEANTIME_2"));
		assertEquals(" 00:05.00", TestGame.Text("ID_MEANTIME_1"));
		// Each row moves up one, the last row's value landing in row 1 and row 1's in row 0.
		cHud.MoveMeantimesUp();
		assertEquals("-00:01.00", TestGame.Text("ID_MEANTIME_1"));
		assertEquals(" 00:05.00", TestGame.Text("ID_MEANTIME_0"));
	}

	@Test
	void hudNetMessageAndChatListOutsideANetRace()
	{
		BuyCar();
		TestGame.Do("click ID_START");
		HUD cHud = Hud();
		// Outside a net race the message still shows and is gone after 5 s; the chat list stays at
		// 0 messages.
		cHud.ShowNetMessage("Bob joined");
		assertEquals("Bob joined", TestGame.Text("ID_NET_MSG"));
		TestGame.Do("wait 5");
		assertNull(TestGame.Elem("ID_NET_MSG"));
		cHud.UpdateChatList();
		assertEquals(0, cHud.GetLastChatMsgNumber());
	}

	@Test
	void tracerRules()
	{
		BuyCar();
		TestGame.Do("click ID_START");
		FreestyleRaceCarTracer cTracer = (FreestyleRaceCarTracer) Car().m_cTracer;
		// a checkpoint is passed within its radius, not at it
		DriveTo(15, 100);
		assertEquals(0, cTracer.m_iCurrOrientationPoint);
		DriveTo(14.9f, 100);
		assertEquals(1, cTracer.m_iCurrOrientationPoint);
		// Index 9 reads as on-track position 1.0; the index goes back to 1 for the save below.
		cTracer.m_iCurrOrientationPoint = 9;
		assertEquals(1.0f, cTracer.GetOnTrackPos());
		cTracer.m_iCurrOrientationPoint = 1;

		// players after the first line up beside spawn point 0, 400 apart
		cTracer.SetCarStartPosition(3);
		assertEquals(800.0f, Car().GetPosition().fX, 1e-3f);
		assertEquals(0.0f, Car().GetPosition().fZ, 1e-3f);

		FreestyleRaceTracer cRaceTracer = (FreestyleRaceTracer) Track().GetRace().GetRaceTracer();
		// A best time of 4.5 for checkpoint 2 is recorded so the save carries it.
		cRaceTracer.NewCheckpointBestTime(4.5f, 2, false);
		FileChunk cFC = GameObject.NewFile("data/race.sav");
		// Both tracers write to one file, race tracer first, and are read back in the same order.
		cRaceTracer.SGSaveChunk(cFC);
		cTracer.SGSaveChunk(cFC);
		cFC.delete();
		FreestyleRaceTracer cRaceLoaded = new FreestyleRaceTracer();
		FreestyleRaceCarTracer cLoaded = new FreestyleRaceCarTracer();
		FileChunk cIn = GameObject.OpenFile("data/race.sav");
		cRaceLoaded.SGLoadChunk(cIn);
		cLoaded.SGLoadChunk(cIn);
		assertEquals(4.5f, cRaceLoaded.GetBestTimeInCheckpoint(2));
		// The loaded tracers refer to the same track description and orientation point objects as
		// the running ones, not copies.
		assertSame(cRaceTracer.m_cTrackDesc, cRaceLoaded.m_cTrackDesc);
		assertEquals(1, cLoaded.m_iCurrOrientationPoint);
		assertSame(cTracer.m_CurrOrientationPoint, cLoaded.m_CurrOrientationPoint);
		assertNotNull(cLoaded.m_aCheckpointsTimes[0]);
		assertEquals(cTracer.m_iStartPosition, cLoaded.m_iStartPosition);
	}
}
