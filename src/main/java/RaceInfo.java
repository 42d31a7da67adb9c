/** A race of a game logic, read from its data. Availability: 0 closed, 1 open, 2 finished. */
public class RaceInfo
{
	String m_sID;
	String m_sName;
	int m_nAvailabilityState = 1;
	String m_sAdditionalProfileInfo;

	void Load(ParseKeyword cKey)
	{
		m_sID = cKey.GetSParam(0);
		for (ParseKeyword k = cKey.GetChild(); k != null; k = k.GetNext())
		{
			if (k.Equals("Name")) m_sName = k.GetSParam(0);
			if (k.Equals("Availability")) m_nAvailabilityState = k.GetIParam(0);
			if (k.Equals("ProfileInfo")) m_sAdditionalProfileInfo = k.GetSParam(0);
		}
	}

	int GetAvailabilityState() { return m_nAvailabilityState; }
}
