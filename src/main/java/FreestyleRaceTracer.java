/**
 * Holds the race-wide state of a freestyle race. Init reads the track definition's Objects,
 * RoadMap and HudMap keywords, or with no definition takes the road and HUD maps from the race
 * info. It creates the TrackDescriptionFreestyle from the road map and sizes the checkpoint-time
 * array to its orientation points. It hands each car a FreestyleRaceCarTracer, forwards finishes
 * to the race and starts the race clock. It also turns the first orientation point into a 3D start
 * pose on the ground.
 */
public class FreestyleRaceTracer extends TimeRaceTracer implements IRaceTracer
{
	// HUD map
	String m_sHUDMap = "er_t_red.png";
	public String GetHUDMap()
	{
		return m_sHUDMap;
	}

	
	public FreestyleRaceTracer()
    {
    }

    public void delete()
    {
        super.delete();
    }
	
	TrackDescriptionFreestyle m_cTrackDesc = null;
	
    int m_nError = 0;
	public void Init(TrackModule cModule, ParseKeyword cTrackDef, RaceInfo cRace)
	{
	    super.Init(cModule, cTrackDef, cRace);
	    
	    String sRoadMap = "Data/Interface/NoRespawn.png";
	    
	    if(cTrackDef != null)
	    {
	        ParseKeyword cKey = null;
	    	// Every child keyword is checked, so a later RoadMap or HudMap overrides an earlier
	    	// one.
	    	for(cKey = cTrackDef.GetChild(); cKey != null; cKey = cKey.GetNext())
	    	{
	    		if(cKey.Equals("Objects"))
	    		{
	    			cModule.LoadObjectsSelection(cKey.GetSParam(0));
	    		}
	    		
	    		if (cKey.Equals("RoadMap"))
	                sRoadMap = cKey.GetSParam(0);
	    		
	    		if (cKey.Equals("HudMap"))
	                m_sHUDMap = cKey.GetSParam(0);
	    	}
	    }
	    else
	    {
	    	sRoadMap = cRace.m_sRoadMap;
	    	m_sHUDMap = cRace.m_sHUDMap;
	    }
	        
	    // The description is built only when none exists yet, for example after SGLoadChunk
	    // restored one; m_nError keeps the result of its Init.
	    if (m_cTrackDesc == null)
	    {
	    	m_cTrackDesc = (TrackDescriptionFreestyle)CreateObject("TrackDescriptionFreestyle");
		
	    	m_nError = m_cTrackDesc.Init(sRoadMap);
	    }
	    
	    m_aCheckpointsTimes = new CheckpointTime[m_cTrackDesc.GetOrientationPointsNum()];
	}

    public int GetOrientationPointsNum()
    {
    	if (m_cTrackDesc == null)
    		return 0;
    	return m_cTrackDesc.GetOrientationPointsNum();
    }
    
	public ICarTracer CreateCarTracer(CarInRace cCar)
	{
		FreestyleRaceCarTracer cTracer = (FreestyleRaceCarTracer)CreateObject("FreestyleRaceCarTracer");
		cTracer.Init(cCar);
		return cTracer;
	}

	public void DriverFinishedTheRace(RaceDriver cDriver)
	{
		cDriver.GetRace().DriverFinishedTheRace(cDriver);
	}

	public void InitHUD(HUD cHUD, boolean bSpectator) 
	{
		cHUD.InitHUDFreestyleRace(bSpectator);
	}
	
	public void StartTimers()
	{
		m_cModule.GetRace().GetClock().StartRaceTime();
	}
	
	
	public void GetFirstTrackPointInformation(Vector vPos, Vector vDir)
	{
		if (m_cTrackDesc == null || vPos == null || vDir == null )
			return;
		OrientationPoint cPoint = m_cTrackDesc.GetFirstOrientationPoint();
		if (cPoint == null)
		{
			// With no first point, the pose falls back to the origin facing Vector.Forward.
			vPos.Zero();
			vDir.Set(Vector.Forward);
			return;
		}
		// The start direction points from the first orientation point toward the one after it.
		OrientationPoint cPointNext = cPoint.cNext;
		cPointNext.GetPosition(vDir);
		vDir.Sub(cPoint.GetPosition());
		vDir.Normalize();
		vPos.Set(cPoint.GetPosition());
		
		GetFrom2dTo3dTrackPos(vPos);
	}
	
	public void GetFrom2dTo3dTrackPos(Vector vPos)
	{
		// Traces vertically within ±200 of the given height. If the terrain rises above 190 units
		// over the point, the window is rebuilt around the terrain; for example, at y 0 with
		// terrain at 250 the trace runs from 450 down to 50. The result is read from vTraceEnd
		// after the trace and raised by 1.
		Vector vTraceStart = new Vector(vPos.fX, vPos.fY + 200.0f, vPos.fZ);
		Vector vTraceEnd = new Vector(vPos.fX, vPos.fY - 200.0f, vPos.fZ);
		float fTerrainH = m_cModule.TerrainHeight(vPos.fX, vPos.fZ);
		if(fTerrainH > vTraceStart.fY - 10.0f)
		{
		    vTraceStart.fY = fTerrainH + 200.0f;
		    vTraceEnd.fY = fTerrainH - 200.0f;
		}
		else if(fTerrainH < vTraceEnd.fY)
		    vTraceEnd.fY = fTerrainH - 100.0f;
		m_cModule.TraceForCollision(vTraceStart, vTraceEnd, null);
		vTraceEnd.fY += 1.0f;
		vPos.fY = vTraceEnd.fY;
	}

	public int GetPrimarySurfaceType()
	{
		return m_cTrackDesc.GetPrimarySurfaceType();
	}

	public boolean AreTyresSuitableForTheRace(int iTyresType)
	{		
		// Without a description, any tyre type is accepted.
		if (m_cTrackDesc != null)
			return SurfaceDescription.IsTireSuitableForTheTrack(m_cTrackDesc.GetPrimarySurfaceType(), iTyresType);
			else
		return true;
	}
	
	public boolean IsWinter() 
	{
		return false;
	}
	
	public void SGLoadChunk(FileChunk cParentFC)
	{
		FileChunk.Log("[FreestyleRaceTracer.SGLoadChunk]\n");
		
		FileChunk cFC = GameObject.LoadChunk(cParentFC);
		if (cFC.GetID() == EXRSGChunks._CHK_RACE_TRACER_FREESTYLE)
		{
			// The base class and the description reference are read from this tracer's own chunk,
			// in the order SGSaveChunk writes them.
			super.SGLoadChunk(cFC);
			m_cTrackDesc = (TrackDescriptionFreestyle)cFC.LoadObjectRef();
		}
		cFC.delete(); cFC = null;
	}
	
	public void SGSaveChunk(FileChunk cFCParent) 
	{
		FileChunk.Log("[FreestyleRaceTracer.SGSaveChunk]\n");
		
		FileChunk cFC = GameObject.NewChunk(EXRSGChunks._CHK_RACE_TRACER_FREESTYLE, cFCParent);
		
		super.SGSaveChunk(cFC);
		cFC.SaveObjectRef(m_cTrackDesc);
		cFC.delete(); cFC = null;
	}	
	public void SGUpdate() 
	{
	}	
}
