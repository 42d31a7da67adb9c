/** The main menu (0): the way into the game's screens and the credits, change of profile and exit. */
public class MenuMain extends RallyUserInterface
{
	MenuMain()
	{
		m_sFile = "data\\menu\\scr\\MainMenu.scr";
	}

	public void Show()
	{
		super.Show();
		// The name is shown only when a player profile is loaded; otherwise the element keeps its
		// text.
		if (RallyGame.ms_CurrentPlayer != null)
			((UIStatic) GetElem("ID_PLAYER")).SetText(RallyGame.ms_CurrentPlayer.GetName());
	}

	/**
	 * The choose-player screen, fetched from the module, handles both exiting the game and
	 * changing the profile.
	 */
	MenuChoosePlayer ChoosePlayer()
	{
		return (MenuChoosePlayer) ((RallyMainMenuModule) GetModule()).GetUI(RallyMainMenuModule._UI_CHOOSE_PLAYER);
	}

	void OnUICommand(UIWindow cSender, int nCommand)
	{
		super.OnUICommand(cSender, nCommand);
		// Only command 0 is acted on; any other command from the elements ends here.
		if (nCommand != 0)
			return;
		if (cSender.m_sId.equals("ID_CAREER"))
		{
			// The arcade race is cleared because the career runs outside the arcade.
			MenuArcade.ms_cSelectedRace = null;
			// The career logic is made active before the rollback point is saved and before its
			// race selection shows.
			RallyGame.SetActiveGameLogic(RallyGame.GetGameLogic("RallyLeague"), true);
			// the first entry into the career is its start rollback point
			if (RallyGame.ms_CurrentPlayer.m_bMustCreateStartProfile)
			{
				RallyGame.ms_CurrentPlayer.SaveStartRollbackPoint();
				RallyGame.SavePlayerProfile();
			}
			((RallyMainMenuModule) GetModule()).ShowUI(RallyMainMenuModule._UI_RACE_SELECTION);
		}
		else if (cSender.m_sId.equals("ID_ARCADE"))
		{
			// the arcade lists the career cars the player has now
			MenuSelectCar.ClearCareerCars();
			RallyGame.SetActiveGameLogic(RallyGame.GetGameLogic("SingleRace"), true);
			((RallyMainMenuModule) GetModule()).ShowUI(RallyMainMenuModule._UI_ARCADE);
		}
		else if (cSender.m_sId.equals("ID_NETWORK"))
		{
			RallyGame.SetActiveGameLogic(RallyGame.GetGameLogic("Net"), true);
			((RallyMainMenuModule) GetModule()).ShowUI(RallyMainMenuModule._UI_NET);
		}
		else if (cSender.m_sId.equals("ID_OPTIONS"))
			((RallyMainMenuModule) GetModule()).ShowUI(RallyMainMenuModule._UI_OPTIONS);
		else if (cSender.m_sId.equals("ID_CREDITS"))
			((RallyMainMenuModule) GetModule()).ShowUI(RallyMainMenuModule._UI_CREDITS);
		else if (cSender.m_sId.equals("ID_CHANGE_PROFILE"))
		{
			((RallyMainMenuModule) GetModule()).ShowUI(RallyMainMenuModule._UI_CHOOSE_PLAYER);
			// ChangingProfile is called after ShowUI, on the screen that was just shown.
			ChoosePlayer().ChangingProfile();
		}
		else if (cSender.m_sId.equals("ID_EXIT"))
			ChoosePlayer().OnExit();
	}

	void OnKeyEscape()
	{
		// Esc exits through the choose-player screen, as ID_EXIT does.
		ChoosePlayer().OnExit();
	}
}
