/**
 * A car in a race, built from a CarInfo with the very parts mounted in it, so the damage it takes
 * is the garage car's. It takes the driver's input, is hurt by collisions in its zones, and is
 * traced along the track.
 */
public class CarInRace extends Car implements EInputTarget
{
	/**
	 * The repair group whose parts each damage zone of the HUD's panel hurts: body, electrics,
	 * engine, gearbox, brakes, wheels, transmission; the drive train is in the engine's group.
	 */
	static final String[] _ZONES = { "Body", "Electrics", "Engine", "Engine", "Engine", "Wheels", "Engine" };

	RaceDriver m_cDriver;
	TrackModule m_Module;
	ICarTracer m_cTracer;
	boolean bNetIsOwner = true;
	boolean m_bGhost = false;
	boolean m_bSpawning = false;
	boolean m_bRespawnEnabled = true;
	boolean m_bMustRespawn = false;
	boolean m_bHandBrake = false;
	boolean m_bHorn = false;
	boolean m_bRoadLights = false;
	int m_nCamera = 0;
	int m_nSay = 0;
	int m_nLastCheckpoint = -1;
	Vector m_vLastCarPos = new Vector();
	float[] m_afZoneDamage = new float[_ZONES.length];

	void Setup(CarInfo cCarInfo, RaceDriver cDriver, TrackModule cModule)
	{
		m_cDriver = cDriver;
		m_Module = cModule;
		cDriver.m_Car = this;
		UpdateMenuCarInfo(cCarInfo);
		m_Engine = new CarEngine(cCarInfo);
		m_fMaxRPM = m_Engine.GetMaxHUDRPM();
		for (int i = 0; i < _ZONES.length; i++)
			m_afZoneDamage[i] = m_CarInfo.GetRepairGroupDamagePercent(_ZONES[i]);
		m_nSurface = cModule.GetRace().GetRaceTracer().GetPrimarySurfaceType();
		for (int i = 0; i < m_aInstalledParts.size(); i++)
			if (m_aInstalledParts.get(i) instanceof Tyres)
				m_nTyresType = ((Tyres) m_aInstalledParts.get(i)).m_nTyresType;
	}

	RaceDriver GetDriver() { return m_cDriver; }
	Race GetRace() { return m_cDriver.GetRace(); }

	void CheckpointPassed(int nCheckpoint, int nTrackCheckpoint) { m_nLastCheckpoint = nTrackCheckpoint; }

	void Update(float fDelta)
	{
		super.Update(fDelta);
		if (m_bMustRespawn)
		{
			m_bMustRespawn = false;
			m_cTracer.CarRespawned();
		}
	}

	/**
	 * A hit in a zone damages the zone's parts and hurts the driver's torso by half as much; the
	 * player sees it on the HUD. A torso hurt through is the driver's death, out of the race.
	 */
	void OnCollision(int nZone, float fAmount)
	{
		if (nZone < 0 || nZone >= _ZONES.length)
			return;
		m_afZoneDamage[nZone] = Math.min(1.0f, m_afZoneDamage[nZone] + fAmount);
		java.util.Vector vParts = m_CarInfo.GetPartsOfRepairGroup(_ZONES[nZone]);
		for (int i = 0; i < vParts.size(); i++)
		{
			CarPart cPart = (CarPart) vParts.get(i);
			// a part that stands for its group has the group's damage, none of its own
			if (!(cPart instanceof CarPartMultiple))
				cPart.m_fDamage = Math.min(1.0f, cPart.m_fDamage + fAmount);
		}
		if (m_cDriver instanceof HumanRaceDriver)
		{
			float[] a = ((HumanRaceDriver) m_cDriver).m_afDamage;
			a[1] = Math.min(1.0f, a[1] + fAmount / 2);
			UpdateHUDAfterDamage();
			((HumanRaceDriver) m_cDriver).UpdateDamageHUD();
			if (a[1] >= 1.0f && !m_cDriver.m_bFinished)
			{
				m_cDriver.m_cInfo.m_bDead = true;
				GetRace().DriverFinishedTheRace(m_cDriver);
			}
		}
	}

	float GetZoneDamage(int nZone) { return m_afZoneDamage[nZone]; }

	/** The mean damage of the car's parts, as if new wheels and tyres were on. */
	float GetAllPartsDamagePercentWithWheelsRemounted()
	{
		float fDamage = 0.0f;
		int nParts = 0;
		java.util.ArrayList aParts = m_CarInfo.GetPartsWithLights();
		for (int i = 0; i < aParts.size(); i++)
		{
			ICarPart cPart = (ICarPart) aParts.get(i);
			if (!(cPart instanceof Tyres) && !(cPart instanceof Wheel))
			{
				fDamage += m_CarInfo.GetPartDamagePercent(cPart);
				nParts++;
			}
		}
		return nParts == 0 ? 0.0f : fDamage / nParts;
	}

	/** The body is bent by its damage. */
	void UpdateHUDAfterDamage()
	{
		ApplyMorphToAllVertices(0, false);
	}

	public boolean CanExecuteInput() { return !m_cDriver.m_bFinished; }

	public void Accelerate(float fScale, boolean bPlayVoice) { m_fThrottle = fScale; }
	public void Accelerate(boolean bPlayVoice) { Accelerate(1.0f, bPlayVoice); }
	public void AccelerateRelease(boolean bPlayVoice) { m_fThrottle = 0.0f; }
	public void Brake(float fScale, boolean bPlayVoice) { m_fBrake = fScale; }
	public void Brake(boolean bPlayVoice) { Brake(1.0f, bPlayVoice); }
	public void BrakeRelease(boolean bPlayVoice) { m_fBrake = m_bHandBrake ? 1.0f : 0.0f; }
	public void HandBrake(float fScale) { m_bHandBrake = true; m_fBrake = Math.max(m_fBrake, fScale); }
	public void HandBrake() { HandBrake(1.0f); }
	public void HandBrakeRelease() { m_bHandBrake = false; m_fBrake = 0.0f; }
	public void Horn() { m_bHorn = true; }
	public void HornRelease() { m_bHorn = false; }
	public float TurnLeft(float fScale) { m_fSteer = -fScale; return m_fSteer; }
	public void TurnLeft() { TurnLeft(1.0f); }
	public void TurnLeftRelease() { m_fSteer = 0.0f; }
	public float TurnRight(float fScale) { m_fSteer = fScale; return m_fSteer; }
	public void TurnRight() { TurnRight(1.0f); }
	public void TurnRightRelease() { m_fSteer = 0.0f; }
	public void GearUp() { SetGear(GetGear() + 1); }
	public void GearDown() { SetGear(GetGear() - 1); }
	public void Respawn() { m_bMustRespawn = true; }
	public void RespawnDelayed(boolean bByKeyboard) { CallMethodIn("Respawn", 1.0f); }
	public void SwitchRoadLights() { m_bRoadLights = !m_bRoadLights; }
	public void SwitchCamera() { m_nCamera++; }
	public void Say() { m_nSay++; }
}
