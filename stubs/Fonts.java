// Stands in for the game engine's class Fonts: the register of the game's fonts, each an id with
// the face, height and style it is made from, and the game's font set-up that UI statics get their
// fonts through. Fonts are names; nothing is drawn.
public class Fonts extends GameObject
{
	/** The engine's own font, there when the game has loaded none. */
	static final String _DEFAULT_FONT = "Default";

	/** A registered font. */
	static class FontInfo
	{
		String m_sID, m_sTTFName, m_sFormatFile;
		int m_nHeight, m_nStyle;
		boolean m_bVisibleInEditor, m_bOldHeightMeasurement;
		float m_fHeightScale;
	}

	static java.util.Vector<FontInfo> m_vFonts = new java.util.Vector<>();
	/** The game's font set-up: the last one made. */
	static Fonts s_cFonts = null;

	Fonts()
	{
		s_cFonts = this;
	}

	static String GetDefaultFont() { return _DEFAULT_FONT; }

	static void AddFont(boolean bVisibleInEditor, String sFontID, String sTTFName, int nHeight, int nStyle)
	{
		AddFont(bVisibleInEditor, sFontID, sTTFName, nHeight, nStyle, null, false, 1.0f);
	}

	static void AddFont(boolean bVisibleInEditor, String sFontID, String sTTFName, int nHeight, int nStyle,
		String sFormatFile, boolean bOldHeightMeasurement)
	{
		AddFont(bVisibleInEditor, sFontID, sTTFName, nHeight, nStyle, sFormatFile, bOldHeightMeasurement, 1.0f);
	}

	/** Registers the font under its id; a font already under the id is replaced. */
	static void AddFont(boolean bVisibleInEditor, String sFontID, String sTTFName, int nHeight, int nStyle,
		String sFormatFile, boolean bOldHeightMeasurement, float fHeightScale)
	{
		FontInfo cFont = new FontInfo();
		cFont.m_bVisibleInEditor = bVisibleInEditor;
		cFont.m_sID = sFontID;
		cFont.m_sTTFName = sTTFName;
		cFont.m_nHeight = nHeight;
		cFont.m_nStyle = nStyle;
		cFont.m_sFormatFile = sFormatFile;
		cFont.m_bOldHeightMeasurement = bOldHeightMeasurement;
		cFont.m_fHeightScale = fHeightScale;
		int nInd = GetFontVectorInd(sFontID);
		if (nInd == -1)
			m_vFonts.addElement(cFont);
		else
			m_vFonts.setElementAt(cFont, nInd);
	}

	/** The index of the font with the id in m_vFonts, or -1. */
	static int GetFontVectorInd(String sFontID)
	{
		for (int i = 0; i < m_vFonts.size(); i++)
			if (m_vFonts.elementAt(i).m_sID.equals(sFontID))
				return i;
		return -1;
	}

	/** Gives the static the font; the game's set-up overrides it to pick the font for the screen. */
	boolean UIStaticSetFont(UIStatic cStatic, String sFontID)
	{
		cStatic._SetFont(sFontID);
		return false;
	}

	/** The scale a static draws the font with; the game's set-up overrides it for the screen. */
	float GetProperFontScale(String sFontID, float fScale)
	{
		return fScale;
	}
}
