/** A window of the car's body; one under external control is left to whoever controls it. */
public class Glass extends CarPart
{
	boolean m_bExternalControll = false;
}
