/*
 * Holds the binding for each of twelve driving actions, one InputSetting per slot indexed by the
 * action constants, plus force-feedback and steering-nonlinearity options. A set is built in one
 * of three ways: from a predefined keyboard, gamepad or wheel layout; from entries in
 * Data\\DefaultControllers.scr whose name appears in an attached controller's description; or as a
 * deep copy of another set. SaveChunk and LoadChunk write and read the same binary order. SaveInfo
 * writes a text block in the form LoadInfo reads. A static joystick index, found by
 * GetKnownJoystick, is shared by all instances.
 */
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;

public class InputSettings
{
	static final int _UNDEF = (-1);
	
	/**
	 * Action indices, each one past the previous, so they run 0 to 11 and _GAME_ACTIONS, at 12, is
	 * both the action count and the length of m_aSettings.
	 */
	static final int _ACCEL = 0;
	static final int _BRAKE = _ACCEL + 1;
	static final int _TURN_LEFT = _BRAKE + 1;
	static final int _TURN_RIGHT = _TURN_LEFT + 1;
	static final int _GEAR_UP = _TURN_RIGHT + 1;
	static final int _GEAR_DOWN = _GEAR_UP + 1;
	static final int _HAND_BRAKE = _GEAR_DOWN + 1;
	static final int _CAMERA = _HAND_BRAKE + 1;
	static final int _RESPAWN = _CAMERA + 1;
	static final int _ROAD_LIGHTS = _RESPAWN + 1;
	static final int _SAY = _ROAD_LIGHTS + 1;
	static final int _HORN = _SAY + 1;
	static final int _GAME_ACTIONS = _HORN + 1;
	
	/**
	 * Strength is kept as an integer; SetForceFeedbackStrength divides it by 10, so the default of
	 * 5 gives a force scale of 0.5.
	 */
	static final int _DEFAULT_FORCE_FEEDBACK_STRENGTH = 5;
	static final float _DEFAULT_STEERING_NONLINEARITY = 0.2f;
	
	/**
	 * Display names indexed by action constant, so the entries must stay in the order _ACCEL
	 * through _HORN.
	 */
	static final String[] m_aActionsNames =
	{
		Text.Get("&MenuControlsKeyAccel&"),
		Text.Get("&MenuControlsKeyBrake&"),
		Text.Get("&MenuControlsKeyTurnLeft&"),
		Text.Get("&MenuControlsKeyTurnRight&"),
		Text.Get("&MenuControlsKeyGearUp&"),
		Text.Get("&MenuControlsKeyGearDown&"),
		Text.Get("&MenuControlsKeyHandBrake&"),
		Text.Get("&MenuControlsKeyCamera&"),
		Text.Get("&MenuControlsKeyRespawn&"),
		Text.Get("&MenuControlsKeyRoadLights&"),
		Text.Get("&MenuControlsKeySay&"),
		Text.Get("&MenuControlsKeyHorn&")
	};
	
	/**
	 * Indexed by action constant: only accelerate, brake and the two steering actions are marked
	 * true for an analog axis.
	 */
	static final boolean[] m_aActionsCanBeAnalog =
	{
		true,
		true,
		true,
		true,
		false,
		false,
		false,
		false,
		false,
		false,
		false,
		false
	};
	
	/**
	 * One binding per action; a slot stays null when a custom-controller lookup finds no match or
	 * the matching entry leaves that action out.
	 */
	InputSetting[] m_aSettings;
	boolean bForceFeedback = true;
	/**
	 * Normally changed through SetForceFeedbackStrength so the game's force scale follows it; this
	 * initializer assigns the default without pushing any scale.
	 */
	private int nForceFeedbackStrength = _DEFAULT_FORCE_FEEDBACK_STRENGTH;
	float fSteeringNonlinearity = _DEFAULT_STEERING_NONLINEARITY;
	
	// predefined
	static final int _KEYBOARD_1 = 1;
	static final int _KEYBOARD_2 = 2;
	static final int _GAMEPAD_1 = 3;
	static final int _WHEEL_1 = 4;
	static final int _CUSTOM_CONTROLLER = 5;
	
	/**
	 * Index of the joystick chosen by GetKnownJoystick, or -1 until one is found; being static,
	 * the cached choice is shared by every instance and by the custom-controller constructor.
	 */
	static int ms_nKnownJoy = -1;
	
