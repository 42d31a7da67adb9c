// Stands in for the game engine's terrain base that the game's TrackModule extends: a flat
// terrain at height 0, with no water, that traces hit at the ground; the objects' selection of the
// track is kept by name.
public class Terrain extends Module
{
	static final float _WATER_LEVEL = -1000.0f;

	String m_sObjectsSelection = null;
	/** The engine draws the terrain while this is set. */
	boolean m_bRender = true;

	void SetRenderFlag(boolean bRender) { m_bRender = bRender; }

	float TerrainHeight(float fX, float fZ) { return 0.0f; }
	float GetWaterLevel() { return _WATER_LEVEL; }
	void LoadObjectsSelection(String sName) { m_sObjectsSelection = sName; }

	/** Traces from vStart down to vEnd; a hit on the ground moves vEnd to it. */
	boolean TraceForCollision(Vector vStart, Vector vEnd, Object cIgnore)
	{
		float fGround = TerrainHeight(vEnd.fX, vEnd.fZ);
		if (vStart.fY < fGround || vEnd.fY > fGround)
			return false;
		vEnd.fY = fGround;
		return true;
	}
}
