		/// Implements "Options/Controls"
public class MenuOptionsControls extends RallyUserInterface
{
	// Enumeration

		static final int	ID_ADVANCED = 432;
		/**
		 * These codes, with ID_ADVANCED above, are what OnUICommand turns button ids into.
		 * ID_ADVANCED and ID_SIMPLE get a code, but no switch case acts on them.
		 */
		static final int	ID_SIMPLE = 433;
		static final int	ID_DEFAULT = 434;
		static final int	ID_DEFAULT_WHEEL = 435;
		static final int	ID_TAB_ADVANCED = 436;

	// Members

		// advanced settings
		UIOptionsControlSelect		m_cForceFeedback = null;
		/**
		 * Sliders read back as ints. The strength value goes straight to SetForceFeedbackStrength,
		 * while nonlinearity is stored in tenths, so slider 2 means 0.2f.
		 */
		UIOptionsControlSlider		m_cForceFeedbackStrength = null;
		UIOptionsControlSlider		m_cSteeringNonlinearity = null;

		// analog settings
		UIOptionsControlAnalog[]	m_tAnalogSettings = new UIOptionsControlAnalog[4];
	
	// Constructor
	
		MenuOptionsControls ()
		{
		m_sFile = "data\\menu\\scr\\OptionsControls.scr";
		}
		
	// Methods

		public void OnCreate()
		{
		super.OnCreate();
		}

		/**
		 * Command 3 comes from a key edit box whose binding changed, and command 0 is a click. For
		 * a click, the sender's string id becomes a numeric code that picks the handler.
		 * ID_TAB_ADVANCED refreshes the menu so the advanced tab shows the current axis panels.
		 */
		void OnUICommand(UIWindow cSender, int nCommand)
		{
		super.OnUICommand(cSender, nCommand);

		// 3: key changed
		if (nCommand == 3)
			{
			// The cast assumes that only UIEditSelKey senders raise command 3.
			OnKeyChanged((UIEditSelKey) cSender);
			}
		
		// 0: click
		if (nCommand == 0)
			{
			int nID = -1;

			if (cSender.m_sId.equals("ID_OK")) nID = 121;
			if (cSender.m_sId.equals("ID_CANCEL")) nID = 122;
			if (cSender.m_sId.equals("ID_ADVANCED")) nID = ID_ADVANCED;
			if (cSender.m_sId.equals("ID_SIMPLE")) nID = ID_SIMPLE;
			if (cSender.m_sId.equals("ID_DEFAULT")) nID = ID_DEFAULT;
			if (cSender.m_sId.equals("ID_DEFAULT_WHEEL")) nID = ID_DEFAULT_WHEEL;
			if (cSender.m_sId.equals("ID_TAB_ADVANCED")) nID = ID_TAB_ADVANCED;

			switch (nID)
				{
				case 121: OnOK(); break;
				case 122: OnCancel(); break;
				case ID_DEFAULT: OnDefault(false); break;
				case ID_DEFAULT_WHEEL: OnDefault(true); break;
				case ID_TAB_ADVANCED: UpdateMenu(); break;
				}
			}
		}

		/**
		 * m_cNewInputSettings is the object every control edits. It replaces the player's settings
		 * only in OnOK, so Cancel leaves the settings held in m_cCurrInputSettings in force.
		 */
		InputSettings m_cNewInputSettings = null;
		InputSettings m_cCurrInputSettings = null;

		public void OnInit()
		{
		super.OnInit();

			// Advanced settings
			{
			m_cForceFeedback = UIOptionsControlSelect.InitOnOffOption(this, "ID_FORCE_FEEDBACK", "&MenuControlsForceFeedback&");
			m_cForceFeedbackStrength = (UIOptionsControlSlider)GetElem("ID_FORCE_FEEDBACK_STRENGTH");
			m_cForceFeedbackStrength.SetLabel("&MenuControlsForceFeedbackStrength&");

			m_cSteeringNonlinearity = (UIOptionsControlSlider)GetElem("ID_STEERING_LINEARITY");
			m_cSteeringNonlinearity.SetLabel("&MenuControlsSteeringNonlinearity&");
			}

			// Analog settings
			{
			for (int i = 0; i < m_tAnalogSettings.length; i++)
				{
				// Panels are looked up as ID_AXIS_0 to ID_AXIS_3, one per array slot.
				m_tAnalogSettings[i] = (UIOptionsControlAnalog)GetElem("ID_AXIS_" + i);
				}
			}	
		}