	/**
	 * Maps an action index to the fixed key that SaveInfo writes as each entry's first parameter;
	 * any index outside 0..11 gives "Unknown".
	 */
	static String GetSettingName(int nID)
	{
		switch (nID)
		{
			case _ACCEL: return "Accel";
			case _BRAKE: return "Brake";
			case _TURN_LEFT: return "TurnLeft";
			case _TURN_RIGHT: return "TurnRight";
			case _GEAR_UP: return "GearUp";
			case _GEAR_DOWN: return "GearDown";
			case _HAND_BRAKE: return "HandBrake";
			case _CAMERA: return "Camera";
			case _RESPAWN: return "Respawn";
			case _ROAD_LIGHTS: return "RoadLights";
			case _SAY: return "Say";
			case _HORN: return "Horn";
		}
		return "Unknown";
	}

	
	/**
	 * Fills the slots from one predefined layout; a value matching none of the five predefined
	 * constants leaves every slot null.
	 */
	InputSettings(int iPredefinedDevice)
	{
		m_aSettings = new InputSetting[_GAME_ACTIONS];
		
		// keyboard values are key scan codes
		if (iPredefinedDevice == _KEYBOARD_1)
		{
			m_aSettings[_ACCEL] =
					new InputSettingDigital(	InputAction._INPUT_DEVICE_KEYBOARD,
											200);
			m_aSettings[_BRAKE] =
					new InputSettingDigital(	InputAction._INPUT_DEVICE_KEYBOARD,
											208);
			m_aSettings[_TURN_LEFT] =
					new InputSettingDigital(	InputAction._INPUT_DEVICE_KEYBOARD,
											203);
			m_aSettings[_TURN_RIGHT] =
					new InputSettingDigital(	InputAction._INPUT_DEVICE_KEYBOARD,
											205);
			m_aSettings[_GEAR_UP] =
					new InputSettingDigital(	InputAction._INPUT_DEVICE_KEYBOARD,
											30);
			m_aSettings[_GEAR_DOWN] =
					new InputSettingDigital(	InputAction._INPUT_DEVICE_KEYBOARD,
											44);
			m_aSettings[_HAND_BRAKE] =			
					new InputSettingDigital(	InputAction._INPUT_DEVICE_KEYBOARD,
											57);
			m_aSettings[_CAMERA] =			
					new InputSettingDigital(	InputAction._INPUT_DEVICE_KEYBOARD,
											59);
			m_aSettings[_RESPAWN] =			
					new InputSettingDigital(	InputAction._INPUT_DEVICE_KEYBOARD,
											19);
			m_aSettings[_ROAD_LIGHTS] =			
					new InputSettingDigital(	InputAction._INPUT_DEVICE_KEYBOARD,
											38);
			m_aSettings[_SAY] =			
					new InputSettingDigital(	InputAction._INPUT_DEVICE_KEYBOARD,
											31);
			m_aSettings[_HORN] = new InputSettingDigital(
								InputAction._INPUT_DEVICE_KEYBOARD,
								35);
		}
		else
		if (iPredefinedDevice == _KEYBOARD_2)
		{
			m_aSettings[_ACCEL] =
					new InputSettingDigital(	InputAction._INPUT_DEVICE_KEYBOARD,
											18);
			m_aSettings[_BRAKE] =
					new InputSettingDigital(	InputAction._INPUT_DEVICE_KEYBOARD,
											32);
			m_aSettings[_TURN_LEFT] =
					new InputSettingDigital(	InputAction._INPUT_DEVICE_KEYBOARD,
											31);
			m_aSettings[_TURN_RIGHT] =
					new InputSettingDigital(	InputAction._INPUT_DEVICE_KEYBOARD,
											33);
			m_aSettings[_GEAR_UP] =
					new InputSettingDigital(	InputAction._INPUT_DEVICE_KEYBOARD,
											16);
			m_aSettings[_GEAR_DOWN] =
					new InputSettingDigital(	InputAction._INPUT_DEVICE_KEYBOARD,
											30);
			m_aSettings[_HAND_BRAKE] =			
					new InputSettingDigital(	InputAction._INPUT_DEVICE_KEYBOARD,
											29);
			m_aSettings[_CAMERA] =			
					new InputSettingDigital(	InputAction._INPUT_DEVICE_KEYBOARD,
											60);
			m_aSettings[_RESPAWN] =			
					new InputSettingDigital(	InputAction._INPUT_DEVICE_KEYBOARD,
											44);
			m_aSettings[_ROAD_LIGHTS] =			
					new InputSettingDigital(	InputAction._INPUT_DEVICE_KEYBOARD,
											17);
			m_aSettings[_SAY] =			
					new InputSettingDigital(	InputAction._INPUT_DEVICE_KEYBOARD,
											20);
			m_aSettings[_HORN] = new InputSettingDigital(
								InputAction._INPUT_DEVICE_KEYBOARD,
								35);
		}
		else
		if (iPredefinedDevice == _GAMEPAD_1)
		{
			// On the gamepad, accelerate and brake are buttons, while both steering actions share
			// the horizontal axis, with _MINUS for left and _PLUS for right.
			m_aSettings[_ACCEL] =
					new InputSettingDigital(	InputAction._INPUT_DEVICE_ANALOG_1,
											EAnalog._BUTTON_0);
			m_aSettings[_BRAKE] =
					new InputSettingDigital(	InputAction._INPUT_DEVICE_ANALOG_1,
											EAnalog._BUTTON_3);
			m_aSettings[_TURN_LEFT] =
					new InputSettingAnalog(	InputAction._INPUT_DEVICE_ANALOG_1,
											EAnalog._AXIS_HORIZONTAL,
											EAnalog._MINUS,
											EAnalog._ZERO,
											_TURN_LEFT);
			m_aSettings[_TURN_RIGHT] =
					new InputSettingAnalog(	InputAction._INPUT_DEVICE_ANALOG_1,
											EAnalog._AXIS_HORIZONTAL,
											EAnalog._PLUS,
											EAnalog._ZERO,
											_TURN_RIGHT);


			m_aSettings[_GEAR_UP] =
					new InputSettingDigital(	InputAction._INPUT_DEVICE_ANALOG_1,
											EAnalog._BUTTON_7);
			m_aSettings[_GEAR_DOWN] =
					new InputSettingDigital(	InputAction._INPUT_DEVICE_ANALOG_1,
											EAnalog._BUTTON_6);
			m_aSettings[_HAND_BRAKE] =			
					new InputSettingDigital(	InputAction._INPUT_DEVICE_ANALOG_1,
											EAnalog._BUTTON_1);
			m_aSettings[_CAMERA] =			
					new InputSettingDigital(	InputAction._INPUT_DEVICE_ANALOG_1,
											EAnalog._BUTTON_2);
			m_aSettings[_RESPAWN] =			
					new InputSettingDigital(	InputAction._INPUT_DEVICE_ANALOG_1,
											EAnalog._BUTTON_5);
			m_aSettings[_ROAD_LIGHTS] =			
					new InputSettingDigital(	InputAction._INPUT_DEVICE_ANALOG_1,
											EAnalog._BUTTON_8);
			m_aSettings[_SAY] =			
					new InputSettingDigital(	InputAction._INPUT_DEVICE_ANALOG_1,
											EAnalog._BUTTON_9);
			m_aSettings[_HORN] = new InputSettingDigital(
								InputAction._INPUT_DEVICE_ANALOG_1,
								EAnalog._BUTTON_10);
		}
		else
		if (iPredefinedDevice == _WHEEL_1)
		{
			// On the wheel, the same axis, _AXIS_5, is bound to both accelerate and brake, with
			// _MINUS for one and _PLUS for the other.
			m_aSettings[_ACCEL] =
					new InputSettingAnalog(	InputAction._INPUT_DEVICE_ANALOG_1,
											EAnalog._AXIS_5,
											EAnalog._MINUS,
											EAnalog._ZERO,
											_ACCEL);
			m_aSettings[_BRAKE] =
					new InputSettingAnalog(	InputAction._INPUT_DEVICE_ANALOG_1,
											EAnalog._AXIS_5,
											EAnalog._PLUS,
											EAnalog._ZERO,
											_BRAKE);
			m_aSettings[_TURN_LEFT] =
					new InputSettingAnalog(	InputAction._INPUT_DEVICE_ANALOG_1,
											EAnalog._AXIS_HORIZONTAL,
											EAnalog._MINUS,
											EAnalog._ZERO,
											_TURN_LEFT);
			m_aSettings[_TURN_RIGHT] =
					new InputSettingAnalog(	InputAction._INPUT_DEVICE_ANALOG_1,
											EAnalog._AXIS_HORIZONTAL,
											EAnalog._PLUS,
											EAnalog._ZERO,
											_TURN_RIGHT);

			m_aSettings[_GEAR_UP] =
					new InputSettingDigital(	InputAction._INPUT_DEVICE_ANALOG_1,
											EAnalog._BUTTON_6);
			m_aSettings[_GEAR_DOWN] =
					new InputSettingDigital(	InputAction._INPUT_DEVICE_ANALOG_1,
											EAnalog._BUTTON_5);
			m_aSettings[_HAND_BRAKE] =			
					new InputSettingDigital(	InputAction._INPUT_DEVICE_ANALOG_1,
											EAnalog._BUTTON_2);
			m_aSettings[_CAMERA] =			
					new InputSettingDigital(	InputAction._INPUT_DEVICE_ANALOG_1,
											EAnalog._BUTTON_7);
			m_aSettings[_RESPAWN] =			
					new InputSettingDigital(	InputAction._INPUT_DEVICE_ANALOG_1,
											EAnalog._BUTTON_1);
			m_aSettings[_ROAD_LIGHTS] =			
					new InputSettingDigital(	InputAction._INPUT_DEVICE_ANALOG_1,
											EAnalog._BUTTON_3);
			m_aSettings[_SAY] =			
					new InputSettingDigital(	InputAction._INPUT_DEVICE_ANALOG_1,
											EAnalog._BUTTON_4);
			m_aSettings[_HORN] = new InputSettingDigital(
								InputAction._INPUT_DEVICE_ANALOG_1,
								EAnalog._BUTTON_8);
		}
		else
		if (iPredefinedDevice == _CUSTOM_CONTROLLER)
		{
			// look up a known controller in the default configuration file
			int nJoys = GameObject.GetJoysticksCount();
			// With no joystick attached the constructor returns early and every slot stays null.
			if (nJoys == 0)
				return;
			
			// A cached index is reused when set; otherwise GetKnownJoystick scans and caches one,
			// and if no joystick matches the file, the slots stay null.
			if ((ms_nKnownJoy == -1) && (GetKnownJoystick() == -1))
				return;
			
			String sController = GameObject.GetJoystickInfo(ms_nKnownJoy);

			GameObject.CrashLogInfo(
				new StringBuffer("[InputSettings.InputSettings] Settings for '").
				append(sController).
				append("'\n").toString());
				
			// Each top-level keyword's first string parameter is matched as a substring of the
			// controller description. Every match is loaded in file order, so a later entry
			// overwrites slots that an earlier one set.
			ParseKeyword cKey = GameObject.ParseFile("Data\\DefaultControllers.scr");
			if (cKey != null)
			{
	         ParseKeyword cK = cKey;

				while (cK != null)
				{					
					if (sController.indexOf(cK.GetSParam(0)) !=  -1)
					{
						LoadInfo(cK);
					}
					cK = cK.GetNext();
				}
				cKey.delete();
			}
		}
	}
	
