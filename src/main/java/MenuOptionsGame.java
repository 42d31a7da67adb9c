/**
 * Lets the player edit game options: 3D cars in the menu, ghost opponents, traction control,
 * co-driver voice, visual cues and call distance. Show loads the player's Settings into the
 * controls. OnOK writes them back, saves the profile, returns to the options screen and asks a
 * running race's track module to update car settings. Cancel and Escape return to the options
 * screen without writing. OnInit must run before Show, because it creates the controls and fills
 * the co-driver list that Show selects from.
 */
public class MenuOptionsGame extends RallyUserInterface
{
	// Members

		UIOptionsControlSelect	m_c3DCarsInMenu = null;
		UIOptionsControlSelect	m_cGhostOpponents = null;
		UIOptionsControlSelect	m_cTractionControl = null;
		UIOptionsControlSelect	m_cPilotVersion = null;
		UIOptionsControlSelect	m_cPilotSigns = null;
		UIOptionsControlSlider	m_cPilotDistance = null;

	// Constructor
	
		MenuOptionsGame()
		{
		m_sFile = "data\\menu\\scr\\OptionsGame.scr";
		}
		
	// Methods

		void OnUICommand(UIWindow cSender, int nCommand)
		{
		super.OnUICommand(cSender, nCommand);

		// 1: double click
		if (nCommand == 1)
			{
			// Double clicks are only logged.
			GameObject.LogLine("-i-- Double Click -----" + cSender.m_sId);
			}

		// 0: click
		if (nCommand == 0)
			{
			int nID = -1;

			if (cSender.m_sId.equals("ID_OK")) nID = 121;
			if (cSender.m_sId.equals("ID_DEFAULT")) nID = 211;
			if (cSender.m_sId.equals("ID_CANCEL")) nID = 122;

			switch (nID)
				{
				case 121:		OnOK();		break;
				case 122: OnCancel(); break;
				case 211: OnDefault(); break;
				}
			}
		}
		
		/**
		 * Turns every on-off option on, sets co-driver distance to 5 and selects the game's
		 * default co-driver version.
		 */
		void OnDefault()
		{
		m_c3DCarsInMenu.SetSelectionByIntegerData(1);
		m_cGhostOpponents.SetSelectionByIntegerData(1);
		m_cTractionControl.SetSelectionByIntegerData(1);
		m_cPilotVersion.SetSelectionByDataRef(RallyGame.GetInstance().GetDefaultCoDriverVersion());
		m_cPilotDistance.SetValue(5);
		m_cPilotSigns.SetSelectionByIntegerData(1);
		}

	public void OnInit()
	{
	super.OnInit();
	
	// Init controls
	m_c3DCarsInMenu = UIOptionsControlSelect.InitOnOffOption(this, "ID_CARS_3D", "&MenuOptionsGame_3DCarsInMenu&");
	m_cGhostOpponents = UIOptionsControlSelect.InitOnOffOption(this, "ID_GHOST_OPPONENTS", "&MenuOptionsGame_GhostOpponents&");	
	m_cTractionControl = UIOptionsControlSelect.InitOnOffOption(this, "ID_TRACTION_CONTROL", "&MenuOptionsGame_SlipControl&");
	m_cPilotVersion = UIOptionsControlSelect.InitOption(this, "ID_PILOT_VERSION", "&MenuOptionsGame_CoDriverVoice&");
	m_cPilotSigns = UIOptionsControlSelect.InitOnOffOption(this, "ID_PILOT_SIGNS", "&MenuOptionsGame_CoDriverVisualCues&");	
	m_cPilotDistance = (UIOptionsControlSlider)GetElem("ID_CODRIVER_DISTANCE");
	m_cPilotDistance.SetLabel("&MenuOptionsGameCoDriverDistance&");	
	
	// Each option carries its CoDriverVersionInfo as data, which OnOK reads the ID from and Show
	// selects by reference.
	FillCoDriverOptions();
	}
	
