/**
 * Lets the host build a network game's race list and start a server from it. Races come from the
 * standard or custom game logic into the all-races list; adding one appends a clone to
 * m_vSelectedRaces, which the selected list mirrors and which is saved through MapInfoList and
 * reloaded in Show. The visible frame decides which list is active, and only a race in the
 * selected list has its settings written back from the menu, flushed before another race is
 * loaded. OnStartGame copies the selected races and every available car into
 * ServerCreator.cServerInfo and starts the server. ForceExecuteServer sets a static flag that the
 * next Show consumes to start the game without user input.
 */
public class MenuNetCreateGame extends MenuNetWithMapSettings
{
	/**
	 * List identifiers used by the selection methods; _NONE is what GetSelectedList returns when
	 * neither frame is visible.
	 */
	static final int _NONE			= 0;
	static final int _LIST_SELECTED	= 1;
	static final int _LIST_ALL		= 2;

	/**
	 * Integer command IDs that TranslateIdToInt returns for the list buttons and the two tabs.
	 */
	static final int ID_LIST_SELECTED_BTN	= 604;
	static final int ID_LIST_ALL_BTN		= 605;
	static final int ID_TAB_STANDARD		= 606;
	static final int ID_TAB_CUSTOM			= 607;

	/**
	 * Hide records these and Show uses them to restore the active list and both selections.
	 */
	private int m_nPrevListActive		= _LIST_ALL;
	private int m_nPrevListAllSel		= 0;
	private int m_nPrevListSelectedSel	= 0;
	/**
	 * Chooses which game logic fills the all-races list in UpdateList.
	 */
	private int m_nTab					= ID_TAB_STANDARD;

	public MenuNetCreateGame()
	{
		m_sFile = "data\\menu\\scr\\NetCreateGame.scr";
	}
	int		m_iLastChampionshipSelection	= -1;
	
	/**
	 * m_cList shows the races of the current tab; m_cListSelected mirrors m_vSelectedRaces item by
	 * item.
	 */
	UIHorizontalListBox		m_cList	= null,
														m_cListSelected	= null;

	UIButton m_cBtnStartGame = null, m_cAddRemoveMap = null, m_cBtnDefaultMapSettings = null;
	
	/**
	 * The visibility of these two frames is the only record of which list is active, as read by
	 * GetSelectedList.
	 */
	UIWindow	m_cFrameAll		= null,
						m_cFrameSelected	= null;
	
	/**
	 * Races added by MoveRace are clones, so editing one here leaves the entry in the all-races
	 * list untouched. Show replaces this vector with the saved one.
	 */
	java.util.Vector			m_vSelectedRaces = new java.util.Vector(); //	RaceInfo vector
	
  /**
   * Command IDs for the menu buttons, mapped from string IDs in TranslateIdToInt.
   */
  static final int MENU_START_GAME_ID		 		= 300;
  static final int MENU_ADD_REMOVE_MAP_ID		 	= 301;
  static final int MENU_SELECT_CARS_ID		 		= 302;
  static final int	MENU_SERVER_SETTINGS_ID			= 303;
  static final int	MENU_DEFAULT_MAP_SETTINGS_ID= 304;

  public void OnInit()
	{
		super.OnInit();

    m_bUseCoolSprites   = true;
    m_bUseSpark         = false;
    m_bShowTexts        = true;

		// Drag and drop is enabled only on the selected list. OnUICommand rebuilds
		// m_vSelectedRaces from this list's item order, so the vector follows whatever order the
		// items end up in.
		m_cListSelected = (UIHorizontalListBox)GetElem( "ID_LISTBOX_A" );		
		m_cListSelected.m_bEnableDragAndDrop = true;

		// The all-races list box is nested inside the ID_LIST_RACES_BTN element, not placed
		// directly on the menu.
		m_cList = (UIHorizontalListBox)GetElem( "ID_LIST_RACES_BTN" ).GetElem( "ID_LISTBOX_B" );
		
		m_cFrameAll 		= GetElem( "ID_FRAME_LIST_B" );
		m_cFrameSelected	= GetElem( "ID_FRAME_LIST_A" );

    m_cBtnStartGame = (UIButton)GetElem( "ID_START_GAME" );
    m_cBtnDefaultMapSettings = (UIButton)GetElem( "ID_DEFAULT_MAP_SETTINGS" );
    m_cAddRemoveMap = (UIButton)GetElem( "ID_ADD_REMOVE_MAP" );

		// The custom tab stays disabled when there is no custom logic or it has no races.
		GameLogic cCustomLogic = RallyGame.GetGameLogic("Custom");
		if(cCustomLogic == null || cCustomLogic.GetRacesList() == null || cCustomLogic.GetRacesList().size() == 0)
			((UIButton)GetElem("ID_TAB_CUSTOM")).SetDisabled(true);
	}


//////////////////////////////////////////////////////////////////


