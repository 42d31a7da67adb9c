/** The menus' module with the objects the menus share. */
public class RallyObjectsMenuModule extends Module
{
}
