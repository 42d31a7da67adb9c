/** A player who watches a network race: the driver watched now, one still on the track. */
public class Spectator
{
	RaceNet m_cRace;
	RaceDriver m_cObservedDriver = null;

	Spectator(RaceNet cRace) { m_cRace = cRace; }

	RaceDriver GetCurrObservedDriver() { return m_cObservedDriver; }

	/** Goes on watching a driver still racing, the first of them when the one watched is in. */
	void ContinueTrackingCar()
	{
		if (m_cObservedDriver != null && !m_cObservedDriver.m_bFinished)
			return;
		m_cObservedDriver = null;
		for (int i = 0; i < m_cRace.m_vDrivers.size() && m_cObservedDriver == null; i++)
			if (!((RaceDriver) m_cRace.m_vDrivers.get(i)).m_bFinished)
				m_cObservedDriver = (RaceDriver) m_cRace.m_vDrivers.get(i);
	}
}
