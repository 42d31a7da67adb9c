/*
 * Runs the player-profile screen, where the user picks, creates or deletes a profile, each stored
 * as a directory under the profiles folder. Show and UpdateProfilesList rebuild the list from disk
 * and reselect the profile recorded in profiles.scr. OnUICommand maps clicked element ids to
 * handlers, and confirmations go through numbered Yes/No dialogs that OnYesFromDlg dispatches.
 * OnOK loads the chosen profile, makes it the current player and records its name back to
 * profiles.scr. ChangingProfile must be called before showing the screen to switch it into change
 * mode, which OnCreate clears.
 */
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Vector;

public class MenuChoosePlayer extends RallyUserInterface {

	/**
	 * Passed to the name edit as its character limit in OnInit.
	 */
	final static int _MAX_PLAYER_NAME_LENGTH = 12;		// Makximalna mozna dlzka mena
	final static String	_PROFILES_DIR = "data/profiles/";
	final static String	_PROFILES_SCR = "profiles.scr";

	UIListBox m_cList = null;
	UIEdit m_cEdit = null;

	/**
	 * Letters, digits, space and a few brackets and signs; the set has no '/', '\\' or '.', so a
	 * typed name cannot add path separators to the profile directory path.
	 */
	final static String _ALLOWED_CHARS	= "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ,;[] {}()=-_0123456789";

	final static String	CHOOSE_PLAYER_NAME_OK = "ID_NAME_OK";
	final static String	CHOOSE_PLAYER_NAME_CANCEL = "ID_NAME_CANCEL";
	final static String	CHOOSE_PLAYER_REALISM = "ID_REALISM_LEVEL";
	final static String	CHOOSE_PLAYER_LEFT = "ID_BTN_LEFT";
	final static String	CHOOSE_PLAYER_RIGHT = "ID_BTN_RIGHT";

	/**
	 * Internal command ids that OnUICommand derives from the sender's element id before
	 * dispatching in its switch.
	 */
	final static int CHOOSE_PLAYER_NAME_OK_ID = 1234;
	final static int CHOOSE_PLAYER_NAME_CANCEL_ID = 1235;
	final static int CHOOSE_PLAYER_REALISM_LEVEL_ID = 1236;
	final static int ID_EXIT			= 1246;


	/**
	 * Yes/No dialog id for restoring the default player; DLG_RESTORE_DEFAULT + 1 (31) is the
	 * delete confirmation and 0 is the quit question, all routed by OnYesFromDlg.
	 */
	final static int DLG_RESTORE_DEFAULT = 30;

	UIWindow m_cEditWnd = null;
	/**
	 * Name of the profile active when the screen opened or last confirmed; OnOK compares against
	 * it to decide whether game logic must be reloaded.
	 */
	String m_sCurrentProfileName = null;
	/**
	 * Name read from profiles.scr by ReadProfileScript, used only to reselect that entry when the
	 * list is rebuilt.
	 */
	String m_sPrevProfileName = null;
	UIStatic m_cInfo = null;
	UIStatic m_cInfo2 = null;

	UIOptionsControlSelect m_cRealismLevel = null;

	UIButton m_cNameOK = null;

	/**
	 * True only after ChangingProfile; it turns Escape into Cancel instead of the quit dialog and
	 * makes a profile switch reload game logic.
	 */
	boolean m_bChangingProfile = false;

	public float f1;
	public float f2;
	public int i1;
	public int i2;
	public String s1;
	public String s2;

	MenuChoosePlayer()
	{
		super();
		m_sFile = "data\\menu\\scr\\ChoosePlayer.scr";
	}

	public void OnCreate()
	{
		super.OnCreate();
		m_bChangingProfile = false;
	}

	public void Show()
	{
		super.Show();
		// Nothing below can run before OnInit has fetched the list, edit and info elements.
		if (!m_bInited)
		{
			return;
		}

		((UIStatic) GetElem("ID_TITLE")).SetText("&MenuChoosePlayerTitle&");

		RallyMainMenuModule cModule = (RallyMainMenuModule) GetModule();
		cModule.GetUI(0);
		UpdateProfilesList();
		UpdateProfileInfo();

		TryPlayMusic();
	}

	public void Hide()
	{
		if (m_cEditWnd != null && m_cEditWnd.IsVisible())
		{
			HideEditWnd();
		}
		super.Hide();
	}

	void ForcePlayer(String sPlayer)
	{
	}


