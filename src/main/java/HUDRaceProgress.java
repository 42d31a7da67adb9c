/*
 * Race progress layer of the HUD: a progress bar with one dot per car plus lap marker dots, and a
 * stack of checkpoint meantime labels. Init loads the dot textures, decides whether meantimes are
 * shown, collects the meantime slots, sizes the bar from the race tracer and places the lap dots.
 * SetCurrTrackPoint creates each car's dot on first use and moves it along the bar. UpdateMeantime
 * queues new checkpoint times and schedules MoveMeantimesUp to shift the labels later.
 */
import java.util.HashMap;

public abstract class HUDRaceProgress extends HUDNetTimeToRaceEnd
{
	final static float			_ALPHA_DOT_GREEN					= 0.75f;
	final static float			_ALPHA_DOT_RED						= 0.50f;
	final static float			_CHECKPOINT_STAY_TIME				= 3.0f ;
								
	UIProgressBar m_cProgress	= null;
	UIWindow m_cDotPattern		= null;

	int m_nLaps					= 0;
	int m_nPointsPerLap			= 0;

	UIStatic[] m_tMeantimesTxts	= null;
	java.util.Vector	 m_vMeantimes	= new java.util.Vector();

	/**
	 * Maps each CarInRace to its dot window; OnDeleteCarInRace removes entries.
	 */
	HashMap m_tCarsAndDots = new HashMap();

	UITexture cDotTexRed	= null;
	UITexture cDotTexGreen	= null;
	UITexture cDotTexYellow	= null;

	UIWindow	m_cDemo = null;

	void InitRaceProgress()
	{
		m_cProgress = (UIProgressBar) GetElem( "ID_PROGRESS" );

		m_cDotPattern = m_cProgress.GetPattern( "Dot" );

		java.util.Vector vMeanTimes = new java.util.Vector();

		int n = 0;
		UIStatic cMean = null;
		// Probes ID_MEANTIME_0, ID_MEANTIME_1 and so on until the first missing one, so the slots
		// must be numbered without gaps; with 0 to 2 present there are three slots.
		do
		{
			cMean = (UIStatic) GetElem( "ID_MEANTIME_" + n );
			n++;

			if( cMean != null )
			{
				vMeanTimes.addElement( cMean );
			}

		} while( cMean != null );

		m_tMeantimesTxts = new UIStatic[ vMeanTimes.size() ];
		for( int i = 0; i< vMeanTimes.size(); i++ )
		{
			m_tMeantimesTxts[ i ] = (UIStatic) vMeanTimes.elementAt( i );
			//hide undefined checkpoints
			m_tMeantimesTxts[ i ].Hide();
		}
		
		m_cDemo = GetElem("ID_DEMO");
		if (m_cDemo != null)
			m_cDemo.SetVisible(RallyGame.s_bDemoCebit);

	}

	boolean	m_bDisableMeanTimes = false;

	public void Init(TrackModule _Track, boolean bSpectator )
	{
		super.Init(_Track,bSpectator);

		cDotTexRed		= Module.ms_TextureManager.FindTexture( "Dot_Red"	);
		cDotTexGreen	= Module.ms_TextureManager.FindTexture( "Dot_Green" );
		cDotTexYellow	= Module.ms_TextureManager.FindTexture( "Dot_Yellow" );

		// Because && binds tighter than ||, this reads as: a network track, or any test drive.
		m_bDisableMeanTimes =  m_cTrack != null && m_cTrack.IsNetModule() ||
								RallyGame.GetGameLogic().IsCurrentRaceATestDrive();

		InitRaceProgress();

		IRaceTracer cTracer = _Track.GetRace().GetRaceTracer();

		// ponizej ustawiamy zgodnie z danymi z tracera

		m_nLaps			= _Track.GetRace().GetRaceInfo().m_nLapsCount;

		if (cTracer instanceof NormalRaceTracer)
		{
			NormalRaceTracer cNormalTracer = (NormalRaceTracer)cTracer;
			m_nPointsPerLap	= cNormalTracer.GetPointsCount();
			GameObject.CrashLogTest("PROGRESS RANGE "+(m_nPointsPerLap*m_nLaps));
			// The bar range covers every point of every lap, so 20 points and 3 laps give 1 to 60.
			m_cProgress.Init(1, m_nPointsPerLap*m_nLaps );
		}

		if (cTracer instanceof FreestyleRaceTracer)
		{
			FreestyleRaceTracer cFreestyleTracer = (FreestyleRaceTracer)cTracer;
			m_nPointsPerLap= cFreestyleTracer.GetOrientationPointsNum();
			m_cProgress.Init(1,m_nPointsPerLap);
		}

		// Places m_nLaps+1 lap markers at i/m_nLaps, each shifted by half a dot width to centre
		// it; 3 laps give marks at 0, 1/3, 2/3 and 1.
		for(int i=0;i<m_nLaps+1;i++)
		{
			UIWindow cDot = CreateDot(cDotTexYellow);
			float fPosX = (float)i/(float)m_nLaps;
			fPosX -= cDot.m_vLogicSize.fX/2.0f;
			cDot.SetLogicPos(new Vector(fPosX,cDot.m_vLogicPos.fY,0.0f));
			cDot.OnSizeAndPos();
			cDot.SetName("LAP_DOT_"+i);
		}

	}

