/**
 * The edit of an action's binding. Clicked, it waits for a key; the key pressed becomes the
 * action's binding in the menu's settings, and the menu hears of it (command 3).
 */
public class UIEditSelKey extends UIEdit
{
	InputSetting m_cInput = null;
	int m_nAction = -1;
	boolean m_bDigitalOnly = false;

	void SetInput(int nAction, InputSetting cInput)
	{
		m_nAction = nAction;
		m_cInput = cInput;
		SetText(cInput == null ? "" : Text.Get(cInput.GetName()));
	}

	InputSetting GetInput() { return m_cInput; }

	/** Takes the binding away: the action is left on no key. */
	void ClearInput()
	{
		Bind(new InputSettingDigital(InputAction._INPUT_DEVICE_KEYBOARD, 0));
	}

	void Bind(InputSetting cInput)
	{
		((MenuOptionsControls) m_cParent).ReplaceInput(m_cInput, cInput);
		SetInput(m_nAction, cInput);
	}

	void OnClick() { SetCheck(true); }

	/** Esc (scan code 1) stops the waiting and binds nothing. */
	void OnKey(int nKey)
	{
		SetCheck(false);
		if (nKey == 1)
			return;
		Bind(new InputSettingDigital(InputAction._INPUT_DEVICE_KEYBOARD, nKey));
		SendCommand(3);
	}
}
