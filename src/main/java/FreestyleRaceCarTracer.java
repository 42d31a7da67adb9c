/**
 * Guides one car through a freestyle track's ordered orientation points, one at a time. It keeps
 * the index and object of the next point and places a marker mesh there. It records a checkpoint
 * time and HUD splits on each pass, and finishes the race after the last point. Init must run
 * first: it binds the car and, through SetupTracer, pulls the race-wide FreestyleRaceTracer and
 * its track description from the driver's race. From then on, the throttled UpdateOnTrackPos
 * detects passes, and CheckpointPassed advances the point, which also moves the marker.
 * CarRespawned picks a safe place, and the SG methods save and restore this state in chunk 1010.
 */
public class FreestyleRaceCarTracer extends TimeRaceCarTracer implements ICarTracer
{	
    public FreestyleRaceCarTracer()
    {
    }

    public void delete()
    {
        super.delete();
    }
    
    public void OnDestroy()
    {
    	// The base cleanup runs first, then the marker mesh is released and the car and HUD
    	// references are dropped.
    	super.OnDestroy();
    	if (m_VisibleOrientationPoint != null)
    	{
    		m_VisibleOrientationPoint.delete();
    		m_VisibleOrientationPoint = null;
    	}
    	m_Car = null;
    	SetHUD(null);
    }
    

    void SetupTracer()
    {
    	// Without a car or driver this returns quietly, leaving the race tracer and track
    	// description as they were.
    	if (m_Car == null)
    		return;
    	if (m_Car.GetDriver() == null)
    		return;
    	
		IRaceTracer cTracer = m_Car.GetDriver().GetRace().GetRaceTracer();
		if (cTracer instanceof FreestyleRaceTracer) 
		{
			m_RaceTracer = (FreestyleRaceTracer) cTracer;
			// instanceof also fails when the race tracer has no description yet, so that case is
			// logged as a wrong type.
			if (m_RaceTracer.m_cTrackDesc instanceof TrackDescriptionFreestyle)
				m_TrackDesc = m_RaceTracer.m_cTrackDesc;
			else
			{
				m_TrackDesc = null;
				GameObject.CrashLogError("[FreestyleRaceCarTracer.SetupTracer] Wrong track description type!\n");
			}
			// One checkpoint-time slot is reserved per orientation point.
			InitCheckpointTimes(m_Car.GetDriver().GetRace(), m_TrackDesc.GetOrientationPointsNum());
		}
		else 
		{
			m_RaceTracer = null;
			GameObject.CrashLogError("[FreestyleRaceCarTracer.SetupTracer] Wrong tracer type!\n");
		}
    }
    
    public void SetLapStartTime(float fTime)
	{
		// Not used in Freestyle mode.
	}
	/**
	 * -1 tells callers that no lap time exists in this mode.
	 */
	public float GetLapStartTime()
	{
		return -1.0f;
	}
	public void SetBestLapTime(float fTime)
	{
		// Not used in Freestyle mode.
	}
    public float GetBestLapTime()
	{
		return -1.0f;
	}
    
    
	FreestyleRaceTracer m_RaceTracer = null;
    TrackDescriptionFreestyle m_TrackDesc  = null;

	/**
	 * Index of the next point to reach, counted from 0 and raised by one per pass; GetOnTrackPos
	 * divides it by the point count.
	 */
	int				m_iCurrOrientationPoint	= 0;
	OrientationPoint m_CurrOrientationPoint = null;

	
	/**
	 * Text ids; any id other than _TEXT_NONE indexes m_aHUDTexts.
	 */
	static int		_TEXT_NONE				= -1;
	static int		_TEXT_CHECKPOINT_PASSED			= 0;
	
	String[] m_aHUDTexts = {
		"&checkpointpassed&",
	};
	
	/**
	 * The requested text and the one currently shown; UpdateHUDOnTrackPos touches the HUD only
	 * when they differ.
	 */
	int m_iTextToSet = _TEXT_NONE;
	int m_iCurrText = _TEXT_NONE;

	/**
	 * Seconds a car may stay upside down before a respawn is forced.
	 */
	float _MAX_CAR_UPSIDEDOWN_TIME = 3.0f;
	   
	
	MeshObject m_VisibleOrientationPoint = null;

