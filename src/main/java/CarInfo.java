import java.util.ArrayList;

/**
 * A car of a game logic's catalogue, read from its data, and the copies of it that players own,
 * with the parts mounted in them. A status of 1 or 2 is available, 3 is shown but disabled, 0 is
 * not on offer.
 */
public class CarInfo implements Cloneable
{
	static int sm_nNextUniqueCarCode = 0;
	static final float _SELL_SHARE = 0.5f;

	String m_sID;
	String m_sName;
	String m_sCarGroup;
	int m_iBuyPrice = 0;
	int m_nStatus = 1;
	String m_sAdditionalProfileInfo;
	int m_nUniqueCarCode = -1;
	String m_sMesh;
	String m_sSkinMenu;
	String m_sIcon;
	int m_iWeight = 0;
	/** The engine has a turbo, whose lamp the HUD shows. */
	boolean m_bTurbo = false;
	/** The engine's torque curve: {rpm, Nm} points. */
	ArrayList m_aTorque = new ArrayList();
	public float m_fMaxTorqueRPM = 0;
	ArrayList m_aDefaultParts = new ArrayList();
	String m_sDefaultTyresID;
	/** The parts in the car's slots, its windows and its lights. */
	ArrayList m_aPartsSlots = new ArrayList();
	ArrayList m_aGlass = new ArrayList();
	ArrayList m_aLights = new ArrayList();
	/** How the body is bent; a repaired body is straight again. */
	Object m_aMorphData = null;

	/** Reads the car from its key in the logic's data. */
	void Load(ParseKeyword cKey)
	{
		m_sID = cKey.GetSParam(0);
		for (ParseKeyword k = cKey.GetChild(); k != null; k = k.GetNext())
		{
			if (k.Equals("Name")) m_sName = k.GetSParam(0);
			if (k.Equals("Group")) m_sCarGroup = k.GetSParam(0);
			if (k.Equals("Price")) m_iBuyPrice = k.GetIParam(0);
			if (k.Equals("Status")) m_nStatus = k.GetIParam(0);
			if (k.Equals("ProfileInfo")) m_sAdditionalProfileInfo = k.GetSParam(0);
			if (k.Equals("Part")) m_aDefaultParts.add(k.GetSParam(0));
			if (k.Equals("DefaultTyres")) m_aDefaultParts.add(m_sDefaultTyresID = k.GetSParam(0));
			if (k.Equals("Mesh")) m_sMesh = k.GetSParam(0);
			if (k.Equals("Skin")) m_sSkinMenu = k.GetSParam(0);
			if (k.Equals("Icon")) m_sIcon = k.GetSParam(0);
			if (k.Equals("Weight")) m_iWeight = k.GetIParam(0);
			if (k.Equals("Turbo")) m_bTurbo = true;
			if (k.Equals("Torque")) m_aTorque.add(new float[] { k.GetFParam(0), k.GetFParam(1) });
		}
	}

	String GetID() { return m_sID; }
	String GetName() { return m_sName; }
	int GetStatus() { return m_nStatus; }
	void SetStatus(int nStatus) { m_nStatus = nStatus; }

	void Repair()
	{
		ArrayList aParts = GetPartsWithLights();
		for (int i = 0; i < aParts.size(); i++)
			((ICarPart) aParts.get(i)).Repair();
	}
	String GetCarGroup() { return m_sCarGroup; }
	boolean IsAvailable() { return m_nStatus == 1 || m_nStatus == 2; }
	boolean IsDisabled() { return m_nStatus == 3; }

	UITexture GetIcon()
	{
		return m_sIcon == null ? null : Module.ms_TextureManager.FindTexture(m_sIcon);
	}

	/** The mean damage of the parts, 0 to 1. */
	float GetApproximateCarDamage()
	{
		return GetRepairGroupDamagePercent("");
	}

	/** Half the price, less the share of it that the damage takes. */
	int CalculateSellPrice()
	{
		return (int) (m_iBuyPrice * _SELL_SHARE * (1.0f - GetApproximateCarDamage()));
	}

