/** One version of the co-driver's calls that a player can choose. */
public class CoDriverVersionInfo
{
	String m_sID;
	String m_sName;
}
