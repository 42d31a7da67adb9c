// Stands in for the game engine's class UIWindow: an element of a UI tree with an id, children
// and the state the menus read and set (visibility, disabled, checked, focus, data, textures,
// alpha, rotation). Nothing is drawn; the console host prints the tree.
import java.util.ArrayList;

public class UIWindow extends GameObject
{
	public String m_sId = "";
	UIWindow m_cParent;
	final ArrayList<UIWindow> m_aChildren = new ArrayList<>();

	public String m_sText = "";
	boolean m_bVisible = true;
	public boolean m_bDisabled = false;
	boolean m_bChecked = false;
	public boolean m_bFocus = false;
	public boolean m_bActive = true;
	public Object m_cData;
	UITexture m_cNormalTexture;
	float m_fAlpha = 1, m_fTextureAlpha = 1, m_fRotation = 0;
	Vector m_vColor = new Vector(1, 1, 1);
	public Vector m_vLogicPos = new Vector();
	public Vector m_vLogicSize = new Vector();
	String m_sName;

	void AddChild(UIWindow c)
	{
		c.Remove();
		c.m_cParent = this;
		c.m_cModule = m_cModule;
		m_aChildren.add(c);
	}

	void Remove()
	{
		if (m_cParent != null)
			m_cParent.m_aChildren.remove(this);
		m_cParent = null;
	}

	void delete() { Remove(); super.delete(); }

	/** The element with this id in this window's tree, the window itself included. */
	UIWindow GetElem(String sId)
	{
		if (sId.equals(m_sId))
			return this;
		for (UIWindow c : m_aChildren)
		{
			UIWindow cFound = c.GetElem(sId);
			if (cFound != null)
				return cFound;
		}
		return null;
	}

	/** The top of this element's tree: its screen, when it is in one. */
	UIWindow GetRoot()
	{
		UIWindow w = this;
		while (w.m_cParent != null)
			w = w.m_cParent;
		return w;
	}

	boolean IsChildOf(UIWindow cParent)
	{
		for (UIWindow w = m_cParent; w != null; w = w.m_cParent)
			if (w == cParent)
				return true;
		return false;
	}

	void Show() { m_bVisible = true; }
	void Hide() { m_bVisible = false; }
	void SetVisible(boolean b) { if (b) Show(); else Hide(); }
	boolean IsVisible() { return m_bVisible; }

	boolean IsActuallyVisible()
	{
		for (UIWindow w = this; w != null; w = w.m_cParent)
			if (!w.m_bVisible)
				return false;
		return true;
	}

	/** Whether c is this window or in its tree through visible windows alone, as the host prints it. */
	boolean Shows(UIWindow c)
	{
		if (!m_bVisible)
			return false;
		if (c == this)
			return true;
		for (UIWindow w : m_aChildren)
			if (w.Shows(c))
				return true;
		return false;
	}

	void SetActive(boolean b) { m_bActive = b; }
	void SetDisabled(boolean b) { m_bDisabled = b; }
	/** One element of a screen has the focus at a time. */
	void SetFocus(boolean b)
	{
		if (b)
		{
			for (UIWindow c : GetRoot().m_aChildren)
				c.ClearFocus();
		}
		m_bFocus = b;
	}

	void ClearFocus()
	{
		m_bFocus = false;
		for (UIWindow c : m_aChildren)
			c.ClearFocus();
	}
	void SetCheck(boolean b) { m_bChecked = b; }
	Object GetData() { return m_cData; }
	void SetData(Object c) { m_cData = c; }
	void SetName(String s) { m_sName = s; }
	void SetAlpha(float f) { m_fAlpha = f; }
	void SetTextureAlpha(float f) { m_fTextureAlpha = f; }
	void SetRotation(float f) { m_fRotation = f; }
	void SetNormalTexture(UITexture c) { m_cNormalTexture = c; }
	void SetColor(float r, float g, float b) { m_vColor = new Vector(r, g, b); }
	void SetLogicPos(Vector v) { m_vLogicPos = new Vector(v); }

	/** Puts this window last among its siblings, so it is on top. */
	void MoveTop()
	{
		if (m_cParent != null)
		{
			m_cParent.m_aChildren.remove(this);
			m_cParent.m_aChildren.add(this);
		}
	}

	void OnSizeAndPos() {}
	void CaptureMouse() {}
	void ClearCaptureMouse() {}

	/** A copy of the element with its children, as a list's rows are made from its template. */
	UIWindow Clone()
	{
		try
		{
			java.lang.reflect.Constructor<?> cCtor = getClass().getDeclaredConstructor();
			cCtor.setAccessible(true);
			UIWindow w = (UIWindow) cCtor.newInstance();
			w.m_sId = m_sId;
			w.m_sText = m_sText;
			w.m_bVisible = m_bVisible;
			Copy(w, this);
			for (UIWindow c : m_aChildren)
				w.AddChild(c.Clone());
			return w;
		}
		catch (ReflectiveOperationException e)
		{
			throw new RuntimeException(e);
		}
	}

	/** Copies the layout and look of cSrc into cDst. */
	void Copy(UIWindow cDst, UIWindow cSrc)
	{
		cDst.m_vLogicPos.Set(cSrc.m_vLogicPos);
		cDst.m_vLogicSize.Set(cSrc.m_vLogicSize);
		cDst.m_cNormalTexture = cSrc.m_cNormalTexture;
		cDst.m_fAlpha = cSrc.m_fAlpha;
	}

	/** Reads the element's properties from its key in the view file. */
	void Load(ParseKeyword cKey)
	{
		for (ParseKeyword k = cKey.GetChild(); k != null; k = k.GetNext())
		{
			if (k.Equals("Text")) m_sText = k.GetSParam(0);
			else if (k.Equals("Hidden")) m_bVisible = false;
			else if (k.Equals("Disabled")) m_bDisabled = true;
			else if (k.Equals("Checked")) m_bChecked = true;
			else if (k.Equals("Data")) m_cData = k.GetSParam(0);
			else if (k.Equals("Texture")) m_cNormalTexture = Module.ms_TextureManager.FindTexture(k.GetSParam(0));
			else if (k.Equals("Pos")) m_vLogicPos = new Vector(k.GetFParam(0), k.GetFParam(1), 0);
			else if (k.Equals("Size")) m_vLogicSize = new Vector(k.GetFParam(0), k.GetFParam(1), 0);
		}
	}

	/** Sends a command (0 click, 1 double click, 3 Enter, 4 Esc, 8 option changed) up the tree. */
	void SendCommand(int nCommand)
	{
		if (m_cParent != null)
			m_cParent.OnUICommand(this, nCommand);
	}

	/** Sends a notify (0 radio group changed, 3 selection changed, 4 edit text changed) up. */
	void SendNotify(int nEvent)
	{
		if (m_cParent != null)
			m_cParent.OnUINotify(this, nEvent);
	}

	/** A window hands what its children send on to its own parent; the screen takes it. */
	void OnUICommand(UIWindow cSender, int nCommand)
	{
		if (m_cParent != null)
			m_cParent.OnUICommand(cSender, nCommand);
	}

	void OnUINotify(UIWindow cSender, int nEvent)
	{
		if (m_cParent != null)
			m_cParent.OnUINotify(cSender, nEvent);
	}

	/** What a click on the element does: a plain element sends command 0. */
	void OnClick() { SendCommand(0); }
}
