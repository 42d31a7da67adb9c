// Stands in for the game engine's class Text: the look-up of the game's texts. A key such as
// &Name& is looked up in data/Text.scr (`Text("Name", "the text")`); a key not there is handed
// back as it is, so the console host shows the game's text keys.
import java.util.HashMap;

public class Text
{
	static HashMap<String, String> s_mTexts = null;

	static String Get(String sKey)
	{
		if (s_mTexts == null)
		{
			s_mTexts = new HashMap<>();
			for (ParseKeyword k = GameObject.ParseFile("data/Text.scr"); k != null; k = k.GetNext())
				s_mTexts.put("&" + k.GetSParam(0) + "&", k.GetSParam(1));
		}
		return s_mTexts.getOrDefault(sKey, sKey);
	}
}
