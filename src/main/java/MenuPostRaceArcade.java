/**
 * Arcade version of the post-race screen: it uses the same screen script, turns on the realism
 * column, always shows and enables try again whatever the base rules decide, and saves the player
 * profile after continuing.
 */
public class MenuPostRaceArcade extends MenuPostRace {

	MenuPostRaceArcade() {
		m_sFile = "data\\menu\\scr\\PostRace.scr";
		m_bShowRealism = true;
	}

	void OnUICommand( UIWindow cSender, int nCommand ) {
		if( IsDisabled() ) {
			return;
		}
		super.OnUICommand( cSender, nCommand );
	}

	void UpdateButtons() {
		super.UpdateButtons();
		( ( UIMenuButton )GetElem( "ID_TRY_AGAIN" ) ).SetDisabled( IsDisabled() );
	}

	public void Show()
	{
		// Runs after the base Show, so the base decision to hide try again is overridden here.
		super.Show();
		GetElem( "ID_TRY_AGAIN" ).SetVisible( true );
		GetElem( "ID_BKG_TRY_AGAIN" ).SetVisible( true );
	}

	public void OnInit()
	{	
		super.OnInit();
		
		UIWindow cWindow = GetElem( "ID_BKG_TRY_AGAIN" );
		if( cWindow != null ) cWindow.Show();
		cWindow = GetElem( "ID_TRY_AGAIN" );
		cWindow.Show();
	}


	void OnContinue()
	{
		super.OnContinue();
		RallyGame.SavePlayerProfile();
	}
}
