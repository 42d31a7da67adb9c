// Stands in for the game engine's class EAnalog: the axes and buttons of an analog controller.
public class EAnalog
{
	public static final int _AXIS_0 = 0;
	public static final int _AXIS_1 = 1;
	public static final int _AXIS_5 = 5;
	public static final int _AXIS_HORIZONTAL = 8;

	public static final int _BUTTON_0 = 16;
	public static final int _BUTTON_1 = 17;
	public static final int _BUTTON_2 = 18;
	public static final int _BUTTON_3 = 19;
	public static final int _BUTTON_4 = 20;
	public static final int _BUTTON_5 = 21;
	public static final int _BUTTON_6 = 22;
	public static final int _BUTTON_7 = 23;
	public static final int _BUTTON_8 = 24;
	public static final int _BUTTON_9 = 25;
	public static final int _BUTTON_10 = 26;

	// the direction of an axis
	public static final int _MINUS = -1;
	public static final int _ZERO = 0;
	public static final int _PLUS = 1;
}
