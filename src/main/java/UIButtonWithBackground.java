/**
 * A list button drawn as an icon, with a logo over it (the damage sign, a mark), a frame, an info
 * text and a damage meter.
 */
public class UIButtonWithBackground extends UIMenuButton
{
	UIWindow m_cLogo = new UIWindow();
	UITexture m_cFrameTexture = null;
	float m_fLogoDamage = 0.0f;
	float m_fDamage = 0.0f;
	/** The small icons in the button's corners. */
	UITexture[] m_acIcons = new UITexture[2];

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

	void SetLogoAlpha(float fAlpha, boolean bTexture) { m_cLogo.SetAlpha(fAlpha); }

	void SetFrameTex(UITexture cTex) { m_cFrameTexture = cTex; }

	/** The info text is the button's text. */
	void SetInfoText(String sText) { SetText(sText); }

	void SetIcons(UITexture cIcon, UITexture cIcon2)
	{
		m_acIcons[0] = cIcon;
		m_acIcons[1] = cIcon2;
	}

	/** The damage meter, 0 to 1. */
	void SetDamage(float fDamage) { m_fDamage = fDamage; }
}
