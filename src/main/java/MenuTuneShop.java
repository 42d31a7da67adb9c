// MenuTuneShop (RallyUserInterface)

import java.util.Vector;

public class MenuTuneShop extends RallyUserInterface
{
	boolean		m_bDirtyFlag						= false;
	static final String	_CATEGORY_BTN		= "ID_CATEGORY_BTN_";

	static final int	_NONE = 0
			, 	_LIST_PLAYER = 1
			,	_LIST_SHOP = 2
			;

	////////////////////////////////////////////////////////////////////////
	// Vars
    static final String		MENU_SECTIONS = "ID_SECTIONS";

	String				m_sCategory = "General";
	Garage				m_cGarage = null;
	TuneShop			m_cTuneShop = null;

	Vector				m_cShopParts = null;
	Vector				m_cPlayerParts = null;

	UIHorizontalListBox		m_cListShop = null;
	UIHorizontalListBox		m_cListPlayer = null;
	UIButton			m_cBuySellButton = null;
	UIButton			m_cMountButton = null;
	UIWindow			m_cSellFrame = null;
	UIWindow			m_cBuyFrame = null;

	static final int	ID_BUY_SELL = 501
						, ID_EXIT = 502
						, ID_MOUNT = 503
						,	ID_LIST_PLAYER_BTN = 505
						, ID_LIST_SHOP_BTN = 506
						;


	/** Last active list - used to reopen menu at same state it has been closed*/
	private int	m_nPrevListActive = -1;
	private int	m_nPrevShopSel = -1;
	private int	m_nPrevPlayerSel = -1;

	/** Last selected category. Need to reopen menu in the same state it has been closed */
	private String m_sPrevCategory = null;

	/** Car info of the last car that was active. If car was changed, then previous category
	*	is no longer valid.
	*/
	private CarInfo m_cPrevCarInfo = null;

	/** The selected part's damage in whole percent; a mounted Body or Electrics has its group's,
	*	as the repair menu shows it.
	*/
	public int m_iPartDamage = 0;

	MenuTuneShop()
	{
		m_sFile = "data\\menu\\scr\\TuneShop.scr";
        m_bCanShowCar = true;
	}

	int TranslateIdToInt(String sId)
	{
		// 101 and 202 are local codes checked in OnUICommand and OnUIDblclick; every list item
		// button has ID_BUTTON. Unknown IDs give -1.
		if (sId.equals("ID_BACK"))
			return 101;
		else
		if (sId.equals("ID_BUY_SELL"))
			return ID_BUY_SELL;
		else
		if (sId.equals("ID_BUTTON"))
			return 202;
		else
		if (sId.equals("ID_MOUNT"))
			return ID_MOUNT;
		else
		if (sId.equals("ID_LIST_PLAYER_BTN"))
			return ID_LIST_PLAYER_BTN;
		else
		if (sId.equals("ID_LIST_SHOP_BTN"))
			return ID_LIST_SHOP_BTN;

		return -1;
	}

	// Player, List, Buy/Sell buttons
	public void OnInit()
	{
		super.OnInit();

		m_bUseCoolSprites = true;
		// let's use darker sprites here
		m_bSpritesDarker = true;
		m_bUseSpark = true;
		m_bUseDigit = true;
        m_bUseMeter = true;
        m_bShowTexts = true;

		m_cBuySellButton = (UIButton)GetElem("ID_BUY_SELL");
		m_cMountButton = (UIButton)GetElem("ID_MOUNT");

		m_cSellFrame = GetElem("ID_FRAME_LIST_A");
		m_cBuyFrame = GetElem("ID_FRAME_LIST_B");

		m_cListShop = (UIHorizontalListBox)GetElem("ID_LISTBOX_B");
		m_cListPlayer = (UIHorizontalListBox)GetElem("ID_LISTBOX_A");

		m_cListShop.SetRallyMenu(this);
		m_cListPlayer.SetRallyMenu(this);

		// get links
		m_cTuneShop = RallyGame.ms_TuneShop;
		m_cGarage = RallyGame.ms_CurrentPlayer.m_Garage;

		FillCategories();
	}

