import java.util.ArrayList;

/**
 * The chat of a network race: the messages, numbered, the texts this player sent (for the edit's
 * history), and the screen that shows the chat now.
 */
public class ChatManager
{
	ArrayList m_aMsgs = new ArrayList();
	ArrayList m_aChatHistory = new ArrayList();
	int m_nLastMsgNumber = 0;
	int m_nMaxMsgs = 8;
	IChat m_cCurrChatMenu = null;

	ArrayList GetMsgsHistory() { return m_aMsgs; }

	void SetCurrChatMenu(IChat cChat) { m_cCurrChatMenu = cChat; }

	/** A message joins the chat, the oldest leaves past m_nMaxMsgs, and the screen shows it. */
	void AddMsg(String sText, Vector vColor)
	{
		m_aMsgs.add(new NetChatMsg(sText, vColor));
		if (m_aMsgs.size() > m_nMaxMsgs)
			m_aMsgs.remove(0);
		m_nLastMsgNumber++;
		if (m_cCurrChatMenu != null)
		{
			m_cCurrChatMenu.ShowChatWindow();
			m_cCurrChatMenu.OnNewChatMsg(sText, vColor);
		}
	}
}
