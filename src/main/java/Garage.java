import java.util.Vector;

/**
 * What a player owns in a game mode: cars, one of them active, and the parts bought, each for a
 * car or for none, mounted in it or not.
 */
public class Garage
{
	Vector m_vCars = new Vector();
	Vector m_vParts = new Vector();
	int m_iActiveCar = -1;

	void Init()
	{
		m_vCars.clear();
		m_vParts.clear();
		m_iActiveCar = -1;
	}

	Vector GetCarsList() { return m_vCars; }

	void AddCar(CarInfo cCar) { m_vCars.addElement(cCar); }
	void GiveCar(CarInfo cCar) { AddCar(cCar); }

	/** A bought car becomes the active one. */
	void BuyCar(CarInfo cCar)
	{
		AddCar(cCar);
		m_iActiveCar = m_vCars.size() - 1;
	}

	/**
	 * Takes the car out of the garage; returns what it sells for, -1 if it is not here. When the
	 * active car is sold, the one before it becomes active, or the first, or none.
	 */
	int SellCar(CarInfo cCar)
	{
		int nIndex = m_vCars.indexOf(cCar);
		if (nIndex == -1)
			return -1;
		CarInfo cActive = GetActiveCar();
		m_vCars.removeElementAt(nIndex);
		if (cActive != cCar)
			m_iActiveCar = m_vCars.indexOf(cActive);
		else
			m_iActiveCar = m_vCars.isEmpty() ? -1 : Math.max(0, nIndex - 1);
		return cCar.CalculateSellPrice();
	}

	/** A bought part is kept for the car given; it is mounted apart. */
	void BuyPart(ICarPart cPart, CarInfo cCar)
	{
		((CarPart) cPart).m_nCarCode = cCar == null ? -1 : cCar.m_nUniqueCarCode;
		m_vParts.addElement(cPart);
	}

	/** A part taken out of a car of the garage stays the player's, kept for that car. */
	void KeepPart(ICarPart cPart, CarInfo cCar)
	{
		if (m_vCars.contains(cCar) && !m_vParts.contains(cPart))
			BuyPart(cPart, cCar);
	}

	int GetPartsCount() { return m_vParts.size(); }

	void RemovePart(ICarPart cPart) { m_vParts.removeElement(cPart); }

	/** The owned part with the id kept for the car with the code, or null. */
	ICarPart FindPart(String sID, int nCarCode)
	{
		for (int i = 0; i < m_vParts.size(); i++)
		{
			CarPart cPart = (CarPart) m_vParts.elementAt(i);
			if (cPart.GetID().equals(sID) && cPart.m_nCarCode == nCarCode)
				return cPart;
		}
		return null;
	}

	/** The active car gets a set of each of the logic's tyres that it hasn't one of. */
	void GiveAllTyresForActiveCar()
	{
		Vector vParts = RallyGame.GetGameLogic().GetPartsList();
		for (int i = 0; i < vParts.size(); i++)
			if (vParts.get(i) instanceof Tyres && !IsSamePartOwned((ICarPart) vParts.get(i), GetActiveCar()))
			{
				try
				{
					BuyPart((ICarPart) ((ICarPart) vParts.get(i)).clone(), GetActiveCar());
				}
				catch (CloneNotSupportedException e) {}
			}
	}

	/** The car's parts of the category, the mounted ones and those kept for it, cheapest first. */
	Vector GetPartsListSorted(String sCategory, CarInfo cCar)
	{
		Vector vParts = new Vector();
		if (cCar != null)
			vParts.addAll(cCar.GetPartsWithLights());
		for (int i = 0; i < m_vParts.size(); i++)
		{
			CarPart cPart = (CarPart) m_vParts.elementAt(i);
			if (!vParts.contains(cPart) && (cCar == null || cPart.m_nCarCode == -1 || cPart.m_nCarCode == cCar.m_nUniqueCarCode))
				vParts.addElement(cPart);
		}
		for (int i = vParts.size() - 1; i >= 0; i--)
			if (!((CarPart) vParts.elementAt(i)).m_sCategory.equals(sCategory))
				vParts.removeElementAt(i);
		CarPart.SortByPrice(vParts);
		return vParts;
	}

