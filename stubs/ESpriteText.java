// Stands in for the game engine's class ESpriteText: the text layout flags of the UI.
public class ESpriteText
{
	public static final int HORIZ_LEFT = 1;
	public static final int HORIZ_MIDDLE = 2;
	public static final int HORIZ_RIGHT = 4;
	public static final int VERT_TOP = 8;
	public static final int VERT_MIDDLE = 16;
	public static final int CENTER = HORIZ_MIDDLE | VERT_MIDDLE;
	public static final int MULTILINE = 32;
	public static final int STYLE_BOLD = 64;
}
