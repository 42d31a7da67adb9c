// Stands in for the game engine's class Text: the look-up of the game's texts. The console host
// shows a text's key as it is, &Key& marks included, so the engine's language tables are not
// needed.
public class Text
{
	static String Get(String sKey) { return sKey; }
}