	float m_fLastUpdatePosTime = 0.0f;
	/**
	 * Position checks run at most once per 0.1 s of physics time; m_fLastUpdatePosTime holds the
	 * time of the last accepted check.
	 */
	float _MIN_TIME_BTW_POS_UPDATE = 0.1f;
	
    void Init(CarInRace car)
    {
        m_Car = car;
    	SetupTracer();
        
		// Only the owning, non-ghost car gets a marker, so other cars' targets are not drawn.
		if (m_Car.bNetIsOwner == true && m_Car.m_bGhost == false)
			CreateOrientationPointMesh();
		
    }
    public void SetHUD(HUD cHUD)
    {
    	super.SetHUD(cHUD);

    	if (cHUD != null)
    	{
	    	// The freshly attached HUD is refreshed at once.
	    	cHUD.SGUpdate();
    	}
    }
    
    void CreateOrientationPointMesh()
	{
		m_VisibleOrientationPoint = (MeshObject) m_Car.CreateObjectNoInit("MeshObject");
		m_VisibleOrientationPoint.MeshName = "DATA\\OBJECTS\\FreestyleCheckpoint.3DA";
		// The mesh name must be set before InitObject, which loads it.
		m_VisibleOrientationPoint.InitObject();

		m_VisibleOrientationPoint.ClearFlag(32);
		m_VisibleOrientationPoint.ClearFlag(4096);
		m_VisibleOrientationPoint.ClearFlag(256);
		m_VisibleOrientationPoint.ClearFlag(67108864);

		m_VisibleOrientationPoint.SetLighting(false);
		m_VisibleOrientationPoint.EnableRendering(true);
		m_VisibleOrientationPoint.ActivateOnModule();
	}
    /**
     * Tracks which mesh is loaded, so LoadMesh runs only when switching between the regular and
     * finish meshes.
     */
    boolean m_bShowingLastPoint = false;
	void SetOrientationPointMeshPos(Vector vPos, boolean bLastPoint)
	{
		if (m_VisibleOrientationPoint!=null)
		{
			m_VisibleOrientationPoint.SetPositionWorld(vPos);
			if (bLastPoint)
			{
				m_bShowingLastPoint = true;
				m_VisibleOrientationPoint.MeshName = "DATA\\OBJECTS\\FreestyleCheckpointFinish.3DA";
				m_VisibleOrientationPoint.LoadMesh();
			}
			else if (m_bShowingLastPoint)
			{
				m_bShowingLastPoint = false;
				m_VisibleOrientationPoint.MeshName = "DATA\\OBJECTS\\FreestyleCheckpoint.3DA";
				m_VisibleOrientationPoint.LoadMesh();
			}
		}
	}
	
	void HideOrientationPointMesh()
	{
		if (m_VisibleOrientationPoint != null)
		{
			// Only rendering is turned off; the object stays alive until OnDestroy.
			m_VisibleOrientationPoint.EnableRendering(false);
		}
	}

	/**
	 * Sideways gap between start positions that are generated when a spawn point is missing.
	 */
	float _SPAWN_CAR_DISTANCE = 400f;

