/**
 * Loads a credits script into entries, each bound to a window element, and plays them one at a
 * time in an endless loop. ShowNextEntry takes the head of the queue, shows it and schedules
 * HideCurEntry after the entry's life time. HideCurEntry hides the entry and schedules
 * ShowNextEntry after the window's blend time. When the queue is empty, it is refilled from a copy
 * of the full list and playback resumes one second later. Defaults are copied into entries and
 * names when they are created, so default keywords affect only the entries that follow them in the
 * script.
 */
public class Credits extends UIControlObject {

	public class CreditName
	{
		String m_sName =  "";
		String m_sFontName = null;
		float m_fFontScale = -1;
		int m_nFontFlags = -1;
		Credits m_cCredits = null;
		float m_fLineSpacing = 0;
		
		CreditName(Credits cCredits,String sName)
		{
			m_cCredits = cCredits;
			m_sName = new String(sName);
			m_sFontName = cCredits.m_sDefaultNameFont;
			m_fFontScale = cCredits.m_fDefaultNameFontScale;
			m_nFontFlags = cCredits.m_nDefaultNameFontFlags;
			m_fLineSpacing = cCredits.m_fDefaultLineSpacing;
		}
		void Load(ParseKeyword cKey)
		{
			ParseKeyword cSubkey = null;
			
			// Later keywords overwrite earlier ones; Font takes a font name, a scale and a flag
			// name in that order.
			for(cSubkey=cKey.GetChild();cSubkey!=null;cSubkey = cSubkey.GetNext())
			{
				if(cSubkey.Equals("Font"))
				{
					m_sFontName = cSubkey.GetSParam(0);
					m_fFontScale = cSubkey.GetFParam(1);
					m_nFontFlags = m_cCredits.GetTextFlagFromName(cSubkey.GetSParam(2));
				}
				if(cSubkey.Equals("LineSpacing"))
				{
					m_fLineSpacing = cSubkey.GetFParam(0);
				}
			}
		
		}
	}
	public class CreditEntry
	{
		float m_fLifeTime = -1.0f;
		CreditsEntryWindow m_cWindow =  null;
		String m_sTitle = null;
		String m_sFontName = null;
		float m_fFontScale = -1.0f;
		int m_nFontFlags = -1;
		Credits m_cCredits = null;
		
		java.util.Vector m_vNames = new java.util.Vector();
		
		
		
		CreditEntry(Credits cCredits, String sTitle,CreditsEntryWindow cWindow)
		{
			m_cCredits = cCredits;
			m_sTitle = new String(sTitle);
			m_cWindow = cWindow;
			m_fLifeTime = cCredits.m_fDefaultLifeTime;
			m_sFontName = cCredits.m_sDefaultTitleFont;
			m_fFontScale = cCredits.m_fDefaultTitleFontScale;
			m_nFontFlags = cCredits.m_nDefaultTitleFontFlags;
			
			// For that one font name, the title is looked up through Text.Get and upper-cased once
			// here; other titles are stored as written.
			if(m_sFontName.compareTo("Konstrukcyjny32")==0)
				m_sTitle = GameObject.TextToUpperCase(Text.Get(m_sTitle));
			
		}
		void Show()
		{
			// Clearing first removes names left over from the last entry shown in this window.
			m_cWindow.Clear();
			m_cWindow.SetText(m_sTitle);			
			m_cWindow.SetFont(m_sFontName);
			m_cWindow.SetFontScale(m_fFontScale);
			m_cWindow.SetTextPosFlags(m_nFontFlags);
			m_cWindow.SetText(m_sTitle);

			for(int i=0;i<m_vNames.size();i++)
				m_cWindow.AddName((CreditName) m_vNames.elementAt(i));
			
			m_cWindow.Show();
		}
		void Hide()
		{
			m_cWindow.Hide();
		}
		void Load(ParseKeyword cKey)
		{
			ParseKeyword cSubkey = null;
			
			for(cSubkey=cKey.GetChild();cSubkey!=null;cSubkey = cSubkey.GetNext())
			{
				if(cSubkey.Equals("LifeTime"))
				{
					m_fLifeTime = cSubkey.GetFParam(0);
				}	
				
				if(cSubkey.Equals("Font"))
				{
					m_sFontName = cSubkey.GetSParam(0);
					m_fFontScale = cSubkey.GetFParam(1);
					m_nFontFlags = m_cCredits.GetTextFlagFromName(cSubkey.GetSParam(2));
				}
				// Each Name starts from the name defaults, then applies its own child keywords;
				// names are kept in script order.
				if(cSubkey.Equals("Name"))
				{
					String sName = cSubkey.GetSParam(0);
					CreditName cName = new CreditName(m_cCredits,sName);
					cName.Load(cSubkey);
					m_vNames.addElement(cName);
				}
			}
		}		
	};
	/**
	 * The playback queue, consumed from the front by ShowNextEntry.
	 */
	java.util.Vector m_vElements = new java.util.Vector();
	/**
	 * The full entry list, left untouched so the queue can be rebuilt for the next loop.
	 */
	java.util.Vector m_vBaseElements = new java.util.Vector();
	
