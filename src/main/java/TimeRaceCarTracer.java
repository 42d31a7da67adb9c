/**
 * Traces a car in a lap race: the track points passed in order, the laps with their clock and the
 * best lap, the checkpoint times, the respawn place, and the HUD of the car's driver.
 */
public class TimeRaceCarTracer extends GameObject implements ICarTracer
{
	CarInRace m_Car = null;
	NormalRaceTracer m_cLapTracer = null;
	HUD m_cHUD = null;
	CheckpointTime[] m_aCheckpointsTimes = new CheckpointTime[0];
	Vector m_vBestRespawnPlace = null;
	int m_nNextPoint = 0;
	int m_nLap = 1;
	float m_fLapStart = 0.0f;
	float m_fBestLap = -1.0f;
	/** The race time at which a test drive's car first reached 100 km/h; -1 before. */
	float m_f0100Time = -1.0f;
	String m_sLastSound = null;

	void Init(CarInRace cCar, NormalRaceTracer cTracer)
	{
		m_Car = cCar;
		m_cLapTracer = cTracer;
		InitCheckpointTimes(cCar.GetRace(), cTracer.GetPointsCount());
	}

	void InitCheckpointTimes(Race cRace, int nPoints)
	{
		m_aCheckpointsTimes = new CheckpointTime[nPoints * Math.max(1, cRace.GetRaceInfo().GetLapsCount())];
	}

	public void SetHUD(HUD cHUD) { m_cHUD = cHUD; }

	/** The HUD while the race is run, not replayed. */
	HUD GetHUD() { return m_Car == null || m_Car.IsPlayingReplay() ? null : m_cHUD; }
	HUD GetHUDAlways() { return m_cHUD; }

	/** The car's time at the checkpoint; null for a checkpoint the race doesn't have. */
	CheckpointTime NewCheckpointTime(float fTime, int nCheckpoint, boolean bNet)
	{
		if (nCheckpoint < 0 || nCheckpoint >= m_aCheckpointsTimes.length)
			return null;
		m_aCheckpointsTimes[nCheckpoint] = new CheckpointTime(fTime, nCheckpoint);
		return m_aCheckpointsTimes[nCheckpoint];
	}

	void SetCheckpointTimeNet(float fTime, int iCheckpoint, int iTrackCheckpoint)
	{
		NewCheckpointTime(fTime, iTrackCheckpoint, true);
	}

	/** The sound of a checkpoint: better than the best, or not. */
	void CheckpointSound(float fTime, float fBestTime)
	{
		m_sLastSound = fBestTime >= 0 && fTime < fBestTime ? "checkpoint_better" : "checkpoint";
	}

	/** The place the car last stood on the road. */
	void UpdateBestRespawnPlaces(CarInRace cCar)
	{
		if (cCar.m_Module.IsCarOnRoad(cCar.GetPosition()))
			m_vBestRespawnPlace = cCar.GetPosition();
	}

	Vector GetBestRespawnPlace(CarInRace cCar) { return m_vBestRespawnPlace == null ? null : new Vector(m_vBestRespawnPlace); }

	/** Cars line up behind the first track point, one behind the other. */
	public void SetCarStartPosition(int iStartPosition)
	{
		OrientationPoint cFirst = m_cLapTracer.m_aTrackPoints.isEmpty() ? null : (OrientationPoint) m_cLapTracer.m_aTrackPoints.get(0);
		Vector vDir = cFirst == null || cFirst.cNext == null ? new Vector(Vector.Forward) : cFirst.cNext.GetPosition();
		if (cFirst != null && cFirst.cNext != null)
			vDir.Sub(cFirst.GetPosition());
		vDir.Normalize();
		Vector vPos = cFirst == null ? new Vector() : cFirst.GetPosition();
		Vector vBack = new Vector(vDir);
		vBack.Mul(-10.0f * iStartPosition);
		vPos.Add(vBack);
		m_Car.SetUpForwardPosFromTrace(vPos, vDir);
		m_Car.m_vLastCarPos.Set(m_Car.GetPosition());
	}

	public void Start()
	{
		m_nNextPoint = 0;
		m_nLap = 1;
		m_fLapStart = 0.0f;
	}

	/** Passing the next track point within its radius; the last one of a lap ends the lap. */
	public void UpdateOnTrackPos()
	{
		UpdateBestRespawnPlaces(m_Car);
		java.util.ArrayList aPoints = m_cLapTracer.m_aTrackPoints;
		if (m_Car.GetDriver().m_bFinished || aPoints.isEmpty())
			return;
		Vector vCar = m_Car.GetPosition();
		Vector vPoint = ((OrientationPoint) aPoints.get(m_nNextPoint)).GetPosition();
		vCar.fY = vPoint.fY = 0;
		if (vCar.Distance(vPoint) < ((OrientationPoint) aPoints.get(m_nNextPoint)).fRadius)
		{
			float fTime = m_Car.GetRace().GetClock().GetRaceTime();
			int nCheckpoint = (m_nLap - 1) * aPoints.size() + m_nNextPoint;
			CheckpointTime cTime = NewCheckpointTime(fTime, nCheckpoint, false);
			float fBest = m_cLapTracer.GetBestTimeInCheckpoint(nCheckpoint);
			if (GetHUD() != null && cTime != null)
				GetHUD().UpdateMeantime(cTime, fBest);
			CheckpointSound(fTime, fBest);
			m_cLapTracer.NewCheckpointBestTime(fTime, nCheckpoint, false);
			if (++m_nNextPoint == aPoints.size())
				LapDone(fTime);
			m_Car.GetRace().UpdateHudRank();
		}
		if (GetHUD() != null)
			GetHUD().SetCurrTrackPoint(GetOnTrackPos(), m_Car);
	}

