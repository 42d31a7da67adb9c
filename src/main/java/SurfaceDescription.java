/**
 * Holds per-surface lookup tables for a vehicle simulation: effect names, sound file paths, sound
 * priorities, dirt levels, bump and force-feedback parameters, slide and tire friction
 * coefficients, rolling resistance, radius factors and tire suitability. Each table is indexed by
 * a surface number from 0 to 41, with labels given in the tables' own comments. Most getters check
 * the index and return a fixed fallback (null, 0, 10000, true or an error string) instead of
 * throwing; the slip-curve and force-feedback getters index directly. The sound getters that
 * handle _XX names build their paths in one shared static StringBuffer. Every table is a public
 * mutable static, so any caller's writes change what later lookups return.
 */
public class SurfaceDescription
{
  /**
   * Smoke effect name per surface, read by GetSmokeFXForSurface when dust is not reduced; a null
   * entry makes that getter return null. It has 42 entries like the other per-surface tables, so
   * 41 is the last valid index.
   */
  public static String[]  m_asFXSmokeForSurface  = 
      {
          null, null, null, null, null,       // 0..4
          null, null, null, "DirtSmoke", "SandSmoke",  // 5..9
          "GravelSmoke", "GravelSmoke", "SnowSmoke", "DeepSnowSmoke", null, // 10..14
          null, "WetTarmacSmoke", "WetTarmacSmoke", "WetTarmacSmoke", "WetTarmacSmoke",  // 15..19
          "WetGrassSmoke", "MudSmoke", "MudSmoke", "WetDirtSmoke", "WetSandSmoke", // 20..24
          "WetGravelSmoke", "WetGravelSmoke", "SnowSmoke", "DeepSnowSmoke", null,  // 25..29
          null, null, null, null, null, // 30..34
          null, null, null, null, null,      // 35..39
          null, "SnowSmoke",     // 40..41
      };
  
  /**
   * Reduced-dust variant chosen when bReduceFXDust is true. It differs from m_asFXSmokeForSurface
   * only at 8, 10 and 11, where smaller dirt and gravel effect names are used.
   */
  public static String[]  m_asFXSmallSmokeForSurface  = 
      {
          null, null, null, null, null,       // 0..4
          null, null, null, "DirtSmallSmoke", "SandSmoke",  // 5..9
          "GravelSmallSmoke", "GravelSmallSmoke", "SnowSmoke", "DeepSnowSmoke", null, // 10..14
          null, "WetTarmacSmoke", "WetTarmacSmoke", "WetTarmacSmoke", "WetTarmacSmoke",  // 15..19
          "WetGrassSmoke", "MudSmoke", "MudSmoke", "WetDirtSmoke", "WetSandSmoke", // 20..24
          "WetGravelSmoke", "WetGravelSmoke", "SnowSmoke", "DeepSnowSmoke", null,  // 25..29
          null, null, null, null, null, // 30..34
          null, null, null, null, null,      // 35..39
          null, "SnowSmoke",     // 40..41
      };
  
  /**
   * Slide effect names used by GetSlideFXForSurface. Unlike the smoke tables, entries 5..7 (grass,
   * soil, mud) and the hard surfaces 16..19 are named, so those surfaces return a slide effect
   * even where the smoke lookup returns null.
   */
  public static String[]  m_asFXSlideForSurface  = 
      {
          null, null, null, null, null,               // 0..4
          "GrassSlide", "SoilSlide", "MudSlide", "DirtSlide", "SandSlide", // 5..9
          "GravelSlide", "GravelSlide", "IcySnowSlide", "SnowSlide", null, // 10..14
          null, "TarmacSlide", "TarmacSlide", "TarmacSlide", "TarmacSlide",       // 15..19
          "GrassSlide", "MudSlide", "MudSlide", "WetDirtSlide", "SandSlide",        // 20..24
          "WetGravelSlide", "WetGravelSlide", "IcySnowSlide", "SnowSlide", null,  // 25..29
          null, null, null, null, null,         // 30..34
          null, null, null, null, null,          // 35..39
          null, "SnowSlide"         // 40..41
      };
  
  /**
   * Reduced-dust slide table; it matches m_asFXSlideForSurface except at 8, 10 and 11.
   */
  public static String[]  m_asFXSmallSlideForSurface  = 
      {
          null, null, null, null, null,               // 0..4
          "GrassSlide", "SoilSlide", "MudSlide", "DirtSmallSlide", "SandSlide", // 5..9
          "GravelSmallSlide", "GravelSmallSlide", "IcySnowSlide", "SnowSlide", null, // 10..14
          null, "TarmacSlide", "TarmacSlide", "TarmacSlide", "TarmacSlide",       // 15..19
          "GrassSlide", "MudSlide", "MudSlide", "WetDirtSlide", "SandSlide",        // 20..24
          "WetGravelSlide", "WetGravelSlide", "IcySnowSlide", "SnowSlide", null,  // 25..29
          null, null, null, null, null,         // 30..34
          null, null, null, null, null,          // 35..39
          null, "SnowSlide"         // 40..41
      };
  
  /**
   * Effect names for GetAccelFXForSurface. The hard surfaces 1..4 and 16..19 and index 30 all map
   * to TarmacAccel, while 31..40 are null.
   */
  public static String[]  m_asFXAccelForSurface  = 
      {
          null, "TarmacAccel", "TarmacAccel", "TarmacAccel", "TarmacAccel",      // 0..4
          "GrassAccel", "SoilAccel", "MudAccel", "DirtAccel", "SandAccel",    // 5..9
          "GravelAccel", "GravelAccel", "IcySnowAccel", "SnowAccel", null,       // 10..14
          null, "TarmacAccel", "TarmacAccel", "TarmacAccel", "TarmacAccel",    // 15..19
          "GrassAccel", "MudAccel", "MudAccel", "WetDirtAccel", "SandAccel",  // 20..24
          "WetGravelAccel", "WetGravelAccel", "IcySnowAccel", "SnowAccel", null, // 25..29
          "TarmacAccel", null, null, null, null,                              // 30..34
          null, null, null, null, null,                                       // 35..39
          null, "SnowAccel"                                                   // 40..41
      };
  
  /**
   * Read by GetRimAccelFXForSurface. Entries 1, 2, 4, 16, 17, 19, 30, 31 and 33 become RimSpark,
   * wood (3 and 18) keeps TarmacAccel, and every other entry matches m_asFXAccelForSurface.
   */
  public static String[]  m_asFXRimAccelForSurface  = 
      {
          null, "RimSpark", "RimSpark", "TarmacAccel", "RimSpark",      // 0..4
          "GrassAccel", "SoilAccel", "MudAccel", "DirtAccel", "SandAccel",  // 5..9
          "GravelAccel", "GravelAccel", "IcySnowAccel", "SnowAccel", null,  // 10..14
          null, "RimSpark", "RimSpark", "TarmacAccel", "RimSpark",         // 15..19
          "GrassAccel", "MudAccel", "MudAccel", "WetDirtAccel", "SandAccel",      // 20..24
          "WetGravelAccel", "WetGravelAccel", "IcySnowAccel", "SnowAccel", null,  // 25..29
          "RimSpark", "RimSpark", null, "RimSpark", null,           // 30..34
          null, null, null, null, null,                              // 35..39
          null, "SnowAccel"                                          // 40..41
      };

  /**
   * Folder prefix placed in front of slide sound names; a new value takes effect on the next call
   * to GetSoundSlideForSurface.
   */
  public static String m_sSoundsSlidePath = "Data/Sounds/";
  /**
   * Slide sound base names. Every non-null entry ends in _XX, so GetSoundSlideForSurface sends
   * each of them through GameObject.GetFileName_XXFormat. Index 25 is null while 26 is not, and
   * the icy surfaces 30..41 have no slide sound.
   */
  public static String[] m_asSoundSlideForSurface =
      {
        null, "slide_asphalt_XX", "slide_asphalt_XX", null, null,     // 0..4
        "slide_gravel_XX", "slide_gravel_XX", "slide_gravel_XX", "slide_gravel_XX", "slide_gravel_XX", // 5..9
        "slide_gravel_XX", "slide_gravel_XX", null, null, null,       // 10..14
        null, "slide_asphalt_XX", "slide_asphalt_XX", null, null,     // 15..19
        "slide_gravel_XX", "slide_gravel_XX", "slide_gravel_XX", "slide_gravel_XX", "slide_gravel_XX", // 20..24
        null, "slide_gravel_XX", null, null, null,                    // 25..29
        null, null, null, null, null,                                 // 30..34
        null, null, null, null, null,                                 // 35..39
        null, null                                                    // 40..41
      };

  /**
   * Folder prefix for accel sounds. sSoundSpikesOnHardSurface copies it once at class
   * initialization, so later changes reach GetAccelSound but not the spikes path.
   */
  public static String sm_sAccelSoundsPath = "Data/Sounds/Accel/";
  /**
   * Accel sound base names for GetAccelSound. Wood (3 and 18) has its own name, and every non-null
   * entry carries the _XX marker.
   */
  public static String[] sm_asAccelSoundForSurface =
      {
        null, "accel_tarmac_XX", "accel_tarmac_XX", "accel_wood_XX", null,   // 0..4
        "accel_ground_XX", "accel_ground_XX", "accel_ground_XX", "accel_ground_XX", "accel_ground_XX", // 5..9
        "accel_gravel_XX", "accel_gravel_XX", null, null, null,              // 10..14
        null, "accel_tarmac_XX", "accel_tarmac_XX", "accel_wood_XX", null,   // 15..19
        "accel_ground_XX", "accel_ground_XX", "accel_ground_XX", "accel_ground_XX", "accel_ground_XX", // 20..24
        "accel_gravel_XX", "accel_gravel_XX", null, null, null,              // 25..29
        null, null, null, null, null,                                        // 30..34
        null, null, null, null, null,                                        // 35..39
        null, null                                                           // 40..41
       };