	String m_sDefaultTitleFont = Fonts.GetDefaultFont();
	float m_fDefaultTitleFontScale = 1.0f;
	int m_nDefaultTitleFontFlags = ESpriteText.CENTER;
	String m_sDefaultNameFont = Fonts.GetDefaultFont();
	float m_fDefaultNameFontScale = 1.0f;
	int m_nDefaultNameFontFlags = ESpriteText.CENTER;
	float m_fDefaultLifeTime = 5.0f;
	float m_fDefaultLineSpacing = 0.0f;
	String m_sScriptName = "data/Credits.scr";
	
	CreditEntry m_cCurrentEntry = null;
	
	boolean bLoop = true;
	
	public void OnInit()
	{
		super.OnInit();
		Init(m_sScriptName);
	}
	
	public void Init(String sScriptFile)
	{
		ParseKeyword Root = GameObject.ParseFile(sScriptFile);
		if(Root==null)
		{
			GameObject.CrashLog("No file "+sScriptFile+"!\n");
			return;
		}
		ParseKeyword Key = null, SubKey = null;

		for(Key = Root;Key!=null;Key = Key.GetNext())
		{
			if(Key.Equals("CreditEntry"))
			{
				// The second parameter names the window element; an entry whose window is not
				// found is dropped without notice.
				String sElemId = Key.GetSParam(1);
				CreditsEntryWindow cWnd = (CreditsEntryWindow) GetElem(sElemId);
				if(cWnd!=null)
				{
					CreditEntry cEntry = new CreditEntry(this,Key.GetSParam(0),cWnd);
					cEntry.Load(Key);
					m_vElements.addElement(cEntry);
									
					m_vBaseElements.addElement(cEntry);
				}
			}
			else if(Key.Equals("DefaultTitleFont"))
			{
				m_sDefaultTitleFont = Key.GetSParam(0);
				m_fDefaultTitleFontScale = Key.GetFParam(1);
				m_nDefaultTitleFontFlags = GetTextFlagFromName(Key.GetSParam(2));
			}
			else if(Key.Equals("DefaultNameFont"))
			{
				m_sDefaultNameFont = Key.GetSParam(0);
				m_fDefaultNameFontScale = Key.GetFParam(1);
				m_nDefaultNameFontFlags = GetTextFlagFromName(Key.GetSParam(2));
			}
			else if(Key.Equals("DefaultLifeTime"))
			{
				m_fDefaultLifeTime = Key.GetFParam(0);
			}
			else if(Key.Equals("DefaultLineSpacing"))
			{
				m_fDefaultLineSpacing = Key.GetFParam(0);
			}
		}
		
		// The parsed tree is released once every entry has copied its values out.
		Root.delete();
	}
	
	public void Hide()
	{
		super.Hide();
		// HideCurEntry itself schedules ShowNextEntry, and DisableCallMethods runs after it.
		HideCurEntry();
		DisableCallMethods();
	}
	
	void TestInit()
	{
		Init("data/credits.scr");
	}
	
	void ShowNextEntry()
	{
		if(m_vElements==null)
			return;
		if(m_vElements.size()>0)
		{
			if(m_cCurrentEntry!=null)
			{
				m_cCurrentEntry.Hide();
				m_cCurrentEntry = null;
			}
			m_cCurrentEntry = (CreditEntry) m_vElements.elementAt(0);
			m_vElements.removeElementAt(0);
						
			m_cCurrentEntry.Show();	
			CallMethodIn("HideCurEntry",m_cCurrentEntry.m_fLifeTime);
		}
		else
		{
			// The clone gives a fresh queue to consume while the base list stays whole.
			m_vElements = (java.util.Vector) m_vBaseElements.clone();			
			CallMethodIn("ShowNextEntry",1f);
		}
	}
	void HideCurEntry()
	{
		if(m_cCurrentEntry!=null)
		{
			m_cCurrentEntry.Hide();
			CallMethodIn("ShowNextEntry",m_cCurrentEntry.m_cWindow.m_fBlendTime);
			m_cCurrentEntry=null;
		}			
	}	
	int GetTextFlagFromName(String sName)
	{
		if(sName.equals("Center"))
			return ESpriteText.CENTER;
		else if(sName.equals("Left"))
			return ESpriteText.VERT_MIDDLE|ESpriteText.HORIZ_LEFT;
		else if(sName.equals("Right"))
			return ESpriteText.VERT_MIDDLE|ESpriteText.HORIZ_RIGHT;
		else if(sName.equals("Multiline"))
			return ESpriteText.MULTILINE;
		else if(sName.equals("CenterMultiline"))
			return ESpriteText.CENTER|ESpriteText.MULTILINE;
		
		// Unknown names fall back to centered text; matching is case-sensitive.
		return ESpriteText.CENTER;
	}

}