	int m_iStartPosition = -1;
    public void SetCarStartPosition(int iStartPosition)
    {
    	m_iStartPosition = iStartPosition;
		Vector vStartPosition = null; 
		OrientationPoint cPoint = m_TrackDesc.GetFirstOrientationPoint();
		
		// iStartPosition is 1-based while spawn points are 0-based.
		SpawnPoint spawnPoint = m_TrackDesc.GetSpawnPoint(iStartPosition - 1); //-1 --> first player is 1
		if (spawnPoint == null)
		{
			GameObject.CrashLogWarning("No spawn point for Freestyle game mode player " + iStartPosition + ", generating one\n");
			spawnPoint = m_TrackDesc.GetSpawnPoint(0);
			if (spawnPoint != null)
			{
				// Fallback: take the flat direction from spawn point 0 toward the first
				// orientation point and turn it a quarter turn in the XZ plane, (x, z) -> (z, -x).
				// For example, (0, 0, 1) becomes (1, 0, 0), and player 3 is placed 2 * 400 = 800
				// units to that side of spawn point 0.
				vStartPosition = cPoint.GetPosition();
				vStartPosition.Sub(spawnPoint.GetPosition());
				vStartPosition.fY = 0;
				vStartPosition.Normalize();
				float fTemp = vStartPosition.fX;
				vStartPosition.fX = vStartPosition.fZ;
				vStartPosition.fZ = -fTemp;
				vStartPosition.Mul((iStartPosition - 1) * _SPAWN_CAR_DISTANCE);
				vStartPosition.Add(spawnPoint.GetPosition());
			}
			else
			{
				GameObject.CrashLogError("No spawn points (even one) for Freestyle game mode\n");
				// With no spawn point at all, the car is parked high above a fixed far position,
				// and the method returns before the facing and last-position updates.
				m_Car.SetPositionWorld(new Vector(10000, m_Car.TerrainHeight(10000, 10000) + 200, 10000));
				return;
			}
		}
		else
			vStartPosition = spawnPoint.GetPosition();
		

		// The car is set to face the first orientation point from its start position.
		Vector vDir = new Vector(cPoint.GetPosition());
		vDir.Sub(vStartPosition);
		vDir.Normalize();
		
		m_Car.SetUpForwardPosFromTrace(vStartPosition, vDir);
    	m_Car.m_vLastCarPos.Set(m_Car.GetPosition());
    }
    
    public void Start()
    {
		m_iCurrOrientationPoint = 0;
		m_CurrOrientationPoint = m_TrackDesc.GetFirstOrientationPoint();
		boolean bNetModule = ((TrackModule)m_Car.GetModule()).IsNetModule();
		if (m_CurrOrientationPoint != null)
		{
			// The marker is placed for any car offline, but only for the owning car in a network
			// module.
			if ((bNetModule == true && m_Car.bNetIsOwner == true)
					|| bNetModule == false)
			{
				SetOrientationPointMeshPos(m_CurrOrientationPoint.GetPosition(), false);
			}
		}	
		// The pointer objects are set up last, once the current point is known.
		SetupPointerObjects();
    }
    
    public void SetupPointerObjects()
	{
		// The camera pointer is shown for the owning non-ghost car and hidden during replays. In a
		// network module the owner also sees the nearest enemies.
		if (m_Car.IsPlayingReplay() == false)
		{
			if (m_Car != null)
				if (m_Car.m_Camera != null)
					if (m_Car.bNetIsOwner == true && m_Car.m_bGhost == false)
						m_Car.m_Camera.ShowPointerObject(true);

			boolean bNetModule = ((TrackModule)m_Car.GetModule()).IsNetModule();
			if (bNetModule && m_Car.m_Camera != null && m_Car.bNetIsOwner == true)
			{
				m_Car.m_Camera.ShowNearestEnemyObjects(true);
			}
		}
		else
		{
			if (m_Car != null)
				if (m_Car.m_Camera != null)
					if (m_Car.bNetIsOwner == true && m_Car.m_bGhost == false)
						m_Car.m_Camera.ShowPointerObject(false);
		}
	}
    
    public void StartRace()
    {
    }