	/** Finds the revs of the torque curve's highest point. */
	void CalculateMaxTorqueRPM()
	{
		float fMax = -1;
		for (int i = 0; i < m_aTorque.size(); i++)
		{
			float[] a = (float[]) m_aTorque.get(i);
			if (a[1] > fMax)
			{
				fMax = a[1];
				m_fMaxTorqueRPM = a[0];
			}
		}
	}

	/** A car races while none of its mounted parts is wrecked. */
	boolean CanRace()
	{
		for (int i = 0; i < m_aPartsSlots.size(); i++)
			if (GetPartDamagePercent((ICarPart) m_aPartsSlots.get(i)) >= 1.0f)
				return false;
		return true;
	}

	/** The car this player drives in the network game. */
	static CarInfo s_cCurrentCarInfoInNetGame = null;

	static CarInfo GetCurrentCarInfoInNetGame() { return s_cCurrentCarInfoInNetGame; }

	/** The network game's car: a copy of the logic's car with its default parts. */
	static CarInfo SetCurrentCarInfoInNetGame(CarInfo cPattern)
	{
		try
		{
			s_cCurrentCarInfoInNetGame = (CarInfo) cPattern.clone();
		}
		catch (CloneNotSupportedException e) {}
		s_cCurrentCarInfoInNetGame.InstallDefaultParts();
		return s_cCurrentCarInfoInNetGame;
	}

	/** A copy is a car of its own, with a unique code and copies of the mounted parts. */
	public Object clone() throws CloneNotSupportedException
	{
		CarInfo cCar = (CarInfo) super.clone();
		cCar.m_nUniqueCarCode = sm_nNextUniqueCarCode++;
		cCar.m_aPartsSlots = new ArrayList();
		cCar.m_aGlass = new ArrayList();
		cCar.m_aLights = new ArrayList();
		ArrayList aParts = GetPartsWithLights();
		for (int i = 0; i < aParts.size(); i++)
			cCar.InstallPart((ICarPart) ((ICarPart) aParts.get(i)).clone());
		return cCar;
	}

	/**
	 * Mounts the part: a window or a light joins the others, any other part takes its slot.
	 * Returns the part that it takes the place of, or null; the player keeps that part.
	 */
	ICarPart InstallPart(ICarPart cPart)
	{
		if (cPart instanceof Glass)
			m_aGlass.add(cPart);
		else if ("Light".equals(cPart.GetInstallSlot()))
			m_aLights.add(cPart);
		else
		{
			ICarPart cOld = null;
			for (int i = 0; i < m_aPartsSlots.size(); i++)
				if (((ICarPart) m_aPartsSlots.get(i)).GetInstallSlot().equals(cPart.GetInstallSlot()))
					cOld = (ICarPart) m_aPartsSlots.get(i);
			m_aPartsSlots.remove(cOld);
			m_aPartsSlots.add(cPart);
			if (cOld != null && RallyGame.ms_CurrentPlayer != null)
				RallyGame.ms_CurrentPlayer.m_Garage.KeepPart(cOld, this);
			return cOld;
		}
		return null;
	}

	ArrayList GetMountedPartsList() { return m_aPartsSlots; }

	/** The slots' parts and the windows. */
	ArrayList GetAllPartsList()
	{
		ArrayList a = new ArrayList(m_aPartsSlots);
		a.addAll(m_aGlass);
		return a;
	}

	ArrayList GetPartsWithLights()
	{
		ArrayList a = GetAllPartsList();
		a.addAll(m_aLights);
		return a;
	}

	boolean IsPartMounted(ICarPart cPart) { return GetPartsWithLights().contains(cPart); }
	boolean IsPartMounted(String sID) { return GetPartMounted(sID) != null; }

	ICarPart GetPartMounted(String sID)
	{
		ArrayList aParts = GetPartsWithLights();
		for (int i = 0; i < aParts.size(); i++)
			if (((ICarPart) aParts.get(i)).GetID().equals(sID))
				return (ICarPart) aParts.get(i);
		return null;
	}

	/** A part in the same slot that costs more is better. */
	boolean IsBetterPartMounted(ICarPart cPart)
	{
		for (int i = 0; i < m_aPartsSlots.size(); i++)
		{
			ICarPart c = (ICarPart) m_aPartsSlots.get(i);
			if (c.GetInstallSlot().equals(cPart.GetInstallSlot()) && c.GetBuyPrice() > cPart.GetBuyPrice())
				return true;
		}
		return false;
	}