  /**
   * Separate prefix read by GetRimAccelSound; it holds the same text as sm_sAccelSoundsPath but
   * can be changed on its own.
   */
  public static String sm_sRimAccelSoundsPath = "Data/Sounds/Accel/";
  /**
   * Rim accel sound base names. The null pattern matches sm_asAccelSoundForSurface entry for
   * entry, so both lookups agree on which surfaces produce a sound.
   */
  public static String[] sm_asRimAccelSoundForSurface =
      {
        null, "rimaccel_tarmac_XX", "rimaccel_tarmac_XX", "rimaccel_wood_XX", null,   // 0..4
        "rimaccel_ground_XX", "rimaccel_ground_XX", "rimaccel_ground_XX", "rimaccel_ground_XX", "rimaccel_ground_XX", // 5..9
        "rimaccel_gravel_XX", "rimaccel_gravel_XX", null, null, null,                 // 10..14
        null, "rimaccel_tarmac_XX", "rimaccel_tarmac_XX", "rimaccel_wood_XX", null,   // 15..19
        "rimaccel_ground_XX", "rimaccel_ground_XX", "rimaccel_ground_XX", "rimaccel_ground_XX", "rimaccel_ground_XX", // 20..24
        "rimaccel_gravel_XX", "rimaccel_gravel_XX", null, null, null,                 // 25..29
        null, null, null, null, null,                                                 // 30..34
        null, null, null, null, null,                                                 // 35..39
        null, null                                                                    // 40..41
      };
  
  /**
   * Folder prefix for rolling sounds, used by GetSoundRideForSurface.
   */
  public static String m_sSoundsRidePath = "Data/Sounds/";
  /**
   * Rolling sound names without an _XX marker, so GetSoundRideForSurface returns one fixed file
   * per surface. Unknown, water and the rock variants (4, 19, 33) are null and yield no path.
   */
  public static String[] m_asSoundRideForSurface = 
      {
         null,  "road_tarmac", "road_tarmac",  "road_wood",  null, // unknown, tarmac, concrete, wood, rock
         "road_grass", "road_gravel", "road_gravel", "road_gravel", "road_gravel", // grass, soil, mud, dirt, sand
         "road_gravel", "road_gravel", "road_snow", "road_snow", "road_ice", // gravel, loose_gravel, snow, deep_snow, ice
         null,  "road_tarmac_wet", "road_tarmac_wet",  "road_wood_wet",  null, // water, wet_tarmac, wet_concrete, wet_wood, wet_rock
         "road_gravel_wet", "road_gravel_wet", "road_gravel_wet", "road_gravel_wet", "road_gravel_wet", // wet_grass, wet_soil, wet_mud, wet_dirt, wet_sand
         "road_gravel_wet", "road_gravel_wet", "road_snow", "road_snow", "road_ice", // wet_gravel, wet_loose_gravel, wet_snow, wet_deep_snow, wet_ice
         "road_tarmac",  "road_tarmac",  "road_wood",  null, "road_gravel", // icy_tarmac, icy_concrete, icy_wood, icy_rock, icy_grass
         "road_gravel", "road_gravel", "road_gravel", "road_gravel", "road_gravel", // icy_soil, icy_mud, icy_dirt, icy_sand, icy_gravel
         "road_gravel", "road_snow", // icy_loose_gravel, icy_snow
      };
  
  //////////////////////////// Surface Descriptions ////////////////////
  public static int[]      m_anSoundRideForSurfacePriority = 
  {
         0,  10, 10,  15,  5, // unknown, tarmac, concrete, wood, rock
         20, 20, 20, 20, 20, // grass, soil, mud, dirt, sand
         20, 20, 18, 18, 8, // gravel, loose_gravel, snow, deep_snow, ice
         0,  10, 10,  15,  5, // water, wet_tarmac, wet_concrete, wet_wood, wet_rock
         20, 20, 20, 20, 20, // wet_grass, wet_soil, wet_mud, wet_dirt, wet_sand
         20, 20, 18, 18, 8, // wet_gravel, wet_loose_gravel, wet_snow, wet_deep_snow, wet_ice
         10,  10,  15,  5, 20, // icy_tarmac, icy_concrete, icy_wood, icy_rock, icy_grass
         20, 20, 20, 20, 20, // icy_soil, icy_mud, icy_dirt, icy_sand, icy_gravel
         20, 18, // icy_loose_gravel, icy_snow
  };
  
  /**
   * Dirt level per surface, returned by GetDirtLevelForSurface. Index 15 (water) holds -3.0, the
   * only negative entry. Hard and ice surfaces hold 0.
   */
  public static float[]    m_afDirtLevelForSurface = 
  {
         0.0f, 0.0f, 0.0f,  0.0f,  0.0f, // 0..4
         0.2f, 0.1f, 0.2f,  0.3f,  0.3f, // 5..9
         0.2f, 0.3f, 0.2f,  0.3f,  0.0f, // 10..14
         -3.0f, 0.0f, 0.0f,  0.0f,  0.0f, // 15..19
         0.2f, 0.1f, 0.2f,  0.3f,  0.3f, // 20..24
         0.2f,  0.3f, 0.2f,  0.3f,  0.0f, // 25..29
         0.0f,   0.0f, 0.0f, 0.0f,  0.0f, // 30..34
         0.0f,   0.0f, 0.0f, 0.0f,  0.0f, // 35..39
         0.0f,   0.2f        // 40..41
  };
  
  /**
   * Base wheel slide threshold per surface: 180 for 0..15, 140 for 16..29, 100 for 30..41.
   * GetMinWheelSlideForFXLong returns it unchanged, GetMinWheelSlideForFXLat multiplies it by
   * _LAT_SLIDE_COEFF, and SetMinSlideValueForFX overwrites every entry with one value.
   */
  public static float[]    m_afMinWheelSlideForFX =
  {
      180.0f, 180.0f, 180.0f,   180.0f, 180.0f, // 0..4
      180.0f, 180.0f, 180.0f,   180.0f, 180.0f, // 5..9
      180.0f, 180.0f, 180.0f,   180.0f, 180.0f, // 10..14
      180.0f, 140.0f, 140.0f,   140.0f, 140.0f, // 15..19
      140.0f, 140.0f, 140.0f,   140.0f, 140.0f, // 20..24  
      140.0f,  140.0f, 140.0f,  140.0f, 140.0f, // 25..29
       100.0f,  100.0f,  100.0f,    100.0f,  100.0f, // 30..34
       100.0f,  100.0f,  100.0f,    100.0f,  100.0f, // 35..39
       100.0f,   100.0f // 40..41
  };
  
  /**
   * Multiplier for the lateral threshold; with the default 3.0, a surface stored at 140 needs a
   * lateral slide of 420.
   */
  public static float _LAT_SLIDE_COEFF = 3.0f;
  /**
   * Returned unchanged by GetMaxSlideCoeff; no calculation in this class reads it.
   */
  public static float _MAX_SLIDE_COEFF = 4.0f;
  /**
   * Per-surface lateral slip-ratio curves, sized by ESurfaceType._LAST_SURFACE_TYPE rather than by
   * the 42-entry tables. Slots stay null until SetSlipRatioLatCurve or a direct write fills them.
   */
  public static Curve[]    m_aSlipRatioLatCurve = new Curve[ESurfaceType._LAST_SURFACE_TYPE];
  /**
   * Longitudinal counterpart of m_aSlipRatioLatCurve, null per slot until set.
   */
  public static Curve[]    m_aSlipRatioLongCurve = new Curve[ESurfaceType._LAST_SURFACE_TYPE];

  /**
   * The four slip-curve accessors index directly with no range check. nSurface must lie in
   * 0.._LAST_SURFACE_TYPE-1, or Java throws ArrayIndexOutOfBoundsException. A getter returns null
   * for a surface whose curve was never stored, and a setter replaces any earlier curve for that
   * slot.
   */
  public static Curve GetSlipRatioLatCurve ( int nSurface ) { return m_aSlipRatioLatCurve[nSurface]; };
  public static void  SetSlipRatioLatCurve ( int nSurface, Curve curve ) { m_aSlipRatioLatCurve[nSurface] = curve; };
  public static Curve GetSlipRatioLongCurve ( int nSurface ) { return m_aSlipRatioLongCurve[nSurface]; };
  public static void  SetSlipRatioLongCurve ( int nSurface, Curve curve ) { m_aSlipRatioLongCurve[nSurface] = curve; };
  
  // Hard surfaces: tarmac, concrete, wood and rock, dry, wet or icy
  static boolean IsOnTarmacSurface( int iSurface )
  {
    // Java requires case labels to be compile-time constants, so each ESurfaceType field listed is
    // a constant int. All twelve fall through to one return true, and any unlisted value reaches
    // return false.
    switch( iSurface )
    {
      case ESurfaceType._TARMAC:
      case ESurfaceType._CONCRETE:
      case ESurfaceType._WOOD:
      case ESurfaceType._ROCK:
      case ESurfaceType._WET_TARMAC:
      case ESurfaceType._WET_CONCRETE:
      case ESurfaceType._WET_WOOD:
      case ESurfaceType._WET_ROCK:
      case ESurfaceType._ICY_TARMAC:
      case ESurfaceType._ICY_CONCRETE:
      case ESurfaceType._ICY_WOOD:
      case ESurfaceType._ICY_ROCK:
        return true;
    }
    
    return false;
  };
  
  /**
   * Returns true for only the two constants named in the switch. Every other surface gives false,
   * including the icy hard surfaces, which IsOnTarmacSurface counts as hard.
   */
  static boolean IsOnIcySurface( int iSurface )
  {
    switch( iSurface )
    {
      case ESurfaceType._ICE:
      case ESurfaceType._WET_ICE:
        return true;
    }
    
    return false;
  };
  
