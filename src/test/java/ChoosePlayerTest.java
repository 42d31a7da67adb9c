/*
 * These tests drive the choose-player screen through TestGame's command strings after a fresh
 * start, and then check the screen's elements, the profile files under data/profiles and the
 * static state in RallyGame. Commands such as "type", "click", "yes" and "no" stand for user
 * input, and "yes"/"no" answer the dialog that is open. Most tests first make profiles with
 * TestGame.CreateProfile and pick one by the index FindNameInList returns, so they never depend on
 * the list's order.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The choose-player screen's jobs, run through the host's commands from the start. */
class ChoosePlayerTest
{
	/**
	 * Each test starts from a fresh game; the first test expects an empty profile list straight
	 * after this.
	 */
	@BeforeEach
	void Start() throws Exception
	{
		TestGame.Start();
	}

	@Test
	void startShowsTheScreenAndOpensTheNameWindowWithNoProfiles()
	{
		// Texts are compared in the &key& form that the screen holds in this run.
		assertEquals("&MenuChoosePlayerTitle&", TestGame.Text("ID_TITLE"));
		assertEquals(NetGameVersion.GetShortName(), TestGame.Text("ID_GAME_VERSION"));
		UIOptionsControlSelect cRealism = (UIOptionsControlSelect) TestGame.Elem("ID_REALISM_LEVEL");
		assertEquals(RallyGame.s_RealismSettings.GetRealismLevelsCount(), cRealism.m_aOptions.size());
		assertEquals("&RealismNormal&", cRealism.GetSelected().m_sText);
		// With no profile to choose, the name window opens at once.
		assertTrue(TestGame.ChoosePlayer().m_cEditWnd.IsVisible());
		assertEquals(0, TestGame.ChoosePlayer().m_cList.GetItemCount());
	}

	@Test
	void createProfileWritesItsFilesAndSelectsIt()
	{
		TestGame.Do("type ID_EDIT Anna", "click ID_BTN_RIGHT", "click ID_NAME_OK");
		assertTrue(new File("data/profiles/Anna/save.dat").isFile());
		assertTrue(new File("data/profiles/Anna/RallyLeague/save.dat").isFile());
		assertTrue(new File("data/profiles/Anna/Net/ServerSettings.scr").isFile());
		assertEquals("Anna", TestGame.ChoosePlayer().m_cList.GetSelected().GetText());
		String sInfo = TestGame.Text("ID_INFO_2");
		// The info lines read realism, then 0.0%, then cash 20000 with its postfix.
		assertTrue(sInfo.contains("&RealismHard&\n0.0%\n20000&MenuCashPostfix&"), sInfo);
		// Creating a profile loads no game logic; that only happens on OK.
		assertNull(RallyGame.GetGameLogic());

		// Info.scr is read back as a chain of keywords, with Cash first.
		ParseKeyword cInfo = GameObject.ParseFile("data/profiles/Anna/Info.scr");
		assertEquals("Cash", cInfo.GetName());
		assertEquals(2, cInfo.GetNext().GetNext().GetIParam(0));
	}

	@Test
	void nameRulesOfTheNameWindow()
	{
		// Only three spaces are typed, and a name made of blanks leaves OK disabled.
		TestGame.Do("type ID_EDIT    ");
		assertTrue(TestGame.Elem("ID_NAME_OK").m_bDisabled);
		// The '/', '.' and '\' are dropped, and the text is cut at 12 characters: 3 spaces +
		// "abcd" + "efghi" = 12, so "jklmnopq" is lost.
		TestGame.Do("type ID_EDIT a/b.c\\d", "type ID_EDIT efghijklmnopq");
		assertEquals("   abcdefghi", ((UIEdit) TestGame.Elem("ID_EDIT")).m_sEditText);
		assertFalse(TestGame.Elem("ID_NAME_OK").m_bDisabled);
		TestGame.Do("click ID_NAME_OK");
		assertTrue(new File("data/profiles/   abcdefghi").isDirectory());

		// "Bob  " loses its trailing blanks and "BOB" adds no second entry, so the list holds "
		// abcdefghi" and "Bob", a count of 2.
		TestGame.CreateProfile("Bob  ");
		TestGame.CreateProfile("BOB");
		assertEquals(2, TestGame.ChoosePlayer().m_cList.GetItemCount());
		assertEquals("Bob", TestGame.ChoosePlayer().m_cList.GetSelected().GetText());

		// Empty and all-blank names fail, while a leading blank before a visible character passes.
		assertFalse(MenuChoosePlayer.IsFileNameOK(""));
		assertFalse(MenuChoosePlayer.IsFileNameOK("  "));
		assertTrue(MenuChoosePlayer.IsFileNameOK(" x"));
	}

	@Test
	void chooseAndOkLoadsTheProfileAndIsPreselectedNextStart() throws Exception
	{
		TestGame.CreateProfile("Anna");
		TestGame.CreateProfile("Carl");
		TestGame.Do("click ID_LISTBOX " + TestGame.ChoosePlayer().FindNameInList("Anna"), "click ID_OK");
		assertEquals("Anna", RallyGame.ms_CurrentPlayer.GetName());
		assertTrue(RallyGame.ms_CurrentPlayer.bLoaded);
		assertTrue(RallyGame.s_cMenuModule.GetUI(RallyMainMenuModule._UI_MAIN).IsVisible());
		assertEquals("Anna", TestGame.Text("ID_PLAYER"));
		assertEquals("Anna", MenuChoosePlayer.GetCurrentProfileName());

		// Clearing the UIs and creating RallyGame again restarts the menus but keeps the profile
		// files, and RunDueCalls runs the calls that build the screen.
		UserInterface.s_aUIs.clear();
		new GameObject().CreateObject("RallyGame");
		GameObject.RunDueCalls();
		assertEquals("Anna", TestGame.ChoosePlayer().m_cList.GetSelected().GetText());
		assertFalse(TestGame.Elem("ID_OK").m_bDisabled);
	}

