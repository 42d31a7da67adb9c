/**
 * The player in a race: the HUD's owner, driving through the keys of the player's input settings.
 * The driver is hurt in four zones: head, torso, legs and arms.
 */
public class HumanRaceDriver extends RaceDriver implements IHUDOwner
{
	HumanCarController m_cController;
	HUD m_cHUD = null;
	float[] m_afDamage = new float[4];

	HumanRaceDriver(Race cRace, DriverInfo cInfo)
	{
		super(cRace, cInfo);
	}

	/** The damage of the car's zones and of the driver, on the HUD. */
	void UpdateDamageHUD()
	{
		if (m_cHUD == null)
			return;
		for (int i = 0; i < CarInRace._ZONES.length; i++)
			m_cHUD.SetCarDamage(i, m_Car.GetZoneDamage(i));
		for (int i = 0; i < m_afDamage.length; i++)
			m_cHUD.SetDriverDamage(i, m_afDamage[i]);
	}
}
