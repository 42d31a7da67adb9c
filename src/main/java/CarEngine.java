/** The engine of a car, worked out from the torque curve of the car's data. */
public class CarEngine
{
	final CarInfo m_cCarInfo;

	CarEngine(CarInfo cCarInfo)
	{
		m_cCarInfo = cCarInfo;
	}

	static final float _MIN_RPM = 6000.0f;

	/** The top of the torque curve's revs, the red line the revs counter is chosen for. */
	float GetMaxHUDRPM()
	{
		float fMax = _MIN_RPM;
		for (int i = 0; i < m_cCarInfo.m_aTorque.size(); i++)
			fMax = Math.max(fMax, ((float[]) m_cCarInfo.m_aTorque.get(i))[0]);
		return fMax;
	}

	/** The coolant warms with the revs: 70 at rest, 110 at the red line. */
	float GetTemperature(float fRPM)
	{
		return 70.0f + 40.0f * Math.min(1.0f, fRPM / GetMaxHUDRPM());
	}

	/** The highest power along the torque curve, in kW. */
	float GetPower()
	{
		float fPower = 0.0f;
		for (int i = 0; i < m_cCarInfo.m_aTorque.size(); i++)
		{
			float[] a = (float[]) m_cCarInfo.m_aTorque.get(i);
			fPower = Math.max(fPower, a[0] * a[1] / 9549.0f);
		}
		return fPower;
	}
}