	/**
	 * Re-parses the controller file on every call and reports whether any top-level entry's first
	 * string parameter occurs inside sController. The parsed tree is deleted on both the found and
	 * the not-found path, and a null parse result gives false.
	 */
	static boolean IsPredefinedSettingPresent(String sController)
	{
		ParseKeyword cKey = GameObject.ParseFile("Data\\DefaultControllers.scr");
		if (cKey != null)
		{
	      ParseKeyword cK = cKey;
	
			while (cK != null)
			{					
				if (sController.indexOf(cK.GetSParam(0)) !=  -1)
				{
					cKey.delete();
					return true;
				}
				cK = cK.GetNext();
			}
			cKey.delete();
			return false;
		}
		return false;
	}
	
	/**
	 * Scans every joystick and caches in ms_nKnownJoy the last one with a matching entry, but
	 * returns at once the first match whose device type is 1. For example, with matches at indices
	 * 0 and 2 and neither of type 1, the result is 2; if index 0 matches and is of type 1, the
	 * result is 0.
	 */
	static int GetKnownJoystick()
	{
		int nJoys = GameObject.GetJoysticksCount();
		if (nJoys == 0)
			return -1;
		
		// Reset so that a previous choice cannot survive a scan that finds nothing.
		ms_nKnownJoy = -1;
		
		for (int i = 0; i < nJoys; i++)
		{
			String sController = GameObject.GetJoystickInfo(i);
			if (IsPredefinedSettingPresent(sController))
			{
				ms_nKnownJoy = i;
				if (GameObject.GetInputDeviceType(i) == 1)
					return i;
			}
		}
		
		
		return ms_nKnownJoy;
	}
	
