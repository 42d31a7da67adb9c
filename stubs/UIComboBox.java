// Stands in for the game engine's class UIComboBox: a drop-down list.
public class UIComboBox extends UIListBox
{
}
