/**
 * An action bound to an axis of a controller, the part of it from one end (EAnalog._MINUS,
 * _ZERO, _PLUS) to the other, with a dead zone and a saturation.
 */
public class InputSettingAnalog extends InputSetting
{
	int m_iAxis;
	int m_iFrom;
	int m_iTo;
	int m_iAction;
	float m_fDeadZone = 0.0f;
	float m_fSaturation = 1.0f;

	InputSettingAnalog(int iDevice, int iAxis, int iFrom, int iTo, int iAction)
	{
		super(iDevice);
		m_iAxis = iAxis;
		m_iFrom = iFrom;
		m_iTo = iTo;
		m_iAction = iAction;
	}

	InputSettingAnalog(InputSettingAnalog cSrc)
	{
		this(cSrc.m_iDevice, cSrc.m_iAxis, cSrc.m_iFrom, cSrc.m_iTo, cSrc.m_iAction);
		m_fDeadZone = cSrc.m_fDeadZone;
		m_fSaturation = cSrc.m_fSaturation;
	}

	/** The same part of the same axis on the same device. */
	public boolean equals(Object o)
	{
		if (!(o instanceof InputSettingAnalog))
			return false;
		InputSettingAnalog c = (InputSettingAnalog) o;
		return c.m_iDevice == m_iDevice && c.m_iAxis == m_iAxis && c.m_iFrom == m_iFrom && c.m_iTo == m_iTo;
	}

	public int hashCode() { return ((m_iDevice * 100 + m_iAxis) * 10 + m_iFrom) * 10 + m_iTo; }

	String GetName()
	{
		return "&Axis_" + m_iAxis + (m_iTo == EAnalog._PLUS || m_iFrom == EAnalog._PLUS ? "+" : "-") + "&";
	}

	String GetInfo()
	{
		return m_iDevice + ", " + m_iAxis + ", " + m_iFrom + ", " + m_iTo + ", " + m_fDeadZone + ", " + m_fSaturation;
	}

	void LoadInfo(ParseKeyword cKey)
	{
		m_iAction = cKey.GetIParam(2);
		m_iDevice = cKey.GetIParam(3);
		m_iAxis = cKey.GetIParam(4);
		m_iFrom = cKey.GetIParam(5);
		m_iTo = cKey.GetIParam(6);
		m_fDeadZone = cKey.GetFParam(7);
		m_fSaturation = cKey.GetFParam(8);
	}

	void SaveChunk(FileChunk cFC)
	{
		cFC.SaveInt(m_iDevice);
		cFC.SaveInt(m_iAxis);
		cFC.SaveInt(m_iFrom);
		cFC.SaveInt(m_iTo);
		cFC.SaveInt(m_iAction);
		cFC.SaveFloat(m_fDeadZone);
		cFC.SaveFloat(m_fSaturation);
	}

	void LoadChunk(FileChunk cFC)
	{
		m_iDevice = cFC.LoadInt();
		m_iAxis = cFC.LoadInt();
		m_iFrom = cFC.LoadInt();
		m_iTo = cFC.LoadInt();
		m_iAction = cFC.LoadInt();
		m_fDeadZone = cFC.LoadFloat();
		m_fSaturation = cFC.LoadFloat();
	}
}
