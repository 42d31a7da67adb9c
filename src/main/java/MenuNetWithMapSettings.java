/**
 * The base of the network menus that set up races: a race's settings, which the player edits on
 * the menu (the laps of a closed track, a click on the laps button counts them up, round to one),
 * and the loading progress while the server starts.
 */
public class MenuNetWithMapSettings extends RallyUserInterface
{
	static final int _MAX_LAPS = 10;
	static final int ID_LAPS = 310;

	UIButton m_cLapsButton = null;
	int m_nLaps = 1;
	/** Where the race buttons' texts sit (ESpriteText flags); the engine draws them so. */
	int m_nTextPosFlags = 0;

	void OnInit()
	{
		super.OnInit();
		m_cLapsButton = (UIButton) GetElem("ID_LAPS");
	}

	int TranslateIdToInt(String sId)
	{
		if (sId.equals("ID_BUTTON"))
			return 202;
		if (sId.equals("ID_LAPS"))
			return ID_LAPS;
		return -1;
	}

	void OnUICommand(UIWindow cSender, int nCommand)
	{
		super.OnUICommand(cSender, nCommand);
		if (nCommand == 0 && cSender == m_cLapsButton)
			SetLaps(m_nLaps % _MAX_LAPS + 1);
	}

	void SetLaps(int nLaps)
	{
		m_nLaps = nLaps;
		m_cLapsButton.SetText(Text.Get("&MenuNetLaps&") + " " + nLaps);
	}

	void EnableLapsButton(boolean bEnable) { m_cLapsButton.SetDisabled(!bEnable); }

	/** The race's settings are shown, to be edited, or hidden. */
	void EnableEditRaceParams(boolean bEnable) { GetElem("ID_MAP_SETTINGS").SetVisible(bEnable); }

	void UpdateRaceInfoFromMenu(RaceInfo cRace)
	{
		if (cRace.m_bClosedTrack)
			cRace.m_nLapsCount = m_nLaps;
	}

	void UpdateMenuFromRaceInfo(RaceInfo cRace) { SetLaps(cRace.m_nLapsCount); }

	void SetTextPosFlags(int nFlags) { m_nTextPosFlags = nFlags; }

	void OnLoadingProgress(float fProgress)
	{
		m_cLoadingText.SetText(Math.round(fProgress * 100) + "%");
		ShowLoadingText();
	}

	void HideLoadingProgress() { HideLoadingText(); }
}
