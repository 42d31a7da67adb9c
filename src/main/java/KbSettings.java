/** The names of the input devices: the keyboard, then the controllers. */
public class KbSettings
{
	static String GetDeviceName(int nDevice)
	{
		return nDevice == InputAction._INPUT_DEVICE_KEYBOARD ? "&DeviceKeyboard&" : "&DeviceController&";
	}
}
