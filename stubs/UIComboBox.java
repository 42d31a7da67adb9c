// Stands in for the game engine's class UIComboBox: a drop-down list. When the view loads, the
// screen that has a FillCombo(UIComboBox) fills it.
public class UIComboBox extends UIListBox
{
	void Load(ParseKeyword cKey)
	{
		super.Load(cKey);
		try
		{
			GetRoot().getClass().getMethod("FillCombo", UIComboBox.class).invoke(GetRoot(), this);
		}
		catch (NoSuchMethodException e) {}
		catch (ReflectiveOperationException e)
		{
			throw new RuntimeException(e);
		}
	}
}
