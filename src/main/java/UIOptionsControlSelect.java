import java.util.ArrayList;

/**
 * A labelled choice among options, each a text with its data. The left and right buttons move
 * the selection and tell the menu that the option changed (command 8).
 */
public class UIOptionsControlSelect extends UIControlObject
{
	/** One of the choices. */
	static class Option
	{
		final String m_sText;
		final Object m_cData;

		Option(String sText, Object cData)
		{
			m_sText = sText;
			m_cData = cData;
		}

		/** An on/off option's data: 1 is on. */
		boolean boolValue() { return Integer.valueOf(1).equals(m_cData); }
	}

	final ArrayList m_aOptions = new ArrayList();
	int m_nSelection = -1;
	UIButton m_cLeft = new UIButton();
	UIStatic m_cValue = new UIStatic();
	UIButton m_cRight = new UIButton();

	/** The menu's select with the label. */
	static UIOptionsControlSelect InitOption(RallyUserInterface cMenu, String sId, String sLabel)
	{
		UIOptionsControlSelect cSelect = (UIOptionsControlSelect) cMenu.GetElem(sId);
		cSelect.SetLabel(sLabel);
		return cSelect;
	}

	/** The menu's select with the label and the choices off (0) and on (1). */
	static UIOptionsControlSelect InitOnOffOption(RallyUserInterface cMenu, String sId, String sLabel)
	{
		UIOptionsControlSelect cSelect = InitOption(cMenu, sId, sLabel);
		cSelect.AddOption("&Off&", 0);
		cSelect.AddOption("&On&", 1);
		return cSelect;
	}

	void OnCreate()
	{
		super.OnCreate();
		m_cLeft.m_sId = "ID_BTN_LEFT";
		m_cLeft.SetText("<");
		m_cValue.m_sId = "ID_VALUE";
		m_cRight.m_sId = "ID_BTN_RIGHT";
		m_cRight.SetText(">");
		AddChild(m_cLeft);
		AddChild(m_cValue);
		AddChild(m_cRight);
	}

	void SetLabel(String sLabel) { m_sText = sLabel; }

	void SetDisabled(boolean b)
	{
		super.SetDisabled(b);
		m_cLeft.SetDisabled(b);
		m_cRight.SetDisabled(b);
	}

	void AddOption(String sText, Object cData)
	{
		m_aOptions.add(new Option(sText, cData));
		if (m_nSelection == -1)
			SetSelection(0);
	}

	Option GetSelected()
	{
		return m_nSelection == -1 ? null : (Option) m_aOptions.get(m_nSelection);
	}

	void SetSelection(int n)
	{
		if (n < 0 || n >= m_aOptions.size())
			return;
		m_nSelection = n;
		m_cValue.SetText(((Option) m_aOptions.get(n)).m_sText);
	}

	void SetSelectionByIntegerData(int nData)
	{
		for (int i = 0; i < m_aOptions.size(); i++)
			if (Integer.valueOf(nData).equals(((Option) m_aOptions.get(i)).m_cData))
				SetSelection(i);
	}

	void SetSelectionByDataRef(Object cData)
	{
		for (int i = 0; i < m_aOptions.size(); i++)
			if (((Option) m_aOptions.get(i)).m_cData == cData)
				SetSelection(i);
	}

	void OnUICommand(UIWindow cSender, int nCommand)
	{
		if (nCommand == 0 && (cSender == m_cLeft || cSender == m_cRight))
		{
			int nOld = m_nSelection;
			SetSelection(m_nSelection + (cSender == m_cLeft ? -1 : 1));
			if (m_nSelection != nOld)
				SendCommand(8);
		}
		else
			super.OnUICommand(cSender, nCommand);
	}
}
