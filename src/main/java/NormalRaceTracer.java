/*
 * Reads a lap race's track from its definition: each TrackPoint becomes an orientation point
 * chained to the previous one, PrimarySurface and HudMap override the defaults, and the
 * checkpoint-time array gets one slot per point. Car tracers made here are initialised against
 * this tracer, and the HUD is set up as a test drive or a normal race.
 */
import java.util.ArrayList;

/** A lap race, or a test drive: the track points that make a lap, passed in order. */
public class NormalRaceTracer extends TimeRaceTracer implements IRaceTracer
{
	ArrayList m_aTrackPoints = new ArrayList();
	String m_sHUDMap;
	int m_nPrimarySurface = ESurfaceType._UNKNOWN;

	public void Init(TrackModule cModule, ParseKeyword cTrackDef, RaceInfo cRace)
	{
		super.Init(cModule, cTrackDef, cRace);
		m_sHUDMap = cRace.m_sHUDMap;
		for (ParseKeyword k = cTrackDef == null ? null : cTrackDef.GetChild(); k != null; k = k.GetNext())
		{
			if (k.Equals("TrackPoint"))
			{
				OrientationPoint cPoint = new OrientationPoint(new Vector(k.GetFParam(0), k.GetFParam(1), k.GetFParam(2)), k.GetFParam(3));
				// Linking the last added point to the new one chains the points in file order; the
				// final point's next stays null.
				if (!m_aTrackPoints.isEmpty())
					((OrientationPoint) m_aTrackPoints.get(m_aTrackPoints.size() - 1)).cNext = cPoint;
				m_aTrackPoints.add(cPoint);
			}
			if (k.Equals("PrimarySurface"))
				m_nPrimarySurface = k.GetIParam(0);
			if (k.Equals("HudMap"))
				m_sHUDMap = k.GetSParam(0);
		}
		m_aCheckpointsTimes = new CheckpointTime[m_aTrackPoints.size()];
	}

	int GetPointsCount() { return m_aTrackPoints.size(); }
	public int GetPrimarySurfaceType() { return m_nPrimarySurface; }

	public ICarTracer CreateCarTracer(CarInRace cCar)
	{
		TimeRaceCarTracer cTracer = (TimeRaceCarTracer) CreateObject("TimeRaceCarTracer");
		cTracer.Init(cCar, this);
		return cTracer;
	}

	public void InitHUD(HUD cHUD, boolean bSpectator)
	{
		if (RallyGame.GetGameLogic().IsCurrentRaceATestDrive())
			cHUD.InitHUDTestDrive(m_sHUDMap, bSpectator);
		else
			cHUD.InitHUDNormalRace(m_sHUDMap, bSpectator);
	}
}
