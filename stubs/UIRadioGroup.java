// Stands in for the game engine's class UIRadioGroup: it holds radio buttons, one checked.
public class UIRadioGroup extends UIWindow
{
	void SetFocusOnCheckedButton()
	{
		for (UIWindow c : m_aChildren)
			c.SetFocus(c.m_bChecked);
	}
}