	/**
	 * Builds a fresh binding for one action. With bAnalog false, every action gets the same
	 * keyboard scan code as the _KEYBOARD_1 layout. With it true, the four analog-capable actions
	 * get an axis and the rest a numeric code on the first analog device. Any other action index
	 * gives null.
	 */
	static InputSetting GetDefaultSetting(int iAction, boolean bAnalog)
	{
		// returns default setting for a given action
		
		switch (iAction)
		{
			case _ACCEL:
							if (bAnalog)
								return new InputSettingAnalog(
										InputAction._INPUT_DEVICE_ANALOG_1,
										EAnalog._AXIS_1,
										EAnalog._ZERO,
										EAnalog._PLUS,
										iAction);
							else
								return new InputSettingDigital
								(
										InputAction._INPUT_DEVICE_KEYBOARD,
										200
								);
			case _BRAKE:
							if (bAnalog)
								return new InputSettingAnalog(
										InputAction._INPUT_DEVICE_ANALOG_1,
										EAnalog._AXIS_5,
										EAnalog._ZERO,
										EAnalog._PLUS,
										iAction);
							else
								return new InputSettingDigital
								(
										InputAction._INPUT_DEVICE_KEYBOARD,
										208
								);
			case _TURN_LEFT:
							if (bAnalog)
								return new InputSettingAnalog(
										InputAction._INPUT_DEVICE_ANALOG_1,
										EAnalog._AXIS_0,
										EAnalog._MINUS,
										EAnalog._ZERO,
										iAction);
							else
								return new InputSettingDigital
								(
										InputAction._INPUT_DEVICE_KEYBOARD,
										203
								);
			case _TURN_RIGHT:
							if (bAnalog)
								return new InputSettingAnalog(
										InputAction._INPUT_DEVICE_ANALOG_1,
										EAnalog._AXIS_0,
										EAnalog._PLUS,
										EAnalog._ZERO,
										iAction);
							else
								return new InputSettingDigital
								(
										InputAction._INPUT_DEVICE_KEYBOARD,
										205
								);
			case _GEAR_UP:
							if (bAnalog)
								return new InputSettingDigital
								(
										InputAction._INPUT_DEVICE_ANALOG_1,
										3849
								);
							else
								return new InputSettingDigital
								(
										InputAction._INPUT_DEVICE_KEYBOARD,
										30
								);
			case _GEAR_DOWN:
							if (bAnalog)
								return new InputSettingDigital
								(
										InputAction._INPUT_DEVICE_ANALOG_1,
										3848
								);
							else
								return new InputSettingDigital
								(
										InputAction._INPUT_DEVICE_KEYBOARD,
										44
								);
			case _HAND_BRAKE:
							if (bAnalog)
								return new InputSettingDigital
								(
										InputAction._INPUT_DEVICE_ANALOG_1,
										3841
								);
							else
								return new InputSettingDigital
								(
										InputAction._INPUT_DEVICE_KEYBOARD,
										57
								);
			case _CAMERA:
							if (bAnalog)
								return new InputSettingDigital
								(
										InputAction._INPUT_DEVICE_ANALOG_1,
										3843
								);
							else
								return new InputSettingDigital
								(
										InputAction._INPUT_DEVICE_KEYBOARD,
										59
								);
			case _RESPAWN:
							if (bAnalog)
								return new InputSettingDigital
								(
										InputAction._INPUT_DEVICE_ANALOG_1,
										3842
								);
							else
								return new InputSettingDigital
								(
										InputAction._INPUT_DEVICE_KEYBOARD,
										19
								);
			case _ROAD_LIGHTS:
							if (bAnalog)
								return new InputSettingDigital
								(
										InputAction._INPUT_DEVICE_ANALOG_1,
										3847
								);
							else
								return new InputSettingDigital
								(
										InputAction._INPUT_DEVICE_KEYBOARD,
										38
								);
			case _SAY:
							if (bAnalog)
								return new InputSettingDigital
								(
										InputAction._INPUT_DEVICE_ANALOG_1,
										3850
								);
							else
								return new InputSettingDigital
								(
										InputAction._INPUT_DEVICE_KEYBOARD,
										31
								);
			case _HORN:
							if (bAnalog)
								return new InputSettingDigital
								(
										InputAction._INPUT_DEVICE_ANALOG_1,
										3844
								);
							else
								return new InputSettingDigital(
											InputAction._INPUT_DEVICE_KEYBOARD,
											35);
		}
		return null;		
	}
	
