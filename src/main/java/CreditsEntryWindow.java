/**
 * A window of the credits view that shows one credit entry at a time: the entry's title as its
 * text, in the title's font, scale and text position, and a line under it for each name, in the
 * name's font and scale. The view gives the time the window takes to blend in and out.
 */
public class CreditsEntryWindow extends UIStatic
{
	/** Seconds the window takes to blend; the next entry shows when it has gone. */
	float m_fBlendTime = 0.0f;
	/** The ESpriteText flags that place the title. */
	int m_nTextPosFlags = ESpriteText.CENTER;

	void Load(ParseKeyword cKey)
	{
		super.Load(cKey);
		for (ParseKeyword k = cKey.GetChild(); k != null; k = k.GetNext())
			if (k.Equals("BlendTime"))
				m_fBlendTime = k.GetFParam(0);
	}

	/** Takes away the title and the names. */
	void Clear()
	{
		SetText("");
		while (!m_aChildren.isEmpty())
			m_aChildren.get(0).delete();
	}

	void SetTextPosFlags(int nFlags) { m_nTextPosFlags = nFlags; }

	/** Adds a line for the name under the ones there, in the name's font; the line keeps the name. */
	void AddName(Credits.CreditName cName)
	{
		UIStatic cLine = new UIStatic();
		cLine.m_sId = "ID_NAME_" + m_aChildren.size();
		AddChild(cLine);
		cLine.SetText(cName.m_sName);
		cLine.SetFont(cName.m_sFontName);
		cLine.SetFontScale(cName.m_fFontScale);
		cLine.SetData(cName);
	}
}
