/** The car the player chose for network games; the next game starts in it when the game has it. */
public class NetCurrentCar
{
	static CarInfo s_cCar = null;

	static CarInfo Get() { return s_cCar; }
	static void Set(CarInfo cCar) { s_cCar = cCar; }
}
