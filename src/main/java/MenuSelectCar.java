/*
 * Lets the player pick the car for an arcade race, built on the car shop menu. Show reloads the
 * career garage, runs a vis script and restores the last pick from the script variables
 * SelectCarSelectedID and SelectCarSelectedList; in demo modes it also locks category buttons. A
 * click on Next goes OnUICommand → OnNext → OnNextArcade, which saves the pick, makes the chosen
 * car the garage's active car, sets it as the human driver of MenuArcade.ms_cSelectedRace and
 * opens the parts screen. OnBack also saves the pick, hides the car mesh and leaves the screen.
 * ms_vCareerCars is static, so it is kept across shows until ClearCareerCars resets it.
 */
import java.util.Vector;

public class MenuSelectCar extends MenuCarShop
{
	public MenuSelectCar ()
	{
		m_sFile = "data\\menu\\scr\\CarShop.scr";
		m_bCanShowCar = true;
		m_bForceReloadOnShow = false;
	}

	/**
	 * Cars loaded by LoadCareerCars from the player's extra garage file, kept for later shows;
	 * null means not loaded yet or the load returned null.
	 */
	static Vector ms_vCareerCars = null;
	/**
	 * Returned by TranslateIdToInt for "ID_NEXT" and handled in OnUICommand.
	 */
	static final int	ID_NEXT = 601;

	void OnNext ()
	{
		OnNextArcade ();
	}

	public void OnNextArcade ()
	{
		// Without a selected arcade race there is no race to put the driver in, so nothing
		// happens.
		if (MenuArcade.ms_cSelectedRace == null)	// can be null?
		{
			return;
		}

		// list of cars for shop is a one and only source
		// for creating car instances
		CarInfo cCarInfo = GetSelectedCarInfo ();
		// With no car chosen, as in an empty category, Next does nothing.
		if (cCarInfo == null)
		{
			return;
		}

		// Saved so Show can reselect this car and list the next time this screen opens; OnBack
		// stores the same two values.
		GameObject.EvaluateExpression ("SelectCarSelectedID := '"+cCarInfo.GetID ()+"'");
		GameObject.EvaluateExpression ("SelectCarSelectedList := "+GetSelectedList ());

		// The garage is reinitialised before the car is added and made active.
		RallyGame.ms_CurrentPlayer.m_Garage.Init ();
		boolean bAdded = false;
		// Status 2 goes with mounted parts (see UpdateAllData). A car in any other status with no
		// mounted parts gets its default parts after being added; any other car is added and made
		// active with its parts as they are.
		if (cCarInfo.GetStatus () != 2 && cCarInfo.GetMountedPartsList ().size () == 0)
		{
			RallyGame.ms_CurrentPlayer.m_Garage.AddCar (cCarInfo);
			RallyGame.ms_CurrentPlayer.m_Garage.SetActiveCar (cCarInfo);
			bAdded = true;
			cCarInfo.InstallDefaultParts ();
		}
		// two different memory chunks will contain same car, but will show different stats :)
		// even if car is empty, we still will use default parts!!!!!			
		if (!bAdded)
		{
			RallyGame.ms_CurrentPlayer.m_Garage.AddCar (cCarInfo);
			RallyGame.ms_CurrentPlayer.m_Garage.SetActiveCar (cCarInfo);
		}

		// Works on the active car, so it must come after SetActiveCar.
		RallyGame.ms_CurrentPlayer.m_Garage.GiveAllTyresForActiveCar ();

		RaceInfo cRace = MenuArcade.ms_cSelectedRace;
		// for single race display test
		cRace.ClearDrivers ();
		DriverInfo cDrv = cRace.AddDriverHuman (cCarInfo);
		cDrv.m_sName = new String (RallyGame.ms_CurrentPlayer.GetName ());

		((RallyMainMenuModule) GetModule ()).ShowUI (RallyMainMenuModule._UI_SELECT_PARTS);
	}

	void UpdateList (int nList)
	{
		// Every player car is repaired before the base class rebuilds the list; a null list is
		// skipped.
		if (m_cPlayerCars != null)
		{
			for (int i=0; i<m_cPlayerCars.size (); i++)
			{
				((CarInfo)m_cPlayerCars.elementAt (i)).Repair ();
			}
		}

		super.UpdateList (nList);
	}

	/**
	 * The empty override keeps the base class cash update from running on this screen.
	 */
	void UpdatePlayerCash ()
	{
		// ignore
	}

	/**
	 * HideCar is called only when a 3D menu car exists.
	 */
	void HideCarMesh ()
	{
		// hide mesh of selected car
		if (RallyGame.s_cMenuModule.m_cMenuCar3D != null)
		{
			RallyGame.s_cMenuModule.HideCar ();
		}
	}

	UIButton	m_cBtnNext				= null;
	UIButton	m_cBtnBack				= null;

	public void OnInit ()
	{
		// The base init runs first, so the elements are there for GetElem.
		super.OnInit ();

		// init buttons and other UI elements
		m_cBtnNext = (UIButton)GetElem ("ID_NEXT");
		m_cBtnBack = (UIButton)GetElem ("ID_BACK");
	}

