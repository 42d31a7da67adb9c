/** A chat message of a network race, in its sender's colour. */
public class NetChatMsg
{
	String m_sText;
	Vector m_vColor;

	NetChatMsg(String sText, Vector vColor)
	{
		m_sText = sText;
		m_vColor = vColor;
	}
}
