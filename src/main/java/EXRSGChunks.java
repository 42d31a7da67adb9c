/**
 * Holds numeric chunk identifiers as package-private int constants. Race and track IDs sit in the
 * 1000 range, and player, garage and settings IDs sit in the 2000 range.
 */
public class EXRSGChunks
{
    static final int _CHK_CARREPLAYABLE       = 1001;
    static final int _CHK_TRACKMODULE         = 1002;
    static final int _CHK_RACE                = 1003;
    static final int _CHK_RACETIMER           = 1004;
    static final int _CHK_RACEDRIVER          = 1005;
    static final int _CHK_HUMANRACEDRIVER     = 1006;
    static final int _CHK_TRACKDESCRIPTION    = 1007;
    static final int _CHK_TRACKPOINT          = 1008;
    static final int _CHK_CARINRACE           = 1009;
    static final int _CHK_WV_VEHICLE          = 1010;
    /**
     * Shares the value 1010 with _CHK_WV_VEHICLE, so a comparison against either one matches both
     * kinds of chunk.
     */
    static final int _CHK_RACE_TYPE           = 1010;
    static final int _CHK_WV_ODEVEHICLE       = 1011;
    static final int _CHK_CAR                 = 1012;
    static final int _CHK_RACE_TRACER         = 1013;
    static final int _CHK_TRACK_POINT         = 1014;
    static final int _CHK_RACE_TRACER_NORMAL  = 1015;
    static final int _CHK_RACE_TRACER_FREESTYLE = 1016;


    /**
     * Suffixed IDs such as _CHK_CARINFO_2 and _CHK_SETTINGS_2 have values distinct from their
     * unsuffixed counterparts.
     */
    static final int _CHK_PLAYER              = 2001;
    static final int _CHK_SETTINGS            = 2002;
    static final int _CHK_GARAGE              = 2003;
    static final int _CHK_CARINFO             = 2004;
    static final int _CHK_CAR_PART            = 2005;
    static final int _CHK_INPUTSETTINGS       = 2006;
    static final int _CHK_CARSETUPOPTION      = 2007;
    static final int _CHK_DEALER_CARS         = 2008;
    static final int _CHK_HIGHSCORE           = 2009;
    static final int _CHK_CARINFO_2           = 2010;
    static final int _CHK_CAR_PART_2          = 2011;
    static final int _CHK_HIGHSCORE2          = 2012;
    static final int _CHK_SETTINGS_2          = 2013;
    static final int _CHK_TYRES               = 2014;

 /**
  * These continue the 1000 range from 1015, so _CHK_START_MACHINE equals _CHK_RACE_TRACER_NORMAL
  * and _CHK_WEATHER equals _CHK_RACE_TRACER_FREESTYLE. Only 1017 and 1018 are not shared with
  * another constant here.
  */
 static final int _CHK_START_MACHINE       = 1015;
 static final int _CHK_WEATHER             = 1016;
 static final int _CHK_SENSOR_EVENT        = 1017;
 static final int _CHK_DESTROYABLE         = 1018;
}