	int TranslateIdToInt( String sId )
	{
		// Any string ID not matched here, including the one compared with 202 in OnUICommand, goes
		// to the base class mapping.
		if      ( sId.equals("ID_LIST_RACES_BTN" ) )  return ID_LIST_ALL_BTN;				// 605
		else if ( sId.equals("ID_LIST_SELECTED_MAPS_BTN" ) )	return ID_LIST_SELECTED_BTN;// 604
		else if ( sId.equals("ID_BACK" ) )			        return 101;
		else if ( sId.equals("ID_START_GAME" ) )		      return MENU_START_GAME_ID;
		else if ( sId.equals("ID_SELECT_CARS" ) )		      return MENU_SELECT_CARS_ID;
		else if ( sId.equals("ID_ADD_REMOVE_MAP" ) )		  return MENU_ADD_REMOVE_MAP_ID;
    else if ( sId.equals("ID_SERVER_SETTINGS" ) )   return MENU_SERVER_SETTINGS_ID;
    else if ( sId.equals("ID_DEFAULT_MAP_SETTINGS" ) )   return MENU_DEFAULT_MAP_SETTINGS_ID;
		else if ( sId.equals("ID_TAB_CUSTOM" ) )   return ID_TAB_CUSTOM;
    else if ( sId.equals("ID_TAB_STANDARD" ) )   return ID_TAB_STANDARD;
		else                                 return super.TranslateIdToInt( sId );
	}

	/**
	 * Set by a double click so that the next click command on the selected-list button does not
	 * switch the active list.
	 */
	boolean m_bDblClk = false;

	
	void OnUICommand( UIWindow cSender, int nCommand )
	{
  	// The base class handles the command first, including the inherited map-setting controls.
  	super.OnUICommand( cSender, nCommand );

		int nId = TranslateIdToInt( cSender.m_sId);

		// double click on a list item
		if ( nCommand == 1 && nId == 202 ) 
		{
			m_bDblClk = true;
			CallOnFrameEnd("OnListButtonDblClick");
			return;
		}

		// Command 0 is a plain click.
		if ( nCommand == 0 )
		{
			switch (nId)
			{
				// The first click after a double click only clears the flag.
				case ID_LIST_SELECTED_BTN:	if (!m_bDblClk)		{ SetSelectedList( _LIST_SELECTED );		UpdateButtons(); } 
																else							{ m_bDblClk = false; } 
																break;
				case ID_LIST_ALL_BTN:				SetSelectedList( _LIST_ALL );			UpdateButtons(); break;
				case 101:					OnBack(); 																			break;
        case MENU_START_GAME_ID:    CallOnFrameEnd("OnStartGame");                          break;
        case MENU_ADD_REMOVE_MAP_ID:OnAddRemoveMap();                                       break;
        case MENU_SELECT_CARS_ID:   OnSelectCars();                                         break;
        case MENU_SERVER_SETTINGS_ID:   OnServerSettings();                                 break;
        case MENU_DEFAULT_MAP_SETTINGS_ID:  OnDefaultMapSettings();                         break;
				// B tab
				case ID_TAB_STANDARD:				if ( m_nTab != ID_TAB_STANDARD ) { m_nTab = ID_TAB_STANDARD;		UpdateList(_LIST_ALL);		SetSelection(_LIST_ALL, 0);		} 		break;
				case ID_TAB_CUSTOM:					if ( m_nTab != ID_TAB_CUSTOM ) { m_nTab = ID_TAB_CUSTOM;			UpdateList(_LIST_ALL);		SetSelection(_LIST_ALL, 0);		} 		break;
        // Lista
				case 202:				if(cSender.IsChildOf(m_cList)) SetSelectedList( _LIST_ALL );
																            if(cSender.IsChildOf(m_cListSelected)) SetSelectedList( _LIST_SELECTED );	
																																											CallOnFrameEnd("OnListButton");						
																																											break;

        // Any other control, such as an inherited race setting, has its menu values written into
        // the edited race at frame end.
        default:		CallOnFrameEnd("UpdateDescAfterSettingsChange");
        						break;
			}
			GameObject.LogLine("-i--  Click -----" + cSender.m_sId);
		}
    // Rebuilt after every command except a double click, so the vector matches the selected list's
    // current items and order.
    RefreshSelectedRacesFromMenu();
	}

