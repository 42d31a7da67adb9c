// Stands in for the game engine's class InputAction: the input device numbers.
public class InputAction
{
	public static final int _INPUT_DEVICE_KEYBOARD = 0;
	public static final int _INPUT_DEVICE_ANALOG_1 = 1;
}
