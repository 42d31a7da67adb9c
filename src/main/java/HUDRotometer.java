/**
 * Drives the rev counter, engine temperature needle and turbo lamp on the race HUD. Init loads the
 * lamp textures and finds the gauge widgets. It then picks a dial face whose top RPM is above the
 * car's maximum HUD RPM, and SetRotometerData fixes the RPM scale and start angle that
 * SetRotations uses to turn the needle. SetRotations keeps the last normalized value in
 * m_OldRotation, so the needle can move only a limited step per call.
 */
public abstract class HUDRotometer extends HUDSigns
{
	static final float MAX_DELTA = 0.1f;
	static final float _RND_DELTA = 0.05f;
	static final float _RND_DELTA_LIMIT = 0.8f;

	UIWindow				m_cArrow = null;
	UIWindow				m_cArrowTemperature = null;
	UIWindow				m_cRotometer = null;
	UIWindow				m_cTurboSign = null;

	UITexture s_cTexLightOff = null;
	UITexture s_cTexLightGreen = null;
	UITexture s_cTexLightRed = null;
	
	public void Init(TrackModule _Track, boolean bSpectator)
	{
		// The three lamp textures are loaded together, so testing one is enough to skip the
		// lookups on a later Init.
		if(s_cTexLightOff == null)
		{
			s_cTexLightOff = Module.ms_TextureManager.FindTexture("Light_Off");
			s_cTexLightRed = Module.ms_TextureManager.FindTexture("Light_Red");
			s_cTexLightGreen = Module.ms_TextureManager.FindTexture("Light_Green");
		}
		super.Init(_Track, bSpectator);
		
		m_cArrow = GetElem ("ID_ROTOMETER_ARROW");
		m_cArrowTemperature = GetElem ("ID_TEMPERATURE_ARROW");
		m_cArrowTemperature.SetRotation(115.0f);
		m_cRotometer = GetElem ("ID_ROTOMETER");
		m_cTurboSign = GetElem ("ID_LAMP");
		
		// Index 0 is the fallback when no entry is larger. The test is strict, so an engine limit
		// of exactly 6500 selects index 1 (7500). Without a car or engine, the fields keep their
		// 6500 defaults.
		int iHudNum = 0;
		if(m_cCarInRace!=null)
			if(m_cCarInRace.m_Engine!=null)
			{
				float fMaxEngineRPM = m_cCarInRace.m_Engine.GetMaxHUDRPM();
				for(int i=0; i<m_afMaxRotations.length; i++)
					if(fMaxEngineRPM < m_afMaxRotations[i])
					{
						iHudNum = i;
						break;
					}
				SetRotometerData(iHudNum);
			}

		// With a null car this call returns at once, so the needle is not moved here.
		SetRotations(1000.0f, null);

		if(m_bSpectator)
		{
			m_cRotometer.Hide();
			m_cArrow.Hide();
			m_cArrowTemperature.Hide();
		}
	}

	float m_fMaxRPMAngle = 200.0f;
	float m_fMinRPMAngle = 65.0f;
	float m_fMaxRotations = 6500.0f;
	CarInfo m_cCurrentCar = null;
	
	static final int RPM6500=0;
	static final int RPM7500=1;
	static final int RPM8000=2;
	static final int RPM9000=3;
	static final int RPM11000e=4;

	String m_tRotometers[] = {"RPM6500", "RPM7500", "RPM8000", "RPM9000", "RPM11000e"};
	float m_afMaxRotations[] = {6500, 7500, 8000, 9000, 11000.0f};
	float m_afMinAngle[] = {65.0f, 62.0f, 66.0f, 62.0f, 66.0f};
	float m_afMaxAngle = 200.0f;
	
	void SetRotometerData(int nRotometer){
		m_cRotometer.SetNormalTexture(Module.ms_TextureManager.FindTexture(m_tRotometers[nRotometer]));
		m_fMinRPMAngle = m_afMinAngle[nRotometer];
		m_fMaxRPMAngle = m_afMaxAngle;
		m_fMaxRotations = m_afMaxRotations[nRotometer];
	}
	
