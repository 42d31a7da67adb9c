/** The settings a player races with in network games, saved beside the single player ones. */
public class SettingsForMultiplayer extends Settings
{
	SettingsForMultiplayer(boolean bDefault)
	{
		super(bDefault);
	}
}
