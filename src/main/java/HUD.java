/**
 * Heads-up display that sits on top of the inherited HUD layers and passes most display calls
 * straight to its superclass. A few wrappers change the call: SetGear goes to ShowGear,
 * UpdateBestLapClock goes to SetBestTime and ResetText goes to ResetTextMessage, while UpdateSpeed
 * truncates the speed to an int. InitInGame ties the HUD to its owner and track, runs the
 * inherited Init and registers key input, and only then hands itself to the race tracer, so the
 * tracer always gets a HUD that has been initialised. SGUpdate adds a damage refresh when the
 * owner is a human driver.
 */
public class HUD extends HUDInfo
{
	public void OnCreate()
	{
		super.OnCreate();
		ActivateOnModule();
	}
	
	void InitInGame( TrackModule cTrack,IHUDOwner cOwner,boolean bSpectator )
	{
		SetOwner(cOwner);
		m_cTrack=cTrack;
		Init(cTrack,bSpectator);
		RegisterKeyRequest();
		m_cTrack.GetRace().GetRaceTracer().InitHUD(this,bSpectator);
		GameObject.LogLine("[HUDManager.InitInGame]");
	}

	void InitHUDTestDrive( String sMapPath,boolean bSpectator )
	{
		super.InitHUDTestDrive(sMapPath,bSpectator);
	}

	void InitHUDNormalRace( String sMapPath,boolean bSpectator )
	{
	}

	void InitHUDFreestyleRace( boolean bSpectator )
	{
		super.InitHUDFreestyleRace(bSpectator);
	}

	//-------------------------------------------------------------------------------	
	// INITS AND UPDATES FOR HUDs pe specifics
	//-------------------------------------------------------------------------------
	void SetRotometerData( int nRotometer )
	{
		super.SetRotometerData(nRotometer);
	}
	
	void SetRotations(float newrot,CarInfo cCar)
	{
		super.SetRotations(newrot,cCar);
	}

	void SetGear( int iNewGear )
	{
		super.ShowGear(iNewGear);
	}

	void SetLamp( int iTexture,float fBlending )
	{
		super.SetLamp(iTexture,fBlending);
	}
	
	void SetCurrTrackPoint( float fPos, CarInRace cCar )
	{
		super.SetCurrTrackPoint(fPos,cCar);
	}

	void UpdateRaceTime( Vector vTime )
	{
		super.UpdateRaceTime(vTime);
	}

	void ResetRaceTime()
	{
		super.ResetRaceTime();
	}

	void UpdateTimeToRaceEnd( Vector vTime )
	{
		super.UpdateTimeToRaceEnd(vTime);
	}


	void UpdateLapClock( Vector vTime )
	{
		super.UpdateLapClock(vTime);
	}

	void ResetLapClock()
	{
		super.ResetLapClock();
	}

	void UpdateSpeed( float fSpeed )
	{
		// The cast truncates toward zero, so 87.9 is shown as 87 and -0.5 as 0.
		super.UpdateSpeed((int)fSpeed);
	}
	
	void SetLap( int iLap )
	{
		super.SetLap(iLap);
	}

	void SetTextMessage( String sText )
	{
		super.SetTextMessage(sText);
	}

	void ResetText()
	{
		super.ResetTextMessage();
	}

	public void ShowNetMessage( String sMessage )
	{
		super.ShowNetMessage(sMessage);
	}

	void SetNumberOfLaps( int iLap )
	{
		super.SetNumberOfLaps(iLap);
		
	}

	void ResetRank()
	{
		super.ResetRank();
	}

	void UpdateRank( int nPlace,int nDriversCnt )
	{
		super.UpdateRank(nPlace,nDriversCnt);
	}


	void UpdateMeantime( CheckpointTime cCheckpoint,float fBestTime )
	{
		super.UpdateMeantime(cCheckpoint,fBestTime);
	}

	void UpdateBestLapClock( Vector vTime )
	{
		super.SetBestTime(vTime);
	}

	void ResetBestTime()
	{
		super.ResetBestTime();
	}

	void ShowSign( int iIndex )
	{
		super.ShowSign(iIndex);
	}

	void HideSign()
	{
		super.HideSign();
	}

    /**
     * Goes through this class's SetTextMessage and ResetText rather than super, so any override of
     * those wrappers also applies here.
     */
    void SetText( String sText )
    {
        SetTextMessage( sText );
    }

    void HideText()
    {
        ResetText();
    }


	void SetCarDamage( int nZone,float fDamage )
	{
		super.SetCarDamage(nZone,fDamage);
	}

	void SetDriverDamage( int nZone,float fDamage )
	{
		super.SetDriverDamage(nZone,fDamage);
	}

	//-------------------------------------------------------------------------------	
	// UPDATES
	//-------------------------------------------------------------------------------
	public void			SGUpdate()
	{
		super.SGUpdate();
		// Only a HumanRaceDriver owner gets the damage refresh; every other owner gets just the
		// inherited update.
		if(m_cOwner instanceof HumanRaceDriver)
		{
			// update damage
			m_cOwner.GetCar().UpdateHUDAfterDamage();
			((HumanRaceDriver)m_cOwner).UpdateDamageHUD();
		}
	}
	public void Show()
	{
		super.Show();
	}
}
