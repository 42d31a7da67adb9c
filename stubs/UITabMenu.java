// Stands in for the game engine's class UITabMenu: tabs, one of them checked. The window inside a
// tab is its page, shown while the tab is checked.
public class UITabMenu extends UIWindow
{
	String GetCheckedID()
	{
		for (UIWindow c : m_aChildren)
			if (c.m_bChecked)
				return c.m_sId;
		return "";
	}

	void ShowPages()
	{
		for (UIWindow cTab : m_aChildren)
			for (UIWindow cPage : cTab.m_aChildren)
				cPage.SetVisible(cTab.m_bChecked);
	}

	void OnInit() { ShowPages(); }

	/** A tab clicked shows its page before the screen hears of it. */
	void OnUICommand(UIWindow cSender, int nCommand)
	{
		ShowPages();
		super.OnUICommand(cSender, nCommand);
	}
}
