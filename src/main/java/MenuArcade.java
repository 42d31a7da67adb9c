/**
 * The arcade (40): the single race logic's open races. The race chosen is run with the car the
 * player sets up next, in MenuSelectCar (39) and MenuSelectParts (51).
 */
public class MenuArcade extends RallyUserInterface
{
	/** The race chosen; null outside the arcade. */
	static RaceInfo ms_cSelectedRace = null;
	/** The race to choose again when the arcade shows. */
	static RaceInfo ms_cForceRace = null;
	/** The cars still to set up for the race. */
	static int ms_nCarsToAdd = 0;

	UIListBox m_cList = null;

	MenuArcade()
	{
		m_sFile = "data\\menu\\scr\\Arcade.scr";
	}

	public void OnInit()
	{
		super.OnInit();
		m_cList = (UIListBox) GetElem("ID_RACES");
	}

	/** Lists the open races, the forced one chosen. */
	public void Show()
	{
		java.util.Vector vRaces = RallyGame.GetGameLogic().GetRacesList();
		m_cList.Clear();
		for (int i = 0; i < vRaces.size(); i++)
		{
			RaceInfo cRace = (RaceInfo) vRaces.get(i);
			if (cRace.GetAvailabilityState() != 0)
				m_cList.AddItem(cRace.GetName(), cRace);
		}
		m_cList.SetSelection(m_cList.GetItemCount() > 0 ? 0 : -1);
		for (int i = 0; i < m_cList.GetItemCount(); i++)
			if (m_cList.GetItem(i).GetData() == ms_cForceRace)
				m_cList.SetSelection(i);
		super.Show();
	}

	public void Show(Object cData)
	{
		ms_cForceRace = (RaceInfo) cData;
		Show();
	}

	void OnUICommand(UIWindow cSender, int nCommand)
	{
		super.OnUICommand(cSender, nCommand);
		if (nCommand != 0)
			return;
		if (cSender.m_sId.equals("ID_NEXT") && m_cList.GetSelected() != null)
		{
			ms_cSelectedRace = ms_cForceRace = (RaceInfo) m_cList.GetSelected().GetData();
			ms_nCarsToAdd = 1;
			((RallyMainMenuModule) GetModule()).ShowUI(RallyMainMenuModule._UI_SELECT_CAR);
		}
		else if (cSender.m_sId.equals("ID_BACK"))
			OnKeyEscape();
	}

	/** Leaving the arcade. */
	void OnKeyEscape()
	{
		ms_cSelectedRace = null;
		((RallyMainMenuModule) GetModule()).ShowUI(RallyMainMenuModule._UI_MAIN);
	}
}
