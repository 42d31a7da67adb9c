/**
 * Network-game car selection built on the base car menu: it limits choices to the cars the current
 * race allows, preselects the player's current net-game car, and stops rendering the track module
 * while open. Show re-enables every category button and then disables groups left with no allowed
 * car. OnNext stores the chosen car as the current net car and as the local player's car ID, then
 * leaves through OnBack. OnBack stops music this menu started, reloads the 3D car mesh with null
 * arguments and turns track rendering back on.
 */
public class MenuNetSelectCar extends MenuSelectCar
{
  //////////////////////////////////////////////////////////////
  //  Base methods
  /////////////////////////////////////////////////////////////

  //---------------------------------------------------------------
  public void Show()
  //---------------------------------------------------------------
  {
  	// Cancels any pending ForceOnNext before the menu is shown again.
  	DisableCallMethod("ForceOnNext");

    super.Show();
    m_cBtnNext.SetText("&MenuOK&");
   	// Back is disabled and hidden and Next reads OK, so leaving goes through OnNext, which stores
   	// the selection.
   	m_cBtnBack.SetDisabled( true );
    m_cBtnBack.SetVisible( false );

		SelectCurrentCar();
    HideCurrentTrackModule();

		ProcessVisScript( "data/logiccommon/MenuVis/MenuNetSelectCar.vis" );
		// Buttons are re-enabled before DisableEmptyCategories, so groups disabled in an earlier
		// Show are checked again against the current race.
		EnableAllGroupButtons();
		DisableEmptyCategories();
		// Stores TryPlayMusic's result; OnBack calls TryStopMusic only when it was true.
		bMusicWasStopped = TryPlayMusic();

  }
  boolean bMusicWasStopped = false;

  //---------------------------------------------------------------
  void LoadCareerCars()
  //---------------------------------------------------------------
  {
  }

	boolean IsCarAval( String sID, String [] aAvailableCars )
	//---------------------------------------------------------------
	{
		boolean bAval = false;
		// Exact, case-sensitive match of sID against each allowed ID; an empty array gives false.
		for ( int i = 0; i < aAvailableCars.length; i++ )
			if ( aAvailableCars[ i ].equals( sID ) )
			{
				bAval = true;
				break;
			}
		return bAval;
	}

  //---------------------------------------------------------------
  void DisableEmptyCategories()
  //---------------------------------------------------------------
  {
  	for ( int k = 0; k < MenuCarShop.m_GroupsList.size(); k++ )
  	{
  		String sGroup = (String) MenuCarShop.m_GroupsList.get( k );
  		java.util.Vector cCars = m_cCarDealer.GetCarsList( sGroup );
  		RaceInfo cRaceInfo = GameLogic.GetCurRaceInfo();
  		for ( int i = 0; i < cCars.size(); i++ )
  		{
  			CarInfo cCar = (CarInfo) cCars.get( i );
  			if ( !IsCarAval( cCar.m_sID, cRaceInfo.m_aAvailableCars ) )
  			{
  				// The car is removed from the returned list, and i-- keeps the index on the
  				// element that shifted into slot i. A group whose list ends empty gets its button
  				// disabled.
  				cCars.removeElementAt( i );
  				i--;
  			}
  		}
      
      if (cCars.size()==0)
      {
        DisableGroupButton(sGroup);
      }
  	}
  }


  //---------------------------------------------------------------
  void EnableAllGroupButtons()
  //---------------------------------------------------------------
  {
    for ( int i = 0; i < MenuCarShop.m_GroupsList.size(); i++ )
    {
      // Category buttons are found as _CATEGORY_BTN plus the group index; missing ones are
      // skipped.
      String sBtnID = _CATEGORY_BTN + String.valueOf( i );
      UIRadioButton cButton = ( UIRadioButton )GetElem( sBtnID );
      if ( cButton != null )
      {
        cButton.SetDisabled(false);
      }
    }
  
  }


  //---------------------------------------------------------------
  void DisableGroupButton(String sGroup)
  //---------------------------------------------------------------
  {
    for ( int i = 0; i < MenuCarShop.m_GroupsList.size(); i++ )
    {
      String sBtnID = _CATEGORY_BTN + String.valueOf( i );
      UIRadioButton cButton = ( UIRadioButton )GetElem( sBtnID );
      if ( cButton != null )
      {
        String sData = (String) cButton.GetData();
	 	    // Buttons are matched by their data string, case-insensitively; every matching button
	 	    // is disabled.
	 	    boolean bOk =sData.equalsIgnoreCase( sGroup );
 	    
        if (bOk)
   	      {
            cButton.SetDisabled(true);   	      
      	  }
      }
    }
  }

