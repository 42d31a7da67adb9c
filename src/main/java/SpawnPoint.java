/** Where a car starts a freestyle race. */
public class SpawnPoint
{
	final Vector m_vPosition;

	SpawnPoint(Vector vPosition) { m_vPosition = vPosition; }

	Vector GetPosition() { return new Vector(m_vPosition); }
}