  //-----------------------------------------------------------------------------------------------------------------------
  //-----------------------------------------------------------------------------------------------------------------------
  void UpdateDescAfterSettingsChange()
  {
    // Menu values are stored into the race before the description is redrawn from it.
    UpdateRaceInfoFromMenu();
    UpdateAllData();
  }
	/**
	 * A valid index selects the item, shows that list's frame and hides the other. An invalid
	 * index clears the selection and hides only that list's frame. For example,
	 * SetSelection(_LIST_ALL, 0) on an empty list leaves the selected frame as it was.
	 */
	void SetSelection(int nList, int nItem)
	{
		switch (nList)
		{
			case _LIST_SELECTED:
            if(m_cListSelected.GetItemCount() > nItem && nItem >= 0)
            {
              m_cListSelected.SetSelection(nItem);
              m_cFrameSelected.Show();
              m_cFrameAll.Hide();
            }
            else
            {
              m_cListSelected.ClearSelection();
              m_cFrameSelected.Hide();
            }
            break;
			case _LIST_ALL:
            if(m_cList.GetItemCount() > nItem && nItem >=0)
            {
              m_cList.SetSelection(nItem);
              m_cFrameSelected.Hide();
              m_cFrameAll.Show();
            }
            else
            {
              m_cList.ClearSelection();
              m_cFrameAll.Hide();
            }
            break;
			default:
				m_cFrameAll.Hide();
				m_cList.ClearSelection();
				m_cFrameSelected.Hide();
				m_cListSelected.ClearSelection();
		}
    // The data refresh goes through CallMethodIn rather than a direct call.
    CallMethodIn("UpdateAllData",0);
	}

  /**
   * Makes a list active by frame visibility and sets the title to match. The selected frame is
   * shown only when that list has items, and race editing is enabled only in that case.
   */
  void SetSelectedList( int nList )
	{
		switch (nList)
		{
		case _LIST_SELECTED:
				if(m_cListSelected.GetItemCount() > 0) 
						m_cFrameSelected.Show();
				m_cFrameAll.Hide();
				((UIStatic)GetElem( "ID_FRAME_TITLE" )).SetText( Text.Get("&MenuNetCreateGame_OptionsTitle&") );
				break;
		case _LIST_ALL:
				m_cFrameSelected.Hide();
				m_cFrameAll.Show();
				((UIStatic)GetElem( "ID_FRAME_TITLE" )).SetText( Text.Get("&MenuNetCreateGame_OptionsTitleDefault&") );
				break;
		default:
				m_cFrameSelected.Hide();
				m_cFrameAll.Hide();
		}
    EnableEditRaceParams(nList==_LIST_SELECTED && m_cListSelected.GetItemCount() > 0);
		UpdateAllData();
	}
	
  /**
   * Returns -1 before OnInit has run. The all frame is tested first, so it wins if both frames are
   * visible.
   */
  int  GetSelectedList()
	{
    if (m_cFrameAll==null) return -1;
		else if (m_cFrameAll.IsVisible())				return _LIST_ALL;
		else if (m_cFrameSelected.IsVisible())	return _LIST_SELECTED;
		
    return _NONE;
	}

  /**
   * Activates the menu module if needed and defers NetDeleteCurrentRaceAndCreateServer to the end
   * of the frame.
   */
  static void ForceNextMap()
  {
    if (!RallyGame.s_cMenuModule.m_bActive )
    {
      RallyGame.s_cMenuModule.Activate();
    }
    RallyGame.s_cMenuModule.CallOnFrameEnd("NetDeleteCurrentRaceAndCreateServer");
  }

