/**
 * The base of the game's menus: the look flags of the view, the loading text, the yes/no dialog
 * that answers through OnYesFromDlg and OnNoFromDlg, and the menu music.
 */
public class RallyUserInterface extends UserInterface
{
	static boolean s_bMusicPlaying = false;

	public boolean m_bUseCoolSprites = false;
	public boolean m_bUseDigit = false;
	public boolean m_bUseMeter = false;

	UIStatic m_cLoadingText = null;
	/** The dialog while it is open. */
	YesNoDlg m_cYesNoDlg = null;
	YesNoDlg m_cDlg = null;

	void OnInit()
	{
		super.OnInit();
		m_cLoadingText = new UIStatic();
		m_cLoadingText.m_sId = "ID_LOADING_TEXT";
		AddChild(m_cLoadingText);
		m_cLoadingText.Hide();
	}

	public void ShowLoadingText()
	{
		m_cLoadingText.Show();
	}

	void HideLoadingText()
	{
		m_cLoadingText.Hide();
	}

	/**
	 * Opens the dialog nID over this menu: Yes and No when bYesNo, else OK alone, with the
	 * focus on sFocus. Null labels keep the view's.
	 */
	void YesNoDialog(int nID, String sTitle, String sText, String sYes, String sNo, String sOK,
		boolean bYesNo, String sFocus)
	{
		if (m_cDlg == null)
			m_cDlg = (YesNoDlg) CreateObject("YesNoDlg");
		m_cYesNoDlg = m_cDlg;
		m_cDlg.Open(this, nID, sTitle, sText, sYes, sNo, sOK, bYesNo, sFocus);
	}

	void OnYesFromDlg(int nID) {}
	void OnNoFromDlg(int nID) {}

	void TryPlayMusic() { s_bMusicPlaying = true; }
	void TryStopMusic() { s_bMusicPlaying = false; }
}
