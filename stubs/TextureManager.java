// Stands in for the game engine's texture manager behind Module.ms_TextureManager: it hands out
// one UITexture a name.
import java.util.HashMap;

public class TextureManager
{
	final HashMap<String, UITexture> m_mTextures = new HashMap<>();

	public UITexture FindTexture(String sName)
	{
		return m_mTextures.computeIfAbsent(sName.toLowerCase(), s -> new UITexture(sName, 1, 1, 0, 0, 1, 1));
	}

	public UITexture GetTexture(String sName) { return FindTexture(sName); }
}