		/**
		 * One edit box per game action, indexed like m_aSettings and filled by InitKeyControls.
		 */
		UIEditSelKey[] m_tKeys = new UIEditSelKey[InputSettings._GAME_ACTIONS];

		/**
		 * Binds edit box i to action i. It labels the box, hands it the action's setting, marks it
		 * digital-only when the action cannot take an axis, and sets this menu as its parent.
		 * m_cNewInputSettings must already be set, which Show does first.
		 */
		void InitKeyControls(int nSet)
		{
		for (int i = 0; i < m_cNewInputSettings.m_aSettings.length; i++)
			{
			UIOptionsControlEditSelKey cOption = (UIOptionsControlEditSelKey)GetElem("ID_EDIT_BTN_" + i);
			cOption.SetLabel(InputSettings.m_aActionsNames[i]);

			m_tKeys[i] = cOption.m_cEdit;

			if (m_tKeys[i] != null)
				{
				InputSetting cSetting = m_cNewInputSettings.m_aSettings[i];
			
				m_tKeys[i].SetInput(i, cSetting);
				m_tKeys[i].m_bDigitalOnly = !InputSettings.m_aActionsCanBeAnalog[i];
				m_tKeys[i].m_cParent = this;
				}
			else
				{
				GameObject.CrashLogWarning("Unable to find ID_EDIT_"+i+" element in " + m_sFile);
				}
			}
		}

		/**
		 * Matches by object identity, not equals, and swaps only the first slot holding cOld. This
		 * keeps the settings array and the edit box pointing at the same InputSetting object.
		 */
		void ReplaceInput(InputSetting cOld, InputSetting cNew)
		{
		for (int i = 0; i < m_cNewInputSettings.m_aSettings.length; i++)
			{
			if (m_cNewInputSettings.m_aSettings[i] == cOld)
				{
				m_cNewInputSettings.m_aSettings[i] = cNew;
				break;
				}
			}
		}

		public void Show()
		{
		// The controls edit a new InputSettings built from the current one. The player's settings
		// are replaced only in OnOK.
		m_cCurrInputSettings = RallyGame.ms_CurrentPlayer.GetSettings(false).GetInputSettingsSingle();
		m_cNewInputSettings = new InputSettings(m_cCurrInputSettings);

		super.Show();

		RallyGame.ms_CurrentPlayer.GetSettings(false).EnableFFBForControlsMenu();
		
		// Key boxes must be filled before UpdateMenu, because UpdateMenu reads their inputs to
		// find analog axes.
		if (m_bInited)
			{
			InitKeyControls(0);
			UpdateMenu();
			}
		}

		public void Hide()
		{
		super.Hide();

		// Pairs with EnableFFBForControlsMenu in Show.
		RallyGame.ms_CurrentPlayer.GetSettings(false).DisableFFB();
		}

		/**
		 * The first item is device 0's name, followed by one item per joystick with its index
		 * appended. With two joysticks, the list has three items.
		 */
		public void FillCombo(UIComboBox cComboBox)
		{
		cComboBox.AddItem(KbSettings.GetDeviceName(0), null);

		for (int i = 0; i < GameObject.GetJoysticksCount(); i++)
			cComboBox.AddItem(KbSettings.GetDeviceName(1) + " " + i, null);
		}

