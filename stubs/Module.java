// Stands in for the game engine's class Module: a part of the game (the menus, a race) that is
// active or not, and the keeper of the expression variables, the texture manager and the fonts it
// has loaded (kept by id; nothing is drawn).
import java.util.ArrayList;
import java.util.Map;

public class Module extends GameObject
{
	static TextureManager ms_TextureManager = new TextureManager();
	static final ArrayList<Module> s_aActive = new ArrayList<>();
	/** The fonts loaded: each id with its face, height and style. */
	final java.util.LinkedHashMap<String, String> m_mFonts = new java.util.LinkedHashMap<>();

	boolean m_bActive = false;

	void Activate()
	{
		m_bActive = true;
		if (!s_aActive.contains(this))
			s_aActive.add(this);
		OnActivate();
	}

	void Deactivate()
	{
		m_bActive = false;
		s_aActive.remove(this);
	}

	void OnActivate() {}

	/** Runs the module for a time step while it is active: the host calls it every frame. */
	void Update(float fDelta) {}


	boolean LoadFont(String sFontID, String sTTFName, int nHeight, int nStyle)
	{
		m_mFonts.put(sFontID, sTTFName + " " + nHeight + (nStyle == 0 ? "" : " style " + nStyle));
		return true;
	}

	void ReleaseFont(String sFontID) { m_mFonts.remove(sFontID); }

	static void ClearExpressionVarMan() { s_mVariables.clear(); }

	/** Saves each variable as its name, a number flag and its value. */
	static void SaveExpressionVarMan(FileChunk cFC)
	{
		cFC.SaveInt(s_mVariables.size());
		for (Map.Entry<String, Object> e : s_mVariables.entrySet())
		{
			cFC.SaveString(e.getKey());
			boolean bNumber = e.getValue() instanceof Number;
			cFC.SaveBool(bNumber);
			if (bNumber)
				cFC.SaveFloat(((Number) e.getValue()).floatValue());
			else
				cFC.SaveString(e.getValue() == null ? null : e.getValue().toString());
		}
	}

	static void LoadExpressionVarMan(FileChunk cFC)
	{
		s_mVariables.clear();
		for (int n = cFC.LoadInt(); n > 0; n--)
		{
			String sName = cFC.LoadString();
			s_mVariables.put(sName, cFC.LoadBool() ? (Object) cFC.LoadFloat() : cFC.LoadString());
		}
	}
}
