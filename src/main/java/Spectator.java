/** A player who watches a network race: the driver watched now. */
public class Spectator
{
	RaceDriver m_cObservedDriver = null;

	RaceDriver GetCurrObservedDriver() { return m_cObservedDriver; }
}