	/**
	 * Deep copy: each slot gets a new object of the same kind, built by that kind's copy
	 * constructor, and a null slot stays null. The three type checks run in order, so if a slot
	 * passes more than one, the last matching copy is kept.
	 */
	InputSettings(InputSettings cSrc)
	{
		// copies settings from the source
		
		m_aSettings = new InputSetting[_GAME_ACTIONS];

		for (int i = 0; i < cSrc.m_aSettings.length; i++)
		{
			if (cSrc.m_aSettings[i] instanceof InputSettingAnalog)
				m_aSettings[i] = new InputSettingAnalog((InputSettingAnalog)cSrc.m_aSettings[i]);
			if (cSrc.m_aSettings[i] instanceof InputSettingDigital)
				m_aSettings[i] = new InputSettingDigital((InputSettingDigital)cSrc.m_aSettings[i]);
			if (cSrc.m_aSettings[i] instanceof InputSettingDigitalPOV)
				m_aSettings[i] = new InputSettingDigitalPOV((InputSettingDigitalPOV)cSrc.m_aSettings[i]);
		}
		bForceFeedback = cSrc.bForceFeedback;
		fSteeringNonlinearity = cSrc.fSteeringNonlinearity;
		// Strength goes through the setter, so copying also pushes the source's force scale to the
		// game.
		SetForceFeedbackStrength(cSrc.nForceFeedbackStrength);
	}
	
