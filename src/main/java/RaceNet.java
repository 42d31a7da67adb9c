/** A network race: its chat and, for a player who watches, the spectator. */
public class RaceNet extends Race
{
	static ChatManager s_cChatManager = null;
	Spectator m_cSpectator = null;

	Spectator GetSpectator() { return m_cSpectator; }
}