  /**
   * One {distance, height} pair per surface, 42 rows. Rows 1, 15, 16 and 30 hold {-1, -1}.
   * GetSurfaceBumpDistance returns the first column as stored, and GetSurfaceBumpHeight returns
   * half the second.
   */
  public static float[][]  m_afSurfaceBumpParams =
  {
    // dist, height
       {100.0f,   5.0f},
         {-1.0f,  -1.0f},
       {400.0f,   7.0f},
       { 10.0f,   10.0f},
       {200.0f,   5.0f},
       {1.0f,      10.0f},
       
      {300.0f,   5.0f},
       {200.0f,  2.0f},
       {2.0f,    7.0f},
       {100.0f,  2.0f},
       {1.0f,   7.0f},
       
      {2.0f,   10.0f},
       {300.0f,  2.0f},
       {150.0f,   8.0f},
       {200.0f,   8.0f},
       {-1.0f,   -1.0f},
       
         {-1.0f,  -1.0f},
       {400.0f,   7.0f},
       { 10.0f,   10.0f},
       {200.0f,   5.0f},
       { 80.0f,   12.0f},
       
      {300.0f,   5.0f},
       {200.0f,  2.0f},
       {2.0f,    6.0f},
       {100.0f,   5.0f},
       {1.0f,   7.0f},
       
      {100.0f,  12.0f},
       { 300.0f,  2.0f},
       {150.0f,  15.0f},
       {200.0f,   8.0f},
       {-1.0f,  -1.0f},
       
         {400.0f,   7.0f},
       {10.0f,   10.0f},
       {200.0f,   5.0f},
       {80.0f,   12.0f},
       {300.0f,   5.0f},
       
         {200.0f,   2.0f},
       {2.0f,    6.0f},
       {100.0f,   5.0f},
       {1.0f,   7.0f},
       { 100.0f,  12.0f},
       
         { 300, 5.0f}
  }; 
  /**
   * Returns the first column, for example 400 for surface 2. An index outside 0..41 gives -1, the
   * same value the {-1, -1} rows store, so a caller cannot tell those two cases apart.
   */
  public static float GetSurfaceBumpDistance ( int iSurface )
  {
    if ( iSurface >= 0 && iSurface < m_afSurfaceBumpParams.length )
      return m_afSurfaceBumpParams[iSurface][0];
    
    return -1.0f;
  }
  /**
   * Returns half the stored height: surface 2 stores 7.0, giving 3.5. A {-1, -1} row gives -0.5,
   * while an out-of-range index gives -1.
   */
  public static float GetSurfaceBumpHeight ( int iSurface )
  {
    if ( iSurface >= 0 && iSurface < m_afSurfaceBumpParams.length )
      return m_afSurfaceBumpParams[iSurface][1]*0.5f;
    
    return -1.0f;
  }
  
  /**
   * Base lateral slide coefficient per surface. GetTiresSlideSurfaceCoeffLat scales it by the
   * friction modifier before the tire factor applies. Tarmac (1) is the largest at 1.0.
   */
  public static float[] m_afSlideSurfaceCoeffLat =
  {
     0.8f,  1.0f, 0.9f, 0.9f, 0.9f, // 0..4
     0.7f,  0.7f, 0.7f, 0.7f, 0.7f, // 5..9
     0.7f,  0.65f, 0.7f, 0.65f, 0.55f,  //10..14
     0.65f,   0.8f, 0.8f, 0.8f, 0.8f,   //15..19
     0.6f, 0.6f, 0.6f, 0.6f, 0.6f, // 20..24
     0.6f, 0.6f, 0.65f, 0.65f, 0.55f,  // 25..29
     0.75f, 0.75f, 0.75f, 0.75f, 0.55f, // 30..34
     0.55f, 0.55f, 0.55f, 0.55f, 0.55f, // 35..39
     0.55f, 0.60f // 40..41
  };

  /**
   * Base longitudinal slide coefficient per surface, used the same way by
   * GetTiresSlideSurfaceCoeffLong. The rows of five follow the index groups 0..4, 5..9 and so on,
   * ending with 40 and 41.
   */
  public static float[] m_afSlideSurfaceCoeffLong =
  {
     0.8f,  1.0f, 0.95f, 0.95f, 0.95f, 
     0.8f,  0.9f, 0.9f,  0.9f,  0.9f, 
     0.9f,  0.85f, 0.9f, 0.85f, 0.75f, 
     0.85f,  0.9f, 0.85f, 0.85f,0.85f,
     0.75f, 0.8f, 0.8f, 0.8f, 0.8f, 
     0.8f, 0.75f, 0.75f, 0.75f, 0.7f, 
     0.85f, 0.85f, 0.85f, 0.85f, 0.75f, 
     0.8f, 0.80f, 0.80f, 0.80f, 0.80f, 
     0.75f, 0.7f
  };

  /**
   * Percentage of the tire-table effect applied laterally. At 70, a tire rated 75 lowers the
   * surface coefficient by 0.25 × 0.7 = 17.5% instead of 25%.
   */
  public static float m_fTiresSlideSurfaceMaxChangeCoeffLat = 70.0f;
  
  /**
   * Longitudinal counterpart; at 100 the tire factor applies in full, so a tire rated 75 leaves
   * exactly 75% of the surface coefficient.
   */
  public static float m_fTiresSlideSurfaceMaxChangeCoeffLong = 100.0f;
  
  /**
   * Tire factor in percent, 42 surface rows by 23 tire-type columns, divided by 100 in
   * GetTiresSlideSurfaceCoeffLat. The last column is 100 in every row, so that tire type always
   * keeps the full surface coefficient.
   */
  public static float[][] m_afTiresSlideSurfaceCoeffLat =
  {
          // rows: surface, columns: tyre type
      {30,   33,  35,  40,  40,  40,  30,  40,  30,  50,  50, 50, 35,  30,  30, 35, 40, 40, 40, 35,  90,  90, 100,},     // 0: unknown
      {75,   70,  70,  80,  75,  75,  100, 75,  70,  70,  70, 70, 50,  90,  70, 70, 70, 70, 70, 50,  60,  30, 100,},     // 1: tarmac
      {75,   70,  70,  80,  75,  75,  100, 75,  70,  70,  70, 70, 50,  90,  70, 70, 70, 70, 70, 50,  50,  30, 100,},     // 2: concrete
      {75,   70,  70,  80,  75,  75,  100, 75,  70,  70,  70, 70, 50,  90,  70, 70, 70, 70, 70, 50,  90,  80, 100,},     // 3: wood
      {75,   70,  70,  80,  75,  75,  100, 75,  70,  70,  70, 70, 50,  90,  70, 70, 70, 70, 70, 50,  60,  50, 100,},     // 4: rock
      {60,   60,  70,  60,  60,  70,  55,  70,  50,  100, 80, 50, 45,  60,  60, 50, 80, 70, 50, 45,  90,  80, 100,},     // 5: grass
      {60,   60,  70,  60,  60,  70,  55,  70,  50,  100, 80, 50, 45,  60,  60, 50, 80, 70, 50, 45,  90,  80, 100,},     // 6: soil
      {50,   50,  65,  50,  50,  65,  50,  60,  50,  80,  100,50, 50,  55,  55, 50, 70, 90, 50, 50,  100, 90, 100,},     // 7: mud
      {60,   65,  70,  60,  70,  75,  55,  85,  50,  100, 80, 50, 45,  60,  80, 50, 90, 70, 50, 45,  90,  90, 100,},     // 8: dirt
      {60,   65,  70,  60,  70,  75,  55,  85,  50,  100, 80, 50, 45,  60,  80, 50, 90, 70, 50, 45,  90,  80, 100,},     // 9: sand
      {60,   65,  70,  60,  70,  75,  55,  85,  50,  100, 80, 50, 45,  60,  80, 50, 90, 70, 50, 45,  80,  70, 100,},  //10: gravel
      {60,   65,  65,  60,  70,  70,  55,  85,  50,  100, 85, 50, 45,  60,  80, 50, 90, 75, 50, 45,  90,  80, 100,},  //11: loose gravel
      {50,   55,  60,  50,  65,  75,  45,  50,  50,  50,  50, 100,85,  50,  50, 40, 40, 45, 90, 80,  100, 100,100,},  //12: snow
      {50,   55,  60,  50,  65,  75,  45,  50,  50,  50,  50, 95, 85,  50,  50, 40, 40, 45, 85, 80,  100, 100,100,},  //13: deep snow
      {10,   10,  45,  10,  10,  55,  10,  10,  15,  38,  40, 50, 100, 10,  10, 15, 30, 30, 40, 85,  40,  20, 100,},  //14: ice
      
      {50,   50,  60,  50,  50,  60,  40,  50,  70,  55,  55, 50, 40,  40,  45, 60, 50, 50, 50, 40,  10,  10, 100,},  //15: water
      {60,   50,  50,  65,  55,  55,  40,  80,  100, 55,  55, 55, 35,  40,  75, 90, 55, 55, 55, 35,  100, 100,100,},  //16: wet_tarmac
      {60,   50,  50,  65,  55,  55,  40,  80,  100, 55,  55, 55, 35,  40,  75, 90, 55, 55, 55, 35,  70,  40, 100,},  //17: wet_concrete
      {60,   50,  50,  65,  55,  55,  40,  80,  100, 55,  55, 55, 35,  40,  75, 90, 55, 55, 55, 35,  60,  40, 100,},  //18: wet_wood
      {60,   50,  50,  65,  55,  55,  40,  80,  100, 55,  55, 55, 35,  40,  75, 90, 55, 55, 55, 35,  90,  90, 100,},  //19: wet_rock
      {50,   55,  65,  50,  60,  70,  30,  75,  40,  90,  75, 65, 40,  30,  70, 40, 80, 70, 60, 40,  90,  80, 100,},  //20: wet_grass
      {50,   55,  65,  50,  60,  70,  30,  75,  40,  90,  75, 65, 40,  30,  70, 40, 80, 70, 60, 40,  100, 90, 100,},  //21: wet_soil
      {45,   45,  50,  45,  45,  50,  30,  75,  40,  80,  90, 55, 40,  30,  65, 40, 65, 80, 50, 40,  100, 90, 100,},  //22: wet_mud
      {50,   55,  65,  50,  60,  70,  30,  75,  40,  90,  100,65, 40,  30,  70, 40, 80, 90, 60, 40,  100, 100,100,},  //23: wet_dirt
      {50,   55,  65,  50,  60,  70,  30,  75,  40,  90,  100,65, 40,  30,  70, 40, 80, 90, 60, 40,  100, 100,100,},  //24: wet_sand
      {50,   55,  65,  50,  60,  70,  30,  75,  40,  90,  100,65, 40,  30,  70, 40, 80, 90, 60, 40,  100, 90, 100,},  //25: wet_gravel
      {50,   55,  65,  50,  60,  70,  30,  75,  40,  90,  100,65, 40,  30,  70, 40, 80, 90, 60, 40,  90, 80, 100,},  //26: wet_loose_gravel
      {40,   60,  65,  45,  70,  75,  30,  50,  40,  40,  40, 90, 80,  30,  50, 40, 40, 30, 80, 70,  100, 100,100,},  //27: wet_snow
      {40,   60,  65,  45,  70,  75,  30,  50,  40,  40,  40, 85, 80,  30,  50, 40, 40, 30, 75, 70,  100, 100,100,},  //28: wet_deep_snow
      {5,    5,   40,  5,   10,  50,  10,  10,  20,  33,  35, 40, 90,  10,  10, 20, 30, 30, 35, 80,  80,  70, 100,},  //29: wet_ice
      
      {30,   40,  45,  30,  45,  55,  30,  30,  30,  30,  30, 65, 90,  30,  20, 30, 30, 30, 60, 75,  60,  40, 100,},  //30: icy_tarmac
      {30,   40,  45,  30,  45,  55,  30,  30,  30,  30,  30, 65, 90,  30,  20, 30, 30, 30, 60, 75,  60,  30, 100,},  //31: icy_concrete
      {30,   40,  45,  30,  45,  55,  30,  30,  30,  30,  30, 65, 90,  30,  20, 30, 30, 30, 60, 75,  80,  70, 100,},  //32: icy_wood
      {30,   40,  45,  30,  45,  55,  30,  30,  30,  30,  30, 65, 90,  30,  20, 30, 30, 30, 60, 75,  60,  50, 100,},  //33: icy_rock
      {30,   30,  45,  30,  30,  55,  15,  20,  20,  30,  30, 55, 90,  15,  20, 15, 30, 30, 55, 75,  100, 90, 100,},  //34: icy_grass
      {30,   30,  45,  30,  30,  55,  15,  20,  20,  30,  30, 55, 90,  15,  20, 15, 30, 30, 55, 75,  100, 90, 100,},  //35: icy_soil
      {30,   30,  45,  30,  30,  55,  15,  20,  20,  30,  30, 55, 90,  15,  20, 15, 30, 30, 55, 75,  100, 80, 100,},  //36: icy_mud
      {30,   30,  45,  30,  30,  55,  15,  20,  20,  30,  30, 55, 90,  15,  20, 15, 30, 30, 55, 75,  100, 90, 100,},  //37: icy_dirt
      {30,   30,  45,  30,  30,  55,  15,  20,  20,  30,  30, 55, 90,  15,  20, 15, 30, 30, 55, 75,  100, 90, 100,},  //38: icy_sand
      {30,   30,  45,  30,  30,  55,  15,  20,  20,  30,  30, 55, 90,  15,  20, 15, 30, 30, 55, 75,  80,  70, 100,},  //39: icy_gravel
      {30,   30,  45,  30,  30,  55,  15,  20,  20,  30,  30, 55, 90,  15,  20, 15, 30, 30, 55, 75,  90, 80, 100,},  //40: icy_loose_gravel
      {30,   55,  60,  30,  65,  70,  15,  20,  20,  30,  30, 100,90,  15,  20, 15, 30, 30, 95, 85,  100, 90, 100,},  //41: icy_snow
  
  };
  
