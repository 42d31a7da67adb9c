/** The module of a race's track; it takes the player's settings as the race runs with them. */
public class TrackModule extends Module
{
	Settings m_cSettings = null;
	InputSettings m_cInputSettings = null;

	void UpdateCarSettings()
	{
		m_cSettings = RallyGame.ms_CurrentPlayer.GetSettings(false);
	}

	void UpdateControllerSettings()
	{
		m_cInputSettings = RallyGame.ms_CurrentPlayer.GetSettings(false).GetInputSettingsSingle();
	}
}
