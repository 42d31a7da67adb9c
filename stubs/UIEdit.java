// Stands in for the game engine's class UIEdit: a text edit. Typed characters outside
// m_sAllowedChars, or past m_nMaxChar, are refused; a change tells the UI (notify 4).
public class UIEdit extends UIStatic
{
	public String m_sEditText = "";
	public String m_sAllowedChars = null;
	public int m_nMaxChar = -1;

	static UIEdit s_cActive = null;

	void SetText(String s)
	{
		m_sEditText = s == null ? "" : s;
		m_sText = m_sEditText;
	}

	String GetText() { return m_sEditText; }

	void ClearTexts() { SetText(""); }

	/** A checked edit is the one that takes the keys; the edit that took them before stops. */
	void SetCheck(boolean b)
	{
		if (b && s_cActive != null && s_cActive != this)
			s_cActive.SetCheck(false);
		super.SetCheck(b);
		if (GetRoot() instanceof UserInterface)
			((UserInterface) GetRoot()).m_bEditState = b;
		if (b)
			s_cActive = this;
		else if (s_cActive == this)
			s_cActive = null;
	}

	/** A key while the edit takes the keys: Enter and Esc end the typing (commands 3 and 4). */
	void OnKey(int nKey)
	{
		if (nKey == 28 || nKey == 156)
			SendCommand(3);
		else if (nKey == 1)
			SendCommand(4);
	}

	/** Types the characters that the edit takes, then tells the UI. */
	void Type(String s)
	{
		StringBuilder sb = new StringBuilder(m_sEditText);
		for (char c : s.toCharArray())
			if ((m_sAllowedChars == null || m_sAllowedChars.indexOf(c) >= 0)
					&& (m_nMaxChar < 0 || sb.length() < m_nMaxChar))
				sb.append(c);
		SetText(sb.toString());
		SendNotify(4);
	}
}
