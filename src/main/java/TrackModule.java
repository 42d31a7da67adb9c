/**
 * The module of a race's track, on the engine's terrain. It reads the track's data file, makes
 * the race with its tracer, a car and a driver for each of the race info's drivers and the HUD,
 * and runs them frame by frame: input, the cars, the tracers, the HUD, until the human driver has
 * finished. It takes the player's settings as the race runs with them.
 */
public class TrackModule extends Terrain
{
	ParseKeyword m_cTrackDef = null;
	Race m_cRace = null;
	HUD m_cHUD = null;
	Settings m_cSettings = null;
	InputSettings m_cInputSettings = null;

	Race GetRace() { return m_cRace; }
	boolean IsNetModule() { return false; }

	/** Reads the track and makes the race; false when the track can't be read. */
	boolean Init(RaceInfo cRaceInfo)
	{
		m_cTrackDef = GameObject.ParseFile(cRaceInfo.m_sMapPath);
		if (m_cTrackDef == null)
		{
			CrashLogError("TrackModule: no track " + cRaceInfo.m_sMapPath);
			return false;
		}
		UpdateCarSettings();
		UpdateControllerSettings();
		m_cRace = (Race) CreateObject("Race");
		m_cRace.m_cRaceInfo = cRaceInfo;
		m_cRace.m_cTracer = (IRaceTracer) CreateObject(m_cTrackDef.GetSParam(0) + "RaceTracer");
		m_cRace.m_cTracer.Init(this, m_cTrackDef, cRaceInfo);
		java.util.Vector vDrivers = new java.util.Vector(cRaceInfo.m_vDrivers);
		vDrivers.addAll(cRaceInfo.m_vOpponents);
		for (int i = 0; i < vDrivers.size(); i++)
		{
			DriverInfo cInfo = (DriverInfo) vDrivers.get(i);
			cInfo.m_bDead = false;
			RaceDriver cDriver = cInfo.IsHuman() ? new HumanRaceDriver(m_cRace, cInfo) : new RaceDriver(m_cRace, cInfo);
			m_cRace.m_vDrivers.addElement(cDriver);
			if (!cInfo.IsHuman())
				continue;
			CarInRace cCar = (CarInRace) CreateObject("CarInRace");
			cCar.Setup(cInfo.m_CarInfo, cDriver, this);
			cCar.m_cTracer = m_cRace.m_cTracer.CreateCarTracer(cCar);
			cCar.m_cTracer.SetCarStartPosition(i + 1);
			if (cDriver instanceof HumanRaceDriver && m_cRace.m_cHumanDriver == null)
			{
				m_cRace.m_cHumanDriver = (HumanRaceDriver) cDriver;
				m_cRace.m_cHumanDriver.m_cController = new HumanCarController(cCar, m_cInputSettings);
			}
		}
		return true;
	}

	/** The HUD of the human driver, then the start. */
	void StartRace()
	{
		HumanRaceDriver cHuman = m_cRace.GetHumanDriver();
		m_cHUD = (HUD) CreateObject("HUD");
		m_cHUD.InitInGame(this, cHuman, false);
		cHuman.m_cHUD = m_cHUD;
		cHuman.m_Car.m_cTracer.SetHUD(m_cHUD);
		m_cRace.GetRaceTracer().StartTimers();
		for (int i = 0; i < m_cRace.m_vDrivers.size(); i++)
			if (((RaceDriver) m_cRace.m_vDrivers.get(i)).m_Car != null)
				((RaceDriver) m_cRace.m_vDrivers.get(i)).m_Car.m_cTracer.Start();
	}

	/** The race again from the start, on a new track module, with the same drivers. */
	void Restart()
	{
		m_cHUD.Hide();
		RallyGame.ExecuteRaceSingle(m_cRace.GetRaceInfo(), 1);
	}

	/** The race car is the player's active garage car, as the menus show it. */
	boolean IsCarInMenuSameAsInRace()
	{
		return m_cRace.GetHumanDriver().m_Car.m_CarInfo == RallyGame.ms_CurrentPlayer.m_Garage.GetActiveCar();
	}

	void Update(float fDelta)
	{
		for (int i = 0; i < m_cRace.m_vDrivers.size(); i++)
		{
			RaceDriver cDriver = (RaceDriver) m_cRace.m_vDrivers.get(i);
			if (cDriver.m_Car == null)
				continue;
			if (cDriver instanceof HumanRaceDriver)
				((HumanRaceDriver) cDriver).m_cController.Update();
			cDriver.m_Car.Update(fDelta);
			cDriver.m_Car.m_cTracer.UpdateOnTrackPos();
			cDriver.m_Car.m_cTracer.UpdateHUD();
		}
		if (m_cRace.GetHumanDriver().m_bFinished)
			RallyGame.RaceFinished();
	}

	/** On the road of a freestyle track; a lap race has no edge. */
	boolean IsCarOnRoad(Vector vPos)
	{
		IRaceTracer cTracer = m_cRace.GetRaceTracer();
		return !(cTracer instanceof FreestyleRaceTracer) || ((FreestyleRaceTracer) cTracer).m_cTrackDesc.IsCarOnRoad(vPos);
	}

	void UpdateCarSettings()
	{
		m_cSettings = RallyGame.ms_CurrentPlayer.GetSettings(false);
	}

	void UpdateControllerSettings()
	{
		m_cInputSettings = RallyGame.ms_CurrentPlayer.GetSettings(false).GetInputSettingsSingle();
	}
}
