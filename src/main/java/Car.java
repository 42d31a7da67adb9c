import java.util.ArrayList;

/** A car in the world, built from a CarInfo, with its engine and its own copies of the parts. */
public class Car extends GameObject
{
	CarInfo m_CarInfo;
	CarEngine m_Engine;
	ArrayList<ICarPart> m_aInstalledParts = new ArrayList<>();

	void RepairPartByUniqueID(int nCode)
	{
		for (ICarPart cPart : m_aInstalledParts)
			if (cPart.GetUniquePartCode() == nCode)
				cPart.Repair();
	}
}
