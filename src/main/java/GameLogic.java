import java.util.Vector;

/**
 * A game mode's rules and catalogue: its start cash, and the cars, parts and races read from
 * data/logics/<ID>.scr and the files it includes. A part's key is named after its class (CarPart
 * or a kind of it).
 */
public class GameLogic
{
	static final String _DATA_DIR = "data/logics/";

	String m_sID;
	String m_sName;
	java.util.ArrayList m_aRewardsToShow = new java.util.ArrayList();
	boolean m_bWasFinished = false;
	boolean m_bFinishedNow = false;
	int m_iStartCash = 0;
	boolean m_bForReplay = false;
	/** The race that a test drive runs. */
	RaceInfo m_cTestRaceInfo = null;
	static RaceInfo s_cCurRaceInfo = null;
	Vector m_vCars = new Vector();
	Vector m_vParts = new Vector();
	Vector m_vRaces = new Vector();

	GameLogic(String sID)
	{
		m_sID = sID;
		Load(_DATA_DIR + sID + ".scr");
	}

	void Load(String sPath)
	{
		ParseKeyword cRoot = GameObject.ParseFile(sPath);
		if (cRoot == null)
			GameObject.CrashLogError("GameLogic: no data " + sPath);
		for (ParseKeyword k = cRoot; k != null; k = k.GetNext())
		{
			if (k.Equals("Include"))
				Load(k.GetSParam(0));
			else if (k.Equals("Name"))
				m_sName = k.GetSParam(0);
			else if (k.Equals("StartCash"))
				m_iStartCash = k.GetIParam(0);
			else if (k.Equals("Car"))
			{
				CarInfo cCar = new CarInfo();
				cCar.Load(k);
				m_vCars.addElement(cCar);
			}
			else if (k.Equals("Race"))
			{
				RaceInfo cRace = new RaceInfo();
				cRace.Load(k, this);
				m_vRaces.addElement(cRace);
			}
			else if (k.Equals("TestRace"))
			{
				m_cTestRaceInfo = new RaceInfo();
				m_cTestRaceInfo.Load(k, this);
			}
			else
			{
				CarPart cPart = NewPart(k.GetName());
				if (cPart != null)
				{
					cPart.Load(k);
					m_vParts.addElement(cPart);
				}
			}
		}
	}

	/** A part of the named class, or null when no such kind of part exists. */
	static CarPart NewPart(String sClass)
	{
		try
		{
			Class c = Class.forName(sClass);
			return CarPart.class.isAssignableFrom(c) ? (CarPart) c.getDeclaredConstructor().newInstance() : null;
		}
		catch (ReflectiveOperationException e)
		{
			return null;
		}
	}

	/** Reads a part saved as its ID and its chunk: a copy of the active logic's part, or null. */
	static CarPart LoadPart(FileChunk cFC)
	{
		String sID = cFC.LoadString();
		ICarPart cFound = RallyGame.GetGameLogic().FindPart(sID);
		CarPart cPart = new CarPart();
		try
		{
			if (cFound != null)
				cPart = (CarPart) cFound.clone();
		}
		catch (CloneNotSupportedException e) {}
		cPart.LoadChunk(cFC);
		if (cFound != null)
			return cPart;
		GameObject.CrashLogError("GameLogic " + RallyGame.GetGameLogic().GetID() + ": no part " + sID);
		return null;
	}

	/** The race that is being entered or run. */
	static void SetCurRaceInfo(RaceInfo cRace) { s_cCurRaceInfo = cRace; }
	static RaceInfo GetCurRaceInfo() { return s_cCurRaceInfo; }

	boolean IsCurrentRaceATestDrive() { return s_cCurRaceInfo != null && s_cCurRaceInfo == m_cTestRaceInfo; }

	String GetID() { return m_sID; }
	String GetName() { return m_sName; }

	/**
	 * The player's result in the race, accepted: a death is the career driver's death, and a dead
	 * driver's race gives nothing; a place wins the race (the next closed race opens) and the
	 * race's rewards for that place, which are given to the player and wait to be shown.
	 */
	void RaceFinished(RaceInfo cRace)
	{
		RallyGame.KillIfDead();
		m_aRewardsToShow.clear();
		m_bWasFinished = IsFinished();
		int nPlace = RallyGame.s_cCurrentRace.GetHumanPlace();
		if (nPlace == 0 || IsCurrentRaceATestDrive() || RallyGame.ms_CurrentPlayer.m_bDead)
			return;
		cRace.SetAvailabilityState(2);
		for (int i = 0; i < m_vRaces.size(); i++)
			if (((RaceInfo) m_vRaces.get(i)).GetAvailabilityState() == 0)
			{
				((RaceInfo) m_vRaces.get(i)).SetAvailabilityState(1);
				break;
			}
		for (int i = 0; i < cRace.m_vRewards.size(); i++)
		{
			RewardInfo cReward = (RewardInfo) cRace.m_vRewards.get(i);
			if (cReward.m_nPlace == nPlace)
			{
				cReward.Give(RallyGame.ms_CurrentPlayer);
				m_aRewardsToShow.add(cReward);
			}
		}
	}

	/** The rewards not shown yet, to be shown now. */
	java.util.ArrayList GetRewardsToShow()
	{
		java.util.ArrayList a = new java.util.ArrayList(m_aRewardsToShow);
		m_aRewardsToShow.clear();
		return a;
	}

	/** Every race won. */
	boolean IsFinished()
	{
		for (int i = 0; i < m_vRaces.size(); i++)
			if (((RaceInfo) m_vRaces.get(i)).GetAvailabilityState() != 2)
				return false;
		return !m_vRaces.isEmpty();
	}

	void UpdateFinishedState() { m_bFinishedNow = IsFinished() && !m_bWasFinished; }

	/** The last race won has just finished the logic. */
	boolean IsFinishedNow() { return m_bFinishedNow; }
	int GetStartCash() { return m_iStartCash; }
	Vector GetCarsList() { return m_vCars; }
	Vector GetPartsList() { return m_vParts; }
	Vector GetRacesList() { return m_vRaces; }

	CarInfo FindCar(String sID)
	{
		for (int i = 0; i < m_vCars.size(); i++)
			if (((CarInfo) m_vCars.elementAt(i)).GetID().equalsIgnoreCase(sID))
				return (CarInfo) m_vCars.elementAt(i);
		return null;
	}

	RaceInfo FindRace(String sID)
	{
		for (int i = 0; i < m_vRaces.size(); i++)
			if (((RaceInfo) m_vRaces.elementAt(i)).GetID().equals(sID))
				return (RaceInfo) m_vRaces.elementAt(i);
		return null;
	}

	ICarPart FindPart(String sID)
	{
		for (int i = 0; i < m_vParts.size(); i++)
			if (((CarPart) m_vParts.elementAt(i)).GetID().equalsIgnoreCase(sID))
				return (ICarPart) m_vParts.elementAt(i);
		return null;
	}

	/** The share of the races finished, 0 to 1. */
	float GetCurrGameProgress()
	{
		if (m_vRaces.isEmpty())
			return 0.0f;
		int nFinished = 0;
		for (int i = 0; i < m_vRaces.size(); i++)
			if (((RaceInfo) m_vRaces.elementAt(i)).GetAvailabilityState() == 2)
				nFinished++;
		return (float) nFinished / m_vRaces.size();
	}
}
