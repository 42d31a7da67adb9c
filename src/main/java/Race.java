import java.util.Vector;

/** A race being run: its race info, clock, drivers and tracer. */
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

	/** The driver is done; the clock stops when every driver is. */
	void DriverFinishedTheRace(RaceDriver cDriver)
	{
		cDriver.m_bFinished = true;
		cDriver.m_fRaceTime = m_cClock.GetRaceTime();
		for (int i = 0; i < m_vDrivers.size(); i++)
			if (!((RaceDriver) m_vDrivers.get(i)).m_bFinished)
				return;
		m_cClock.StopRaceTime();
	}

	/** The human's place: one plus the drivers further along the track. */
	void UpdateHudRank()
	{
		if (m_cHumanDriver == null || m_cHumanDriver.m_cHUD == null)
			return;
		int nPlace = 1;
		float fPos = m_cHumanDriver.m_Car.m_cTracer.GetOnTrackPos();
		for (int i = 0; i < m_vDrivers.size(); i++)
			if (((RaceDriver) m_vDrivers.get(i)).m_Car.m_cTracer.GetOnTrackPos() > fPos)
				nPlace++;
		m_cHumanDriver.m_cHUD.UpdateRank(nPlace, m_vDrivers.size());
	}
}
