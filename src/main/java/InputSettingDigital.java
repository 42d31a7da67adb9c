/** An action bound to a key: a scan code on the keyboard, a button on a controller. */
public class InputSettingDigital extends InputSetting
{
	int m_iKey;

	InputSettingDigital(int iDevice, int iKey)
	{
		super(iDevice);
		m_iKey = iKey;
	}

	InputSettingDigital(InputSettingDigital cSrc)
	{
		this(cSrc.m_iDevice, cSrc.m_iKey);
	}

	/** The same key on the same device. */
	public boolean equals(Object o)
	{
		return o != null && o.getClass() == getClass() && ((InputSettingDigital) o).m_iDevice == m_iDevice
			&& ((InputSettingDigital) o).m_iKey == m_iKey;
	}

	public int hashCode() { return m_iDevice * 1000 + m_iKey; }

	String GetName()
	{
		return (m_iDevice == InputAction._INPUT_DEVICE_KEYBOARD ? "&Key_" : "&Button_") + m_iKey + "&";
	}

	String GetInfo()
	{
		return m_iDevice + ", " + m_iKey;
	}

	void LoadInfo(ParseKeyword cKey)
	{
		m_iDevice = cKey.GetIParam(3);
		m_iKey = cKey.GetIParam(4);
	}

	void SaveChunk(FileChunk cFC)
	{
		cFC.SaveInt(m_iDevice);
		cFC.SaveInt(m_iKey);
	}

	void LoadChunk(FileChunk cFC)
	{
		m_iDevice = cFC.LoadInt();
		m_iKey = cFC.LoadInt();
	}
}
