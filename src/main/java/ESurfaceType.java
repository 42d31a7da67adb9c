/*
 * Maps terrain types and surface IDs to surface constants, adjusted for weather. Surface,
 * terrain-type and weather constants are plain ints in separate groups whose values overlap, so an
 * int alone does not tell which group it belongs to. Two tables supply the mapping, each indexed
 * first by weather condition and then by terrain type or surface ID. Two range-checked lookups
 * read these tables and return _UNKNOWN for any out-of-range index. A reflective toString turns a
 * value back into a constant name.
 */
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class ESurfaceType
{
    /**
     * Value 0 is both the fallback the lookups return and the table entry for terrain types and
     * surface IDs that have no surface.
     */
    public static final int _UNKNOWN = 0;

    /**
     * Dry surfaces run from 1 to 15, and the wet and icy groups follow in the same material order,
     * e.g. _TARMAC 1, _WET_TARMAC 16, _ICY_TARMAC 30. The lookups use the tables rather than this
     * spacing.
     */
    public static final int _TARMAC = 1;
    public static final int _CONCRETE = 2;
    public static final int _WOOD = 3;
    public static final int _ROCK = 4;
    public static final int _GRASS = 5;
    public static final int _SOIL = 6;
    public static final int _MUD = 7;
    public static final int _DIRT = 8;
    public static final int _SAND = 9;
    public static final int _GRAVEL = 10;
    public static final int _LOOSE_GRAVEL = 11;
    public static final int _SNOW = 12;
    public static final int _DEEP_SNOW = 13;
    public static final int _ICE = 14;
    public static final int _WATER = 15;

    /**
     * Wet variants stop at ice because water has no wet form, and the wet table keeps _WATER for
     * it.
     */
    public static final int _WET_TARMAC = 16;
    public static final int _WET_CONCRETE = 17;
    public static final int _WET_WOOD = 18;
    public static final int _WET_ROCK = 19;
    public static final int _WET_GRASS = 20;
    public static final int _WET_SOIL = 21;
    public static final int _WET_MUD = 22;
    public static final int _WET_DIRT = 23;
    public static final int _WET_SAND = 24;
    public static final int _WET_GRAVEL = 25;
    public static final int _WET_LOOSE_GRAVEL = 26;
    public static final int _WET_SNOW = 27;
    public static final int _WET_DEEP_SNOW = 28;
    public static final int _WET_ICE = 29;

    /**
     * Icy variants stop at snow, with no icy deep snow, ice or water, and the icy table uses the
     * dry constant for those.
     */
    public static final int _ICY_TARMAC = 30;
    public static final int _ICY_CONCRETE = 31;
    public static final int _ICY_WOOD = 32;
    public static final int _ICY_ROCK = 33;
    public static final int _ICY_GRASS = 34;
    public static final int _ICY_SOIL = 35;
    public static final int _ICY_MUD = 36;
    public static final int _ICY_DIRT = 37;
    public static final int _ICY_SAND = 38;
    public static final int _ICY_GRAVEL = 39;
    public static final int _ICY_LOOSE_GRAVEL = 40;
    public static final int _ICY_SNOW = 41;

    /**
     * Equals the count of surface values 0 to 41.
     */
    public static final int _LAST_SURFACE_TYPE = 42;


    /**
     * Terrain-type values 0 to 15 are the column index of m_aiTT2SURF. Their order differs from
     * the surface constants, so a terrain type cannot be used directly as a surface value.
     */
    public static final int _TT_RESPAWN = 0;
    public static final int _TT_DEEP_SNOW = 1;
    public static final int _TT_WATER = 2;
    public static final int _TT_SAND = 3;
    public static final int _TT_SOIL = 4;
    public static final int _TT_LOOSE_GRAVEL = 5;
    public static final int _TT_GRASS = 6;
    public static final int _TT_MUD = 7;
    /**
     * Both reserved slots map to _UNKNOWN under every weather condition, as _TT_RESPAWN does.
     */
    public static final int _TT_RESERVED1 = 8;
    public static final int _TT_RESERVED2 = 9;
    public static final int _TT_ROCK = 10;
    public static final int _TT_ICE = 11;
    public static final int _TT_GRAVEL = 12;
    public static final int _TT_SNOW = 13;
    public static final int _TT_DIRT = 14;
    public static final int _TT_TARMAC = 15;

    /**
     * Row length of m_aiTT2SURF and the exclusive upper bound checked in GetSurfaceFromTT.
     */
    public static final int _NUM_TERRAIN_TYPES = 16;


    /**
     * Row index of both lookup tables: 0 dry, 1 wet, 2 icy.
     */
    public static final int _WEA_CND_NORMAL = 0;
    public static final int _WEA_CND_WET = 1;
    public static final int _WEA_CND_ICY = 2;

    public static final int _NUM_WEATHER_CONDITIONS = 3;

    /**
     * Indexed as [weather][terrain type]. Each of the three rows must hold exactly
     * _NUM_TERRAIN_TYPES entries in _TT_ order, because GetSurfaceFromTT indexes it directly after
     * checking only those bounds.
     */
    protected static final int[][] m_aiTT2SURF =
    {
            // normal
            {
                    _UNKNOWN,
                    _DEEP_SNOW,     // deep snow
                    _WATER,
                    _SAND,
                    _SOIL,          // soil
                    _LOOSE_GRAVEL,  // loose gravel
                    _GRASS,         // grass
                    _MUD,           // mud

                    _UNKNOWN,       // reserved1
                    _UNKNOWN,       // reserved2
                    _ROCK,          // rock
                    _ICE,           // ice
                    _GRAVEL,        // gravel
                    _SNOW,          // snow
                    _DIRT,          // dirt
                    _TARMAC
            },

            // wet
            {
                    _UNKNOWN,
                    _WET_DEEP_SNOW,     // deep snow
                    _WATER,
                    _WET_SAND,
                    _WET_SOIL,          // soil
                    _WET_LOOSE_GRAVEL,  // loose gravel
                    _WET_GRASS,         // grass
                    _WET_MUD,           // mud

                    _UNKNOWN,       // reserved1
                    _UNKNOWN,       // reserved2
                    _WET_ROCK,          // rock
                    _WET_ICE,           // ice
                    _WET_GRAVEL,        // gravel
                    _WET_SNOW,          // snow
                    _WET_DIRT,          // dirt
                    _WET_TARMAC
            },

            // icy
            {
                    _UNKNOWN,
                    _DEEP_SNOW,         // deep snow
                    _WATER,
                    _ICY_SAND,
                    _ICY_SOIL,          // soil
                    _ICY_LOOSE_GRAVEL,  // loose gravel
                    _ICY_GRASS,         // grass
                    _ICY_MUD,           // mud

                    _UNKNOWN,           // reserved1
                    _UNKNOWN,           // reserved2
                    _ICY_ROCK,          // rock
                    _ICE,               // ice
                    _ICY_GRAVEL,        // gravel
                    _ICY_SNOW,          // snow
                    _ICY_DIRT,          // dirt
                    _ICY_TARMAC
            }
    };

    /**
     * Indexed as [weather][surface ID], with 19 entries per row for IDs 0 to 18. Several IDs share
     * a surface (5 and 9 give grass; 12, 13 and 16 to 18 give concrete), and IDs 0 and 2 give
     * _UNKNOWN. Adding an ID means extending all three rows and the literal bound in
     * GetSurfaceFromSurfaceID together.
     */
    protected static final int m_aiSurfaceIDToSurface[][] =
    {
            // normal
            {
                    _UNKNOWN,
                    _DIRT,          // 1
                    _UNKNOWN,       // 2
                    _WATER,         // 3
                    _SNOW,          // 4
                    _GRASS,         // 5
                    _SOIL,          // 6
                    _MUD,           // 7
                    _GRAVEL,        // 8
                    _GRASS,         // 9
                    _TARMAC,        // 10
                    _WOOD,          // 11
                    _CONCRETE,      // 12
                    _CONCRETE,      // 13
                    _ICE,           // 14
                    _ICE,           // 15
                    _CONCRETE,      // 16
                    _CONCRETE,      // 17
                    _CONCRETE,      // 18
            },

            // wet
            {
                    _UNKNOWN,
                    _WET_DIRT,          // 1
                    _UNKNOWN,           // 2
                    _WATER,             // 3
                    _WET_SNOW,          // 4
                    _WET_GRASS,         // 5
                    _WET_SOIL,          // 6
                    _WET_MUD,           // 7
                    _WET_GRAVEL,        // 8
                    _WET_GRASS,         // 9
                    _WET_TARMAC,        // 10
                    _WET_WOOD,          // 11
                    _WET_CONCRETE,      // 12
                    _WET_CONCRETE,      // 13
                    _WET_ICE,           // 14
                    _WET_ICE,           // 15
                    _WET_CONCRETE,      // 16
                    _WET_CONCRETE,      // 17
                    _WET_CONCRETE,      // 18
            },

            // icy
            {
                    _UNKNOWN,
                    _ICY_DIRT,          // 1
                    _UNKNOWN,           // 2
                    _WATER,             // 3
                    _ICY_SNOW,          // 4
                    _ICY_GRASS,         // 5
                    _ICY_SOIL,          // 6
                    _ICY_MUD,           // 7
                    _ICY_GRAVEL,        // 8
                    _ICY_GRASS,         // 9
                    _ICY_TARMAC,        // 10
                    _ICY_WOOD,          // 11
                    _ICY_CONCRETE,      // 12
                    _ICY_CONCRETE,      // 13
                    _ICE,               // 14
                    _ICE,               // 15
                    _ICY_CONCRETE,      // 16
                    _ICY_CONCRETE,      // 17
                    _ICY_CONCRETE,      // 18
            }
    };

    /**
     * Example: _TT_SAND (3) with _WEA_CND_WET (1) reads m_aiTT2SURF[1][3] and returns _WET_SAND,
     * 24, while the same terrain under icy weather returns _ICY_SAND, 38.
     */
    public static final int GetSurfaceFromTT(int nTerrainType, int nWeatherCond)
    {
        // Both indices are checked before the array access, so bad input yields _UNKNOWN instead
        // of an ArrayIndexOutOfBoundsException.
        if (nTerrainType < 0 || nTerrainType >= _NUM_TERRAIN_TYPES
                || nWeatherCond < 0 || nWeatherCond >= _NUM_WEATHER_CONDITIONS)
        {
            return _UNKNOWN;
        }

        return m_aiTT2SURF[nWeatherCond][nTerrainType];
    }

    /**
     * Example: surface ID 10 with _WEA_CND_ICY (2) reads row 2, entry 10, and returns _ICY_TARMAC,
     * 30.
     */
    public static final int GetSurfaceFromSurfaceID(int iSurfaceID, int nWeatherCond)
    {
        // The literal 19 is the row length of m_aiSurfaceIDToSurface and has no named constant, so
        // it must be kept in step with that table.
        if (iSurfaceID < 0 || iSurfaceID >= 19
                || nWeatherCond < 0 || nWeatherCond >= _NUM_WEATHER_CONDITIONS)
        {
            return _UNKNOWN;
        }

        return m_aiSurfaceIDToSurface[nWeatherCond][iSurfaceID];
    }

    /**
     * Returns the name of the first public static field whose int value equals nVal. Because the
     * groups overlap, a value like 0 matches _UNKNOWN, _TT_RESPAWN and _WEA_CND_NORMAL. Which name
     * comes back depends on the order getFields reports the fields in, and the reflection API does
     * not fix that order.
     */
    public static String toString(int nVal)
    {
        // getFields returns only public fields, so the protected tables are never inspected.
        final Field aFields[] = ESurfaceType.class.getFields();

        for (int i = 0; i < aFields.length; i++)
        {
            if (Modifier.isStatic(aFields[i].getModifiers()))
            {
                try
                {
                    // For a static field the receiver argument is ignored, and a field that is not
                    // an int would throw here and be skipped by the empty catch.
                    final int nFieldValue = aFields[i].getInt(ESurfaceType.class);

                    if (nFieldValue == nVal)
                    {
                        return aFields[i].getName();
                    }
                }
                catch (Exception e) {}
            }
        }

        // Reached when no constant holds the value, e.g. 99 gives "invalid enum: 99".
        return new StringBuffer("invalid enum: ").append(nVal).toString();
    }
}
