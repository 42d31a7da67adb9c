/*
 * These tests open the credits screen as profile Anna, step game time with "wait", and read which
 * entry window is visible. They also check the fonts, font scales and text flags that
 * XpandRallyFonts picks for the "screenwidth" system property. Fonts are loaded at start, so each
 * width test sets the property before calling TestGame.Start. After each test the property is
 * cleared so a width cannot carry over to the next test.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The credits screen from the main menu, and the game's fonts for the screen width. */
class CreditsTest
{
	@BeforeEach
	void Start() throws Exception
	{
		TestGame.StartAsAnna();
	}

	@AfterEach
	void DefaultWidth()
	{
		System.clearProperty("screenwidth");
	}

	static UIWindow CreditsElem()
	{
		return RallyGame.s_cMenuModule.GetUI(RallyMainMenuModule._UI_CREDITS).GetElem("ID_CREDITS");
	}

	/** The entry shown: its title and names, or "" when none is. */
	static String Shown()
	{
		// Shown returns the first visible child as its title followed by "|" and each name child's
		// text, or "" while no entry shows.
		for (UIWindow w : CreditsElem().m_aChildren)
			if (w.IsVisible())
			{
				String s = w.m_sText;
				for (UIWindow cName : w.m_aChildren)
					s += "|" + cName.m_sText;
				return s;
			}
		return "";
	}

	/**
	 * The game's font object is cast to XpandRallyFonts to reach its width rules.
	 */
	static XpandRallyFonts GameFonts() { return (XpandRallyFonts) Fonts.s_cFonts; }

	@Test
	void creditsShowEachEntryInTurnAndStartOverUntilLeft()
	{
		TestGame.Do("click ID_CREDITS");
		assertEquals("PROGRAMMING|Anna Kowal|Ben Ortiz", Shown());
		TestGame.Do("wait 2.9");
		assertEquals("PROGRAMMING|Anna Kowal|Ben Ortiz", Shown());
		// after its life time the window blends out for 0.5 s before the next entry
		TestGame.Do("wait 0.3");
		assertEquals("", Shown());
		TestGame.Do("wait 0.4");
		assertEquals("GRAPHICS|Carla Mendes|Dan Weiss", Shown());
		// At the default width the left entry window uses Handgotb42 and left-middle text.
		CreditsEntryWindow cWnd = (CreditsEntryWindow) TestGame.Elem("ID_ENTRY_LEFT");
		assertEquals("Handgotb42", cWnd.m_sFont);
		assertEquals(0.8f, cWnd.m_fFontScale);
		assertEquals(1.33f, cWnd.m_fProperFontScale);
		assertEquals(ESpriteText.VERT_MIDDLE | ESpriteText.HORIZ_LEFT, cWnd.m_nTextPosFlags);
		assertEquals("Verdana18b", ((UIStatic) TestGame.Elem("ID_ENTRY_LEFT/ID_NAME_0")).m_sFont);
		// The clock reaches 6.0 s here, and the third entry is showing.
		TestGame.Do("wait 2.4");
		assertEquals("MUSIC|Eva Lind", Shown());
		// the last one goes at 9.0 s, the blend ends at 9.5 s, and the list starts again 1 s later
		TestGame.Do("wait 3.9");
		assertEquals("", Shown());
		TestGame.Do("wait 0.7");
		assertEquals("PROGRAMMING|Anna Kowal|Ben Ortiz", Shown());

		// Leaving with Esc stops the cycle: even 12 s later no entry shows.
		TestGame.Do("esc");
		assertTrue(RallyGame.s_cMenuModule.GetUI(RallyMainMenuModule._UI_MAIN).IsVisible());
		assertEquals("", Shown());
		TestGame.Do("wait 12");
		assertEquals("", Shown());
		// The Back button returns to the main menu in the same way.
		TestGame.Do("click ID_CREDITS", "wait 3.6", "click ID_BACK");
		assertTrue(RallyGame.s_cMenuModule.GetUI(RallyMainMenuModule._UI_MAIN).IsVisible());
	}

