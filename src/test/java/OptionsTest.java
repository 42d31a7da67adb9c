/*
 * Drives the Options, Game and Controls screens through TestGame's scripted commands, then checks
 * both what the screens show and what a fresh profile load reads back. Each test starts as Anna on
 * the Options screen with Controls.txt deleted, so a test can tell whether its own OK wrote the
 * file. The joysticks property that one test sets is cleared after every test, because it changes
 * the device list and the controller defaults. Loaded reads values back from the saved profile,
 * while Binding reads the live single-player bindings that the Controls screen writes on OK.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The game options and the control options, from the main menu's Options. */
class OptionsTest
{
	/**
	 * The player current after setup; tests set its settings directly so that the screens open on
	 * known values.
	 */
	Player m_cPlayer;

	@BeforeEach
	void Start() throws Exception
	{
		TestGame.StartAsAnna("click ID_OPTIONS");
		m_cPlayer = RallyGame.ms_CurrentPlayer;
		// Deleted before each test so that an existence check sees only what this test's OK wrote.
		new File("Controls.txt").delete();
	}

	@AfterEach
	void NoJoysticks()
	{
		// Without this, the wheel set in one test would stay for the next and change its device
		// list and defaults.
		System.clearProperty("joysticks");
	}

	/**
	 * Reads the value label inside an option row, so Value("ID_TRACTION_CONTROL") reads
	 * "ID_TRACTION_CONTROL/ID_VALUE".
	 */
	static String Value(String sId) { return TestGame.Text(sId + "/ID_VALUE"); }

	/**
	 * Loads Anna's profile into a new player instead of reading the live one, so a value seen here
	 * must have come from a save.
	 */
	static Settings Loaded()
	{
		Player cPlayer = new HumanPlayer("Anna");
		cPlayer.LoadProfile();
		return cPlayer.GetSettings(false);
	}

	@Test
	void gameOptionsShowSaveCancelAndDefault()
	{
		// An unknown co-driver version must show as the English male voice. Traction control off
		// shows that the screen reads the stored values, not the defaults.
		m_cPlayer.GetSettings(false).sCoDriverVersionID = "Unknown";
		m_cPlayer.GetSettings(false).bTractionControl = false;
		TestGame.Do("click ID_GAME");
		assertEquals("&CoDriverEnglishMale&", Value("ID_PILOT_VERSION"));
		assertEquals("&Off&", Value("ID_TRACTION_CONTROL"));
		assertEquals("5", Value("ID_CODRIVER_DISTANCE"));

		// A change followed by Cancel is dropped, so ghost opponents are still on when the screen
		// opens again.
		TestGame.Do("click ID_GHOST_OPPONENTS/ID_BTN_LEFT", "click ID_CANCEL", "click ID_GAME");
		assertEquals("&On&", Value("ID_GHOST_OPPONENTS"));
		TestGame.Do("click ID_GHOST_OPPONENTS/ID_BTN_LEFT", "click ID_PILOT_VERSION/ID_BTN_RIGHT",
			"click ID_CODRIVER_DISTANCE/ID_BTN_LEFT", "click ID_PILOT_SIGNS/ID_BTN_LEFT", "click ID_OK");
		assertTrue(RallyGame.s_cMenuModule.GetUI(RallyMainMenuModule._UI_OPTIONS).IsVisible());
		Settings cLoaded = Loaded();
		assertFalse(cLoaded.bGhostOpponents);
		assertFalse(cLoaded.bTractionControl);
		assertFalse(cLoaded.bCoDriverSigns);
		// One left click on the co-driver distance takes it from the 5 shown above to 4.
		assertEquals(4, cLoaded.nCoDriverDistance);
		assertEquals("EnglishFemale", cLoaded.sCoDriverVersionID);

		// Default changes only what the screen shows; Esc then leaves without saving, so the live
		// player still has traction control off.
		TestGame.Do("click ID_GAME", "click ID_DEFAULT");
		assertEquals("&On&", Value("ID_TRACTION_CONTROL"));
		assertEquals("&CoDriverEnglishMale&", Value("ID_PILOT_VERSION"));
		TestGame.Do("esc");
		assertFalse(m_cPlayer.GetSettings(false).bTractionControl);
	}

