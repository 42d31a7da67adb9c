/*
 * Runs the post-race screen: a results list, then buttons for replay, saving a replay or ghost,
 * trying again and continuing, then any rewards and an optional repair prompt. Show resets the
 * per-race state and decides which buttons apply. Rows are then added through AddFinishedResult
 * and drawn by RebuildInfo. Continue leads to ShowRewards, and each OK press shows the next queued
 * reward. When no rewards are left, OnOk ends the race, in some cases through the repair dialog
 * with id 15. OnReplay clears m_bShouldCopyCarInfoFromRace so the following Show skips the car
 * copy; Show then sets it back to true.
 */
import java.util.ArrayList;

public class MenuPostRace extends RallyUserInterface {

	/**
	 * Caps the visible rows of the results list; RebuildInfo never fills more than this many.
	 */
	static final int _MAX_PLAYERS_ON_LIST = 30;

	static final  int ID_REPLAY = 1200;
	static final  int ID_CONTINUE = 1202;
	static final  int ID_OK = 1203;
	static final  int ID_TRY_AGAIN = 1204;
	static final  int ID_SAVE_REPLAY = 1205;
	static final  int ID_SAVE_GHOST = 1206;

	/**
	 * Parallel vectors: entry i of each one describes the same finished driver, and i + 1 is shown
	 * as that driver's place. m_vRealism gets entries only when m_bShowRealism is set and a
	 * realism value is passed.
	 */
	java.util.Vector m_vTimes = new java.util.Vector();
	java.util.Vector m_vDrivers = new java.util.Vector();
	java.util.Vector m_vCars = new java.util.Vector();
	java.util.Vector m_vDiffs = new java.util.Vector();
	java.util.Vector m_vHuman = new java.util.Vector();
	java.util.Vector m_vRealism = new java.util.Vector();

	/**
	 * Queue of rewards still to present; the head is displayed by RefreshRewardData and then
	 * removed by its caller.
	 */
	ArrayList m_aRewardsToShow = new ArrayList();		// contains RewardInfo's

	/**
	 * While true, OnUICommand ignores every command and UpdateButtons disables the buttons.
	 */
	boolean m_bDisabled = false;

	/**
	 * Cleared by OnReplay so that the Show after a replay does not overwrite the menu car info or
	 * the damage value; Show sets it back to true.
	 */
	boolean m_bShouldCopyCarInfoFromRace = true;

	/**
	 * Damage as a fraction, set in Show from the race car; OnOk compares it with 0.05 and scales
	 * it to a percentage for the repair dialog.
	 */
	float m_fCarDamageAfterRace = 0.0f;

	/**
	 * Controls both the realism column title and whether realism names are collected for each row.
	 */
	boolean m_bShowRealism = false;

	MenuPostRace() {
		m_sFile = "data\\menu\\scr\\PostRace.scr";
	}

	public void OnInit() {
		m_bShowBackground = false;
		super.OnInit();

		// The element may be missing from the screen script, hence the null check.
		UIStatic cUIRealismTitle = (UIStatic)GetElem("ID_REALISM");
		if( cUIRealismTitle != null ) {
			if( m_bShowRealism ) {
				cUIRealismTitle.Show();
			}else{
				cUIRealismTitle.Hide();
			}
		}

		m_cPlayers = (UIListBox)GetElem( "ID_LIST_PLAYERS" );
	}

	/**
	 * Maps a button's string id to its command constant; an unknown id gives -1, which falls to
	 * the default case of OnUICommand.
	 */
	int TranslateIdToInt( String sId ) {
		int nID = -1;
		if( sId.equals( "ID_REPLAY" ) )	return ID_REPLAY;
		if( sId.equals( "ID_CONTINUE" ) )	return ID_CONTINUE;
		if( sId.equals( "ID_OK" ) )	return ID_OK;
		if( sId.equals( "ID_TRY_AGAIN" ) )	return ID_TRY_AGAIN;
		if( sId.equals( "ID_SAVE_REPLAY" ) )	return ID_SAVE_REPLAY;
		if( sId.equals( "ID_SAVE_GHOST" ) )	return ID_SAVE_GHOST;
		return nID;
	}

