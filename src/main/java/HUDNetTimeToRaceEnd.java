/**
 * The base of the race HUD: the track, the driver it is for and that driver's car, whether it is
 * a spectator's, and the time left to the end of a network race.
 */
public abstract class HUDNetTimeToRaceEnd extends RallyUserInterface
{
	TrackModule m_cTrack = null;
	IHUDOwner m_cOwner = null;
	CarInRace m_cCarInRace = null;
	boolean m_bSpectator = false;
	boolean m_bKeyRequest = false;
	UIStatic m_cTimeToRaceEnd = null;

	HUDNetTimeToRaceEnd()
	{
		m_sFile = "data\\menu\\scr\\HUD.scr";
	}

	void SetOwner(IHUDOwner cOwner)
	{
		m_cOwner = cOwner;
		m_cCarInRace = cOwner == null ? null : cOwner.GetCar();
	}

	/** The HUD takes the keys while the race runs. */
	void RegisterKeyRequest() { m_bKeyRequest = true; }

	/** The key that opens the chat of a network race: T. */
	static final int _KEY_CHAT = 20;

	void OnKeyPressed(int nKey, char cChar)
	{
		if (nKey == _KEY_CHAT && m_cTrack.GetRace() instanceof RaceNetBaseHud && UserInterface.GetActiveEdit() == null)
			ShowChatEdit();
		else
			super.OnKeyPressed(nKey, cChar);
	}

	abstract void ShowChatEdit();

	public void Init(TrackModule cTrack, boolean bSpectator)
	{
		m_cTrack = cTrack;
		m_bSpectator = bSpectator;
		m_cTimeToRaceEnd = (UIStatic) GetElem("ID_TIME_TO_END");
		m_cTimeToRaceEnd.Hide();
	}

	/** Shows the time left, mm:ss.hh. */
	void UpdateTimeToRaceEnd(Vector vTime)
	{
		m_cTimeToRaceEnd.SetText(RaceTimer.TimeToString(vTime));
		m_cTimeToRaceEnd.Show();
	}

	// the set-ups of the race kinds, which the HUD's layers add to
	void InitHUDTestDrive(String sMapPath, boolean bSpectator) {}
	void InitHUDNormalRace(String sMapPath, boolean bSpectator) {}
	void InitHUDFreestyleRace(boolean bSpectator) {}

	/** After a load the layers show the loaded race again. */
	public void SGUpdate() {}
}