	static InputSetting Binding(int nAction)
	{
		// The live single-player binding for an action index, which changes only when the Controls
		// screen's OK applies its edits.
		return RallyGame.ms_CurrentPlayer.GetSettings(false).GetInputSettingsSingle().m_aSettings[nAction];
	}

	@Test
	void controlOptionsBindKeysAndSaveOnOk() throws Exception
	{
		TestGame.Do("click ID_CONTROLS");
		assertEquals("&MenuControlsKeyGearUp&", TestGame.Text("ID_EDIT_BTN_4"));
		assertEquals("&Key_30&", TestGame.Text("ID_EDIT_BTN_4/ID_EDIT"));
		// With no joystick property there are no controllers, so the wheel defaults are disabled
		// and there are no axis panels.
		assertTrue(TestGame.Elem("ID_DEFAULT_WHEEL").m_bDisabled);
		assertNull(TestGame.Elem("ID_AXIS_0"));

		// a key bound to gear up leaves accelerate with none
		TestGame.Do("click ID_EDIT_BTN_4", "key 200");
		assertEquals("&Key_200&", TestGame.Text("ID_EDIT_BTN_4/ID_EDIT"));
		assertEquals("&Key_0&", TestGame.Text("ID_EDIT_BTN_0/ID_EDIT"));
		TestGame.Do("click ID_CANCEL");
		// After Cancel, gear up still has keyboard key 30 and no Controls.txt is written.
		assertEquals(new InputSettingDigital(InputAction._INPUT_DEVICE_KEYBOARD, 30), Binding(InputSettings._GEAR_UP));
		assertFalse(new File("Controls.txt").exists());

		TestGame.Do("click ID_CONTROLS", "click ID_EDIT_BTN_4", "key 200", "click ID_DEFAULT");
		// Default gives accelerate back key 200, which the gear-up rebinding above had taken away.
		assertEquals("&Key_200&", TestGame.Text("ID_EDIT_BTN_0/ID_EDIT"));
		TestGame.Do("click ID_EDIT_BTN_11", "key 48", "click ID_TAB_ADVANCED", "click ID_STEERING_LINEARITY/ID_BTN_RIGHT",
			"click ID_FORCE_FEEDBACK_STRENGTH/ID_BTN_LEFT", "click ID_OK");
		// OK writes the bindings to Controls.txt as text lines, and one of them holds the horn's
		// new key 48.
		assertTrue(Files.readString(new File("Controls.txt").toPath()).contains("InputSettingDigital(\"Horn\", \"&Key_48&\", 11, 0, 48)"));
		// One left click on force-feedback strength sets the game's force scale to 0.4, and the
		// loaded strength reads 4. One right click on steering linearity loads back as a
		// nonlinearity of 0.3.
		assertEquals(0.4f, RallyGame.GetInstance().m_fFFBForceScale, 1e-6f);
		InputSettings cLoaded = Loaded().GetInputSettingsSingle();
		assertEquals(new InputSettingDigital(InputAction._INPUT_DEVICE_KEYBOARD, 48), cLoaded.m_aSettings[InputSettings._HORN]);
		assertEquals(0.3f, cLoaded.fSteeringNonlinearity, 1e-6f);
		assertEquals(4, cLoaded.GetForceFeedbackStrength());
	}