	void OnUICommand( UIWindow cSender, int nCommand ) {
		if( IsDisabled() ) {
			return;
		}
		super.OnUICommand( cSender, nCommand );
		// Only command 0 is handled as a button press here.
		if( nCommand == 0 ) {
			int nID = TranslateIdToInt( cSender.m_sId );
			switch( nID ) {
				case ID_REPLAY:
					TryStopMusic();
					OnReplay();
					break;
				case ID_CONTINUE:
					TryStopMusic();
					// Continue is deferred to the end of the frame by method name instead of being
					// called directly.
					CallOnFrameEnd( "OnContinue" );
					break;
				case ID_OK:
					TryStopMusic();
					OnOk();
					break;
				case ID_TRY_AGAIN:
					TryStopMusic();
					OnTryAgain();
					break;
				case ID_SAVE_REPLAY:
					TryStopMusic();
					OnSaveReplay();
					// Saving keeps the player on this screen, so the music is started again
					// afterwards.
					TryPlayMusic();
					break;
				case ID_SAVE_GHOST:
					TryStopMusic();
					OnSaveGhost();
					TryPlayMusic();
					break;
				default:
					break;
			}
		}

	}

	/**
	 * Outside arcade mode this opens confirmation dialog 30, and its Yes answer reaches Restart
	 * through OnYesFromDlg.
	 */
	void OnTryAgain() {
		if( !RallyGame.IsArcadeMode() )
			YesNoDialog( 30, "&&MenuPostRaceTryAgainDlgTitle&&", "&MenuPostRaceTryAgainDlgText&", null, null, null, true, "ID_NO" );
		else
			Restart();
	}

	void Restart() {
		RallyGame.GetCurrentTrackModule().Restart();

		// Only for a single-player race that was not picked in the arcade menu is the menu car
		// synced from the race car after the restart.
		if( !(this instanceof MenuNetPostRace) && MenuArcade.ms_cSelectedRace == null ) {
			TrackModule cModule = RallyGame.GetCurrentTrackModule();
			if( cModule.IsCarInMenuSameAsInRace() ) {
				CarInRace cCar = RallyGame.s_cCurrentRace.GetHumanDriver().GetCar();
				CarInfo cCarInfo = RallyGame.ms_CurrentPlayer.m_Garage.GetActiveCar();
				cCar.UpdateMenuCarInfo( cCarInfo );
			}
		}
	}


	void OnReplay() {
		m_bShouldCopyCarInfoFromRace = false;
		RallyGame.GetCurrentTrackModule().GetRace().GetHumanDriver().m_Car.m_Camera.StopFade();
 		( ( RallyMainMenuModule )GetModule() ).ShowUI( 18 );
  	}

	void OnSaveReplay() {
  		( ( RallyMainMenuModule )GetModule() ).ShowUI( 19 );
 	}

	void OnSaveGhost() {
  		( ( RallyMainMenuModule )GetModule() ).ShowUI( 56 );
	}

	/**
	 * The finished race is reported to the game logic first; a dead player skips rewards entirely.
	 */
	void OnContinue() {
		RallyGame.s_cGameLogic.RaceFinished( RallyGame.s_cCurrentRace.GetRaceInfo() );
		if( RallyGame.ms_CurrentPlayer.m_bDead )
			RallyGame.RaceFinishedNormal();
		else {
      		ShowRewards();
		}
	}

