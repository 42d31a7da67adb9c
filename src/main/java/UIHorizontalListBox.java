/**
 * The menus' row of icon buttons. Selecting another item, by the menu or by scrolling a step,
 * clicks it, so the menu hears of it as of the player's click; so does a selection whose place
 * now holds another item on a list that is shown, as after a removal (a hidden menu sets up its
 * lists as it shows them).
 */
public class UIHorizontalListBox extends UIListBox
{
	RallyUserInterface m_cRallyMenu = null;
	/** The data of the item selected by the last selection. */
	Object m_cSelectedData = null;

	UIButton NewItem() { return new UIButtonWithBackground(); }

	void SetRallyMenu(RallyUserInterface cMenu) { m_cRallyMenu = cMenu; }

	void ClearSelection() { SetSelection(-1); }

	void SetSelectionNoSmooth(int n) { SetSelection(n); }

	void SetSelection(int n)
	{
		int nOld = GetSelection();
		Object cOldData = m_cSelectedData;
		super.SetSelection(n);
		m_cSelectedData = GetSelected() != null ? GetSelected().GetData() : null;
		if (GetSelected() != null && (GetSelection() != nOld || m_cSelectedData != cOldData && IsActuallyVisible()))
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
