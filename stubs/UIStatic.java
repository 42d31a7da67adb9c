// Stands in for the game engine's class UIStatic: an element that shows a text in a colour and a
// font, kept by name (a view's Font key goes through the game's font set-up); nothing is drawn.
public class UIStatic extends UIControlObject
{
	public Vector m_vCurTextColor = new Vector(1, 1, 1);
	float m_fTextAlpha = 1;
	public boolean m_bFitTextSize = false;
	public Vector m_vFitTextSizeMargin = new Vector();
	public int m_nForceTextUpperLowerCase = 0;
	String m_sFont;
	float m_fCharactersShiftV = 0;

	String GetText() { return m_sText; }
	void SetText(String s) { m_sText = s == null ? "" : s; }

	/** The text as the lines it is shown in, split at its line breaks. */
	/** Pixels a character takes on the screen, for wrapping. */
	static final int _CHAR_WIDTH = 8;

	/** The text in the lines it takes on this static's width, broken between words. */
	String[] GetTextLines(String s)
	{
		int nChars = m_vLogicSize.fX > 0 ? Math.max(1, (int) (m_vLogicSize.fX * ScreenWidth() / _CHAR_WIDTH)) : Integer.MAX_VALUE;
		java.util.ArrayList<String> aLines = new java.util.ArrayList<>();
		for (String sPara : s.split("\n"))
		{
			String sLine = "";
			for (String sWord : sPara.split(" "))
			{
				if (!sLine.isEmpty() && sLine.length() + 1 + sWord.length() > nChars)
				{
					aLines.add(sLine);
					sLine = "";
				}
				sLine = sLine.isEmpty() ? sWord : sLine + " " + sWord;
			}
			aLines.add(sLine);
		}
		return aLines.toArray(new String[0]);
	}

	void SetTextColor(float r, float g, float b) { m_vCurTextColor = new Vector(r, g, b); }
	void SetTextColor(float r, float g, float b, float a) { SetTextColor(r, g, b); m_fTextAlpha = a; }
	void SetTextColorV(Vector v) { SetTextColor(v.fX, v.fY, v.fZ); }
	void SetTextAllColors(float r, float g, float b) { SetTextColor(r, g, b); }
	void _SetFont(String s) { m_sFont = s; }
	void SetFontCharactersShiftV(float f) { m_fCharactersShiftV = f; }

	/** The font id and scale the game asked for, and the scale the font is drawn with. */
	String m_sFontID;
	float m_fFontScale = 1;
	float m_fProperFontScale = 1;

	/** Sets the font by its id, through the game's font set-up when there is one. */
	void SetFont(String s)
	{
		if (Fonts.s_cFonts != null)
			Fonts.s_cFonts.UIStaticSetFont(this, s);
		else
			_SetFont(s);
		m_sFontID = s;
		SetFontScale(m_fFontScale);
	}

	/** Sets the font's scale; the game's font set-up gives the scale drawn for the font and the screen. */
	void SetFontScale(float f)
	{
		m_fFontScale = f;
		m_fProperFontScale = Fonts.s_cFonts != null ? Fonts.s_cFonts.GetProperFontScale(m_sFontID, f) : f;
	}

	/** A view's Font("id") key sets the font. */
	void Load(ParseKeyword cKey)
	{
		super.Load(cKey);
		for (ParseKeyword k = cKey.GetChild(); k != null; k = k.GetNext())
			if (k.Equals("Font"))
				SetFont(k.GetSParam(0));
	}
}
