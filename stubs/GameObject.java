// Stands in for the game engine's class GameObject: the base of the engine's objects. Plain
// stand-in for the console host; it keeps logs, expression variables, timed calls by name, files
// and chunks on this machine, and draws nothing.
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.zip.CRC32;

public class GameObject
{
	/** The value of an expression variable, as EvaluateExpressionGeneric hands it out. */
	public static class Value
	{
		final Object m_cValue;
		Value(Object cValue) { m_cValue = cValue; }
		public float GetValueFloat()
		{
			return m_cValue instanceof Number ? ((Number) m_cValue).floatValue()
				: m_cValue == null ? 0 : Float.parseFloat(m_cValue.toString());
		}
		public String GetValueString() { return m_cValue == null ? "" : m_cValue.toString(); }
	}

	static final Map<String, Object> s_mVariables = new LinkedHashMap<>();
	static final Map<String, Object> s_mExpressionObjects = new LinkedHashMap<>();
	static final ArrayList<String> s_aLog = new ArrayList<>();
	static final Random s_cRandom = new Random();
	static boolean s_bExit = false;

	Module m_cModule = null;
	ArrayDeque<String> m_aMessage = new ArrayDeque<>();

	// ---- life cycle, as CreateObject runs it ----
	void OnCreate() {}
	void OnInit() {}
	void InitObject() { OnInit(); }
	void delete() { DisableCallMethods(); }

	Module GetModule() { return m_cModule; }

	GameObject CreateObject(String sClass)
	{
		GameObject cObj = CreateObjectNoInit(sClass);
		if (cObj != null)
			cObj.InitObject();
		return cObj;
	}

	GameObject CreateObjectNoInit(String sClass)
	{
		try
		{
			java.lang.reflect.Constructor<?> cCtor = Class.forName(sClass).getDeclaredConstructor();
			cCtor.setAccessible(true);
			GameObject cObj = (GameObject) cCtor.newInstance();
			cObj.m_cModule = this instanceof Module ? (Module) this : m_cModule;
			cObj.OnCreate();
			return cObj;
		}
		catch (ReflectiveOperationException e)
		{
			CrashLogError("CreateObject: no class " + sClass + " (" + e + ")");
			return null;
		}
	}

	// ---- calls by name ----
	static class Call
	{
		GameObject m_cTarget; String m_sMethod; double m_fDue; double m_fPeriod;
	}
	static final ArrayList<Call> s_aCalls = new ArrayList<>();
	static double s_fTime = 0;

	void CallMethodIn(String sMethod, float fDelay) { AddCall(sMethod, fDelay, -1); }
	void CallMethodEvery(String sMethod, float fPeriod) { AddCall(sMethod, fPeriod, fPeriod); }
	/** Frame-end calls fall due at once: the host runs them when it ends the frame. */
	void CallOnFrameEnd(String sMethod) { AddCall(sMethod, 0, -1); }

	void AddCall(String sMethod, float fDelay, float fPeriod)
	{
		Call c = new Call();
		c.m_cTarget = this; c.m_sMethod = sMethod; c.m_fDue = s_fTime + fDelay; c.m_fPeriod = fPeriod;
		s_aCalls.add(c);
	}

	void DisableCallMethod(String sMethod)
	{
		s_aCalls.removeIf(c -> c.m_cTarget == this && c.m_sMethod.equals(sMethod));
	}

	void DisableCallMethods() { s_aCalls.removeIf(c -> c.m_cTarget == this); }

	/** Runs the calls that are due by the current time, in the order they were asked for. */
	static void RunDueCalls()
	{
		for (int nPass = 0; nPass < 100; nPass++)
		{
			Call cDue = null;
			for (Call c : s_aCalls)
				if (c.m_fDue <= s_fTime + 1e-6 && (cDue == null || c.m_fDue < cDue.m_fDue))
					cDue = c;
			if (cDue == null)
				return;
			if (cDue.m_fPeriod > 0)
				cDue.m_fDue += cDue.m_fPeriod;
			else
				s_aCalls.remove(cDue);
			CallByName(cDue.m_cTarget, cDue.m_sMethod);
		}
	}

