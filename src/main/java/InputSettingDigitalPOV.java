/** An action bound to one direction of a controller's point-of-view hat. */
public class InputSettingDigitalPOV extends InputSettingDigital
{
	int m_iDirection;

	InputSettingDigitalPOV(int iDevice, int iPOV, int iDirection)
	{
		super(iDevice, iPOV);
		m_iDirection = iDirection;
	}

	InputSettingDigitalPOV(InputSettingDigitalPOV cSrc)
	{
		this(cSrc.m_iDevice, cSrc.m_iKey, cSrc.m_iDirection);
	}

	public boolean equals(Object o)
	{
		// super.equals already requires the same class, so this cast cannot fail, and a plain key
		// never equals a hat direction.
		return super.equals(o) && ((InputSettingDigitalPOV) o).m_iDirection == m_iDirection;
	}

	/**
	 * Example: device 1, hat 0, direction 2 gives (1*1000+0)*10+2 = 10002.
	 */
	public int hashCode() { return super.hashCode() * 10 + m_iDirection; }

	String GetName()
	{
		return "&POV_" + m_iKey + "_" + m_iDirection + "&";
	}

	String GetInfo()
	{
		return super.GetInfo() + ", " + m_iDirection;
	}

	void LoadInfo(ParseKeyword cKey)
	{
		super.LoadInfo(cKey);
		// The direction is read after the device and hat, the order in which GetInfo writes them.
		m_iDirection = cKey.GetIParam(5);
	}

	void SaveChunk(FileChunk cFC)
	{
		super.SaveChunk(cFC);
		cFC.SaveInt(m_iDirection);
	}

	void LoadChunk(FileChunk cFC)
	{
		super.LoadChunk(cFC);
		m_iDirection = cFC.LoadInt();
	}
}
