/**
 * Loads a set of sized fonts chosen by the current screen width into the rendering module, and
 * maps logical font IDs (menu, text, HUD) to the sized IDs loaded for that width along with a
 * scale factor. LoadFonts clears the previous sized fonts with RemoveFonts, then registers each
 * font in the inherited list and loads it through m_cModule via AddAndLoadFont. GetProperFont and
 * GetProperFontScale apply the same width thresholds as LoadFonts, so LoadFonts should run first
 * for the scale to be right. UIStaticSetFont combines the mapping with a text-case setting, and
 * LoadScript registers further fonts from Fonts.scr.
 */
public class XpandRallyFonts extends Fonts
{

  /**
   * Size-specific IDs serve as keys for registration, for module loading and for release in
   * RemoveFont; the numeric suffix matches the loaded height, except FONT_HUD_16, which is loaded
   * at height 15.
   */
  static final String FONT_VERDANA_18 = "Verdana18";

  static final String FONT_VERDANA_22 = "Verdana22";

  static final String FONT_VERDANA_30 = "Verdana30";

  static final String FONT_VERDANA_18_B = "Verdana18b";

  static final String FONT_VERDANA_22_B = "Verdana22b";

  static final String FONT_VERDANA_30_B = "Verdana30b";

  static final String FONT_HANDGOTB_42 = "Handgotb42";

  static final String FONT_HANDGOTB_54 = "Handgotb54";

  static final String FONT_HANDGOTB_67 = "Handgotb67";

  /**
   * Logical IDs resolved by GetProperFont and GetProperFontScale; those methods compare against
   * string literals, so these values must stay equal to them.
   */
  static final String FONT_MENU = "Menu";

  static final String FONT_MENU_SMALL = "MenuSmall";

  static final String FONT_MENU_CONTROL_SELECT = "MenuControlSelect";

  static final String FONT_MENU_MEDIUM = "MenuMedium";

  static final String FONT_MENU_BIG = "MenuBig";

  static final String FONT_TEXT_FONT = "TextFont";

  static final String FONT_TEXT_FONT_SMALL = "TextFontSmall";

  static final String FONT_TEXT_FONT_BOLD = "TextFontBold";

  static final String FONT_TEXT_FONT_BOLD_SMALL = "TextFontBoldSmall";

  static final String FONT_HUD_13 = "Hud13a";

  static final String FONT_HUD_16 = "Hud16";

  static final String FONT_HUD_19 = "Hud19";

  static final String FONT_HUD = "HudFont";

  XpandRallyFonts()
  {
  }
  /**
   * Ratio of the screen width to the base width below it (800, 1024 or 1280) when the width is not
   * exactly one of those; otherwise 1.0. For example, 1600 gives 1600 / 1280 = 1.25.
   */
  float m_fFontScaleMod = 1.0F;