	void OnKeyPressed(int nKey, char cChar)
	{
		// Ctrl+Space restores the default player in the E3 demo
		if (RallyGame.s_bE3Demo &&
			IsActuallyVisible() && GetKeyState(29) && nKey == 57)
		{
			YesNoDialog(DLG_RESTORE_DEFAULT, "&MenuChoosePlayerRestoreDefault&",
				"&MenuChoosePlayerRestoreDefaultQuestion&", null, null, null, true, "ID_NO");
		}

		// When the realism selector has focus, this key moves focus down inside the name window,
		// deferred to frame end.
		if ((nKey == 28 || nKey == 156) && m_cRealismLevel.m_bFocus)
		{
			UIMenu cMenu = (UIMenu) GetElem("ID_EDIT_BKG");
			if (cMenu != null)
			{
				cMenu.CallOnFrameEnd("OnFocusSelectorDown");
			}
		}

		// Navigation and enter keys are swallowed while the name window is open
		if ((nKey == m_nFocusSelectorDown || nKey == m_nFocusAddSelectorUp ||
			nKey == m_nFocusAddSelectorDown || nKey == m_nFocusSelectorUp ||
			nKey == 28 || nKey == 156) && m_cEditWnd.IsVisible())
		{
			return;
		}
		super.OnKeyPressed(nKey, cChar);
	}

	/**
	 * Replaces the "Player" profile with a fresh copy of the default profile, then rebuilds the
	 * list and selects it case-insensitively; if it is not found the selection becomes -1.
	 */
	void RestoreDefaultPlayer()
	{
		Tools.DeleteDir(_PROFILES_DIR + "Player");
		Tools.CopyDir("Data/DefProfile/player", _PROFILES_DIR + "Player");
		UpdateProfilesList();
		m_cList.SetSelection(FindNameInList("Player"));
	}

	public void OnInit()
	{
		super.OnInit();

        // The returned profiler slot is kept for TestGame, which times LoadGameModes with it.
        _LOGIC_LOAD = GameObject.ProfileAdd("test", "LOGIC");
		GameObject.ProfileAdd("test", "LoadLogic");


		m_bUseCoolSprites = true;
		m_bUseDigit = true;
		m_bUseMeter = true;

		m_cList = (UIListBox) GetElem("ID_LISTBOX");
		m_cEdit = (UIEdit) GetElem("ID_EDIT");
		m_cEdit.m_sAllowedChars = _ALLOWED_CHARS;
		m_cEdit.m_nMaxChar = _MAX_PLAYER_NAME_LENGTH;

		m_cInfo = (UIStatic) GetElem("ID_INFO");
		m_cInfo2 = (UIStatic) GetElem("ID_INFO_2");
		m_cEditWnd = GetElem("ID_ENTER_NAME");

		m_cRealismLevel = (UIOptionsControlSelect) GetElem("ID_REALISM_LEVEL");

		m_cRealismLevel.SetLabel(Text.Get("&MenuChoosePlayerChooseRealism&"));
		// Each option carries its level index as an Integer, which OnNewProfileOk and
		// UpdateRealismDescription read back from m_cData.
		FillRealismLevels();
		m_cRealismLevel.SetSelectionByIntegerData(
			RallyGame.s_RealismSettings.GetDefaultRealismLevelIndex());

		m_cNameOK = (UIButton) GetElem("ID_NAME_OK");

		// Exit is offered on first entry; ChangingProfile swaps it for Cancel.
		GetElem("ID_CANCEL").Hide();
		GetElem("ID_EXIT").Show();

		((UIStatic) GetElem("ID_GAME_VERSION")).SetText(NetGameVersion.GetShortName());

		CenterCursor();
		ProcessCapturedMouseMove(false);
	}

