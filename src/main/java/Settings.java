/** A player's game settings, with the input settings, saved in the profile. */
public class Settings
{
	InputSettings m_cInputSettings;

	/** New settings are the defaults: the first keyboard layout. */
	Settings(boolean bDefault)
	{
		m_cInputSettings = new InputSettings(InputSettings._KEYBOARD_1);
	}

	void SaveChunk(FileChunk cParentFC)
	{
		FileChunk cFC = GameObject.NewChunk(EXRSGChunks._CHK_SETTINGS, cParentFC);
		m_cInputSettings.SaveChunk(cFC);
		cFC.delete();
	}

	/** Another chunk than the settings' keeps the current settings. */
	void LoadChunk(FileChunk cParentFC)
	{
		FileChunk cFC = GameObject.LoadChunk(cParentFC);
		if (cFC.GetID() == EXRSGChunks._CHK_SETTINGS)
			m_cInputSettings.LoadChunk(cFC);
		cFC.delete();
	}
}
