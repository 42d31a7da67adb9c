// Stands in for the game engine's class ScriptWriter: it writes a script file a line at a time,
// indented by a tab a level, in the format ParseKeyword reads.
import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;

public class ScriptWriter
{
	PrintWriter m_cOut;
	int m_nIndent = 0;

	public boolean Open(String sPath)
	{
		try
		{
			File cFile = GameObject.FindFile(sPath);
			if (cFile.getParentFile() != null)
				cFile.getParentFile().mkdirs();
			m_cOut = new PrintWriter(cFile, "UTF-8");
			m_nIndent = 0;
			return true;
		}
		catch (IOException e)
		{
			GameObject.CrashLogError("ScriptWriter: can't open " + sPath);
			return false;
		}
	}

	public void Write(String sLine)
	{
		if (m_cOut != null)
			m_cOut.println("\t".repeat(m_nIndent) + sLine);
	}

	public void IncIndent() { m_nIndent++; }
	public void DecIndent() { m_nIndent = Math.max(0, m_nIndent - 1); }

	public void Close()
	{
		if (m_cOut != null)
			m_cOut.close();
		m_cOut = null;
	}
}