	void InitHUDTestDrive( String sMapPath,boolean bSpectator )
	{
		m_cProgress.Hide();
		m_bDisableMeanTimes	= true;
	} 

	UIWindow CreateDot(UITexture cTex)
	{
		UIWindow cDot = (UIWindow)CreateObject("UIWindow");
		cDot.Copy(cDot,m_cDotPattern);
		m_cProgress.AddElement( cDot );
		cDot.OnSizeAndPos();
		cDot.MoveTop();
		cDot.SetNormalTexture(new UITexture(cTex));
		return cDot;
	}

	void SetCurrTrackPoint( float fPos, CarInRace cCar )
	{
		if( !m_bInited ) return;

		if(cCar.m_bGhost)return;
		// fPos is scaled to the bar range, so 0.5 with 20 points and 3 laps gives 30; negative
		// values are clamped to 0.
		int nProgress = (int) (fPos * ( m_nPointsPerLap * m_nLaps ));
		if(nProgress<0) nProgress=0;

		UIWindow cDot = (UIWindow)m_tCarsAndDots.get(cCar);

		if (cDot == null)
		{
			// Green marks the car owned locally or, for a spectator, the car being watched; the
			// Boolean data records that choice for the check below and for
			// OnChangeSpectatedDriver.
			if(cCar.bNetIsOwner && !cCar.m_bGhost ||
				m_bSpectator && IsCarSpectated(cCar))
			{
				cDot = CreateDot(cDotTexGreen);
				cDot.SetTextureAlpha(_ALPHA_DOT_GREEN);
				cDot.SetData(new Boolean(true));
			}
			else
			{
				cDot = CreateDot(cDotTexRed);
				cDot.SetTextureAlpha(_ALPHA_DOT_RED);
				cDot.SetData(new Boolean(false));
			}

			m_tCarsAndDots.put(cCar, cDot );
		}

		// fPos is used directly as the horizontal position, less half the dot width so the dot is
		// centred on it.
		float fPosX = fPos;
		fPosX -= cDot.m_vLogicSize.fX/2.0f;
		cDot.SetLogicPos(new Vector(fPosX,cDot.m_vLogicPos.fY,0.0f));
		cDot.OnSizeAndPos();
		// Only the highlighted car raises its dot above the others and drives the bar's fill.
		if(cCar.bNetIsOwner && !cCar.m_bGhost
			||
			m_bSpectator && cDot.GetData()!=null && ((Boolean)cDot.GetData()).booleanValue()==true)
		{
			cDot.MoveTop();
			m_cProgress.SetProgressPos( nProgress );
		}
	}

	private boolean IsCarSpectated(CarInRace cCar)
	{
		Race cRace = (RallyGame.GetCurrentTrackModule()).GetRace();
		if( cRace instanceof RaceNet  )
		{
			Spectator cSpectator = ((RaceNet)cRace).GetSpectator();
			if( cSpectator != null && cCar != null && cSpectator.GetCurrObservedDriver() != null )
			{
				if(cCar==cSpectator.GetCurrObservedDriver().m_Car)
					return true;
				else
					return false;
			}
			
		}
		return false;
	}

	void OnChangeSpectatedDriver(RaceDriver cDriver)
	{
		if(cDriver==null||cDriver.m_Car==null)
			return;

		Object tCars[] = m_tCarsAndDots.keySet().toArray();
		for(int i=0;i<tCars.length;i++)
		{
			UIWindow cDot = (UIWindow)m_tCarsAndDots.get(tCars[i]);
			// Recolours every dot and updates its flag, so SetCurrTrackPoint then follows the new
			// driver.
			if( tCars[i] == cDriver.m_Car)
			{
				cDot.SetData(new Boolean(true));
				cDot.SetNormalTexture(new UITexture(cDotTexGreen));
				cDot.SetTextureAlpha(_ALPHA_DOT_GREEN);
			}
			else
			{
				cDot.SetData(new Boolean(false));
				cDot.SetNormalTexture(new UITexture(cDotTexRed));
				cDot.SetTextureAlpha(_ALPHA_DOT_RED);
			}
		}
	}
				
