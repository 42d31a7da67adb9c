/**
 * The career's race selection (11): the active logic's races, the start of the chosen one in the
 * player's active car, the way to the garage, back.
 */
public class MenuRaceSelection extends RallyUserInterface
{
	/** Set when the profile changes, so the selection is worked out anew. */
	boolean m_bCalculateNewSelection = false;

	UIListBox m_cList = null;

	MenuRaceSelection()
	{
		m_sFile = "data\\menu\\scr\\RaceSelection.scr";
	}

	public void OnInit()
	{
		super.OnInit();
		m_cList = (UIListBox) GetElem("ID_RACES");
	}

	/** Lists the races; a new selection is the first open race. */
	public void Show()
	{
		int nSelection = m_cList.GetSelection();
		java.util.Vector vRaces = RallyGame.GetGameLogic().GetRacesList();
		m_cList.Clear();
		for (int i = 0; i < vRaces.size(); i++)
		{
			RaceInfo cRace = (RaceInfo) vRaces.elementAt(i);
			int n = m_cList.AddItem(cRace.m_sName, cRace);
			m_cList.GetItem(n).SetDisabled(cRace.GetAvailabilityState() == 0);
		}
		if (m_bCalculateNewSelection || nSelection < 0 || nSelection >= vRaces.size())
		{
			nSelection = -1;
			for (int i = vRaces.size() - 1; i >= 0; i--)
				if (((RaceInfo) vRaces.elementAt(i)).GetAvailabilityState() == 1)
					nSelection = i;
			m_bCalculateNewSelection = false;
		}
		m_cList.SetSelection(nSelection);
		UpdatePlayerCash();
		super.Show();
	}

	void OnUICommand(UIWindow cSender, int nCommand)
	{
		super.OnUICommand(cSender, nCommand);
		if (nCommand != 0)
			return;
		if (cSender.m_sId.equals("ID_START"))
			OnStart();
		else if (cSender.m_sId.equals("ID_GARAGE"))
			((RallyMainMenuModule) GetModule()).ShowUI(RallyMainMenuModule._UI_GARAGE);
		else if (cSender.m_sId.equals("ID_BACK"))
			OnKeyEscape();
	}

	/** The race starts when the player has a car that may and can race it. */
	void OnStart()
	{
		CarInfo cCar = RallyGame.ms_CurrentPlayer.m_Garage.GetActiveCar();
		RaceInfo cRace = m_cList.GetSelected() == null ? null : (RaceInfo) m_cList.GetSelected().GetData();
		if (cRace == null)
			return;
		if (cCar == null)
			YesNoDialog(-1, "&&NoCarBeforeRaceTitle&&", "&&NoCarBeforeRaceText&&", null, null, null, false, "ID_OK");
		else if (!RallyGame.m_bSkipCarCheck && (!cRace.CanCarRace(cCar) || !cCar.CanRace()))
			YesNoDialog(-1, "&&MenuRaceSelectionWrongCarTitle&&", "&&MenuRaceSelectionWrongCarText&&", null, null, null, false, "ID_OK");
		else
		{
			RallyGame.SavePlayerProfile();
			cRace.ClearDrivers();
			cRace.AddDriverHuman(cCar).m_sName = RallyGame.ms_CurrentPlayer.GetName();
			RallyGame.ExecuteRaceSingle(cRace, -1);
		}
	}

	void OnKeyEscape()
	{
		((RallyMainMenuModule) GetModule()).ShowUI(RallyMainMenuModule._UI_MAIN);
	}
}