	/**
	 * Rebuilds the list from the profile directories and reselects the profile named in
	 * profiles.scr. If that name is absent OK is disabled, and an empty list opens the name window
	 * at once so a first profile must be created.
	 */
	void UpdateProfilesList()
	{
		ReadProfileScript();

		if (m_cList != null)
		{
			m_cList.Clear();

			int nPrevProfile = -1;

			Vector vPlayers = FindProfiles();
			if (vPlayers == null)
			{
				return;
			}

			String sPlayer = null;
			for (int i = 0; i < vPlayers.size(); i++)
			{
				sPlayer = (String) vPlayers.elementAt(i);
				if (sPlayer != null)
				{
					int nIndex = m_cList.AddItem(sPlayer, null);
					if (m_sPrevProfileName != null && m_sPrevProfileName.equals(sPlayer))
					{
						nPrevProfile = nIndex;
					}
				}
			}


			if (nPrevProfile != -1)
			{
				m_cList.SetSelection(nPrevProfile);
				// Deferred so the OK button is enabled and focused after this frame's list
				// handling finishes.
				CallOnFrameEnd("OnListButton");
			}
			else
			{
				((UIButton) GetElem("ID_OK")).SetDisabled(true);
				if (m_cList.GetItemCount() == 0)
				{
					ShowEditWnd();
				}
			}
		}
	}

	void ShowEditWnd()
	{
		m_cEditWnd.Show();
		m_cEdit.ClearTexts();
		m_cEdit.SetCheck(true);
		m_cNameOK.SetDisabled(true);
		DisableBackButtons();

		// Every new profile starts from the default realism level, whatever was picked last time.
		m_cRealismLevel.SetSelectionByIntegerData(
			RallyGame.s_RealismSettings.GetDefaultRealismLevelIndex());
	}

	void HideEditWnd()
	{
		m_cEditWnd.Hide();
		EnableBackButtons();
	}

	/**
	 * Enters change mode: remembers the current player's name so OnOK can tell whether a different
	 * profile was chosen, and offers Cancel instead of Exit.
	 */
	void ChangingProfile()
	{
		m_sCurrentProfileName = new String(RallyGame.ms_CurrentPlayer.GetName());
		((UIStatic) GetElem("ID_TITLE")).SetText("&MenuChoosePlayerTitleChange&");
		GetElem("ID_CANCEL").Show();
		GetElem("ID_EXIT").Hide();
		((UIButton) GetElem("ID_CANCEL")).SetDisabled(false);
		m_bChangingProfile = true;
	}

	/**
	 * Returns the names of the directory entries under the profiles folder; plain files are
	 * skipped. If the folder is missing it is created and an empty vector is returned.
	 */
	static Vector FindProfiles()
	{
		Vector aList = new Vector();

		File cProfileDir = new File(_PROFILES_DIR);
		if (!cProfileDir.exists())
		{
			cProfileDir.mkdir();
			return aList;
		}


		String[] aDirsNames = cProfileDir.list();

		String sProfileName = null;
		File cProfile = null;

		for (int i = 0; i < aDirsNames.length; i++)
		{
			sProfileName = aDirsNames[i];
			cProfile = new File(GetProfileFileName(sProfileName));
			if (cProfile.isDirectory())
			{
				aList.addElement(sProfileName);
			}
		}

		return aList;
	}

	/**
	 * Exact, case-sensitive comparison, unlike FindNameInList, which ignores case.
	 */
	static boolean ProfileExists(String sProfileName)
	{
		Vector vProfiles = FindProfiles();

		for (int i = 0; i < vProfiles.size(); i++)
		{
			if (((String) vProfiles.elementAt(i)).equals(sProfileName))
			{
				return true;
			}
		}
		return false;
	}

	static String GetProfileFileName(String sName)
	{
		return _PROFILES_DIR + sName;
	}

