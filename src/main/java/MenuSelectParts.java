/*
 * Parts screen for the car picked in MenuSelectCar, on top of the tune shop. Mounting here goes
 * through BuyPart but shows no cash or buy/sell button. Next stops music and schedules
 * StartArcade, which counts down MenuArcade.ms_nCarsToAdd and either loads the race or goes back
 * to car selection for the next car. Default opens dialog 14, and its Yes answer runs
 * DefaultParts. m_bDirtyFlag, set by MountPart and DefaultParts, makes StartArcade save the
 * profile.
 */
import java.util.ArrayList;

public class MenuSelectParts extends MenuTuneShop
{
	/**
	 * Returned by TranslateIdToInt for "ID_NEXT" and "ID_DEFAULT".
	 */
	static final int ID_NEXT	= 605;
	static final int ID_DEFAULT	= 606;

	public void OnInit ()
	{
		super.OnInit ();
	}

	public void Show ()
	{
		super.Show ();
		ProcessVisScript ("data/logiccommon/MenuVis/MenuSelectParts.vis");

		((UIControlObject)GetElem ("ID_NEXT")).SetFocus (true);
	}
	
	void OnUICommand (UIWindow cSender, int nCommand)
	{
		super.OnUICommand (cSender, nCommand);

		// The id is translated once, for both the click and the double-click path.
		int nID = TranslateIdToInt (cSender.m_sId);
		// click
		if (nCommand == 0)
		{
			switch (nID)
			{
				case ID_EXIT:
					OnKeyEscape ();
				break;

				case ID_NEXT:
					TryStopMusic ();
					// Run by name at frame end through CallOnFrameEnd, not inside the UI callback.
					CallOnFrameEnd ("StartArcade");
				break;

				case ID_DEFAULT:
					CallOnFrameEnd ("OnDefault");
				break;

				default:
				break;
			}
		}

		// double click
		if (nCommand == 1)
		{
			OnUIDblclick (nID, cSender);
		}
	}

	void OnUIDblclick (int nID, UIWindow cSender)
	{
		switch (nID)
		{
			case 202:
				// A sender under m_cListShop picks the shop list, and any other sender picks the
				// player list; the mount then follows.
				if (cSender.IsChildOf (m_cListShop))
				{
					SetSelectedList (_LIST_SHOP);
				}
				else
				{
					SetSelectedList (_LIST_PLAYER);
				}

				OnListButtonDblClick ();
			break;

			default:
			break;
		}
	}


	void OnListButtonDblClick ()
	{
		// The mount button's state decides, so double click keeps the rules set in UpdateButtons.
		if (!m_cMountButton.m_bDisabled)
		{
			OnMountButton ();
		}
	}

	void OnDefault ()
	{
		// Id 14 is matched in OnYesFromDlg, which runs DefaultParts.
		YesNoDialog (14, "&MenuSelectPartsOnDefaultTitle&", Text.Get ("&MenuSelectPartsOnDefaultQuestion&"), null, null, null, true, "ID_NO");
	}


