/**
 * The panel of a controller's axis: its saturation and dead zone, in tenths. The panel changes
 * the input it shows; with none it is hidden.
 */
public class UIOptionsControlAnalog extends UIControlObject
{
	InputSettingAnalog m_cInputSetting = null;
	UIOptionsControlSlider m_cSaturation = new UIOptionsControlSlider();
	UIOptionsControlSlider m_cDeadZone = new UIOptionsControlSlider();

	void OnCreate()
	{
		super.OnCreate();
		m_cSaturation.m_sId = "ID_SATURATION";
		m_cDeadZone.m_sId = "ID_DEAD_ZONE";
		AddChild(m_cSaturation);
		AddChild(m_cDeadZone);
		m_cSaturation.OnCreate();
		m_cDeadZone.OnCreate();
		m_cSaturation.SetLabel("&MenuControlsSaturation&");
		m_cDeadZone.SetLabel("&MenuControlsDeadZone&");
	}

	void SetInputSetting(InputSettingAnalog cInput) { m_cInputSetting = cInput; }

	/** Shows the input's axis and values, or hides the panel when it has none. */
	void UpdateElements(boolean bValues)
	{
		SetVisible(m_cInputSetting != null);
		if (m_cInputSetting == null)
			return;
		m_sText = "&MenuControlsAxis& " + m_cInputSetting.m_iAxis;
		if (bValues)
		{
			m_cSaturation.SetValue(Math.round(m_cInputSetting.m_fSaturation * 10));
			m_cDeadZone.SetValue(Math.round(m_cInputSetting.m_fDeadZone * 10));
		}
	}

	/** A full saturation and no dead zone. */
	void SetDefault()
	{
		if (m_cInputSetting == null)
			return;
		m_cInputSetting.m_fSaturation = 1.0f;
		m_cInputSetting.m_fDeadZone = 0.0f;
		UpdateElements(true);
	}

	void OnUICommand(UIWindow cSender, int nCommand)
	{
		if (nCommand == 8 && m_cInputSetting != null)
		{
			m_cInputSetting.m_fSaturation = m_cSaturation.GetValue() / 10.0f;
			m_cInputSetting.m_fDeadZone = m_cDeadZone.GetValue() / 10.0f;
		}
		else
			super.OnUICommand(cSender, nCommand);
	}
}
