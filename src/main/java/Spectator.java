/**
 * A player who watches a network race: the driver watched now, one still on the track with a car,
 * or the one watched last. The HUD hears of each change.
 */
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
		RaceDriver cDriver = null;
		RaceDriver cFirstWithCar = null;
		for (int i = 0; i < m_cRace.m_vDrivers.size() && cDriver == null; i++)
		{
			RaceDriver c = (RaceDriver) m_cRace.m_vDrivers.get(i);
			if (c.m_Car != null && !c.m_bFinished)
				cDriver = c;
			if (c.m_Car != null && cFirstWithCar == null)
				cFirstWithCar = c;
		}
		if (cDriver == null)
			cDriver = m_cObservedDriver != null ? m_cObservedDriver : cFirstWithCar;
		if (cDriver == m_cObservedDriver)
			return;
		m_cObservedDriver = cDriver;
		RallyGame.GetCurrentTrackModule().m_cHUD.OnChangeSpectatedDriver(cDriver);
	}
}
