import java.util.ArrayList;

/**
 * A chat edit that keeps the texts sent before: up and down go through them, the latest first. It
 * takes the keyboard while it is open.
 */
public class UIEditWithHistory extends UIEdit
{
	public boolean m_bCanTab = true;
	ArrayList m_aHistory = new ArrayList();
	/** How far back the text shown is, 0 the latest; -1 before going back. */
	int m_nHistoryPos = -1;

	void SetHistory(ArrayList aHistory)
	{
		m_aHistory = aHistory;
		m_nHistoryPos = -1;
	}

	void OnKey(int nKey)
	{
		if ((nKey == 200 || nKey == 208) && !m_aHistory.isEmpty())
		{
			m_nHistoryPos = Math.max(0, Math.min(m_aHistory.size() - 1, m_nHistoryPos + (nKey == 200 ? 1 : -1)));
			SetText((String) m_aHistory.get(m_aHistory.size() - 1 - m_nHistoryPos));
		}
		else
			super.OnKey(nKey);
	}

	void CaptureKeyboard() { SetCheck(true); }
	void ClearCaptureKeyboard() { SetCheck(false); }
}
