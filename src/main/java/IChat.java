/** A screen that shows a network race's chat. */
public interface IChat
{
	void OnNewChatMsg(String sText, Vector vColor);
	void ShowChatWindow();
}