    public void UpdateOnTrackPos()
    {
    	if (m_Car.m_bSpawning == true)
    		return;
    	// Respawn places are updated on every call, before the throttle.
    	UpdateBestRespawnPlaces(m_Car);
    	float fTime = m_Car.ODE_GetCurrentTime();
    	if (fTime - m_fLastUpdatePosTime < _MIN_TIME_BTW_POS_UPDATE)
    		return;
    	m_fLastUpdatePosTime = fTime;
            	
    	if (m_CurrOrientationPoint == null)
    		return;
    	
    	if (m_Car.m_bRespawnEnabled && m_TrackDesc.IsCarOnRoad(m_Car.GetPosition())==false && m_Car.IsPlayingReplay()==false)
    	{
    		// Leaving the road only sets the respawn flag; CarRespawned does the moving later.
    		m_Car.m_bMustRespawn = true;
    	}
        // Checkpoint passing
    	Vector vCarPos = m_Car.GetPosition();
        Vector vPointPos = m_CurrOrientationPoint.GetPosition();
        
        // Heights are zeroed so that a pass is judged by horizontal distance against the point's
        // radius.
        vCarPos.fY = 0.0f;
        vPointPos.fY = 0.0f;
        
		boolean bCheckpointPassed = false;
		if (vCarPos.Distance(vPointPos) < m_CurrOrientationPoint.fRadius)
		{    
			// Only one point can be passed per update, because CheckpointPassed moves on to the
			// next point.
			CheckpointPassed(m_iCurrOrientationPoint, m_iCurrOrientationPoint);
			bCheckpointPassed = true;
		}
		
		if (m_Car.IsUpsideDownForTime(_MAX_CAR_UPSIDEDOWN_TIME) && m_Car.m_bRespawnEnabled)
		{
			m_Car.m_bMustRespawn = true;
		}
		
		if (m_Car.bNetIsOwner)
			UpdateCheckpoint(bCheckpointPassed);
		UpdateHUDOnTrackPos();
		
    }
    public void CarRespawned()
    {
    	Vector vCarPos = m_Car.GetPosition();
    	// Respawn order: the best recorded place first; for a car in water or off the road, the
    	// previous orientation point next, and the start position last.
    	Vector vRespawnPos = GetBestRespawnPlace(m_Car);
        // A car in water or off road is moved to a safe place
    	if (m_Car.TerrainHeight(vCarPos.fX, vCarPos.fZ) < m_Car.m_Module.GetWaterLevel() || m_TrackDesc.IsCarOnRoad(m_Car.GetPosition()) == false)
    	{
    		if (vRespawnPos == null)
    		{
    			OrientationPoint point = m_TrackDesc.GetPreviousOrientationPoint(m_iCurrOrientationPoint);
    			if (point != null)
    				SetCarPosition(point.GetPosition());
    			else //no previous point, fall back to the original start position
    				SetCarStartPosition(m_iStartPosition);
    		}
    		else
    			SetCarPosition(vRespawnPos);

    		m_Car.m_vLastCarPos.Set(m_Car.GetPosition());
        	
    		return;
    	}
    	if (vRespawnPos != null)
    	{
    		SetCarPosition(vRespawnPos);
        	m_Car.m_vLastCarPos.Set(m_Car.GetPosition());
    	}
    	else 
    	{
    		// Without a recorded place, the car is re-placed on the spot, which re-traces its
    		// upright pose.
    		SetCarPosition(vCarPos);
        	m_Car.m_vLastCarPos.Set(m_Car.GetPosition());
    	}
    }
    
    public void SetCarPosition(Vector vPos)
    {
		// The car keeps its current heading; only its position and up vector are rebuilt from the
		// trace.
		Vector vDir = m_Car.GetForwardVector();
		m_Car.SetUpForwardPosFromTrace(vPos, vDir);
		m_Car.m_vLastCarPos.Set(m_Car.GetPositionVectorVolatile());
    }
    
    /**
     * Here the checkpoint index and track checkpoint index are the same value.
     */
    public void CheckpointPassed(int iCheckpointIndex, int iTrackCheckpointPassed)
    {
    	if (m_Car != null)
    		m_Car.CheckpointPassed(iCheckpointIndex, iTrackCheckpointPassed);
		if (m_Car.IsPlayingReplay() == false)
		{
			float fTime = m_Car.GetDriver().GetRace().GetClock().GetRaceTime();
			// Times are recorded only outside replays. A null result means no new time, so the HUD
			// split and sound are skipped.
			CheckpointTime cCheck = NewCheckpointTime(fTime, iCheckpointIndex, false);
			
			if (m_Car.GetRace() instanceof RaceNet)
			{
				m_Car.GetRace().GetRaceTracer().NewCheckpointBestTime(fTime, iCheckpointIndex, false);
			}
			
			if (cCheck != null)
			{
				float fBestTime = m_RaceTracer.GetBestTimeInCheckpoint(iCheckpointIndex);
				UpdateHUDCheckpointPassed(cCheck, fBestTime);
				CheckpointSound(fTime, fBestTime);			
			}
		}
		// Passing the last index (point count - 1) hides the marker and pointer and reports the
		// finish.
		if (iCheckpointIndex >= m_TrackDesc.GetOrientationPointsNum() - 1)
		{
			HideOrientationPointMesh();
			if (!m_Car.IsPlayingReplay())
			{
				if (m_Car != null)
					if (m_Car.m_Camera != null)
					{
						m_Car.m_Camera.ShowPointerObject(false);
					}
				m_RaceTracer.DriverFinishedTheRace(m_Car.GetDriver());
			}
		}
		m_CurrOrientationPoint = m_TrackDesc.GetNextOrientationPoint(iCheckpointIndex);
		m_iCurrOrientationPoint++;
		if (m_CurrOrientationPoint != null)
		{
			boolean bNetModule = ((TrackModule)m_Car.GetModule()).IsNetModule();
			if ((bNetModule == true && m_Car.bNetIsOwner == true)
					|| bNetModule == false)
			{
				boolean bLastPoint = false;
				// With 5 points, passing index 3 gives 4 >= 4, so the finish mesh is shown at the
				// final point.
				bLastPoint = (iCheckpointIndex + 1 >= m_TrackDesc.GetOrientationPointsNum() - 1);
				SetOrientationPointMeshPos(m_CurrOrientationPoint.GetPosition(), bLastPoint);
			}
		}
		m_Car.GetRace().UpdateHudRank();
    }

    
    