	void LapDone(float fTime)
	{
		float fLap = fTime - m_fLapStart;
		if (m_fBestLap < 0 || fLap < m_fBestLap)
		{
			m_fBestLap = fLap;
			if (GetHUD() != null)
				GetHUD().UpdateBestLapClock(RaceTimer.CalculateTimeAsVector(fLap));
		}
		m_fLapStart = fTime;
		if (m_nLap == m_Car.GetRace().GetRaceInfo().GetLapsCount())
			m_cLapTracer.DriverFinishedTheRace(m_Car.GetDriver());
		else
		{
			// a lap that ends on the start line starts the next lap past it
			m_nNextPoint = EndsOnStartLine() ? 1 : 0;
			m_nLap++;
		}
	}

	/** The last track point lies on the first, the start line: the line is one point between two laps. */
	boolean EndsOnStartLine()
	{
		java.util.ArrayList aPoints = m_cLapTracer.m_aTrackPoints;
		OrientationPoint cFirst = (OrientationPoint) aPoints.get(0);
		return aPoints.size() > 1 && cFirst.GetPosition().Distance(((OrientationPoint) aPoints.get(aPoints.size() - 1)).GetPosition()) < cFirst.fRadius;
	}

	/** The share of the race behind the car, 0 to 1. */
	public float GetOnTrackPos()
	{
		int nPoints = m_cLapTracer == null ? 0 : m_cLapTracer.GetPointsCount();
		if (nPoints == 0)
			return 0.0f;
		int nShared = EndsOnStartLine() ? 1 : 0;
		float fPos = ((m_nLap - 1) * (nPoints - nShared) + m_nNextPoint) / (float) ((nPoints - nShared) * m_Car.GetRace().GetRaceInfo().GetLapsCount() + nShared);
		return Math.max(0.0f, Math.min(1.0f, fPos));
	}

	/** A respawned car goes back to where it last stood on the road, facing as it did. */
	public void CarRespawned()
	{
		Vector vPlace = GetBestRespawnPlace(m_Car);
		m_Car.SetUpForwardPosFromTrace(vPlace == null ? m_Car.GetPosition() : vPlace, m_Car.GetForwardVector());
		m_Car.m_vLastCarPos.Set(m_Car.GetPosition());
	}

	/** Speed, gear, revs, and the race clock, the lap clock, the lap, a test drive's 0-100. */
	public void UpdateHUD()
	{
		HUD cHUD = GetHUD();
		if (cHUD == null)
			return;
		cHUD.UpdateSpeed(m_Car.GetSpeedKmh());
		cHUD.SetGear(m_Car.GetGear());
		cHUD.SetRotations(m_Car.GetRPM(), m_Car.m_CarInfo);
		cHUD.SetTemperature(m_Car.m_Engine.GetTemperature(m_Car.GetRPM()));
		cHUD.SetTurboLevel(m_Car.m_CarInfo.m_bTurbo ? m_Car.m_fThrottle : -1.0f);
		if (m_cLapTracer == null)
			return;
		float fTime = m_Car.GetRace().GetClock().GetRaceTime();
		if (m_f0100Time < 0 && m_Car.GetSpeedKmh() >= 100.0f && RallyGame.GetGameLogic().IsCurrentRaceATestDrive())
			m_f0100Time = fTime;
		if (m_f0100Time >= 0)
			cHUD.Set0100Time(RaceTimer.CalculateTimeAsVector(m_f0100Time));
		cHUD.UpdateRaceTime(RaceTimer.CalculateTimeAsVector(fTime));
		cHUD.UpdateLapClock(RaceTimer.CalculateTimeAsVector(fTime - m_fLapStart));
		cHUD.SetLap(m_nLap);
		cHUD.SetNumberOfLaps(m_Car.GetRace().GetRaceInfo().GetLapsCount());
	}

	void OnDestroy()
	{
		DisableCallMethods();
	}

	/** The car's checkpoint times and lap, -1 for a checkpoint not passed. */
	public void SGSaveChunk(FileChunk cFC)
	{
		cFC.SaveInt(m_aCheckpointsTimes.length);
		for (int i = 0; i < m_aCheckpointsTimes.length; i++)
			cFC.SaveFloat(m_aCheckpointsTimes[i] == null ? -1.0f : m_aCheckpointsTimes[i].GetTime());
		cFC.SaveInt(m_nNextPoint);
		cFC.SaveInt(m_nLap);
		cFC.SaveFloat(m_fBestLap);
	}

	public void SGLoadChunk(FileChunk cFC)
	{
		m_aCheckpointsTimes = new CheckpointTime[cFC.LoadInt()];
		for (int i = 0; i < m_aCheckpointsTimes.length; i++)
		{
			float fTime = cFC.LoadFloat();
			if (fTime >= 0)
				m_aCheckpointsTimes[i] = new CheckpointTime(fTime, i);
		}
		m_nNextPoint = cFC.LoadInt();
		m_nLap = cFC.LoadInt();
		m_fBestLap = cFC.LoadFloat();
	}

	/** After a load the HUD shows the loaded state. */
	public void SGUpdate()
	{
		UpdateHUD();
	}
}
