/** A race's clock, and the forms race times are shown in: mm:ss.hh, DNF for none. */
public class RaceTimer
{
	float m_fStart = -1.0f;
	float m_fStop = -1.0f;

	void StartRaceTime() { m_fStart = (float) GameObject.s_fTime; m_fStop = -1.0f; }
	void StopRaceTime() { m_fStop = (float) GameObject.s_fTime; }

	/** Seconds since the start, 0 before it, held when the clock is stopped. */
	float GetRaceTime()
	{
		if (m_fStart < 0)
			return 0.0f;
		return (m_fStop < 0 ? (float) GameObject.s_fTime : m_fStop) - m_fStart;
	}

	/** Minutes, seconds and hundredths in fX, fY and fZ. */
	static Vector CalculateTimeAsVector(float fTime)
	{
		int nHundredths = Math.round(Math.abs(fTime) * 100.0f);
		return new Vector(nHundredths / 6000, nHundredths / 100 % 60, nHundredths % 100);
	}

	/** The time of a driver still racing. */
	static final float _STILL_RACING = Float.POSITIVE_INFINITY;

	/** A negative time is no time: DNF; a driver still racing has none yet. */
	static String TimeToStringWithDNF(float fTime)
	{
		if (fTime == _STILL_RACING)
			return "--:--.--";
		if (fTime < 0)
			return "DNF";
		Vector v = CalculateTimeAsVector(fTime);
		return TimeToString(v);
	}

	/** Minutes, seconds and hundredths in fX, fY and fZ as mm:ss.hh. */
	static String TimeToString(Vector v)
	{
		return TwoDigits((int) v.fX) + ":" + TwoDigits((int) v.fY) + "." + TwoDigits((int) v.fZ);
	}

	/** The number with a 0 before it when it has one digit. */
	static String TwoDigits(int n)
	{
		return (n >= 0 && n < 10 ? "0" : "") + n;
	}

	/** The time's lead (-) or lag (+) on the best time; DNF when either is no time. */
	static String TimeDiffToStringWithDNF(float fTime, float fBestTime)
	{
		if (fTime == _STILL_RACING)
			return "";
		if (fTime < 0 || fBestTime < 0)
			return "DNF";
		return (fTime < fBestTime ? "-" : "+") + TimeToStringWithDNF(Math.abs(fTime - fBestTime));
	}
}