	/**
	*	Check the (only) radio button representing the given category
	*/
	void CheckCategoryButton(String sCategory)
	{
		// If no category matches, no button is checked.
		for(int i = 0; i < CarPart.GetPartCategoriesCount(); i++)
		{
			String sId = CarPart.GetPartCategoryID(i);

			if(sId.equals(sCategory))
			{
				String sBtnID = new StringBuffer(_CATEGORY_BTN)
							.append(String.valueOf(i))
							.toString();

				UIRadioButton cButton = (UIRadioButton)GetElem(sBtnID);
				cButton.SetCheck(true);

				break;
			}
		}
	}

	void FillCategories()
	{
		for(int i = 0; i < CarPart.GetPartCategoriesCount(); i++)
		{
			String sId = CarPart.GetPartCategoryID(i);
			String sName = CarPart.GetPartCategoryName(sId);
			String sBtnID = new StringBuffer(_CATEGORY_BTN)
							.append(String.valueOf(i))
							.toString();

			UIRadioButton cButton = (UIRadioButton)GetElem(sBtnID);
			if(cButton == null)
			{
				GameObject.CrashLogErrorD("can't find button " + sBtnID
											+ " for category " + sId);
				// The loop stops at the first missing button, so later categories get no label or
				// data.
				break;
			}

			cButton.SetText(sName);
			cButton.SetData(sId);

			// The first category is checked and loaded at init so the lists are filled before the
			// first Update.
			if(i == 0)
			{
				cButton.SetCheck(true);
				// force call now, because we can't wait to next Update()
				OnCategory((String)cButton.GetData());
			}
		}
	}

	void UpdateLists()
	{
		DisableCallMethod("UpdateLists");

		UpdateList(_LIST_PLAYER);
		UpdateList(_LIST_SHOP);

		UpdateAllData();
	}

