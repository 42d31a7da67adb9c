/** A network race with the race HUD: the player's chat goes to everyone in the race. */
public class RaceNetBaseHud extends RaceNet
{
	static final Vector _OWN_COLOR = new Vector(1.0f, 1.0f, 0.5f);

	void NewChatMsg(String sText)
	{
		s_cChatManager.m_aChatHistory.add(sText);
		s_cChatManager.AddMsg(RallyGame.ms_CurrentPlayer.GetName() + ": " + sText, _OWN_COLOR);
	}
}