		void FillCoDriverOptions()
		{
		java.util.Vector vVersions = RallyGame.GetInstance().m_vCoDriverVersions;

		for (int i = 0; i < vVersions.size(); i++)
			{
			CoDriverVersionInfo cVersion = (CoDriverVersionInfo)vVersions.elementAt(i);

			m_cPilotVersion.AddOption(cVersion.m_sName, cVersion);
			}

		m_cPilotVersion.SetLabel("&MenuOptionsGame_CoDriverVoice&");
		}

	void OnOK()
	{
	Settings cSettings = RallyGame.ms_CurrentPlayer.GetSettings(false);

	cSettings.b3dCarsInMenu = ((Integer)m_c3DCarsInMenu.GetSelected().m_cData).intValue() == 1;
	cSettings.bGhostOpponents = ((Integer)m_cGhostOpponents.GetSelected().m_cData).intValue() == 1;
	cSettings.bTractionControl = ((Integer)m_cTractionControl.GetSelected().m_cData).intValue() == 1;
	// The selected option's data is the CoDriverVersionInfo added in FillCoDriverOptions.
	cSettings.sCoDriverVersionID = ((CoDriverVersionInfo)m_cPilotVersion.GetSelected().m_cData).m_sID;
	cSettings.nCoDriverDistance = m_cPilotDistance.GetValue();
	cSettings.bCoDriverSigns = m_cPilotSigns.GetSelected().boolValue();
	RallyGame.SavePlayerProfile();

	((RallyMainMenuModule)GetModule()).ShowUI(RallyMainMenuModule._UI_OPTIONS);

	// Car settings are refreshed only when both a race and a track module are present.
	if (RallyGame.s_cCurrentRace != null && RallyGame.GetCurrentTrackModule() != null)
		RallyGame.GetCurrentTrackModule().UpdateCarSettings();
	}

	void OnCancel()
	{
	((RallyMainMenuModule)GetModule()).ShowUI(RallyMainMenuModule._UI_OPTIONS);
	}
	
	void OnKeyEscape()
	{
	OnCancel();
	}

	public void Show()
	{
	Settings cSettings = RallyGame.ms_CurrentPlayer.GetSettings(false);

	m_c3DCarsInMenu.SetSelectionByIntegerData(cSettings.b3dCarsInMenu ? 1 : 0);
	m_cGhostOpponents.SetSelectionByIntegerData(cSettings.bGhostOpponents ? 1 : 0);
	m_cTractionControl.SetSelectionByIntegerData(cSettings.bTractionControl ? 1 : 0);
	m_cPilotSigns.SetSelectionByIntegerData(cSettings.bCoDriverSigns ? 1 : 0);
	m_cPilotDistance.SetValue(cSettings.nCoDriverDistance);

	CoDriverVersionInfo cVersion = null;

	// A missing or unknown stored ID falls back to the default version. If that is also null, the
	// first option is selected.
	if (cSettings.sCoDriverVersionID == null)
		{
		cVersion = RallyGame.GetInstance().GetDefaultCoDriverVersion();
		}
	else
		{
		cVersion = RallyGame.GetInstance().GetCoDriverVersion(cSettings.sCoDriverVersionID);

		if (cVersion == null)
			cVersion = RallyGame.GetInstance().GetDefaultCoDriverVersion();
		}

	if (cVersion != null)
		m_cPilotVersion.SetSelectionByDataRef(cVersion);
	else
		m_cPilotVersion.SetSelection(0);

	// Voice and ghost opponents are locked while a track module exists.
	if (RallyGame.GetCurrentTrackModule() != null)
		{
		m_cPilotVersion.SetDisabled(true);
		m_cGhostOpponents.SetDisabled(true);
		}
	else
		{
		m_cPilotVersion.SetDisabled(false);
		m_cGhostOpponents.SetDisabled(false);
		}

	super.Show();
	}
}