  /**
   * Longitudinal tire factors in the same 42 × 23 layout. GetTiresSlideSurfaceCoeffLong checks the
   * tire index against row 0's length, so every row must keep 23 columns or a lookup on a shorter
   * row throws.
   */
  public static float[][] m_afTiresSlideSurfaceCoeffLong =
  {
          // rows: surface, columns: tyre type
      {30,   33,  35,  40,  40,  40,  30,  40,  30,  50,  50, 50, 35,  30,  30, 35, 40, 40, 40, 35,  80,  80, 100,},     // 0: unknown
      {75,   70,  70,  80,  75,  75,  100, 75,  70,  70,  70, 70, 50,  90,  70, 70, 70, 70, 70, 50,  50,  30, 100,},     // 1: tarmac
      {75,   70,  70,  80,  75,  75,  100, 75,  70,  70,  70, 70, 50,  90,  70, 70, 70, 70, 70, 50,  40,  30, 100,},     // 2: concrete
      {75,   70,  70,  80,  75,  75,  100, 75,  70,  70,  70, 70, 50,  90,  70, 70, 70, 70, 70, 50,  80,  70, 100,},     // 3: wood
      {75,   70,  70,  80,  75,  75,  100, 75,  70,  70,  70, 70, 50,  90,  70, 70, 70, 70, 70, 50,  50,  40, 100,},     // 4: rock
      {50,   55,  70,  50,  60,  70,  50,  70,  50,  100, 80, 50, 45,  50,  60, 50, 80, 70, 50, 45,  80,  70, 100,},     // 5: grass
      {50,   55,  70,  50,  60,  70,  50,  70,  50,  100, 80, 50, 45,  50,  60, 50, 80, 70, 50, 45,  80,  70, 100,},     // 6: soil
      {40,   45,  65,  40,  50,  65,  50,  60,  50,  80,  100,50, 50,  50,  55, 50, 70, 90, 50, 50,  90, 80, 100,},     // 7: mud
      {50,   80,  80,  50,  85,  85,  50,  90,  50,  100, 80, 50, 45,  50,  85, 50, 95, 70, 50, 45,  80,  80, 100,},     // 8: dirt
      {50,   80,  80,  50,  85,  85,  50,  90,  50,  100, 80, 50, 45,  50,  85, 50, 95, 70, 50, 45,  80,  70, 100,},     // 9: sand
      {50,   80,  80,  50,  85,  85,  50,  90,  50,  100, 80, 50, 45,  50,  85, 50, 95, 70, 50, 45,  70,  60, 100,},  //10: gravel
      {50,   75,  75,  50,  80,  85,  50,  85,  50,  100, 85, 50, 45,  50,  80, 50, 90, 75, 50, 45,  80,  70, 100,},  //11: loose gravel
      {40,   80,  85,  40,  85,  90,  35,  50,  40,  40,  50, 100,85,  35,  50, 40, 40, 45, 95, 80,  90, 90, 100,},  //12: snow
      {40,   80,  85,  40,  85,  90,  35,  50,  40,  40,  50, 95, 85,  35,  50, 40, 40, 45, 90, 80,  90, 90, 100,},  //13: deep snow
      {20,   20,  60,  10,  70,  70,  10,  10,  15,  38,  40, 85, 100, 10,  10, 15, 30, 30, 80, 90,  30,  10, 100,},  //14: ice
      
      {20,   23,  32,  23,  23,  30,  10,  15,  35,  40,  45, 30, 30,  10,  15, 30, 30, 35, 30, 30,  10,  10, 100,},  //15: water
      {70,   65,  65,  75,  70,  70,  40,  80,  100, 65,  65, 65, 45,  45,  75, 90, 60, 60, 60, 40,  100, 100,100,},  //16: wet_tarmac
      {70,   65,  65,  75,  70,  70,  40,  80,  100, 65,  65, 65, 45,  45,  75, 90, 60, 60, 60, 40,  70,  40, 100,},  //17: wet_concrete
      {70,   65,  65,  75,  70,  70,  40,  80,  100, 65,  65, 65, 45,  45,  75, 90, 60, 60, 60, 40,  60,  40, 100,},  //18: wet_wood
      {70,   65,  65,  75,  70,  70,  40,  80,  100, 65,  65, 65, 45,  45,  75, 90, 60, 60, 60, 40,  90,  90, 100,},  //19: wet_rock
      {50,   55,  60,  50,  55,  60,  40,  70,  40,  95, 75, 70, 40,  45,  80, 40, 90, 70, 65, 40,  90,  80, 100,},  //20: wet_grass
      {50,   60,  70,  50,  65,  75,  40,  70,  40,  95, 75, 70, 40,  45,  80, 40, 90, 70, 65, 40,  100, 90, 100,},  //21: wet_soil
      {45,   45,  50,  45,  45,  55,  40,  65,  40,  80,  90, 45, 40,  45,  80, 40, 60, 80, 40, 40,  100, 90, 100,},  //22: wet_mud
      {50,   80,  80,  50,  85,  85,  40,  90,  40,  100, 100,70, 40,  45,  85, 40, 95, 95, 65, 40,  100, 100,100,},  //23: wet_dirt
      {50,   80,  80,  50,  85,  85,  40,  90,  40,  100, 100,70, 40,  45,  85, 40, 95, 95, 65, 40,  100, 100,100,},  //24: wet_sand
      {50,   80,  80,  50,  85,  85,  40,  90,  40,  100, 100,70, 40,  45,  85, 40, 95, 95, 65, 40,  100, 90, 100,},  //25: wet_gravel
      {50,   75,  75,  50,  75,  75,  40,  85,  40,  100, 100,70, 40,  45,  80, 40, 90, 90, 65, 40,  90, 80, 100,},  //26: wet_loose_gravel
      {40,   80,  85,  40,  80,  85,  40,  50,  40,  40,  40, 95, 85,  45,  50, 40, 40, 30, 85, 80,  100, 100,100,},  //27: wet_snow
      {40,   80,  85,  40,  80,  85,  40,  50,  40,  40,  40, 90, 85,  45,  50, 40, 40, 30, 80, 80,  100, 100,100,},  //28: wet_deep_snow
      {20,   20,  60,  20,  70,  70,  20,  20,  20,  33,  35, 80, 90,  20,  20, 20, 30, 30, 75, 85,  80,  70, 100,},  //29: wet_ice
      
      {30,   40,  45,  30,  45,  55,  15,  20,  20,  30,  30, 65, 90,  15,  20, 15, 30, 30, 60, 75,  60,  40, 100,},  //30: icy_tarmac
      {30,   40,  45,  30,  45,  55,  15,  20,  20,  30,  30, 60, 90,  15,  20, 15, 30, 30, 65, 75,  60,  30, 100,},  //31: icy_concrete
      {30,   40,  45,  30,  45,  55,  15,  20,  20,  30,  30, 60, 90,  15,  20, 15, 30, 30, 65, 75,  80,  70, 100,},  //32: icy_wood
      {30,   40,  45,  30,  45,  55,  15,  20,  20,  30,  30, 60, 90,  15,  20, 15, 30, 30, 65, 75,  60,  50, 100,},  //33: icy_rock
      {30,   30,  45,  30,  30,  55,  15,  20,  20,  30,  30, 55, 90,  15,  20, 15, 30, 30, 55, 75,  100, 90, 100,},  //34: icy_grass
      {30,   30,  45,  30,  30,  55,  15,  20,  20,  30,  30, 55, 90,  15,  20, 15, 30, 30, 55, 75,  100, 90, 100,},  //35: icy_soil
      {30,   30,  45,  30,  30,  55,  15,  20,  20,  30,  30, 55, 90,  15,  20, 15, 30, 30, 55, 75,  100, 80, 100,},  //36: icy_mud
      {30,   30,  45,  30,  30,  55,  15,  20,  20,  30,  30, 55, 90,  15,  20, 15, 30, 30, 55, 75,  100, 90, 100,},  //37: icy_dirt
      {30,   30,  45,  30,  30,  55,  15,  20,  20,  30,  30, 55, 90,  15,  20, 15, 30, 30, 55, 75,  100, 90, 100,},  //38: icy_sand
      {30,   30,  45,  30,  30,  55,  15,  20,  20,  30,  30, 55, 90,  15,  20, 15, 30, 30, 55, 75,  80,  70, 100,},  //39: icy_gravel
      {30,   30,  45,  30,  30,  55,  15,  20,  20,  30,  30, 55, 90,  15,  20, 15, 30, 30, 55, 75,  90, 80, 100,},  //40: icy_loose_gravel
      {30,   40,  60,  30,  45,  70,  15,  20,  20,  30,  30, 100,90,  15,  20, 15, 30, 30, 90, 75,  100, 90, 100,},  //41: icy_snow
  
  };
    
