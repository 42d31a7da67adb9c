/*
 * Checks how network server entries sort, when a server can be joined and how its texts read, and
 * how a running server's playlist moves. Start builds a fresh game and switches to the Net logic,
 * so race and car lookups go there. Sorting is steered through NetServerInfo's static sort mode,
 * which Sorted sets before Collections.sort, so the tests share that state. The sort flag is set
 * back to true at the end of the test that turns it off. Playlist builds a server from race ids,
 * and the tests follow the current index through removals, insertions and advances.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.Collections;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The rules of the server list and of the server's playlist, on the network logic. */
class ServerListTest
{
	/**
	 * Two servers from Start: one with 1 of 4 players and latency 50 on Forest, one with 3 of 4
	 * and latency 20 on Coast.
	 */
	NetServerInfo m_cA, m_cB;

	@BeforeEach
	void Start() throws Exception
	{
		TestGame.StartAsAnna();
		RallyGame.SetActiveGameLogic(RallyGame.GetGameLogic("Net"), false);
		m_cA = Server("10.0.0.2", "beta", "Forest", 1, 4, 50);
		m_cB = Server("10.0.0.10", "Alpha", "Coast", 3, 4, 20);
	}

	static NetServerInfo Server(String sAddr, String sName, String sRace, int nPlayers, int nMax, int nLatency)
	{
		// Every test server uses port 28015 and the current game version, with the same trailing
		// arguments.
		return new NetServerInfo(sAddr, 28015, sName, sRace, nPlayers, nMax, nLatency, NetGameVersion.GetCurrent(), false, 0, false, false, 1);
	}

	/** The servers' names in the order of the mode and direction. */
	static String Sorted(int nMode, boolean bIncreasing, NetServerInfo... aServers)
	{
		// Resetting to NONE first makes the next call sort increasing; repeating the same mode
		// turns it to decreasing, as the false cases show.
		NetServerInfo.SetSortMode(NetServerInfo._SORT_MODE_NONE);
		NetServerInfo.SetSortMode(nMode);
		if (!bIncreasing)
			NetServerInfo.SetSortMode(nMode);
		ArrayList<NetServerInfo> a = new ArrayList<>(java.util.List.of(aServers));
		Collections.sort(a);
		String s = "";
		for (NetServerInfo c : a)
			s += c.m_sServerName + " ";
		// Names are joined with spaces; trim drops the trailing one.
		return s.trim();
	}

	@Test
	void eachSortModeBothWaysWithUnavailableServersLast()
	{
		// A server made from address, port and name only has no status, and it sorts last in every
		// case below.
		NetServerInfo cGone = new NetServerInfo("10.0.0.1", 28015, "aaa");
		NetServerInfo cSilent = Server("10.0.0.3", "silent", "Forest", 0, 4, -1);
		assertEquals("Alpha beta aaa", Sorted(NetServerInfo._SORT_MODE_NAME, true, cGone, m_cA, m_cB));
		assertEquals("beta Alpha aaa", Sorted(NetServerInfo._SORT_MODE_NAME, false, cGone, m_cA, m_cB));
		// addresses compare as numbers, whatever the server's state
		assertEquals("aaa beta Alpha", Sorted(NetServerInfo._SORT_MODE_ADDRESS, true, m_cB, m_cA, cGone));
		// The last address parts compare numerically, so 2 comes before 10 even though the text 10
		// would sort first.
		assertEquals("Alpha beta aaa", Sorted(NetServerInfo._SORT_MODE_ADDRESS, false, cGone, m_cA, m_cB));
		assertEquals("Alpha beta aaa", Sorted(NetServerInfo._SORT_MODE_RACE_NAME, true, cGone, m_cA, m_cB));
		assertEquals("beta Alpha aaa", Sorted(NetServerInfo._SORT_MODE_RACE_NAME, false, cGone, m_cB, m_cA));
		// The silent server, latency -1, follows every known latency in both directions.
		assertEquals("Alpha beta silent aaa", Sorted(NetServerInfo._SORT_MODE_LATENCY, true, cGone, cSilent, m_cA, m_cB));
		assertEquals("beta Alpha silent aaa", Sorted(NetServerInfo._SORT_MODE_LATENCY, false, cGone, cSilent, m_cB, m_cA));
		// Player counts 0, 1 and 3 in increasing order, the statusless server still last.
		assertEquals("silent beta Alpha aaa", Sorted(NetServerInfo._SORT_MODE_PLAYERS_CNT, true, cGone, m_cB, m_cA, cSilent));
		assertEquals("Alpha beta silent aaa", Sorted(NetServerInfo._SORT_MODE_PLAYERS_CNT, false, cGone, cSilent, m_cA, m_cB));
		// the default mode: known latencies first, in the order they came
		assertEquals("beta Alpha silent aaa", Sorted(NetServerInfo._SORT_MODE_AVAILABLE, true, cGone, cSilent, m_cA, m_cB));
		// With sorting off, the given order stays even in name mode.
		NetServerInfo.SetSort(false);
		assertEquals("aaa silent", Sorted(NetServerInfo._SORT_MODE_NAME, true, cGone, cSilent));
		NetServerInfo.SetSort(true);
	}

