/** A player's game settings, with the input settings, saved in the profile. */
public class Settings
{
	InputSettings m_cInputSettings;
	boolean b3dCarsInMenu = true;
	boolean bGhostOpponents = true;
	boolean bTractionControl = true;
	boolean bCoDriverSigns = true;
	int nCoDriverDistance = 5;
	/** Null picks the default co-driver. */
	String sCoDriverVersionID = null;

	/** New settings are the defaults: the first keyboard layout, every option on. */
	Settings(boolean bDefault)
	{
		m_cInputSettings = new InputSettings(InputSettings._KEYBOARD_1);
	}

	InputSettings GetInputSettingsSingle() { return m_cInputSettings; }
	void SetInputSettingsSingle(InputSettings cInput) { m_cInputSettings = cInput; }

	/** The controls menu lets the wheel's force feedback be felt, as the settings say. */
	void EnableFFBForControlsMenu() { RallyGame.cSingleton.FFB_Enable(m_cInputSettings.bForceFeedback); }
	void DisableFFB() { RallyGame.cSingleton.FFB_Enable(false); }

	void SaveChunk(FileChunk cParentFC)
	{
		FileChunk cFC = GameObject.NewChunk(EXRSGChunks._CHK_SETTINGS, cParentFC);
		cFC.SaveBool(b3dCarsInMenu);
		cFC.SaveBool(bGhostOpponents);
		cFC.SaveBool(bTractionControl);
		cFC.SaveBool(bCoDriverSigns);
		cFC.SaveInt(nCoDriverDistance);
		cFC.SaveString(sCoDriverVersionID);
		m_cInputSettings.SaveChunk(cFC);
		cFC.delete();
	}

	/** Another chunk than the settings' keeps the current settings. */
	void LoadChunk(FileChunk cParentFC)
	{
		FileChunk cFC = GameObject.LoadChunk(cParentFC);
		if (cFC.GetID() == EXRSGChunks._CHK_SETTINGS)
		{
			b3dCarsInMenu = cFC.LoadBool();
			bGhostOpponents = cFC.LoadBool();
			bTractionControl = cFC.LoadBool();
			bCoDriverSigns = cFC.LoadBool();
			nCoDriverDistance = cFC.LoadInt();
			sCoDriverVersionID = cFC.LoadString();
			m_cInputSettings.LoadChunk(cFC);
		}
		cFC.delete();
	}
}
