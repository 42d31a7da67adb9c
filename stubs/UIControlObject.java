// Stands in for the game engine's class UIControlObject: an element that takes the focus.
public class UIControlObject extends UIWindow
{
}
