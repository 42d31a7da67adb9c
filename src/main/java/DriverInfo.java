/**
 * Holds one driver's car, type, name and race results. Only the name is carried in messages, so
 * MsgPack and MsgUnpack must stay in step.
 */
public class DriverInfo
{
	CarInfo m_CarInfo = null;
	// driver type 0 is a human player
	EDriverType m_DriverType = new EDriverType(0);
	String m_sName = "John Dough";
	float m_fFakeAIDeviation = 0;
	float m_fFakeAIDeviationConst = 0;
	
	boolean m_bDead = false;
	int m_nPlaceTaken = 0;
	float m_fRaceTime = 0;
	int m_nSplitScreenPos = 0;
	int m_nController = 0;
	
	String m_sRaceFromFile = null;
	
	/**
	 * Always reports ready.
	 */
	boolean IsReadyToRace() {
		return true;
	}
	
	public void MsgUnpack(GameObject cMsgObj)
	{
		m_sName = cMsgObj.MessageUnPackString();
	}
	public void MsgPack(GameObject cMsgObj)
	{
		cMsgObj.MessagePackString(m_sName);
	}
	
	boolean IsHuman() {
		if(m_DriverType.nValue == 0)
		 return true;
	 else
		return false;
	}
}
