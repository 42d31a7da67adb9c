/**
 * Drives a car by the player's keys: each frame the keys bound in the input settings are read,
 * and a key's press and release reach the car as the action's press and release.
 */
public class HumanCarController
{
	final EInputTarget m_cTarget;
	final InputSettings m_cSettings;
	final boolean[] m_abPressed = new boolean[InputSettings._GAME_ACTIONS];
	static final java.util.ArrayList s_aControllers = new java.util.ArrayList();

	HumanCarController(EInputTarget cTarget, InputSettings cSettings)
	{
		m_cTarget = cTarget;
		m_cSettings = cSettings;
		s_aControllers.add(this);
	}

	/** Every controller lets go of what it holds, as the player has left the car. */
	static void ClearAllUnwantedInputsInAllTargets()
	{
		for (int j = 0; j < s_aControllers.size(); j++)
		{
			HumanCarController c = (HumanCarController) s_aControllers.get(j);
			for (int i = 0; i < c.m_abPressed.length; i++)
				if (c.m_abPressed[i])
				{
					c.m_abPressed[i] = false;
					c.Release(i);
				}
		}
		s_aControllers.clear();
	}

	/**
	 * A key of the keyboard is read, unless an edit such as the chat's has the keyboard; a
	 * controller's input is not here to read.
	 */
	boolean IsPressed(InputSetting cSetting)
	{
		return UserInterface.GetActiveEdit() == null && cSetting instanceof InputSettingDigital && !(cSetting instanceof InputSettingDigitalPOV)
			&& cSetting.m_iDevice == InputAction._INPUT_DEVICE_KEYBOARD
			&& UserInterface.GetKeyState(((InputSettingDigital) cSetting).m_iKey);
	}

	void Update()
	{
		if (!m_cTarget.CanExecuteInput())
			return;
		for (int i = 0; i < InputSettings._GAME_ACTIONS; i++)
		{
			boolean bPressed = IsPressed(m_cSettings.GetInputSetting(i));
			if (bPressed != m_abPressed[i])
			{
				m_abPressed[i] = bPressed;
				if (bPressed)
					Press(i);
				else
					Release(i);
			}
		}
	}

	void Press(int nAction)
	{
		switch (nAction)
		{
			case InputSettings._ACCEL: m_cTarget.Accelerate(true); break;
			case InputSettings._BRAKE: m_cTarget.Brake(true); break;
			case InputSettings._TURN_LEFT: m_cTarget.TurnLeft(); break;
			case InputSettings._TURN_RIGHT: m_cTarget.TurnRight(); break;
			case InputSettings._GEAR_UP: m_cTarget.GearUp(); break;
			case InputSettings._GEAR_DOWN: m_cTarget.GearDown(); break;
			case InputSettings._HAND_BRAKE: m_cTarget.HandBrake(); break;
			case InputSettings._CAMERA: m_cTarget.SwitchCamera(); break;
			case InputSettings._RESPAWN: m_cTarget.Respawn(); break;
			case InputSettings._ROAD_LIGHTS: m_cTarget.SwitchRoadLights(); break;
			case InputSettings._SAY: m_cTarget.Say(); break;
			case InputSettings._HORN: m_cTarget.Horn(); break;
		}
	}

	void Release(int nAction)
	{
		switch (nAction)
		{
			case InputSettings._ACCEL: m_cTarget.AccelerateRelease(true); break;
			case InputSettings._BRAKE: m_cTarget.BrakeRelease(true); break;
			case InputSettings._TURN_LEFT: m_cTarget.TurnLeftRelease(); break;
			case InputSettings._TURN_RIGHT: m_cTarget.TurnRightRelease(); break;
			case InputSettings._HAND_BRAKE: m_cTarget.HandBrakeRelease(); break;
			case InputSettings._HORN: m_cTarget.HornRelease(); break;
		}
	}
}
