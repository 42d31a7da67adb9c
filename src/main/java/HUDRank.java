/** Adds the driver's place in the race to the HUD, "place/drivers". */
public abstract class HUDRank extends HUDRotometer
{
	UIStatic m_cRank = null;

	public void Init(TrackModule cTrack, boolean bSpectator)
	{
		super.Init(cTrack, bSpectator);
		m_cRank = (UIStatic) GetElem("ID_RANK");
		ResetRank();
	}

	void UpdateRank(int nPlace, int nDrivers) { m_cRank.SetText(nPlace + "/" + nDrivers); }
	void ResetRank() { m_cRank.SetText("-/-"); }
}
