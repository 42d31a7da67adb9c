/**
 * A part of a game logic's catalogue, read from its data, and the copies of it that players buy.
 * A status of 1 or 2 is available, 3 is shown but disabled, 0 is not on offer.
 */
public class CarPart implements ICarPart, Cloneable
{
	static int sm_nNextUniquePartCode = 0;

	String m_sID;
	String m_sName;
	int m_iBuyPrice = 0;
	int m_iSellPrice = 0;
	int m_iBaseRepairPrice = 0;
	String m_sRepairGroup;
	String m_sAdditionalProfileInfo;
	int m_nStatus = 1;
	/** 0 is whole, 1 is wrecked. */
	float m_fDamage = 0.0f;
	int m_nUniquePartCode = -1;

	/** Reads the part from its key in the logic's data. */
	void Load(ParseKeyword cKey)
	{
		m_sID = cKey.GetSParam(0);
		for (ParseKeyword k = cKey.GetChild(); k != null; k = k.GetNext())
		{
			if (k.Equals("Name")) m_sName = k.GetSParam(0);
			if (k.Equals("Price")) m_iBuyPrice = k.GetIParam(0);
			if (k.Equals("SellPrice")) m_iSellPrice = k.GetIParam(0);
			if (k.Equals("RepairPrice")) m_iBaseRepairPrice = k.GetIParam(0);
			if (k.Equals("RepairGroup")) m_sRepairGroup = k.GetSParam(0);
			if (k.Equals("Status")) m_nStatus = k.GetIParam(0);
			if (k.Equals("ProfileInfo")) m_sAdditionalProfileInfo = k.GetSParam(0);
		}
	}

	public String GetID() { return m_sID; }
	public int GetBuyPrice() { return m_iBuyPrice; }
	public int GetUniquePartCode() { return m_nUniquePartCode; }

	/** The base repair price in the part of it that the damage takes. */
	public int GetRepairPrice() { return (int) (m_iBaseRepairPrice * m_fDamage); }

	public void Repair() { m_fDamage = 0.0f; }

	boolean IsAvailable() { return m_nStatus == 1 || m_nStatus == 2; }
	boolean IsDisabled() { return m_nStatus == 3; }

	/** A copy is a part of its own, with a unique code of its own. */
	public Object clone() throws CloneNotSupportedException
	{
		CarPart cPart = (CarPart) super.clone();
		cPart.m_nUniquePartCode = sm_nNextUniquePartCode++;
		return cPart;
	}

	void SaveChunk(FileChunk cParentFC)
	{
		FileChunk cFC = GameObject.NewChunk(EXRSGChunks._CHK_CAR_PART_2, cParentFC);
		cFC.SaveInt(m_nUniquePartCode);
		cFC.SaveFloat(m_fDamage);
		cFC.SaveInt(m_nStatus);
		cFC.delete();
	}

	void LoadChunk(FileChunk cParentFC)
	{
		FileChunk cFC = GameObject.LoadChunk(cParentFC);
		if (cFC.GetID() == EXRSGChunks._CHK_CAR_PART_2)
		{
			m_nUniquePartCode = cFC.LoadInt();
			m_fDamage = cFC.LoadFloat();
			m_nStatus = cFC.LoadInt();
			sm_nNextUniquePartCode = Math.max(sm_nNextUniquePartCode, m_nUniquePartCode + 1);
		}
		cFC.delete();
	}
}
