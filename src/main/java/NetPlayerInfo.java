/** A player of a network game: this machine's or not, the car chosen and the tournament points won so far. */
public class NetPlayerInfo
{
	boolean m_bLocal;
	String m_sCarId = null;
	int m_nTournamentPoints = 0;

	NetPlayerInfo(boolean bLocal) { m_bLocal = bLocal; }

	void SetCarId(String sCarId) { m_sCarId = sCarId; }
	int GetTournamentPoints() { return m_nTournamentPoints; }
}
