/** The career's race selection. */
public class MenuRaceSelection extends RallyUserInterface
{
	/** Set when the profile changes, so the selection is worked out anew. */
	boolean m_bCalculateNewSelection = false;
}