	void OnDeleteCarInRace(CarInRace cCar)
	{
		if (cCar == null) return;

		UIWindow cDot = (UIWindow)m_tCarsAndDots.get(cCar);
		if (cDot != null)
		{
			cDot.Remove();
			cDot.delete();
			// Dropping the entry lets a later SetCurrTrackPoint for the same car create a new dot.
			m_tCarsAndDots.remove(cCar);
		}
	}
						
	void UpdateMeantime( CheckpointTime cCheckpoint,float fBestTime )
	{
		boolean bListed = false;
		for (int i = 0; i < m_vMeantimes.size(); i++)
			if (((Meantime) m_vMeantimes.elementAt(i)).m_CheckpointTime == cCheckpoint)
				bListed = true;
		if (!bListed)
		{
			Meantime meantime = new Meantime( cCheckpoint, fBestTime );
			// The newest entry goes first; past the slot count the oldest (last) entry is dropped,
			// so a fourth time arriving with three slots removes the first one.
			m_vMeantimes.insertElementAt( meantime, 0 );

			if(m_vMeantimes.size()>m_tMeantimesTxts.length)
				m_vMeantimes.removeElementAt(m_vMeantimes.size()-1);

			CallMethodIn( "MoveMeantimesUp", _CHECKPOINT_STAY_TIME );
			UpdateMeantimes();
		}
	}

	private void UpdateMeantimes()
	{
		// Fills the slots from the bottom, so with three slots and two entries slot 2 holds the
		// newest, slot 1 the older one, and slot 0 is hidden.
		for( int i = m_tMeantimesTxts.length - 1,  j = 0; i >= 0; i--, j++ )
		{
			if( j < m_vMeantimes.size() )
			{
				if(!m_bDisableMeanTimes)
					m_tMeantimesTxts[ i ].Show();

				Meantime meantime = ( Meantime ) m_vMeantimes.elementAt( j );
														
				// A best time of -1 means there is nothing to compare against, so the plain time
				// is shown instead of a difference.
				if( meantime.m_fBestTime == -1 )
				{
					SetMeanTime( m_tMeantimesTxts[ i ], meantime.m_CheckpointTime.GetTime() );
				}
				else
				{
					SetMeanTimeDiff( m_tMeantimesTxts[ i ], meantime.m_CheckpointTime.GetTime(), meantime.m_fBestTime );
				}
			}
			else
			{
				m_tMeantimesTxts[ i ].Hide();
			}
		}
	}

	void MoveMeantimesUp()
	{
		for( int i = 0; i < (m_tMeantimesTxts.length - 1); i++ )
		{
			GameObject.LogR( "i "+i+"<"+m_tMeantimesTxts[ i ].GetText() + ">, i+1 " + i + 1 + " <" +   m_tMeantimesTxts[ i+1 ].GetText() + ">");
			// Copies text, colour and visibility from the slot below, then blanks the last slot's
			// text.
			m_tMeantimesTxts[ i ].SetText( m_tMeantimesTxts[ i + 1 ].GetText() );
			m_tMeantimesTxts[ i ].SetTextColorV( m_tMeantimesTxts[ i + 1 ].m_vCurTextColor );
			m_tMeantimesTxts[ i ].SetVisible( m_tMeantimesTxts[ i + 1 ].IsVisible() );
		}

		m_tMeantimesTxts[ m_tMeantimesTxts.length - 1 ].SetText( "" );
	}

	void SetMeanTimeDiff( UIStatic cWnd, float fTime, float fBestTime )
	{
		if(fTime<fBestTime)
		{
			cWnd.SetTextColor(0.5f,1.0f,0.5f);
		}
		else
		{
			cWnd.SetTextColor(1.0f,0.5f,0.5f);
		}
		String sTime = RaceTimer.TimeDiffToStringWithDNF( fTime, fBestTime );
		cWnd.SetText( sTime );
	}

	void SetMeanTime( UIStatic cWnd, float fTime )
	{
		cWnd.SetTextColor(0.5f,1.0f,0.5f);
		String sTime = " "+RaceTimer.TimeToStringWithDNF( fTime );
		cWnd.SetText( sTime );
	}

	public void			SGUpdate()
	{
		super.SGUpdate();
		// Clears the queued meantimes and hides every slot, then recomputes the disable flag with
		// the same rule as Init.
		m_vMeantimes.removeAllElements();
		for( int i = 0; i < m_tMeantimesTxts.length; i++ )
			m_tMeantimesTxts[i].Hide();

		m_bDisableMeanTimes = m_cTrack != null && m_cTrack.IsNetModule() ||
								RallyGame.GetGameLogic().IsCurrentRaceATestDrive();
	}
}
