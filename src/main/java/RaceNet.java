/**
 * A network race: its chat and players, the time to its end once the first driver is in, whether
 * it is over (forced or not) and, for a player who watches, the spectator. The race goes on for
 * the others after the player is in: the fake drivers come in at their times, and the results on
 * the screen follow, until the race is over; the server's game then goes on to its next race.
 */
public class RaceNet extends Race
{
	static final float _TIME_TO_END = 60.0f;
	/** How long the results of a race that is over show before the server's next race. */
	static final float _TIME_TO_NEXT_RACE = 10.0f;
	static final Vector _OWN_COLOR = new Vector(1.0f, 1.0f, 0.5f);
	static ChatManager s_cChatManager = null;
	static NetPlayerInfoList s_cPlayerInfoList = null;
	Spectator m_cSpectator = null;
	float m_fEndTime = -1.0f;
	boolean m_bForced = false;
	/** The time to the end when the race was over. */
	float m_fOverTimeToEnd = -1.0f;
	boolean m_bResultsShown = false;
	boolean m_bResultsChanged = false;
	boolean m_bOver = false;

	NetPlayerInfoList GetPlayerInfoList() { return s_cPlayerInfoList; }
	Spectator GetSpectator() { return m_cSpectator; }
	boolean IsSpectator() { return m_cSpectator != null; }

	void CreateSpectator() { m_cSpectator = new Spectator(this); }

	/** The driver is in; the clock runs on for the others, and the first in starts the countdown. */
	void DriverFinishedTheRace(RaceDriver cDriver)
	{
		cDriver.m_bFinished = true;
		cDriver.m_fRaceTime = cDriver.m_cInfo.m_bDead ? -1.0f : m_cClock.GetRaceTime();
		if (m_fEndTime < 0)
			m_fEndTime = (float) GameObject.s_fTime + _TIME_TO_END;
		m_bResultsChanged = true;
	}

	/**
	 * Each frame: while the race is not over, the fake drivers whose time has come are in; the
	 * player's arrival shows the results, which then follow the others'; the HUD shows the time
	 * to the end; once the race is over, a tournament race that is not forced scores the
	 * player's place, the server's next race is due and the spectator goes back to the results.
	 */
	void Update()
	{
		boolean bOver = IsRaceFinished();
		for (int i = 0; i < m_vDrivers.size() && m_cHumanDriver.m_bFinished && !bOver; i++)
		{
			RaceDriver cDriver = (RaceDriver) m_vDrivers.get(i);
			if (cDriver.m_Car == null && !cDriver.m_bFinished && GetFakeTime(cDriver) <= m_cClock.GetRaceTime())
			{
				DriverFinishedTheRace(cDriver);
				cDriver.m_fRaceTime = GetFakeTime(cDriver);
			}
		}
		HUD cHUD = RallyGame.GetCurrentTrackModule().m_cHUD;
		if (GetTimeToRaceEnd() >= 0)
			cHUD.UpdateTimeToRaceEnd(RaceTimer.CalculateTimeAsVector(GetTimeToRaceEnd()));
		if (IsRaceFinished() && !m_bOver)
		{
			m_fOverTimeToEnd = GetTimeToRaceEnd();
			m_bOver = true;
			m_bResultsChanged = true;
			if (!m_bForced && m_cRaceInfo.m_cServerSettings.m_bTournamentMode)
				s_cPlayerInfoList.GetMyPlayerInfo().m_nTournamentPoints += (int) NetTournamentScoreRules.GetPoints(GetHumanPlace(), m_cRaceInfo);
			if (GameObject.AmIServer())
				CallMethodIn("NextRace", _TIME_TO_NEXT_RACE);
		}
		if (!m_bResultsShown && m_cHumanDriver.m_bFinished)
		{
			m_bResultsShown = true;
			m_bResultsChanged = false;
			RallyGame.RaceFinished();
		}
		else if (cHUD.m_bSpectator && cHUD.m_bVisible && IsRaceFinished())
		{
			cHUD.Hide();
			RallyGame.ShowResults(RallyMainMenuModule._UI_NET_POST_RACE);
		}
		else if (m_bResultsChanged && m_bResultsShown && RallyGame.s_cMenuModule.GetCurrentUI().m_bVisible)
		{
			m_bResultsChanged = false;
			MenuPostRace cPostRace = (MenuPostRace) RallyGame.s_cMenuModule.GetCurrentUI();
			cPostRace.ClearTimes();
			AddResults(cPostRace);
		}
		if (m_cSpectator != null)
			m_cSpectator.ContinueTrackingCar();
	}

	/** The player's result goes with the player's info. */
	Object GetResultInfo(RaceDriver cDriver)
	{
		return cDriver == m_cHumanDriver ? s_cPlayerInfoList.GetMyPlayerInfo() : null;
	}

	/**
	 * The server's game goes on to the next race of its playlist, after the last to the first
	 * when its settings loop the races; else the game is over.
	 */
	void NextRace()
	{
		if (ServerCreator.cServerInfo.GetNextGameInfo() != null)
			MenuNetCreateGame.ForceNextMap();
		else
			((MenuNetPostRace) RallyGame.s_cMenuModule.GetUI(RallyMainMenuModule._UI_NET_POST_RACE)).HidePleaseWaitOnGameOver();
	}

	/** Seconds to the end of the race, -1 before the countdown; they stop when the race is over. */
	float GetTimeToRaceEnd() { return m_bForced || m_bOver ? m_fOverTimeToEnd : m_fEndTime < 0 ? -1.0f : Math.max(0.0f, m_fEndTime - (float) GameObject.s_fTime); }

	/** Nobody races on: all are in, or the race was forced to finish or its time is up. */
	boolean AreAllDriversFinished()
	{
		if (m_bForced || GetTimeToRaceEnd() == 0.0f)
			return true;
		for (int i = 0; i < m_vDrivers.size(); i++)
			if (!((RaceDriver) m_vDrivers.get(i)).m_bFinished)
				return false;
		return true;
	}

	boolean IsRaceFinished() { return m_bForced || AreAllDriversFinished() || GetTimeToRaceEnd() == 0.0f; }

	/** Over with its drivers in or the time up, not forced by the server. */
	boolean IsRaceFinishedSuccesfull() { return IsRaceFinished() && !m_bForced; }

	/** The server ends the race; the drivers still on the track are out. */
	void ForceRaceFinished()
	{
		m_fOverTimeToEnd = GetTimeToRaceEnd();
		m_bForced = true;
	}

	/** The player's chat goes to everyone in the race: on this machine, to the player. */
	void NewChatMsg(String sText)
	{
		s_cChatManager.m_aChatHistory.add(sText);
		s_cChatManager.AddMsg(RallyGame.ms_CurrentPlayer.GetName() + ": " + sText, _OWN_COLOR);
	}
}