	void OnUICommand(UIWindow cSender, int nCommand)
	{
		super.OnUICommand(cSender, nCommand);

		// double click on a list item
		if (nCommand == 1 && cSender.m_sId.equals("ID_BUTTON"))
		{
			CallMethodIn("OnOK", 0.0f);
		}

		if (nCommand == 8)
		{
			OnRealismSet();
		}

		// Click: the sender's element id picks the command id, which the switch below dispatches;
		// ids not listed leave nID at -1 and nothing runs.
		if (nCommand == 0)
		{
			if (UserInterface.GetActiveEdit() == m_cEdit)
			{
				m_cEdit.SetCheck(false);
			}

			int nID = -1;

			if (cSender.m_sId.equals("ID_OK"))
			{
				nID = 127;
			}
			else if (cSender.m_sId.equals("ID_DELETE"))
			{
				nID = 129;
			}
			else if (cSender.m_sId.equals("ID_CANCEL"))
			{
				nID = 128;
			}
			else if (cSender.m_sId.equals("ID_BUTTON"))
			{
				nID = 202;
			}
			else if (cSender.m_sId.equals("ID_ADD_PROFILE"))
			{
				nID = 130;
			}
			else if (cSender.m_sId.equals("ID_NAME_CANCEL"))
			{
				nID = CHOOSE_PLAYER_NAME_CANCEL_ID;
			}
			else if (cSender.m_sId.equals("ID_NAME_OK"))
			{
				nID = CHOOSE_PLAYER_NAME_OK_ID;
			}
			else if (cSender.m_sId.equals("ID_EXIT"))
			{
				nID = ID_EXIT;
			}

			switch (nID)
			{
				case CHOOSE_PLAYER_REALISM_LEVEL_ID: CallOnFrameEnd("UpdateRealismDescription"); break;
				case 130: OnAddProfile(); break;
				case CHOOSE_PLAYER_NAME_OK_ID: OnNewProfileOk(); break;
				case CHOOSE_PLAYER_NAME_CANCEL_ID: OnNewProfileCancel();	break;
				case 127: OnOK(); break;
				case 129:	OnDelete(); break;
				case 128: OnCancel(); break;
				case ID_EXIT: OnExit(); break;

				case 202:
				{
					OnListButton();
				}
				break;
			}
			GameObject.LogLine("-i--  Click -----" + cSender.m_sId);
		}

		if (nCommand == 3)
		{
			CallOnFrameEnd("OnEditEnter");
		}

		if (nCommand == 4)
		{
			CallOnFrameEnd("OnEditEsc");
		}
	}

	void OnUINotify(UIWindow cSender, int nEvent)
	{
		super.OnUINotify(cSender, nEvent);

		// selection changed
		if (nEvent == 3)
		{
			UpdateProfileInfo();
			UpdateButtons();
		}

		// edit text changed
		if (nEvent == 4)
		{
			UpdateNameOKButton();
		}
	}

	void OnAddProfile()
	{
		ShowEditWnd();
	}

    public void ShowLoadingText()
    {
        super.ShowLoadingText();
        m_cLoadingText.SetText("&PleaseWait&");
        m_cLoadingText.MoveTop();
    }

	/**
	 * Loads the selected profile and makes it current. Switching to a different profile while in
	 * change mode first reloads the "SingleRace" logic and flags the race selection menu to
	 * recompute. If loading fails an error dialog is shown and the current player, menu and
	 * profiles.scr stay untouched.
	 */
	void OnOK()
	{
		BreakInputProcessing();

		int nIndex = m_cList.GetSelection();
		if (nIndex != -1)
		{
			String sProfileName = m_cList.GetItem(nIndex).GetText();

			if (!sProfileName.equals(m_sCurrentProfileName)
				&& m_bChangingProfile)
			{
                ShowLoadingText();
				ForceRender();
                RallyGame.ReloadGameLogic("SingleRace");
				RallyGame.SetActiveGameLogic(null, false);

                MenuRaceSelection cMenu = (MenuRaceSelection) RallyGame.s_cMenuModule.FindUI(RallyMainMenuModule._UI_RACE_SELECTION);

                if (cMenu != null)
                {
                    cMenu.m_bCalculateNewSelection = true;
                }

                HideLoadingText();
                ForceRender();
			}

			// Cleared before the expression variables are reset and the profile is loaded, so no
			// game logic is active during the load.
			RallyGame.SetActiveGameLogic(null, false);
			Module.ClearExpressionVarMan();
			m_sCurrentProfileName = sProfileName;
			Player cPlayer = new HumanPlayer(m_sCurrentProfileName);

			int nRet = cPlayer.LoadProfile();

			if (nRet != SGController._SAVE_OK)
			{
				String sMsg = "ERROR LOADING PROFILE (id: " + nRet + ")";
				if (nRet == SGController._WRONG_SAVE_VERSION_NUMBER)
				{
					sMsg = "WRONG SAVE VERSION NUMBER !!! PLEASE DELETE THIS PROFILE!!!";
				}
				YesNoDialog(-1, "ERROR", sMsg, null, null, null, false, "ID_OK");
				return;
			}

			GameObject.CrashLogInfo("Setting player " + cPlayer.m_sPlayerName + " " + cPlayer.bLoaded);
			RallyGame.SetCurrentPlayer(cPlayer);
			((RallyMainMenuModule) GetModule()).ShowUI(RallyMainMenuModule._UI_MAIN);
			// Runs only after a successful load, so profiles.scr records the profile that actually
			// became current.
			WriteProfilesScript();
		}
	}

