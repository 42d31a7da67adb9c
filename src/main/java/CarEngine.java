/** The engine of a car, worked out from the torque curve of the car's data. */
public class CarEngine
{
	final CarInfo m_cCarInfo;

	CarEngine(CarInfo cCarInfo)
	{
		m_cCarInfo = cCarInfo;
	}

	/** The highest power along the torque curve, in kW. */
	float GetPower()
	{
		float fPower = 0.0f;
		for (float[] a : m_cCarInfo.m_aTorque)
			fPower = Math.max(fPower, a[0] * a[1] / 9549.0f);
		return fPower;
	}
}
