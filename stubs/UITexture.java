// Stands in for the game engine's class UITexture: a texture of the UI, kept by name; nothing is
// drawn.
public class UITexture
{
	public String m_sName;

	public UITexture(String sName, float fW, float fH, float fU0, float fV0, float fU1, float fV1) { m_sName = sName; }
	public UITexture(UITexture cTex) { m_sName = cTex == null ? null : cTex.m_sName; }
}
