/** The outro of the demo builds: the game ends when it has played. */
public class OutroModule extends Module
{
	void OnActivate()
	{
		GameObject.ExitGame();
	}
}
