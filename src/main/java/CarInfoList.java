/**
 * The cars of a network game. The server car list (35) is not in the game, so no list is chosen:
 * the game's cars are the active game logic's.
 */
public class CarInfoList
{
	static java.util.Vector GetCarsVector()
	{
		return new java.util.Vector(RallyGame.GetGameLogic().GetCarsList());
	}
}
