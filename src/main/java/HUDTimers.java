/**
 * Formats and shows the race, lap, best-lap and 0-100 timers on the HUD. Init finds the four text
 * widgets and puts each in its reset text. It shows the 0-100 timer only in a test drive and hides
 * the lap and best-lap timers for one-lap races; the freestyle and test-drive setups hide them
 * too. The update methods take minutes, seconds and a sub-second field as the x, y and z of a
 * Vector and render them as mm:ss.ss.
 */
public abstract class HUDTimers extends HUDSpeed
{	
	UIStatic		m_cRaceTime 			= null;
	UIStatic		m_cLapTime 				= null;
	UIStatic		m_cBestLapTime 			= null;
	UIStatic 		m_c0100Time				= null;	
	
	public void Init(TrackModule _Track, boolean bSpectator)
	{
		super.Init(_Track, bSpectator);
		m_cTrack = _Track;
		
		m_cRaceTime = (UIStatic)	GetElem ("ID_RACE_TIMER");

		m_cLapTime = (UIStatic)	GetElem ("ID_LAP_TIMER");
		m_cBestLapTime = (UIStatic)	GetElem ("ID_BEST_LAP");
		m_c0100Time = (UIStatic) GetElem ("ID_0_100_TIMER");
		
		ResetBestTime();
		ResetLapClock();
		ResetRaceTime();
		Reset0100Time();
		
		if(RallyGame.GetGameLogic().IsCurrentRaceATestDrive())
			m_c0100Time.Show();
		else
			m_c0100Time.Hide();

		
		if(_Track.GetRace().GetRaceInfo().GetLapsCount() == 1)
			OneLapOnly();		
	}

	void InitHUDFreestyleRace(boolean bSpectator)
	{
		super.InitHUDFreestyleRace(bSpectator);
		OneLapOnly();
	}
	void InitHUDTestDrive(String sMapPath, boolean bSpectator)
	{
		super.InitHUDTestDrive(sMapPath,  bSpectator);
		OneLapOnly();
	}

	
	void OneLapOnly()
	{
		m_cLapTime.Hide();
		m_cBestLapTime.Hide();
	}
	
	void UpdateRaceTime(Vector vTime)
	{
		// The int casts truncate fractions. Each field under 10 gets a leading zero, so (1, 5, 7)
		// becomes 01:05.07, while 125 minutes prints as 125.
		int nMin 	= (int) vTime.fX;
		int nSec 	= (int) vTime.fY;
		int nSSec  	= (int) vTime.fZ;
		
		String sMin = "";
		String sSec = "";
		String sSSec = "";
		
		if(nMin < 10)
			sMin = "0";
		sMin += String.valueOf(nMin);
		
		if(nSec < 10)
			sSec = "0";
		sSec += String.valueOf(nSec);

		if(nSSec < 10)
			sSSec = "0";
		sSSec += String.valueOf(nSSec);
	
		m_cRaceTime.SetText(sMin + ":" + sSec + "." + sSSec);
		// Every update resets the race time colour to opaque white.
		m_cRaceTime.SetTextColor(1.0f, 1.0f, 1.0f, 1.0f);
	}
	void ResetRaceTime()
	{
		// The reset placeholder uses colons throughout, unlike the dot before the last field in
		// formatted times.
		m_cRaceTime.SetText("--:--:--");
	}
	
	void Reset0100Time()
	{
		m_c0100Time.SetText("00:00:00");
	}
	
	void SetText(String sText)
	{
		m_cRaceTime.SetText(sText);
	}

	void ResetLapClock()
	{
		m_cLapTime.SetText("--:--:--");
	}
	
	void UpdateLapClock(Vector vTime)
	{
		int nMin 	= (int) vTime.fX;
		int nSec 	= (int) vTime.fY;
		int nSSec  	= (int) vTime.fZ;
		
		String sMin = "";
		String sSec = "";
		String sSSec = "";
		
		if(nMin < 10)
			sMin = "0";
		sMin += String.valueOf(nMin);
		
		if(nSec < 10)
			sSec = "0";
		sSec += String.valueOf(nSec);

		if(nSSec < 10)
			sSSec = "0";
		sSSec += String.valueOf(nSSec);

		
		// Updating the lap clock also turns the best-lap text white.
		m_cBestLapTime.SetTextColor(1.0f, 1.0f, 1.0f);

		m_cLapTime.SetTextColor(1.0f, 1.0f, 1.0f, 1.0f);
		m_cLapTime.SetText(sMin + ":" + sSec + "." + sSSec);
	}

	void ResetBestTime()
	{
		m_cBestLapTime.SetText("--:--:--");
	}
	
	void SetBestTime(Vector vTime)
	{
		// Uses the same zero-padded formatting as UpdateRaceTime.
		int nMin 	= (int) vTime.fX;
		int nSec 	= (int) vTime.fY;
		int nSSec  	= (int) vTime.fZ;
		
		String sMin = "";
		String sSec = "";
		String sSSec = "";
		
		if(nMin < 10)
			sMin = "0";
		sMin += String.valueOf(nMin);
		
		if(nSec < 10)
			sSec = "0";
		sSec += String.valueOf(nSec);

		if(nSSec < 10)
			sSSec = "0";
		sSSec += String.valueOf(nSSec);

		
		m_cBestLapTime.SetText(sMin + ":" + sSec + "." + sSSec);
	}
	
	void Set0100Time(Vector vTime)
	{
		int nMin 	= (int) vTime.fX;
		int nSec 	= (int) vTime.fY;
		int nSSec  	= (int) vTime.fZ;
		
		String sMin = "";
		String sSec = "";
		String sSSec = "";
		
		if(nMin < 10)
			sMin = "0";
		sMin += String.valueOf(nMin);
		
		if(nSec < 10)
			sSec = "0";
		sSec += String.valueOf(nSec);

		if(nSSec < 10)
			sSSec = "0";
		sSSec += String.valueOf(nSSec);

		
		m_c0100Time.SetText(sMin + ":" + sSec + "." + sSSec);
	}
	
	public void SGUpdate()
	{
		super.SGUpdate();
		// The 0-100 display goes back to zeros on every SGUpdate.
		Reset0100Time();
	}
}