	/**
	 * Publishes the head reward, without removing it, as expression object CurrReward. A type 1
	 * reward also publishes its part and a type 2 reward its car, then the reward's vis script
	 * runs. Old objects are removed before each add so the names point at the new ones.
	 */
	void RefreshRewardData() {
		if( m_aRewardsToShow.size() > 0 ) {
			RewardInfo cReward = ( RewardInfo )m_aRewardsToShow.get( 0 );
			m_sText = cReward.getInfo();
			GameObject.RemoveExpressionObject( "CurrReward" );
			GameObject.AddExpressionObject( cReward, "CurrReward" );

			if( cReward.m_nType == 1 ) {
				CarPart cPart = ( CarPart )RallyGame.GetGameLogic().FindPart( cReward.m_sItem );
				if( cPart == null )
					GameObject.CrashLogError( "cPart == null" );

				GameObject.RemoveExpressionObject( "CurrRewardPart" );
				GameObject.AddExpressionObject( cPart, "CurrRewardPart" );
			}
			if( cReward.m_nType == 2 ) {
				CarInfo cCar = RallyGame.GetGameLogic().FindCar( cReward.m_sItem );
				if( cCar == null )
					GameObject.CrashLogError( "cCar == null" );

				GameObject.RemoveExpressionObject( "CurrRewardCar" );
				GameObject.AddExpressionObject( cCar, "CurrRewardCar" );
			}
			ProcessVisScript( cReward.GetVisScriptPath() );

		}
	}

	/**
	 * Each press shows the next queued reward. With none left, a non-test-drive RallyLeague race
	 * updates the finished state and saves the profile; any other case ends the race at once.
	 */
	void OnOk() {
		if( m_aRewardsToShow.size() > 0 ) {
			RefreshRewardData();
			m_aRewardsToShow.remove( 0 );
		}
		else if( RallyGame.GetGameLogic().GetID().equals( "RallyLeague" ) && !RallyGame.GetGameLogic().IsCurrentRaceATestDrive() ) {
			RallyGame.GetGameLogic().UpdateFinishedState();
			RallyGame.SavePlayerProfile();

			// With damage below 0.05, for example 0.04, or once the game is finished, the race
			// ends without the repair prompt.
			if( m_fCarDamageAfterRace < 0.05f || RallyGame.GetGameLogic().IsFinishedNow() )
					RallyGame.RaceFinishedNormal();
			else {
				UIMenu cRewards = ( UIMenu )GetElem( "ID_REWARDS" );
				if( cRewards != null )
					cRewards.SetVisible( false );

				// For example, 0.237 is truncated to 23, stored as a float, before it is put into
				// the dialog text.
				m_fCarDamageAfterRace = ( int )( m_fCarDamageAfterRace * 100.0f );
				YesNoDialog( 15, "&&MenuPostRaceWantToRepairTitle&&",
					Text.Get( "&MenuPostRaceYourCarIsDamaged&" ) + " " + m_fCarDamageAfterRace + "%. " + "&MenuPostRaceWantToRepairText&" , null, null, null, true, "ID_YES" );
			}
		}
		else
			RallyGame.RaceFinishedNormal();
	}

	/**
	 * Takes the rewards from the game logic. If there are any, it hides the menu and results,
	 * shows the reward panel, focuses OK and displays the first reward. With none, it goes
	 * straight to OnOk.
	 */
	void ShowRewards() {
		GameLogic cGL = RallyGame.GetGameLogic();
		m_aRewardsToShow = cGL.GetRewardsToShow();
		if( m_aRewardsToShow.size() > 0 ) {

			UIMenu cRewards = ( UIMenu )GetElem( "ID_REWARDS" );
			if( cRewards != null )
				cRewards.SetVisible( true );

			TryPlayMusic();

			UIMenu cMenu = ( UIMenu )GetElem( "ID_MENU" );
			if( cMenu != null )
				cMenu.SetVisible( false );
			( ( UIStatic )GetElem( "ID_RESULTS" ) ).SetVisible( false );
			( ( UIButton )GetElem( "ID_OK" ) ).SetFocus( true );

			RefreshRewardData();
			m_aRewardsToShow.remove( 0 );
		}
		else
			OnOk();
	}

	boolean IsRewardWindowVisible() {
		UIMenu cRewards = ( UIMenu )GetElem( "ID_REWARDS" );
		if( cRewards != null )
				return cRewards.IsActuallyVisible();
		return false;
	}

