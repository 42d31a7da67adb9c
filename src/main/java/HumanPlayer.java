/** The player at this machine. */
public class HumanPlayer extends Player
{
	HumanPlayer(String sName)
	{
		super(sName);
	}
}
