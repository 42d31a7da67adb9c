import java.util.ArrayList;

/** A car in the world, with its own copies of the parts mounted in it. */
public class Car extends GameObject
{
	ArrayList<ICarPart> m_aInstalledParts = new ArrayList<>();

	void RepairPartByUniqueID(int nCode)
	{
		for (ICarPart cPart : m_aInstalledParts)
			if (cPart.GetUniquePartCode() == nCode)
				cPart.Repair();
	}
}