  void LoadFonts()
  {
    int nScreenWidth = RallyGame.GetScreenWidth();
    // Reset on every call, so a reload at an exact base width does not keep the ratio from a
    // previous non-base width.
    m_fFontScaleMod = 1.0F;
    // When the generator flag is on, nothing is removed or loaded and the scale stays 1.0.
    if (!FontGenerator._ON)
    {
      // Releases the sized fonts left from an earlier width before the new set is loaded; the
      // logical aliases are not removed here.
      RemoveFonts();
      if (FontGenerator._FONT_TEST)
      {
        // Test mode loads all twelve sized fonts and then still continues to the width-specific
        // set below, so some IDs are added and loaded a second time.
        LoadAllFonts();
      }
      // Exact base widths also load the logical aliases at the same height (for example, at 800
      // every Menu alias uses HandelGothic 42), with editor visibility on.
      switch (nScreenWidth)
      {
        case 800:
          AddAndLoadFont(FONT_HANDGOTB_42, "HandelGothic BT", 42, false);
          AddAndLoadFont(FONT_MENU_SMALL, "HandelGothic BT", 42, true);
          AddAndLoadFont(FONT_MENU_CONTROL_SELECT, "HandelGothic BT", 42, true);
          AddAndLoadFont(FONT_MENU_MEDIUM, "HandelGothic BT", 42, true);
          AddAndLoadFont(FONT_MENU_BIG, "HandelGothic BT", 42, true);
          AddAndLoadFont(FONT_MENU, "HandelGothic BT", 42, true);
          AddAndLoadFont(FONT_VERDANA_18, "Verdana", 18, false);
          AddAndLoadFont(FONT_VERDANA_18_B, "Verdana", 18, ESpriteText.STYLE_BOLD, false);
          AddAndLoadFont(FONT_TEXT_FONT, "Verdana", 18, true);
          AddAndLoadFont(FONT_TEXT_FONT_SMALL, "Verdana", 18, true);
          AddAndLoadFont(FONT_TEXT_FONT_BOLD, "Verdana", 18, ESpriteText.STYLE_BOLD, true);
          AddAndLoadFont(FONT_TEXT_FONT_BOLD_SMALL, "Verdana", 18, ESpriteText.STYLE_BOLD, true);
          AddAndLoadFont(FONT_HUD_13, "HandelGothic BT", 13, false);
          AddAndLoadFont(FONT_HUD, "HandelGothic BT", 13, true);
          break;
        case 1024:
          AddAndLoadFont(FONT_HANDGOTB_54, "HandelGothic BT", 54, false);
          AddAndLoadFont(FONT_MENU_SMALL, "HandelGothic BT", 54, true);
          AddAndLoadFont(FONT_MENU_CONTROL_SELECT, "HandelGothic BT", 54, true);
          AddAndLoadFont(FONT_MENU_MEDIUM, "HandelGothic BT", 54, true);
          AddAndLoadFont(FONT_MENU_BIG, "HandelGothic BT", 54, true);
          AddAndLoadFont(FONT_VERDANA_22, "Verdana", 22, false);
          AddAndLoadFont(FONT_VERDANA_22_B, "Verdana", 22, ESpriteText.STYLE_BOLD, false);
          AddAndLoadFont(FONT_TEXT_FONT, "Verdana", 22, true);
          AddAndLoadFont(FONT_TEXT_FONT_SMALL, "Verdana", 22, true);
          AddAndLoadFont(FONT_TEXT_FONT_BOLD, "Verdana", 22, ESpriteText.STYLE_BOLD, true);
          AddAndLoadFont(FONT_TEXT_FONT_BOLD_SMALL, "Verdana", 22, ESpriteText.STYLE_BOLD, true);
          AddAndLoadFont(FONT_HUD_16, "HandelGothic BT", 15, true);
          break;
        // At 1280 only TextFont is loaded among the aliases; the Menu and bold text aliases are
        // not added for this width.
        case 1280:
          AddAndLoadFont(FONT_HANDGOTB_67, "HandelGothic BT", 67, false);
          AddAndLoadFont(FONT_VERDANA_30_B, "Verdana", 30, ESpriteText.STYLE_BOLD, false);
          AddAndLoadFont(FONT_VERDANA_30, "Verdana", 30, false);
          AddAndLoadFont(FONT_TEXT_FONT, "Verdana", 30, true);
          AddAndLoadFont(FONT_HUD_19, "HandelGothic BT", 19, false);
          break;
        // Other widths use the next lower base set and scale it up; widths below 800 load nothing
        // and keep a scale of 1.0.
        default:
          if (nScreenWidth > 1280)
          {
            AddAndLoadFont(FONT_HANDGOTB_67, "HandelGothic BT", 67, false);
            AddAndLoadFont(FONT_VERDANA_30, "Verdana", 30, false);
            AddAndLoadFont(FONT_TEXT_FONT, "Verdana", 30, false);
            AddAndLoadFont(FONT_VERDANA_30_B, "Verdana", 30, ESpriteText.STYLE_BOLD, false);
            AddAndLoadFont(FONT_HUD_19, "HandelGothic BT", 19, false);
            m_fFontScaleMod = nScreenWidth / 1280.0F;
          }
          else if (nScreenWidth > 1024)
          {
            AddAndLoadFont(FONT_HANDGOTB_54, "HandelGothic BT", 54, false);
            AddAndLoadFont(FONT_VERDANA_22, "Verdana", 22, false);
            AddAndLoadFont(FONT_VERDANA_22_B, "Verdana", 22, ESpriteText.STYLE_BOLD, false);
            AddAndLoadFont(FONT_TEXT_FONT, "Verdana", 22, false);
            AddAndLoadFont(FONT_HUD_16, "HandelGothic BT", 15, false);
            // For example, 1152 / 1024 = 1.125.
            m_fFontScaleMod = nScreenWidth / 1024.0F;
          }
          else if (nScreenWidth > 800)
          {
            AddAndLoadFont(FONT_VERDANA_18, "Verdana", 18, false);
            AddAndLoadFont(FONT_HANDGOTB_42, "HandelGothic BT", 42, false);
            AddAndLoadFont(FONT_VERDANA_18_B, "Verdana", 18, ESpriteText.STYLE_BOLD, false);
            AddAndLoadFont(FONT_TEXT_FONT, "Verdana", 18, false);
            AddAndLoadFont(FONT_HUD_13, "HandelGothic BT", 13, false);
            m_fFontScaleMod = nScreenWidth / 800.0F;
          }
          break;
      }
    }
  }

