/** A player of a network game: the tournament points won so far. */
public class NetPlayerInfo
{
	int m_nTournamentPoints = 0;

	int GetTournamentPoints() { return m_nTournamentPoints; }
}
