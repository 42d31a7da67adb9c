// Stands in for the game engine's class UIListBox: a list whose items are buttons with the id
// ID_BUTTON, one of them selected. A change of the selection tells the UI (notify 3). An element
// that the view puts in the list is the template of its rows, which ListSetItemCount copies.
public class UIListBox extends UIControlObject
{
	int m_nSelection = -1;
	/** The player may drag the items to reorder them; the host has no dragging. */
	boolean m_bEnableDragAndDrop = false;
	UIWindow m_cTemplate = null;

	void Load(ParseKeyword cKey)
	{
		super.Load(cKey);
		if (!m_aChildren.isEmpty())
		{
			m_cTemplate = m_aChildren.get(0);
			m_cTemplate.Remove();
		}
	}

	/** The kind of button the list's items are. */
	UIButton NewItem() { return new UIButton(); }

	int AddItem(String sText, Object cData)
	{
		UIButton cItem = NewItem();
		cItem.m_sId = "ID_BUTTON";
		cItem.SetText(sText);
		cItem.m_cData = cData;
		AddChild(cItem);
		return m_aChildren.size() - 1;
	}

	int GetItemCount() { return m_aChildren.size(); }

	UIButton GetItem(int i) { return i >= 0 && i < m_aChildren.size() ? (UIButton) m_aChildren.get(i) : null; }

	void RemoveItem(int i)
	{
		if (i < 0 || i >= m_aChildren.size())
			return;
		m_aChildren.remove(i).m_cParent = null;
		if (m_nSelection >= m_aChildren.size() || m_nSelection == i)
			m_nSelection = -1;
		else if (m_nSelection > i)
			m_nSelection--;
	}

	void Clear()
	{
		while (!m_aChildren.isEmpty())
			RemoveItem(0);
	}

	int GetSelection() { return m_nSelection; }
	UIButton GetSelected() { return GetItem(m_nSelection); }

	void SetSelection(int i)
	{
		m_nSelection = i >= 0 && i < m_aChildren.size() ? i : -1;
		for (int n = 0; n < m_aChildren.size(); n++)
			m_aChildren.get(n).m_bChecked = n == m_nSelection;
		SendNotify(3);
	}

	void EnsureVisible(int i) {}

	/** Grows or cuts the list to nCount items, new ones copied from the template or the first. */
	static void ListSetItemCount(UIListBox cList, int nCount)
	{
		while (cList.GetItemCount() > nCount)
			cList.RemoveItem(cList.GetItemCount() - 1);
		while (cList.GetItemCount() < nCount)
		{
			if (cList.m_cTemplate != null)
				cList.AddChild(cList.m_cTemplate.Clone());
			else
			{
				int n = cList.AddItem("", null);
				if (n > 0)
					cList.GetItem(n).Copy(cList.GetItem(n), cList.GetItem(0));
			}
		}
	}
}
