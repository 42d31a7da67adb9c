import java.util.Vector;

/**
 * A race being run: its race info, clock, drivers and tracer. The opponents are fake drivers
 * without a car on the track: their times come from the human's, by their deviations.
 */
public class Race extends GameObject
{
	RaceInfo m_cRaceInfo;
	RaceTimer m_cClock = new RaceTimer();
	IRaceTracer m_cTracer;
	Vector m_vDrivers = new Vector();
	HumanRaceDriver m_cHumanDriver = null;

	RaceInfo GetRaceInfo() { return m_cRaceInfo; }
	RaceTimer GetClock() { return m_cClock; }
	IRaceTracer GetRaceTracer() { return m_cTracer; }
	HumanRaceDriver GetHumanDriver() { return m_cHumanDriver; }
	RaceDriver GetMainDriver() { return m_cHumanDriver; }

	/** The driver is done, with the clock's time, or none when dead; the clock stops then. */
	void DriverFinishedTheRace(RaceDriver cDriver)
	{
		cDriver.m_bFinished = true;
		cDriver.m_fRaceTime = cDriver.m_cInfo.m_bDead ? -1.0f : m_cClock.GetRaceTime();
		m_cClock.StopRaceTime();
	}

	/** A ghost needs a driver who finished the race, not a test drive. */
	boolean CanSaveGhost(RaceDriver cDriver)
	{
		return cDriver.m_bFinished && cDriver.m_fRaceTime >= 0 && !RallyGame.GetGameLogic().IsCurrentRaceATestDrive();
	}

	/** Each frame: the human driver in ends the race. */
	void Update()
	{
		if (m_cHumanDriver.m_bFinished)
			RallyGame.RaceFinished();
	}

	/** A fake driver's time: the human's, or the clock's when the human has none, by the deviations. */
	float GetFakeTime(RaceDriver cDriver)
	{
		float fTime = m_cHumanDriver.m_fRaceTime >= 0 ? m_cHumanDriver.m_fRaceTime : m_cClock.GetRaceTime();
		return fTime * (1.0f + cDriver.m_cInfo.m_fFakeAIDeviation) + cDriver.m_cInfo.m_fFakeAIDeviationConst;
	}

	/** The fake drivers finish by their times. */
	void FinishFakeDrivers()
	{
		for (int i = 0; i < m_vDrivers.size(); i++)
		{
			RaceDriver cDriver = (RaceDriver) m_vDrivers.get(i);
			if (cDriver.m_Car == null)
			{
				cDriver.m_bFinished = true;
				cDriver.m_fRaceTime = GetFakeTime(cDriver);
			}
		}
	}

	/** The drivers in finishing order: by time, then those with none (DNF), then those still racing. */
	Vector GetResults()
	{
		Vector v = new Vector(m_vDrivers);
		java.util.Collections.sort(v, new java.util.Comparator()
		{
			public int compare(Object a, Object b)
			{
				return Float.compare(Key((RaceDriver) a), Key((RaceDriver) b));
			}
		});
		return v;
	}

	static float Key(RaceDriver c) { return !c.m_bFinished ? Float.POSITIVE_INFINITY : c.m_fRaceTime < 0 ? Float.MAX_VALUE : c.m_fRaceTime; }

	/** The human's place, 0 without a time. */
	int GetHumanPlace()
	{
		return m_cHumanDriver.m_fRaceTime < 0 ? 0 : GetResults().indexOf(m_cHumanDriver) + 1;
	}

	/** The results, in order, on the post-race screen. */
	void AddResults(MenuPostRace cMenu)
	{
		Vector v = GetResults();
		float fBest = Key((RaceDriver) v.get(0)) >= Float.MAX_VALUE ? -1.0f : ((RaceDriver) v.get(0)).m_fRaceTime;
		for (int i = 0; i < v.size(); i++)
		{
			RaceDriver c = (RaceDriver) v.get(i);
			cMenu.AddFinishedResult(c.m_cInfo.m_sName, c.m_cInfo.m_CarInfo.GetName(), c.m_bFinished ? c.m_fRaceTime : RaceTimer._STILL_RACING, fBest,
				c == m_cHumanDriver, GetResultInfo(c));
		}
	}

	/**
	 * What the post-race screen shows of the driver beside the time: the player's realism; the
	 * others have none (-1, no level).
	 */
	Object GetResultInfo(RaceDriver cDriver) { return cDriver == m_cHumanDriver ? RallyGame.ms_CurrentPlayer.GetRealism() : -1; }

	/**
	 * The human's place: one plus the drivers further along the track, and the drivers without a
	 * car whose time, as at the finish, is below the race time so far.
	 */
	void UpdateHudRank()
	{
		if (m_cHumanDriver == null || m_cHumanDriver.m_cHUD == null)
			return;
		int nPlace = 1;
		float fPos = m_cHumanDriver.m_Car.m_cTracer.GetOnTrackPos();
		for (int i = 0; i < m_vDrivers.size(); i++)
		{
			RaceDriver cDriver = (RaceDriver) m_vDrivers.get(i);
			if (cDriver.m_Car != null ? cDriver.m_Car.m_cTracer.GetOnTrackPos() > fPos : GetFakeTime(cDriver) < m_cClock.GetRaceTime())
				nPlace++;
		}
		m_cHumanDriver.m_cHUD.UpdateRank(nPlace, m_vDrivers.size());
	}
}