	@Test
	void saveOfAnotherVersionShowsTheErrorAndStays() throws Exception
	{
		TestGame.CreateProfile("Anna");
		// save.dat is overwritten with a chunk 136 that holds a version one below
		// _PROFILE_SAVE_VERSION.
		FileChunk cFC = GameObject.NewFile("data/profiles/Anna/save.dat");
		FileChunk cVersion = GameObject.NewChunk(136, cFC);
		cVersion.SaveLong(Player._PROFILE_SAVE_VERSION - 1);
		cVersion.delete();
		cFC.delete();

		TestGame.Do("click ID_OK");
		assertNull(RallyGame.ms_CurrentPlayer);
		assertTrue(TestGame.Text("ID_TEXT").startsWith("WRONG SAVE VERSION"));
		// The second OK closes the error dialog, and the screen stays open.
		TestGame.Do("click ID_OK");
		assertTrue(TestGame.ChoosePlayer().IsVisible());
		// Loading a profile that has no files returns -1.
		assertEquals(-1, new HumanPlayer("Nobody").LoadProfile());
	}

	@Test
	void changeProfileFromTheMainMenu()
	{
		TestGame.CreateProfile("Anna");
		TestGame.CreateProfile("Carl");
		TestGame.Do("click ID_LISTBOX " + TestGame.ChoosePlayer().FindNameInList("Anna"), "click ID_OK",
			"click ID_CHANGE_PROFILE");
		// Opened from the main menu, the screen has the change title and no Exit button.
		assertEquals("&MenuChoosePlayerTitleChange&", TestGame.Text("ID_TITLE"));
		assertNull(TestGame.Elem("ID_EXIT"));
		TestGame.Do("click ID_CANCEL");
		assertEquals("Anna", RallyGame.ms_CurrentPlayer.GetName());

		// The SingleRace logic is kept so the test can check that changing the player replaces it.
		GameLogic cSingleRace = RallyGame.GetGameLogic("SingleRace");
		TestGame.Do("click ID_CHANGE_PROFILE", "click ID_LISTBOX " + TestGame.ChoosePlayer().FindNameInList("Carl"),
			"click ID_OK");
		assertEquals("Carl", RallyGame.ms_CurrentPlayer.GetName());
		assertNotSame(cSingleRace, RallyGame.GetGameLogic("SingleRace"));
		assertNull(RallyGame.GetGameLogic());
	}

	@Test
	void changeAfterDeletingTheCurrentProfileReloadsTheLogic()
	{
		TestGame.CreateProfile("Anna");
		TestGame.CreateProfile("Carl");
		TestGame.Do("click ID_LISTBOX " + TestGame.ChoosePlayer().FindNameInList("Anna"), "click ID_OK",
			"click ID_CHANGE_PROFILE");
		// The current profile is deleted here, yet choosing another profile must still build new
		// logic.
		TestGame.Do("click ID_LISTBOX " + TestGame.ChoosePlayer().FindNameInList("Anna"), "click ID_DELETE", "yes");
		GameLogic cSingleRace = RallyGame.GetGameLogic("SingleRace");
		TestGame.Do("click ID_LISTBOX " + TestGame.ChoosePlayer().FindNameInList("Carl"), "click ID_OK");
		assertEquals("Carl", RallyGame.ms_CurrentPlayer.GetName());
		assertNotSame(cSingleRace, RallyGame.GetGameLogic("SingleRace"));
	}

	@Test
	void deleteAsksAndMovesTheSelection()
	{
		TestGame.CreateProfile("Anna");
		TestGame.CreateProfile("Bob");
		TestGame.CreateProfile("Carl");
		UIListBox cList = TestGame.ChoosePlayer().m_cList;
		// Answering "no" keeps the third profile's folder.
		TestGame.Do("click ID_LISTBOX 2", "click ID_DELETE", "no");
		String sThird = cList.GetItem(2).GetText();
		assertTrue(new File("data/profiles/" + sThird).isDirectory());
		// deleting an item selects the one before it
		String sSecond = cList.GetItem(1).GetText();
		TestGame.Do("click ID_DELETE", "yes");
		assertFalse(new File("data/profiles/" + sThird).exists());
		assertEquals(sSecond, cList.GetSelected().GetText());
		// deleting the first selects the one that moves into its place
		TestGame.Do("click ID_LISTBOX 0", "click ID_DELETE", "yes");
		assertEquals(sSecond, cList.GetSelected().GetText());
		assertEquals(1, cList.GetItemCount());
	}

	@Test
	void exitYesLeavesTheGame()
	{
		TestGame.CreateProfile("Anna");
		// "no" leaves s_bExit false, and "yes" sets it and deactivates the menu module.
		TestGame.Do("click ID_EXIT", "no");
		assertFalse(GameObject.s_bExit);
		TestGame.Do("click ID_EXIT", "yes");
		assertTrue(GameObject.s_bExit);
		assertFalse(RallyGame.s_cMenuModule.m_bActive);
	}
}
