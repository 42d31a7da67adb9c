/** The dialog of RallyUserInterface.YesNoDialog: it answers its menu and closes. */
public class YesNoDlg extends RallyUserInterface
{
	RallyUserInterface m_cOwner;
	int m_nID;

	YesNoDlg()
	{
		m_sFile = "data\\menu\\scr\\YesNoDlg.scr";
	}

	/**
	 * When bYesNo is true, the yes and no buttons show and OK hides; when false, the reverse. A
	 * null label keeps the button's text from the screen file. Focus goes to the element named by
	 * sFocus, if there is one.
	 */
	void Open(RallyUserInterface cOwner, int nID, String sTitle, String sText, String sYes, String sNo,
		String sOK, boolean bYesNo, String sFocus)
	{
		m_cOwner = cOwner;
		m_nID = nID;
		((UIStatic) GetElem("ID_TITLE")).SetText(sTitle);
		((UIStatic) GetElem("ID_TEXT")).SetText(sText);
		SetLabel("ID_YES", sYes, bYesNo);
		SetLabel("ID_NO", sNo, bYesNo);
		SetLabel("ID_OK", sOK, !bYesNo);
		Show();
		UIWindow cFocus = GetElem(sFocus);
		if (cFocus != null)
			cFocus.SetFocus(true);
	}

	void SetLabel(String sId, String sLabel, boolean bVisible)
	{
		UIButton cButton = (UIButton) GetElem(sId);
		cButton.SetVisible(bVisible);
		// Clears any focus the button kept from an earlier opening of the dialog.
		cButton.SetFocus(false);
		if (sLabel != null)
			cButton.SetText(sLabel);
	}

	void OnUICommand(UIWindow cSender, int nCommand)
	{
		// Only clicks (command 0) answer; Escape answers no through OnKeyEscape.
		if (nCommand != 0)
			return;
		if (cSender.m_sId.equals("ID_NO"))
			Answer(false);
		else if (cSender.m_sId.equals("ID_YES") || cSender.m_sId.equals("ID_OK"))
			Answer(true);
	}

	void OnKeyEscape()
	{
		Answer(false);
	}

	void Answer(boolean bYes)
	{
		Hide();
		// The owner's reference is cleared before its callback, so a dialog the owner opens from
		// the callback is not wiped afterwards.
		m_cOwner.m_cYesNoDlg = null;
		if (bYes)
			m_cOwner.OnYesFromDlg(m_nID);
		else
			m_cOwner.OnNoFromDlg(m_nID);
	}
}