	@Test
	void aKnownWheelGetsItsBindingsAndAxisPanels()
	{
		// Two controllers are listed, and GetKnownJoystick picks index 1, the wheel.
		System.setProperty("joysticks", "Gamepad=0,MOMO Racing Wheel=1");
		assertEquals(1, InputSettings.GetKnownJoystick());
		// Custom-controller settings built while the wheel is present take its bindings: brake on
		// an analog setting, camera on a POV direction, and the horn left unbound.
		InputSettings cWheel = new InputSettings(InputSettings._CUSTOM_CONTROLLER);
		assertEquals(new InputSettingAnalog(1, 5, 0, 1, 1), cWheel.m_aSettings[InputSettings._BRAKE]);
		assertEquals(2, ((InputSettingDigitalPOV) cWheel.m_aSettings[InputSettings._CAMERA]).m_iDirection);
		assertNull(cWheel.m_aSettings[InputSettings._HORN]);

		TestGame.Do("click ID_CONTROLS");
		// the devices: the keyboard and each controller
		assertEquals(3, ((UIComboBox) TestGame.Elem("ID_DEVICES")).GetItemCount());
		assertEquals("&DeviceController& 1", ((UIComboBox) TestGame.Elem("ID_DEVICES")).GetItem(2).m_sText);
		// The wheel defaults put the horn field on key 35, and the keys tab still has no axis
		// panels.
		TestGame.Do("click ID_DEFAULT_WHEEL");
		assertEquals("&Key_35&", TestGame.Text("ID_EDIT_BTN_11/ID_EDIT"));
		assertNull(TestGame.Elem("ID_AXIS_0"));
		// The advanced tab hides the device list and shows axis panels ID_AXIS_0 to ID_AXIS_2
		// only.
		TestGame.Do("click ID_TAB_ADVANCED");
		assertNull(TestGame.Elem("ID_DEVICES"));
		assertNotNull(TestGame.Elem("ID_AXIS_0"));
		assertNotNull(TestGame.Elem("ID_AXIS_2"));
		assertNull(TestGame.Elem("ID_AXIS_3"));
		// the steering panel's dead zone goes to both steering actions on that axis
		TestGame.Do("click ID_AXIS_2/ID_DEAD_ZONE/ID_BTN_RIGHT", "click ID_OK");
		assertEquals(0.2f, ((InputSettingAnalog) Binding(InputSettings._TURN_LEFT)).m_fDeadZone, 1e-6f);
		assertEquals(0.2f, ((InputSettingAnalog) Binding(InputSettings._TURN_RIGHT)).m_fDeadZone, 1e-6f);
	}

	@Test
	void aKeyFieldWaitsOnItsScreenAloneAndEscStopsIt()
	{
		// a second field clicked stops the first; Esc stops the second and binds nothing
		TestGame.Do("click ID_CONTROLS", "click ID_EDIT_BTN_0", "click ID_EDIT_BTN_1");
		assertFalse(TestGame.Elem("ID_EDIT_BTN_0/ID_EDIT").m_bChecked);
		TestGame.Do("esc");
		assertFalse(TestGame.Elem("ID_EDIT_BTN_1/ID_EDIT").m_bChecked);
		// After Esc, the second field keeps its old key 208.
		assertEquals("&Key_208&", TestGame.Text("ID_EDIT_BTN_1/ID_EDIT"));

		// a field left waiting takes no key once its screen is gone
		TestGame.Do("click ID_EDIT_BTN_0", "click ID_OK", "key 48");
		// Accelerate keeps key 200 because the key came after OK closed the screen.
		assertEquals(new InputSettingDigital(InputAction._INPUT_DEVICE_KEYBOARD, 200), Binding(InputSettings._ACCEL));
		TestGame.Do("click ID_CONTROLS");
		assertFalse(TestGame.Elem("ID_EDIT_BTN_0/ID_EDIT").m_bChecked);
	}

	@Test
	void aKeyFieldStopsWaitingWhenItsTabsPageHides()
	{
		// A key pressed while the advanced tab is showing is not taken, so field 5 keeps key 44.
		TestGame.Do("click ID_CONTROLS", "click ID_EDIT_BTN_5", "click ID_TABS/ID_TAB_ADVANCED", "key 48", "click ID_TABS/ID_TAB_KEYS");
		assertEquals("&Key_44&", TestGame.Text("ID_EDIT_BTN_5/ID_EDIT"));
	}

	@Test
	void aKeyFieldOnAHiddenTabCannotBeClickedByPath()
	{
		TestGame.Do("click ID_CONTROLS", "click ID_TABS/ID_TAB_ADVANCED");
		// ConsoleHost.Command returns this error text instead of clicking, so the later key 50
		// binds nothing and field 0 keeps key 200.
		assertEquals("no visible element ID_EDIT_BTN_0/ID_EDIT", ConsoleHost.Command("click ID_EDIT_BTN_0/ID_EDIT"));
		TestGame.Do("key 50", "click ID_TABS/ID_TAB_KEYS");
		assertEquals("&Key_200&", TestGame.Text("ID_EDIT_BTN_0/ID_EDIT"));
	}

