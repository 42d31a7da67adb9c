import java.util.ArrayList;

/**
 * A car in the world, built from a CarInfo, with its engine and its own copies of the parts:
 * mounted, windows, and those knocked off.
 */
public class Car extends Vehicle
{
	CarInfo m_CarInfo;
	CarEngine m_Engine;
	ArrayList m_aInstalledParts = new ArrayList();
	ArrayList m_aGlass = new ArrayList();
	ArrayList m_aDetachedParts = new ArrayList();

	/** Takes the CarInfo's parts again, as they are now. */
	void UpdateMenuCarInfo(CarInfo cCarInfo)
	{
		m_CarInfo = cCarInfo;
		m_aInstalledParts = new ArrayList(cCarInfo.m_aPartsSlots);
		m_aInstalledParts.addAll(cCarInfo.m_aLights);
		m_aGlass = new ArrayList(cCarInfo.m_aGlass);
		m_aDetachedParts.clear();
	}

	void RepairPartByUniqueID(int nCode)
	{
		for (int i = 0; i < m_aInstalledParts.size(); i++)
			if (((ICarPart) m_aInstalledParts.get(i)).GetUniquePartCode() == nCode)
				((ICarPart) m_aInstalledParts.get(i)).Repair();
	}
}
