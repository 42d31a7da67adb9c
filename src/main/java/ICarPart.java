/** A part that can be bought, mounted in a car, damaged and repaired. */
public interface ICarPart
{
	String GetID();
	int GetBuyPrice();
	int GetRepairPrice();
	void Repair();
	int GetUniquePartCode();
	Object clone() throws CloneNotSupportedException;
}
