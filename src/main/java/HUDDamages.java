/**
 * Damage indicator layer of the HUD that maps seven car zones and four driver zones to UI windows
 * and tints each window by its damage level. For drivers, Init fills both tables from named
 * elements; for spectators it hides both panels and drops the tables. Each setter call then
 * colours one window through SetDamage.
 */
public abstract class HUDDamages extends HUDLaps
{
	// CAR DAMAGE
	static final int _CAR_DAMAGE_BODY		= 0;
	static final int _CAR_DAMAGE_ELECTRICS	= 1;
	static final int _CAR_DAMAGE_ENGINE		= 2;
	static final int _CAR_DAMAGE_GEARBOX	= 3;
	static final int _CAR_DAMAGE_BREAKS		= 4;
	static final int _CAR_DAMAGE_WHEELS		= 5;
	static final int _CAR_DAMAGE_TRANSMISSION = 6;

	UIWindow m_tCarDamage[];

	// DRIVER DAMAGE
	static final int _DRIVER_DAMAGE_HEAD	= 0;
	static final int _DRIVER_DAMAGE_TORSO	= 1;
	static final int _DRIVER_DAMAGE_LEGS	= 2;
	static final int _DRIVER_DAMAGE_ARMS	= 3;

	UIWindow m_tDriverDamage[];

	/**
	 * The array sizes match the zone constants, with car indices 0 to 6 and driver indices 0 to 3;
	 * any other zone index throws.
	 */
	HUDDamages()
	{
		m_tCarDamage	= new UIWindow[7];
		m_tDriverDamage = new UIWindow[4];
	}
	
	public void			Init( TrackModule _Track,boolean bSpectator )
	{
		super.Init(_Track,bSpectator);
		if(!bSpectator)
		{
			InitCarDamage();
			InitDriverDamage();
		}
		else
		{
			GetElem("ID_DRIVER_DAMAGE").Hide();
			GetElem("ID_CAR_DAMAGE").Hide();
			m_tDriverDamage = null;
			m_tCarDamage	= null;
		}
	}
	public void Show()
	{
		super.Show();
	}

	void InitCarDamage()
	{
		m_tCarDamage[_CAR_DAMAGE_BODY]			= GetElem("ID_BODY");
		m_tCarDamage[_CAR_DAMAGE_BREAKS]		= GetElem("ID_BREAKS");
		m_tCarDamage[_CAR_DAMAGE_ELECTRICS]		= GetElem("ID_ELECTRICS");
		m_tCarDamage[_CAR_DAMAGE_ENGINE]		= GetElem("ID_ENGINE");
		m_tCarDamage[_CAR_DAMAGE_GEARBOX]		= GetElem("ID_GEARBOX");
		m_tCarDamage[_CAR_DAMAGE_WHEELS]		= GetElem("ID_WHEELS");
		m_tCarDamage[_CAR_DAMAGE_TRANSMISSION]	= GetElem("ID_TRANSMISSION");
	}

	void InitDriverDamage()
	{
		m_tDriverDamage[_DRIVER_DAMAGE_HEAD]	= GetElem("ID_HEAD");
		m_tDriverDamage[_DRIVER_DAMAGE_TORSO]	= GetElem("ID_TORSO");
		m_tDriverDamage[_DRIVER_DAMAGE_LEGS]	= GetElem("ID_LEGS");
		m_tDriverDamage[_DRIVER_DAMAGE_ARMS]	= GetElem("ID_ARMS");
	}

	void SetCarDamage( int nDamageZone,float fDamage )
	{
		// Returns before indexing because, for spectators, Init leaves both tables null.
		if(m_bSpectator) return;
			SetDamage(m_tCarDamage[nDamageZone],fDamage);
		// Transmission damage also tints the gearbox window, so that window shows whichever of the
		// two zones was set last.
		if(nDamageZone==_CAR_DAMAGE_TRANSMISSION)
		{
			SetDamage(m_tCarDamage[_CAR_DAMAGE_GEARBOX],fDamage);
		}
	}

	void SetDriverDamage( int nDamageZone,float fDamage )
	{
		if(m_bSpectator) return;
		SetDamage(m_tDriverDamage[nDamageZone],fDamage);
	}

	private void SetDamage( UIWindow cWnd,float fDamage )
	{
		Vector vColor = RallyUserInterface.GetDamageColor(fDamage);
		cWnd.SetColor(vColor.fX,vColor.fY,vColor.fZ);

		// Below 0.2 the icon is half transparent: 0.15 gives alpha 0.5, while 0.2 gives full
		// alpha.
		if(fDamage>=0.2f)
			cWnd.SetTextureAlpha(1.0f);
		else
			cWnd.SetTextureAlpha(0.5f);
	}
}