	@Test
	void aServerIsOpenToJoinOnlyWhenAllFourChecksPass()
	{
		assertTrue(m_cA.IsAccessibleToJoin());
		// Each refused server fails one check: a race the Net logic lacks, an older version, no
		// status, or a full server.
		assertFalse(Server("10.0.0.4", "far", "Nowhere", 1, 4, 50).IsAccessibleToJoin());
		NetServerInfo cOld = new NetServerInfo("10.0.0.5", 28015, "old", "Forest", 1, 4, 50, NetGameVersion.GetCurrent() - 1, false, 0, false, false, 1);
		assertFalse(cOld.IsAccessibleToJoin());
		assertFalse(new NetServerInfo("10.0.0.6", 28015, "gone").IsAccessibleToJoin());
		assertFalse(Server("10.0.0.7", "full", "Forest", 4, 4, 50).IsAccessibleToJoin());
		// An unknown race id is named with the unavailable-race text and the id in quotes.
		assertEquals("&UnavailableCustomRace_NAME& 'Nowhere'", Server("10.0.0.4", "far", "Nowhere", 1, 4, 50).GetRaceName());
	}

	@Test
	void playersAndLatencyTextsAtTheirBounds()
	{
		// Latency -1 prints "-", 1000 prints as is and 1001 as ">1000". Players print as n/max
		// only from 0 up to max inclusive: 100/100 shows, while 101/100, -1 and no status give
		// "-".
		assertEquals("-", Server("a", "s", "Forest", 0, 4, -1).GetLatencyText());
		assertEquals("1000", Server("a", "s", "Forest", 0, 4, 1000).GetLatencyText());
		assertEquals(">1000", Server("a", "s", "Forest", 0, 4, 1001).GetLatencyText());
		assertEquals("3/8", Server("a", "s", "Forest", 3, 8, 0).GetPlayersText());
		assertEquals("100/100", Server("a", "s", "Forest", 100, 100, 0).GetPlayersText());
		assertEquals("-", Server("a", "s", "Forest", 101, 100, 0).GetPlayersText());
		assertEquals("-", Server("a", "s", "Forest", -1, 4, 0).GetPlayersText());
		assertEquals("-", new NetServerInfo("a", 1, "s").GetPlayersText());
	}

	static NetServerRunningInfo Playlist(String... aRaces)
	{
		// An empty running server; each race id adds one game entry set to that race.
		NetServerRunningInfo cServer = new NetServerRunningInfo(false, false, null);
		for (String s : aRaces)
			cServer.AddGameInfo().SetRace(RallyGame.GetGameLogic().FindRace(s));
		return cServer;
	}

	@Test
	void thePlaylistKeepsItsGameAfterARemovalAndStopsAtTheEndUnlessItLoops()
	{
		NetServerRunningInfo cServer = Playlist("Forest", "Coast", "Forest");
		// Removing a game before the current one moves the index from 1 to 0, so Coast stays
		// current, and the game logic's current race follows it.
		cServer.SetCurrentGameIndex(1);
		cServer.RemoveGameInfoAt(0);
		assertEquals(0, cServer.GetCurrentGameIndex());
		assertEquals("Coast", cServer.GetCurrentGameInfo().m_sRaceName);
		assertEquals("Coast", GameLogic.GetCurRaceInfo().GetID());
		// Removing a game after the current one leaves the index at 0.
		cServer.RemoveGameInfoAt(1);
		assertEquals(0, cServer.GetCurrentGameIndex());
		// The insert goes right after the current game, so Forest is next, and SetNextGameInfo
		// makes it current and last. With looping on, the next one wraps to Coast; with looping
		// off it is null, and the index ends at 2, one past the end.
		cServer.AddGameInfoAtNextPos().SetRace(RallyGame.GetGameLogic().FindRace("Forest"));
		assertEquals("Forest", cServer.GetNextGameInfo().m_sRaceName);
		assertEquals("Forest", cServer.SetNextGameInfo().m_sRaceName);
		assertTrue(cServer.IsCurrentMapLast());
		assertEquals("Coast", cServer.GetNextGameInfo().m_sRaceName);
		cServer.m_bLoopMap = false;
		assertNull(cServer.GetNextGameInfo());
		assertNull(cServer.SetNextGameInfo());
		assertEquals(2, cServer.GetCurrentGameIndex());
	}

	@Test
	void aGameStartsInTheCurrentNetCarWhenTheRaceHasIt()
	{
		NetServerRunningInfo cServer = Playlist("Forest");
		// The server starts in Mini, the first offered car, until Rally4 becomes the current net
		// car. After that it starts in Rally4, and the race holds only the player's driver.
		cServer.SetPlayerName("Anna");
		cServer.AddAvailableCar(RallyGame.GetGameLogic().FindCar("Mini"));
		cServer.AddAvailableCar(RallyGame.GetGameLogic().FindCar("Rally4"));
		assertEquals("Mini", cServer.StartGame().GetPlayerDriver().m_CarInfo.GetID());
		NetCurrentCar.Set(RallyGame.GetGameLogic().FindCar("Rally4"));
		RaceInfo cRace = cServer.StartGame();
		assertEquals("Rally4", cRace.GetPlayerDriver().m_CarInfo.GetID());
		assertEquals(1, cRace.m_vDrivers.size());
		// the joining side takes the race's own list of cars
		NetServerJoinInfo cJoin = new NetServerJoinInfo(m_cA);
		cJoin.SetRaceInfo(new GameLogic("Net").FindRace("Forest"));
		cJoin.SetPlayerName("Anna");
		NetCurrentCar.Set(RallyGame.GetGameLogic().FindCar("Coupe"));
		// With Coupe as the current net car, the joining side still starts in Hatch; each
		// StartGame names the driver after the player.
		assertEquals("Hatch", cJoin.StartGame().GetPlayerDriver().m_CarInfo.GetID());
		assertEquals("Anna", cJoin.StartGame().GetPlayerDriver().m_sName);
	}
}
