/** The loading screen (41): how far the loading of a race has come. */
public class RallyUILoading extends RallyUserInterface
{
	RallyUILoading()
	{
		m_sFile = "data\\menu\\scr\\Loading.scr";
	}

	/** Back from a network game's car choice, the loaded race starts. */
	public void Show()
	{
		super.Show();
		if (RallyGame.GetCurrentTrackModule() != null && !RallyGame.GetCurrentTrackModule().m_bStarted)
			CallOnFrameEnd("StartNetRace");
	}

	void StartNetRace() { RallyGame.StartNetRace(); }

	void OnLoadingProgress(float fProgress)
	{
		((UIStatic) GetElem("ID_PROGRESS")).SetText(Math.round(fProgress * 100) + "%");
	}
}
