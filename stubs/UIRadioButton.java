// Stands in for the game engine's class UIRadioButton: a button of a UIRadioGroup; checking one
// unchecks the others of the group, and the group tells the UI (notify 0).
public class UIRadioButton extends UIButton
{
	void SetCheckNoNotify(boolean b)
	{
		if (b && m_cParent != null)
			for (UIWindow c : m_cParent.m_aChildren)
				if (c instanceof UIRadioButton)
					c.m_bChecked = false;
		m_bChecked = b;
	}

	void SetCheck(boolean b)
	{
		SetCheckNoNotify(b);
		if (b && m_cParent instanceof UIRadioGroup)
			m_cParent.SendNotify(0);
	}

	void OnClick()
	{
		SetCheck(true);
		super.OnClick();
	}
}
