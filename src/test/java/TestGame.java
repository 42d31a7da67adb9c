import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

/** Starts the game as the console host does, on a fresh copy of data/ and Fonts.scr in the test folder. */
class TestGame
{
	static void Start() throws IOException
	{
		Path cData = Path.of("data");
		if (Files.exists(cData))
			try (Stream<Path> s = Files.walk(cData))
			{
				s.sorted((a, b) -> b.compareTo(a)).forEach(p -> p.toFile().delete());
			}
		Tools.Copy(new File(System.getProperty("basedir"), "data"), cData.toFile());
		Tools.Copy(new File(System.getProperty("basedir"), "Fonts.scr"), new File("Fonts.scr"));
		Tools.DeleteDir("data/profiles");
		UserInterface.s_aUIs.clear();
		GameObject.s_aCalls.clear();
		GameObject.s_fTime = 0;
		GameObject.s_mVariables.clear();
		GameObject.s_bExit = false;
		java.util.Arrays.fill(UserInterface.s_abKeys, false);
		Module.s_aActive.clear();
		Fonts.m_vFonts.clear();
		RallyGame.ms_CurrentPlayer = null;
		RallyGame.s_cGameLogic = null;
		RallyGame.s_cTrackModule = null;
		RallyGame.s_cCurrentRace = null;
		GameLogic.s_cCurRaceInfo = null;
		MenuArcade.ms_cSelectedRace = MenuArcade.ms_cForceRace = null;
		RallyMainMenuModule.m_nPrevUI = -1;
		RaceNet.s_cChatManager = null;
		RaceNet.s_cPlayerInfoList = null;
		NetCurrentCar.Set(null);
		GameObject.s_bNetSession = false;
		new GameObject().CreateObject("RallyGame");
		ConsoleHost.Frame();
	}

	/** A fresh game in which Anna, a new profile, is chosen, then the commands. */
	static void StartAsAnna(String... aCommands) throws IOException
	{
		Start();
		CreateProfile("Anna");
		Do("click ID_OK");
		Do(aCommands);
	}

	/** Runs host commands, each followed by a frame, failing on a command the host refuses. */
	static void Do(String... aCommands)
	{
		for (String s : aCommands)
		{
			String sError = ConsoleHost.Command(s);
			if (sError != null)
				throw new AssertionError(s + ": " + sError);
			ConsoleHost.Frame();
		}
	}

	static UIWindow Elem(String sId) { return ConsoleHost.Find(sId); }

	static String Text(String sId) { return Elem(sId).m_sText; }

	static MenuChoosePlayer ChoosePlayer()
	{
		return (MenuChoosePlayer) RallyGame.s_cMenuModule.GetUI(RallyMainMenuModule._UI_CHOOSE_PLAYER);
	}

	/** Creates a profile through the name window. */
	static void CreateProfile(String sName)
	{
		if (!ChoosePlayer().m_cEditWnd.IsVisible())
			Do("click ID_ADD_PROFILE");
		Do("type ID_EDIT " + sName, "click ID_NAME_OK");
	}
}
