/** The options (2): the way to the game options and the control options. */
public class MenuOptions extends RallyUserInterface
{
	MenuOptions()
	{
		m_sFile = "data\\menu\\scr\\Options.scr";
	}

	void OnUICommand(UIWindow cSender, int nCommand)
	{
		// The base handling runs for every command before the check below limits the rest to
		// command 0.
		super.OnUICommand(cSender, nCommand);
		RallyMainMenuModule cModule = (RallyMainMenuModule) GetModule();
		if (nCommand != 0)
			return;
		// Buttons are matched by script id; any other id gets only the base handling.
		if (cSender.m_sId.equals("ID_GAME"))
			cModule.ShowUI(RallyMainMenuModule._UI_OPTIONS_GAME);
		else if (cSender.m_sId.equals("ID_CONTROLS"))
			cModule.ShowUI(RallyMainMenuModule._UI_OPTIONS_CONTROLS);
		else if (cSender.m_sId.equals("ID_BACK"))
			OnKeyEscape();
	}

	/**
	 * The Back button routes here, so it and escape both return to the main menu.
	 */
	void OnKeyEscape()
	{
		((RallyMainMenuModule) GetModule()).ShowUI(RallyMainMenuModule._UI_MAIN);
	}
}
