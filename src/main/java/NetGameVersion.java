/** The version of the game that network games compare. */
public class NetGameVersion
{
	static final int _CURRENT = 100;

	static int GetCurrent() { return _CURRENT; }

	/** Only games of this very version play together. */
	static boolean IsVersionCompatible(int nVersion) { return nVersion == _CURRENT; }

	static String GetShortName()
	{
		return "v" + _CURRENT / 100 + "." + (_CURRENT % 100 < 10 ? "0" : "") + _CURRENT % 100;
	}
}