  /**
   * The four force-feedback getters each read one column of m_afFFBWheelSurfaceEffectParams with
   * no range check. An nSurface outside 0..41 throws ArrayIndexOutOfBoundsException.
   */
  public static float GetFFBWheelSurfaceEffectPeriod ( int nSurface ) 
  { 
    return m_afFFBWheelSurfaceEffectParams[nSurface][0]; 
  };

  /**
   * Column 1 of the row. Surfaces 1, 2, 16, 17, 30 and 31 store all zeros, so they give 0 here and
   * in the other three getters.
   */
  public static float GetFFBWheelSurfaceEffectAmplidute ( int nSurface ) 
  { 
    return m_afFFBWheelSurfaceEffectParams[nSurface][1]; 
  };

  public static float GetFFBWheelSurfaceEffectAmplitudeDev ( int nSurface ) 
  { 
    return m_afFFBWheelSurfaceEffectParams[nSurface][2]; 
  };

  public static float GetFFBWheelSurfaceEffectPhaseDev ( int nSurface ) 
  { 
    return m_afFFBWheelSurfaceEffectParams[nSurface][3]; 
  };
  
  // period, amplitude, amplitude deviation, phase deviation
  public static float[][] m_afFFBWheelSurfaceEffectParams =
  {   { 3.0f, 0.2f, 0.08f, 0.02f }, // 0
      { 0.0f, 0.0f, 0.0f, 0.0f },
      { 0.0f, 0.0f, 0.0f, 0.0f },
      { 3.0f, 0.2f, 0.08f, 0.02f },
      { 3.0f, 0.2f, 0.08f, 0.02f },
      { 3.0f, 0.2f, 0.08f, 0.02f }, // 5
      { 3.0f, 0.2f, 0.08f, 0.02f },
      { 3.0f, 0.2f, 0.08f, 0.02f },
      { 3.0f, 0.2f, 0.08f, 0.02f },
      { 3.0f, 0.2f, 0.08f, 0.02f },
      { 3.0f, 0.2f, 0.08f, 0.02f }, // 10
      { 3.0f, 0.2f, 0.08f, 0.02f },
      { 3.0f, 0.2f, 0.08f, 0.02f },
      { 3.0f, 0.2f, 0.08f, 0.02f },
      { 3.0f, 0.2f, 0.08f, 0.02f },
      { 3.0f, 0.2f, 0.08f, 0.02f }, // 15
      { 0.0f, 0.0f, 0.0f, 0.0f },
      { 0.0f, 0.0f, 0.0f, 0.0f },
      { 3.0f, 0.2f, 0.08f, 0.02f },
      { 3.0f, 0.2f, 0.08f, 0.02f },
      { 3.0f, 0.2f, 0.08f, 0.02f }, // 20
      { 3.0f, 0.2f, 0.08f, 0.02f },
      { 3.0f, 0.2f, 0.08f, 0.02f },
      { 3.0f, 0.2f, 0.08f, 0.02f },
      { 3.0f, 0.2f, 0.08f, 0.02f },
      { 3.0f, 0.2f, 0.08f, 0.02f }, // 25
      { 3.0f, 0.2f, 0.08f, 0.02f },
      { 3.0f, 0.2f, 0.08f, 0.02f },
      { 3.0f, 0.2f, 0.08f, 0.02f },
      { 3.0f, 0.2f, 0.08f, 0.02f },
      { 0.0f, 0.0f, 0.0f, 0.0f },   // 30
      { 0.0f, 0.0f, 0.0f, 0.0f },
      { 3.0f, 0.2f, 0.08f, 0.02f },
      { 3.0f, 0.2f, 0.08f, 0.02f },
      { 3.0f, 0.2f, 0.08f, 0.02f },
      { 3.0f, 0.2f, 0.08f, 0.02f }, // 35
      { 3.0f, 0.2f, 0.08f, 0.02f },
      { 3.0f, 0.2f, 0.08f, 0.02f },
      { 3.0f, 0.2f, 0.08f, 0.02f },
      { 3.0f, 0.2f, 0.08f, 0.02f },
      { 3.0f, 0.2f, 0.08f, 0.02f }, // 40
      { 3.0f, 0.2f, 0.08f, 0.02f },
  };

  /**
   * Picks the reduced or full smoke table, then delegates to GetFXForSurface, so an out-of-range
   * surface yields null either way.
   */
  public static String GetSmokeFXForSurface( int nSurface, boolean bReduceFXDust )
  { 
    // Example: surface 10 gives GravelSmallSmoke here and GravelSmoke on the full path below.
    if ( bReduceFXDust )
      return GetFXForSurface( m_asFXSmallSmokeForSurface, nSurface ); 
    
    return GetFXForSurface( m_asFXSmokeForSurface, nSurface ); 
  };
  
  /**
   * Same table choice as GetSmokeFXForSurface, over the slide tables; surface 8 gives
   * DirtSmallSlide with bReduceFXDust true and DirtSlide otherwise.
   */
  public static final String GetSlideFXForSurface( int nSurface, boolean bReduceFXDust )
  { 
  	if ( bReduceFXDust )
  		return GetFXForSurface( m_asFXSmallSlideForSurface, nSurface ); 
  	
  	return GetFXForSurface( m_asFXSlideForSurface, nSurface ); 
  };
  /**
   * Example: surface 30 gives TarmacAccel, while 31 gives null.
   */
  public static final String GetAccelFXForSurface( int nSurface )
  { return GetFXForSurface( m_asFXAccelForSurface, nSurface ); };
  /**
   * Example: surface 31 gives RimSpark, where GetAccelFXForSurface gives null.
   */
  public static final String GetRimAccelFXForSurface( int nSurface )
  { return GetFXForSurface( m_asFXRimAccelForSurface, nSurface ); };
  /**
   * Shared range check for the four effect getters, measured against the passed table's own
   * length, so each table can be sized independently. aFXForSurface must be non-null, since
   * .length is read first.
   */
  static String GetFXForSurface( String[] aFXForSurface, int nSurface )
  {
    if( nSurface < 0 ||
        nSurface >= aFXForSurface.length )
    { return null; }

    // Returns the entry as stored; a null entry comes back as null, the same as an out-of-range
    // index.
    return aFXForSurface[nSurface];
  };
  /**
   * Returns the dirt level, or 0 outside 0..41, the same value hard surfaces store.
   */
  public static final float GetDirtLevelForSurface( int nSurface )
  { 
    if ( nSurface>=0 && nSurface < m_afDirtLevelForSurface.length )
      return m_afDirtLevelForSurface[nSurface]; 
    
    return 0.0f;
  };
  
  /**
   * Scratch buffer shared by the three sound getters that handle _XX names. Each clears it before
   * use, and each replaces it with the object GameObject.GetFileName_XXFormat returns.
   */
  static StringBuffer ms_sbTmp = new StringBuffer();
  
