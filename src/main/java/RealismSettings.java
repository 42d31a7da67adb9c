import java.util.ArrayList;

/** The realism levels a player chooses from, read from data/Realism.scr. */
public class RealismSettings
{
	static final String _FILE = "data/Realism.scr";

	ArrayList m_aLevels = new ArrayList();
	int m_nDefaultLevel = 0;

	RealismSettings()
	{
		for (ParseKeyword k = GameObject.ParseFile(_FILE); k != null; k = k.GetNext())
		{
			if (k.Equals("Realism"))
				m_aLevels.add(k);
			if (k.Equals("DefaultLevel"))
				m_nDefaultLevel = k.GetIParam(0);
		}
	}

	int GetRealismLevelsCount() { return m_aLevels.size(); }
	int GetDefaultRealismLevelIndex() { return m_nDefaultLevel; }

	/** An unknown level has no name. */
	String GetRealismName(int nLevel)
	{
		return nLevel >= 0 && nLevel < m_aLevels.size() ? ((ParseKeyword) m_aLevels.get(nLevel)).GetSParam(0) : "";
	}

	/** The current player's level lets a career race be run again. */
	boolean IsRestartInCareerEnabled() { return PlayerLevel().GetIParam(2) == 1; }

	/** The current player's level lets a race be run again after the driver's death. */
	boolean IsRestartAfterDeathEnabled() { return PlayerLevel().GetIParam(3) == 1; }

	ParseKeyword PlayerLevel() { return (ParseKeyword) m_aLevels.get(RallyGame.ms_CurrentPlayer.GetRealism()); }

	String GetRealismDescription(int nLevel)
	{
		return nLevel >= 0 && nLevel < m_aLevels.size() ? ((ParseKeyword) m_aLevels.get(nLevel)).GetSParam(1) : "";
	}
}
