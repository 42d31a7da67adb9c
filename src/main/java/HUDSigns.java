/** Adds the co-driver's signs to the HUD: sign N shows the texture Sign_N. */
public abstract class HUDSigns extends HUDDamages
{
	UIWindow m_cSign = null;

	public void Init(TrackModule cTrack, boolean bSpectator)
	{
		super.Init(cTrack, bSpectator);
		m_cSign = GetElem("ID_SIGN");
		m_cSign.Hide();
	}

	void ShowSign(int nSign)
	{
		m_cSign.SetNormalTexture(Module.ms_TextureManager.FindTexture("Sign_" + nSign));
		m_cSign.Show();
	}

	void HideSign() { m_cSign.Hide(); }
}
