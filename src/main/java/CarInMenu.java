/** The car shown in the menus: the mesh of a CarInfo, with its engine. */
public class CarInMenu extends Car
{
	MeshObject m_cMesh;

	/** Loads the car's mesh and skin through the engine. */
	void LoadCarMesh()
	{
		m_cMesh = (MeshObject) CreateObjectNoInit("MeshObject");
		m_cMesh.MeshName = m_CarInfo.m_sMesh;
		m_cMesh.SkinName = m_CarInfo.m_sSkinMenu;
		m_cMesh.InitObject();
		m_Engine = new CarEngine(m_CarInfo);
		UpdateMenuCarInfo(m_CarInfo);
	}

	/** Shows the CarInfo's parts on the car. */
	void InstallParts()
	{
		UpdateMenuCarInfo(m_CarInfo);
	}

	/** Shows the part on the car. */
	void InstallPart(ICarPart cPart)
	{
		UpdateMenuCarInfo(m_CarInfo);
	}
}
