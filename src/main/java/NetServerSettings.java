/** The settings of a server that this player creates, kept in the profile's Net folder. */
public class NetServerSettings
{
	static final String _FILE = "ServerSettings.scr";

	String m_sDir;
	int m_nDamageRealismLevel = 0;
	/** The races make a tournament: places score points. */
	boolean m_bTournamentMode = false;

	NetServerSettings(String sDir)
	{
		m_sDir = sDir;
	}

	void Save()
	{
		ScriptWriter cWriter = new ScriptWriter();
		cWriter.Open(m_sDir + "/" + _FILE);
		cWriter.Write("!DamageRealismLevel(i)");
		cWriter.Write("DamageRealismLevel(" + m_nDamageRealismLevel + ")");
		cWriter.Close();
	}
}
