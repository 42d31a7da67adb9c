// Stands in for the game engine's class UIMenuButton: a button of a menu.
public class UIMenuButton extends UIButton
{
}