		void OnOK()
		{
			// Update analog sesitivity
			{
			// Each axis panel's saturation and dead zone are copied into every key bound to the
			// same device and axis, since several actions can share one physical axis.
			for (int i = 0; i < m_tAnalogSettings.length; i++)
				{
				if (m_tAnalogSettings[i] != null)
					{
					if (m_tAnalogSettings[i].m_cInputSetting != null)
						{
						for (int j = 0; j < m_tKeys.length; j++)
							{
							if (m_tKeys[j].m_cInput instanceof InputSettingAnalog)
								if (((InputSettingAnalog)m_tKeys[j].m_cInput).m_iDevice == m_tAnalogSettings[i].m_cInputSetting.m_iDevice && 
									((InputSettingAnalog)m_tKeys[j].m_cInput).m_iAxis == m_tAnalogSettings[i].m_cInputSetting.m_iAxis)
									{
									((InputSettingAnalog)m_tKeys[j].m_cInput).m_fSaturation = m_tAnalogSettings[i].m_cInputSetting.m_fSaturation;
									((InputSettingAnalog)m_tKeys[j].m_cInput).m_fDeadZone = m_tAnalogSettings[i].m_cInputSetting.m_fDeadZone;
									}
							}
						}
					}
				}
			}

			// Force Feedback
			m_cNewInputSettings.SetForceFeedbackStrength(m_cForceFeedbackStrength.GetValue());
			// The selected option's data is an Integer, and 1 means on.
			m_cNewInputSettings.bForceFeedback = ((Integer)m_cForceFeedback.GetSelected().m_cData).intValue() == 1;
			m_cNewInputSettings.fSteeringNonlinearity = m_cSteeringNonlinearity.GetValue() / 10.0f;
		
		// The new settings are stored in the player's settings and saved to the profile. Then a
		// running track module is told to update controller settings, and the options screen is
		// shown.
		m_cNewInputSettings.SaveInfo();
		RallyGame.ms_CurrentPlayer.GetSettings(false).SetInputSettingsSingle(m_cNewInputSettings);

		RallyGame.SavePlayerProfile();

		if (RallyGame.GetCurrentTrackModule() != null)
			RallyGame.GetCurrentTrackModule().UpdateControllerSettings();

		((RallyMainMenuModule)GetModule()).ShowUI(RallyMainMenuModule._UI_OPTIONS);
		}

		void OnCancel()
		{
		((RallyMainMenuModule)GetModule()).ShowUI(RallyMainMenuModule._UI_OPTIONS);
		}

		void UpdateMenu()
		{
		// Update analog controlls
			{
			// Collects distinct analog axes, keyed by device and axis, in the order the actions
			// first use them. Two actions bound to the same device and axis yield one entry.
			java.util.Vector	vAnalogInputs = new java.util.Vector();

			// Collect all analog controlls
				{
				for (int i = 0; i < m_tKeys.length; i++)
					{
					if (m_tKeys[i].m_cInput instanceof InputSettingAnalog)
						{
						boolean bExists = false;
						InputSettingAnalog cInput = (InputSettingAnalog)m_tKeys[i].m_cInput;

						for (int j = 0; j < vAnalogInputs.size(); j++)
							{
							if (((InputSettingAnalog)vAnalogInputs.elementAt(j)).m_iDevice == cInput.m_iDevice &&
								((InputSettingAnalog)vAnalogInputs.elementAt(j)).m_iAxis == cInput.m_iAxis)
								bExists = true;
							}

						if (!bExists)
							vAnalogInputs.addElement(m_tKeys[i].m_cInput);
						}
					}
				}
		
			// Update UI elements
				{
				// Only the first four distinct axes get a panel. Spare panels get a null input
				// before being updated.
				for (int i = 0; i < m_tAnalogSettings.length; i++)
					{
					if (i < vAnalogInputs.size())
						{
						InputSettingAnalog cInput = (InputSettingAnalog)vAnalogInputs.elementAt(i);

						m_tAnalogSettings[i].SetInputSetting(cInput);
						}
					else
						{
						m_tAnalogSettings[i].SetInputSetting(null);
						}
					m_tAnalogSettings[i].UpdateElements(true);
					}
				}
			}

		// Update FF options
		if (IsForceFeedbackPresent())
			{
			// IsForceFeedbackPresent always returns true, so this branch runs: the controls are
			// enabled and show the stored values. The else branch would lock them off at the
			// default strength.
			m_cForceFeedback.SetDisabled(false);
			m_cForceFeedbackStrength.SetDisabled(false);

			m_cForceFeedback.SetSelectionByIntegerData(m_cNewInputSettings.bForceFeedback ? 1 : 0);
			m_cForceFeedbackStrength.SetValue(m_cNewInputSettings.GetForceFeedbackStrength());
			}
		else
			{
			m_cForceFeedback.SetSelectionByIntegerData(0);
			m_cForceFeedback.SetDisabled(true);
			m_cForceFeedbackStrength.SetValue(InputSettings._DEFAULT_FORCE_FEEDBACK_STRENGTH);
			m_cForceFeedbackStrength.SetDisabled(true);
			}

		// The stored float becomes slider tenths, truncated by the cast, so 0.25 gives 2.
		m_cSteeringNonlinearity.SetValue((int)(m_cNewInputSettings.fSteeringNonlinearity * 10));

		// With no recognised joystick, the wheel defaults button is disabled.
		if (InputSettings.GetKnownJoystick() == -1)
			{
			UIButton cBtn = (UIButton)GetElem("ID_DEFAULT_WHEEL");
			cBtn.SetDisabled(true);
			}
		}

