// Stands in for the game engine's vehicle base that the game's Car extends: a car on a flat
// terrain with plain kinematics. It keeps a position, a forward direction and a speed that the
// pedals change in the gear it is in (-1 reverse, 0 neutral, 1 to 6, each good for a span of
// speed); steering turns the direction; the revs follow the speed in the gear. It drives on one
// surface: each frame the game's SurfaceDescription gives the longitudinal grip of its tyres
// there, which limits the acceleration, and the ride sound, kept as playing. The engine
// reported a collision through OnCollision. Nothing is drawn, so the mesh is not bent and the
// lights are not lit.
public class Vehicle extends GameObject
{
	static final float _ACCELERATION = 4.0f;   // m/s^2 at full throttle
	static final float _BRAKING = 10.0f;       // m/s^2 at full brake
	static final float _DRAG = 0.02f;          // share of the speed lost a second when rolling
	static final float _TURN_RATE = 1.0f;      // radians a second at full lock
	static final float _GEAR_SPEED = 10.0f;    // m/s a gear spans
	static final float _IDLE_RPM = 1000.0f;

	/** The car's lights as the engine drew them. */
	static class LightsController
	{
		void UpdateState() {}
		void UpdateDynLightPos() {}
	}

	/** The camera that follows the car, with its pointer to the next checkpoint. */
	static class Camera
	{
		boolean m_bPointer = false;
		boolean m_bNearestEnemies = false;
		void ShowPointerObject(boolean b) { m_bPointer = b; }
		void ShowNearestEnemyObjects(boolean b) { m_bNearestEnemies = b; }
		/** Nothing is drawn, so there is no fade of the picture to stop. */
		void StopFade() {}
	}

	/** Every vehicle made; the host's collisions hit one on an active module. */
	static final java.util.ArrayList<Vehicle> s_aVehicles = new java.util.ArrayList<>();

	LightsController m_LightsController = null;
	Camera m_Camera = new Camera();
	Vector m_vPosition = new Vector();
	Vector m_vForward = new Vector(0, 0, 1);
	float m_fSpeed = 0.0f;
	float m_fThrottle = 0.0f;
	float m_fBrake = 0.0f;
	float m_fSteer = 0.0f;
	int m_nGear = 1;
	float m_fMaxRPM = 7000.0f;
	/** The surface under the wheels (-1 on none), the type of the mounted tyres, the ride sound. */
	int m_nSurface = -1;
	int m_nTyresType = -1;
	String m_sRideSound = null;

	Vehicle() { s_aVehicles.add(this); }

	/** A vehicle let go leaves the world. */
	void delete()
	{
		super.delete();
		s_aVehicles.remove(this);
	}

	/** Moves the car for a time step. */
	void Update(float fDelta)
	{
		float fGrip = SurfaceDescription.GetTiresSlideSurfaceCoeffLong(m_nSurface, m_nTyresType, 1.0f);
		m_sRideSound = SurfaceDescription.GetSoundRideForSurface(m_nSurface);
		float fDrive = Math.abs(m_fSpeed) < Math.abs(m_nGear) * _GEAR_SPEED ? m_fThrottle * _ACCELERATION * fGrip * Math.signum(m_nGear) : 0;
		m_fSpeed += (fDrive - Math.signum(m_fSpeed) * m_fBrake * _BRAKING) * fDelta;
		m_fSpeed -= m_fSpeed * _DRAG * fDelta;
		if (m_fBrake > 0 && Math.abs(m_fSpeed) < m_fBrake * _BRAKING * fDelta)
			m_fSpeed = 0;
		double fAngle = m_fSteer * _TURN_RATE * fDelta * Math.min(1.0f, Math.abs(m_fSpeed) / 5.0f);
		float x = m_vForward.fX, z = m_vForward.fZ;
		m_vForward.fX = (float) (x * Math.cos(fAngle) + z * Math.sin(fAngle));
		m_vForward.fZ = (float) (z * Math.cos(fAngle) - x * Math.sin(fAngle));
		m_vPosition.fX += m_vForward.fX * m_fSpeed * fDelta;
		m_vPosition.fZ += m_vForward.fZ * m_fSpeed * fDelta;
	}

	int GetGear() { return m_nGear; }
	void SetGear(int nGear) { m_nGear = Math.max(-1, Math.min(6, nGear)); }

	/** In neutral the revs follow the throttle; in a gear, the speed in the gear's span. */
	float GetRPM()
	{
		float fShare = m_nGear == 0 ? m_fThrottle : Math.min(1.0f, Math.abs(m_fSpeed) / (Math.abs(m_nGear) * _GEAR_SPEED));
		return _IDLE_RPM + fShare * (m_fMaxRPM - _IDLE_RPM);
	}

	float GetSpeedKmh() { return Math.abs(m_fSpeed) * 3.6f; }

	Vector GetPosition() { return new Vector(m_vPosition); }
	Vector GetPositionVectorVolatile() { return m_vPosition; }
	Vector GetForwardVector() { return new Vector(m_vForward); }
	void SetPositionWorld(Vector v) { m_vPosition.Set(v); }

	/** Puts the car on the ground at the position, facing the direction, standing. */
	void SetUpForwardPosFromTrace(Vector vPos, Vector vDir)
	{
		m_vPosition.Set(vPos);
		m_vPosition.fY = TerrainHeight(vPos.fX, vPos.fZ);
		m_vForward = new Vector(vDir.fX, 0, vDir.fZ);
		m_vForward.Normalize();
		m_fSpeed = 0;
	}

	/** The terrain is flat. */
	float TerrainHeight(float fX, float fZ) { return 0.0f; }

	/** The physics' clock. */
	float ODE_GetCurrentTime() { return (float) s_fTime; }

	/** On a flat terrain the car stays on its wheels. */
	boolean IsUpsideDownForTime(float fTime) { return false; }

	/** No replay is played here. */
	boolean IsPlayingReplay() { return false; }

	/** A collision: the engine reports the hit zone and how hard it was. */
	void OnCollision(int nZone, float fAmount) {}

	/** Bends the mesh's vertices by the damage of its parts. */
	void ApplyMorphToAllVertices(int nFrom, boolean bForce) {}
}
