// Stands in for the game engine's class ParseKeyword: one key of a script file, such as
// `Name(1, "text", 2.5)`, with the keys of its `{ }` block as children. `//` starts a comment, and
// a line that starts with `!` declares a key's parameter types and is skipped.
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

public class ParseKeyword
{
	String m_sName;
	final ArrayList<String> m_aParams = new ArrayList<>();
	ParseKeyword m_cChild;
	ParseKeyword m_cNext;

	public String GetName() { return m_sName; }
	public boolean Equals(String s) { return m_sName.equalsIgnoreCase(s); }
	public ParseKeyword GetChild() { return m_cChild; }
	public ParseKeyword GetNext() { return m_cNext; }
	public int GetParamCount() { return m_aParams.size(); }
	public String GetSParam(int i) { return i < m_aParams.size() ? m_aParams.get(i) : null; }
	public int GetIParam(int i) { return (int) GetFParam(i); }

	public float GetFParam(int i)
	{
		try { return Float.parseFloat(GetSParam(i).trim()); }
		catch (RuntimeException e) { return 0; }
	}

	public void delete() {}

	/** The first key of the file, the others following it; null when the file can't be read. */
	static ParseKeyword Parse(File cFile)
	{
		try
		{
			return Parse(new String(Files.readAllBytes(cFile.toPath()), StandardCharsets.UTF_8));
		}
		catch (IOException e)
		{
			return null;
		}
	}

	static ParseKeyword Parse(String sText)
	{
		StringBuilder sb = new StringBuilder();
		for (String sLine : sText.split("\r?\n|\r", -1))
			sb.append(sLine.trim().startsWith("!") ? "" : sLine).append('\n');
		int[] aPos = { 0 };
		return ParseList(sb.toString(), aPos);
	}

	static void SkipSpace(String s, int[] p)
	{
		while (p[0] < s.length())
		{
			if (Character.isWhitespace(s.charAt(p[0])) || s.charAt(p[0]) == ',' || s.charAt(p[0]) == ';')
				p[0]++;
			else if (s.startsWith("//", p[0]))
				while (p[0] < s.length() && s.charAt(p[0]) != '\n')
					p[0]++;
			else
				return;
		}
	}

	static ParseKeyword ParseList(String s, int[] p)
	{
		ParseKeyword cFirst = null, cLast = null;
		while (true)
		{
			SkipSpace(s, p);
			if (p[0] >= s.length() || s.charAt(p[0]) == '}')
				return cFirst;
			int nStart = p[0];
			while (p[0] < s.length() && "(){}\n\r\t ".indexOf(s.charAt(p[0])) < 0)
				p[0]++;
			ParseKeyword k = new ParseKeyword();
			k.m_sName = s.substring(nStart, p[0]);
			SkipSpace(s, p);
			if (p[0] < s.length() && s.charAt(p[0]) == '(')
			{
				p[0]++;
				ParseParams(s, p, k);
				SkipSpace(s, p);
			}
			if (p[0] < s.length() && s.charAt(p[0]) == '{')
			{
				p[0]++;
				k.m_cChild = ParseList(s, p);
				if (p[0] < s.length())
					p[0]++; // the closing brace
			}
			if (k.m_sName.isEmpty() && k.m_aParams.isEmpty() && k.m_cChild == null)
			{
				p[0]++; // a stray character
				continue;
			}
			if (cFirst == null)
				cFirst = k;
			else
				cLast.m_cNext = k;
			cLast = k;
		}
	}

	static void ParseParams(String s, int[] p, ParseKeyword k)
	{
		while (true)
		{
			while (p[0] < s.length() && (s.charAt(p[0]) == ',' || Character.isWhitespace(s.charAt(p[0]))))
				p[0]++;
			if (p[0] >= s.length())
				return;
			char c = s.charAt(p[0]);
			if (c == ')')
			{
				p[0]++;
				return;
			}
			if (c == '"')
			{
				int nEnd = s.indexOf('"', p[0] + 1);
				if (nEnd < 0)
					nEnd = s.length();
				k.m_aParams.add(s.substring(p[0] + 1, nEnd));
				p[0] = Math.min(s.length(), nEnd + 1);
			}
			else
			{
				int nStart = p[0];
				while (p[0] < s.length() && ",)\n".indexOf(s.charAt(p[0])) < 0)
					p[0]++;
				k.m_aParams.add(s.substring(nStart, p[0]).trim());
			}
		}
	}
}
