// Stands in for the game engine's class UIProgressBar: a bar from a minimum to a maximum, with
// pattern elements that the game copies.
public class UIProgressBar extends UIWindow
{
	int m_nMin = 0, m_nMax = 1, m_nPos = 0;

	void Init(int nMin, int nMax) { m_nMin = nMin; m_nMax = nMax; m_nPos = nMin; }
	void SetProgressPos(int n) { m_nPos = Math.max(m_nMin, Math.min(m_nMax, n)); }
	void AddElement(UIWindow c) { AddChild(c); }
	UIWindow GetPattern(String sName) { return GetElem(sName); }
}
