// Stands in for the game engine's class UIButton: a static text that can be clicked.
public class UIButton extends UIStatic
{
	public boolean m_bPlayCheckSound = true;

	void OnCheckSound() {}
}
