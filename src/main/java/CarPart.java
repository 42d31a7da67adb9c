import java.util.ArrayList;

/**
 * A part of a game logic's catalogue, read from its data, and the copies of it that players buy.
 * A status of 1 or 2 is available, 3 is shown but disabled, 0 is not on offer. The part
 * categories and repair groups are read from data/PartCategories.scr.
 */
public class CarPart implements ICarPart, Cloneable
{
	static int sm_nNextUniquePartCode = 0;
	static final String _DEFAULT_VIS = "data/logiccommon/parts/part.vis";
	static ArrayList sm_aCategories = null;
	static ArrayList sm_aRepairGroups = null;

	String m_sID;
	String m_sName;
	int m_iBuyPrice = 0;
	int m_iSellPrice = 0;
	int m_iBaseRepairPrice = 0;
	String m_sRepairGroup;
	String m_sAdditionalProfileInfo;
	String m_sCategory = "General";
	String m_sInstallSlot;
	String m_sIcon;
	String m_sAdditionalIcon;
	String m_sIconText = "";
	String m_sVisScript = _DEFAULT_VIS;
	/** The unique code of the car the part was bought for; -1 for none. */
	int m_nCarCode = -1;
	/** The car in the world that the part is mounted in, while there is one. */
	Car m_Car = null;
	int m_nStatus = 1;
	/** 0 is whole, 1 is wrecked. */
	float m_fDamage = 0.0f;
	int m_nUniquePartCode = -1;

	/** Reads the part from its key in the logic's data. */
	void Load(ParseKeyword cKey)
	{
		m_sID = cKey.GetSParam(0);
		m_sInstallSlot = getClass().getName();
		for (ParseKeyword k = cKey.GetChild(); k != null; k = k.GetNext())
		{
			if (k.Equals("Category")) m_sCategory = k.GetSParam(0);
			if (k.Equals("Slot")) m_sInstallSlot = k.GetSParam(0);
			if (k.Equals("Icon")) m_sIcon = k.GetSParam(0);
			if (k.Equals("AdditionalIcon")) m_sAdditionalIcon = k.GetSParam(0);
			if (k.Equals("IconText")) m_sIconText = k.GetSParam(0);
			if (k.Equals("Vis")) m_sVisScript = k.GetSParam(0);
			if (k.Equals("Name")) m_sName = k.GetSParam(0);
			if (k.Equals("Price")) m_iBuyPrice = k.GetIParam(0);
			if (k.Equals("SellPrice")) m_iSellPrice = k.GetIParam(0);
			if (k.Equals("RepairPrice")) m_iBaseRepairPrice = k.GetIParam(0);
			if (k.Equals("RepairGroup")) m_sRepairGroup = k.GetSParam(0);
			if (k.Equals("Status")) m_nStatus = k.GetIParam(0);
			if (k.Equals("ProfileInfo")) m_sAdditionalProfileInfo = k.GetSParam(0);
		}
	}

	static ArrayList Categories()
	{
		if (sm_aCategories == null)
		{
			sm_aCategories = new ArrayList();
			sm_aRepairGroups = new ArrayList();
			for (ParseKeyword k = GameObject.ParseFile("data/PartCategories.scr"); k != null; k = k.GetNext())
				(k.Equals("Category") ? sm_aCategories : sm_aRepairGroups).add(k);
		}
		return sm_aCategories;
	}

	static ArrayList RepairGroups()
	{
		Categories();
		return sm_aRepairGroups;
	}

	/** The shown name of the entry with that id; the id itself when there is none. */
	static String NameOf(ArrayList aList, String sID)
	{
		for (int i = 0; i < aList.size(); i++)
			if (((ParseKeyword) aList.get(i)).GetSParam(0).equals(sID))
				return ((ParseKeyword) aList.get(i)).GetSParam(1);
		return sID;
	}

	static void SortByPrice(java.util.Vector vParts)
	{
		java.util.Collections.sort(vParts, new java.util.Comparator()
		{
			public int compare(Object a, Object b)
			{
				return ((ICarPart) a).GetBuyPrice() - ((ICarPart) b).GetBuyPrice();
			}
		});
	}

	static int GetPartCategoriesCount() { return Categories().size(); }
	static String GetPartCategoryID(int i) { return ((ParseKeyword) Categories().get(i)).GetSParam(0); }
	static String GetPartCategoryName(String sID) { return NameOf(Categories(), sID); }
	static int GetPartRepairGroupsCount() { return RepairGroups().size(); }
	static String GetPartRepairGroupID(int i) { return ((ParseKeyword) RepairGroups().get(i)).GetSParam(0); }
	static String GetPartRepairGroupName(String sID) { return NameOf(RepairGroups(), sID); }

	public String GetID() { return m_sID; }
	public String GetName() { return m_sName; }
	public String GetRepairGroup() { return m_sRepairGroup; }
	public String GetInstallSlot() { return m_sInstallSlot; }
	public String GetVisScriptPath() { return m_sVisScript; }
	public float GetDamagePercent() { return m_fDamage; }

	/** The damage in whole percent; a damage under 1% shows as 1. */
	public int GetIntDamagePercent()
	{
		int n = (int) (GetDamagePercent() * 100.0f);
		return n == 0 && GetDamagePercent() > 0 ? 1 : n;
	}

	/** A part that costs nothing to repair is not listed for repair. */
	public boolean ShouldBeDisplayedInRepairMenu() { return m_iBaseRepairPrice > 0; }

	public UITexture GetIcon() { return m_sIcon == null ? null : Module.ms_TextureManager.FindTexture(m_sIcon); }

	UITexture GetAdditionalIcon()
	{
		return m_sAdditionalIcon == null ? null : Module.ms_TextureManager.FindTexture(m_sAdditionalIcon);
	}
	public int GetBuyPrice() { return m_iBuyPrice; }
	public int GetUniquePartCode() { return m_nUniquePartCode; }

	/** The base repair price in the part of it that the damage takes. */
	public int GetRepairPrice() { return (int) (m_iBaseRepairPrice * m_fDamage); }

	public void Repair() { m_fDamage = 0.0f; }

	public void Uninstall(boolean bUpdateCar)
	{
		if (m_Car != null)
		{
			m_Car.m_aInstalledParts.remove(this);
			if (bUpdateCar)
				m_Car.ApplyMorphToAllVertices(0, false);
		}
		m_Car = null;
	}

	/** The part is done with: out of any car. */
	public void delete() { Uninstall(false); }

	public boolean IsAvailable() { return m_nStatus == 1 || m_nStatus == 2; }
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
		cFC.SaveInt(m_nCarCode);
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
			m_nCarCode = cFC.LoadInt();
			sm_nNextUniquePartCode = Math.max(sm_nNextUniquePartCode, m_nUniquePartCode + 1);
		}
		cFC.delete();
	}
}