	void OnCancel()
	{
		((RallyMainMenuModule) GetModule()).ShowUI(RallyMainMenuModule._UI_MAIN);
	}

	void OnExit()
	{
		YesNoDialog(0, "&&MenuMainDlgQuitTitle&&", "&&MenuMainDlgQuitQuestion&&", null, null, null, true, "ID_NO");
	}

	/**
	 * Reached through the deferred call from OnYesFromDlg case 0; the single-player demo plays the
	 * outro module instead of exiting.
	 */
	public void Quit()
	{
		if (RallyGame.s_bSinglePlayerDemo)
		{
			OutroModule cOutro = (OutroModule) CreateObject("OutroModule");
			cOutro.Activate();
			GetModule().Deactivate();
		}
		else
		{
			((RallyMainMenuModule) GetModule()).OnExitGame();
			GameObject.ExitGame();
		}
	}

	void OnListButton()
	{
		int nIndex = m_cList.GetSelection();
		if (nIndex != -1)
		{
			((UIButton) GetElem("ID_OK")).SetDisabled(false);
			((UIButton) GetElem("ID_OK")).SetFocus(true);
			UpdateProfileInfo();
		}
		else
		{
			((UIButton) GetElem("ID_OK")).SetFocus(false);
			((UIButton) GetElem("ID_OK")).SetDisabled(true);
		}
	}

	void UpdateRealismDescription()
	{
		UIStatic cRealismDesc = (UIStatic) GetElem("ID_REALISM_DESC");
		cRealismDesc.SetText(RallyGame.s_RealismSettings.GetRealismDescription(
			(Integer) m_cRealismLevel.GetSelected().m_cData));
	}

	/**
	 * Fills two side-by-side statics: m_cInfo gets the labels, m_cInfo2 the values in the same
	 * line order. Dates come from save.dat, cash, progress and realism from Info.scr, and a
	 * missing file shows the unknown text for its fields.
	 */
	void UpdateProfileInfo()
	{
		if (m_cInfo == null)
		{
			return;
		}

		UIButton cSelected = m_cList.GetSelected();
		if (cSelected == null)
		{
			m_cInfo.SetText("");
			m_cInfo2.SetText("");
			return;
		}

		String sProfile = cSelected.GetText();

		String sDateCreated = "";
		String sDateModified = "";
		String sCash = "";
		String sProgress = "";
		String sRealism = "";
		String sProfilePath = _PROFILES_DIR + sProfile;
		String sInfoPath = sProfilePath + "/" + "Info.scr";
		String sSavePath = sProfilePath + "/" + "save.dat";

		File cFile = new File(sInfoPath);
		File cSaveFile = new File(sSavePath);

		if (cSaveFile.exists())
		{
			SimpleDateFormat cDateFormat = new SimpleDateFormat(Text.Get("&DateTimeFormat&"), Locale.getDefault());
			// The "created" date is the last-modified time of the profile directory holding
			// save.dat; "modified" is save.dat's own time.
			long time = cSaveFile.getParentFile().lastModified();

			sDateCreated += cDateFormat.format(new Date(time));

			time = cSaveFile.lastModified();
			sDateModified += cDateFormat.format(new Date(time));
		}
		else
		{
			sDateCreated += "&ProfileInfoUnknown&";
			sDateModified += "&ProfileInfoUnknown&";
		}

		if (cFile.exists())
		{
			ParseKeyword Key;
			ParseKeyword Root = GameObject.ParseFile(sInfoPath);

			if (Root != null)
			{
				for (Key = Root; Key != null; Key = Key.GetNext())
				{
					if (Key.Equals("Cash"))
					{
						sCash += Key.GetIParam(0);
					}
					if (Key.Equals("GameProgress"))
					{
						sProgress += Key.GetSParam(0);
					}
					if (Key.Equals("Realism"))
					{
						sRealism += RallyGame.s_RealismSettings.GetRealismName(Key.GetIParam(0));
					}
				}
				Root.delete();
			}
			else
			{
				GameObject.CrashLogError("Missing file " + sInfoPath);
			}
		}
		else
		{
			sCash += "&ProfileInfoUnknown&";
			sProgress += "&ProfileInfoUnknown&";
			sRealism += "&ProfileInfoUnknown&";
		}

		String sLabels = "&ProfileInfoDateCreated&\n"
			+ "&ProfileInfoDateModified&\n"
			+ "&ProfileInfoRealism&\n"
			+ "&ProfileInfoProgress&\n"
			+ "&ProfileInfoCash&\n";

		String sText = sDateCreated + "\n"
			+ sDateModified + "\n"
			+ sRealism + "\n"
			+ sProgress + "\n"
			+ sCash + "&MenuCashPostfix&\n";

		if (RallyGame.s_bSinglePlayerDemo)
		{
			// The demo hides progress and cash but keeps the dates and realism.
			sText = sDateCreated + "\n" + sDateModified + "\n" + sRealism + "\n" +
				"&ProfileInfoUnknown&\n" +
				"&ProfileInfoUnknown&\n";
		}

		m_cInfo.SetText(sLabels);
		m_cInfo2.SetText(sText);
	}