  /**
   * Consumed and reset by Show, which then starts the game at frame end.
   */
  static boolean s_bForceExecuteServer = false;

  static final  int _CREATING_SERVER_FAILED_DLG_ID = 0;

  //-----------------------------------------------------------------------------------------------------------------------
  //-----------------------------------------------------------------------------------------------------------------------
  static void ForceExecuteServer(boolean bInternet, boolean bDedicated, String sPassword)
  {
    s_bForceExecuteServer = true;
    // Server options are stored before this UI is shown, so the start triggered from Show uses
    // them.
    ServerCreator.Init(bInternet, bDedicated, sPassword);
    RallyGame.s_cMenuModule.ShowUI(RallyMainMenuModule._UI_NET_CREATE_GAME);
  }

  void OnStartGame()
  {
    ServerCreator.cServerInfo.IsInternet();
    // There is nothing to start with no selected races.
    if (m_vSelectedRaces.size()<=0) return;
    TryStopMusic();
    if (RallyGame.s_cMenuModule.m_cMenuCar3D != null)
    {
      RallyGame.s_cMenuModule.m_cMenuCar3D.ReloadMesh(null,null, this);
    }
    Precache.Flush();
    // Saving also writes pending menu edits into the race and rebuilds the vector, so the server
    // gets current values.
    SaveSelectedRaces();
    java.util.Vector vAvailableCars = CarInfoList.GetCarsVector();
    if (vAvailableCars!=null && vAvailableCars.size()>0)
    {
      // The server info is rebuilt from scratch: one game info per selected race in list order,
      // then one entry per car from CarInfoList.
      ServerCreator.cServerInfo.ClearGameInfos();
      for (int i=0; i<m_vSelectedRaces.size(); i++)
      {
        RaceInfo cRaceInfo = (RaceInfo)m_vSelectedRaces.elementAt(i);
        NetGameRunningInfo cGameInfo = ServerCreator.cServerInfo.AddGameInfo();
        cGameInfo.SetRace(cRaceInfo);
      }
      ServerCreator.cServerInfo.ClearAvailableCars();
      for (int i=0; i<vAvailableCars.size(); i++)
      {
        CarInfo cCarInfo = (CarInfo)vAvailableCars.elementAt(i);
        ServerCreator.cServerInfo.AddAvailableCar(cCarInfo);
      }
      // A failed server creation is only reported; the menu stays open.
      if (!CreateServer())
      {
        YesNoDialog(_CREATING_SERVER_FAILED_DLG_ID,
                     "&MenuDlgNetErrorTitle&", "&MenuDlgCreateServerFailed&",
                     null, null, null, false, "ID_OK" );
      }
    }
    else
    {
      YesNoDialog(-1,
          "&MenuNetCreateGame_Dialog_NoCars_Title&", "&MenuNetCreateGame_Dialog_NoCars&",
          null, null, null, false,
          "ID_OK" );
    }
  }

 //-----------------------------------------------------------------------------------------------------------------------
 //-----------------------------------------------------------------------------------------------------------------------
  void OnYesFromDlg(int nId)
  {
    // Dialog 29 is the confirmation opened by OnDefaultMapSettings.
    super.OnYesFromDlg(nId);
    switch (nId)
    {
      case 29:
            DefaultMapSettings();
            break;
    }
  }

  /**
   * On success it shows the loading UI, asks the server info for the race to start and runs it;
   * otherwise it returns false without changing the UI.
   */
  static boolean CreateServer()
  { if (ServerCreator.CreateServer() )
    {
      RallyGame.s_cMenuModule.ShowUI(RallyMainMenuModule._UI_LOADING);
      RaceInfo cRace = ServerCreator.cServerInfo.StartGame();
      RallyGame.ExecuteNetRace(ServerCreator.cServerInfo, cRace);
      return true;
    }
    return false;
  }

