/** The network menu (32): create a game, served from this machine, or go back. */
public class MenuNet extends RallyUserInterface
{
	MenuNet()
	{
		m_sFile = "data\\menu\\scr\\NetMenu.scr";
	}

	void OnUICommand(UIWindow cSender, int nCommand)
	{
		super.OnUICommand(cSender, nCommand);
		if (nCommand != 0)
			return;
		if (cSender.m_sId.equals("ID_CREATE_GAME"))
		{
			ServerCreator.Init(false, false, null);
			((RallyMainMenuModule) GetModule()).ShowUI(RallyMainMenuModule._UI_NET_CREATE_GAME);
		}
		else if (cSender.m_sId.equals("ID_BACK"))
			OnKeyEscape();
	}

	void OnKeyEscape() { ((RallyMainMenuModule) GetModule()).ShowUI(RallyMainMenuModule._UI_MAIN); }
}
