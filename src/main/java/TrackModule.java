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
	/** The class of the race it makes, and whether the race has started. */
	String m_sRaceClass = "Race";
	boolean m_bStarted = false;

	Race GetRace() { return m_cRace; }
	boolean IsNetModule() { return m_cRace instanceof RaceNet; }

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
		m_cRace = (Race) CreateObject(m_sRaceClass);
		m_cRace.m_cRaceInfo = cRaceInfo;
		m_cRace.m_cTracer = (IRaceTracer) CreateObject(m_cTrackDef.GetSParam(0) + "RaceTracer");
		m_cRace.m_cTracer.Init(this, m_cTrackDef, cRaceInfo);
		return true;
	}

	/** A car and a driver for each of the race info's drivers: the opponents have no car. */
	void CreateDrivers()
	{
		RaceInfo cRaceInfo = m_cRace.GetRaceInfo();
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
	}

	/** The drivers with the HUD of the human driver, then the start. */
	void StartRace()
	{
		m_bStarted = true;
		CreateDrivers();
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
		m_cRace.Update();
	}

	/**
	 * A new HUD in its spectator mode in place of the driver's, with the cars where they are on
	 * the track; their tracers update it.
	 */
	void StartSpectating()
	{
		m_cHUD.Hide();
		m_cHUD = (HUD) CreateObject("HUD");
		m_cHUD.InitInGame(this, m_cRace.GetHumanDriver(), true);
		for (int i = 0; i < m_cRace.m_vDrivers.size(); i++)
		{
			CarInRace cCar = ((RaceDriver) m_cRace.m_vDrivers.get(i)).m_Car;
			if (cCar == null)
				continue;
			cCar.m_cTracer.SetHUD(m_cHUD);
			m_cHUD.SetCurrTrackPoint(cCar.m_cTracer.GetOnTrackPos(), cCar);
		}
		m_cHUD.Show();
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
