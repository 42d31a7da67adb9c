/** The loading screen (41): how far the loading of a race has come. */
public class RallyUILoading extends RallyUserInterface
{
	RallyUILoading()
	{
		m_sFile = "data\\menu\\scr\\Loading.scr";
	}

	void OnLoadingProgress(float fProgress)
	{
		((UIStatic) GetElem("ID_PROGRESS")).SetText(Math.round(fProgress * 100) + "%");
	}
}
