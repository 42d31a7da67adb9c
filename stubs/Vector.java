// Stands in for the game engine's class Vector: a 3D vector (fX, fY, fZ).
public class Vector
{
	static final Vector Forward = new Vector(0, 0, 1);

	public float fX, fY, fZ;

	public Vector() {}
	public Vector(float x, float y, float z) { fX = x; fY = y; fZ = z; }
	public Vector(Vector v) { Set(v); }

	public void Set(Vector v) { fX = v.fX; fY = v.fY; fZ = v.fZ; }
	public void Zero() { fX = fY = fZ = 0; }
	public void Add(Vector v) { fX += v.fX; fY += v.fY; fZ += v.fZ; }
	public void Sub(Vector v) { fX -= v.fX; fY -= v.fY; fZ -= v.fZ; }
	public void Mul(float f) { fX *= f; fY *= f; fZ *= f; }

	public float Distance(Vector v)
	{
		float x = fX - v.fX, y = fY - v.fY, z = fZ - v.fZ;
		return (float) Math.sqrt(x * x + y * y + z * z);
	}

	public void Normalize()
	{
		float f = Distance(new Vector());
		if (f > 0)
			Mul(1.0f / f);
	}
}