  /**
   * Menu values go into the edited race first, then the vector is rebuilt from the list and
   * written out for Show to load later.
   */
  void SaveSelectedRaces()
  {
    UpdateRaceInfoFromMenu();
    RefreshSelectedRacesFromMenu();
    MapInfoList cMapInfoList = new MapInfoList( m_vSelectedRaces );
    cMapInfoList.Save();
  }
  /**
   * If the selected list does not exist yet, the vector is left empty.
   */
  void RefreshSelectedRacesFromMenu()
  {
    m_vSelectedRaces.removeAllElements();
    if (m_cListSelected!=null)
    {
      for(int i=0; i<m_cListSelected.GetItemCount(); i++)
      {
        RaceInfo cRaceInfo = (RaceInfo)m_cListSelected.GetItem(i).GetData();
        m_vSelectedRaces.add(cRaceInfo);
      }
    }
  }

  void OnAddRemoveMap()
  {
    MoveRace();
  }

  //-----------------------------------------------------------------------------------------------------------------------
  //-----------------------------------------------------------------------------------------------------------------------
  void OnDefaultMapSettings()
  {
    // Defaults can only be restored for a race being edited in the selected list.
    if (!m_bEditSelectedRaceInfo) return;
    if (m_cSelectedRaceInfo == null) return;
    YesNoDialog(29,
                 "&MenuNetCreateGameDefaultWarningTitle&", "&MenuNetCreateGameDefaultWarningText&",
                 "&MenuOK&", "&MenuCancel&", null, true, "ID_YES");
  }

  /**
   * Finds the race in the all-races list with the same ID as the edited clone, copies its network
   * parameters into the clone and refreshes the menu. If the current tab does not list that ID,
   * nothing changes.
   */
  void DefaultMapSettings()
  {
    for (int i=0; i<m_cList.GetItemCount(); i++)
    {
      RaceInfo cRaceInfo = (RaceInfo) m_cList.GetItem(i).GetData();
      if (m_cSelectedRaceInfo.GetID().equals(cRaceInfo.GetID()))
      {
        m_cSelectedRaceInfo.UpdateNetParams(cRaceInfo);
        UpdateMenuFromRaceInfo();
        return;
      }
    }
  }

  void OnSelectCars()
  {
    // The list is saved before another UI is shown.
    SaveSelectedRaces();
    ((RallyMainMenuModule)GetModule()).ShowUI(35);
  }

  void OnServerSettings()
  {
    SaveSelectedRaces();
    // The full-info screen receives the selected races, and SetPreviousUI makes it return to this
    // menu.
    NetServerFullInfo cInfo = new NetServerFullInfo(null, m_vSelectedRaces, 0, null, null);
    cInfo.SetPreviousUI(RallyMainMenuModule._UI_NET_CREATE_GAME);
    ((RallyMainMenuModule)GetModule()).ShowUI(33, cInfo);
  }

  void OnListButtonDblClick()
	{
  	MoveRace();
	  UpdateButtons();
	}
	
  /**
   * With the all list active, the selected race is cloned and appended unless its ID is already
   * chosen. Then, if the selected list is active, entries with the clicked item's ID are removed.
   * The last SetSelection in each branch decides which frame ends up visible.
   */
  void MoveRace()
	{ 
  	UIButtonWithBackground	cSelected;
		cSelected = null;
		
		if ( GetSelectedList() == _LIST_ALL ) cSelected = (UIButtonWithBackground)m_cList.GetSelected();
		if ( cSelected != null )
		{
    	RaceInfo cRace = (RaceInfo)cSelected.GetData();
    				
			// Races are matched by ID, so the same race cannot be added twice.
			if ( IsSelected(cRace) ) return; //skip

			try	{	m_vSelectedRaces.addElement((RaceInfo)cRace.clone());	}
			catch ( CloneNotSupportedException e ) { e.printStackTrace(); }

			UpdateList(_LIST_SELECTED);
			// The all-races selection is read before the refill because UpdateList rebinds every
			// item.
			int nSelectionOnAll = m_cList.GetSelection();
			UpdateList(_LIST_ALL);
			SetSelection(_LIST_SELECTED, m_cListSelected.GetItemCount()-1);
			SetSelection(_LIST_ALL, nSelectionOnAll);
		}

		// The active list is read again here because the add branch may already have changed the
		// frames.
		if ( GetSelectedList() == _LIST_SELECTED )
		{
			cSelected = (UIButtonWithBackground)m_cListSelected.GetSelected();
    	int nSelected = m_cListSelected.GetSelection();
    	
			if ( cSelected != null ) 
			{	RaceInfo cRace = (RaceInfo)cSelected.GetData();

        for(int i=0; i<m_vSelectedRaces.size(); i++)
				{
    			if ( cRace.GetID().equals(((RaceInfo)m_vSelectedRaces.elementAt(i)).GetID()) )
					{
    				m_vSelectedRaces.removeElementAt(i);
					}
				}

				UpdateList(_LIST_SELECTED);
				// The index is clamped after removal. Removing item 2 of 3 leaves 2 items, so item
				// 1 gets selected; if the list is now empty, -1 clears it and hides its frame.
				if ( nSelected >= m_cListSelected.GetItemCount() ) nSelected = m_cListSelected.GetItemCount()-1;
				int nSelectionOnAll = m_cList.GetSelection();
				UpdateList(_LIST_ALL);
				SetSelection(_LIST_ALL, nSelectionOnAll);	
				SetSelection(_LIST_SELECTED, nSelected);
			}
		}
	}
		