	/** The parts of the repair group; "" is every group. */
	java.util.Vector GetPartsOfRepairGroup(String sGroup)
	{
		java.util.Vector v = new java.util.Vector();
		ArrayList aParts = GetPartsWithLights();
		for (int i = 0; i < aParts.size(); i++)
		{
			ICarPart c = (ICarPart) aParts.get(i);
			if (sGroup.isEmpty() || sGroup.equalsIgnoreCase(c.GetRepairGroup()))
				v.addElement(c);
		}
		return v;
	}

	/** The part's damage, 0 to 1; a part that stands for its group (Body, Electrics) has its group's. */
	float GetPartDamagePercent(ICarPart cPart)
	{
		if (cPart instanceof CarPartMultiple)
			return ((CarPartMultiple) cPart).GetDamagePercent(this);
		return cPart.GetDamagePercent();
	}

	/** The mean damage of the group's parts, 0 to 1. */
	float GetRepairGroupDamagePercent(String sGroup)
	{
		java.util.Vector v = GetPartsOfRepairGroup(sGroup);
		float fDamage = 0.0f;
		for (int i = 0; i < v.size(); i++)
			fDamage += GetPartDamagePercent((ICarPart) v.get(i));
		return v.isEmpty() ? 0.0f : fDamage / v.size();
	}

	/** What repairing the group's parts costs, each priced as the repair charges it. */
	int GetRepairGroupRepairPrice(String sGroup)
	{
		java.util.Vector v = GetPartsOfRepairGroup(sGroup);
		int nPrice = 0;
		for (int i = 0; i < v.size(); i++)
		{
			ICarPart cPart = (ICarPart) v.get(i);
			if (cPart instanceof CarPartMultiple)
				nPrice += ((CarPartMultiple) cPart).GetRepairPrice(this);
			else
				nPrice += cPart.GetRepairPrice();
		}
		return nPrice;
	}

	/** Mounts copies of the car's default parts from the active logic's catalogue. */
	void InstallDefaultParts()
	{
		m_aPartsSlots.clear();
		m_aGlass.clear();
		m_aLights.clear();
		for (int i = 0; i < m_aDefaultParts.size(); i++)
		{
			String sID = (String) m_aDefaultParts.get(i);
			ICarPart cPart = RallyGame.GetGameLogic().FindPart(sID);
			if (cPart == null)
			{
				GameObject.CrashLogError("CarInfo " + m_sID + ": no part " + sID);
				continue;
			}
			try
			{
				InstallPart((ICarPart) cPart.clone());
			}
			catch (CloneNotSupportedException e) {}
		}
	}

	/** Status, unique code, then the mounted parts, each by its ID and its own chunk. */
	void SaveChunk(FileChunk cParentFC)
	{
		FileChunk cFC = GameObject.NewChunk(EXRSGChunks._CHK_CARINFO_2, cParentFC);
		cFC.SaveInt(m_nStatus);
		cFC.SaveInt(m_nUniqueCarCode);
		ArrayList aParts = GetPartsWithLights();
		cFC.SaveInt(aParts.size());
		for (int i = 0; i < aParts.size(); i++)
		{
			ICarPart cPart = (ICarPart) aParts.get(i);
			cFC.SaveString(cPart.GetID());
			((CarPart) cPart).SaveChunk(cFC);
		}
		cFC.delete();
	}

	void LoadChunk(FileChunk cParentFC)
	{
		FileChunk cFC = GameObject.LoadChunk(cParentFC);
		if (cFC.GetID() == EXRSGChunks._CHK_CARINFO_2)
		{
			m_nStatus = cFC.LoadInt();
			m_nUniqueCarCode = cFC.LoadInt();
			sm_nNextUniqueCarCode = Math.max(sm_nNextUniqueCarCode, m_nUniqueCarCode + 1);
			m_aPartsSlots.clear();
			m_aGlass.clear();
			m_aLights.clear();
			for (int n = cFC.LoadInt(); n > 0; n--)
			{
				CarPart cPart = GameLogic.LoadPart(cFC);
				if (cPart != null)
					InstallPart(cPart);
			}
		}
		cFC.delete();
	}
}
