// Stands in for the game engine's class FontGenerator: the tool that made font images from
// TrueType faces. It is off in the stand-in; nothing is made or drawn.
public class FontGenerator
{
	/** The generator is running: the game then neither loads nor removes fonts. */
	static final boolean _ON = false;
	/** Every font is loaded, to test them all. */
	static final boolean _FONT_TEST = false;
	/** The sample text the generator shows. */
	static String sText = "";
}
