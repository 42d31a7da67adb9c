/** A part made of the car's other parts of its repair group: it is priced and repaired with them. */
public class CarPartMultiple extends CarPart
{
	/** The part's own repair price and those of the car's parts in its repair group. */
	int GetRepairPrice(CarInfo cCarInfo)
	{
		int nPrice = GetRepairPrice();
		for (ICarPart cPart : cCarInfo.m_aMountedParts)
			if (cPart != this && InGroup(cPart))
				nPrice += cPart.GetRepairPrice();
		return nPrice;
	}

	void Repair(CarInfo cCarInfo)
	{
		for (ICarPart cPart : cCarInfo.m_aMountedParts)
			if (cPart != this && InGroup(cPart))
				cPart.Repair();
		Repair();
	}

	boolean InGroup(ICarPart cPart)
	{
		return cPart instanceof CarPart && m_sRepairGroup != null
			&& m_sRepairGroup.equalsIgnoreCase(((CarPart) cPart).m_sRepairGroup);
	}
}
