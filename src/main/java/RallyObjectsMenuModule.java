/** The menus' module with the objects the menus share: the 3D car. */
public class RallyObjectsMenuModule extends Module
{
	MenuCar3D m_cMenuCar3D = null;

	void OnCreate()
	{
		super.OnCreate();
		m_cMenuCar3D = (MenuCar3D) CreateObject("MenuCar3D");
	}

	void ShowCar() { m_cMenuCar3D.m_bVisible = true; }
	void HideCar() { m_cMenuCar3D.m_bVisible = false; }
}
