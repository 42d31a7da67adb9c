/** A race of a game logic, read from its data. Availability: 0 closed, 1 open, 2 finished. */
public class RaceInfo
{
	String m_sID;
	String m_sName;
	int m_nAvailabilityState = 1;
	String m_sAdditionalProfileInfo;
	/** The track's data file, its laps, and the maps that a track without data names. */
	String m_sMapPath;
	int m_nLapsCount = 1;
	String m_sRoadMap;
	String m_sHUDMap;
	/** The car groups that may take part; none listed lets every car race. */
	java.util.ArrayList<String> m_aCarGroups = new java.util.ArrayList<>();
	java.util.Vector m_vDrivers = new java.util.Vector();

	void Load(ParseKeyword cKey)
	{
		m_sID = cKey.GetSParam(0);
		for (ParseKeyword k = cKey.GetChild(); k != null; k = k.GetNext())
		{
			if (k.Equals("Name")) m_sName = k.GetSParam(0);
			if (k.Equals("Availability")) m_nAvailabilityState = k.GetIParam(0);
			if (k.Equals("ProfileInfo")) m_sAdditionalProfileInfo = k.GetSParam(0);
			if (k.Equals("CarGroup")) m_aCarGroups.add(k.GetSParam(0));
			if (k.Equals("Map")) m_sMapPath = k.GetSParam(0);
			if (k.Equals("Laps")) m_nLapsCount = k.GetIParam(0);
		}
	}

	int GetAvailabilityState() { return m_nAvailabilityState; }
	int GetLapsCount() { return m_nLapsCount; }

	boolean CanCarRace(CarInfo cCar)
	{
		return m_aCarGroups.isEmpty() || m_aCarGroups.contains(cCar.GetCarGroup());
	}

	void ClearDrivers() { m_vDrivers.clear(); }

	/** The player's driver in the car. */
	DriverInfo AddDriverHuman(CarInfo cCar)
	{
		DriverInfo cDriver = new DriverInfo();
		cDriver.m_CarInfo = cCar;
		m_vDrivers.addElement(cDriver);
		return cDriver;
	}
}
