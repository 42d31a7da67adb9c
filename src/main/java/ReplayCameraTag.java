/** A place that a replay's camera films the race from. */
public class ReplayCameraTag
{
	Vector m_vPosition;
}
