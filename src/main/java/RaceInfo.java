/**
 * A race of a game logic, read from its data: its track, opponents and rewards. Availability: 0
 * closed, 1 open, 2 finished; a change is kept in the expression variables, saved with the mode.
 */
public class RaceInfo implements Cloneable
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
	String m_sCupID = "Cup";
	java.util.Vector m_vOpponents = new java.util.Vector();
	java.util.Vector m_vRewards = new java.util.Vector();
	/** The settings of the network server that runs the race. */
	NetServerSettings m_cServerSettings = null;
	/** The car groups that may take part; none listed lets every car race. */
	java.util.ArrayList m_aCarGroups = new java.util.ArrayList();
	java.util.Vector m_vDrivers = new java.util.Vector();
	/** A circuit, driven in laps that a network game may set; and the cars a network game allows. */
	boolean m_bClosedTrack = false;
	String[] m_aAvailableCars = new String[0];

	/** Reads the race from its key in the logic's data; opponents drive the logic's cars. */
	void Load(ParseKeyword cKey, GameLogic cLogic)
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
			if (k.Equals("Cup")) m_sCupID = k.GetSParam(0);
			if (k.Equals("ClosedTrack")) m_bClosedTrack = true;
			if (k.Equals("AvailableCars"))
			{
				m_aAvailableCars = new String[k.GetParamCount()];
				for (int i = 0; i < m_aAvailableCars.length; i++)
					m_aAvailableCars[i] = k.GetSParam(i);
			}
			if (k.Equals("Reward")) m_vRewards.addElement(new RewardInfo(k));
			if (k.Equals("Opponent"))
			{
				DriverInfo cDriver = new DriverInfo();
				cDriver.m_DriverType = new EDriverType(1);
				cDriver.m_sName = k.GetSParam(0);
				cDriver.m_CarInfo = cLogic.FindCar(k.GetSParam(1));
				cDriver.m_fFakeAIDeviation = k.GetFParam(2);
				cDriver.m_fFakeAIDeviationConst = k.GetFParam(3);
				m_vOpponents.addElement(cDriver);
			}
		}
	}

	String GetName() { return m_sName; }
	String GetID() { return m_sID; }
	String GetMapPath() { return m_sMapPath; }
	String GetFullRaceName() { return Text.Get("&" + m_sCupID + "_NAME&") + " - " + m_sName; }
	UITexture GetIcon() { return Module.ms_TextureManager.FindTexture("Icon_" + m_sID); }
	String GetIconText() { return m_sName; }
	UITexture GetLocationIcon() { return Module.ms_TextureManager.FindTexture("Icon_" + m_sCupID); }

	/** A copy that a network game's settings change, with drivers of its own. */
	public Object clone() throws CloneNotSupportedException
	{
		RaceInfo cRace = (RaceInfo) super.clone();
		cRace.m_vDrivers = new java.util.Vector();
		return cRace;
	}

	/** The settings a network game may change: the laps. */
	void UpdateNetParams(RaceInfo cRace) { m_nLapsCount = cRace.m_nLapsCount; }

	void SetServerSettings(NetServerSettings cSettings) { m_cServerSettings = cSettings; }

	void SetAvailableCars(java.util.Vector vCars)
	{
		m_aAvailableCars = new String[vCars.size()];
		for (int i = 0; i < vCars.size(); i++)
			m_aAvailableCars[i] = ((CarInfo) vCars.get(i)).GetID();
	}

	int GetAvailabilityState()
	{
		GameObject.Value v = GameObject.EvaluateExpressionGeneric("RaceState_" + m_sID);
		return v.m_cValue == null ? m_nAvailabilityState : (int) v.GetValueFloat();
	}

	void SetAvailabilityState(int nState) { GameObject.EvaluateExpression("RaceState_" + m_sID + " := " + nState); }

	/** The player's driver in the race. */
	DriverInfo GetPlayerDriver()
	{
		for (int i = 0; i < m_vDrivers.size(); i++)
			if (((DriverInfo) m_vDrivers.get(i)).IsHuman())
				return (DriverInfo) m_vDrivers.get(i);
		return null;
	}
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
