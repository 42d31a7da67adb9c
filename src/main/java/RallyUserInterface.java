/**
 * The base of the game's menus: the look flags of the view, the loading text, the yes/no dialog
 * that answers through OnYesFromDlg and OnNoFromDlg, the menu music, the vis scripts and the
 * player's cash.
 */
public class RallyUserInterface extends UserInterface
{
	static boolean s_bMusicPlaying = false;

	public boolean m_bUseCoolSprites = false;
	public boolean m_bUseDigit = false;
	public boolean m_bUseMeter = false;
	public boolean m_bUseSpark = false;
	public boolean m_bSpritesDarker = false;
	public boolean m_bShowTexts = false;
	/** The menu shows the 3D car. */
	public boolean m_bCanShowCar = false;
	public boolean m_bShowBackground = true;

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

	/** The menu's open dialog hides with it, and answers nothing after. */
	void Hide()
	{
		if (m_cYesNoDlg != null)
			m_cYesNoDlg.Hide();
		m_cYesNoDlg = null;
		super.Hide();
	}

	void OnYesFromDlg(int nID) {}
	void OnNoFromDlg(int nID) {}

	void ThisIsDemoDlg()
	{
		YesNoDialog(-1, "&&DemoTitle&&", "&&DemoText&&", null, null, null, false, "ID_OK");
	}

	/** Called when the 3D car that this menu asked for has loaded. */
	void OnLoadMeshEnd() {}

	/**
	 * Runs a vis script: each SetText("ID", "text") gives the element its text, with each
	 * {expression} in it replaced by the expression's value; Show("ID") and Hide("ID") show and
	 * hide the element.
	 */
	void ProcessVisScript(String sPath)
	{
		ParseKeyword cRoot = GameObject.ParseFile(sPath);
		if (cRoot == null)
			GameObject.CrashLogError("no vis script " + sPath);
		for (ParseKeyword k = cRoot; k != null; k = k.GetNext())
		{
			UIWindow cElem = k.Equals("SetText") ? GetElem(k.GetSParam(0)) : null;
			if (cElem instanceof UIStatic)
				((UIStatic) cElem).SetText(Fill(k.GetSParam(1)));
			if (k.Equals("Show") || k.Equals("Hide"))
				GetElem(k.GetSParam(0)).SetVisible(k.Equals("Show"));
		}
	}

	static String Fill(String sText)
	{
		StringBuffer sb = new StringBuffer();
		int nEnd = 0;
		for (int nStart = sText.indexOf('{'); nStart >= 0; nStart = sText.indexOf('{', nEnd))
		{
			sb.append(sText, nEnd, nStart);
			nEnd = sText.indexOf('}', nStart) + 1;
			if (nEnd == 0)
				return sb.append(sText.substring(nStart)).toString();
			sb.append(GameObject.EvaluateExpressionGeneric(sText.substring(nStart + 1, nEnd - 1)).GetValueString());
		}
		return sb.append(sText.substring(nEnd)).toString();
	}

	Player GetCurrPlayer() { return RallyGame.ms_CurrentPlayer; }

	/** The colour of a damage, 0 to 1: from green through yellow to red. */
	static Vector GetDamageColor(float fDamage)
	{
		return new Vector(Math.min(1.0f, 2.0f * fDamage), Math.min(1.0f, 2.0f * (1.0f - fDamage)), 0.0f);
	}

	/** Shows the current player's cash in the menu's ID_CASH. */
	void UpdatePlayerCash()
	{
		UIWindow cCash = GetElem("ID_CASH");
		if (cCash instanceof UIStatic && RallyGame.ms_CurrentPlayer != null)
			((UIStatic) cCash).SetText(RallyGame.ms_CurrentPlayer.m_iCash + "&MenuCashPostfix&");
	}

	/** A menu with a title sets it as it is shown. */
	void UpdateTitleAndSubtitle() {}

	public void Show()
	{
		UpdateTitleAndSubtitle();
		super.Show();
	}

	static final Vector _LOCAL_COLOR = new Vector(1.0f, 0.85f, 0.2f);
	static final Vector _OTHER_COLOR = new Vector(1.0f, 1.0f, 1.0f);

	/** The colour of a row of results: the local driver's, or the others'. */
	Vector GetFontColor(boolean bLocal) { return bLocal ? _LOCAL_COLOR : _OTHER_COLOR; }

	/** As GetFontColor, dimmed for a row below the separator. */
	Vector GetFontColor(boolean bLocal, boolean bAbove)
	{
		Vector v = new Vector(GetFontColor(bLocal));
		if (!bAbove)
			v.Mul(0.6f);
		return v;
	}

	/** Starts the menu music; true when it was not playing. */
	boolean TryPlayMusic()
	{
		boolean bStarted = !s_bMusicPlaying;
		s_bMusicPlaying = true;
		return bStarted;
	}
	void TryStopMusic() { s_bMusicPlaying = false; }
}