	void RefreshButtons()	
	{ 
	}
	
	public void Show()
	{
    RallyGame.s_cMenuModule.HideCar();
		SetTextPosFlags( ESpriteText.VERT_TOP | ESpriteText.HORIZ_MIDDLE );

    // Each Show reloads the saved races, replacing any unsaved vector contents.
    MapInfoList cMapInfoList = new MapInfoList();
    cMapInfoList.Load();
		m_vSelectedRaces = cMapInfoList.GetMapInfoVector();

		if (m_bInited)
		{ 
      UpdateList(_LIST_ALL);
			UpdateList(_LIST_SELECTED);
			// The list that was active at Hide is restored last, so its frame ends up the visible
			// one.
			if ( m_nPrevListActive == _LIST_ALL ) { SetSelection(_LIST_SELECTED, m_nPrevListSelectedSel); SetSelection(_LIST_ALL, m_nPrevListAllSel); }
			else                                 { SetSelection(_LIST_ALL, m_nPrevListAllSel);           SetSelection(_LIST_SELECTED, m_nPrevListSelectedSel); }
      UpdateMenuFromRaceInfo();
		}
		super.Show();
		// The description and buttons are refreshed for whatever selection was restored.
		OnListButton();
    if (m_bInited) TryPlayMusic();
    ProcessVisScript("data/logiccommon/MenuVis/MenuRaceSelection.vis");
		m_cBtnStartGame.SetFocus(true);
    UIMenu cMenu = (UIMenu)GetElem("ID_MENU");
    cMenu.Show();
    HideLoadingProgress();
    // Set by ForceExecuteServer; the start is deferred so the UI finishes showing first.
    if (s_bForceExecuteServer)
    {
      s_bForceExecuteServer = false;
      CallOnFrameEnd("OnStartGame");
    }
 	}
	
	public void Hide()
	{
		super.Hide();
		if (m_bInited && m_cList!=null)
		{ m_nPrevListActive = GetSelectedList();
			m_nPrevListAllSel = m_cList.GetSelection();
			m_nPrevListSelectedSel = m_cListSelected.GetSelection();
		}
	}
		