	/**
	 * Returns false only when every character is a space, which includes the empty string; "  a "
	 * passes, "   " does not.
	 */
	static boolean IsFileNameOK(String sName)
	{
		boolean bOnlySpaces = true;
		for (int i = 0; i < sName.length(); i++)
		{
			if (sName.charAt(i) != ' ')
			{
				bOnlySpaces = false;
				break;
			}
		}

		if (bOnlySpaces)
		{
			return false;
		}
		return true;
	}

	/**
	 * Creates a profile from the edit text or selects an existing one. Trailing spaces are
	 * trimmed, so "Bob  " becomes "Bob"; leading spaces stay. A name matching an entry
	 * case-insensitively, such as "player" against "Player", only selects that entry instead of
	 * creating a duplicate directory.
	 */
	void OnNewProfileOk()
	{

		HideEditWnd();

		String sName = m_cEdit.m_sEditText;
		if (sName.length() <= 0 || !IsFileNameOK(sName))
		{
			m_cList.SetSelection(-1);
		}
		else
		{

			// IsFileNameOK guarantees a non-space character, so this loop stops before the string
			// becomes empty.
			while (sName.charAt(sName.length() - 1) == ' ')
			{
				sName = sName.substring(0, sName.length() - 1);
			}

			int nExisting = FindNameInList(sName);
			if (nExisting != -1)
			{
				m_cList.EnsureVisible(nExisting);
				m_cList.SetSelection(nExisting);
			}
			else
			{
                ShowLoadingText();
				ForceRender();
				if (m_bChangingProfile)
				{
                    RallyGame.ReloadGameLogic("SingleRace");
					RallyGame.SetActiveGameLogic(null, false);


                    MenuRaceSelection cMenu = (MenuRaceSelection) RallyGame.s_cMenuModule.FindUI(RallyMainMenuModule._UI_RACE_SELECTION);
                    if (cMenu != null)
                    {
                        cMenu.m_bCalculateNewSelection = true;
					} // if
				}


				String sLoadGameLogic = "RallyLeague";
				if (RallyGame.s_bSinglePlayerDemo)
				{
					sLoadGameLogic = "SingleRace";
				}
				// A game logic must be active while the profile is created; "RallyLeague"
				// normally, "SingleRace" in the single-player demo, and it is cleared again
				// afterwards.
				RallyGame.SetActiveGameLogic(RallyGame.GetGameLogic(sLoadGameLogic), false);

				// create the profile and select it in the list
				HumanPlayer newPlayer = new HumanPlayer(sName);
				int nNew = m_cList.AddItem(newPlayer.GetName(), null);
				m_cList.EnsureVisible(nNew);
				m_cList.SetSelection(nNew);
				Module.ClearExpressionVarMan();

				newPlayer.SetRealism((Integer) m_cRealismLevel.GetSelected().m_cData);
				newPlayer.CreateProfile();

				RallyGame.SetActiveGameLogic(null, false);

                HideLoadingText();
			}
			((UIButton) GetElem("ID_OK")).SetFocus(true);
		}
		OnListButton();
		UpdateButtons();
	}

	void OnNewProfileCancel()
	{
		HideEditWnd();
	}

	/**
	 * Linear, case-insensitive search over the list texts; returns the item index or -1.
	 */
	int FindNameInList(String sName)
	{
		UIButton btn = null;
		for (int i = 0; i < m_cList.GetItemCount(); i++)
		{
			btn = m_cList.GetItem(i);

			if (sName.compareToIgnoreCase(btn.m_sText) == 0)
			{
				return i;
			}
		}
		return -1;
	}

