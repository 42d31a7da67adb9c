/** A list button drawn as an icon, with a logo over it (the damage sign, a mark) and a frame. */
public class UIButtonWithBackground extends UIMenuButton
{
	UIWindow m_cLogo = new UIWindow();
	UITexture m_cFrameTexture = null;
	float m_fLogoDamage = 0.0f;

	UIButtonWithBackground()
	{
		m_cLogo.m_sId = "ID_LOGO";
		m_cLogo.Hide();
		AddChild(m_cLogo);
	}

	/** No texture takes the logo away. */
	void SetLogoTex(UITexture cTex)
	{
		m_cLogo.SetNormalTexture(cTex);
		m_cLogo.SetVisible(cTex != null);
	}

	void SetLogoDamage(float fDamage) { m_fLogoDamage = fDamage; }
}
