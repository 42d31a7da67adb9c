import java.util.ArrayList;

/**
 * A freestyle track as its data describes it: the orientation points in order, the spawn points,
 * the primary surface, and the road: the band of RoadWidth along the line through the points.
 */
public class TrackDescriptionFreestyle extends GameObject
{
	ArrayList m_aPoints = new ArrayList();
	ArrayList m_aSpawnPoints = new ArrayList();
	int m_nPrimarySurface = ESurfaceType._UNKNOWN;
	float m_fRoadWidth = 30.0f;
	String m_sRoadMap;

	/** Reads the track's points; returns 1 when it has no orientation point, else 0. */
	int Init(String sRoadMap)
	{
		m_sRoadMap = sRoadMap;
		ParseKeyword cDef = ((TrackModule) GetModule()).m_cTrackDef;
		for (ParseKeyword k = cDef == null ? null : cDef.GetChild(); k != null; k = k.GetNext())
		{
			Vector v = new Vector(k.GetFParam(0), k.GetFParam(1), k.GetFParam(2));
			if (k.Equals("OrientationPoint"))
			{
				OrientationPoint cPoint = new OrientationPoint(v, k.GetFParam(3));
				if (!m_aPoints.isEmpty())
					((OrientationPoint) m_aPoints.get(m_aPoints.size() - 1)).cNext = cPoint;
				m_aPoints.add(cPoint);
			}
			if (k.Equals("SpawnPoint")) m_aSpawnPoints.add(new SpawnPoint(v));
			if (k.Equals("PrimarySurface")) m_nPrimarySurface = k.GetIParam(0);
			if (k.Equals("RoadWidth")) m_fRoadWidth = k.GetFParam(0);
		}
		return m_aPoints.isEmpty() ? 1 : 0;
	}

	int GetOrientationPointsNum() { return m_aPoints.size(); }
	OrientationPoint GetFirstOrientationPoint() { return m_aPoints.isEmpty() ? null : (OrientationPoint) m_aPoints.get(0); }
	OrientationPoint GetNextOrientationPoint(int i) { return Point(i + 1); }
	OrientationPoint GetPreviousOrientationPoint(int i) { return Point(i - 1); }
	OrientationPoint Point(int i) { return i >= 0 && i < m_aPoints.size() ? (OrientationPoint) m_aPoints.get(i) : null; }
	SpawnPoint GetSpawnPoint(int i) { return i >= 0 && i < m_aSpawnPoints.size() ? (SpawnPoint) m_aSpawnPoints.get(i) : null; }
	int GetPrimarySurfaceType() { return m_nPrimarySurface; }

	/** On the road: within half its width of the line from a spawn point through the points. */
	boolean IsCarOnRoad(Vector vPos)
	{
		ArrayList aLine = new ArrayList();
		if (!m_aSpawnPoints.isEmpty())
			aLine.add(((SpawnPoint) m_aSpawnPoints.get(0)).GetPosition());
		for (int i = 0; i < m_aPoints.size(); i++)
			aLine.add(((OrientationPoint) m_aPoints.get(i)).GetPosition());
		for (int i = 0; i < aLine.size(); i++)
		{
			Vector a = (Vector) aLine.get(i), b = (Vector) aLine.get(Math.min(i + 1, aLine.size() - 1));
			float dx = b.fX - a.fX, dz = b.fZ - a.fZ, fLen2 = dx * dx + dz * dz;
			float t = fLen2 == 0 ? 0 : Math.max(0, Math.min(1, ((vPos.fX - a.fX) * dx + (vPos.fZ - a.fZ) * dz) / fLen2));
			float ex = a.fX + t * dx - vPos.fX, ez = a.fZ + t * dz - vPos.fZ;
			if (ex * ex + ez * ez <= m_fRoadWidth * m_fRoadWidth / 4)
				return true;
		}
		return false;
	}
}