		/**
		 * The plain defaults button on the advanced tab resets only the axis panels, force
		 * feedback and nonlinearity (2, that is 0.2). The wheel button replaces key bindings with
		 * the custom controller's set and resets those same advanced values. Otherwise, every key
		 * gets its default digital setting.
		 */
		void OnDefault(boolean bAnalog)
		{
		if (!bAnalog && ((UITabMenu)GetElem("ID_TABS")).GetCheckedID().equals("ID_TAB_ADVANCED"))
			{
			for (int i = 0; i < m_tAnalogSettings.length; i++)
				{
				m_tAnalogSettings[i].SetDefault();
				}

			m_cForceFeedback.SetSelectionByIntegerData(IsForceFeedbackPresent() ? 1 : 0);
			m_cForceFeedbackStrength.SetValue(InputSettings._DEFAULT_FORCE_FEEDBACK_STRENGTH);
			m_cSteeringNonlinearity.SetValue(2);
			}
		else
			{
			if (bAnalog)
				{
				// Actions the controller set leaves null keep their current binding.
				InputSettings cAnalog = new InputSettings(InputSettings._CUSTOM_CONTROLLER);

				// Set default analog settings
					{
					for (int i = 0; i < m_cNewInputSettings.m_aSettings.length; i++)
						{
						if (m_tKeys[i] != null)
							{
							InputSetting cSetting = cAnalog.m_aSettings[i];

							if (cSetting != null)
								{
								// ReplaceInput must run before SetInput, because it finds the old
								// binding through the edit box's current input.
								ReplaceInput(m_tKeys[i].GetInput(), cSetting);
								m_tKeys[i].SetInput(i, cSetting);
								}
							}
						}
					}

				// Set default axis settings
					{
					for (int i = 0; i < m_tAnalogSettings.length; i++)
						{
						m_tAnalogSettings[i].SetDefault();
						}
					}

				// Advanced default settings
					{
					m_cForceFeedback.SetSelectionByIntegerData(IsForceFeedbackPresent() ? 1 : 0);
					m_cForceFeedbackStrength.SetValue(InputSettings._DEFAULT_FORCE_FEEDBACK_STRENGTH);
					m_cSteeringNonlinearity.SetValue(2);
					}

				// Rebuilds the axis panels, since the new bindings may use other axes.
				UpdateMenu();
				}
			else
				{
				for (int i = 0; i < m_cNewInputSettings.m_aSettings.length; i++)
					{
					if (m_tKeys[i] != null)
						{
						InputSetting cSetting = InputSettings.GetDefaultSetting(i, bAnalog);

						ReplaceInput(m_tKeys[i].GetInput(), cSetting);
						m_tKeys[i].SetInput(i, cSetting);
						}
					}
				}
			}
		}

		boolean IsForceFeedbackPresent()
		{
		return true;
		}

		void OnKeyEscape()
		{
		OnCancel();
		}

		void OnKeyChanged(UIEditSelKey cKey)
		{
		// A newly set binding that equals another box's binding clears the first such box found.
		int nFound = FindKey(m_tKeys, cKey.m_cInput);
					
		if (nFound != -1 && m_tKeys[nFound] != cKey)
			{
			// Found key
			m_tKeys[nFound].ClearInput();
			}
		}

		/**
		 * Returns the index of a box whose input equals cInputSetting but is a different object,
		 * which skips the box that owns it. Returns -1 for a null input or no match.
		 */
		int FindKey(UIEditSelKey[] tKeys, InputSetting cInputSetting)
		{
		if (cInputSetting == null)
			return -1;
						
		for (int i = 0; i < tKeys.length; i++)
			{
			if (tKeys[i] != null)
				{
				if (cInputSetting.equals(tKeys[i].m_cInput) && cInputSetting != tKeys[i].m_cInput)
					return i;
				}
			}

		return -1;
		}

		// Overrides
		KbSettings GetKb0()
		{
		return null;
		}

		KbSettings GetKb1()
		{
		return null;
		}
}