	/**
	 * Returns the screen to the results view and clears the result vectors, so rows must be added
	 * after Show.
	 */
	public void Show() {
		TryPlayMusic();

		UIMenu cRewards = ( UIMenu )GetElem( "ID_REWARDS" );
		if( cRewards != null )
				cRewards.SetVisible( false );

		UIMenu cMenu = ( UIMenu )GetElem( "ID_MENU" );
		if( cMenu != null )
			cMenu.SetVisible( true );
		( ( UIStatic )GetElem( "ID_RESULTS" ) ).SetVisible( true );
		ClearTimes();

		// Try again is allowed for a test drive. It is also allowed when career restart is enabled
		// and the player driver is known and alive, or when both career restart and restart after
		// death are enabled.
		boolean bCanTryAgain = RallyGame.GetGameLogic().IsCurrentRaceATestDrive() ||
							   ( ( RallyGame.s_RealismSettings.IsRestartInCareerEnabled() )
							   && ( RallyGame.s_cCurrentRace != null )
							   && ( RallyGame.s_cCurrentRace.GetRaceInfo() != null )
							   && ( RallyGame.s_cCurrentRace.GetRaceInfo().GetPlayerDriver() != null )
							   && ( !RallyGame.s_cCurrentRace.GetRaceInfo().GetPlayerDriver().m_bDead )
							   )
							   || RallyGame.s_RealismSettings.IsRestartInCareerEnabled() && RallyGame.s_RealismSettings.IsRestartAfterDeathEnabled();
		if( GetElem( "ID_TRY_AGAIN" )!= null )
			GetElem( "ID_TRY_AGAIN" ).SetVisible( bCanTryAgain );
		if( GetElem( "ID_BKG_TRY_AGAIN" )!= null )
			GetElem( "ID_BKG_TRY_AGAIN" ).SetVisible( bCanTryAgain );

		if( !( this instanceof MenuNetPostRace ) && MenuArcade.ms_cSelectedRace == null ) {
			TrackModule cModule = RallyGame.GetCurrentTrackModule();
			if( cModule.IsCarInMenuSameAsInRace() && m_bShouldCopyCarInfoFromRace ) {
				CarInRace cCar = RallyGame.s_cCurrentRace.GetHumanDriver().GetCar();
				CarInfo cCarInfo = RallyGame.ms_CurrentPlayer.m_Garage.GetActiveCar();
				cCar.UpdateMenuCarInfo( cCarInfo );
				m_fCarDamageAfterRace = cCar.GetAllPartsDamagePercentWithWheelsRemounted();
			}
		}
		// Reset here so that only the single Show right after a replay skips the copy.
		m_bShouldCopyCarInfoFromRace = true;

		UIButton cSaveGhost = ( UIButton )GetElem( "ID_SAVE_GHOST" );
		Race cRace = RallyGame.GetCurrentTrackModule().GetRace();
		if( cRace != null &&
			cSaveGhost != null )
			{
				RaceDriver cDrv = cRace.GetMainDriver();
				if( cDrv != null ) {
					// Ghost saving follows the race's verdict on its main driver, and no main
					// driver disables it. Without a race or button the flag keeps its earlier
					// value.
					m_bSaveGhostDisabled = !cRace.CanSaveGhost( cDrv );
				}else{
					m_bSaveGhostDisabled = true;
				}
			}

		// A multiplayer demo always disables ghost saving.
		if( RallyGame.s_bMultiPlayerDemo ) {
			m_bSaveGhostDisabled = true;
		}

		super.Show();
		HumanCarController.ClearAllUnwantedInputsInAllTargets();
	}

	/**
	 * Starts true, so the ghost button counts as disabled until Show decides; read by
	 * UpdateButtons.
	 */
	boolean m_bSaveGhostDisabled = true;

    void UpdateTitleAndSubtitle() {
		super.UpdateTitleAndSubtitle();
        // The subtitle builds the localization key &<cup id>_NAME& and appends the race name.
        String sRealism = RallyGame.s_RealismSettings.GetRealismName( RallyGame.ms_CurrentPlayer.m_nRealism );
		( ( UIStatic )GetElem( "ID_TITLE" ) ).SetText( RallyGame.s_cGameLogic.GetName() + "  " + sRealism );

		( ( UIStatic )GetElem( "ID_SUB_TITLE" ) ).SetText( "&" + GameLogic.GetCurRaceInfo().m_sCupID + "_NAME& - " + GameLogic.GetCurRaceInfo().GetName() );
    }

