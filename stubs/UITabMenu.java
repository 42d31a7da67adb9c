// Stands in for the game engine's class UITabMenu: tabs, one of them checked.
public class UITabMenu extends UIWindow
{
	String GetCheckedID()
	{
		for (UIWindow c : m_aChildren)
			if (c.m_bChecked)
				return c.m_sId;
		return "";
	}
}
