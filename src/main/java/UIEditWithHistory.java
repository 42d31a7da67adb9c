import java.util.ArrayList;

/** A chat edit that keeps the texts sent before; it takes the keyboard while it is open. */
public class UIEditWithHistory extends UIEdit
{
	public boolean m_bCanTab = true;
	ArrayList<String> m_aHistory = new ArrayList<>();

	void SetHistory(ArrayList<String> aHistory) { m_aHistory = aHistory; }
	void CaptureKeyboard() { SetCheck(true); }
	void ClearCaptureKeyboard() { SetCheck(false); }
}
