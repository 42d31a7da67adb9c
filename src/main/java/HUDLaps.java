/**
 * Lap counter layer. Init resets the display to 1 of 1 and shows the lap group only for races with
 * more than one lap; freestyle and test drive hide it.
 */
public abstract class HUDLaps	extends HUDGears
{
	UIStatic m_cActualLap;
	UIStatic m_cTotalLaps;
						
	public void			Init( TrackModule _Track,boolean bSpectator )
	{
		super.Init(_Track,bSpectator);
		m_cActualLap	=(UIStatic)GetElem("ID_LAP_ACTUAL");
		m_cTotalLaps	=(UIStatic)GetElem("ID_TOTAL_LAPS");
		m_cActualLap.SetText("1");
		m_cTotalLaps.SetText("/1");

		if(_Track.GetRace().GetRaceInfo().GetLapsCount()>1)
		{
			GetElem("ID_LAPS").Show();
		}
		else
			GetElem("ID_LAPS").Hide();

	}

	void	InitHUDFreestyleRace( boolean	bSpectator )
	{
		super.InitHUDFreestyleRace(bSpectator);
		GetElem("ID_LAPS").Hide();
	}

	void InitHUDTestDrive( String sMapPath,boolean	bSpectator )
	{
		super.InitHUDTestDrive(sMapPath,bSpectator);
		GetElem("ID_LAPS").Hide();	
	}

	void			SetLap( int iLap )
	{
		// This label is null until Init has looked it up, so calls made before Init are ignored.
		if(m_cActualLap!=null)
			m_cActualLap.SetText(""+iLap);
	}

	void SetNumberOfLaps( int iLaps )
	{
		if(m_cTotalLaps!=null)
			m_cTotalLaps.SetText("/"+iLaps);
	}
}