	/**
	 * Returns null both for an index outside 0..11 and for an in-range slot that was never filled.
	 */
	InputSetting GetInputSetting(int iAction)
	{
		if ((iAction >= 0) && (iAction < _GAME_ACTIONS))
			return m_aSettings[iAction];
		return null;
	}
	
	/**
	 * Writes the force-feedback flag, the strength and the nonlinearity, then for each slot an
	 * analog flag, a POV flag and the setting's own data. LoadChunk reads these in exactly this
	 * order, so both methods must change together.
	 */
	public void SaveChunk(FileChunk cParentFC)
	{
		FileChunk cSettingsChunk = GameObject.NewChunk(EXRSGChunks._CHK_INPUTSETTINGS, cParentFC);

		cSettingsChunk.SaveBool(bForceFeedback);
		cSettingsChunk.SaveInt(nForceFeedbackStrength);
		cSettingsChunk.SaveFloat(fSteeringNonlinearity);
		
		for (int i = 0; i < m_aSettings.length; i++)
		{
			// A null slot is reported to the crash log.
			// It is saved as no key, as a cleared binding is.
			if (m_aSettings[i] == null)
				GameObject.CrashLogError(new StringBuffer().append(this).append(" NULL ").append(i).toString());
			
			// instanceof is false for null, so a null slot is written with both flags false and is
			// read back as a digital binding.
			cSettingsChunk.SaveBool(m_aSettings[i] instanceof InputSettingAnalog);
			cSettingsChunk.SaveBool(m_aSettings[i] instanceof InputSettingDigitalPOV);
			(m_aSettings[i] != null ? m_aSettings[i] : new InputSettingDigital(InputAction._INPUT_DEVICE_KEYBOARD, 0)).SaveChunk(cSettingsChunk);
		}
		cSettingsChunk.delete();
	}
	
	/**
	 * Reads the chunk that SaveChunk wrote. If the next chunk has another ID, nothing is changed,
	 * though that chunk is still deleted. Each slot is replaced by a blank object of the type its
	 * flags name, with analog taking priority over POV, and that object then reads its own fields.
	 */
	public void LoadChunk(FileChunk cParentFC)
	{		
		FileChunk cFC;
		cFC = GameObject.LoadChunk(cParentFC);
		if (cFC.GetID() == EXRSGChunks._CHK_INPUTSETTINGS)
		{ 		
			bForceFeedback = cFC.LoadBool();
            // Goes through the setter, so loading also updates the game's force scale.
            SetForceFeedbackStrength(cFC.LoadInt());
			fSteeringNonlinearity = cFC.LoadFloat();

			for (int i = 0; i < m_aSettings.length; i++)
			{
				boolean bAnalog = cFC.LoadBool();
				boolean bPOV = cFC.LoadBool();
				
				if (bAnalog)
					m_aSettings[i] = new InputSettingAnalog(0, 0, 0, 0, 0);
				else if (bPOV)
					m_aSettings[i] = new InputSettingDigitalPOV(0,0,0);
				else
					m_aSettings[i] = new InputSettingDigital(0, 0);
				m_aSettings[i].LoadChunk(cFC);
			}
		}
		cFC.delete();
	}
	