	@Test
	void fontsAreLoadedForTheScreenWidth() throws Exception
	{
		// At 1024 the menu module's font map holds the listed set, and some entries in
		// Fonts.m_vFonts change.
		System.setProperty("screenwidth", "1024");
		TestGame.Start();
		assertEquals(Set.of("Handgotb54", "MenuSmall", "MenuControlSelect", "MenuMedium", "MenuBig", "Verdana22",
			"Verdana22b", "TextFont", "TextFontSmall", "TextFontBold", "TextFontBoldSmall", "Hud16"),
			RallyGame.s_cMenuModule.m_mFonts.keySet());
		assertEquals("Verdana 18 B", Fonts.m_vFonts.elementAt(1).m_sID);
		assertEquals(1.1f, Fonts.m_vFonts.elementAt(2).m_fHeightScale);
		TestGame.CreateProfile("Anna");
		TestGame.Do("click ID_OK", "click ID_CREDITS");
		assertEquals("Handgotb54", ((UIStatic) TestGame.Elem("ID_TITLE")).m_sFont);
		assertEquals("Verdana22", ((UIStatic) TestGame.Elem("ID_ENTRY_CENTER/ID_NAME_0")).m_sFont);

		// At 1440 a smaller set of fonts is loaded into the map.
		System.setProperty("screenwidth", "1440");
		TestGame.Start();
		assertEquals(Set.of("Handgotb67", "Verdana30", "Verdana30b", "TextFont", "Hud19"),
			RallyGame.s_cMenuModule.m_mFonts.keySet());
		TestGame.CreateProfile("Anna");
		TestGame.Do("click ID_OK", "click ID_CREDITS", "wait 3.8");
		// The title scale is the width modifier 1.125 times its own 1.33, while a name takes the
		// modifier alone.
		assertEquals(1.125f * 1.33f, ((UIStatic) TestGame.Elem("ID_ENTRY_LEFT")).m_fProperFontScale);
		assertEquals(1.125f, ((UIStatic) TestGame.Elem("ID_ENTRY_LEFT/ID_NAME_1")).m_fProperFontScale);

		// At 640 no font goes into the map, and a font name passes through unchanged.
		System.setProperty("screenwidth", "640");
		TestGame.Start();
		assertTrue(RallyGame.s_cMenuModule.m_mFonts.isEmpty());
		assertEquals("MenuBig", GameFonts().GetProperFont("MenuBig"));
	}

	@Test
	void textFlagsFromNames()
	{
		Credits c = new Credits();
		// Names match case-sensitively, so "left" is not known and gives CENTER.
		assertEquals(ESpriteText.CENTER, c.GetTextFlagFromName("Center"));
		assertEquals(ESpriteText.VERT_MIDDLE | ESpriteText.HORIZ_LEFT, c.GetTextFlagFromName("Left"));
		assertEquals(ESpriteText.VERT_MIDDLE | ESpriteText.HORIZ_RIGHT, c.GetTextFlagFromName("Right"));
		assertEquals(ESpriteText.MULTILINE, c.GetTextFlagFromName("Multiline"));
		assertEquals(ESpriteText.CENTER | ESpriteText.MULTILINE, c.GetTextFlagFromName("CenterMultiline"));
		assertEquals(ESpriteText.CENTER, c.GetTextFlagFromName("left"));
	}