  /**
   * Builds m_sSoundsSlidePath + base name + ".wav"; for surface 1 that is
   * Data/Sounds/slide_asphalt_XX.wav before the _XX step. Returns null outside 0..41 or when the
   * entry is null.
   */
  public static final String GetSoundSlideForSurface( int nSurface )
  {
  if( nSurface < 0 ||
        nSurface >= m_asSoundSlideForSurface.length )
    { return null; }
    
    // A null entry returns before the buffer is touched, so ms_sbTmp keeps whatever the last call
    // left.
    String sFile = m_asSoundSlideForSurface[nSurface];
    if ( sFile == null )
    	return null;
    
    // Names with the _XX marker are assembled in ms_sbTmp and passed to
    // GameObject.GetFileName_XXFormat together with GameObject.RandomInt(3). The final path
    // depends on what those two calls return.
    if ( sFile.indexOf( "_XX" ) != -1 )
    { 
    	// Clearing is required because the buffer still holds the previous path from any of the
    	// three sound getters; without it the new name would be appended to the old one.
    	ms_sbTmp.delete( 0, ms_sbTmp.length() );
      ms_sbTmp.append( m_sSoundsSlidePath );
      ms_sbTmp.append( sFile );
      ms_sbTmp.append( ".wav" );
      // The returned buffer is stored back into ms_sbTmp, so the next call clears and reuses that
      // object.
      ms_sbTmp = GameObject.GetFileName_XXFormat( ms_sbTmp, GameObject.RandomInt( 3 ) );
      // toString copies the text into a new String, so the caller's result is unaffected when a
      // later call clears the buffer.
      return ms_sbTmp.toString();
    }
    else
      return new StringBuffer( m_sSoundsSlidePath ).append( sFile ).append( ".wav" ).toString();
  };
  
  /**
   * Returns m_sSoundsRidePath + name + ".wav", for example Data/Sounds/road_tarmac.wav for surface
   * 1, or null for an out-of-range surface or a null entry. No _XX step is applied, and a fresh
   * StringBuffer is built, leaving ms_sbTmp untouched.
   */
  public static String GetSoundRideForSurface( int nSurface )
  {
  	if( nSurface < 0 ||
        nSurface >= m_asSoundRideForSurface.length )
    { return null; }
    
    String sFile = m_asSoundRideForSurface[nSurface];
    if ( sFile == null )
    	return null;
    
    return new StringBuffer( m_sSoundsRidePath ).append( sFile ).append( ".wav" ).toString();
  }
  
  /**
   * Built once during class initialization from sm_sAccelSoundsPath, giving
   * Data/Sounds/Accel/tires_spikes.wav. Static fields initialize in textual order, so this line
   * must stay below sm_sAccelSoundsPath. Later changes to that path do not reach this value.
   */
  static String sSoundSpikesOnHardSurface = new StringBuffer( sm_sAccelSoundsPath).append( "tires_spikes.wav" ).toString();
  /**
   * Takes no surface argument and returns the same prebuilt path on every call; the caller decides
   * when it applies.
   */
  static String GetSoundRideSpikedWheelForHardSurface()
  { return sSoundSpikesOnHardSurface; }
  /**
   * Returns the rolling-sound priority, or 0 outside 0..41. For example, grass stores 20 and
   * tarmac 10, while unknown and water also store 0.
   */
  public static int GetSoundRideForSurfacePriority( int nSurface )
  { 
  	if( nSurface < 0 ||
        nSurface >= m_anSoundRideForSurfacePriority.length )
    { return 0; }
    
    return m_anSoundRideForSurfacePriority[nSurface]; 
  }
  /**
   * Same assembly as GetSoundSlideForSurface, but over sm_asAccelSoundForSurface with
   * sm_sAccelSoundsPath; surface 3 starts as Data/Sounds/Accel/accel_wood_XX.wav before the _XX
   * step.
   */
  public static final String GetAccelSound( int nSurface )
  {
  if( nSurface < 0 ||
        nSurface >= sm_asAccelSoundForSurface.length )
    { return null; }

    
    // Surfaces 12..15 and 27..41 are null, so they return here without a path.
    String sFile = sm_asAccelSoundForSurface[nSurface];
    if ( sFile == null )
    	return null;
    
    if ( sFile.indexOf( "_XX" ) != -1 )
    { 
    	// Cleared for the same reason as in GetSoundSlideForSurface: the shared buffer may hold a
    	// path from any of the three sound getters.
    	ms_sbTmp.delete( 0, ms_sbTmp.length() );
      ms_sbTmp.append( sm_sAccelSoundsPath );
      ms_sbTmp.append( sFile );
      ms_sbTmp.append( ".wav" );
      // As in the slide getter, the returned buffer becomes the new shared ms_sbTmp.
      ms_sbTmp = GameObject.GetFileName_XXFormat( ms_sbTmp, GameObject.RandomInt( 3 ) );
      return ms_sbTmp.toString();
    }
    else
      return new StringBuffer( sm_sAccelSoundsPath ).append( sFile ).append( ".wav" ).toString();
  };
  /**
   * Rim variant of GetAccelSound, reading sm_asRimAccelSoundForSurface and sm_sRimAccelSoundsPath.
   * It shares ms_sbTmp with the other two getters, so its call also replaces the buffer they
   * reuse.
   */
  public static final String GetRimAccelSound( int nSurface )
  { 
  	if( nSurface < 0 ||
          nSurface >= sm_asRimAccelSoundForSurface.length )
      { return null; }

      
      String sFile = sm_asRimAccelSoundForSurface[nSurface];
      if ( sFile == null )
      	return null;
      
      if ( sFile.indexOf( "_XX" ) != -1 )
      { 
      	// Clearing keeps the previous path out of the new one, as in the other two getters.
      	ms_sbTmp.delete( 0, ms_sbTmp.length() );
        ms_sbTmp.append( sm_sRimAccelSoundsPath );
        ms_sbTmp.append( sFile );
        ms_sbTmp.append( ".wav" );
        ms_sbTmp = GameObject.GetFileName_XXFormat( ms_sbTmp, GameObject.RandomInt( 3 ) );
        return ms_sbTmp.toString();
      }
      else
        return new StringBuffer( sm_sRimAccelSoundsPath ).append( sFile ).append( ".wav" ).toString();
  };
  
  // Minimum longitudinal wheel slide for slide effects and sounds on the surface.
  public static float GetMinWheelSlideForFXLong( int nSurface )
  {
    // An out-of-range surface returns 10000, far above the largest stored threshold of 180.
    if( nSurface < 0 || nSurface >= m_afMinWheelSlideForFX.length )
      { return 10000; }
    else
      return m_afMinWheelSlideForFX[nSurface];
  };
  
  // Minimum lateral wheel slide for slide effects and sounds on the surface.
  public static float GetMinWheelSlideForFXLat( int nSurface )
  {
    // The lateral threshold is the base value times _LAT_SLIDE_COEFF; for surface 5 that is 180 ×
    // 3 = 540. Out-of-range returns 10000 without the multiplier.
    if( nSurface < 0 || nSurface >= m_afMinWheelSlideForFX.length )
      { return 10000; }
    else
      return m_afMinWheelSlideForFX[nSurface]*_LAT_SLIDE_COEFF;
  };
  
  /**
   * Reads the mutable static, so any write to _MAX_SLIDE_COEFF changes what this returns.
   */
  public static float GetMaxSlideCoeff()
  { return _MAX_SLIDE_COEFF; };
  
  /**
   * Overwrites all 42 thresholds with fValue, removing the 180/140/100 grouping. After
   * SetMinSlideValueForFX(50), every surface's longitudinal threshold is 50 and its lateral one
   * 150. The earlier values are not kept anywhere in this class.
   */
  public static void SetMinSlideValueForFX(float fValue)
  {
    int i = 0;
    for( i = 0; i < m_afMinWheelSlideForFX.length; ++i )
    {
      m_afMinWheelSlideForFX[i] = fValue;
    }
  }
  
  /**
   * Combines the surface base, a caller-supplied friction modifier and the tire factor: result = s
   * − (s − s·t)·M/100, where s = base × fFrictionModifier, t = table value/100 and M =
   * m_fTiresSlideSurfaceMaxChangeCoeffLat.
   */
  public static float GetTiresSlideSurfaceCoeffLat ( int nSurface, int nTireType, float fFrictionModifier )
  {
    // The range is checked against the tire table, but the next line indexes
    // m_afSlideSurfaceCoeffLat, so the two tables must keep the same row count. Out-of-range
    // returns 0.
    if( nSurface < 0 || nSurface >= m_afTiresSlideSurfaceCoeffLat.length )
      { return 0; }

    // The modifier scales only the surface base; the tire factor later reduces this scaled value
    // by a fraction of itself.
    float fSurfaceCoeff = m_afSlideSurfaceCoeffLat[nSurface] * fFrictionModifier;      
    
    // An unknown tire type skips the tire factor and returns the scaled surface coefficient; for
    // example, tarmac with modifier 0.9 gives 0.9.
    if( nTireType < 0 || nTireType >= m_afTiresSlideSurfaceCoeffLat[0].length )
      { return fSurfaceCoeff; }
    
    float fTireCoeff = m_afTiresSlideSurfaceCoeffLat[nSurface][nTireType]/100.0f;
    
    // Worked case: tarmac (1), modifier 1.0, tire 0 gives s = 1.0 and t = 0.75, so the result is
    // 1.0 − 0.25 × 70/100 = 0.825. With t = 1 the subtracted term is zero and the result equals s.
    return fSurfaceCoeff - ((fSurfaceCoeff-(fSurfaceCoeff * fTireCoeff))*m_fTiresSlideSurfaceMaxChangeCoeffLat/100.0f);
  };

