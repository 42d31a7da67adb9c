/** Adds the speed to the HUD. */
public abstract class HUDSpeed extends HUDRaceProgress
{
	UIStatic m_cSpeed = null;

	public void Init(TrackModule cTrack, boolean bSpectator)
	{
		super.Init(cTrack, bSpectator);
		m_cSpeed = (UIStatic) GetElem("ID_SPEED");
		// A spectator's HUD hides the speed element, and UpdateSpeed then sets its text without
		// showing it again.
		if (bSpectator)
			m_cSpeed.Hide();
	}

	void UpdateSpeed(int nSpeed)
	{
		m_cSpeed.SetText(String.valueOf(nSpeed));
	}
}