	public int GetForceFeedbackStrength()
	{
		return nForceFeedbackStrength;  
	}
	
	/**
	 * Stores the raw value and pushes value/10 as a float to the game's force-feedback scale; for
	 * example, 7 gives 0.7. It needs RallyGame.cSingleton to be set, including when called from
	 * the copy constructor and from LoadChunk.
	 */
	public void SetForceFeedbackStrength(int nStrength)
	{
	  	nForceFeedbackStrength = nStrength;
	  	RallyGame.cSingleton.FFB_SetForceScale(nStrength / 10.0f);
	}
	
	/**
	 * Reads bindings from a parsed controller block. Each child named after one of the three
	 * setting classes, compared case-insensitively, replaces the slot given by its third parameter
	 * (index 2) with a blank of that class, which then loads its own values. Children with other
	 * names are skipped, and slots that no child names keep their current value.
	 */
	public void LoadInfo(ParseKeyword cKey)
	{
		ParseKeyword cK = cKey.GetChild();
		
		while (cK != null)
		{
			String sClassName = cK.GetName();
			if (
				sClassName.equalsIgnoreCase("InputSettingAnalog") ||
				sClassName.equalsIgnoreCase("InputSettingDigital") ||
				sClassName.equalsIgnoreCase("InputSettingDigitalPOV"))
			{
				int nSetting = cK.GetIParam(2);
				
				if (sClassName.equalsIgnoreCase("InputSettingDigital"))
					m_aSettings[nSetting] = new InputSettingDigital(0,0);
				if (sClassName.equalsIgnoreCase("InputSettingDigitalPOV"))
					m_aSettings[nSetting] = new InputSettingDigitalPOV(0,0, 0);
				if (sClassName.equalsIgnoreCase("InputSettingAnalog"))
					m_aSettings[nSetting] = new InputSettingAnalog(0,0, 0,0, 0);
				
				m_aSettings[nSetting].LoadInfo(cK);
			}
			cK = cK.GetNext();
		}

	}
	
	/**
	 * Writes the current bindings to Controls.txt in the working directory, in the
	 * Controller("...") { ClassName("key", "name", index, info) } form that LoadInfo reads, with
	 * the slot index as the third parameter. Null slots are left out. An IOException while writing
	 * is ignored.
	 */
	void SaveInfo()
	{
		FileOutputStream sFileOut = null;
		PrintStream sOutStream = null;
		
		try 
		{
			sFileOut = new FileOutputStream("Controls.txt");
			// Autoflush is on, so each println reaches the file as it is written.
			sOutStream = new PrintStream(sFileOut, true);

			
			// Asks for info on joysticks 0 to 3 and writes a header only for the first that
			// returns non-null.
			for(int i = 0; i < 4; i++)
			{
				String sJoyInfo = GameObject.GetJoystickInfo(i);			

				if(sJoyInfo != null)
				{
					sOutStream.println(new StringBuffer("Controller(\"").append(sJoyInfo).append("\")\n{").toString());
					// One block holds the bindings, closed by the one brace below.
					break;
				}
			}
			
			for(int i = 0; i < _GAME_ACTIONS; i++)
			{
				InputSetting cSet = m_aSettings[i];
				
				if (cSet != null)
				{
					// getClass().getName() gives the bare class name here, because these classes
					// sit in the default package, and that bare name is what LoadInfo compares
					// against.
					sOutStream.println
					(
						new StringBuffer
						(
							"    ").append
							(cSet.getClass().getName()).append
							("(\"").append(InputSettings.GetSettingName(i)).append("\", ").
							append("\"").append(Text.Get(cSet.GetName())).append("\", ").
							append(i).append(", ").
							append(cSet.GetInfo()).append(")"
						).toString()
					);
				}
			}
			// Closes the block after the last entry has been written.
			sOutStream.println("}");
			sOutStream.close();
		}
		catch(IOException e)
		{
		}
	}
}