	void UpdateList(int nList)
	{
		switch(nList)
		{
			case _LIST_PLAYER:
			{
				if(m_cListPlayer != null)
				{
					// remember current selection
					int nSel = m_cListPlayer.GetSelection();
					m_cPlayerParts = m_cGarage.GetPartsListSorted(
													m_sCategory,	m_cGarage.GetActiveCar());

					UIListBox.ListSetItemCount(m_cListPlayer, m_cPlayerParts.size());

					for (int i=0;i<m_cPlayerParts.size();i++)
					{
						CarPart cCarPart = (CarPart) m_cPlayerParts.elementAt(i);
						UIButtonWithBackground btn =
									(UIButtonWithBackground) m_cListPlayer.GetItem(i);

						btn.SetData(cCarPart); // actual part instance
						btn.SetInfoText(cCarPart.m_sIconText); // "IconText" attribute


						UITexture cIcon = cCarPart.GetIcon();

						if(cIcon == null)
						{
							// warning - default icon has been used
							GameObject.CrashLogErrorD("undefined icon for "+cCarPart.GetID());

							cIcon = new UITexture("XR_black.png", 2, 2, 0, 0, 1, 1);
						}

						btn.SetNormalTexture(cIcon); //( Icon )

						UITexture cAdditionalIcon = cCarPart.GetAdditionalIcon();

						btn.SetFrameTex(cAdditionalIcon);

						// damage meter init
						btn.SetDamage(cCarPart.GetDamagePercent());

						if(m_cGarage.GetActiveCar().IsPartMounted(cCarPart))
						{
							UITexture cTex = Module.ms_TextureManager.GetTexture("Icon_Mounted");
							btn.SetLogoTex(cTex);
						}
						else
							btn.SetLogoTex(null);
					}

					// restore Selection to what we bring with us
					m_cListPlayer.SetSelection(nSel);
				}
				break;
			}

			case _LIST_SHOP:
			{
				if(m_cListShop != null)
				{
					// With no category, the shop vector from the previous fill is reused, so
					// m_cShopParts must already be set.
					if (m_sCategory != null)
					{
						m_cShopParts = m_cTuneShop.GetPartsListSorted(m_sCategory, m_cGarage.GetActiveCar());
					}

					UIListBox.ListSetItemCount(m_cListShop, m_cShopParts.size());

					for(int i = 0; i < m_cShopParts.size(); i++)
					{
						CarPart cCarPart = (CarPart) m_cShopParts.elementAt(i);

						UIButtonWithBackground btn = (UIButtonWithBackground) m_cListShop.GetItem(i);

						btn.SetData(cCarPart);

						btn.SetInfoText(cCarPart.m_sIconText);

						UITexture cIcon = cCarPart.GetIcon();

						if(cIcon == null)
						{
							GameObject.CrashLogErrorD("undefined icon for " + cCarPart.m_sID);

							cIcon = new UITexture("XR_Black.png", 2, 2, 0, 0, 1, 1);
						}

						btn.SetNormalTexture(cIcon);

						UITexture cAdditionalIcon = cCarPart.GetAdditionalIcon();

						if ( cAdditionalIcon != null )
							btn.SetFrameTex(cAdditionalIcon);
						else
							btn.SetFrameTex(null);

						if (!CanBuyPart(cCarPart))
						{
							// A part that can't be bought but is already owned gets the Selected
							// logo and is faded. Otherwise it is dimmed to 0.2 when disabled or
							// outclassed by a mounted part.
							if(m_cGarage.IsSamePartOwned(cCarPart, m_cGarage.GetActiveCar()))
							{
								UITexture cTex = Module.ms_TextureManager.GetTexture("Icon_Selected");

								btn.SetLogoTex(cTex);
								// except for Tyres alpha is 0.35 here
								if(!(cCarPart instanceof Tyres))
									btn.SetTextureAlpha(0.35f);
								else
									btn.SetTextureAlpha(1.0f);

								btn.SetLogoAlpha(1.0f, true);
							}
							else
							{
								if(cCarPart.IsDisabled())
								{
									btn.SetTextureAlpha(0.2f);
								}
								else
								if(IsBetterPartMounted(cCarPart) &&
									!(cCarPart instanceof Spoiler) &&
									!(cCarPart instanceof Tyres))
								{
									btn.SetTextureAlpha(0.2f);
								}
								else
								{
									btn.SetTextureAlpha(1.0f);
								}

								btn.SetLogoTex(null);
							}
						}
						else
						{
							// Tyres stay buyable while the same set is owned, so they still show
							// the Selected logo, unfaded.
							if((cCarPart instanceof Tyres)
								&& m_cGarage.IsSamePartOwned(cCarPart, m_cGarage.GetActiveCar()))
							{
								UITexture cTex = Module.ms_TextureManager.GetTexture("Icon_Selected");

								btn.SetLogoTex(cTex);
							}
							else
								btn.SetLogoTex(null);

							btn.SetTextureAlpha(1.0f);
							btn.SetLogoAlpha(1.0f, true);
						}
					}
				}

				break;
			}
		}
	}

	public void Show()
	{
		// get links
		m_cTuneShop = RallyGame.ms_TuneShop;
		m_cGarage = RallyGame.ms_CurrentPlayer.m_Garage;

		// Restore the previous category if the active car hasn't changed
		if(m_sPrevCategory != null  && m_cPrevCarInfo == m_cGarage.GetActiveCar())
		{
			// force OnCategory to refill the lists
			m_sCategory = null;
			CheckCategoryButton(m_sPrevCategory);
			// fill list with parts
			OnCategory(m_sPrevCategory);

			// Restore last active list

			if( m_nPrevListActive == _LIST_PLAYER )
			{
				// Order matters. Each in-range SetSelection shows its own frame and hides the
				// other, so the list that was active is restored last and its frame stays visible
				// for GetSelectedList.
				SetSelection(_LIST_SHOP, m_nPrevShopSel, false);
				SetSelection(_LIST_PLAYER, m_nPrevPlayerSel, false);
			}
			else
			{
				SetSelection(_LIST_PLAYER, m_nPrevPlayerSel, false);
				SetSelection(_LIST_SHOP, m_nPrevShopSel, false);
			}
		}
		else
		{
			m_sCategory = null;
			CheckCategoryButton(CarPart.GetPartCategoryID(0));
			// fill list with parts
			OnCategory(CarPart.GetPartCategoryID(0));
		}

		ProcessVisScript("data/logiccommon/MenuVis/MenuTuneShop.vis");

		UpdateAllData();
		// no OnLoadMeshEnd comes for the car already loaded: the buttons follow the shown category now
		UpdateButtons();

		RallyGame.s_cMenuModule.m_cMenuCar3D.m_cOwner = this;

		super.Show();
	}