	/**
	 * Rebuilds one list box's items from data. The selected list uses m_vSelectedRaces; the all
	 * list uses the current tab's game logic. Items are reused and their count is reset to match.
	 */
	void UpdateList(int nList)
	{
		switch (nList)
		{
		case _LIST_SELECTED:
				if(m_cListSelected != null)
				{
          UIListBox.ListSetItemCount(m_cListSelected, m_vSelectedRaces.size());

          for(int i=0; i<m_vSelectedRaces.size(); i++)
					{
            RaceInfo cRace = (RaceInfo)m_vSelectedRaces.elementAt(i);
						UIButtonWithBackground btn = ((UIButtonWithBackground)m_cListSelected.GetItem(i));
						btn.SetData(cRace);	
						btn.SetNormalTexture(cRace.GetIcon());
						btn.SetTextureAlpha(1);
						btn.SetInfoText(cRace.GetIconText());
						btn.SetIcons(cRace.GetLocationIcon(), null);
					}
				}
				break;
		case _LIST_ALL:
				if(m_cList != null)
				{
          java.util.Vector vRaces = null;
					if ( m_nTab == ID_TAB_STANDARD )		{ vRaces = RallyGame.GetGameLogic().GetRacesList(); }
					else if ( m_nTab == ID_TAB_CUSTOM )
					{
						GameLogic cCustomLogic = RallyGame.GetGameLogic("Custom");
						if(cCustomLogic != null)
							vRaces = cCustomLogic.GetRacesList();
					}

					// With no race list, the all-races items are left as they were.
					if (vRaces == null) return;
					// The races listed fill the items in turn, and the items left over are removed
					// after the loop, so a skipped race takes no item.
					UIListBox.ListSetItemCount(m_cList, vRaces.size());
					// Counts the items actually filled. Skipped races do not leave gaps because
					// the count is trimmed after the loop.
					int nItems = 0;

          for (int i=0; i<vRaces.size(); i++)
					{
          	RaceInfo cRace = (RaceInfo)vRaces.elementAt(i);
						int nAvailability = cRace.GetAvailabilityState();
						// unavailable races are skipped
						if(nAvailability == 0)
							continue;
						// the publisher demo shows only the first races
						if ( (!RallyGame.s_bPublisherDemo) || RallyGame.s_bPublisherDemo && i <= 2 )
						{
							UIButtonWithBackground btn = ((UIButtonWithBackground)m_cList.GetItem(nItems++));
							btn.SetData(cRace);
							btn.SetInfoText(cRace.GetIconText());
							// Races already chosen stay listed but are dimmed to alpha 0.33 and
							// carry the Icon_Selected logo.
							if ( IsSelected( cRace ) ) 
							{
                UITexture cTex = Module.ms_TextureManager.GetTexture( "Icon_Selected" );
                btn.SetLogoTex(cTex);
                btn.SetTextureAlpha(0.33f);
                btn.SetLogoAlpha(1f, true);
              }
              else
              {
                btn.SetTextureAlpha(1f);
                btn.SetLogoTex(null);
                btn.SetLogoAlpha(1f, true);
              }
              btn.SetIcons(cRace.GetLocationIcon(), null);
              btn.SetNormalTexture(cRace.GetIcon());
						}
					}
					UIListBox.ListSetItemCount(m_cList, nItems);
				}
				break;
    default:
        break;
		}
	}
	
  /**
   * Compares by ID rather than by reference, because the vector holds clones.
   */
  boolean IsSelected(RaceInfo cRace)
	{
    for(int i=0; i<m_vSelectedRaces.size(); i++)
		{
			if ( cRace.GetID().equals(((RaceInfo)m_vSelectedRaces.elementAt(i)).GetID()) ) 
				return true;
		}
		return false;
	}
	
  void OnLoadingProgress(float fProgress)
  {
    UIMenu cMenu = (UIMenu)GetElem( "ID_MENU" );
    // The menu is hidden as soon as loading progress is reported.
    cMenu.Hide();
    super.OnLoadingProgress(fProgress);
  }

	void OnBack()		 
	{
    // Saved before leaving, so returning to this UI restores the list.
    SaveSelectedRaces();
		((RallyMainMenuModule)GetModule()).ShowUI(RallyMainMenuModule._UI_NET);
		Precache.Flush();
	}
	void OnKeyEscape() {	OnBack(); }

	
  void SetResultsButton() 
	{
	}
	
	void OnListButton() 
	{
		UpdateAllData();	
		UpdateButtons();
	}
	
  RaceInfo GetSelectedRaceInfo()
	{
		UIButton cSelected;
		cSelected = null;
		
		// For the selected list this returns the clone held in m_vSelectedRaces, which is the
		// object that gets edited.
		if ( GetSelectedList() == _LIST_SELECTED) 	cSelected = m_cListSelected.GetSelected();
		else if ( GetSelectedList() == _LIST_ALL ) 		cSelected = m_cList.GetSelected();

		if ( cSelected != null )
		{
    	return (RaceInfo)cSelected.GetData();
		}
		return null;
	}
	