	@Test
	void inputSettingsRules()
	{
		InputSettings cSrc = new InputSettings(InputSettings._KEYBOARD_2);
		// Entry 0 is a POV setting and entry 1 is an analog default, so the copy constructor is
		// checked with both kinds.
		cSrc.m_aSettings[0] = new InputSettingDigitalPOV(1, 0, 4);
		cSrc.m_aSettings[1] = InputSettings.GetDefaultSetting(InputSettings._BRAKE, true);
		InputSettings cCopy = new InputSettings(cSrc);
		// a POV setting is a digital one too: the last match makes the copy a POV setting
		assertEquals(InputSettingDigitalPOV.class, cCopy.m_aSettings[0].getClass());
		// The copy holds new setting objects that are equal to the source's objects, not the same
		// objects.
		assertNotSame(cSrc.m_aSettings[1], cCopy.m_aSettings[1]);
		assertEquals(cSrc.m_aSettings[1], cCopy.m_aSettings[1]);

		// The flag picks the controller default (true) or the keyboard default (false); action 12
		// has no keyboard default and gets null.
		assertEquals(new InputSettingAnalog(1, EAnalog._AXIS_0, EAnalog._MINUS, EAnalog._ZERO, 2),
			InputSettings.GetDefaultSetting(InputSettings._TURN_LEFT, true));
		assertEquals(new InputSettingDigital(1, 3849), InputSettings.GetDefaultSetting(InputSettings._GEAR_UP, true));
		assertEquals(new InputSettingDigital(0, 203), InputSettings.GetDefaultSetting(InputSettings._TURN_LEFT, false));
		assertNull(InputSettings.GetDefaultSetting(12, false));

		FileChunk cFC = GameObject.NewFile("data/input.dat");
		cCopy.bForceFeedback = false;
		cCopy.SaveChunk(cFC);
		cFC.delete();
		// The loaded settings start from another layout, so every action that matches must have
		// come from the file.
		InputSettings cLoaded = new InputSettings(InputSettings._KEYBOARD_1);
		cLoaded.LoadChunk(GameObject.OpenFile("data/input.dat"));
		assertFalse(cLoaded.bForceFeedback);
		for (int i = 0; i < InputSettings._GAME_ACTIONS; i++)
			assertEquals(cCopy.m_aSettings[i], cLoaded.m_aSettings[i]);

		TestGame.Do("click ID_CONTROLS");
		MenuOptionsControls cMenu = (MenuOptionsControls) RallyGame.s_cMenuModule.GetUI(RallyMainMenuModule._UI_OPTIONS_CONTROLS);
		InputSetting cUp = cMenu.m_tKeys[0].m_cInput;
		// FindKey looks for another entry with an equal binding: entry 0's own input gives -1, and
		// a new keyboard key 200 gives entry 0.
		assertEquals(-1, cMenu.FindKey(cMenu.m_tKeys, cUp));
		assertEquals(0, cMenu.FindKey(cMenu.m_tKeys, new InputSettingDigital(0, 200)));
	}

	@Test
	void unboundActionsSaveAsNoKey()
	{
		// with no controller, the controller's settings leave every action unbound
		FileChunk cFC = GameObject.NewFile("data/input.dat");
		new InputSettings(InputSettings._CUSTOM_CONTROLLER).SaveChunk(cFC);
		cFC.delete();
		InputSettings cLoaded = new InputSettings(InputSettings._KEYBOARD_1);
		cLoaded.LoadChunk(GameObject.OpenFile("data/input.dat"));
		// An unbound action loads back as keyboard key 0, not as null.
		assertEquals(new InputSettingDigital(InputAction._INPUT_DEVICE_KEYBOARD, 0), cLoaded.m_aSettings[InputSettings._ACCEL]);
	}

	@Test
	void theSecondKeyboardLayoutBindsEachKeyOnce()
	{
		InputSettings cKeys = new InputSettings(InputSettings._KEYBOARD_2);
		// Each pair of actions is compared once (j < i), and a failure names action i.
		for (int i = 0; i < InputSettings._GAME_ACTIONS; i++)
			for (int j = 0; j < i; j++)
				assertNotEquals(cKeys.m_aSettings[j], cKeys.m_aSettings[i], InputSettings.GetSettingName(i));
	}
}
