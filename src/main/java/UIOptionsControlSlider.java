/** A labelled value from 0 to 10 that the left and right buttons move a step. */
public class UIOptionsControlSlider extends UIOptionsControlSelect
{
	static final int _MAX = 10;

	void OnCreate()
	{
		super.OnCreate();
		for (int i = 0; i <= _MAX; i++)
			AddOption(String.valueOf(i), i);
	}

	int GetValue() { return (Integer) GetSelected().m_cData; }

	void SetValue(int nValue) { SetSelectionByIntegerData(Math.max(0, Math.min(_MAX, nValue))); }
}