	/**
	 * Maps element ids to command ids; an unknown id gives -1 and reaches the default branch of
	 * OnUICommand. "ID_BUTTON" maps to 202.
	 */
	int TranslateIdToInt (String sId)
	{
		int nID = -1;
		if (sId.equals("ID_BACK"))
		{
			nID = ID_EXIT;
		}
		else if (sId.equals("ID_NEXT"))
		{
			nID = ID_NEXT;
		}
		else if (sId.equals("ID_BUTTON"))
		{
			nID = 202;
		}
		return nID;
	}

	/**
	 * The base class handles every command first. A double click (1) is only logged; a click (0)
	 * acts here only for ID_NEXT.
	 */
	void OnUICommand (UIWindow cSender, int nCommand	)
	{
		super.OnUICommand (cSender, nCommand);

		// double click
		if (nCommand == 1)
		{
			GameObject.LogLine ("-i-- Double Click -----"+cSender.m_sId);
		}

		// click
		if (nCommand == 0)
		{
			int nID = TranslateIdToInt (cSender.m_sId);
			switch (nID)
			{
				case ID_NEXT:
					OnNext ();
				break;

				default:
				break;
			}
		}
	}

	void UpdateButtons ()
	{
		// empty
	}

	/**
	 * The empty override stops selection from changing the active car; OnNextArcade sets it itself
	 * on Next.
	 */
	void SetActiveCar ()
	{
		// empty because we don't want to set car as active
	}

	void OnBack ()
	{
		CarInfo cCarInfo = GetSelectedCarInfo ();
		// With no car chosen, the car kept from before stays to be restored.
		if (cCarInfo != null)
		{
			GameObject.EvaluateExpression ("SelectCarSelectedID := '"+cCarInfo.GetID ()+"'");
			GameObject.EvaluateExpression ("SelectCarSelectedList := "+GetSelectedList ());
		}

		HideCarMesh ();

		// After the parts or arcade screen, go back to the arcade screen with
		// MenuArcade.ms_cForceRace; otherwise return to the previous UI.
		if (RallyMainMenuModule.m_nPrevUI == RallyMainMenuModule._UI_SELECT_PARTS || RallyMainMenuModule.m_nPrevUI == RallyMainMenuModule._UI_ARCADE)
		{
			((RallyMainMenuModule) GetModule ()).ShowUI (RallyMainMenuModule._UI_ARCADE, MenuArcade.ms_cForceRace);
			return;
		}
		((RallyMainMenuModule) GetModule ()).ShowPrevUI ();
	}


	public void Show ()
	{
		// The career garage is loaded before the vis script and super.Show run.
		LoadCareerCars ();

		ProcessVisScript ("data/logiccommon/MenuVis/MenuSelectCar.vis");
		super.Show ();

		m_cBtnNext.SetText ("&MenuNext&");

		// lock buttons for one-event-races
		if (RallyGame.s_bSinglePlayerDemo)
		{
			// lock all except muscle and rally
			for (int i=0; i<m_GroupsList.size (); i++)
			{
				// Every category button is unchecked, unfocused and disabled. Index 3 is then
				// enabled, checked and its category opened, and index 6 is only enabled. A missing
				// button is logged and ends the loop.
				String sId = (String)m_GroupsList.elementAt (i);
				String sBtnID = "ID_CATEGORY_BTN_" + String.valueOf (i);
				UIRadioButton cButton = (UIRadioButton) GetElem (sBtnID);
				if (cButton == null)
				{
					GameObject.CrashLogErrorD ("can't find button " +sBtnID+" for category "+sId);
					break;
				}
				cButton.SetCheckNoNotify (false);
				cButton.SetFocus (false);
				cButton.SetDisabled (true);

				if (i == 3)	// 3 is muscle
				{
					cButton.SetDisabled (false);
					cButton.SetCheck (true);
					OnCategory ((String)cButton.GetData ());
				}

				if (i == 6)	// 6 is rally
				{
					cButton.SetDisabled (false);
				}

			}
		}

		// now restore last selected car
		int nLastList = (int) GameObject.EvaluateExpressionGeneric ("SelectCarSelectedList").GetValueFloat ();
		// The list number is stored as a script value and read back as a float truncated to int.
		// Both values come from OnNextArcade or OnBack.
		String sLastCar = GameObject.EvaluateExpressionGeneric ("SelectCarSelectedID").GetValueString ();
		UIButton cCategory = null;
		int nCar = 0;
		// With no saved id, the first shop item is selected. A saved id with a list other than
		// _LIST_SHOP restores nothing.
		if (sLastCar != null && sLastCar.length () > 0)
		{
			if (nLastList == _LIST_SHOP) // careerlist- aka myshop
			{
				// The break ends only the inner loop, so the search goes on through later
				// categories. If the id is in categories 1 and 4, category 4 and its index win.
				for (int i=0; i<m_GroupsList.size (); i++)
				{
					String sId = (String)m_GroupsList.elementAt (i);
					String sBtnID = "ID_CATEGORY_BTN_" + String.valueOf (i);
					UIRadioButton cButton = (UIRadioButton) GetElem (sBtnID);
					if (cButton == null)
					{
						GameObject.CrashLogErrorD ("can't find button " +sBtnID+" for category "+sId);
						break;
					}
					Vector vCars = m_cCarDealer.GetCarsList (sId);
					for (int j=0; j<vCars.size (); j++)
					{
						if (((CarInfo)vCars.elementAt (j)).GetID ().equals (sLastCar))
						{
							cCategory = cButton;
							nCar = j;
							break;
						}
					}
				}
				// If no dealer list has the id, the category and selection are left as they are.
				if (cCategory != null)
				{
					cCategory.SetCheck (true);
					OnCategory ((String)cCategory.GetData ());
					// set list
					SetSelection (_LIST_SHOP, nCar, false);

				}
			}
		}
		else
		{
			SetSelection (_LIST_SHOP, 0, false);
		}


		// All buttons are enabled, index 5 is checked and opened, then DisableButtons disables
		// every button at frame end, so that category stays fixed.
		if (RallyGame.s_bDemoCebit)
		{
		// lock some
			for (int i=0; i<m_GroupsList.size (); i++)
			{
				String sId = (String)m_GroupsList.elementAt (i);
				String sBtnID = "ID_CATEGORY_BTN_" + String.valueOf (i);
				UIRadioButton cButton = (UIRadioButton) GetElem (sBtnID);
				if (cButton == null)
				{
					GameObject.CrashLogErrorD ("can't find button " +sBtnID+" for category "+sId);
					break;
				}
				cButton.SetDisabled (false);
				if (i == 5)	// 5 lancer
				{
					cButton.SetDisabled (false);
					cButton.SetCheck (true);
					OnCategory ((String)cButton.GetData ());
				}
			}
			// disable all category buttons at frame end
			CallOnFrameEnd ("DisableButtons");
		}

		((UIControlObject)GetElem ("ID_NEXT")).SetFocus (true);
	}

