// Stands in for the game engine's class UserInterface: a screen. It builds its element tree from
// its view file m_sFile, hands each element's key to LoadUIElem, then runs OnInit; it gets the
// commands and notifies of its elements and the keys while it is shown.
import java.util.ArrayList;

public class UserInterface extends UIWindow
{
	/** Every screen made, in the order they were made; the host prints the visible ones. */
	static final ArrayList<UserInterface> s_aUIs = new ArrayList<>();
	static final boolean[] s_abKeys = new boolean[256];

	public String m_sFile = null;
	public boolean m_bInited = false;
	/** Set while an edit of the screen takes the keys. */
	boolean m_bEditState = false;
	int m_nFocusSelectorDown = 208;
	int m_nFocusSelectorUp = 200;
	int m_nFocusAddSelectorDown = 205;
	int m_nFocusAddSelectorUp = 203;
	Object m_cShowData;

	public UserInterface()
	{
		m_bVisible = false;
		m_bActive = false;
		m_sId = getClass().getName();
		s_aUIs.add(this);
	}

	void InitObject()
	{
		ParseKeyword cRoot = m_sFile == null ? null : ParseFile(m_sFile);
		if (m_sFile != null && cRoot == null)
			CrashLogError("UserInterface: no view " + m_sFile);
		BuildElems(this, cRoot);
		LoadElems(cRoot);
		OnInit();
		m_bInited = true;
		if (m_bActivateOnModule)
			Show();
	}

	/** Makes an element for each key named after an element class, with the key's id. */
	void BuildElems(UIWindow cParent, ParseKeyword cKey)
	{
		for (ParseKeyword k = cKey; k != null; k = k.GetNext())
		{
			Class<?> c = ViewClass(k);
			if (c == null || !UIWindow.class.isAssignableFrom(c))
				continue;
			try
			{
				java.lang.reflect.Constructor<?> cCtor = c.getDeclaredConstructor();
				cCtor.setAccessible(true);
				UIWindow w = (UIWindow) cCtor.newInstance();
				w.m_sId = k.GetSParam(0);
				cParent.AddChild(w);
				w.OnCreate();
				BuildElems(w, k.GetChild());
			}
			catch (ReflectiveOperationException e)
			{
				CrashLogError("UserInterface: can't make " + k.GetName() + " (" + e + ")");
			}
		}
	}

	/** Hands each key named after an object's class, with its id, to LoadUIElem, children first. */
	void LoadElems(ParseKeyword cKey)
	{
		for (ParseKeyword k = cKey; k != null; k = k.GetNext())
		{
			if (ViewClass(k) == null)
				continue;
			LoadElems(k.GetChild());
			LoadUIElem(k.GetSParam(0), k);
		}
	}

	/** The class of the engine's or game's object that the key names, or null for a property. */
	static Class<?> ViewClass(ParseKeyword k)
	{
		if (k.GetParamCount() == 0)
			return null;
		try
		{
			Class<?> c = Class.forName(k.GetName());
			return GameObject.class.isAssignableFrom(c) ? c : null;
		}
		catch (ClassNotFoundException e) { return null; }
	}

	void LoadUIElem(String sId, ParseKeyword cKey)
	{
		UIWindow w = GetElem(sId);
		if (w != null)
		{
			w.Load(cKey);
			w.OnInit();
		}
	}

	/** A screen shown comes on top of the others and takes the keys. */
	void Show()
	{
		super.Show();
		m_bActive = true;
		m_bFocus = true;
		s_aUIs.remove(this);
		s_aUIs.add(this);
	}
	void Show(Object cData) { m_cShowData = cData; Show(); }
	void Hide() { super.Hide(); m_bActive = false; m_bFocus = false; }

	static UIEdit GetActiveEdit() { return UIEdit.s_cActive; }

	/**
	 * An edit that its screen no longer shows (the screen, or a tab's page with the edit, hidden), or
	 * whose screen is gone from the host, no longer takes the keys. The host checks at the end of
	 * each frame, so a screen's own Hide still finds its edit active.
	 */
	static void ReleaseHiddenEdit()
	{
		UIEdit cEdit = GetActiveEdit();
		if (cEdit != null && !(s_aUIs.contains(cEdit.GetRoot()) && cEdit.GetRoot().Shows(cEdit)))
			cEdit.SetCheck(false);
	}

	void OnUICommand(UIWindow cSender, int nCommand) {}
	void OnUINotify(UIWindow cSender, int nEvent) {}
	void OnKeyReleased(int nKey, char cChar) {}
	void OnKeyEscape() {}

	/**
	 * The edit of this screen that takes the keys gets the key; else up and down move the focus
	 * among the visible enabled controls, and Enter clicks it.
	 */
	void OnKeyPressed(int nKey, char cChar)
	{
		if (GetActiveEdit() != null && GetActiveEdit().IsChildOf(this))
		{
			GetActiveEdit().OnKey(nKey);
			return;
		}
		ArrayList<UIWindow> aControls = new ArrayList<>();
		Controls(this, aControls);
		UIWindow cFocus = null;
		for (UIWindow c : aControls)
			if (c.m_bFocus)
				cFocus = c;
		if ((nKey == 28 || nKey == 156) && cFocus != null)
			cFocus.OnClick();
		else if ((nKey == m_nFocusSelectorDown || nKey == m_nFocusSelectorUp) && !aControls.isEmpty())
		{
			int n = aControls.indexOf(cFocus) + (nKey == m_nFocusSelectorDown ? 1 : -1);
			if (cFocus != null)
				cFocus.SetFocus(false);
			aControls.get((n + aControls.size()) % aControls.size()).SetFocus(true);
		}
	}

	static void Controls(UIWindow w, ArrayList<UIWindow> a)
	{
		for (UIWindow c : w.m_aChildren)
			if (c.m_bVisible && !c.m_bDisabled)
			{
				if (c instanceof UIButton && !(c.m_cParent instanceof UIListBox))
					a.add(c);
				Controls(c, a);
			}
	}

	static boolean GetKeyState(int nKey) { return nKey >= 0 && nKey < s_abKeys.length && s_abKeys[nKey]; }

	/** The screen is drawn with the module that it belongs to: shown once it is made. */
	boolean m_bActivateOnModule = false;
	void ActivateOnModule()
	{
		m_bActivateOnModule = true;
		if (m_bInited)
			Show();
	}

	void BreakInputProcessing() {}
	void CenterCursor() {}
	/** A render: the host prints the visible screens. */
	void ForceRender() { ConsoleHost.Print(System.out); }
	void ProcessCapturedMouseMove(boolean b) {}
	float GetResCoeffX() { return 1; }
	float GetResCoeffY() { return 1; }
}