  /**
   * Loads every size-specific font at every supported height with editor visibility on; used only
   * in font test mode.
   */
  void LoadAllFonts()
  {
    AddAndLoadFont(FONT_HUD_13, "HandelGothic BT", 13, true);
    AddAndLoadFont(FONT_HUD_16, "HandelGothic BT", 15, true);
    AddAndLoadFont(FONT_HUD_19, "HandelGothic BT", 19, true);
    AddAndLoadFont(FONT_HANDGOTB_42, "HandelGothic BT", 42, true);
    AddAndLoadFont(FONT_HANDGOTB_54, "HandelGothic BT", 54, true);
    AddAndLoadFont(FONT_HANDGOTB_67, "HandelGothic BT", 67, true);
    AddAndLoadFont(FONT_VERDANA_18, "Verdana", 18, true);
    AddAndLoadFont(FONT_VERDANA_18_B, "Verdana", 18, ESpriteText.STYLE_BOLD, true);
    AddAndLoadFont(FONT_VERDANA_22, "Verdana", 22, true);
    AddAndLoadFont(FONT_VERDANA_22_B, "Verdana", 22, ESpriteText.STYLE_BOLD, true);
    AddAndLoadFont(FONT_VERDANA_30, "Verdana", 30, true);
    AddAndLoadFont(FONT_VERDANA_30_B, "Verdana", 30, ESpriteText.STYLE_BOLD, true);
  }

  /**
   * Regular-style overload that passes style 0.
   */
  boolean AddAndLoadFont(String sFontID, String sTTFName, int iHeight, boolean bVisibleInEditor)
  {
    return AddAndLoadFont(sFontID, sTTFName, iHeight, 0, bVisibleInEditor);
  }

  boolean AddAndLoadFont(String sFontID, String sTTFName, int iHeight, int nStyle, boolean bVisibleInEditor)
  {
    // The font is registered in the inherited list before the module loads it; the method returns
    // the module's load result.
    AddFont(bVisibleInEditor, sFontID, sTTFName, iHeight, nStyle);
    if (m_cModule == null)
    {
      GameObject.CrashLogErrorD("m_cModule == null\n");
    }
    if (RallyGame.m_bDebug)
    {
      GameObject.CrashLogInfo(new StringBuffer("XpandRallyFonts.AddAndLoadFont ").append(sFontID).append("\n").toString());
    }
    return (m_cModule.LoadFont(sFontID, sTTFName, iHeight, nStyle));
  }

  /**
   * Releases only the twelve size-specific IDs; logical aliases such as Menu or TextFont stay
   * registered.
   */
  void RemoveFonts()
  {
    RemoveFont(FONT_HANDGOTB_42);
    RemoveFont(FONT_HANDGOTB_54);
    RemoveFont(FONT_HANDGOTB_67);
    RemoveFont(FONT_VERDANA_18);
    RemoveFont(FONT_VERDANA_18_B);
    RemoveFont(FONT_VERDANA_22);
    RemoveFont(FONT_VERDANA_22_B);
    RemoveFont(FONT_VERDANA_30);
    RemoveFont(FONT_VERDANA_30_B);
    RemoveFont(FONT_HUD_13);
    RemoveFont(FONT_HUD_16);
    RemoveFont(FONT_HUD_19);
  }

  void RemoveFont(String sFontId)
  {
    if (RallyGame.m_bDebug)
    {
      GameObject.CrashLogInfo(new StringBuffer("SoccerFonts.RemoveFont ").append(sFontId).append("\n").toString());
    }
    // Returns -1 when the ID was never registered; in that case the list is left unchanged, but
    // the module release below still runs.
    int nInd = GetFontVectorInd(sFontId);
    if (nInd != -1)
    {
      m_vFonts.removeElementAt(nInd);
    }
    if (m_cModule == null)
    {
      Tools.CrashLogError("SoccerFonts.AddAndLoadFont m_cModule == null\n");
    }
    m_cModule.ReleaseFont(sFontId);
  }

