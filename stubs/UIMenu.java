// Stands in for the game engine's class UIMenu: a group of controls in which the focus moves.
public class UIMenu extends UIWindow
{
	/** Moves the focus to the next control of the menu that is visible and enabled. */
	void OnFocusSelectorDown()
	{
		java.util.ArrayList<UIWindow> aControls = new java.util.ArrayList<>();
		for (UIWindow c : m_aChildren)
			if (c instanceof UIControlObject && c.m_bVisible && !c.m_bDisabled)
				aControls.add(c);
		if (aControls.isEmpty())
			return;
		int nFocus = -1;
		for (int i = 0; i < aControls.size(); i++)
			if (aControls.get(i).m_bFocus)
				nFocus = i;
		for (UIWindow c : aControls)
			c.SetFocus(false);
		aControls.get((nFocus + 1) % aControls.size()).SetFocus(true);
	}
}
