/**
 * The base of the race tracers: the track module, the race's best time at each checkpoint (-1
 * for none yet), and their save.
 */
public class TimeRaceTracer extends GameObject
{
	TrackModule m_cModule = null;
	CheckpointTime[] m_aCheckpointsTimes = new CheckpointTime[0];

	public void Init(TrackModule cModule, ParseKeyword cTrackDef, RaceInfo cRace)
	{
		m_cModule = cModule;
	}

	public float GetBestTimeInCheckpoint(int nCheckpoint)
	{
		if (nCheckpoint < 0 || nCheckpoint >= m_aCheckpointsTimes.length || m_aCheckpointsTimes[nCheckpoint] == null)
			return -1.0f;
		return m_aCheckpointsTimes[nCheckpoint].GetTime();
	}

	/** A time better than the checkpoint's best becomes its best. */
	public void NewCheckpointBestTime(float fTime, int nCheckpoint, boolean bNet)
	{
		if (nCheckpoint >= 0 && nCheckpoint < m_aCheckpointsTimes.length
				&& (m_aCheckpointsTimes[nCheckpoint] == null || fTime < m_aCheckpointsTimes[nCheckpoint].GetTime()))
			m_aCheckpointsTimes[nCheckpoint] = new CheckpointTime(fTime, nCheckpoint);
	}

	public void DriverFinishedTheRace(RaceDriver cDriver)
	{
		cDriver.GetRace().DriverFinishedTheRace(cDriver);
	}

	public void StartTimers()
	{
		m_cModule.GetRace().GetClock().StartRaceTime();
	}

	/** The best times, -1 where there is none. */
	public void SGSaveChunk(FileChunk cFC)
	{
		cFC.SaveInt(m_aCheckpointsTimes.length);
		for (int i = 0; i < m_aCheckpointsTimes.length; i++)
			cFC.SaveFloat(GetBestTimeInCheckpoint(i));
	}

	public void SGLoadChunk(FileChunk cFC)
	{
		m_aCheckpointsTimes = new CheckpointTime[cFC.LoadInt()];
		for (int i = 0; i < m_aCheckpointsTimes.length; i++)
		{
			float fTime = cFC.LoadFloat();
			if (fTime >= 0)
				NewCheckpointBestTime(fTime, i, false);
		}
	}
}