	public void Hide()
	{
		super.Hide();

		if(m_bInited)
		{
			if(m_cGarage != null)
			{
				// The saved car is compared by reference in Show. A different active car discards
				// the saved category and selections.
				m_cPrevCarInfo = m_cGarage.GetActiveCar();
				m_nPrevListActive = GetSelectedList();
				m_nPrevPlayerSel = m_cListPlayer.GetSelection();
				m_nPrevShopSel = m_cListShop.GetSelection();
				m_sPrevCategory = m_sCategory;
			}
		}
	}

	void OnLoadMeshEnd()
	{
		super.OnLoadMeshEnd();
		UpdateButtons();
	}

	void SetSelection(int nList, int nItem, boolean bSmooth)
	{
		switch(nList)
		{
			case _LIST_PLAYER:
			{
				// Valid indices are 0 to count-1. Anything else, including -1, clears this list
				// and hides only its own frame.
				if(m_cListPlayer.GetItemCount() > nItem && nItem >= 0)
				{
					if( bSmooth )
						m_cListPlayer.SetSelection(nItem);
					else
						m_cListPlayer.SetSelectionNoSmooth(nItem);

					m_cSellFrame.Show();
					m_cBuyFrame.Hide();
				}
				else
				{
					m_cListPlayer.ClearSelection();
					m_cSellFrame.Hide();
				}

				break;
			}

			case _LIST_SHOP:
			{
				if( m_cListShop.GetItemCount() > nItem && nItem >= 0 )
				{
					if( bSmooth )
						m_cListShop.SetSelection(nItem);
					else
						m_cListShop.SetSelectionNoSmooth(nItem);

					m_cSellFrame.Hide();
					m_cBuyFrame.Show();
				}
				else
				{
					m_cListShop.ClearSelection();
					m_cBuyFrame.Hide();
				}

				break;
			}

			// With no list selected, both lists are cleared and both frames hidden.
			default:
			{
				m_cBuyFrame.Hide();
				m_cListShop.ClearSelection();

				m_cSellFrame.Hide();
				m_cListPlayer.ClearSelection();

				break;
			}
		}

		// The description and cash are refreshed for whatever is selected now.
		UpdateAllData();
	}

