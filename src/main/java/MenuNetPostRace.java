/*
 * Drives the post-race screen of a networked race. It lists finished drivers with their time, gap
 * and optional tournament score, mirrors the shared chat, and offers spectate, force-finish and
 * exit actions. Show rebuilds the chat from the chat manager's history, schedules the race-end
 * countdown polling and, after a delay, switches the local player to spectating. AddFinishedResult
 * appends to parallel vectors shared with the base menu plus m_vNetPlayerInfo. RebuildInfo redraws
 * the list from those vectors and re-arms itself every half second until Hide or
 * StopCallRebuildInfo cancels it. Exit goes through a yes/no dialog whose open state lives in
 * m_bExitDialog, so Hide can close it as a "no".
 */
import java.util.ArrayList;

//---------------------------------------------------------------
public class MenuNetPostRace extends MenuPostRace implements IChat
//---------------------------------------------------------------
{
	MenuNetPostRace()
	{
		m_sFile = "data\\menu\\scr\\NetPostRace.scr";
	}

	//---------------------------------------------------------------
	// Local data section
	//---------------------------------------------------------------
	UIEditWithHistory m_cChatEdit = null;

	UIMenuButton m_cBtnSpectate = null;
	UIMenuButton m_cBtnForceRaceFinish = null;

	UIWindow m_cBkgSpectate = null;
	UIWindow m_cBkgForceRaceFinish = null;

	UIStatic m_cTimeToRaceEnd = null;
	
	UIStatic m_cPleaseWait = null;

	/**
	 * One entry per finished result, kept index-aligned with the inherited driver, car, time, diff
	 * and human vectors by AddFinishedResult and ClearTimes; entries may be null, and RebuildInfo
	 * reads them as NetPlayerInfo only in tournament mode.
	 */
	java.util.Vector m_vNetPlayerInfo = new java.util.Vector();

	//---------------------------------------------------------------
	// Base methods section
	//---------------------------------------------------------------
	public void OnInit()
	{
		super.OnInit();
		m_cChatEdit = (UIEditWithHistory)GetElem("ID_MSG_EDIT");
		m_cListBox = (UIListBox)GetElem("ID_LISTBOX");
		m_cBtnSpectate = (UIMenuButton)GetElem("ID_SPECTATE");
		m_cBkgSpectate = GetElem("ID_BKG_SPECTATE");
		m_cBtnForceRaceFinish = (UIMenuButton)GetElem("ID_FORCE_RACE_FINISH");
		m_cBkgForceRaceFinish = GetElem("ID_BKG_FORCE_RACE_FINISH");
		m_cTimeToRaceEnd = (UIStatic)GetElem("ID_TIME_TO_RACE_END");
		// The countdown label is hidden without a null check, so ID_TIME_TO_RACE_END must exist in
		// the layout, while ID_PLEASE_WAIT is optional and null-checked.
		m_cTimeToRaceEnd.Hide();
		m_cPleaseWait = (UIStatic) GetElem("ID_PLEASE_WAIT");
		if (m_cPleaseWait != null) 
			m_cPleaseWait.Hide();
	}

	public void Show()
	{
		super.Show();
		UpdateButtons();
		RaceInfo pCurrRaceInfo = GameLogic.GetCurRaceInfo();
		// The score column is shown only when the server runs in tournament mode.
		if (pCurrRaceInfo.m_cServerSettings.m_bTournamentMode)
			GetElem("ID_SCORE").Show();
		else
			GetElem("ID_SCORE").Hide();

		//prepare chat controlls
		if (m_cListBox != null)
			m_cListBox.Clear();
		// Chat setup runs only when a chat manager exists: the edit gets the shared history, this
		// menu registers as the manager's current chat menu, and the list is refilled from stored
		// messages.
		if (RaceNet.s_cChatManager != null)
		{
			m_cChatEdit.SetHistory(RaceNet.s_cChatManager.m_aChatHistory);
			RaceNet.s_cChatManager.SetCurrChatMenu(this);
			UpdateChatList();
		}
		//prepare 'race remaining' info
		if(m_cTimeToRaceEnd != null)
			m_cTimeToRaceEnd.Hide();

		//hide please wait
		if(m_cPleaseWait != null)
			m_cPleaseWait.Hide();
		
		// Countdown polling starts after 1 s through StartCheckRaceEnd, which then calls
		// CheckRaceEnd every 0.025 s; Hide cancels both steps.
		CallMethodIn("StartCheckRaceEnd", 1.0f);

		// Any pending SetSpectator from an earlier Show is cancelled before rescheduling, so
		// repeated Show calls leave a single switch 2.5 s later.
		DisableCallMethod("SetSpectator");
		CallMethodIn("SetSpectator", 2.5f);
	}
	
	void StartCheckRaceEnd()
	{
		CallMethodEvery("CheckRaceEnd", 0.025f);
	}
	
	void SetSpectator()
	{
		// Cancelling its own call first makes the spectator switch a one-shot action even if it
		// was scheduled repeatedly.
		DisableCallMethod("SetSpectator");

		GameObject.CrashLogInfo("SetSpectator\n");
		if ( RallyGame.s_cCurrentRace instanceof RaceNet )
		{
			RaceNet cRace = (RaceNet) RallyGame.s_cCurrentRace;				
			// A spectator is created only if the player is not one yet; tracking resumes in both
			// cases.
			if ( !cRace.IsSpectator() )
				cRace.CreateSpectator();
	
			cRace.GetSpectator().ContinueTrackingCar();			
		}
	}

	public void Hide()
	{
		// An exit dialog still open when the menu hides is answered as "no", which resets
		// m_bExitDialog before the menu goes away.
		if ( m_bExitDialog && m_cYesNoDlg != null )
			OnNoFromDlg( _DLG_EXIT );

		super.Hide();
		// All timed callbacks this menu schedules are cancelled here, so none fires on a hidden
		// menu.
		DisableCallMethod("StartCheckRaceEnd");
		DisableCallMethod("CheckRaceEnd");
		DisableCallMethod("RebuildInfo");
		DisableCallMethod("SetSpectator");
		if (m_cChatEdit != null)
			m_cChatEdit.SetCheck( false );
	}

	void CheckRaceEnd()
	{
		// Only valid while the track module's race is a RaceNet; any other race type makes the
		// cast throw.
		RaceNet cRace = (RaceNet) RallyGame.GetCurrentTrackModule().GetRace();
		float fTimeToRaceEnd = cRace.GetTimeToRaceEnd();
		// A negative value hides the label. Zero or more shows the localized prefix token followed
		// by the formatted time, refreshed on every 0.025 s poll.
		if (fTimeToRaceEnd >= 0.0f)
		{
			RaceTimer.CalculateTimeAsVector(fTimeToRaceEnd);
			m_cTimeToRaceEnd.SetText(new StringBuffer("&MenuPostRaceNet_TimeToEnd& ").append(RaceTimer.TimeToStringWithDNF(fTimeToRaceEnd)).toString());
			m_cTimeToRaceEnd.Show();
		}
		else
			m_cTimeToRaceEnd.Hide();

	}

	//---------------------------------------------------------------
	// UI message processing
	//---------------------------------------------------------------
	final static int ID_SPECTATE = 1230;
	final static int ID_FORCE_RACE_FINISH = 1231;
	final static int ID_EXIT = 1232;

	void OnUICommand(UIWindow cSender, int nCommand)
	{
		if (IsDisabled())
			return;
		super.OnUICommand(cSender,nCommand);
		if (nCommand == 0) //lpm
		{
			// A click on any control other than the chat edit, while that edit is the active one,
			// unchecks the edit.
			if(cSender != m_cChatEdit)
				if (UserInterface.GetActiveEdit() == m_cChatEdit)
					m_cChatEdit.SetCheck(false);
			
			// Sender IDs are mapped to local constants for the switch; an unmatched ID stays -1
			// and falls to default.
			int nID = -1;
			if (cSender.m_sId.equals("ID_SPECTATE"))
				nID = ID_SPECTATE;
			if (cSender.m_sId.equals("ID_FORCE_RACE_FINISH"))
				nID = ID_FORCE_RACE_FINISH;
			if (cSender.m_sId.equals("ID_EXIT"))
				nID = ID_EXIT;
			switch(nID)
			{
			case ID_SPECTATE:
				// The actions are deferred with CallOnFrameEnd instead of running inside this UI
				// callback; OnSpectate in particular hides this menu.
				CallOnFrameEnd("OnSpectate");
				break;
			case ID_FORCE_RACE_FINISH:
				CallOnFrameEnd("OnForceRaceFinish");			
				break;
			case ID_EXIT:
				CallOnFrameEnd("OnButtonExit");
				break;
			default:
				break;
			}
		}
		// Enter and Esc go to the chat edit handlers whatever the sender was.
		if (nCommand == 3) //enter
		{
			OnEditEnter();
		}
		if (nCommand == 4) //esc
		{
			OnEditEsc();
		}
	}

  void OnEditEnter()
  {
		String sText = m_cChatEdit.GetText();
		// Empty input is ignored. Otherwise the text is sent, the edit is cleared, and CheckEdit
		// sets it checked again at frame end.
		if (sText.length() > 0) //not empty
		{
			SendChatMsg(sText);
			m_cChatEdit.SetText("");
			CallOnFrameEnd("CheckEdit");
		}
	}
  
  void CheckEdit()
  {
		m_cChatEdit.SetCheck( true );
  }

//---------------------------------------------------------------
  void OnEditEsc()
  {
		m_cChatEdit.SetText("");

	}

	/**
	 * IChat callback: each new message is added and the list scrolls to its last item.
	 */
	public void OnNewChatMsg(String sText,Vector vColor)
	{
		AddChatMsg(sText,vColor);
		m_cListBox.EnsureVisible(m_cListBox.GetItemCount()-1);
	}

	public void SendChatMsg(String sText)
  {
  	RaceNet cRace = null;

  	// Messages go out only while a network race is current; otherwise they are dropped silently.
  	cRace = (RallyGame.s_cCurrentRace instanceof RaceNetBaseHud) ? ((RaceNet)RallyGame.s_cCurrentRace) : null;

  	if (cRace != null)
  	{
  		cRace.NewChatMsg(sText);
  	}
  }

  UIListBox m_cListBox=null;
  int m_nLastChatMsgNumber=0;

//---------------------------------------------------------------
  void AddChatMsg(NetChatMsg cMsg)
//---------------------------------------------------------------
  {                
    AddChatMsg(cMsg.m_sText,cMsg.m_vColor);
  }

//---------------------------------------------------------------
  public boolean UsesMsgTTL()
//---------------------------------------------------------------
  {
  	return false;
  }

//---------------------------------------------------------------
  void AddChatMsg(String sText,Vector vColor)
//---------------------------------------------------------------
  {
  	// Null or empty text is skipped. The text is then passed through Text.Get, and a result still
  	// wrapped in "&" on both ends is not shown.
  	if (sText == null)
  		return;
		
		if (sText.length() == 0)
			return;
		
		sText = Text.Get(sText);
		
		if ( sText.startsWith("&") && sText.endsWith("&") )
			return;

  	//clean up
  	if (m_cListBox.GetItemCount() >= RaceNet.s_cChatManager.m_nMaxMsgs)
  		m_cListBox.RemoveItem(0);

  	//add line
  	UIStatic cStatic = (UIStatic)GetElem("ID_LIST_SIZE");
  	// The ID_LIST_SIZE static splits the text into display lines, each added as its own list item
  	// in the message colour. Before that, one oldest item is removed when the list holds
  	// m_nMaxMsgs or more; a message that wraps to three lines still adds all three.
  	String [] sTab = cStatic.GetTextLines(sText);
  	for (int i=0;i<sTab.length;i++)
    {
    	int item = m_cListBox.AddItem(sTab[i],null);
    	m_cListBox.GetItem(item).SetTextAllColors(vColor.fX,vColor.fY,vColor.fZ);
    }
  }

//---------------------------------------------------------------
  public void UpdateChatList()
//---------------------------------------------------------------
  {
  	RaceNet cRace = null;

  	// The list is rebuilt from history only in a network race; otherwise it keeps its items, but
  	// scrolling and the last message number are still updated, which needs a non-null chat
  	// manager.
  	cRace = (RallyGame.s_cCurrentRace instanceof RaceNet) ? ((RaceNet)RallyGame.s_cCurrentRace) : null;

  	if (cRace != null)
  	{
    	m_cListBox.Clear();

    	ArrayList cChatMsgs = RaceNet.s_cChatManager.GetMsgsHistory();
      for (int i = 0;i<cChatMsgs.size();i++)
      {
        NetChatMsg cMsg = (NetChatMsg)cChatMsgs.get(i);
        AddChatMsg(cMsg);
      }
    }
    m_cListBox.EnsureVisible(m_cListBox.GetItemCount()-1);
		// Records the manager's last message number; GetLastChatMsgNumber returns it.
		m_nLastChatMsgNumber = RaceNet.s_cChatManager.m_nLastMsgNumber;
  }

	/**
	 * Appends one entry at the same index to each parallel vector: the formatted time, and the gap
	 * to fBestResult from TimeDiffToStringWithDNF. Then it redraws the list and refreshes the
	 * buttons.
	 */
	public void AddFinishedResult(String sDriver, String sCar, float fResult, float fBestResult, boolean bHumanDriver, Object xPlayerInfo)
	//---------------------------------------------------------------
	{
		m_vDrivers.addElement(sDriver);
		m_vCars.addElement(sCar);

		String sResult = RaceTimer.TimeToStringWithDNF(fResult);
		m_vTimes.addElement(sResult);

		String sDiff   = RaceTimer.TimeDiffToStringWithDNF(fResult, fBestResult);
		m_vDiffs.addElement(sDiff);

		m_vHuman.addElement(new Boolean(bHumanDriver));
		m_vNetPlayerInfo.addElement(xPlayerInfo);

		RebuildInfo();
		UpdateButtons();
	}

	//---------------------------------------------------------------
	String GetHeader()
	//---------------------------------------------------------------
	{
		// Uses the cancelled title whenever the network race has not finished successfully.
		String sHeader = Text.Get("&MenuNetPostRace_Title&");
		if ( RallyGame.s_cCurrentRace instanceof RaceNet )
    {
      RaceNet cRace = (RaceNet)RallyGame.s_cCurrentRace;
      if ( !cRace.IsRaceFinishedSuccesfull() )
        sHeader = Text.Get("&MenuNetPostRace_TitleCancelled&");
    }

		return sHeader;
	}

	//---------------------------------------------------------------
	void RebuildInfo()
	//---------------------------------------------------------------
	{
		// The list has one row more than there are results. That extra row becomes the separator
		// before unfinished drivers, or stays blank at the end if there is none.
		int nListBoxSize = m_vDrivers.size()+1;

		// Set list box size
		UIListBox.ListSetItemCount(m_cPlayers, nListBoxSize);
		GetHeader();

		boolean bRaceFinished = ( RallyGame.s_cCurrentRace instanceof RaceNet &&
		                 ((RaceNet)RallyGame.s_cCurrentRace).IsRaceFinished() );

		boolean bFinishedSuccesfully = ( RallyGame.s_cCurrentRace instanceof RaceNet &&
		                 ((RaceNet)RallyGame.s_cCurrentRace).IsRaceFinishedSuccesfull() );

		RaceInfo pCurrRaceInfo = GameLogic.GetCurRaceInfo();
		boolean bTournamentMode = (pCurrRaceInfo != null) ? pCurrRaceInfo.m_cServerSettings.m_bTournamentMode :  false;


		// The first result whose time string is "--:--.--" turns its row into an empty separator
		// without consuming a player, so later players move down one row. Example with A at
		// 1:02.00 and B at "--:--.--": row 0 shows "1." A, row 1 is blank, and row 2 shows "2." B
		// with a status text.
		boolean bEmptyLineAdded = false;
		int nPlayer = 0;
		for (int i = 0; i < nListBoxSize; ++i)
		{
			UIWindow cPlayer = m_cPlayers.GetItem(i);
			String sPlace = "";
			String sDriver = "";
			String sCar = "";
			String sTime = "";
			String sTimeDiff = "";
			String sScore = "";
			boolean bLocalDriver = false;

			boolean bGetPlayer = true;
			if (nPlayer < m_vDrivers.size())
			{
                if(!bEmptyLineAdded)
				{
                   // Before the separator, row index i equals nPlayer, so indexing m_vTimes by i
                   // reads the current player's time.
                   String sTest = (String) m_vTimes.elementAt(i);
                   if(sTest != null && sTest.equals("--:--.--"))
                   {
                      bEmptyLineAdded = true;
                      bGetPlayer = false;
                   }
                }
                if(bGetPlayer)
                {
                    sPlace = String.valueOf(nPlayer + 1)+".";
                    sDriver = (String) m_vDrivers.elementAt(nPlayer);
                    sCar = (String) m_vCars.elementAt(nPlayer);
                    sTime = (String) m_vTimes.elementAt(nPlayer);
                    sTimeDiff = (String) m_vDiffs.elementAt(nPlayer);

                    bLocalDriver = ((Boolean) m_vHuman.elementAt(nPlayer)).booleanValue();
                    if (bTournamentMode)
                    {
                       NetPlayerInfo cPlayerInfo = (NetPlayerInfo) m_vNetPlayerInfo.elementAt(nPlayer);
                       if ( cPlayerInfo != null )
                       {
                          sScore = String.valueOf(cPlayerInfo.GetTournamentPoints());
                       }
                    }

                    nPlayer++;

                    // After the separator, the time column shows a status instead: racing while
                    // the race runs, excluded once it finished successfully, and empty if it
                    // finished otherwise.
                    if (bEmptyLineAdded)
                    {
                       sTime = Text.Get("&NetPostRace_PlayerStatus_Racing&");
                       if (bRaceFinished)
                       {
                           sTime = (bFinishedSuccesfully) ? Text.Get("&NetPostRace_PlayerStatus_Excluded&") : "";
                       }
                    }
                    else
                    {
                       // nPlayer has already been incremented here, so it is the 1-based place. A
                       // player with 10 tournament points in place 1 shows "10+N", where N is
                       // GetPoints for place 1.
                       if (bTournamentMode && !bRaceFinished)
                       {
                          int nPoints = (int) NetTournamentScoreRules.GetPoints(nPlayer, GameLogic.GetCurRaceInfo());
                          sScore += "+" + String.valueOf(nPoints);
                       }

                    }
                }
			}

			// Rows from the separator onward get the second colour flag false, the separator
			// itself included.
			Vector vColor = GetFontColor(bLocalDriver, !bEmptyLineAdded);
            SetPlayerInfo(cPlayer, vColor, sPlace, sDriver, sCar, sTime, sTimeDiff, sScore);
		}


		// The please-wait label is shown once the race is finished and hidden before that.
		if (m_cPleaseWait != null)
		{
			if (bRaceFinished)
				m_cPleaseWait.Show();
			else
				m_cPleaseWait.Hide();
		}
		
		// RebuildInfo is also called from AddFinishedResult, so any pending call is cancelled
		// before re-arming, leaving one 0.5 s refresh at a time.
		DisableCallMethod("RebuildInfo");
		CallMethodIn("RebuildInfo", 0.5f);
    }

    void StopCallRebuildInfo()
    {
    	DisableCallMethod("RebuildInfo");
    }

		//---------------------------------------------------------------
		void HidePleaseWaitOnGameOver()
		//---------------------------------------------------------------
		{
		  // Stops the periodic refresh first, so a later rebuild cannot show the label again.
		  StopCallRebuildInfo();
		  if (m_cPleaseWait != null)
		     m_cPleaseWait.Hide();
		}

	//---------------------------------------------------------------
	void UpdateTitleAndSubtitle()
	//---------------------------------------------------------------
	{
		String sRealism = null;

		// Once server settings are known, the title becomes the game name plus the realism name
		// for the damage level, and the subtitle becomes the "&<cup ID>_NAME& - <race name>" token
		// text; the method then returns without rescheduling.
		DisableCallMethod("UpdateTitleAndSubtitle");

		if (GameLogic.GetCurRaceInfo() != null && GameLogic.GetCurRaceInfo().m_cServerSettings != null)
		{
			sRealism = RallyGame.s_RealismSettings.GetRealismName ( GameLogic.GetCurRaceInfo().m_cServerSettings.m_nDamageRealismLevel  );
			
			//heading
			UIStatic cHeading =  (UIStatic)GetElem("ID_TITLE");
			cHeading.SetText( new  StringBuffer(String.valueOf(RallyGame.s_cGameLogic.GetName())).append(" ").append(sRealism).append("  ").toString());
			//subtitle
			cHeading =  (UIStatic)GetElem("ID_SUB_TITLE");
			cHeading.SetText(new StringBuffer("&").append(GameLogic.GetCurRaceInfo().m_sCupID).append("_NAME& - ").append(GameLogic.GetCurRaceInfo().GetName()).toString());
			return;
		}

		// Fallback while settings are missing: the title is the plain game name, and the method
		// retries every 0.1 s until the settings arrive.
		UIStatic cHeading =  (UIStatic)GetElem("ID_TITLE");
		cHeading.SetText(RallyGame.s_cGameLogic.GetName());
		//subtitle
		cHeading =  (UIStatic)GetElem("ID_SUB_TITLE");
		if (GameLogic.GetCurRaceInfo() != null)
			cHeading.SetText(new StringBuffer("&").append(GameLogic.GetCurRaceInfo().m_sCupID).append("_NAME& - ").append(GameLogic.GetCurRaceInfo().GetName()).toString());
		CallMethodIn("UpdateTitleAndSubtitle", 0.1f);
	}

	//---------------------------------------------------------------
	void OnSpectate()
	//---------------------------------------------------------------
	{
		GameObject.CrashLogInfo("OnSpectate\n");
		// Hiding first cancels this menu's timers and closes any exit dialog before the spectate
		// UI opens.
		Hide();
		RallyGame.s_cMenuModule.ShowUI( RallyMainMenuModule._UI_SPECTATE );
	}

	//---------------------------------------------------------------
	void OnForceRaceFinish()
	//---------------------------------------------------------------
	{
		GameObject.CrashLogInfo("OnForceFinishRace()\n");

		if ( RallyGame.s_cCurrentRace instanceof RaceNet )
		{
			RaceNet cRace = (RaceNet) RallyGame.s_cCurrentRace;
			cRace.ForceRaceFinished();
		}
	}

		boolean m_bExitDialog = false;
		final static int _DLG_EXIT = 0;
  //---------------------------------------------------------------
  void OnButtonExit()
  //---------------------------------------------------------------
  {
		// The server is asked about closing the server, a client about leaving the race; both
		// dialogs default to ID_NO.
		if ( GameObject.AmIServer() )
			YesNoDialog(_DLG_EXIT, "&DlgTitle_CloseServer&", "&DlgQuestion_CloseServer&", null, null, null, true, "ID_NO" );
		else
			YesNoDialog(_DLG_EXIT, "&DlgTitle_LeaveRace&", "&DlgQuestion_LeaveRace&", null, null, null, true, "ID_NO" );
		// Stays true until the dialog is answered or Hide answers it as "no".
		m_bExitDialog = true;
  }

  /////////////////////////////////////////////////////////////////////////
  //                Dialogs Callbacks
  /////////////////////////////////////////////////////////////////////////
  //---------------------------------------------------------------
  void OnYesFromDlg(int nId)
  //---------------------------------------------------------------
  {
    super.OnYesFromDlg( nId );
    switch( nId )
    {
      case _DLG_EXIT:
      	m_bExitDialog = false;
				// The flag is cleared before OnExit so a later Hide does not answer an already
				// closed dialog.
				OnExit();
        break;
    }
  }

  //---------------------------------------------------------------
  void OnNoFromDlg(int nId)
  //---------------------------------------------------------------
  {
    super.OnNoFromDlg( nId );
    switch( nId )
    {
      case _DLG_EXIT:
				m_bExitDialog = false;
        break;
    }
  }

  //---------------------------------------------------------------
  void OnExit()
  //---------------------------------------------------------------
  {
    TryStopMusic();
    // Music is stopped before the race is abandoned.
    RallyGame.RaceFinishedAbandoned();
  }


	//---------------------------------------------------------------
	void UpdateButtons()
	//---------------------------------------------------------------
	{
		if ( RallyGame.s_cCurrentRace instanceof RaceNet )
		{
			RaceNet cRace = (RaceNet) RallyGame.s_cCurrentRace;
			// Once every driver has finished, spectating and force-finish are disabled;
			// force-finish and its background are visible only on the server. Outside a RaceNet
			// the buttons are left as they are.
			boolean bAllFinished = cRace.AreAllDriversFinished();
			m_cBtnSpectate.SetDisabled( bAllFinished );
			m_cBtnForceRaceFinish.SetDisabled( bAllFinished );
			m_cBtnForceRaceFinish.SetVisible( GameObject.AmIServer() );
			m_cBkgForceRaceFinish.SetVisible( GameObject.AmIServer() );
		}
	}

	//---------------------------------------------------------------
	public void HideChatWindow()
	//---------------------------------------------------------------
	{
	}

	//---------------------------------------------------------------
	public void ShowChatWindow()
	//---------------------------------------------------------------
	{
	}

	void SetPlayerInfo(UIWindow cParent, Vector vColor, String sPlace, String sDriver, String sCar, String sTime, String sTimeDiff, String sScore )
	//---------------------------------------------------------------
    {
        UIStatic cUIPlace = (UIStatic) cParent.GetElem( "ID_PLACE" );
        UIStatic cUIDriver = (UIStatic) cParent.GetElem( "ID_DRIVER" );
        UIStatic cUICar = (UIStatic) cParent.GetElem( "ID_CAR" );
        UIStatic cUITime = (UIStatic) cParent.GetElem( "ID_TIME" );
        UIStatic cUITimeDiff = (UIStatic) cParent.GetElem( "ID_TIME_DIFF" );
        UIStatic cUIScore = (UIStatic) cParent.GetElem( "ID_SCORE" );

		// The row's active flag is saved, forced true while colours and texts are set, then
		// restored, so the update leaves the row's active state unchanged.
		boolean bActive = cParent.m_bActive;
		cParent.SetActive(true);
		cUIPlace.SetTextColorV(vColor);
		cUIDriver.SetTextColorV(vColor);
		cUICar.SetTextColorV(vColor);		
		cUITime.SetTextColorV(vColor);
		cUITimeDiff.SetTextColorV(vColor);
		cUIScore.SetTextColorV(vColor);

		cUIPlace.SetText(sPlace);
		cUIDriver.SetText(sDriver);
		cUICar.SetText(sCar);
		cUITime.SetText(sTime);
		cUITimeDiff.SetText(sTimeDiff);
		cUIScore.SetText(sScore);		
		cParent.SetActive(bActive);
	}	
			
	//---------------------------------------------------------------
	void ClearTimes()
	//---------------------------------------------------------------
	{
		super.ClearTimes();
		// Clearing the net player info together with the base vectors keeps every vector
		// index-aligned for the next results.
		m_vNetPlayerInfo.clear();
	}

	//---------------------------------------------------------------
	public int GetLastChatMsgNumber()
	//---------------------------------------------------------------
	{
		return m_nLastChatMsgNumber;
	}
}