	/** The car has a part of this kind, mounted or kept for it. */
	boolean IsSamePartOwned(ICarPart cPart, CarInfo cCar)
	{
		Vector vParts = GetPartsListSorted(((CarPart) cPart).m_sCategory, cCar);
		for (int i = 0; i < vParts.size(); i++)
			if (((ICarPart) vParts.elementAt(i)).GetID().equals(cPart.GetID()))
				return true;
		return false;
	}

	/** A part is bought for a car, once, but for tyres, of which a car keeps several sets. */
	boolean CanBuyPart(ICarPart cPart, CarInfo cCar)
	{
		return cCar != null && (cPart instanceof Tyres || !IsSamePartOwned(cPart, cCar));
	}

	/** An owned part can be mounted in the active car when it is not mounted there already. */
	boolean CanPartBeMountedInActiveCar(ICarPart cPart)
	{
		return GetActiveCar() != null && !GetActiveCar().IsPartMounted(cPart);
	}

	/** Takes the part out of the store; returns what it sells for, -1 if it is not there. */
	int SellPart(ICarPart cPart)
	{
		if (!m_vParts.removeElement(cPart))
			return -1;
		return ((CarPart) cPart).m_iSellPrice;
	}

	CarInfo GetActiveCar()
	{
		return m_iActiveCar >= 0 && m_iActiveCar < m_vCars.size() ? (CarInfo) m_vCars.elementAt(m_iActiveCar) : null;
	}

	int GetActiveCarIndex() { return m_iActiveCar; }

	void SetActiveCar(int nIndex)
	{
		if (nIndex >= -1 && nIndex < m_vCars.size())
			m_iActiveCar = nIndex;
	}

	void SetActiveCar(CarInfo cCar)
	{
		SetActiveCar(m_vCars.indexOf(cCar));
	}

	/** The active car, the cars by ID with their chunks, then the owned parts the same way. */
	void SaveChunk(FileChunk cParentFC)
	{
		FileChunk cFC = GameObject.NewChunk(EXRSGChunks._CHK_GARAGE, cParentFC);
		cFC.SaveInt(m_iActiveCar);
		cFC.SaveInt(m_vCars.size());
		for (int i = 0; i < m_vCars.size(); i++)
		{
			CarInfo cCar = (CarInfo) m_vCars.elementAt(i);
			cFC.SaveString(cCar.GetID());
			cCar.SaveChunk(cFC);
		}
		cFC.SaveInt(m_vParts.size());
		for (int i = 0; i < m_vParts.size(); i++)
		{
			CarPart cPart = (CarPart) m_vParts.elementAt(i);
			cFC.SaveString(cPart.GetID());
			cPart.SaveChunk(cFC);
		}
		cFC.delete();
	}

	/** The part as mounted in one of the cars, so that it stays one part; else the part itself. */
	CarPart Mounted(CarPart cPart)
	{
		for (int i = 0; i < m_vCars.size(); i++)
		{
			java.util.ArrayList aParts = ((CarInfo) m_vCars.elementAt(i)).GetPartsWithLights();
			for (int j = 0; j < aParts.size(); j++)
				if (((ICarPart) aParts.get(j)).GetUniquePartCode() == cPart.GetUniquePartCode())
					return (CarPart) aParts.get(j);
		}
		return cPart;
	}

	/** Cars and parts come back as copies of the active logic's; unknown ones are left out. */
	void LoadChunk(FileChunk cParentFC)
	{
		FileChunk cFC = GameObject.LoadChunk(cParentFC);
		if (cFC.GetID() == EXRSGChunks._CHK_GARAGE)
		{
			Init();
			int nActive = cFC.LoadInt();
			for (int n = cFC.LoadInt(); n > 0; n--)
			{
				String sID = cFC.LoadString();
				CarInfo cFound = RallyGame.GetGameLogic().FindCar(sID);
				CarInfo cCar = new CarInfo();
				try
				{
					if (cFound != null)
						cCar = (CarInfo) cFound.clone();
				}
				catch (CloneNotSupportedException e) {}
				cCar.LoadChunk(cFC);
				if (cFound != null)
					m_vCars.addElement(cCar);
				else
					GameObject.CrashLogError("Garage: no car " + sID);
			}
			for (int n = cFC.LoadInt(); n > 0; n--)
			{
				CarPart cPart = GameLogic.LoadPart(cFC);
				if (cPart != null)
					m_vParts.addElement(Mounted(cPart));
			}
			SetActiveCar(nActive < m_vCars.size() ? nActive : -1);
		}
		cFC.delete();
	}
}
