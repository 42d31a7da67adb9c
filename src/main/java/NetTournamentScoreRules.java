/** The points of a tournament's race for a place: 10, 8, 6, 5, 4, 3, 2, 1, then none. */
public class NetTournamentScoreRules
{
	static final int[] _POINTS = { 10, 8, 6, 5, 4, 3, 2, 1 };

	static float GetPoints(int nPlace, RaceInfo cRace)
	{
		return nPlace >= 1 && nPlace <= _POINTS.length ? _POINTS[nPlace - 1] : 0;
	}
}
