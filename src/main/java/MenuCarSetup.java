/** The car setup (23). */
public class MenuCarSetup extends RallyUserInterface
{
	/** Set when the setup is opened before a race rather than from the garage. */
	static boolean ms_bPreRace = false;
}