	void OnDelete()
	{
		int nIndex = m_cList.GetSelection();
		if (nIndex != -1)
		{
			YesNoDialog(DLG_RESTORE_DEFAULT + 1, "&&MenuChoosePlayerDeleteTitle&&", "&&MenuChoosePlayerDeleteQuestion&&", null, null,
				null, true, "ID_NO");
		}
		// Runs whether or not a profile was selected, so the name edit is emptied either way.
		m_cEdit.SetText("");
	}

	/**
	 * Called only after the delete dialog is confirmed. After removal the entry above is selected,
	 * e.g. deleting index 3 selects 2, and deleting index 0 keeps 0 while items remain.
	 */
	void DeleteSelectedPlayer()
	{
		int nIndex = m_cList.GetSelection();
		if (nIndex == -1)
		{
			return;
		}
		UIButton btn = m_cList.GetItem(nIndex);
		String sPlayerName = btn.GetText();

		// With the current profile gone, Cancel is disabled so OnKeyEscape in change mode does
		// nothing instead of returning to the main menu.
		if (m_sCurrentProfileName != null && m_sCurrentProfileName.equals(sPlayerName))
		{	// the deleted profile can no longer be the current one
			m_sCurrentProfileName = null;
			((UIButton) GetElem("ID_CANCEL")).SetDisabled(true);
		}



		Tools.DeleteDir(_PROFILES_DIR + sPlayerName);

		m_cList.RemoveItem(nIndex);

		if (m_cList.GetItemCount() > 0)
		{
			if (nIndex > 0)
			{
				m_cList.SetSelection(nIndex - 1);
			}
			else
			{
				m_cList.SetSelection(0);
			}

		}
		OnListButton();
		UpdateButtons();
	}

	void OnYesFromDlg(int nID)
	{
		super.OnYesFromDlg(nID);

		switch (nID)
		{
			case 0: CallOnFrameEnd("Quit"); break;
			case DLG_RESTORE_DEFAULT: RestoreDefaultPlayer(); break;
			case DLG_RESTORE_DEFAULT + 1: DeleteSelectedPlayer(); break;
		}
	}

	void OnNoFromDlg(int nID)
	{
		super.OnNoFromDlg(nID);
	}

	void WriteProfilesScript()
	{
		SaveLastProfileScript(m_sCurrentProfileName);
	}

	/**
	 * Overwrites profiles.scr with a single LastProfile entry; GetCurrentProfileName reads it
	 * back.
	 */
	static void SaveLastProfileScript(String sProfileName)
	{
		ScriptWriter cWriter = new ScriptWriter();
		cWriter.Open(_PROFILES_DIR + _PROFILES_SCR);

		cWriter.Write("!LastProfile(s)");

		cWriter.Write("LastProfile(\"" + sProfileName + "\")");

		cWriter.Close();
	}

	void ReadProfileScript()
	{
		m_sPrevProfileName = GetCurrentProfileName();
	}

	/**
	 * Returns the parameter of the last LastProfile keyword in profiles.scr, or null when the file
	 * does not parse or has none.
	 */
	static String GetCurrentProfileName()
	{
		String sProfileName = null;

		ParseKeyword Key;
		ParseKeyword Root = GameObject.ParseFile(_PROFILES_DIR + _PROFILES_SCR);

		if (Root != null)
		{
			for (Key = Root; Key != null; Key = Key.GetNext())
			{
				if (Key.Equals("LastProfile"))
				{
					sProfileName = Key.GetSParam(0);
				}
			}
			Root.delete();
		}

		return sProfileName;
	}

	static String GetCurrentProfilePath()
	{
		return _PROFILES_DIR + GetCurrentProfileName() + "/";
	}

	/**
	 * With items present, Delete and OK are enabled even if nothing is selected; with none, both
	 * are disabled and focus moves to the add button.
	 */
	void UpdateButtons()
	{
		if (m_cList.GetItemCount() > 0)
		{
			UIButton btn = (UIButton) GetElem("ID_DELETE");
			if (btn != null)
			{
				btn.SetDisabled(false);
			}
			btn = (UIButton) GetElem("ID_OK");
			if (btn != null)
			{
				btn.SetDisabled(false);
			}
		}
		else
		{
			UIButton btn = (UIButton) GetElem("ID_DELETE");
			if (btn != null)
			{
				btn.SetDisabled(true);
			}
			btn = (UIButton) GetElem("ID_OK");
			if (btn != null)
			{
				btn.SetDisabled(true);
			}
			btn = (UIButton) GetElem("ID_ADD_PROFILE");
			if (btn != null)
			{
				btn.SetFocus(true);
			}
		}
		UpdateProfileInfo();
	}