  static String GetSmallHudFont()
  {
    return FONT_HUD;
  }

  /**
   * Resolves a logical ID to the sized ID that LoadFonts loads for the current width, using the
   * same thresholds. Example: TextFontBold at width 1152 gives Verdana22b. Null returns null.
   * Unknown IDs, and logical IDs at widths below 800, come back unchanged.
   */
  String GetProperFont(String sFontID)
  {
    if (sFontID == null)
    {
      return null;
    }
    // These literals equal the FONT_MENU* constants.
    if ((sFontID.equals("MenuBig")) || (sFontID.equals("MenuMedium")) || (sFontID.equals("MenuSmall"))
            || (sFontID.equals("MenuControlSelect")) || (sFontID.equals("Menu")))
    {
      int nScreenWidth = RallyGame.GetScreenWidth();
      switch (nScreenWidth)
      {
        case 800:
          return FONT_HANDGOTB_42;
        case 1024:
          return FONT_HANDGOTB_54;
        case 1280:
          return FONT_HANDGOTB_67;
        default:
          if (nScreenWidth > 1280)
          {
            return FONT_HANDGOTB_67;
          }
          if (nScreenWidth > 1024)
          {
            return FONT_HANDGOTB_54;
          }
          if (nScreenWidth > 800)
          {
            return FONT_HANDGOTB_42;
          }
          // Leaving the switch lets the remaining group checks run; none can match an ID of this
          // group, so control reaches the final return of the ID unchanged.
          break;
      }
    }
    if ((sFontID.equals("TextFont")) || (sFontID.equals("TextFontSmall")))
    {
      int nScreenWidth = RallyGame.GetScreenWidth();
      switch (nScreenWidth)
      {
        case 800:
          return FONT_VERDANA_18;
        case 1024:
          return FONT_VERDANA_22;
        case 1280:
          return FONT_VERDANA_30;
        default:
          if (nScreenWidth > 1280)
          {
            return FONT_VERDANA_30;
          }
          if (nScreenWidth > 1024)
          {
            return FONT_VERDANA_22;
          }
          if (nScreenWidth > 800)
          {
            return FONT_VERDANA_18;
          }
          break;
      }
    }
    if ((sFontID.equals("TextFontBold")) || (sFontID.equals("TextFontBoldSmall")))
    {
      int nScreenWidth = RallyGame.GetScreenWidth();
      switch (nScreenWidth)
      {
        case 800:
          return FONT_VERDANA_18_B;
        case 1024:
          return FONT_VERDANA_22_B;
        case 1280:
          return FONT_VERDANA_30_B;
        default:
          if (nScreenWidth > 1280)
          {
            return FONT_VERDANA_30_B;
          }
          if (nScreenWidth > 1024)
          {
            return FONT_VERDANA_22_B;
          }
          if (nScreenWidth > 800)
          {
            return FONT_VERDANA_18_B;
          }
          break;
      }
    }
    // Resolves FONT_HUD, the ID returned by GetSmallHudFont.
    if (sFontID.equals("HudFont"))
    {
      int nScreenWidth = RallyGame.GetScreenWidth();
      switch (nScreenWidth)
      {
        case 800:
          return FONT_HUD_13;
        case 1024:
          return FONT_HUD_16;
        case 1280:
          return FONT_HUD_19;
        default:
          if (nScreenWidth > 1280)
          {
            return FONT_HUD_19;
          }
          if (nScreenWidth > 1024)
          {
            return FONT_HUD_16;
          }
          if (nScreenWidth > 800)
          {
            return FONT_HUD_13;
          }
          break;
      }
    }
    return sFontID;
  }