	void DefaultParts ()
	{
		// Each mounted part is uninstalled and deleted, then the defaults are installed. The
		// default tyres are then reinstalled: the garage copy for this car's unique code if it
		// exists, else a clone of the game logic's part. The 3D car is reloaded, the lists
		// refreshed and the profile marked dirty.
		CarInfo cCar = GetCurrPlayer ().m_Garage.GetActiveCar ();

		ArrayList cList = cCar.GetMountedPartsList ();
		for (int i=0; i<cList.size (); i++)
		{
			ICarPart cPart = ((ICarPart)cList.get(i));
			cPart.Uninstall (false);
			cPart.delete ();
			// This clear sits inside the loop, so with no mounted parts the slots are not cleared
			// here.
			cCar.m_aPartsSlots.clear ();
		}
		cCar.InstallDefaultParts ();
		// add all parts user had
		// tyres

		ICarPart part = GetCurrPlayer ().m_Garage.FindPart (cCar.m_sDefaultTyresID, cCar.m_nUniqueCarCode);
		if (part == null)
		{
			//	already bought for this car, but new instance of car can't find it!?
			part = RallyGame.GetGameLogic ().FindPart (cCar.m_sDefaultTyresID);
			try
			{
				// The clone gives the car its own tyre instance; if cloning fails, the error is
				// logged and the found part itself is installed.
				part = (ICarPart) part.clone();
			}
			catch (CloneNotSupportedException e)
			{
				GameObject.CrashLogError ("Unsuccessfull ICarPart cloning operation\n");
				e.printStackTrace ();
			}
		}
		cCar.InstallPart (part);

		//update 3d car
		// reload car parts from scratch
		if (RallyGame.s_cMenuModule.m_cMenuCar3D != null && RallyGame.s_cMenuModule.m_cMenuCar3D.m_cMenuCar != null)
		{
			CarInMenu car = RallyGame.s_cMenuModule.m_cMenuCar3D.m_cMenuCar;
			car.LoadCarMesh ();
			car.InstallParts ();
		}

		UpdateLists ();
		UpdateButtons ();
		m_bDirtyFlag = true;
	}

	void StartArcade ()
	{
		RaceInfo cRace = MenuArcade.ms_cSelectedRace;
		// One car is counted off per pass. At zero the race starts; otherwise car selection opens
		// again for the next car.
		MenuArcade.ms_nCarsToAdd--;

		if (MenuArcade.ms_nCarsToAdd == 0)
		{
			GameObject.CrashLogTest ("STARTING ARCADE");
			((RallyMainMenuModule) GetModule ()).ShowUI (RallyMainMenuModule._UI_LOADING);
            GameLogic.SetCurRaceInfo (cRace);
			((RallyUILoading)((RallyMainMenuModule)GetModule ()).GetCurrentUI ()).OnLoadingProgress (0.0f);
			// The loading screen is drawn before the profile save, the mesh removal, the precache
			// flush and the race start.
			ForceRender (); // switch to a new interface
			if (m_bDirtyFlag)
			{
				RallyGame.SavePlayerProfile ();
			}
			RemoveCarMesh ();

			Precache.Flush ();
			RallyGame.ExecuteRaceSingle (cRace, -1);
		}
		else
		{
			// The profile is saved only after something was mounted or reset.
			if (m_bDirtyFlag)
			{
				RallyGame.SavePlayerProfile ();
			}
			((RallyMainMenuModule) GetModule ()).ShowUI (RallyMainMenuModule._UI_SELECT_CAR);
		}

	}

	void HideCarMesh ()
	{
		if (RallyGame.s_cMenuModule.m_cMenuCar3D != null)
		{
			RallyGame.s_cMenuModule.HideCar ();
		}
	}

	void RemoveCarMesh ()
	{
		if (RallyGame.s_cMenuModule.m_cMenuCar3D != null)
		{
			// Unlike HideCarMesh, this reloads the menu car mesh with null arguments.
			RallyGame.s_cMenuModule.m_cMenuCar3D.ReloadMesh (null, null, this);
		}
	}

	void OnKeyEscape ()
	{
		OnBack ();
	}

	public void OnBack ()
	{
		((RallyMainMenuModule) GetModule ()).ShowUI (RallyMainMenuModule._UI_SELECT_CAR);
	}

	/**
	 * This class's own ids come first, and any other id is mapped by the base class.
	 */
	int TranslateIdToInt (String sId)
	{
		int nID = -1;
		if (sId.equals ("ID_BACK"))
		{
			nID = ID_EXIT;
		}
		else if (sId.equals ("ID_NEXT"))
		{
			nID = ID_NEXT;
		}
		else if (sId.equals ("ID_DEFAULT"))
		{
			nID = ID_DEFAULT;
		}
		else
		{
			nID = super.TranslateIdToInt (sId);
		}
		return nID;
	}

	void UpdatePlayerCash ()
	{
		// must do nothing
	}