	void SetSelectedList(int nList)
	{
		switch(nList)
		{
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
	}

	int GetSelectedList()
	{
		// Frame visibility is the only record of which list is active. The buy frame wins if both
		// are shown.
		if (m_cBuyFrame.IsVisible())
		{
			return _LIST_SHOP;
		}
		else
		if (m_cSellFrame.IsVisible())
		{
			return _LIST_PLAYER;
		}

		return _NONE;
	}


	void OnUICommand(UIWindow pobSender, int nCommand)
	{
		super.OnUICommand(pobSender, nCommand);

		int nID = TranslateIdToInt(pobSender.m_sId);
		
		if (nCommand == 0)
		{
			// Category buttons are recognised by prefix before the ID switch, since
			// TranslateIdToInt gives them -1.
			if(pobSender.m_sId.startsWith(_CATEGORY_BTN))
			{
				OnCategory((String)pobSender.GetData());
			}
			else
			switch (nID)
			{
				case 101: OnBack(); break;
				case ID_BUY_SELL:
					{
						if(GetSelectedList() == _LIST_SHOP)
							OnBuyButton();
						else
						if(GetSelectedList() == _LIST_PLAYER)
							OnSellButton();
						break;
					}
				case 202: 
					// Set select the list behind the selected item
					if (pobSender.IsChildOf(m_cListShop) )
					{
						SetSelectedList(_LIST_SHOP);
					}
					else
					{
						SetSelectedList(_LIST_PLAYER);
					}
					OnListButton();
					break;

				case ID_MOUNT:
					OnMountButton();
					break;
				case ID_LIST_PLAYER_BTN:
					SetSelectedList(_LIST_PLAYER);
					break;
				case ID_LIST_SHOP_BTN:
					SetSelectedList(_LIST_SHOP);
					break;
			} // end of switch nID
		} // end of if nCommand == 0

		// Command 1 is handled as a double-click, after super.OnUICommand has already seen it.
		if(nCommand == 1)
			OnUIDblclick(nID, pobSender);
	}


	void OnUIDblclick(int nID, UIWindow cSender)
	{
		if(nID == 202)
		{
			// A shop item buys, which opens a dialog only when the part is buyable. A player item
			// mounts only under the same conditions that enable the mount button.
			if(cSender.IsChildOf(m_cListShop))
				OnBuyButton();
			else
			if(m_cMountButton.IsVisible() && !m_cMountButton.m_bDisabled)
				OnMountButton();
		}
	}

	void OnUINotify(UIWindow cSender, int nEvent)
	{
		// Notifications are ignored while the menu is inactive and for events the menu sends
		// itself.
		if(!m_bActive)
			return;

		if (cSender == this)
			return;

		if (nEvent == 0)
		{
			// After the category group changes, focus moves to the checked button.
			if(cSender.m_sId.equals("ID_CATEGORIES"))
			{
				UIRadioGroup cRadioGroup = (UIRadioGroup)GetElem("ID_CATEGORIES");
				if(cRadioGroup != null)
					cRadioGroup.SetFocusOnCheckedButton();
			}
		}

		super.OnUINotify(cSender, nEvent);
	}

	void OnBack()
	{
		// The profile is saved only if something was bought, sold or mounted.
		if (m_bDirtyFlag)
			RallyGame.SavePlayerProfile();
		
		((RallyMainMenuModule) GetModule()).ShowUI(RallyMainMenuModule._UI_GARAGE);
	}

	// ESC like Back
	void OnKeyEscape()
	{
		OnBack();
	}

	void OnListButton()
	{
		// Manage button state
		UpdateAllData();
		UpdateButtons();
	}

	void OnCategory(String sCategory)
	{
		if (sCategory == null)
		{
			GameObject.CrashLogError("MenuCarShop.OnCategory: sGroup == null");
		}
		else
		if(!sCategory.equals(m_sCategory))
		{
			// Choosing the current category again does nothing. Callers that need a refill set
			// m_sCategory to null first, as Show does.
			m_sCategory = new String(sCategory);

			UpdateList(_LIST_SHOP);
			UpdateList(_LIST_PLAYER);

			//----------------------
			// select parts if category is Tyres 
			//----------------------
			int nPlayerIdx = 0;
			// Index 0 is the default. On an empty list, SetSelection clears that list instead.
			int nShopIdx = 0;

			if (m_cPlayerParts.size() > 0)
			{
				ICarPart cPart = (ICarPart) m_cPlayerParts.elementAt(0);
				if(cPart instanceof Tyres)
				{
					for (int i=0;i<m_cPlayerParts.size();i++)
					{
						cPart = (ICarPart) m_cPlayerParts.elementAt(i);
						if(m_cGarage.GetActiveCar().IsPartMounted(cPart))
						{
							nPlayerIdx = i;
							// There is no break here: if several shop entries share the ID, the
							// last one is selected.
							for (int j=0;j<m_cShopParts.size();j++)
							{
								ICarPart cPartShop = (ICarPart) m_cShopParts.elementAt(j);
								if(cPartShop.GetID().equals(cPart.GetID()))
									nShopIdx = j;
							}
							break;
						}
					}
				}
			}

			// The shop is selected last, so after a category change the buy frame is shown
			// whenever the shop list has items.
			SetSelection(_LIST_PLAYER, nPlayerIdx, false);
			SetSelection(_LIST_SHOP, nShopIdx, false);

			UpdateAllData();
		}
		else
			return;
	}

	void UpdateButtons()
	{
		boolean bPlayerListEmpty = (m_cListPlayer.GetItemCount() == 0);

		UIButton cButton = (UIButton)GetElem("ID_LIST_PLAYER_BTN");
		cButton.SetDisabled(bPlayerListEmpty);

		switch(GetSelectedList())
		{
			case _LIST_PLAYER:
			{
				ICarPart cPart = GetSelectedCarPart();

				// Only Tyres and Spoiler are mounted from the player list. For other parts, the
				// buy/sell button is shown but disabled.
				if(cPart instanceof Tyres || cPart instanceof Spoiler)
				{
					m_cMountButton.Show();
					m_cBuySellButton.Hide();

					m_cMountButton.SetDisabled(!CanMountPart(cPart));
				}
				else
				{
					m_cMountButton.Hide();
					m_cBuySellButton.Show();

					m_cMountButton.SetDisabled(true);
					m_cBuySellButton.SetDisabled(true);
				}
				break;
			}

			case _LIST_SHOP:
			{
				// Mount button is hidden here
				// Buy button only active when it is possible to buy the part
				m_cBuySellButton.SetText("&MenuTuneShopBuy&");
				m_cBuySellButton.OnSizeAndPos();

				m_cBuySellButton.Show();

				if (CanBuyPart(GetSelectedCarPart()))
				{
					m_cBuySellButton.SetDisabled(false);
				}
				else
				{
					m_cBuySellButton.SetDisabled(true);
				}

				m_cMountButton.Hide();

				break;
			}

			default:
			{
				m_cBuySellButton.Show();
				m_cBuySellButton.SetDisabled(true);

				m_cMountButton.Hide();
				break;
			}
		}
	}

	void UpdateAllData()
	{
		UpdateDescription();
		UpdatePlayerCash();
	}

	void UpdateDescription()
	{
		// Update Description
		ICarPart cPart = GetSelectedCarPart();

		UIStatic cStatic = (UIStatic)GetElem("ID_INFO");

		if (cPart != null)
		{
			CarInfo cCar = m_cGarage.GetActiveCar();
			if (cPart instanceof CarPartMultiple && cCar.IsPartMounted(cPart))
				m_iPartDamage = ((CarPartMultiple)cPart).GetIntDamagePercent(cCar);
			else
				m_iPartDamage = cPart.GetIntDamagePercent();

			// The part is registered as CurrSelectedPart before its vis script runs, so the script
			// can refer to it.
			GameObject.AddExpressionObject(cPart, "CurrSelectedPart");
			// and this menu as MenuTuneShop, for the part's damage
			GameObject.AddExpressionObject(this, "MenuTuneShop");

			ProcessVisScript(cPart.GetVisScriptPath());
		}
		else
		{
			ProcessVisScript("data\\logiccommon\\parts\\partNone.vis");
		}
	}

	ICarPart GetSelectedCarPart()
	{
		UIButton cSelected = null;

		if(GetSelectedList() == _LIST_PLAYER)
			cSelected = m_cListPlayer.GetSelected();
		else
		if(GetSelectedList() == _LIST_SHOP)
			cSelected = m_cListShop.GetSelected();

		if (cSelected != null)
			return (ICarPart)cSelected.GetData();

		return null;
	}

	int GetSelectedCarPartIndex()
	{
		// The result is -1 when neither list is active.
		int nSelected = -1;

		if(GetSelectedList() == _LIST_PLAYER)
			nSelected = m_cListPlayer.GetSelection();
		else
		if(GetSelectedList() == _LIST_SHOP)
			nSelected = m_cListShop.GetSelection();

		return nSelected;
	}

	/**
	* Special loading for custom UI elements
	*/
	void LoadUIElem(String sId, ParseKeyword root)
	{
		// ID_CAR3D is parsed into the shared MenuCar3D rather than into a window of this menu.
		if (sId.equals("ID_CAR3D"))
		{
			MenuCar3D cMenu = RallyGame.s_cMenuModule.m_cMenuCar3D;
			if (cMenu == null)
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

	//***************************************************
	// Buy Button
	//***************************************************

	void OnBuyButton()
	{
		ICarPart cCarPart = GetSelectedCarPart();

		if(cCarPart == null)
		{
			GameObject.CrashLogError("MenuCarShop.OnBuyButton() - cCarPart == null");
			return;
		}

		// When the part can't be bought, nothing happens and no dialog opens.
		if (CanBuyPart(cCarPart))
		{
			YesNoDialog(	11	// buy part dialog
							, "&&MenuTuneShopBuyPartTitle&&"
						   	, Text.Get("&MenuTuneShopBuyPartQuestion&") + cCarPart.GetName() + "?"
						   	, null
						   	, null
							, null, true // default option is set focus automatically
							, "ID_NO"			// Back
			);
		}
	}

	void OnSellButton()
	{
	}

	//***************************************************
	// Dialog Or Confirmations
	//***************************************************

	void BuyPart()
	{
		m_bDirtyFlag = true;

		ICarPart cPart = GetSelectedCarPart();
		ICarPart cNewPart = GetCurrPlayer().BuyPart(cPart, m_cGarage.GetActiveCar());
		// Spoilers and Tyres aren't mounted automatically
		if ((!(cPart instanceof Spoiler)) &&
			(!(cPart instanceof Tyres)))
		{
			MountPart(cNewPart);
		}
		else
		{
			// update lists in current category to indicate Selected part
			UpdateLists();

			// ask to mount only if no such part is mounted yet,
			// otherwise just update the visualization
			if(m_cGarage.GetActiveCar().GetPartMounted(cPart.GetID()) == null)
			{
				// The mounted check is by ID, so any mounted part with the same ID skips the
				// question.
				YesNoDialog(	13, "&MenuTuneShopMountCarTitle&"	// mount part dialog
								, "&MenuTuneShopMountCarQuestion&" + cPart.GetName() + "?"
								, null
								, null
								, null, true
								, "ID_YES"
				);
			}
			else
			{
				if( GetCarInMenu() != null )
					GetCarInMenu().InstallPart(cPart);
			}
		}


		// Select same Item in Shop List
		for(int i=0; i < m_cListShop.GetItemCount(); i++) // shop list
		{
			// The shop entry is matched to cPart by reference, while the player entry is matched
			// to cNewPart, the instance the purchase returned.
			if(m_cListShop.GetItem(i).GetData() == cPart)
			{
				SetSelection(_LIST_SHOP, i, true);
				break;
			}
		}

		// Select same Item at List
		for(int i=0; i < m_cListPlayer.GetItemCount(); i++) // player list
		{
			// This is selected last, so when it is found the sell frame is visible. A later Yes on
			// dialog 13 then mounts this owned instance through GetSelectedCarPart.
			if(m_cListPlayer.GetItem(i).GetData() == cNewPart)
			{
				SetSelection(_LIST_PLAYER, i, true);
				break;
			}
		}
	}

	void SellPart()
	{
		m_bDirtyFlag = true;

		ICarPart cPart = GetSelectedCarPart();

		// Sell the part
		GetCurrPlayer().SellPart(cPart);

		// Update player list
		UpdateList(_LIST_PLAYER);

		// nothing left to sell - disable the button
		if(GetCurrPlayer().m_Garage.GetPartsCount() == 0)
			m_cBuySellButton.SetDisabled(true);

		// Update selection Frames after sell
		CallMethodIn("UpdateSelection", 0);
	}

	/**
	* Returns whether the part is affordable for current character
	*/
	boolean CanBuyPart(ICarPart cPart)
	{
		// Null or unavailable parts are never buyable. Cash equal to the price is enough. Spoilers
		// and Tyres skip the better-part check because BuyPart does not mount them automatically.
		if (cPart == null || !cPart.IsAvailable())
			return false;
		else	
		if (RallyGame.ms_CurrentPlayer.m_iCash >= cPart.GetBuyPrice() 	// enough money?
			&& m_cGarage.CanBuyPart(cPart, m_cGarage.GetActiveCar())	// has needed part ?
			// (walk around to enable buying individualy spoiler, tyres (anticipation))
			&&	((cPart instanceof Spoiler) || (cPart instanceof Tyres) || !IsBetterPartMounted(cPart)))	
		{
			return true;
		}
		else
			return false;
	}

	boolean IsBetterPartMounted(ICarPart cPart)
	{
		return GetCurrCarInfo().IsBetterPartMounted(cPart);
	}

	boolean IsPartMounted(ICarPart cPart)
	{
		return GetCurrCarInfo().IsPartMounted(cPart);
	}

	boolean IsPartMounted(String sPartID)
	{
		return GetCurrCarInfo().IsPartMounted(sPartID);
	}

	boolean CanMountPart(ICarPart cPart)
	{
		if(cPart != null)
		{
			return (m_cGarage.CanPartBeMountedInActiveCar(cPart));
		}
		else
			return false;
	}

	void OnMountButton()
	{
		// Don't ask, just mount it
		MountPart(GetSelectedCarPart());
	}

	void MountPart(ICarPart cPart)
	{
		CarInfo cCar = GetCurrPlayer().m_Garage.GetActiveCar();

		// Without an active car nothing is installed and the dirty flag is left alone, but the
		// lists and selection are still refreshed.
		if (cCar != null)
		{
			cCar.InstallPart(cPart);

			if( GetCarInMenu() != null )
				GetCarInMenu().InstallPart(cPart);

			m_bDirtyFlag = true;
		}

		UpdateLists(); // mounted part don't have focus


		// get current selected list because it was at the moment where 
		// was Buy button pressed and also because of MountPart after 
		// Spoiler or Tye buy there is shown MountConfirm box and during 
		// this dialog somebody can change (switch) Selected list, 
		// but he Mounted part is still within the ""List previously Selected""		
		int nSelectedList = GetSelectedList(); 

		// find shop and play positions to selected mounted part
		int nShopSel = -1;
		int nPlayerSel = -1;
		for(int i=0;i < m_cListShop.GetItemCount(); i++)
		{
			ICarPart cShopPart = (ICarPart)m_cListShop.GetItem(i).GetData();

			// Matching is by ID rather than reference, since list entries can be other instances
			// than cPart. cPart must not be null here.
			if(cShopPart.GetID().equals(cPart.GetID()))
			{
				nShopSel = i;
				break;
			}
		}

		for(int i=0; i < m_cListPlayer.GetItemCount(); i++)
		{
			ICarPart cPlayerPart = (ICarPart)m_cListPlayer.GetItem(i).GetData();

			if(cPlayerPart.GetID().equals(cPart.GetID()))
			{
				nPlayerSel = i;
				break;
			}
		}

		// switch visibility (list is set automatically because Negative num was put to the function )
		if(nSelectedList == _LIST_PLAYER)
		{
			// The list active before mounting is set last so its frame stays visible. An index of
			// -1 only clears that list and hides its own frame.
			SetSelection(_LIST_SHOP, nShopSel, true);
			SetSelection(_LIST_PLAYER, nPlayerSel, true);
		}
		else
		{
			SetSelection(_LIST_PLAYER, nPlayerSel, true);
			SetSelection(_LIST_SHOP, nShopSel, true);
		}


		// update Buttons
		UpdateButtons();
	}


	//**************************************************************
	//**
	//**                Confirmation dialog
	//**
	//**************************************************************

	/**
	* Yes was pressed in DialogueBox
	*/
	void OnYesFromDlg(int nID)
	{
		super.OnYesFromDlg(nID);
		switch (nID)
		{
			// These cases match the dialog IDs passed to YesNoDialog: 11 from OnBuyButton and 13
			// from BuyPart.
			case 11:	// buy part
			{
				BuyPart();
				break;
			}
			case 12:	// sell part
			{
				SellPart();
				break;
			}
			case 13:	// mount part
			{
				MountPart(GetSelectedCarPart());
				break;
			}

		}
	}

	/**
	* NO was pressed in DialogueBox
	*/
	void OnNoFromDlg(int nID)
	{
		super.OnNoFromDlg(nID);
		switch (nID)
		{
			default:
				return;
		}
	}

	CarInMenu GetCarInMenu()
	{
		// The 3D car is returned only when it shows the active car, so installs never change
		// another car's model.
		if (RallyGame.s_cMenuModule.m_cMenuCar3D.m_cMenuCar != null)
		{
			if( RallyGame.s_cMenuModule.m_cMenuCar3D.m_cMenuCar.m_CarInfo == m_cGarage.GetActiveCar())
			{
				return RallyGame.s_cMenuModule.m_cMenuCar3D.m_cMenuCar;
			}
		}

		return null;
	}

	CarInfo GetCurrCarInfo()
	{
		return m_cGarage.GetActiveCar();
	}
}
