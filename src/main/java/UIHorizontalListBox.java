/**
 * The menus' row of icon buttons. Selecting another item, by the menu or by scrolling a step,
 * clicks it, so the menu hears of it as of the player's click.
 */
public class UIHorizontalListBox extends UIListBox
{
	RallyUserInterface m_cRallyMenu = null;

	UIButton NewItem() { return new UIButtonWithBackground(); }

	void SetRallyMenu(RallyUserInterface cMenu) { m_cRallyMenu = cMenu; }

	void ClearSelection() { SetSelection(-1); }

	void SetSelectionNoSmooth(int n) { SetSelection(n); }

	void SetSelection(int n)
	{
		int nOld = GetSelection();
		super.SetSelection(n);
		if (GetSelected() != null && GetSelection() != nOld)
			GetSelected().SendCommand(0);
	}

	void OnScrollUp() { Scroll(-1); }
	void OnScrollDown() { Scroll(1); }

	void Scroll(int nStep)
	{
		int n = GetSelection() + nStep;
		if (n >= 0 && n < GetItemCount())
			SetSelection(n);
	}
}