	@Test
	void entriesTakeTheDefaultsSetBeforeThemAndNeedTheirWindow() throws Exception
	{
		// The first entry comes before any Default line and so keeps the built-in values; the
		// defaults apply only to the entries after them. "Lost" names a window that does not
		// exist, so it is dropped, which leaves 2 base elements.
		Files.writeString(Path.of("data/TestCredits.scr"), "CreditEntry(\"First\", \"ID_A\") { Name(\"X\") }\n"
			+ "DefaultTitleFont(\"Konstrukcyjny32\", 2, \"Left\")\nDefaultNameFont(\"TextFontBold\", 0.5, \"Right\")\n"
			+ "DefaultLifeTime(7)\nDefaultLineSpacing(0.2)\nCreditEntry(\"Second\", \"ID_A\") { Name(\"Y\") }\n"
			+ "CreditEntry(\"Lost\", \"ID_MISSING\") { Name(\"Z\") }\n");
		Credits c = new Credits();
		// The window with ID_A must be a child before Init, or the entries would find no window.
		CreditsEntryWindow cWnd = new CreditsEntryWindow();
		cWnd.m_sId = "ID_A";
		c.AddChild(cWnd);
		c.Init("data/TestCredits.scr");
		assertEquals(2, c.m_vBaseElements.size());

		Credits.CreditEntry cFirst = (Credits.CreditEntry) c.m_vElements.elementAt(0);
		Credits.CreditName cX = (Credits.CreditName) cFirst.m_vNames.elementAt(0);
		assertEquals("First", cFirst.m_sTitle);
		assertEquals(5.0f, cFirst.m_fLifeTime);
		assertEquals(Fonts.GetDefaultFont(), cFirst.m_sFontName);
		assertEquals(Fonts.GetDefaultFont(), cX.m_sFontName);
		assertEquals(0.0f, cX.m_fLineSpacing);

		Credits.CreditEntry cSecond = (Credits.CreditEntry) c.m_vElements.elementAt(1);
		Credits.CreditName cY = (Credits.CreditName) cSecond.m_vNames.elementAt(0);
		// Titles are stored in upper case.
		assertEquals("SECOND", cSecond.m_sTitle);
		assertEquals(7.0f, cSecond.m_fLifeTime);
		assertEquals(2.0f, cSecond.m_fFontScale);
		assertEquals(ESpriteText.VERT_MIDDLE | ESpriteText.HORIZ_LEFT, cSecond.m_nFontFlags);
		assertEquals("TextFontBold", cY.m_sFontName);
		assertEquals(0.5f, cY.m_fFontScale);
		assertEquals(ESpriteText.VERT_MIDDLE | ESpriteText.HORIZ_RIGHT, cY.m_nFontFlags);
		assertEquals(0.2f, cY.m_fLineSpacing);
	}

	@Test
	void fontIdForEachWidth()
	{
		// Each row gives a width and then the fonts expected for MenuBig, TextFontSmall,
		// TextFontBold and HudFont. A width between two rows takes the lower row: 900 acts like
		// 800, 1100 like 1024 and 1600 like 1280.
		String[][] aTable = {
			{ "640", "MenuBig", "TextFontSmall", "TextFontBold", "HudFont" },
			{ "800", "Handgotb42", "Verdana18", "Verdana18b", "Hud13a" },
			{ "900", "Handgotb42", "Verdana18", "Verdana18b", "Hud13a" },
			{ "1024", "Handgotb54", "Verdana22", "Verdana22b", "Hud16" },
			{ "1100", "Handgotb54", "Verdana22", "Verdana22b", "Hud16" },
			{ "1280", "Handgotb67", "Verdana30", "Verdana30b", "Hud19" },
			{ "1600", "Handgotb67", "Verdana30", "Verdana30b", "Hud19" } };
		for (String[] a : aTable)
		{
			System.setProperty("screenwidth", a[0]);
			assertEquals(a[1], GameFonts().GetProperFont("MenuBig"), a[0]);
			assertEquals(a[2], GameFonts().GetProperFont("TextFontSmall"), a[0]);
			assertEquals(a[3], GameFonts().GetProperFont("TextFontBold"), a[0]);
			assertEquals(a[4], GameFonts().GetProperFont("HudFont"), a[0]);
		}
		// A font the table does not know is returned as it is, and null gives null.
		assertEquals("Konstrukcyjny32", GameFonts().GetProperFont("Konstrukcyjny32"));
		assertNull(GameFonts().GetProperFont(null));
	}

	@Test
	void scaleForAnInBetweenWidth()
	{
		System.setProperty("screenwidth", "1440");
		GameFonts().LoadFonts();
		// The expected modifiers match width over its row's width: 1440/1280 and 900/800 both give
		// 1.125, and 1024/1024 gives 1.0.
		assertEquals(1.125f, GameFonts().m_fFontScaleMod);
		// MenuBig and MenuSmall ignore the 3.0 passed in, while a font not in the table has the
		// passed scale multiplied: 2.0 × 1.125 = 2.25.
		assertEquals(1.125f * 1.33f, GameFonts().GetProperFontScale("MenuBig", 3.0f));
		assertEquals(1.125f * 0.5f, GameFonts().GetProperFontScale("MenuSmall", 3.0f));
		assertEquals(2.25f, GameFonts().GetProperFontScale("Konstrukcyjny32", 2.0f));
		System.setProperty("screenwidth", "900");
		GameFonts().LoadFonts();
		assertEquals(1.125f, GameFonts().m_fFontScaleMod);
		System.setProperty("screenwidth", "1024");
		GameFonts().LoadFonts();
		assertEquals(1.0f, GameFonts().m_fFontScaleMod);
	}
}