    float m_fLapStartTime = -1;
    float m_fBestLapTime = -1;

    void UpdateHUDCheckpointPassed(CheckpointTime cCheckpoint, float fBestTime)
    {
    	if (GetHUD() == null)
    		return;
	    // Freestyle has no laps, so the lap display stays at 0.
	    GetHUD().SetLap(0);
	    GetHUD().UpdateMeantime(cCheckpoint, fBestTime);
    }
    
    void UpdateCheckpoint(boolean bCheckpointPassed)
    {
    	if (bCheckpointPassed)
    	{
    		m_iTextToSet = _TEXT_CHECKPOINT_PASSED;
    		// Each pass cancels any pending hide and schedules a new one, so the text stays up for
    		// 1 second after the latest pass.
    		DisableCallMethod("HideCheckpointPassed");
        	CallMethodIn("HideCheckpointPassed", 1.0f);
    	}
    }

	public void HideCheckpointPassed()
    {
    	m_iTextToSet = _TEXT_NONE;
    }

    public void UpdateHUDOnTrackPos()
    {
   		if (m_Car.IsPlayingReplay())
   		{
   			// Replays never show the checkpoint text.
   			m_iTextToSet = _TEXT_NONE;
   		}

    	HUD cHUD = GetHUDAlways();
    	if (cHUD == null)
    		return;
    	
        if (m_iCurrText != m_iTextToSet)
        {
        	m_iCurrText = m_iTextToSet;
        	if (m_iCurrText == _TEXT_NONE)
        		cHUD.HideText();
        	else
        		cHUD.SetText(m_aHUDTexts[m_iCurrText]);
        }    	

        float fOnTrackPos = GetOnTrackMaxPos();
		cHUD.SetCurrTrackPoint(fOnTrackPos, m_Car);
    }

	private float GetOnTrackMaxPos()
	{
		return GetOnTrackPos();
	}

	public float GetOnTrackPos()
	{
		// Fraction of points passed, clamped to [0, 1]; for example, 2 of 8 points gives 0.25.
		float fOnTrackPos = m_iCurrOrientationPoint / (float)m_TrackDesc.GetOrientationPointsNum();
		if (fOnTrackPos < 0.0f)
			fOnTrackPos = 0.0f;
		else if (fOnTrackPos > 1.0f)
			fOnTrackPos = 1.0f;
		return fOnTrackPos;
	}
	
	public float GetDistanceFromStart()
	{
		return 0;
	}
	
	public float GetOnTrackGatePos()
	{
		if (m_CurrOrientationPoint == null)
			return 0.0f;
		
		float fDist = m_Car.GetPositionVectorVolatile().Distance(m_CurrOrientationPoint.GetPositionVectorVolatile());
		// Gives 1 at the point and falls toward 0 with distance; it is 0.5 at distance 1.
		return 1.0f / (fDist + 1.0f);
	}

	public Vector GetCurrCheckpointPos() 
	{
		if (m_CurrOrientationPoint != null)
			return m_CurrOrientationPoint.GetPosition();
		else
			return null;
	}

	public ReplayCameraTag GetNearestCameraTag()
	{
		return null;
	}	
	