  /**
   * Longitudinal form of the same formula, with m_fTiresSlideSurfaceMaxChangeCoeffLong as M and
   * the same row-count rule linking the two longitudinal tables.
   */
  public static float GetTiresSlideSurfaceCoeffLong ( int nSurface, int nTireType, float fFrictionModifier )
  {
    if( nSurface < 0 || nSurface >= m_afTiresSlideSurfaceCoeffLong.length )
      { return 0; }

    float fSurfaceCoeff = m_afSlideSurfaceCoeffLong[nSurface] * fFrictionModifier;
    
    // An unknown tire type returns the scaled surface coefficient unchanged, as in the lateral
    // getter.
    if( nTireType < 0 || nTireType >= m_afTiresSlideSurfaceCoeffLong[0].length )
      { return fSurfaceCoeff; }
    
    float fTireCoeff = m_afTiresSlideSurfaceCoeffLong[nSurface][nTireType] / 100.0f;
  
    // With the default M of 100, the formula reduces to s·t. Wet tarmac (16) with modifier 1.0 and
    // tire 8 gives s = 0.9 and t = 1.0, so the result is 0.9; tire 0 gives t = 0.7 and a result of
    // 0.63.
    return fSurfaceCoeff - ((fSurfaceCoeff-(fSurfaceCoeff * fTireCoeff))*m_fTiresSlideSurfaceMaxChangeCoeffLong/100.0f);
  };
  
  /**
   * Resistance coefficient per surface, returned by GetWheelResistanceSurfaceCoeff. Unknown, hard
   * and ice surfaces hold 0; loose surfaces hold 0.5 to 0.8, with deep snow highest at 0.8.
   */
  public static float[] m_afWheelResistanceSurfaceCoeff =
  {
          0.0f, // 0: unknown
          0.0f, // 1: tarmac
          0.0f, // 2: concrete
          0.0f, // 3: wood
          0.0f, // 4: rock
          0.5f, // 5: grass
          0.7f, // 6: soil
          0.7f, // 7: mud
          0.7f, // 8: dirt
          0.7f, // 9: sand
          0.7f, // 10: gravel
          0.65f, // 11: loose gravel
          0.7f, // 12: snow
          0.8f, // 13: deep snow
          0.0f, // 14: ice
          
          0.7f, // 15: water
          0.0f, // 16: wet_tarmac
          0.0f, // 17: wet_concrete
          0.0f, // 18: wet_wood
          0.0f, // 19: wet_rock
          0.7f, // 20: wet_grass
          0.7f, // 21: wet_soil
          0.7f, // 22: wet_mud
          0.7f, // 23: wet_dirt
          0.7f, // 24: wet_sand
          0.7f, // 25: wet_gravel
          0.7f, // 26: wet_loose_gravel
          0.7f, // 27: wet_snow
          0.7f, // 28: wet_deep_snow
          0.0f, // 29: wet_ice
          
          0.0f, // 30: icy_tarmac
          0.0f,
          0.0f,
          0.0f,  // Icy stuff
          0.6f,
          0.6f,
          0.6f,
          0.6f,
          0.6f,
          0.6f,
          0.6f,
          0.6f,  // Icy stuff
  };
  
  /**
   * Out-of-range surfaces give 0, the same as hard surfaces.
   */
  public static float GetWheelResistanceSurfaceCoeff ( int nSurface )
  {
    if( nSurface < 0 || nSurface >= m_afWheelResistanceSurfaceCoeff.length )
      { return 0; }
      
    return m_afWheelResistanceSurfaceCoeff[nSurface];
  };
  
  /**
   * Per-surface flag read by ClampRelativeLatSpeed. It is false only for unknown and for the dry
   * and wet hard surfaces (1..4, 16..19); every icy surface, including icy tarmac, is true.
   */
  public static boolean[] m_abClampRelativeLatSpeed =
  {
          false, // 0: unknown
          false, // 1: tarmac
          false, // 2: concrete
          false, // 3: wood
          false, // 4: rock
          
          true, // 5: grass
          true, // 6: soil
          true, // 7: mud
          true, // 8: dirt
          true, // 9: sand
          
          true, // 10: gravel
          true, // 11: loose gravel
          true, // 12: snow
          true, // 13: deep snow
          true, // 14: ice
          
          true,                  // 15: water
          false,                 // 16: wet_tarmac
          false,                 // 17: wet_concrete
          false,                 // 18: wet_wood
          false,                 // 19: wet_rock
          
          true,                  // 20: wet_grass
          true,                  // 21: wet_soil
          true,                  // 22: wet_mud
          true,                  // 23: wet_dirt
          true,                  // 24: wet_sand
          
            true,                 // 25: wet_gravel
            true,                 // 26: wet_loose_gravel
            true,                 // 27: wet_snow
            true,                 // 28: wet_deep_snow
            true,                 // 29: wet_ice
            
            true,                // 30: icy_tarmac 
            true,                // 31: icy_concrete  
            true,                // 32: icy_wood
            true,                // 33: icy_rock
            true,                // 34: icy_grass
                                  
            true,                // 35: icy_soil
            true,                // 36: icy_mud
            true,                // 37: icy_dirt
            true,                // 38: icy_sand
            true,                // 39: icy_gravel
                                  
            true,                // 40: icy_loose_gravel
            true,                // 41: icy_snow
  };
  
  /**
   * Out-of-range returns false, matching the unknown and hard-surface entries.
   */
  public static boolean ClampRelativeLatSpeed ( int nSurface )
  {
    if( nSurface < 0 || nSurface >= m_abClampRelativeLatSpeed.length )
      { return false; }
      
    return m_abClampRelativeLatSpeed[nSurface];
  };
  
  /**
   * Tire suitability, 42 surface rows by 23 tire-type columns, the same shape as the tire
   * coefficient tables. Row 0 is false throughout, and the last column is true in every other row,
   * so that tire type suits each known surface.
   */
  public static boolean[][] m_abTyresForSurfaces = new boolean[][]
  {
          // rows: surface, columns: tyre type
          {false,false,false,false,false,  false,false,false,false,false,  false,false,false,false,false,  false,false,false,false,false,  false,false,false},  // 0: unknown
          {true,true,false,true,true,      false,true,true,true,false,     false,false,false,true,true,    true,false,false,false,false,   false,false,true},   // 1: tarmac
          {true,true,false,true,true,      false,true,true,true,false,     false,false,false,true,true,    true,false,false,false,false,   false,false,true},   // 2: concrete
          {true,true,false,true,true,      false,true,true,true,false,     false,false,false,true,true,    true,false,false,false,false,   false,false,true},   // 3: wood
          {true,true,false,true,true,      false,true,true,true,false,     false,false,false,true,true,    true,false,false,false,false,   false,false,true},   // 4: rock
          {false,false,true,false,false,   true,false,false,false,true,    true,false,false,false,false,   false,true,true,false,false,    false,false,true},   // 5: grass
          {false,false,true,false,false,   true,false,false,false,true,    true,false,false,false,false,   false,true,true,false,false,    false,false,true},   // 6: soil
          {false,false,true,false,false,   true,false,false,false,true,    true,false,false,false,false,   false,true,true,false,false,    false,false,true},   // 7: mud
          {false,true,true,false,false,    true,false,true,false,true,     true,false,false,false,true,    false,true,true,false,false,    false,false,true},   // 8: dirt
          {false,true,true,false,true,     true,false,true,false,true,     true,false,false,false,true,    false,true,true,false,false,    false,false,true},   // 9: sand
          {false,true,true,false,true,     true,false,true,false,true,     true,false,false,false,true,    false,true,true,false,false,    false,false,true},   //10: gravel
          {false,true,true,false,true,     true,false,true,false,true,     true,false,false,false,true,    false,true,true,false,false,    false,false,true},   //11: loose gravel
          {false,true,true,false,true,     true,false,false,false,false,   false,true,true,false,false,    false,false,false,true,true,    false,false,true},   //12: snow
          {false,true,true,false,true,     true,false,false,false,false,   false,true,true,false,false,    false,false,false,true,true,    false,false,true},   //13: deep snow
          {false,false,true,false,false,   true,false,false,false,false,   false,false,true,false,false,   false,false,false,false,true,   false,false,true},   //14: ice
          
          {false,false,false,false,false,  false,false,false,false,false,  false,false,false,false,false,  false,false,false,false,false,  false,false,true},   //15: water
             
          {true,true,false,true,true,      false,false,true,true,false,    false,false,false,false,true,   true,false,false,false,false,   false,false,true},   //16: wet_tarmac
          {true,true,false,true,true,      false,false,true,true,false,    false,false,false,false,true,   true,false,false,false,false,   false,false,true},   //17: wet_concrete
          {true,true,false,true,true,      false,false,true,true,false,    false,false,false,false,true,   true,false,false,false,false,   false,false,true},   //18: wet_wood
          {true,true,false,true,true,      false,false,true,true,false,    false,false,false,false,true,   true,false,false,false,false,   false,false,true},   //19: wet_rock
          
          {false,false,true,false,false,   true,false,false,false,true,    true,false,false,false,false,   false,true,true,false,false,    false,false,true},   //20: wet_grass
          {false,false,true,false,false,   true,false,false,false,true,    true,false,false,false,false,   false,true,true,false,false,    false,false,true},   //21: wet_soil
          {false,false,true,false,false,   true,false,false,false,true,    true,false,false,false,false,   false,true,true,false,false,    false,false,true},   //22: wet_mud
          {false,true,true,false,true,     true,false,true,false,true,     true,false,false,false,true,    false,true,true,false,false,    false,false,true},   //23: wet_dirt
          {false,true,true,false,true,     true,false,true,false,true,     true,false,false,false,true,    false,true,true,false,false,    false,false,true},   //24: wet_sand
          {false,true,true,false,true,     true,false,true,false,true,     true,false,false,false,true,    false,true,true,false,false,    false,false,true},   //25: wet_gravel
          {false,true,true,false,true,     true,false,true,false,true,     true,false,false,false,true,    false,true,true,false,false,    false,false,true},   //26: wet_loose_gravel
          {false,true,true,false,true,     true,false,false,false,false,   false,true,true,false,false,    false,false,false,true,true,    false,false,true},   //27: wet_snow
          {false,true,true,false,true,     true,false,false,false,false,   false,true,true,false,false,    false,false,false,true,true,    false,false,true},   //28: wet_deep_snow
          {false,false,true,false,false,   true,false,false,false,false,   false,false,true,false,false,   false,false,false,false,true,   false,false,true},   //29: wet_ice
          
          {false,true,true,false,true,     true,false,false,false,false,   false,true,true,false,false,    false,false,false,true,true,    false,false,true},   //30: icy_tarmac
          {false,true,true,false,true,     true,false,false,false,false,   false,true,true,false,false,    false,false,false,true,true,    false,false,true},   //31: icy_concrete
          {false,true,true,false,true,     true,false,false,false,false,   false,true,true,false,false,    false,false,false,true,true,    false,false,true},   //32: icy_wood
          {false,true,true,false,true,     true,false,false,false,false,   false,true,true,false,false,    false,false,false,true,true,    false,false,true},   //33: icy_rock
          {false,false,true,false,false,   true,false,false,false,false,   false,false,true,false,false,   false,false,false,false,true,   false,false,true},   //34: icy_grass
          
          {false,false,true,false,false,   true,false,false,false,false,   false,false,true,false,false,   false,false,false,false,true,   false,false,true},   //35: icy_soil
          {false,false,true,false,false,   true,false,false,false,false,   false,false,true,false,false,   false,false,false,false,true,   false,false,true},   //36: icy_mud
          {false,false,true,false,false,   true,false,false,false,false,   false,false,true,false,false,   false,false,false,false,true,   false,false,true},   //37: icy_dirt
          {false,false,true,false,false,   true,false,false,false,false,   false,false,true,false,false,   false,false,false,false,true,   false,false,true},   //38: icy_sand
          {false,false,true,false,false,   true,false,false,false,false,   false,false,true,false,false,   false,false,false,false,true,   false,false,true},   //39: icy_gravel
          
          {false,false,true,false,false,   true,false,false,false,false,   false,false,true,false,false,   false,false,false,false,true,   false,false,true},   //40: icy_loose_gravel
          {false,true,true,false,true,     true,false,false,false,false,   false,true,true,false,false,    false,false,false,true,true,    false,false,true},   //41: icy_snow
  };
  
