/**
 * The car that the menus show in 3D: the menu that loads it gets OnLoadMeshEnd when its mesh has
 * loaded. Its place in a menu comes from the menu's ID_CAR3D key.
 */
public class MenuCar3D extends GameObject
{
	CarInMenu m_cMenuCar = null;
	RallyUserInterface m_cOwner = null;
	boolean m_bVisible = false;
	Vector m_vPosition = new Vector();

	void ParseCarParams(String sId, ParseKeyword cKey)
	{
		for (ParseKeyword k = cKey.GetChild(); k != null; k = k.GetNext())
			if (k.Equals("Pos"))
				m_vPosition = new Vector(k.GetFParam(0), k.GetFParam(1), k.GetFParam(2));
	}

	/** Shows cCar for cOwner; the car shown before is let go, and no car takes it away. */
	void ReloadMesh(CarInfo cCar, Object cUnused, RallyUserInterface cOwner)
	{
		m_cOwner = cOwner;
		if (m_cMenuCar != null)
			m_cMenuCar.delete();
		if (cCar == null)
		{
			m_cMenuCar = null;
			return;
		}
		m_cMenuCar = (CarInMenu) CreateObject("CarInMenu");
		m_cMenuCar.m_CarInfo = cCar;
		m_cMenuCar.LoadCarMesh();
		if (cOwner != null)
			cOwner.OnLoadMeshEnd();
	}
}
