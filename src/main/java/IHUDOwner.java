/** The driver whose car the HUD shows. */
public interface IHUDOwner
{
	CarInRace GetCar();
}
