// Stands in for the game engine's class MeshObject: a mesh in the 3D world. Its names, position
// and flags are kept; nothing is drawn.
public class MeshObject extends GameObject
{
	public String MeshName;
	public String SkinName;
	Vector m_vPosition = new Vector();
	int m_nFlags = 0;
	boolean m_bRendering = true;
	boolean m_bLighting = true;
	boolean m_bActive = false;

	void InitObject() { LoadMesh(); OnInit(); }
	void LoadMesh() {}
	void ActivateOnModule() { m_bActive = true; }
	void ClearFlag(int nFlag) { m_nFlags &= ~nFlag; }
	void EnableRendering(boolean b) { m_bRendering = b; }
	void SetLighting(boolean b) { m_bLighting = b; }
	void SetPositionWorld(Vector v) { m_vPosition.Set(v); }
}