  /**
   * For the logical menu and text IDs, fScale is ignored and a fixed factor times the width ratio
   * is returned. Other IDs multiply fScale by the ratio. Example: MenuBig at width 1600 gives 1.25
   * * 1.33 = 1.6625. A null ID returns fScale without the ratio.
   */
  float GetProperFontScale(String sFontId, float fScale)
  {
    if (sFontId == null)
    {
      return fScale;
    }
    if (sFontId.equals("MenuBig"))
    {
      return m_fFontScaleMod * 1.33F;
    }
    if (sFontId.equals("MenuMedium"))
    {
      return m_fFontScaleMod * 0.8F;
    }
    if (sFontId.equals("MenuSmall"))
    {
      return m_fFontScaleMod * 0.5F;
    }
    if (sFontId.equals("MenuControlSelect"))
    {
      return m_fFontScaleMod * 0.6F;
    }
    if (sFontId.equals("TextFont"))
    {
      return m_fFontScaleMod;
    }
    if (sFontId.equals("TextFontSmall"))
    {
      return m_fFontScaleMod * 0.8F;
    }
    if (sFontId.equals("TextFontBold"))
    {
      return m_fFontScaleMod;
    }
    if (sFontId.equals("TextFontBoldSmall"))
    {
      return m_fFontScaleMod * 0.75F;
    }
    // Sized or unknown IDs, such as those from GetProperFont, keep the caller's scale, adjusted by
    // the width ratio.
    return fScale * m_fFontScaleMod;
  }

  /**
   * Reads the keyword list in Fonts.scr. AddFont entries give a name, size, format file and an
   * old-height flag, and are registered with the ID "name size", for example "Verdana 18".
   * AddFontBold appends " B" to the ID and uses bold style. AddFontHScale also takes a height
   * scale from parameter 4. Entries are only registered, with editor visibility off, and are not
   * loaded into the module.
   */
  static void LoadScript()
  {
    ParseKeyword Root = GameObject.ParseFile("Fonts.scr");
    if (Root != null)
    {
      for (ParseKeyword Key = Root; Key != null; Key = Key.GetNext())
      {
        if (Key.Equals("AddFont"))
        {
          String sFont = Key.GetSParam(0);
          int nSize = Key.GetIParam(1);
          String sFormatFile = Key.GetSParam(2);
          boolean bOldHeightMeasurement = Key.GetIParam(3) != 0;
          AddFont(false, new StringBuffer(String.valueOf(sFont)).append(" ").append(String.valueOf(nSize)).toString(), sFont, nSize, 0, sFormatFile,
                  bOldHeightMeasurement);
        }
        if (Key.Equals("AddFontBold"))
        {
          String sFont = Key.GetSParam(0);
          int nSize = Key.GetIParam(1);
          String sFormatFile = Key.GetSParam(2);
          boolean bOldHeightMeasurement = Key.GetIParam(3) != 0;
          AddFont(false, new StringBuffer(String.valueOf(sFont)).append(" ").append(String.valueOf(nSize)).append(" B").toString(), sFont, nSize,
                  ESpriteText.STYLE_BOLD, sFormatFile, bOldHeightMeasurement);
        }
        if (Key.Equals("AddFontHScale"))
        {
          String sFont = Key.GetSParam(0);
          int nSize = Key.GetIParam(1);
          String sFormatFile = Key.GetSParam(2);
          boolean bOldHeightMeasurement = Key.GetIParam(3) != 0;
          float fHeightScale = Key.GetFParam(4);
          AddFont(false, new StringBuffer(String.valueOf(sFont)).append(" ").append(String.valueOf(nSize)).toString(), sFont, nSize,
                  0, sFormatFile, bOldHeightMeasurement, fHeightScale);
        }
        // TestText sets the sample text used by FontGenerator; a later TestText entry overwrites
        // an earlier one.
        if (!Key.Equals("TestText"))
          continue;
        FontGenerator.sText = Key.GetSParam(0);
      }
      // The parsed tree is released only after the whole keyword chain has been walked.
      Root.delete();
    }
    else
    {
      // A missing file is logged, and no script fonts are registered.
      GameObject.CrashLogError("No file Fonts.scr!\n");
    }
  }

  /**
   * Resolves the ID and applies it to cStatic, returning true when the mapping changed the ID.
   * sFontID must not be null, because the mapped result is compared right away.
   */
  boolean UIStaticSetFont(UIStatic cStatic, String sFontID)
  {
    String sNewFont = GetProperFont(sFontID);
    if ((sNewFont.equals(FONT_HANDGOTB_42)) || (sNewFont.equals(FONT_HANDGOTB_54)) || (sNewFont.equals(FONT_HANDGOTB_67)))
    {
      // Every sized HandelGothic font gets text-case mode 2; the other fonts leave cStatic's
      // current mode unchanged.
      cStatic.m_nForceTextUpperLowerCase = 2;
    }
    cStatic._SetFont(sNewFont);
    return !sNewFont.equals(sFontID);
  }
}
