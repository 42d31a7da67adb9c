/**
 * Gear and lamp layer of the HUD. Init loads the gear textures, starts the gear display on neutral
 * and hides both widgets for spectators; ShowGear and SetLamp then update them.
 */
public abstract class HUDGears extends HUDTimers
{
	static UITexture	m_tGearTextures[]=null;
		UIWindow		m_cGear;
		UIWindow		m_cLamp;

	public void	Init( TrackModule _Track,boolean bSpectator )
	{
		super.Init(_Track,bSpectator);
		// Each gear's slot is the gear plus one: reverse (-1) uses slot 0, neutral (0) uses slot
		// 1, and gears 1 to 7 use slots 2 to 8.
		m_tGearTextures	= new UITexture[]
		{
			Module.ms_TextureManager.FindTexture("Gear_R"),
			Module.ms_TextureManager.FindTexture("Gear_N"),
			Module.ms_TextureManager.FindTexture("Gear_1"),
			Module.ms_TextureManager.FindTexture("Gear_2"),
			Module.ms_TextureManager.FindTexture("Gear_3"),
			Module.ms_TextureManager.FindTexture("Gear_4"),
			Module.ms_TextureManager.FindTexture("Gear_5"),
			Module.ms_TextureManager.FindTexture("Gear_6"),
			Module.ms_TextureManager.FindTexture("Gear_7")
		};

		m_cGear = GetElem("ID_GEAR");
		m_cGear.SetNormalTexture(m_tGearTextures[1]);

		m_cLamp	= GetElem("ID_LAMP");
		if(m_bSpectator)
		{
			m_cGear.Hide();
			m_cLamp.Hide();
		}
	}
	int m_iActualState		= -1;
	float m_fActualBlending = 1.0f;

	void SetLamp(int iTexture,float fBlending)
	{
		if(m_bSpectator)	return;
		if(m_iActualState!=iTexture)
		{
			m_iActualState = iTexture;
		}
		// The alpha is pushed to the window only when the blending value changes.
		if(m_fActualBlending!=fBlending)
		{
			m_fActualBlending = fBlending;
			m_cLamp.SetAlpha(fBlending);
		}
	}
	void			ShowGear( int iGear )
	{
		if(m_bSpectator)	return;

		if(iGear<-1) return;

		// fix car's temp gears
		if(iGear+1>=m_tGearTextures.length)
			iGear=m_tGearTextures.length-2;

		m_cGear.SetNormalTexture(m_tGearTextures[iGear+1]);
	}
}
