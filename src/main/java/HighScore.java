/** A best result, kept with the file that holds it. */
public class HighScore
{
	String m_sFileName;
	float m_fResult;

	HighScore(String sFileName, float fResult)
	{
		m_sFileName = sFileName;
		m_fResult = fResult;
	}

	HighScore(FileChunk cFC)
	{
		m_sFileName = cFC.LoadString();
		m_fResult = cFC.LoadFloat();
	}

	void Save(FileChunk cFC)
	{
		cFC.SaveString(m_sFileName);
		cFC.SaveFloat(m_fResult);
	}
}
