/**
 * The races chosen for a network game, kept in the current player's Net folder: each race's ID
 * with its settings. Loading gives clones of the game logic's races (or the custom races') with
 * the saved settings; races no longer there are left out.
 */
public class MapInfoList
{
	static final String _FILE = "/Net/MapList.scr";

	java.util.Vector m_vRaces;

	MapInfoList() { this(new java.util.Vector()); }

	MapInfoList(java.util.Vector vRaces) { m_vRaces = vRaces; }

	java.util.Vector GetMapInfoVector() { return m_vRaces; }

	static String GetPath() { return RallyGame.ms_CurrentPlayer.m_sProfileDirName + _FILE; }

	void Save()
	{
		ScriptWriter cWriter = new ScriptWriter();
		cWriter.Open(GetPath());
		for (int i = 0; i < m_vRaces.size(); i++)
		{
			RaceInfo cRace = (RaceInfo) m_vRaces.get(i);
			cWriter.Write("Map(\"" + cRace.GetID() + "\") { Laps(" + cRace.m_nLapsCount + ") }");
		}
		cWriter.Close();
	}

	void Load()
	{
		m_vRaces = new java.util.Vector();
		if (!GameObject.DoesFileExist(GetPath()))
			return;
		for (ParseKeyword k = GameObject.ParseFile(GetPath()); k != null; k = k.GetNext())
		{
			RaceInfo cRace = RallyGame.GetGameLogic().FindRace(k.GetSParam(0));
			GameLogic cCustom = RallyGame.GetGameLogic("Custom");
			if (cRace == null && cCustom != null)
				cRace = cCustom.FindRace(k.GetSParam(0));
			if (cRace == null)
				continue;
			try
			{
				cRace = (RaceInfo) cRace.clone();
			}
			catch (CloneNotSupportedException e) {}
			for (ParseKeyword p = k.GetChild(); p != null; p = p.GetNext())
				if (p.Equals("Laps"))
					cRace.m_nLapsCount = p.GetIParam(0);
			m_vRaces.addElement(cRace);
		}
	}
}
