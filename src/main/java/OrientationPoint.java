/** A checkpoint of a freestyle track: a place, a radius to pass it within, and the next one. */
public class OrientationPoint
{
	final Vector m_vPosition;
	float fRadius;
	OrientationPoint cNext = null;

	OrientationPoint(Vector vPosition, float fRadius)
	{
		m_vPosition = vPosition;
		this.fRadius = fRadius;
	}

	Vector GetPosition() { return new Vector(m_vPosition); }
	void GetPosition(Vector vOut) { vOut.Set(m_vPosition); }
	Vector GetPositionVectorVolatile() { return m_vPosition; }
}
