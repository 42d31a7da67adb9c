/**
 * What an action of the game is bound to on an input device. The info is the text form of the
 * binding that InputSettings writes to its controller file and reads back through LoadInfo; the
 * chunk form goes into the profile.
 */
public abstract class InputSetting
{
	int m_iDevice;

	InputSetting(int iDevice)
	{
		m_iDevice = iDevice;
	}

	/** The text key of the binding's name. */
	abstract String GetName();

	abstract String GetInfo();

	/** Reads the info that follows the setting name, its shown name and the action index. */
	abstract void LoadInfo(ParseKeyword cKey);

	abstract void SaveChunk(FileChunk cFC);

	abstract void LoadChunk(FileChunk cFC);
}
