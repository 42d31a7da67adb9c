/** Helpers of the network screens. */
public class NetTools
{
	/** A text with something in it besides blanks. */
	static boolean IsStringValid(String s)
	{
		return s != null && s.trim().length() > 0;
	}

	/** An IPv4 address "a.b.c.d" as a number, for ordering; 0 for anything else. */
	static long IPString2Long(String sAddr)
	{
		if (sAddr == null)
			return 0;
		String[] a = sAddr.trim().split("\\.");
		if (a.length != 4)
			return 0;
		long n = 0;
		try
		{
			for (int i = 0; i < a.length; i++)
			{
				int nPart = Integer.parseInt(a[i]);
				if (nPart < 0 || nPart > 255)
					return 0;
				n = n * 256 + nPart;
			}
		}
		catch (NumberFormatException e)
		{
			return 0;
		}
		return n;
	}
}