  //---------------------------------------------------------------
  void SelectCurrentCar()
  //---------------------------------------------------------------
  {       
        CarInfo cCurrentCar = CarInfo.GetCurrentCarInfoInNetGame();
    	if (cCurrentCar != null)
	    {
	        // The car is looked up by ID in the game logic, its category is opened, and the shop
	        // entry with the same ID is selected. Without a current car, an error is logged and
	        // the selection is left as it is.
	        CarInfo cPatternCarInfo = RallyGame.GetGameLogic().FindCar(cCurrentCar.m_sID);
	        OnCategory(cPatternCarInfo.m_sCarGroup);
	        SelectGroup();
	        
	        for(int i = 0; i< m_cShopCars.size(); i++)
	        {
	            CarInfo cCarInfo = (CarInfo) m_cShopCars.elementAt(i);
				
	            if (cPatternCarInfo.m_sID.equals(cCarInfo.m_sID))
	            {
	                SetSelection(_LIST_SHOP, i, false);
	                break;
	            }
	        }
        }
        else{
        	GameObject.CrashLogError("Can't find car info to setup car\n");
        }
  }

  
  //---------------------------------------------------------------
  void RemoveUnavailableCars()
  //---------------------------------------------------------------
  {
  	m_cShopCars = m_cCarDealer.GetCarsList( m_sGroup );
  	RaceInfo cRaceInfo = GameLogic.GetCurRaceInfo();
  	for ( int i = 0; i < m_cShopCars.size(); i++ )
  	{
  		CarInfo cCarInfo = (CarInfo) m_cShopCars.elementAt( i );
  		int j;
  		for ( j = 0; j < cRaceInfo.m_aAvailableCars.length; j++ )
  			if ( cRaceInfo.m_aAvailableCars[ j ].equals( cCarInfo.m_sID ) )
  				break;
  		// j reaching the array length means no allowed ID matched, so the car is removed and i
  		// steps back to the shifted element.
  		if ( j >= cRaceInfo.m_aAvailableCars.length )
  		{
  			m_cShopCars.removeElementAt( i );
  			i--;
  		}
  	}
  }

	boolean IsSelectedMyCurrentCar()
	//---------------------------------------------------------------
	{
			// Always false, so OnNext always applies the selected car.
			return false;
	}

  //---------------------------------------------------------------
  void OnNext()
  //---------------------------------------------------------------
  {
  	if ( !IsSelectedMyCurrentCar() )
		{
			CarInfo cPatternCarInfo = GetSelectedCarInfo();  			
			// The stored net car goes to NetCurrentCar and, in a RaceNet with local player info,
			// to that player's car ID.
			CarInfo cCarInfo = CarInfo.SetCurrentCarInfoInNetGame( cPatternCarInfo );
	  	NetCurrentCar.Set( cCarInfo );
			if ( RallyGame.s_cCurrentRace instanceof RaceNet )
			{
				RaceNet cRaceNet = (RaceNet) RallyGame.s_cCurrentRace;
				NetPlayerInfo cNetPlayerInfo = cRaceNet.GetPlayerInfoList().GetMyPlayerInfo();
				if ( cNetPlayerInfo != null )
					cNetPlayerInfo.SetCarId( cCarInfo.m_sID );
			}
		}
	  OnBack();
  }

  //---------------------------------------------------------------
  public void OnBack()
  //---------------------------------------------------------------
  {

		if (bMusicWasStopped)
			TryStopMusic();

    if (RallyGame.s_cMenuModule.m_cMenuCar3D != null)
      RallyGame.s_cMenuModule.m_cMenuCar3D.ReloadMesh(null, null, null);
    // Pending UpdateAllData calls are cancelled and track rendering is turned back on before the
    // base OnBack runs.
    DisableCallMethod( "UpdateAllData" );
    ShowCurrentTrackModule();
    super.OnBack();
  }

  //---------------------------------------------------------------
  void OnUICommand(UIWindow cWindow,int nCommand)
  //---------------------------------------------------------------
  {
  	super.OnUICommand( cWindow, nCommand );
  }

  //---------------------------------------------------------------
  void HideCurrentTrackModule()
  //---------------------------------------------------------------
  {
    RallyGame.GetCurrentTrackModule().SetRenderFlag( false );
  }

  //---------------------------------------------------------------
  void ShowCurrentTrackModule()
  //---------------------------------------------------------------
  {
    RallyGame.GetCurrentTrackModule().SetRenderFlag( true );
  }


  //---------------------------------------------------------------
  void UpdateAllData()
  //---------------------------------------------------------------
  {
    //Update data if required
    CarInfo cCar = GetSelectedCarInfo();
    // A selected car with no mounted parts gets its default parts before the base update uses it.
    if ( cCar != null && cCar.GetMountedPartsList().size() == 0 )
    {
      cCar.InstallDefaultParts();
    }
    super.UpdateAllData();
  }

}
