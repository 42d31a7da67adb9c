/**
 * Drives the garage menu screen, where the current player's cars are listed and the active car is
 * chosen. On each Show it binds to the player's garage, rebuilds a horizontal list with one icon
 * button per car (adding a damage logo when needed), restores the saved selection and enables the
 * car buttons only when an active car exists. The 3D car view and the description refresh are
 * deferred to frame end. Choosing a list item makes that car active, reloads its mesh and marks
 * the screen dirty so that Hide saves the profile. Buttons open other screens, and arrow keys
 * scroll the list with a timed repeat that stops on key release.
 */
public class MenuGarage extends RallyUserInterface
	 {

	/**
	 * Set by OnListButton when the selection really changes and cleared at the end of Show; Hide
	 * saves the player profile only when it is set.
	 */
	boolean m_bDirtyFlag = false;

	UIHorizontalListBox m_cList = null;

	/**
	 * Assigned in Show; UpdateList, UpdateButtons, ShowCar and OnListButton dereference it, so
	 * Show must run before them.
	 */
	Garage m_Garage = null;

	static final String MENU_CHANGE_PARTS   = "ID_CHANGE_PARTS";
	static final int MENU_CHANGE_PARTS_ID = 302;
	static final int ID_CAR_DEALER        = 303;
	static final int ID_SETUP_CAR         = 304;
	static final int ID_TUNE              = 305;
	static final int ID_MACHINE_TEST      = 306;
	static final int ID_EXIT              = 307;
	static final int ID_REPAIR            = 308;
	static final int ID_TEST_DRIVE        = 309;

	/**
	 * Index of the selected car in both the garage and the list. -2 means nothing picked yet, so
	 * Show selects item 0; -1 makes Show hide the 3D car.
	 */
	int m_iSelection = -2;
	public int m_iCarWeight = 0;

	/**
	 * Keeps a reference to every mesh object created by PrecacheCars.
	 */
	java.util.Vector vPrecache = new java.util.Vector();

	/**
	 * Static, so the damage sign texture is looked up once and shared by every instance.
	 */
	static UITexture s_cDamageTexture = null;

  	void OnCreate()
	{
		if(s_cDamageTexture==null)
			s_cDamageTexture = Module.ms_TextureManager.FindTexture("DamageSign");

		super.OnCreate();		
	}
	
	/**
	 * 0 means the profile entry is not registered yet; it is added on the first call and reused
	 * afterwards.
	 */
	static int PROFILE_PrecacheCars= 0;
	public void PrecacheCars()
	{
		if(PROFILE_PrecacheCars==0)
			PROFILE_PrecacheCars = ProfileAdd("Java", "PrecacheCars");

		GameObject.LogR("Precaching cars...");
		ProfileBegin(PROFILE_PrecacheCars);

		java.util.Vector vCars = RallyGame.GetGameLogic().GetCarsList();
		int i;
		for(i=0;i<vCars.size();i=i+1)
		{
			// Created without init so that mesh and skin names are set before InitObject loads
			// them.
			MeshObject cCar = (MeshObject)CreateObjectNoInit("MeshObject");
			CarInfo cInfo = (CarInfo)vCars.elementAt(i);
			cCar.MeshName = cInfo.m_sMesh; 
			cCar.SkinName = cInfo.m_sSkinMenu;
			cCar.InitObject();
			vPrecache.addElement(cCar);
		}

		java.util.Vector vParts = RallyGame.GetGameLogic().GetPartsList();
		for(i=0;i<vParts.size();i=i+1)
		{
			CarPart cPart = (CarPart)vParts.elementAt(i);
			// Only mesh parts have a model to load; other part types are skipped.
			if(cPart instanceof CarPartMesh)
			{
				CarPartMesh cPartMesh = (CarPartMesh)cPart;
				MeshObject part = (MeshObject)CreateObjectNoInit("MeshObject");
				part.MeshName = cPartMesh.m_sMeshName;
				part.InitObject();				
				vPrecache.addElement(part);
			}
		}

		GameObject.LogR("...CARS PRECACHED, time "+ProfileEnd(PROFILE_PrecacheCars));
	}


 	public void OnInit()
	{
	
		super.OnInit();
		m_bUseCoolSprites = true;
		m_bSpritesDarker = true;

		m_bUseSpark = true;
		m_bUseDigit = true;
		m_bUseMeter = true;
		m_bShowTexts = true;


		m_cList=(UIHorizontalListBox)GetElem("ID_LISTBOX_B");	
		PrecacheCars();

	}

	void  UpdateList()
	{
    if(m_cList!=null)
    {
      // Rebuilt from scratch in garage order, so list index n is the same car as garage index n,
      // which SetActiveCar and UpdateDescription rely on.
      m_cList.Clear();
      java.util.Vector cCars = m_Garage.GetCarsList();

      int i = 0;
      for(i=0;i<cCars.size();i=i+1)
      {
        CarInfo cCar = (CarInfo)cCars.elementAt(i);
        // The CarInfo is stored as item data; OnListButton reads it back through GetData to reload
        // the 3D mesh.
        int n = m_cList.AddItem("",cCar);
		UIButtonWithBackground btn=(UIButtonWithBackground )(m_cList.GetItem(n));

        UITexture cIcon = cCar.GetIcon();
		if(cIcon==null)
		{
			GameObject.CrashLogErrorD("undefined icon for "+cCar.GetID());

			// After logging the missing icon, a fallback texture keeps the button from being drawn
			// without one.
			cIcon = new UITexture("XR_black.png", 2.0f, 2.0f, 0.0f, 0.0f, 1.0f, 1.0f);
		}
        btn.SetNormalTexture(cIcon);
        float fDamage = cCar.GetApproximateCarDamage();
        // A damage logo is shown only for damage above zero; otherwise the logo is cleared
        // explicitly.
        if(fDamage>0.0f)
        {
			btn.SetLogoTex(s_cDamageTexture);
			btn.SetLogoDamage(fDamage);
        }
		else
			btn.SetLogoTex(null);
       }
    }
	}

	static int PROFILE_ShowGarage= 0;
	static int PROFILE_ShowInObjectModule = 0;

	void  UpdateButtons()
	{
    // All five car buttons and the list frame follow one condition: whether the garage has an
    // active car.
    if(m_Garage.GetActiveCar() != null)
    {
		((UIButton)(GetElem("ID_SETUP_CAR"))).SetDisabled(false);
		((UIButton)(GetElem("ID_TEST_DRIVE"))).SetDisabled(false);
		((UIButton)(GetElem("ID_REPAIR"))).SetDisabled(false);
		((UIButton)(GetElem("ID_TUNE"))).SetDisabled(false);
		((UIButton)(GetElem("ID_LISTBUTTON"))).SetDisabled(false);
		GetElem("ID_FRAME_LIST_B").Show();
    }
    else
    {
		((UIButton)(GetElem("ID_SETUP_CAR"))).SetDisabled(true);
		((UIButton)(GetElem("ID_TEST_DRIVE"))).SetDisabled(true);
		((UIButton)(GetElem("ID_REPAIR"))).SetDisabled(true);
		((UIButton)(GetElem("ID_TUNE"))).SetDisabled(true);
		((UIButton)(GetElem("ID_LISTBUTTON"))).SetDisabled(true);
		GetElem("ID_FRAME_LIST_B").Hide();
    }
	}


	public void ShowCar()
	{
		CarInfo cCar = m_Garage.GetActiveCar();

		if(RallyGame.s_cMenuModule.m_cMenuCar3D!=null)
		{
			RallyGame.s_cMenuModule.m_cMenuCar3D.ReloadMesh(cCar,null, this);
			RallyGame.s_cMenuModule.ShowCar();
		}
	}

	public void Hide()
	{
		// Saves only if the player changed cars since Show, not on every exit.
		if(m_bDirtyFlag)
			RallyGame.SavePlayerProfile();


		if(m_cList!=null)
		{
			// Stops the repeating scroll calls started by arrow keys so they do not keep firing
			// while the menu is hidden.
			m_cList.DisableCallMethod("OnScrollUp");
			m_cList.DisableCallMethod("OnScrollDown");
		}

		super.Hide();
	}


	public void Show()
	{
	
		if(PROFILE_ShowGarage==0)
			PROFILE_ShowGarage = ProfileAdd("Java", "ShowGarage");

		GameObject.LogR("SHOWING GARAGE...");
		ProfileBegin(PROFILE_ShowGarage);



		// Re-read on every Show, so a change of current player is picked up.
		m_Garage = RallyGame.ms_CurrentPlayer.m_Garage;
		m_iSelection = m_Garage.GetActiveCarIndex();

		UIButton cButton;
		cButton = (UIButton)GetElem("ID_CAR_DEALER");
		cButton.SetFocus(true);

		UpdateButtons();

		GameObject.LogR("...GARAGE SHOWN, time "+ProfileEnd(PROFILE_ShowGarage));

		if(PROFILE_ShowInObjectModule==0)
			PROFILE_ShowInObjectModule = ProfileAdd("Java", "ShowInObjectModule");
		GameObject.LogR("ShowInObjectModule...");
		ProfileBegin(PROFILE_ShowInObjectModule);		
		
		MoveTop();
		UpdateList();
		if(m_cList!=null)
		{
			if(m_cList.GetItemCount()>0)
			{
				// Example: with three cars and index -2, item 0 is selected and OnListButton sees
				// 0 differ from -2, so car 0 becomes active and m_iSelection becomes 0, which the
				// next SetSelection reapplies.
				if(m_iSelection==-2)
				{
					m_cList.SetSelection(0); 
					OnListButton();
				}
				else if(m_iSelection==-1)
				{
			          if(RallyGame.s_cMenuModule.m_cMenuCar3D!=null) RallyGame.s_cMenuModule.HideCar();		 
				}
				m_cList.SetSelection(m_iSelection);
			}
			else
			{
				// An empty garage resets the state to "nothing picked" and hides the 3D car.
				m_iSelection = -2;
		          if(RallyGame.s_cMenuModule.m_cMenuCar3D!=null) RallyGame.s_cMenuModule.HideCar();		 
			
				m_cList.SetSelection(-1);
			}
		}
		super.Show();

		GameObject.LogR("...ShowInObjectModule, time "+ProfileEnd(PROFILE_ShowInObjectModule));
		
		// Cleared after the possible automatic pick above, so that pick alone does not trigger a
		// save on Hide.
		m_bDirtyFlag = false;
		
		// Both calls are made by method name at frame end, so renaming ShowCar or UpdateAllData
		// breaks them.
		CallOnFrameEnd("ShowCar");
		CallOnFrameEnd("UpdateAllData");

		TryPlayMusic();

	}

	
	MenuGarage()
	{
		m_sFile = "data\\menu\\scr\\Garage.scr";

		m_bCanShowCar = true;
	};

	int TranslateIdToInt ( String sId )
	{
		// Maps sender IDs to command codes; "ID_BUTTON" (the list button) maps to 202, and unknown
		// IDs give -1, which no case handles.
		if ( sId.equals ("ID_BACK") ) return ID_EXIT;


		if ( sId.equals ("ID_CAR_DEALER") ) return ID_CAR_DEALER;
		if ( sId.equals ("ID_SETUP_CAR") ) return ID_SETUP_CAR;
		if ( sId.equals ("ID_TUNE") ) return ID_TUNE;
		if ( sId.equals ("ID_BUTTON") ) return 202;
		if ( sId.equals ("ID_REPAIR") ) return ID_REPAIR;
		if ( sId.equals ("ID_TEST_DRIVE") ) return ID_TEST_DRIVE;

		return -1;
	}

	
	//-------------------------   OnUICommand  -------------------------
	//
	//----------------------------------------------------------------------------

  	void OnUICommand(UIWindow cSender, int nCommand)
	{
     	super.OnUICommand(cSender,nCommand);

		// 1 = double click, 0 = click
		if(nCommand==1)
        {
			GameObject.LogLine("-i-- Double Click -----" + cSender.m_sId);
        }

		// Only a single click (0) runs a command; a double click is logged and then ignored.
		if(nCommand!=0)
		{
			return;
		}

		int nID =  TranslateIdToInt ( cSender.m_sId );

		switch ( nID )
		{
			case 202: OnListButton();break;

			case ID_EXIT:
			{
				OnBack ();
			}
			break;

			case ID_CAR_DEALER:
			{
				CallOnFrameEnd("OnCarDealer");
			}
			break;
			case ID_REPAIR:
				OnRepair ();
			break;
			case ID_SETUP_CAR:
				OnSetupCar ();
			break;
			case ID_TUNE:
				OnTuneShop ();
			break;
			case ID_MACHINE_TEST:
				OnMachineTest ();
			break;
			case ID_TEST_DRIVE:
				CallOnFrameEnd("OnTestDrive");
			break;
		}
		
		GameObject.LogLine("-i--  Click -----" + cSender.m_sId);
	}

	void OnTestDrive()
	{
		// The shared test race is made the current race before any check, including the checks
		// that abort.
		RaceInfo cRace = RallyGame.GetGameLogic().m_cTestRaceInfo;

		GameLogic.SetCurRaceInfo(cRace);		
		
		CarInfo cCar = RallyGame.ms_CurrentPlayer.m_Garage.GetActiveCar();
		if(cCar==null)
        {
			YesNoDialog ( -1, "&&NoCarBeforeRaceTitle&&","&&NoCarBeforeRaceText&&",null,null,null,false,"ID_OK" );	
			return;
        }

		// The skip flag bypasses both race and car checks, but the check for no active car above
		// always runs.
		if(!RallyGame.m_bSkipCarCheck)
		{
			if(!cRace.CanCarRace(cCar))
			{
				YesNoDialog ( -1, "&&MenuRaceSelectionWrongCarTitle&&","&&MenuRaceSelectionWrongCarText&&", null, null,null,false,"ID_OK" );
				return;
			}

			if(!cCar.CanRace())
			{
						YesNoDialog ( -1, "&&MenuRaceSelectionCarCannotRaceTitle&&","&&MenuRaceSelectionCarCannotRaceText&&", null, null,null,false,"ID_OK" );
						return;
			}
		}

		TryStopMusic();


		// The loading screen is shown at zero progress and rendered at once, before the profile
		// save and race setup that follow.
		RallyGame.s_cMenuModule.ShowUI(RallyMainMenuModule._UI_LOADING);
		RallyGame.s_cMenuModule.OnLoadingProgress(0.0f);
		ForceRender();

		RallyGame.SavePlayerProfile();
		// Leaves the human driver with the active car as the only driver in the test race.
		cRace.ClearDrivers();
		DriverInfo cDrv  = cRace.AddDriverHuman(cCar);
				
		cDrv.m_sName = new String( RallyGame.ms_CurrentPlayer.GetName() );

        // Passing null clears the menu's 3D car before the race starts.
        if(RallyGame.s_cMenuModule.m_cMenuCar3D!=null) RallyGame.s_cMenuModule.m_cMenuCar3D.ReloadMesh(null,null,this);

		RallyGame.ExecuteRaceSingle(cRace, -1 );
	}

	void OnKeyEscape()
	{
		OnBack ();
	}

	void OnKeyPressed(int nKey, char nAsci)
	{
		if(!m_bActive)
			return;

		if(m_bEditState)
		{
			super.OnKeyPressed(nKey,nAsci);
			return;
		}

		if(!m_bFocus)		return;

		// If the list itself holds focus, the key is handled there, so any repeating scroll is
		// stopped.
		if(m_cList.m_bFocus)		// has some child its focus??
		{
			m_cList.DisableCallMethod("OnScrollUp");
			m_cList.DisableCallMethod("OnScrollDown");
		}

		int nSelected = m_cList.GetSelection();
		switch (nKey)
		{
			// Scrolls once at once, then repeats every 0.3 seconds until key release; the opposite
			// direction's repeat is cancelled.
			case 203:
				if(!m_cList.m_bFocus)		// has some child its focus??
				{
					m_cList.OnScrollUp();
					m_cList.CallMethodEvery("OnScrollUp",0.3f);
					m_cList.DisableCallMethod("OnScrollDown");
										
					UIButton cBtn =m_cList.GetSelected();
										// The check sound plays only when the selection actually
										// moved, compared with the index read before scrolling.
										if(cBtn!=null && nSelected != m_cList.GetSelection())
										{
						cBtn.m_bPlayCheckSound = true;
						cBtn.OnCheckSound();
										}
				}
				break;

			case 205:
				if(!m_cList.m_bFocus)		// has some child its focus??
				{
					m_cList.OnScrollDown();
					m_cList.CallMethodEvery("OnScrollDown",0.3f);
					m_cList.DisableCallMethod("OnScrollUp");
					UIButton cBtn =m_cList.GetSelected();
										if(cBtn!=null && nSelected != m_cList.GetSelection())
										{
						cBtn.m_bPlayCheckSound = true;
						cBtn.OnCheckSound();
										}
				}
				break;
			// Other keys go to the base handler, and both scroll repeats stop.
			default:
				super.OnKeyPressed(nKey,nAsci);
				m_cList.DisableCallMethod("OnScrollUp");
				m_cList.DisableCallMethod("OnScrollDown");
		};

	}

	void OnKeyReleased(int nKey, char nAsci)
	{
		super.OnKeyReleased(nKey,nAsci);

		m_cList.DisableCallMethod("OnScrollUp");
		m_cList.DisableCallMethod("OnScrollDown");
	}

//------------------------------------------------------------------------------
// 					Menu event catcher
//------------------------------------------------------------------------------

	void OnYesFromDlg(int nID)
	{
		super.OnYesFromDlg(nID);
		switch(nID)
		{
			case 2:			ShowButtons();	break;
		}
	}
	void OnNoFromDlg(int nID)
	{
		super.OnNoFromDlg(nID);
	}


	//------------------------------------------------------------------------------
// 					Show, Hide buttons
//------------------------------------------------------------------------------


	void HideButtons()
	{
	}
	void ShowButtons()
	{
	}



	void OnMachineTest()
	{
		if(RallyGame.s_bDemo)
		{
			ThisIsDemoDlg();
			return;
		}
		ThisIsDemoDlg();
	}

	void OnSetupCar()
	{
			if(RallyGame.s_bDemo)
			{
				ThisIsDemoDlg();
				return;
			}
        	MenuCarSetup.ms_bPreRace = false;
			RallyGame.s_cMenuModule.ShowUI(23);
	}
	
	void OnCarDealer()
	{
			if(RallyGame.s_bDemo)
			{
				ThisIsDemoDlg();
				return;
			}
        	RallyGame.s_cMenuModule.ShowUI(RallyMainMenuModule._UI_CAR_DEALER);
	}

	
	/**
	 * Hides the 3D car, returns to race selection and flushes the precache.
	 */
	void OnBack()
	{
        RallyGame.s_cMenuModule.HideCar();
		RallyGame.s_cMenuModule.ShowUI(RallyMainMenuModule._UI_RACE_SELECTION);

		Precache.Flush();
	}

	void OnListButton()
	{
    int iCar = m_cList.GetSelection();
    int iLastSelection = m_iSelection;
	m_iSelection       = iCar;
    // Reselecting the current car does nothing: no dirty flag, no mesh reload, no active car
    // change.
    if(iLastSelection == iCar)
      return;  

	m_bDirtyFlag = true;


    UIMenuButton btn = (UIMenuButton)(m_cList.GetItem(m_iSelection));

    // m_iSelection already holds the new index, so UpdateDescription describes the newly chosen
    // car.
    UpdateAllData();

    if(RallyGame.s_cMenuModule.m_cMenuCar3D!=null)
    {
      RallyGame.s_cMenuModule.m_cMenuCar3D.ReloadMesh((CarInfo)btn.GetData(),null, this);
      RallyGame.s_cMenuModule.ShowCar();
    }
    m_Garage.SetActiveCar(iCar);

	}

	void UpdateAllData()
	{
		UpdateDescription();
		UpdateButtons ();
		UpdatePlayerCash ();
	}

	void UpdateDescription()
	{
		int iCar = m_iSelection;

		java.util.Vector vCars = RallyGame.ms_CurrentPlayer.m_Garage.GetCarsList();

		// With no cars or a negative selection, the car and menu expression objects are removed
		// and the empty-garage script runs instead.
		if(vCars.size()>0 && m_iSelection>=0)
		{
			CarInfo cCar = (CarInfo)vCars.elementAt(iCar);
			cCar.CalculateMaxTorqueRPM();
			
			// Registers the car and this menu under the names the vis script uses before the
			// script is processed.
			GameObject.AddExpressionObject ( cCar , "CurrSelectedCar" );
			GameObject.AddExpressionObject ( this , "MenuGarage" );
			ProcessVisScript("data/logiccommon/MenuVis/MenuGarageWithCar.vis");
		}
		else
		{
			GameObject.RemoveExpressionObject("CurrSelectedCar");
			GameObject.RemoveExpressionObject("MenuGarage");
			
			ProcessVisScript("data/logiccommon/MenuVis/MenuGarageEmpty.vis");
		}
	}
	
 void OnTuneShop()
	{
			if(RallyGame.s_bDemo)
			{
				ThisIsDemoDlg();
				return;
			}
      RallyGame.s_cMenuModule.ShowUI(RallyMainMenuModule._UI_TUNE_SHOP);

	}
	void OnRepair()
	{
			if(RallyGame.s_bDemo)
			{
				ThisIsDemoDlg();
				return;
			}
        	RallyGame.s_cMenuModule.ShowUI(RallyMainMenuModule._UI_REPAIR);
	}
	
	
	
	void LoadUIElem(String sId, ParseKeyword root)
	{

		// The 3D car element is parsed by the shared MenuCar3D; every other ID is loaded into the
		// existing element, which is then re-initialised.
		if(sId.equals("ID_CAR3D"))
		{
									
			MenuCar3D cMenu = RallyGame.s_cMenuModule.m_cMenuCar3D;
			if(cMenu==null)
			{
				GameObject.CrashLogError("MenuGarage.LoadUIElem - no MenuCar3D");
				return;
			}
			cMenu.ParseCarParams(sId, root);
		}
		else
		{
			UIWindow cWnd = GetElem(sId);
			cWnd.Load(root);
			cWnd.OnInit();
		}

	}

	void OnLoadMeshEnd()
	{

		super.OnLoadMeshEnd();

		// The description is refreshed once a mesh has finished loading.
		UpdateDescription();

	}
};