	void UpdateAllData()
	{
		
		RaceInfo cRace = GetSelectedRaceInfo();
    // The current race, possibly null, is published as CurrSelectedRace before the description
    // script runs.
    GameObject.AddExpressionObject(cRace, "CurrSelectedRace");
		UpdateDescription(cRace);
    if (cRace!=null)
    {
      // Laps are editable only for a closed track that is active in a non-empty selected list.
      EnableLapsButton(cRace.m_bClosedTrack && (GetSelectedList() == _LIST_SELECTED) && (m_cListSelected.GetItemCount() > 0) );
    }
    else
    {
      EnableLapsButton(false);
    }
	}
	
	void UpdateButtons()	
	{
		RaceInfo cRace = GetSelectedRaceInfo(); 

		// The add/remove button's label follows the active list. Add is enabled only for a race
		// not yet chosen; remove needs any selected race.
		switch (GetSelectedList())
		{	case _LIST_SELECTED: m_cAddRemoveMap.SetText(("&MenuNetCreateGame_RemoveMap&"));
                        if (cRace!=null) m_cAddRemoveMap.SetDisabled(false);
                        else m_cAddRemoveMap.SetDisabled(true);
                        break;
			case _LIST_ALL: m_cAddRemoveMap.SetText(("&MenuNetCreateGame_AddMap&"));
                        if (cRace!=null && !IsSelected(cRace)) m_cAddRemoveMap.SetDisabled(false);
                        else m_cAddRemoveMap.SetDisabled(true);
                        break;
			default: 		  m_cAddRemoveMap.SetDisabled(true); break;
		}
    // The edited race is swapped here before the start and default buttons read the edit state.
    CheckUpdateRaceInfo();
    m_cBtnStartGame.SetDisabled(m_vSelectedRaces.size()<=0);
    m_cBtnDefaultMapSettings.SetDisabled(!m_bEditSelectedRaceInfo);
	}
 	/**
 	 * m_cSelectedRaceInfo is the race the menu currently shows; the flag says whether menu values
 	 * may be written back into it.
 	 */
 	boolean m_bEditSelectedRaceInfo = false;
	RaceInfo m_cSelectedRaceInfo = null;
  void CheckUpdateRaceInfo()
  {
    // Compared by reference. When the selection changes, the old race gets the menu values before
    // the new race is loaded.
    if (m_cSelectedRaceInfo == GetSelectedRaceInfo()) return;
    UpdateRaceInfoFromMenu();
    UpdateMenuFromRaceInfo();
  }
  void UpdateRaceInfoFromMenu()
  {
    if (m_bEditSelectedRaceInfo && m_cSelectedRaceInfo!=null)
      UpdateRaceInfoFromMenu(m_cSelectedRaceInfo);
  }
  void UpdateMenuFromRaceInfo()
  {
    m_cSelectedRaceInfo = GetSelectedRaceInfo();
    // A race in the all-races list is shown but never written back; only selected-list clones are
    // editable.
    m_bEditSelectedRaceInfo = (m_cSelectedRaceInfo!=null && GetSelectedList() == _LIST_SELECTED);
    if (m_cSelectedRaceInfo!=null)
      UpdateMenuFromRaceInfo(m_cSelectedRaceInfo);
  }

  void UpdateDescription(RaceInfo cRace)
  { if (cRace!=null)
    {
      // Chooses the description script according to whether a race is selected.
      ProcessVisScript("data/logiccommon/raceVis_Arcade.def");
    }
    else
    {
      ProcessVisScript("data/logiccommon/MenuVis/MenuNetCreateGame_NoRace.vis");
    }
  }
  
  String GetCurRaceVarName()
  {
    // Both variable names are prefixed with the active game logic's ID.
    return RallyGame.GetGameLogic().GetID() + "_CurRace";
  }
	String GetCurRaceVarNameSelected()
  {
    return RallyGame.GetGameLogic().GetID() + "_CurRaceSelected";
  }
  
	void UpdateTitleAndSubtitle() 
  {
    // Server settings are loaded from storage on each call to get the damage realism name for the
    // title.
    NetServerSettings cServerSettings = new NetServerSettings();
    cServerSettings.Load();
    String sRealism = RallyGame.s_RealismSettings.GetRealismName(cServerSettings.m_nDamageRealismLevel);
    ((UIStatic)GetElem( "ID_TITLE") ).SetText(RallyGame.s_cGameLogic.GetName()+ " " + sRealism +"  ");
  }
  

}