	/**
	 * Appends one row to every parallel vector. Formatting, including DNF text, is left to
	 * RaceTimer, and the diff is measured against fBestResult. Rows must be added in finishing
	 * order.
	 */
	public void AddFinishedResult( String sDriver, String sCar, float fResult, float fBestResult, boolean bHumanDriver, Object cRealismInteger ) {

		m_vDrivers.addElement( sDriver );
		m_vCars.addElement( sCar );

		String sResult = " " + RaceTimer.TimeToStringWithDNF( fResult );

		m_vTimes.addElement( sResult );
		String sDiff = RaceTimer.TimeDiffToStringWithDNF( fResult, fBestResult );
		m_vDiffs.addElement( sDiff );
		m_vHuman.addElement( new Boolean( bHumanDriver ) );

		if( m_bShowRealism && ( cRealismInteger != null ) ) {
			m_vRealism.addElement( RallyGame.s_RealismSettings.GetRealismName( ( Integer )cRealismInteger ) );
		}
	}

    public void PrecachePlayerList( int nPlayersCount ) {
        UIListBox.ListSetItemCount( m_cPlayers, nPlayersCount );
    }

	void ResultsAdded() {
	}

	
	UIListBox m_cPlayers = null;

	void RebuildInfo() {
		ProfileIntervalStart();

		// The list gets the driver count, capped at 30.
		if( m_vDrivers.size() <= _MAX_PLAYERS_ON_LIST )
			UIListBox.ListSetItemCount( m_cPlayers, m_vDrivers.size() );
		else
			UIListBox.ListSetItemCount( m_cPlayers, _MAX_PLAYERS_ON_LIST );


		float fTime = ProfileIntervalEnd();
		GameObject.CrashLogInfo( "fTime=" + fTime + "\n" );
      
		ProfileIntervalStart();

		boolean bLocalAdded = false;
		int nDriversAdded = 0;

		int nLocalIdx = -1;
		for( int i = 0; i < m_vDrivers.size(); i++ )
		{
			String sPlace = "";
			String sDriver = "";
			String sCar = "";
			String sTime = "";
			String sTimeDiff = "";
			String sRealism = "";

			boolean bLocalDriver = false;

			if( i < m_vDrivers.size() ) {
				sPlace = String.valueOf( i + 1 ) + ".";
				sDriver = ( String )m_vDrivers.elementAt( i );
				sCar = ( String )m_vCars.elementAt( i );

				sTime = ( String )m_vTimes.elementAt( i );

				sTimeDiff = ( String )m_vDiffs.elementAt( i );

				bLocalDriver = ( ( Boolean )m_vHuman.elementAt( i ) ).booleanValue();

				if( m_bShowRealism ) {
					sRealism = ( String )m_vRealism.elementAt( i );
				}else{
					sRealism = "";
				}
			}

			// A local driver beyond the next free row first gets a gap row. For example, if 28
			// rows are filled and the local driver is at index 40, row 28 becomes "..." and row 29
			// the local driver, then the method returns.
			if( bLocalDriver ) {
				bLocalAdded = true;
				nLocalIdx = i;
				if( nLocalIdx > nDriversAdded ) {
					UIStatic cUIPlayerInfo = m_cPlayers.GetItem( nDriversAdded );

					// "..." marks the gap between the top entries and the local driver
					SetPlayerInfo( cUIPlayerInfo, GetFontColor( false ), "...", "", "", "", "" , "" );
					++nDriversAdded;
				}
			}

			// keep the last rows free for the gap marker and the local driver
			if( nDriversAdded + 2 == _MAX_PLAYERS_ON_LIST && !bLocalDriver && !bLocalAdded )
				continue;
			// The local driver's row gets the highlight colour chosen by GetFontColor(true).
			Vector vColor = GetFontColor( bLocalDriver );

			UIStatic cUIPlayerInfo = m_cPlayers.GetItem( nDriversAdded );
			SetPlayerInfo( cUIPlayerInfo, vColor, sPlace, sDriver, sCar, sTime, sTimeDiff, sRealism );
			++nDriversAdded;
			// A full list returns early, which skips EnsureVisible and the second timing log.
			if( nDriversAdded >= _MAX_PLAYERS_ON_LIST )
				return;
		}

		if( nLocalIdx != -1 ) {
			m_cPlayers.EnsureVisible( nLocalIdx );
		}

		fTime = ProfileIntervalEnd();
		GameObject.CrashLogInfo( "fTime=" + fTime + "\n" );
	}

