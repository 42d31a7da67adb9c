/** A row of the HUD's meantimes: a checkpoint time and the best time there, -1 for none. */
public class Meantime
{
	CheckpointTime m_CheckpointTime;
	float m_fBestTime;

	Meantime(CheckpointTime cTime, float fBestTime)
	{
		m_CheckpointTime = cTime;
		m_fBestTime = fBestTime;
	}
}
