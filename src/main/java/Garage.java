import java.util.Vector;

/** What a player owns in a game mode: cars, one of them active, and parts not mounted in a car. */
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

	/** A bought part goes into the car given, or into the garage's store. */
	void BuyPart(ICarPart cPart, CarInfo cCar)
	{
		if (cCar != null)
			cCar.InstallPart(cPart);
		else
			m_vParts.addElement(cPart);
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

	/** The active car, the cars by ID with their chunks, then the stored parts the same way. */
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
					m_vParts.addElement(cPart);
			}
			SetActiveCar(nActive < m_vCars.size() ? nActive : -1);
		}
		cFC.delete();
	}
}
