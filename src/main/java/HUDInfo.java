/** Adds the driver's name and car to the HUD. */
public abstract class HUDInfo extends HUDTextMessages
{
	public void Init(TrackModule cTrack, boolean bSpectator)
	{
		super.Init(cTrack, bSpectator);
		if (m_cCarInRace != null)
			((UIStatic) GetElem("ID_DRIVER_INFO")).SetText(m_cCarInRace.GetDriver().m_cInfo.m_sName + ", " + m_cCarInRace.m_CarInfo.GetName());
	}
}