  /**
   * Looks up the suitability flag. An out-of-range surface or tire returns true, unlike known
   * surface 0, whose row is all false. Example: tarmac with tire 2 gives false, and grass with
   * tire 2 gives true.
   */
  public static boolean IsTireSuitableForTheTrack ( int nSurfaceType, int nTireType )
  {
    if ( nSurfaceType < 0 || nSurfaceType >= m_abTyresForSurfaces.length )
      return true;
          
    // The column count comes from row 0, so every row must have 23 entries or some lookups throw.
    if ( nTireType < 0 || nTireType >= m_abTyresForSurfaces[0].length )
      return true;
      
    return m_abTyresForSurfaces[nSurfaceType][nTireType];
  }
  
  public static String[]  m_aSurfacesNames =   
  {
          "UNKNOWN",
          "TARMAC",
          "CONCRETE",
          "WOOD",
          "ROCK",
          
          "GRASS",
          "SOIL",
          "MUD",
          "DIRT",
          "SAND",
          
          "GRAVEL",
          "LOOSE_GRAVEL",
          "SNOW",
          "DEEP_SNOW",
          "ICE",
          
          "WATER",
          "WET_TARMAC",
          "WET_CONCRETE",
          "WET_WOOD",
          "WET_ROCK",
          
          "WET_GRASS",
          "WET_SOIL",
          "WET_MUD",
          "WET_DIRT",
          "WET_SAND",
          
          "WET_GRAVEL",
          "WET_LOOSE_GRAVEL",
          "WET_SNOW",
          "WET_DEEP_SNOW",
          "WET_ICE",
          
          "ICY_TARMAC", // Icy stuff
          "ICY_CONCRETE",
          "ICY_WOOD",
          "ICY_ROCK",
          "ICY_GRASS",
          
          "ICY_SOIL",
          "ICY_MUD",
          "ICY_DIRT",
          "ICY_SAND",
          "ICY_GRAVEL",
          
          "ICY_LOOSE_GRAVEL",
          "ICY_SNOW",
  };
  
  /**
   * Returns the name for 0..41 and the literal ERROR!!! otherwise, so the result is never null.
   */
  public static String GetSurfaceName ( int nSurface )
  {
    if ( nSurface >= 0 && nSurface < m_aSurfacesNames.length )
    {
      return m_aSurfacesNames[nSurface];
    }
    
    return "ERROR!!!";
  };
  
  public static float _MIN_ROLLING_RESISTANCE_VAL = 10000;
  public static float _MIN_ROLLING_RESISTANCE_VAL_NEUTRAL_GEAR = 15000;
  /**
   * The four coefficient constants from here to _DEEP_SNOW_ROLLING_RESISTANCE are copied into
   * m_afWheelRollingResistanceSurfaceCoeff when the class initializes, so later writes to them do
   * not update that table.
   */
  public static float _MIN_ROLLING_RESISTANCE        = 1;
  public static float _MED_ROLLING_RESISTANCE        = 30;
  public static float _MAX_ROLLING_RESISTANCE        = 50;
  /**
   * Eight times _MAX_ROLLING_RESISTANCE; used for deep snow (13) and wet deep snow (28).
   */
  public static float _DEEP_SNOW_ROLLING_RESISTANCE = 400;
  
  /**
   * Rolling resistance coefficient per surface, built from the constants above and holding their
   * values as of class initialization. Index 0 is 0, the only entry not taken from a constant.
   */
  public static float[] m_afWheelRollingResistanceSurfaceCoeff =
  {
          0.0f, // 0: unknown
          _MIN_ROLLING_RESISTANCE, // 1: tarmac
          _MIN_ROLLING_RESISTANCE, // 2: concrete
          _MIN_ROLLING_RESISTANCE, // 3: wood
          _MIN_ROLLING_RESISTANCE, // 4: rock
          _MAX_ROLLING_RESISTANCE, // 5: grass
          _MED_ROLLING_RESISTANCE, // 6: soil
          _MED_ROLLING_RESISTANCE, // 7: mud
          _MIN_ROLLING_RESISTANCE, // 8: dirt
          _MAX_ROLLING_RESISTANCE, // 9: sand  
          _MIN_ROLLING_RESISTANCE, // 10: gravel
          _MAX_ROLLING_RESISTANCE, // 11: loose gravel
          _MIN_ROLLING_RESISTANCE, // 12: snow
          _DEEP_SNOW_ROLLING_RESISTANCE, // 13: deep snow
          _MIN_ROLLING_RESISTANCE, // 14: ice
          
          _MIN_ROLLING_RESISTANCE, // 15: water
          _MIN_ROLLING_RESISTANCE, // 16: wet_tarmac
          _MIN_ROLLING_RESISTANCE, // 17: wet_concrete
          _MIN_ROLLING_RESISTANCE, // 18: wet_wood
          _MIN_ROLLING_RESISTANCE, // 19: wet_rock
          _MAX_ROLLING_RESISTANCE, // 20: wet_grass
          _MED_ROLLING_RESISTANCE, // 21: wet_soil
          _MED_ROLLING_RESISTANCE, // 22: wet_mud
          _MIN_ROLLING_RESISTANCE, // 23: wet_dirt
          _MAX_ROLLING_RESISTANCE, // 24: wet_sand
          
          _MIN_ROLLING_RESISTANCE, // 25: wet_gravel
          _MAX_ROLLING_RESISTANCE, // 26: wet_loose_gravel
          _MIN_ROLLING_RESISTANCE, // 27: wet_snow
          _DEEP_SNOW_ROLLING_RESISTANCE, // 28: wet_deep_snow
          _MIN_ROLLING_RESISTANCE, // 29: wet_ice
          
          _MIN_ROLLING_RESISTANCE, // 30: icy_tarmac
          _MIN_ROLLING_RESISTANCE,
          _MIN_ROLLING_RESISTANCE,
          _MIN_ROLLING_RESISTANCE,  // Icy stuff
          _MAX_ROLLING_RESISTANCE,
          
          _MED_ROLLING_RESISTANCE,
          _MED_ROLLING_RESISTANCE,
          _MIN_ROLLING_RESISTANCE,  // Icy stuff
          _MAX_ROLLING_RESISTANCE,
          _MIN_ROLLING_RESISTANCE,
          
          _MAX_ROLLING_RESISTANCE,
          _MIN_ROLLING_RESISTANCE,
  };
  
  /**
   * Radius factor per surface. It is 1.0 on unknown, the hard surfaces, ice and the icy hard
   * surfaces, and lowest at 0.55 for deep snow (13) and wet deep snow (28).
   */
  public static float[] m_afWheelRadiusModForSurface =
  {
          1.0f, // 0: unknown
          1.0f, // 1: tarmac
          1.0f, // 2: concrete
          1.0f, // 3: wood
          1.0f, // 4: rock
          
          0.99f, // 5: grass
          0.99f, // 6: soil
          0.97f, // 7: mud
          0.98f, // 8: dirt
          0.96f, // 9: sand
          
          0.97f, // 10: gravel
          0.95f, // 11: loose gravel
          0.90f, // 12: snow
          0.55f, // 13: deep snow
          1.00f, // 14: ice
          
          0.95f, // 15: water
          1.00f, // 16: wet_tarmac
          1.00f, // 17: wet_concrete
          1.00f, // 18: wet_wood
          1.00f, // 19: wet_rock
          
          0.97f, // 20: wet_grass
          0.97f, // 21: wet_soil
          0.95f, // 22: wet_mud
          0.90f, // 23: wet_dirt
          0.95f, // 24: wet_sand
          
          0.95f, // 25: wet_gravel
          0.90f, // 26: wet_loose_gravel
          0.85f, // 27: wet_snow
          0.55f, // 28: wet_deep_snow
          0.99f, // 29: wet_ice
          
          1.00f, // 30: icy_tarmac
          1.00f,    //Icy stuff
          1.00f,
          1.00f,
          0.99f,
          
          0.99f,
          0.98f,
          0.98f,
          0.98f,
          0.98f,
          
          0.97f,
          0.98f,
  };
  
}