    public void UpdateHUD()
    {
    	if (GetHUD() == null)
    		return;
    	super.UpdateHUD();
	    float fRaceTime = m_Car.GetDriver().GetRace().GetClock().GetRaceTime();
		// The race time is shown only once the clock has moved off zero.
		if (fRaceTime != 0f)
			GetHUD().UpdateRaceTime(RaceTimer.CalculateTimeAsVector(fRaceTime));
    }

	public int GetMinCheckpointToCalcTime() 
	{
		return 0;
	}
	
	boolean IsCarOnRoad(Vector vCarPos)
	{
		if (vCarPos == null)
			return false;
		return m_TrackDesc.IsCarOnRoad(vCarPos);
	}
    
    public void SetCheckpointTimeNet(float fTime, int iCheckpoint, int iTrackCheckpoint)
    {
    	super.SetCheckpointTimeNet(fTime, iCheckpoint, iTrackCheckpoint);
    	// After the base class stores the time, an out-of-range track checkpoint leaves the
    	// current point unchanged. Otherwise the tracer moves to the point after iCheckpoint, as a
    	// local pass would.
    	if (iTrackCheckpoint < 0 || iTrackCheckpoint >= m_aCheckpointsTimes.length)
    	{
    		return;
    	}
    	m_CurrOrientationPoint = m_TrackDesc.GetNextOrientationPoint(iCheckpoint);
    	m_iCurrOrientationPoint = iCheckpoint + 1;
    }
    
    public void LogPositionParams()
    {
    	GameObject.CrashLog("current orientation point:" + m_iCurrOrientationPoint + "\n");
    }

    public void DisableSaveGame()
    {
    }
    
    public void SGLoadChunk(FileChunk cParentFC)
    {
        FileChunk.Log("[FreestyleRaceTracer.SGLoadChunk]\n");
        
        FileChunk cFC = GameObject.LoadChunk(cParentFC);
        // Fields are read in the same order SGSaveChunk writes them; the base class reads from the
        // parent chunk, matching the save. m_bShowingLastPoint is not stored, and SGUpdate resets
        // it.
        if (cFC.GetID() == 1010)
        {
        	super.SGLoadChunk(cParentFC);
        	
        	m_TrackDesc = (TrackDescriptionFreestyle) cFC.LoadObjectRef();
        	m_RaceTracer = (FreestyleRaceTracer) cFC.LoadObjectRef();
        	m_iCurrOrientationPoint = cFC.LoadInt();
        	m_CurrOrientationPoint = (OrientationPoint) cFC.LoadObjectRef();

        	m_iTextToSet = cFC.LoadInt();
        	m_iCurrText = cFC.LoadInt();

        	m_VisibleOrientationPoint = (MeshObject) cFC.LoadObjectRef();
        	m_iStartPosition = cFC.LoadInt();
        	m_fLastUpdatePosTime = cFC.LoadFloat();
        }
        
        cFC.delete(); cFC = null;
    }
    
    public void SGSaveChunk(FileChunk cFCParent)
    {
        FileChunk.Log("[FreestyleRaceTracer.SGSaveChunk]\n");
        
        FileChunk cFC = GameObject.NewChunk(1010, cFCParent);
       
        super.SGSaveChunk(cFCParent);

        cFC.SaveObjectRef(m_TrackDesc);
        cFC.SaveObjectRef(m_RaceTracer);
        cFC.SaveInt(m_iCurrOrientationPoint);
        cFC.SaveObjectRef(m_CurrOrientationPoint);
        cFC.SaveInt(m_iTextToSet);
        cFC.SaveInt(m_iCurrText);
        cFC.SaveObjectRef(m_VisibleOrientationPoint);
        cFC.SaveInt(m_iStartPosition);
        cFC.SaveFloat(m_fLastUpdatePosTime);
        
        cFC.delete(); cFC = null;
    }
    
    public void SGUpdate()
    {
        super.SGUpdate();

        // After a load the regular mesh is reloaded to match the reset flag, and the pointer
        // objects are rebuilt at frame end.
        m_bShowingLastPoint = false;

        if (m_VisibleOrientationPoint != null)
        {
    		m_VisibleOrientationPoint.MeshName = "DATA\\OBJECTS\\FreestyleCheckpoint.3DA";
    		m_VisibleOrientationPoint.LoadMesh();
        }

		CallOnFrameEnd("SetupPointerObjects");
    }
}
