/** A driver in a race, with the car and the driver's data from the race info. */
public class RaceDriver
{
	Race m_cRace;
	DriverInfo m_cInfo;
	CarInRace m_Car;
	boolean m_bFinished = false;
	float m_fRaceTime = -1.0f;

	RaceDriver(Race cRace, DriverInfo cInfo)
	{
		m_cRace = cRace;
		m_cInfo = cInfo;
	}

	Race GetRace() { return m_cRace; }
	public CarInRace GetCar() { return m_Car; }
}