	/**
	 * After this, the next LoadCareerCars loads from the file again.
	 */
	static void ClearCareerCars ()
	{
		ms_vCareerCars = null;
	}

	void LoadCareerCars ()
	{
		// On a cached load the garage is rebuilt from the cached list. The active car is read
		// before Init so it can be made active again after the cars are re-added.
		if (ms_vCareerCars != null)
		{
			CarInfo cActiveCar = RallyGame.ms_CurrentPlayer.m_Garage.GetActiveCar ();
			RallyGame.ms_CurrentPlayer.m_Garage.Init ();
			for (int i=0; i<ms_vCareerCars.size (); i++)
			{
				RallyGame.ms_CurrentPlayer.m_Garage.AddCar ((CarInfo)ms_vCareerCars.elementAt (i));
			}
			if (cActiveCar != null)
			{
				RallyGame.ms_CurrentPlayer.m_Garage.SetActiveCar (cActiveCar);
			}
			return;
		}

		// first time
		ms_vCareerCars = RallyGame.ms_CurrentPlayer.LoadAdditionalGarageFile ();
		// A null load leaves an initialised garage, and the cache stays null, so the next Show
		// tries the file again.
		if (ms_vCareerCars == null)
		{
			RallyGame.ms_CurrentPlayer.m_Garage.Init ();
		}
	}

	/**
	 * Scheduled by name through CallOnFrameEnd in Show. It stops at the first missing button.
	 */
	void DisableButtons ()
	{
		for (int i=0; i<m_GroupsList.size (); i++)
		{
			String sId = (String) m_GroupsList.elementAt(i);
			String sBtnID = "ID_CATEGORY_BTN_" + String.valueOf (i);
			UIRadioButton cButton = (UIRadioButton) GetElem (sBtnID);

			if(cButton == null)
			{
				GameObject.CrashLogErrorD ("can't find button " + sBtnID +" for category " + sId);
				break;
			}
			cButton.SetDisabled (true);
		}
	}

    void UpdateAllData()
    {
    	CarInfo cCarInfo = GetSelectedCarInfo ();
		if (cCarInfo != null)
		{
			// Keeps the status in step with the parts: any status but 2 with mounted parts becomes
			// 2, and 2 with no parts becomes 1. OnNextArcade reads this.
			if (cCarInfo.GetStatus () != 2 && cCarInfo.GetMountedPartsList ().size () > 0)
			{
				cCarInfo.SetStatus (2);
			}
			if (cCarInfo.GetStatus () == 2 && cCarInfo.GetMountedPartsList ().size () == 0)
			{
				cCarInfo.SetStatus (1);
			}
		}

		super.UpdateAllData();
    }

	String GetVisScriptWithCar()
	{
		return "data/logiccommon/MenuVis/MenuSelectCarWithCar.vis";
	}
}