	/**
	 * The row is made active while its six labels get their colour and text, then its earlier
	 * active state is restored. Each label must exist in the row.
	 */
	void SetPlayerInfo( UIWindow cParent, Vector vColor, String sPlace, String sDriver, String sCar, String sTime, String sTimeDiff, String sRealism ) {

		UIStatic cUIPlace = ( UIStatic )cParent.GetElem( "ID_PLACE" );
		UIStatic cUIDriver = ( UIStatic )cParent.GetElem( "ID_DRIVER" );
		UIStatic cUICar = ( UIStatic )cParent.GetElem( "ID_CAR" );
		UIStatic cUITime = ( UIStatic )cParent.GetElem( "ID_TIME" );
		UIStatic cUITimeDiff = ( UIStatic )cParent.GetElem( "ID_TIME_DIFF" );
		UIStatic cUIRealism = ( UIStatic )cParent.GetElem( "ID_REALISM" );

		boolean bActive = cParent.m_bActive;
		cParent.SetActive( true );

		cUIPlace.SetTextColorV( vColor );
		cUIDriver.SetTextColorV( vColor );
		cUICar.SetTextColorV( vColor );
		cUITime.SetTextColorV( vColor );
		cUITimeDiff.SetTextColorV( vColor );
		cUIRealism.SetTextColorV( vColor );

		cUIPlace.SetText( sPlace );
		cUIDriver.SetText( sDriver );
		cUICar.SetText( sCar );
		cUITime.SetText( sTime );
		cUITimeDiff.SetText( sTimeDiff );
		cUIRealism.SetText( sRealism );

		cParent.SetActive( bActive );
	}
	

	/**
	 * All six vectors are cleared together so their indices stay aligned.
	 */
	void ClearTimes() {
		m_vTimes.clear();
		m_vDrivers.clear();
		m_vCars.clear();
		m_vDiffs.clear();
		m_vHuman.clear();
		m_vRealism.clear();
	}

	void OnYesFromDlg( int nID ) {
		super.OnYesFromDlg( nID );
		switch( nID ) {
			// Yes to repair finishes the race, then opens the repair UI with argument 16.
			case 15:
				RallyGame.RaceFinishedNormal();
				( ( RallyMainMenuModule )GetModule() ).ShowUI( RallyMainMenuModule._UI_REPAIR, new Integer( 16 ) );
				break;
			case 30:
				Restart();
				break;
			default:
				break;
		}
	}

	void OnNoFromDlg( int nID ) {
		super.OnNoFromDlg( nID );
		switch( nID ) {
			case 15:
				RallyGame.RaceFinishedNormal();
				break;
			default:
		}
	}

	/**
	 * Both setters refresh the button states at once.
	 */
	void DisableAll() {
		m_bDisabled = true;
		UpdateButtons();
	}

	void EnableAll() {
		m_bDisabled = false;
		UpdateButtons();
	}

	void UpdateButtons() {
		( ( UIMenuButton )GetElem( "ID_REPLAY" ) ).SetDisabled( IsDisabled() );
		( ( UIMenuButton )GetElem( "ID_SAVE_REPLAY" ) ).SetDisabled( IsDisabled() );
		( ( UIMenuButton )GetElem( "ID_SAVE_GHOST" ) ).SetDisabled( m_bSaveGhostDisabled || IsDisabled() );
		( ( UIMenuButton )GetElem( "ID_CONTINUE" ) ).SetDisabled( IsDisabled() );
		( ( UIMenuButton )GetElem( "ID_OK" ) ).SetDisabled( IsDisabled() );
		( ( UIMenuButton )GetElem( "ID_TRY_AGAIN" ) ).SetDisabled( IsDisabled() );
	}

	boolean IsDisabled() {
		return m_bDisabled;
	}
}
