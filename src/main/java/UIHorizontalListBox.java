/**
 * The menus' row of icon buttons. Scrolling moves the selection a step and clicks the item it
 * comes to, as the menu's own list buttons do.
 */
public class UIHorizontalListBox extends UIListBox
{
	RallyUserInterface m_cRallyMenu = null;

	UIButton NewItem() { return new UIButtonWithBackground(); }

	void SetRallyMenu(RallyUserInterface cMenu) { m_cRallyMenu = cMenu; }

	void ClearSelection() { SetSelection(-1); }

	void SetSelectionNoSmooth(int n) { SetSelection(n); }

	void OnScrollUp() { Scroll(-1); }
	void OnScrollDown() { Scroll(1); }

	void Scroll(int nStep)
	{
		int n = GetSelection() + nStep;
		if (n < 0 || n >= GetItemCount())
			return;
		SetSelection(n);
		GetItem(n).SendCommand(0);
	}
}
