/**
 * A part that stands for the car's other parts of its repair group (Body, Electrics): its damage
 * and price are the group's, and repairing it repairs the group.
 */
public abstract class CarPartMultiple extends CarPart
{
	abstract float GetDamagePercent(CarInfo cCarInfo);
	abstract int GetIntDamagePercent(CarInfo cCarInfo);
	abstract int GetRepairPrice(CarInfo cCarInfo);
	abstract void Repair(CarInfo cCarInfo);
}