	void UpdateButtons ()
	{
		// The buy/sell button is always hidden. In the player list only Tyres can be mounted; in
		// the shop list CanMountPart decides; with any other list the mount button is disabled.
		switch (GetSelectedList ())
		{
			case _LIST_PLAYER:
				m_cMountButton.Show ();
				// only tyres can be mounted from this list
				if (GetSelectedCarPart () instanceof Tyres)
				{
					m_cMountButton.SetDisabled (false);
				}
				else
				{
					m_cMountButton.SetDisabled (true);
				}

				m_cBuySellButton.Hide ();
			break;

			case _LIST_SHOP:
				m_cMountButton.Show ();
				m_cMountButton.SetDisabled (true);
				m_cBuySellButton.Hide ();
				if (CanMountPart (GetSelectedCarPart ()))
				{
					m_cMountButton.SetDisabled (false);
				}
				else
				{
					m_cMountButton.SetDisabled (true);
				}
			break;

			default:
				m_cMountButton.Show ();
				m_cMountButton.SetDisabled (true);
				m_cBuySellButton.Hide ();
			break;
		}

	}


	boolean IsBetterPartMounted (ICarPart cPart)
	{
		// not supported in current version
		return false;
	}

	boolean CanMountPart (ICarPart cPart)
	{
		// A null part cannot be mounted; any other part can if no part with its ID is mounted on
		// the current car.
		if (cPart != null)
		{
			return !(GetCurrCarInfo ().IsPartMounted (cPart.GetID ()));
		}
		return false;
	}

	void MountPart (ICarPart cPart)
	{
		boolean bTyres = false;
		GameObject.LogR ("INSTALLING PART "+cPart+" AT SLOT "+cPart.GetInstallSlot ());
		CarInfo cCar = GetCurrPlayer ().m_Garage.GetActiveCar ();
		// The part comes from BuyPart for the active car. A part replaced by InstallPart is
		// uninstalled and deleted, and it is removed from the garage unless it is Tyres.
		ICarPart cNewPart = GetCurrPlayer ().BuyPart (cPart, cCar);
		if (cCar != null)
		{
			ICarPart cInstalledPart = cCar.InstallPart (cNewPart);
			if (cInstalledPart != null)
			{
				if (!(cInstalledPart instanceof Tyres))
				{
					// free ram from old parts
					GetCurrPlayer ().m_Garage.RemovePart (cInstalledPart);
				}
				else
				{
					bTyres = true;
				}
				cInstalledPart.Uninstall (false);
				cInstalledPart.delete ();
			}
			if (GetCarInMenu () != null)
			{
				GetCarInMenu ().InstallPart (cNewPart);
			}
			m_bDirtyFlag = true;
		}
		// The list and both selections are saved before UpdateLists. From the shop list, the
		// player selection moves to the item with the mounted part's ID, or keeps its old index if
		// none is found.
		int nActiveList = GetSelectedList ();
		int nSelectionPlayer = m_cListPlayer.GetSelection ();
		int nSelectionShop = m_cListShop.GetSelection ();
		UpdateLists ();
		if (nActiveList == _LIST_PLAYER)
		{
			SetSelection (_LIST_SHOP, nSelectionShop, true);
			SetSelection (_LIST_PLAYER, nSelectionPlayer, true);
		}
		else if (nActiveList == _LIST_SHOP)
		{
			// find new mounted part in list
			for (int i=0; i<m_cListPlayer.GetItemCount (); i++)
			{
				if (((ICarPart)(m_cListPlayer.GetItem(i).GetData())).GetID ().equals (cPart.GetID ()))
				{
					nSelectionPlayer = i;
					break;
				}
			}
			SetSelection (_LIST_PLAYER, nSelectionPlayer, true);
			SetSelection (_LIST_SHOP, nSelectionShop, true);
			return;
		}
	}

	void OnYesFromDlg (int nDlgID)
	{
		// The base class handles the dialog first; dialog 14 then resets the parts.
		super.OnYesFromDlg (nDlgID);
		switch (nDlgID)
		{
			case 14:
				DefaultParts ();
			break;

			default:
			break;
		}
	}
}
