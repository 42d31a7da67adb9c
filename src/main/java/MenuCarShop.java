public class MenuCarShop extends RallyUserInterface {

	/** Template of name for category switchers information
	*/
	final static String _CATEGORY_BTN = "ID_CATEGORY_BTN_";

	final static int _NONE			= 0;
	final static int _LIST_PLAYER	= 1;
	final static int _LIST_SHOP		= 2;

	/** Categories definitions. List of the available car categories
	*/
	static java.util.Vector m_GroupsList = null;

	/** Radio-buttons bound to the car categories
	*/
	java.util.Vector m_vGroupButtons = new java.util.Vector();

	/** Player's garage
	*/
	Garage m_cGarage = null;

	/** Car dealer providing the shop cars
	*/
	CarDealer m_cCarDealer = null;

	/** All Shop car headers
	*/
	java.util.Vector m_cShopCars			= null;

	/** All players car headers
	*/
	java.util.Vector m_cPlayerCars = null;

	/** Components:
	*/
	UIHorizontalListBox m_cListShop = null;		// list of available cars
	UIHorizontalListBox m_cListPlayer = null;	// list of player's cars
	UIButton			m_cBuySellButton = null;// Button to buy/sell currently selected car

	/** Components (stubs):
	*/
	UIWindow m_cSellFrame				= null;
	UIWindow m_cBuyFrame				= null;

	/** Current group of cars which displayed in the ShopCars listbox
	*/

	public String m_sGroup = null;


	/** Command IDs of the UI buttons
	*/
	final static int ID_BUY_SELL				= 501;
	final static int ID_EXIT					= 502;
	final static int ID_LIST_PLAYER_BTN = 504; /* Switch to player's list */
	final static int ID_LIST_SHOP_BTN = 505; /* Switch to shop's list */

	//Current car params
	public int m_iPower = 0;

	static UITexture s_cDamageTexture = null;

	/** Resets the selected group each time the menu is shown
	*/
	boolean m_bForceReloadOnShow = true;


	/**
	 * OnInit
	 */
	public void OnInit() {

		// The damage sign is looked up only once and shared by all instances.
		if(s_cDamageTexture == null)
			s_cDamageTexture = Module.ms_TextureManager.FindTexture("DamageSign");

		super.OnInit();

		m_bUseCoolSprites = true;
		m_bSpritesDarker = true;
		m_bUseSpark = true;
		m_bUseDigit = true;
		m_bUseMeter = true;

		m_bShowTexts = true;

		// Get component references

		m_cBuySellButton = (UIButton) GetElem("ID_BUY_SELL");
		m_cSellFrame = GetElem("ID_FRAME_LIST_A");
		m_cBuyFrame = GetElem("ID_FRAME_LIST_B");
		m_cListShop = (UIHorizontalListBox) GetElem("ID_LISTBOX_B");
		m_cListPlayer = (UIHorizontalListBox) GetElem("ID_LISTBOX_A");


		m_cListShop.SetRallyMenu(this);
		m_cListPlayer.SetRallyMenu(this);

		// FILL CATEGORIES IN LIST

		FillGroupsList();
	}


	/**
	 * Constructor
	 */
	MenuCarShop() {
		m_sFile = "data\\menu\\scr\\CarShop.scr";
		m_bCanShowCar = true;
	}


	void RemoveUnavailableCars() {
		// remove or check unavailable cars
	}


	/**
	* Fills the player|shop list box with list of car headers
	*/
	void UpdateList(int nList) {

		switch(nList) {

		case _LIST_PLAYER:
			if(m_cListPlayer != null) {
				m_cListPlayer.Clear();

				for(int i=0;i<m_cPlayerCars.size();i++) {

					CarInfo cCarInfo = (CarInfo)m_cPlayerCars.elementAt(i);

					int n = m_cListPlayer.AddItem("",cCarInfo);
					UIButtonWithBackground btn
					= (UIButtonWithBackground)m_cListPlayer.GetItem(n);
					UITexture cIcon = cCarInfo.GetIcon();
					if(cIcon == null) {
						// A missing icon is logged and a 2x2 placeholder texture is used, so the
						// item still appears.
						GameObject.CrashLogErrorD("undefined icon for "
						+cCarInfo.GetID());
						cIcon = new UITexture("XR_black.png",2,2,0,0,1,1);
					}

					btn.SetNormalTexture(cIcon);

					//check
					float fDamage = cCarInfo.GetApproximateCarDamage();

					// The damage logo appears only for positive damage. Otherwise it is cleared
					// explicitly.
					if(fDamage > 0) {
						btn.SetLogoTex(s_cDamageTexture);
						btn.SetLogoDamage(fDamage);
					}
					else {
						btn.SetLogoTex(null);
					}

				}
			}
			break;

		case _LIST_SHOP:
			if(m_cListShop != null) {
				m_cListShop.Clear();
				if(m_sGroup != null) {
					m_cShopCars = m_cCarDealer.GetCarsList(m_sGroup);
				}

				RemoveUnavailableCars();

				for(int i=0;i<m_cShopCars.size();i++) {

					CarInfo cCarInfo = (CarInfo)m_cShopCars.elementAt(i);
					int n = m_cListShop.AddItem("",cCarInfo);
					UIMenuButton btn
					= (UIMenuButton)m_cListShop.GetItem(n);
					UITexture cIcon = cCarInfo.GetIcon();
					if(cIcon == null) {
						GameObject.CrashLogErrorD("undefined icon for "
						+cCarInfo.m_sID);
						cIcon = new UITexture("XR_Black.png",2,2,0,0,1,1);
					}

					((UIButtonWithBackground)btn).SetNormalTexture(cIcon);

					int nAval = cCarInfo.GetStatus();
					// Cars with status 3 are drawn at one third opacity but stay in the list.
					if(nAval == 3) {
						btn.SetTextureAlpha(0.33f);
					}

				}//i
			}
			break;

		}
	}

	/**
	* Retrieves vector of car headers related to the player's garage
	*/
	java.util.Vector GetPlayersCars() {
		return m_cGarage.GetCarsList();
	}



	/**
	 * OnShow
	 */
	public void Show() {

		// Garage and dealer are re-read on every show, so the menu follows the current player.
		m_cGarage = RallyGame.ms_CurrentPlayer.m_Garage;

		m_cCarDealer = RallyGame.ms_CarDealer;

		// formed correct vectors -->

		m_cShopCars = m_cCarDealer.GetCarsList();
		m_cPlayerCars = GetPlayersCars();


		// On show -->

		if(m_bForceReloadOnShow) {
			m_sGroup = null;
		}

		UpdateList(_LIST_PLAYER);
		if(m_sGroup == null) {
			// This checks category 0 and runs OnCategory, which already fills the shop list. The
			// UpdateList call below refills it from the same group.
			FillCategories();
		}
		UpdateList(_LIST_SHOP);


		if(m_cListPlayer.GetItemCount() > 0) {
			for(int i=0;i<m_cListPlayer.GetItemCount();i++) {
				// The match is by reference to the garage's active car. If no item matches,
				// neither list gets a selection.
				if(m_cListPlayer.GetItem(i).GetData()
				== m_cGarage.GetActiveCar()) {
					SetSelection(_LIST_PLAYER,i,false);
					break;
				}
			}
		}
		else {
			// With no player cars, the first shop car is selected; SetSelection ignores index 0 on
			// an empty list.
			SetSelection(_LIST_SHOP,0,false);
		}

		super.Show();
	}


	/**
	* Translates string ID of element into integer
	* @param sId - string ID of UI element
	*/
	int TranslateIdToInt(String sId) {

		// Unknown IDs return -1, which matches no command case.
		int nID = -1;
		if(sId.equals("ID_BACK")) {
			return ID_EXIT;
		}
		else if(sId.equals("ID_BUY_SELL")) {
			return ID_BUY_SELL;
		}
		else if(sId.equals("ID_LIST_PLAYER_BTN")) {
			return ID_LIST_PLAYER_BTN;
		}
		else if(sId.equals("ID_LIST_SHOP_BTN")) {
			return ID_LIST_SHOP_BTN;
		}
		else if(sId.equals("ID_BUTTON")) {
			// ID_BUTTON maps to 202, the ID of the list item buttons used in OnUICommand.
			return 202;
		}

		return nID;
	}


	/**
	 * OnUICommand
	 */
	void OnUICommand(UIWindow cSender, int nCommand) {

		final int nID = TranslateIdToInt(cSender.m_sId);

		super.OnUICommand(cSender, nCommand);

		// Command 0 is a single click and command 1 a double click on the same sender.
		if(nCommand == 0) {
			// Category radio buttons are matched by ID prefix before the switch, and their bound
			// data is the group string. Their IDs translate to -1, so they would match no case
			// anyway.
			if(cSender.m_sId.startsWith(_CATEGORY_BTN)) {
				OnCategory((String)cSender.GetData());
				return;
			}

			switch(nID) {
			case ID_EXIT:
				OnBack();
				break;

			case ID_LIST_PLAYER_BTN:
				SetSelectedList(_LIST_PLAYER);
				break;

			case ID_LIST_SHOP_BTN:
				SetSelectedList(_LIST_SHOP);
				break;

			case ID_BUY_SELL:
				if(GetSelectedList() == _LIST_SHOP) {
					OnBuyButton();
				}
				else if(GetSelectedList() == _LIST_PLAYER) {
					OnSellButton();
				}
				break;

			case 202://ID_BUTTON:
				if(cSender.IsChildOf(m_cListShop)) {
					SetSelectedList(_LIST_SHOP);
				}
				else {
					SetSelectedList(_LIST_PLAYER);
				}
				CallMethodIn("OnListButton",0);
				break;
			}
		}
		if(nCommand == 1) {
			switch(nID) {
			case 202://ID_BUTTON:
				OnListButtonDblClick();
				break;
			}
		}
	}

	void OnUINotify(UIWindow cSender,int nEvent) {
		// Notifications are ignored while inactive and when the menu itself is the sender.
		if(!m_bActive) {return;}
		if(cSender == this) {return;}//it is a UIWindow object

		if(nEvent == 0) {
			if(cSender.m_sId.equals("ID_CATEGORIES")) {
				UIRadioGroup cRadioGroup
				= (UIRadioGroup)GetElem("ID_CATEGORIES");

				if(cRadioGroup != null) {
					// When the category group raises event 0, focus moves to its checked button.
					cRadioGroup.SetFocusOnCheckedButton();
				}
			}
		}

		super.OnUINotify(cSender,nEvent);
	}

	void OnKeyEscape() {
		OnBack();
	}

	/**
	* Starts buying procedure for selected list item.
	*/
	void OnBuyButton() {
		if(GetSelectedList() == _LIST_SHOP) {
			CarInfo cCarInfo = GetSelectedCarInfo();
			if(cCarInfo == null) {
				GameObject.CrashLogError("MenuCarShop.OnBuyButton()"
				+" - cCarInfo == null");
				return;
			}
			if(cCarInfo.IsAvailable()) {
				// Dialog ID 8 here and 9 in OnSellButton must match the cases in OnYesFromDlg.
				// Unavailable cars open no dialog.
				YesNoDialog(8,
				"&&MenuCarDealerBuyCarTitle&&",
				Text.Get("&MenuCarDealerBuyCarQuestion&")
				+cCarInfo.GetName()+"?",null,null,null,true,"ID_NO");
			}
		}
	}


	/**
	* Starts selling procedure for selected list item.
	*/
	void OnSellButton() {
		if(GetSelectedList() == _LIST_PLAYER) {
			CarInfo cCarInfo = GetSelectedCarInfo();
			if(cCarInfo == null) {
				GameObject.CrashLogError("MenuCarShop.OnSellButton()"
				+" - cCarInfo == null");
				return;
			}
			YesNoDialog(9,
			"&&MenuCarDealerSellCarTitle&&",
			Text.Get("&MenuCarDealerSellCarQuestion&")
			+cCarInfo.GetName()+"?",
			null,null,null,true,"ID_NO");
		}
	}


	void SellCar() {
		CarInfo cCar = GetSelectedCarInfo();
		RallyGame.ms_CurrentPlayer.SellCar(cCar);
		UpdateList(_LIST_PLAYER);
		if(RallyGame.ms_CurrentPlayer.m_Garage.GetActiveCar() != null) {
			// The player list is filled in garage order, so the garage's active index is used
			// directly as the list index.
			SetSelection(_LIST_PLAYER,
			RallyGame.ms_CurrentPlayer.m_Garage.m_iActiveCar,true);
		}
		else {
			// After the last car is sold, the shop list takes the selection.
			SetSelection(_LIST_SHOP,0,true);
		}
		// The profile is saved only after the lists and selection reflect the sale.
		RallyGame.SavePlayerProfile();
	}


	void BuyCar() {
		CarInfo cCarInfo = GetSelectedCarInfo();
		if(cCarInfo == null) {
			GameObject.CrashLogError("MenuCarShop.OnBuyButton()"
			+" - cCarInfo == null");
			return;
		}

		RallyGame.ms_CurrentPlayer.BuyCar(cCarInfo);
		UpdateList(_LIST_PLAYER);
		// The active index of the garage after BuyCar picks the player-list item.
		SetSelection(_LIST_PLAYER,
		RallyGame.ms_CurrentPlayer.m_Garage.m_iActiveCar,true);
		RallyGame.SavePlayerProfile();
	}


	void OnYesFromDlg(int nID) {
		super.OnYesFromDlg(nID);
		switch(nID) {
		case 8:
			BuyCar();
			break;

		case 9:
			SellCar();
			break;
		}

	}


	void OnNoFromDlg(int nID) {
		super.OnNoFromDlg(nID);
		switch(nID) {
		}
	}


	/**
	 * OnBack
	 */
	void OnBack() {
		((RallyMainMenuModule)GetModule()).ShowUI(RallyMainMenuModule._UI_GARAGE);
	}


	void OnListButton() {
		UpdateAllData();
		UpdateButtons();

		return;
	}

	void OnListButtonDblClick() {
		if(GetSelectedList() == _LIST_SHOP) {
			// The button state set by UpdateButtons gates double clicks, so an unaffordable car
			// cannot be bought this way.
			if(!m_cBuySellButton.m_bDisabled && m_cBuySellButton.IsVisible()) {
				OnBuyButton();
			}
		}
		else if(GetSelectedList() == _LIST_PLAYER) {
			if(!m_cBuySellButton.m_bDisabled && m_cBuySellButton.IsVisible()) {
				OnSellButton();
			}
		}
	}

	/**
	* shall be truth if player has enough money to buy
	*/
	boolean CanBuy(CarInfo cCar) {
		// Equal cash is enough: 10000 cash buys a car priced 10000.
		if(cCar.IsAvailable() && RallyGame.ms_CurrentPlayer.m_iCash
		>= cCar.m_iBuyPrice) {
			return true;
		}
		else {
			return false;
		}
	}


	/**
	* Refreshes information of car mesh, textual data, description
	*/
	void UpdateAllData() {

		DisableCallMethod("UpdateAllData");

		CarInfo cCar = GetSelectedCarInfo();
		GameObject.AddExpressionObject(cCar,"CurrSelectedCar");

		if(RallyGame.s_cMenuModule.m_cMenuCar3D != null) {

			if(cCar != null) {
				RallyGame.s_cMenuModule.m_cMenuCar3D.ReloadMesh(cCar,null,this);
				RallyGame.s_cMenuModule.ShowCar();
			}
		}

		UpdateDescription();
		UpdatePlayerCash();
	}


	/** Updates description of car which is current in garage
	*/
	void UpdateDescription() {

		RallyObjectsMenuModule cModule = (RallyObjectsMenuModule)GetModule();
		CarInMenu cCarInMenu = cModule.m_cMenuCar3D != null ? cModule.m_cMenuCar3D.m_cMenuCar : null;
		if(cCarInMenu != null) {
			// Power comes from the loaded 3D car. Until a mesh loads, the previous value stays.
			m_iPower = (int)cCarInMenu.m_Engine.GetPower();
		}

		CarInfo cCar = GetSelectedCarInfo();

		if(cCar != null) {

			cCar.CalculateMaxTorqueRPM();

			GameObject.AddExpressionObject(cCar,"CurrSelectedCar");
			GameObject.AddExpressionObject(this,"MenuTune");
			ProcessVisScript(GetVisScriptWithCar());
		}
		else {
			GameObject.RemoveExpressionObject("CurrSelectedCar");
			GameObject.RemoveExpressionObject("MenuTune");
			ProcessVisScript("data/logiccommon/MenuVis/MenuCarShopEmpty.vis");
		}
	}


	String GetVisScriptWithCar() {
		return "data/logiccommon/MenuVis/MenuCarShopWithCar.vis";
	}


	/**
	* Retrieves currently selected element of list
	*/
	CarInfo GetSelectedCarInfo() {
		UIButton btnSelected = null;

		if( GetSelectedList() == _LIST_PLAYER ) {
			btnSelected = m_cListPlayer.GetSelected();
		}
		else if( GetSelectedList() == _LIST_SHOP ) {
			btnSelected = m_cListShop.GetSelected();
		}

		if(btnSelected != null) {
			return (CarInfo)btnSelected.GetData();
		}
		else {
			return null;
		}
	}

	void LoadUIElem(String sId,ParseKeyword root) {
		if(sId.equals("ID_CAR3D")) {
			// ID_CAR3D is parsed by the shared 3D car view rather than by a child window.
			MenuCar3D cMenu = RallyGame.s_cMenuModule.m_cMenuCar3D;
			if(cMenu == null) {
				GameObject.CrashLogError("MenuGarage.LoadUIElem"
				+" - no MenuCar3D");
				return;
			}
			cMenu.ParseCarParams(sId,root);
		}
		else {
			UIWindow cWnd = GetElem(sId);
			if(cWnd == null) {
				GameObject.CrashLogErrorD("UNABLE TO FIND "+sId);
			}
			else {
				cWnd.Load(root);
				cWnd.OnInit();
			}
		}
	}



	/**
	* Invoked when user clicks on one of the radio-buttons of categories
	* @param sGroup - string ID of group that should contain cars which can
	* be displayed in the list
	*/
	void OnCategory(String sGroup) {

		if(sGroup == null) {
			GameObject.CrashLogError("MenuCarShop.OnCategory:"
			+" sGroup == null");
			return;
		}

		if(!sGroup.equals(m_sGroup)) {
			// An equal group is ignored, so re-clicking the checked category does not reload the
			// list or reset the selection.
			m_sGroup = new String(sGroup);

			m_cShopCars = m_cCarDealer.GetCarsList(m_sGroup);// update cars list
			UpdateList(_LIST_SHOP);
			SetSelection(_LIST_SHOP,0,true);
			CallMethodIn("UpdateAllData",0);
		}
	}


	/**
	 * UpdateButtons
	 */
	void UpdateButtons() {
		CarInfo cCar = GetSelectedCarInfo();
		boolean bPlayerListEmpty = (m_cListPlayer.GetItemCount() == 0);
		UIButton cButton = null;

		cButton = (UIButton)GetElem("ID_LIST_PLAYER_BTN");
		// The player-list switch is disabled while the player owns no cars.
		cButton.SetDisabled(bPlayerListEmpty);

		switch(GetSelectedList()) {

		case _LIST_PLAYER:
			m_cBuySellButton.SetText("&MenuCarDealerSell&");
			if(cCar != null) {
				m_cBuySellButton.SetDisabled(false);
			}
			else {
				m_cBuySellButton.SetDisabled(true);
			}
			break;

		case _LIST_SHOP:
			m_cBuySellButton.SetText("&MenuCarDealerBuy&");
			if(cCar != null) {
				if(CanBuy(cCar)) {
					m_cBuySellButton.SetDisabled(false);
				}
				else {
					m_cBuySellButton.SetDisabled(true);
				}
			}
			else {
				m_cBuySellButton.SetDisabled(true);
			}
			break;

		default:
			m_cBuySellButton.SetDisabled(true);
		break;
		}
	}


	/**
	* Sets selection in the proper list and switches to proper mode of menu
	* (it means that if there is nothing selected in both lists UI shall be
	* in unfocused mode, and if there is something selected in one of the lists
	* then corresponding frame shall be activated, another frame in the same
	* moment shall be disabled)
	*/
	void SetSelection(int nList,int nItem,boolean bSmooth) {

		switch(nList) {
		case _LIST_PLAYER:
			// An out-of-range index, including -1 or any index on an empty list, clears that
			// list's selection and hides its frame instead of selecting.
			if(m_cListPlayer.GetItemCount() > nItem
			&& nItem >= 0) {
				if(bSmooth) {
					m_cListPlayer.SetSelection(nItem);
				}
				else {
					m_cListPlayer.SetSelectionNoSmooth(nItem);
				}
				m_cSellFrame.Show();
				m_cBuyFrame.Hide();

			}
			else {
				m_cListPlayer.ClearSelection();
				m_cSellFrame.Hide();
			}
			break;

		case _LIST_SHOP:
			if(m_cListShop.GetItemCount() > nItem
			&& nItem >= 0) {
				if(bSmooth) {
					m_cListShop.SetSelection(nItem);
				}
				else {
					m_cListShop.SetSelectionNoSmooth(nItem);
				}
				m_cSellFrame.Hide();
				m_cBuyFrame.Show();
			}
			else {
				m_cListShop.ClearSelection();
				m_cBuyFrame.Hide();
			}
			break;

		default:
			m_cBuyFrame.Hide();
			m_cListShop.ClearSelection();
			m_cSellFrame.Hide();
			m_cListPlayer.ClearSelection();
			break;
		}

		// Data refresh is deferred through CallMethodIn rather than run inline.
		CallMethodIn("UpdateAllData",0);
		// The buy/sell button follows the list and car now chosen.
		UpdateButtons();
	}


	/**
	* Shows the frame of the given list and hides the other one
	*/
	void SetSelectedList(int nList) {
		switch(nList) {
		case _LIST_PLAYER:
			m_cSellFrame.Show();
			m_cBuyFrame.Hide();
			break;

		case _LIST_SHOP:
			m_cSellFrame.Hide();
			m_cBuyFrame.Show();
			break;

		default:
			m_cBuyFrame.Hide();
			m_cSellFrame.Hide();
			break;
		}
		// The buy/sell button follows the list now shown.
		UpdateButtons();
	}

	/**
	* Returns the list whose frame is currently visible
	*/
	int GetSelectedList() {

		// Mode is read from frame visibility, with the buy frame checked first: if both frames
		// were shown this reports the shop list. Every mode change must therefore go through
		// Show/Hide on these frames.
		if( m_cBuyFrame.IsVisible() ) {
			return _LIST_SHOP;
		}
		else if( m_cSellFrame.IsVisible() ) {
			return _LIST_PLAYER;
		}
		else {
			return _NONE;
		}
	}


	/**
	 * Fills the list box wiht list of available car categories
	 */

	void FillCategories() {

		// normal situation,filling categories...
		m_vGroupButtons.clear();

		// Button IDs are the prefix plus the index, e.g. ID_CATEGORY_BTN_0 for the first group.
		// FillGroupsList must have run first.
		for( int i = 0; i < m_GroupsList.size(); i++ ){
			String sId = (String)m_GroupsList.elementAt( i );
			String sBtnID = _CATEGORY_BTN+String.valueOf(i);
			UIRadioButton cButton =
			(UIRadioButton) GetElem( sBtnID );

			if( cButton == null ){
				GameObject.CrashLogErrorD("can't find button "
				+sBtnID+" for category "+sId);
				// A missing button stops binding, so later categories get no button.
				break;
			}
			cButton.SetData( sId );
			m_vGroupButtons.addElement( cButton );

			if( i == 0 ) {
				//0 category now selected by default
				cButton.SetCheck(true);
				OnCategory( (String) cButton.GetData() );
			}
		}
	}

	/**
	* Forms vector of strings-names of group
	* Must be invoked before FillCategories()
	*/
	void FillGroupsList() {

		// The list is static and shared, so it is cleared before refilling to avoid duplicates on
		// repeated init.
		if(m_GroupsList == null) {
			m_GroupsList = new java.util.Vector();
		}
		else {
			m_GroupsList.clear();
		}

		m_GroupsList.addElement("P1");
		m_GroupsList.addElement("P2");
		m_GroupsList.addElement("P3");

		m_GroupsList.addElement("O1");
		m_GroupsList.addElement("O2");
		// A comma-joined entry is stored and passed to GetCarsList as one group string.
		m_GroupsList.addElement("O3,R1");
		m_GroupsList.addElement("W1,R2");
		m_GroupsList.addElement("B1");

	}

	void SelectGroup() {

		for( int i = 0; i < m_GroupsList.size(); i++ ){
			String sId = (String)m_GroupsList.elementAt( i );
			String sBtnID = _CATEGORY_BTN+String.valueOf(i);
			UIRadioButton cButton =
			(UIRadioButton) GetElem( sBtnID );

			if( cButton == null ){
				GameObject.CrashLogErrorD("can't find button "
				+sBtnID+" for category "+sId);
				break;
			}
			// This compares against data bound by FillCategories.
			if(((String)cButton.GetData()).equals(m_sGroup)) {
			cButton.SetCheck(true);
				break;
			}
		}
	}

	void OnLoadMeshEnd() {
		super.OnLoadMeshEnd();
		// The description is refreshed again once the mesh is loaded, so the power figure matches
		// the new car.
		UpdateDescription();
	}

}
