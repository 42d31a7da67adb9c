/**
 * The credits (5): the Credits element of the view shows the entries of data/Credits.scr from the
 * first while the screen is up. Back and Esc return to the main menu.
 */
public class MenuCredits extends RallyUserInterface
{
	Credits m_cCredits = null;

	MenuCredits()
	{
		m_sFile = "data\\menu\\scr\\Credits.scr";
	}

	void OnInit()
	{
		super.OnInit();
		m_cCredits = (Credits) GetElem("ID_CREDITS");
	}

	public void Show()
	{
		super.Show();
		m_cCredits.Show();
		m_cCredits.m_vElements = (java.util.Vector) m_cCredits.m_vBaseElements.clone();
		m_cCredits.ShowNextEntry();
	}

	/** Leaving hides the entry shown and stops the credits. */
	void Hide()
	{
		super.Hide();
		m_cCredits.Hide();
	}

	void OnUICommand(UIWindow cSender, int nCommand)
	{
		super.OnUICommand(cSender, nCommand);
		if (nCommand == 0 && cSender.m_sId.equals("ID_BACK"))
			OnKeyEscape();
	}

	void OnKeyEscape()
	{
		((RallyMainMenuModule) GetModule()).ShowUI(RallyMainMenuModule._UI_MAIN);
	}
}
