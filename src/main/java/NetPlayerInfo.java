/** A player of a network game: the name, the car chosen and the tournament points won so far. */
public class NetPlayerInfo
{
	String m_sName;
	boolean m_bLocal;
	String m_sCarId = null;
	int m_nTournamentPoints = 0;

	NetPlayerInfo(String sName, boolean bLocal)
	{
		m_sName = sName;
		m_bLocal = bLocal;
	}

	void SetCarId(String sCarId) { m_sCarId = sCarId; }
	int GetTournamentPoints() { return m_nTournamentPoints; }
}