	static Object CallByName(Object cTarget, String sMethod)
	{
		for (Class<?> c = cTarget.getClass(); c != null; c = c.getSuperclass())
		{
			try
			{
				Method m = c.getDeclaredMethod(sMethod);
				m.setAccessible(true);
				return m.invoke(cTarget);
			}
			catch (NoSuchMethodException e) {}
			catch (ReflectiveOperationException e)
			{
				Throwable t = e.getCause() != null ? e.getCause() : e;
				if (t instanceof RuntimeException) throw (RuntimeException) t;
				throw new RuntimeException(t);
			}
		}
		CrashLogError("no method " + sMethod + " in " + cTarget.getClass().getName());
		return null;
	}

	// ---- logs ----
	static void Log(String sLevel, String s) { s_aLog.add(sLevel + s); }
	static void CrashLog(String s) { Log("", s); }
	static void CrashLogError(String s) { Log("ERROR: ", s); }
	static void CrashLogErrorD(String s) { Log("ERROR: ", s); }
	static void CrashLogInfo(String s) { Log("INFO: ", s); }
	static void CrashLogTest(String s) { Log("TEST: ", s); }
	static void CrashLogWarning(String s) { Log("WARNING: ", s); }
	static void LogLine(String s) { Log("", s); }
	static void LogR(String s) { Log("", s); }

	// ---- profiler: slots that measure time in milliseconds ----
	static final ArrayList<long[]> s_aProfiles = new ArrayList<>();
	static int ProfileAdd(String sGroup, String sName) { s_aProfiles.add(new long[1]); return s_aProfiles.size() - 1; }
	static void ProfileBegin(int n) { s_aProfiles.get(n)[0] = System.nanoTime(); }
	static float ProfileEnd(int n) { return (System.nanoTime() - s_aProfiles.get(n)[0]) / 1e6f; }
	static long s_nIntervalStart = 0;
	static void ProfileIntervalStart() { s_nIntervalStart = System.nanoTime(); }
	static float ProfileIntervalEnd() { return (System.nanoTime() - s_nIntervalStart) / 1e6f; }

	// ---- expressions ----
	static void AddExpressionObject(Object cObj, String sName) { s_mExpressionObjects.put(sName, cObj); }
	static void RemoveExpressionObject(String sName) { s_mExpressionObjects.remove(sName); }

	/** Runs `Name := value`; a value is a number, a 'string', a variable or Object.Member. */
	static Value EvaluateExpression(String sExpr)
	{
		int nAssign = sExpr.indexOf(":=");
		if (nAssign < 0)
			return EvaluateExpressionGeneric(sExpr);
		Value v = EvaluateExpressionGeneric(sExpr.substring(nAssign + 2));
		s_mVariables.put(sExpr.substring(0, nAssign).trim(), v.m_cValue);
		return v;
	}

	static Value EvaluateExpressionGeneric(String sExpr)
	{
		String s = sExpr.trim();
		if (s.length() >= 2 && s.startsWith("'") && s.endsWith("'"))
			return new Value(s.substring(1, s.length() - 1));
		try { return new Value(Float.valueOf(s)); } catch (NumberFormatException e) {}
		if (s_mVariables.containsKey(s))
			return new Value(s_mVariables.get(s));
		int nDot = s.indexOf('.');
		Object cObj = nDot < 0 ? null : s_mExpressionObjects.get(s.substring(0, nDot));
		if (cObj == null)
			return new Value(null);
		String sMember = s.substring(nDot + 1);
		if (sMember.endsWith("()"))
			return new Value(CallByName(cObj, sMember.substring(0, sMember.length() - 2)));
		for (Class<?> c = cObj.getClass(); c != null; c = c.getSuperclass())
		{
			try
			{
				Field f = c.getDeclaredField(sMember);
				f.setAccessible(true);
				return new Value(f.get(cObj));
			}
			catch (ReflectiveOperationException e) {}
		}
		return new Value(null);
	}