	void FillRealismLevels()
	{
		for (int i = 0; i < RallyGame.s_RealismSettings.GetRealismLevelsCount(); i++)
		{
			m_cRealismLevel.AddOption(RallyGame.s_RealismSettings.GetRealismName(i), new Integer(i));
		}
	}

	/**
	 * Locks the buttons behind the name window and captures the mouse in that window so clicks
	 * stay inside it until HideEditWnd.
	 */
	void DisableBackButtons()
	{
		UIButton btn = (UIButton) GetElem("ID_DELETE");
		if (btn != null)
		{
			btn.SetDisabled(true);
		}
		btn = (UIButton) GetElem("ID_OK");
		if (btn != null)
		{
			btn.SetDisabled(true);
		}
		btn = (UIButton) GetElem("ID_ADD_PROFILE");
		if (btn != null)
		{
			btn.SetDisabled(true);
		}
		if (m_cEditWnd != null)
		{
			m_cEditWnd.CaptureMouse();
		}
	}

	void EnableBackButtons()
	{
		UIButton btn = (UIButton) GetElem("ID_DELETE");
		if (btn != null)
		{
			btn.SetDisabled(false);
		}
		btn = (UIButton) GetElem("ID_OK");
		if (btn != null)
		{
			btn.SetDisabled(false);
		}
		btn = (UIButton) GetElem("ID_ADD_PROFILE");
		if (btn != null)
		{
			btn.SetDisabled(false);
		}
		if (m_cEditWnd != null)
		{
			m_cEditWnd.ClearCaptureMouse();
		}
		// Reapplies the empty-list rule, so OK and Delete end up disabled again if no profile
		// exists.
		UpdateButtons();
	}

	/**
	 * Order matters: an open name window closes first (deferred); otherwise change mode cancels
	 * when Cancel is enabled, and the first screen asks to quit. In change mode with Cancel
	 * disabled, Escape does nothing.
	 */
	void OnKeyEscape()
	{
		if (m_cEditWnd.IsVisible())
		{
			CallOnFrameEnd("HideEditWnd");
		}
		else if (((UIButton) GetElem("ID_CANCEL")).m_bDisabled == false && m_bChangingProfile)
		{
			OnCancel();
		}
		else if (!m_bChangingProfile)
		{
			OnExit();
		}
	}

	void OnRealismSet()
	{
		UpdateRealismDescription();
	}

	/**
	 * Reached by the deferred call for command 3; it refreshes the OK button, moves focus down the
	 * name window and recaptures the mouse there.
	 */
	void OnEditEnter()
	{
		UpdateNameOKButton();
		UIMenu cMenu = (UIMenu) GetElem("ID_EDIT_BKG");

		m_cEdit.SetFocus(true);
		cMenu.CallOnFrameEnd("OnFocusSelectorDown");

		if (m_cEditWnd != null)
		{
			m_cEditWnd.CaptureMouse();
		}
	}

	void UpdateNameOKButton()
	{
		String sName = m_cEdit.m_sEditText;

		if (sName.length() > 0 && IsFileNameOK(sName))
		{
			m_cNameOK.SetDisabled(false);
		}
		else
		{
			m_cNameOK.SetDisabled(true);
		}
	}

	/**
	 * Same OK-button check as UpdateNameOKButton; Escape in the edit keeps the window open and its
	 * mouse capture in place.
	 */
	void OnEditEsc()
	{
		String sName = m_cEdit.m_sEditText;

		if (sName.length() > 0 && IsFileNameOK(sName))
		{
			m_cNameOK.SetDisabled(false);
		}
		else
		{
			m_cNameOK.SetDisabled(true);
		}

		if (m_cEditWnd != null)
		{
			m_cEditWnd.CaptureMouse();
		}
	}


    int _LOGIC_LOAD = 0;

	/**
	 * Times a LoadGameModes call with the profiler slot registered in OnInit and returns "TIME "
	 * followed by the profiler's result.
	 */
	String TestGame()
	{
        GameObject.ProfileBegin(_LOGIC_LOAD);
        RallyGame.cSingleton.LoadGameModes();
		return "TIME " + GameObject.ProfileEnd(_LOGIC_LOAD);
	}
}
