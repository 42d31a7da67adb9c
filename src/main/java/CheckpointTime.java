/** The race time at which a checkpoint was passed. */
public class CheckpointTime
{
	final float m_fTime;
	final int m_nCheckpoint;

	CheckpointTime(float fTime, int nCheckpoint)
	{
		m_fTime = fTime;
		m_nCheckpoint = nCheckpoint;
	}

	float GetTime() { return m_fTime; }
}