	float m_OldRotation = 0.0f;
	void SetRotations(float newrot, CarInfo cCar)
	{
		float rot = 0.0f;
		
		if(cCar == null)
			return;
			
		//normalizacja
		newrot /= m_fMaxRotations;
		
		{
			// Each call moves the needle by at most MAX_DELTA of full scale. On the 6500 dial, an
			// old value of 0.4 and a reading of 4000 (0.615) give a delta of 0.215, so rot becomes
			// 0.5.
			float delta = newrot - m_OldRotation; 
			//wszystko ok
			if((delta>=-MAX_DELTA) && (delta<=MAX_DELTA))
				rot = newrot;
			//za duza wartosc
			else if(delta > 0)
				rot = m_OldRotation + MAX_DELTA;
			//za mala
			else
				rot = m_OldRotation - MAX_DELTA;
			
			//zabezpieczenia
			if(rot < 0)
				rot = 0.0f;
			if(rot > 1.0f)
				rot = 1.0f;
			m_OldRotation = rot;
		}
		// A rot of 0 gives -(max-min) and a rot of 1 gives the min angle; on the 6500 dial that is
		// -135 to 65.
		float angle = (m_fMaxRPMAngle * rot) - (m_fMaxRPMAngle-m_fMinRPMAngle);
		m_cArrow.SetRotation(angle);
	}

	/**
	 * -1 shows the off lamp, 0 an opaque red lamp, and any other value a green lamp at alpha 0.2
	 * plus fTurbo. The texture is swapped only when its name differs.
	 */
	void SetTurboLevel(float fTurbo)
	{
		if(m_cTurboSign != null)
		{
			if(fTurbo == -1.0f)
			{
				if(!m_cTurboSign.m_cNormalTexture.m_sName.equals(s_cTexLightOff.m_sName))
				{
					m_cTurboSign.SetNormalTexture(new UITexture(s_cTexLightOff));
				}
			}
			else if(fTurbo == 0.0f)
			{
				if(!m_cTurboSign.m_cNormalTexture.m_sName.equals(s_cTexLightRed.m_sName))
				{
					m_cTurboSign.SetNormalTexture(new UITexture(s_cTexLightRed));
				}
				m_cTurboSign.SetTextureAlpha(1.0f);
			}
			else
			{
				if(!m_cTurboSign.m_cNormalTexture.m_sName.equals(s_cTexLightGreen.m_sName))
				{
					m_cTurboSign.SetNormalTexture(new UITexture(s_cTexLightGreen));
				}
				m_cTurboSign.SetTextureAlpha(0.2f+fTurbo);
			}		
				
		}
	}
	
	static float _MIN_TEMPERATURE = 60.0f;
	static float _MAX_TEMPERATURE = 120.0f;
	static float _DEF_TEMPERATURE = 90.0f;
	
	float _MAX_TEMP_ANGLE = 90.0f;
	float _MIN_TEMP_ANGLE = 135.0f;
	
	/**
	 * Clamps to 60..120 and moves the needle linearly from 135 down to 90 degrees, so 90 gives
	 * 112.5.
	 */
	void SetTemperature(float fTemperature)
	{
		if(fTemperature < _MIN_TEMPERATURE)
			fTemperature = _MIN_TEMPERATURE;
		
		if(fTemperature > _MAX_TEMPERATURE)
			fTemperature = _MAX_TEMPERATURE;
				
		float fRotation = _MIN_TEMP_ANGLE + 
							((fTemperature-_MIN_TEMPERATURE)/(_MAX_TEMPERATURE-_MIN_TEMPERATURE))* 
							(_MAX_TEMP_ANGLE-_MIN_TEMP_ANGLE);
		
		m_cArrowTemperature.SetRotation(fRotation);
	}
}
