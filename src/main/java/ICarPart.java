/** A part that can be bought, mounted in a car, damaged and repaired. */
public interface ICarPart
{
	String GetID();
	String GetName();
	String GetRepairGroup();
	String GetInstallSlot();
	String GetVisScriptPath();
	UITexture GetIcon();
	boolean IsAvailable();
	int GetBuyPrice();
	int GetRepairPrice();
	float GetDamagePercent();
	int GetIntDamagePercent();
	boolean ShouldBeDisplayedInRepairMenu();
	void Repair();
	int GetUniquePartCode();
	/** Takes the part out of the car in the world it is in. */
	void Uninstall(boolean bUpdateCar);
	void delete();
	Object clone() throws CloneNotSupportedException;
}