	// ---- files ----
	/** Finds a file by its name without regard to case, with either slash, as the engine did. */
	static File FindFile(String sPath)
	{
		File cFile = new File(sPath.replace('\\', '/'));
		if (cFile.exists())
			return cFile;
		File cDir = cFile.getParentFile() == null ? new File(".") : FindFile(cFile.getParent());
		String[] aNames = cDir.list();
		if (aNames != null)
			for (String sName : aNames)
				if (sName.equalsIgnoreCase(cFile.getName()))
					return new File(cDir, sName);
		return cFile;
	}

	static boolean DoesFileExist(String sPath) { return FindFile(sPath).isFile(); }

	/** CRC32 of nLength bytes from nOffset (-1: to the end); -1 when the file can't be read. */
	static int FileCRC32(String sPath, int nOffset, int nLength)
	{
		try
		{
			byte[] a = java.nio.file.Files.readAllBytes(FindFile(sPath).toPath());
			int nEnd = nLength < 0 ? a.length : Math.min(a.length, nOffset + nLength);
			CRC32 c = new CRC32();
			c.update(a, nOffset, Math.max(0, nEnd - nOffset));
			return (int) c.getValue();
		}
		catch (java.io.IOException e) { return -1; }
	}

	static ParseKeyword ParseFile(String sPath) { return ParseKeyword.Parse(FindFile(sPath)); }

	static FileChunk NewFile(String sPath) { return FileChunk.NewFile(FindFile(sPath)); }
	static FileChunk OpenFile(String sPath) { return FileChunk.OpenFile(FindFile(sPath)); }
	static FileChunk NewChunk(int nID, FileChunk cParent) { return cParent.NewChild(nID); }
	static FileChunk LoadChunk(FileChunk cParent) { return cParent.LoadChild(); }

	/** Puts a two-digit number in place of the XX of a file name. */
	static StringBuffer GetFileName_XXFormat(StringBuffer sb, int n)
	{
		int i = sb.lastIndexOf("XX");
		if (i >= 0)
			sb.replace(i, i + 2, String.format("%02d", n));
		return sb;
	}

	static int RandomInt(int nMax) { return s_cRandom.nextInt(nMax); }

	static String TextToUpperCase(String s) { return s.toUpperCase(); }

	// ---- the screen: its width in pixels, from the setting `screenwidth`, 800 by default:
	// -Dscreenwidth=1024 ----
	static int ScreenWidth() { return Integer.getInteger("screenwidth", 800); }

	// ---- input devices: the keyboard, and the controllers that the setting `joysticks` names,
	// as info text and device type: -Djoysticks="Racing Wheel=1,Gamepad=0" ----
	static String[] Joysticks()
	{
		String s = System.getProperty("joysticks", "");
		return s.isBlank() ? new String[0] : s.split(",");
	}

	static int GetJoysticksCount() { return Joysticks().length; }

	static String GetJoystickInfo(int n)
	{
		return n >= 0 && n < Joysticks().length ? Joysticks()[n].split("=")[0].trim() : null;
	}

	static int GetInputDeviceType(int n)
	{
		String[] a = n >= 0 && n < Joysticks().length ? Joysticks()[n].split("=") : new String[0];
		return a.length > 1 ? Integer.parseInt(a[1].trim()) : 0;
	}

	// ---- network messages: one machine, this side is the server ----
	static boolean s_bNetSession = false;
	static boolean AmIServer() { return s_bNetSession; }
	/** Opens the session with this side as its server; here it opens on any valid port. */
	static boolean NetCreateServer(String sName, int nPort, int nMaxPlayers)
	{
		s_bNetSession = nPort > 0 && nPort < 65536 && nMaxPlayers > 0;
		return s_bNetSession;
	}
	static void NetCloseSession() { s_bNetSession = false; }
	void MessagePackString(String s) { m_aMessage.add(s); }
	String MessageUnPackString() { return m_aMessage.poll(); }

	static void ExitGame() { s_bExit = true; }
}
