/**
 * A network race: its chat, the time to its end once the first driver is in, whether it is over
 * (forced or not) and, for a player who watches, the spectator.
 */
public class RaceNet extends Race
{
	static final float _TIME_TO_END = 60.0f;
	static final Vector _OWN_COLOR = new Vector(1.0f, 1.0f, 0.5f);
	static ChatManager s_cChatManager = null;
	Spectator m_cSpectator = null;
	float m_fEndTime = -1.0f;
	boolean m_bForced = false;

	Spectator GetSpectator() { return m_cSpectator; }
	boolean IsSpectator() { return m_cSpectator != null; }

	void CreateSpectator() { m_cSpectator = new Spectator(this); }

	/** The first driver in starts the countdown to the end of the race. */
	void DriverFinishedTheRace(RaceDriver cDriver)
	{
		super.DriverFinishedTheRace(cDriver);
		if (m_fEndTime < 0)
			m_fEndTime = (float) GameObject.s_fTime + _TIME_TO_END;
	}

	/** Seconds to the end of the race; -1 before the countdown. */
	float GetTimeToRaceEnd() { return m_fEndTime < 0 ? -1.0f : Math.max(0.0f, m_fEndTime - (float) GameObject.s_fTime); }

	boolean AreAllDriversFinished()
	{
		for (int i = 0; i < m_vDrivers.size(); i++)
			if (!((RaceDriver) m_vDrivers.get(i)).m_bFinished)
				return false;
		return true;
	}

	boolean IsRaceFinished() { return AreAllDriversFinished() || GetTimeToRaceEnd() == 0.0f; }

	/** Over with its drivers finished or timed out, not forced. */
	boolean IsRaceFinishedSuccesfull() { return IsRaceFinished() && !m_bForced; }

	/** The server ends the race: the drivers still on the track are out, without a time. */
	void ForceRaceFinished()
	{
		m_bForced = true;
		for (int i = 0; i < m_vDrivers.size(); i++)
			if (!((RaceDriver) m_vDrivers.get(i)).m_bFinished)
			{
				((RaceDriver) m_vDrivers.get(i)).m_bFinished = true;
				((RaceDriver) m_vDrivers.get(i)).m_fRaceTime = -1.0f;
			}
	}

	/** The player's chat goes to everyone in the race. */
	void NewChatMsg(String sText)
	{
		s_cChatManager.m_aChatHistory.add(sText);
		s_cChatManager.AddMsg(RallyGame.ms_CurrentPlayer.GetName() + ": " + sText, _OWN_COLOR);
	}
}
