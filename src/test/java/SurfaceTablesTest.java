/*
 * Checks the surface tables that turn a terrain type or surface id plus weather into a surface,
 * and the per-surface and per-tyre lookups for grip, effects, sounds and ride values. One test
 * runs a garage test drive and compares the car's speed after one second with the base
 * acceleration scaled by its tyres' tarmac grip. The others call ESurfaceType and
 * SurfaceDescription statics directly. Ids outside the tables give _UNKNOWN, null, 0, -1, 10000 or
 * an error name, and the tests pin these fallbacks at both ends of each table.
 */
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class SurfaceTablesTest
{
	/**
	 * The race car drives on its track's surface: its acceleration is limited by the grip of its
	 * mounted tyres there, and the surface's ride sound plays. The test drive is on tarmac.
	 */
	@Test
	void theRaceCarTakesGripAndRideSoundFromItsSurface() throws Exception
	{
		TestGame.StartAsAnna("click ID_CAREER");
		RallyGame.ms_CurrentPlayer.BuyCar(RallyGame.GetGameLogic().FindCar("Hatch"));
		TestGame.Do("click ID_GARAGE", "click ID_TEST_DRIVE", "key 200", "wait 1");
		CarInRace cCar = RallyGame.s_cCurrentRace.GetHumanDriver().m_Car;
		// The part mounted under the default tyres id, cast to Tyres to read its tyre type.
		Tyres cTyres = (Tyres) cCar.m_CarInfo.GetPartMounted(cCar.m_CarInfo.m_sDefaultTyresID);
		// Longitudinal tarmac grip for that tyre at modifier 1.0. It must be below 1 so scaled and
		// unscaled acceleration can be told apart.
		float fGrip = SurfaceDescription.GetTiresSlideSurfaceCoeffLong(ESurfaceType._TARMAC, cTyres.m_nTyresType, 1.0f);
		assertTrue(fGrip < 1.0f);
		// After one second the speed equals the base acceleration times that grip, within 0.05.
		assertEquals(Vehicle._ACCELERATION * fGrip, cCar.m_fSpeed, 0.05f);
		assertEquals("Data/Sounds/road_tarmac.wav", cCar.m_sRideSound);
	}

	@Test
	void wheelOnWetGravelGetsItsSurfaceDescription()
	{
		// Gravel terrain in wet weather maps to _WET_GRAVEL; toString gives the constant's name,
		// GetSurfaceName the name without the leading underscore.
		int nSurface = ESurfaceType.GetSurfaceFromTT(ESurfaceType._TT_GRAVEL, ESurfaceType._WEA_CND_WET);
		assertEquals(ESurfaceType._WET_GRAVEL, nSurface);
		assertEquals("_WET_GRAVEL", ESurfaceType.toString(nSurface));
		assertEquals("WET_GRAVEL", SurfaceDescription.GetSurfaceName(nSurface));
		assertEquals("WetGravelSmoke", SurfaceDescription.GetSmokeFXForSurface(nSurface, false));
		assertEquals("WetGravelSlide", SurfaceDescription.GetSlideFXForSurface(nSurface, true));
		assertEquals("WetGravelAccel", SurfaceDescription.GetAccelFXForSurface(nSurface));
		assertEquals("Data/Sounds/road_gravel_wet.wav", SurfaceDescription.GetSoundRideForSurface(nSurface));
		// The accel sound is one of the variants 00 to 02, so only its pattern is checked.
		assertTrue(SurfaceDescription.GetAccelSound(nSurface).matches("Data/Sounds/Accel/accel_gravel_0[0-2]\\.wav"));
		assertEquals(0.2f, SurfaceDescription.GetDirtLevelForSurface(nSurface));
		assertEquals(420.0f, SurfaceDescription.GetMinWheelSlideForFXLat(nSurface));
		assertEquals(20, SurfaceDescription.GetSoundRideForSurfacePriority(nSurface));
		assertEquals(SurfaceDescription._MIN_ROLLING_RESISTANCE, SurfaceDescription.m_afWheelRollingResistanceSurfaceCoeff[nSurface]);
		assertEquals(0.95f, SurfaceDescription.m_afWheelRadiusModForSurface[nSurface]);
		assertEquals(150.0f, SurfaceDescription.GetSurfaceBumpDistance(28));
		assertEquals(7.5f, SurfaceDescription.GetSurfaceBumpHeight(28));
		assertEquals(0.0f, SurfaceDescription.GetFFBWheelSurfaceEffectPeriod(ESurfaceType._TARMAC));

		Curve cCurve = new Curve();
		// Setting the lateral curve stores that same object and leaves the longitudinal curve
		// null.
		SurfaceDescription.SetSlipRatioLatCurve(nSurface, cCurve);
		assertSame(cCurve, SurfaceDescription.GetSlipRatioLatCurve(nSurface));
		assertNull(SurfaceDescription.GetSlipRatioLongCurve(nSurface));
	}

	@Test
	void surfaceLookUpsOutOfRangeGiveUnknown()
	{
		// Terrain -1, the terrain count, a reserved type or weather 3 give _UNKNOWN, as do surface
		// id 19 and weather -1.
		assertEquals(ESurfaceType._UNKNOWN, ESurfaceType.GetSurfaceFromTT(-1, 0));
		assertEquals(ESurfaceType._UNKNOWN, ESurfaceType.GetSurfaceFromTT(ESurfaceType._NUM_TERRAIN_TYPES, 0));
		assertEquals(ESurfaceType._UNKNOWN, ESurfaceType.GetSurfaceFromTT(ESurfaceType._TT_TARMAC, 3));
		assertEquals(ESurfaceType._UNKNOWN, ESurfaceType.GetSurfaceFromTT(ESurfaceType._TT_RESERVED1, 0));
		assertEquals(ESurfaceType._UNKNOWN, ESurfaceType.GetSurfaceFromSurfaceID(19, 0));
		assertEquals(ESurfaceType._UNKNOWN, ESurfaceType.GetSurfaceFromSurfaceID(10, -1));
		// the last id of the table is concrete, as 16 and 17 are
		assertEquals(ESurfaceType._WET_CONCRETE, ESurfaceType.GetSurfaceFromSurfaceID(18, ESurfaceType._WEA_CND_WET));
		// Id 10 in icy weather gives icy tarmac.
		assertEquals(ESurfaceType._ICY_TARMAC, ESurfaceType.GetSurfaceFromSurfaceID(10, ESurfaceType._WEA_CND_ICY));
	}

	@Test
	void icyWeatherKeepsDeepSnowAndIce()
	{
		int nIcy = ESurfaceType._WEA_CND_ICY;
		// Icy weather leaves deep snow and ice as they are but turns snow into icy snow; id 14
		// gives ice.
		assertEquals(ESurfaceType._DEEP_SNOW, ESurfaceType.GetSurfaceFromTT(ESurfaceType._TT_DEEP_SNOW, nIcy));
		assertEquals(ESurfaceType._ICE, ESurfaceType.GetSurfaceFromTT(ESurfaceType._TT_ICE, nIcy));
		assertEquals(ESurfaceType._ICY_SNOW, ESurfaceType.GetSurfaceFromTT(ESurfaceType._TT_SNOW, nIcy));
		assertEquals(ESurfaceType._ICE, ESurfaceType.GetSurfaceFromSurfaceID(14, nIcy));
	}

	@Test
	void toStringNamesUnknownValues()
	{
		// 41 and 42 name constants, 99 gives the invalid-enum text, and GetSurfaceName has no
		// entry for 42.
		assertEquals("_ICY_SNOW", ESurfaceType.toString(41));
		assertEquals("_LAST_SURFACE_TYPE", ESurfaceType.toString(42));
		assertEquals("invalid enum: 99", ESurfaceType.toString(99));
		assertEquals("ERROR!!!", SurfaceDescription.GetSurfaceName(42));
	}

	@Test
	void effectsAndSoundsOutsideTheTablesOrEmpty()
	{
		// Id 42 has no smoke at all, and tarmac none when the flag is false.
		assertNull(SurfaceDescription.GetSmokeFXForSurface(42, true));
		assertNull(SurfaceDescription.GetSmokeFXForSurface(ESurfaceType._TARMAC, false));
		assertEquals("DirtSmallSmoke", SurfaceDescription.GetSmokeFXForSurface(ESurfaceType._DIRT, true));
		assertEquals("GravelSmallSlide", SurfaceDescription.GetSlideFXForSurface(ESurfaceType._GRAVEL, true));
		assertEquals("RimSpark", SurfaceDescription.GetRimAccelFXForSurface(ESurfaceType._ICY_TARMAC));
		assertNull(SurfaceDescription.GetSoundSlideForSurface(-1));
		assertNull(SurfaceDescription.GetSoundRideForSurface(ESurfaceType._ICY_ROCK));
		assertEquals("Data/Sounds/road_snow.wav", SurfaceDescription.GetSoundRideForSurface(ESurfaceType._SNOW));
		assertTrue(SurfaceDescription.GetSoundSlideForSurface(ESurfaceType._TARMAC).matches("Data/Sounds/slide_asphalt_0[0-2]\\.wav"));
		assertTrue(SurfaceDescription.GetRimAccelSound(ESurfaceType._WOOD).matches("Data/Sounds/Accel/rimaccel_wood_0[0-2]\\.wav"));
		// Fallbacks outside the tables: dirt level 0, longitudinal slide threshold 10000, ride
		// priority 0 and bump height -1.
		assertEquals(0.0f, SurfaceDescription.GetDirtLevelForSurface(42));
		assertEquals(10000f, SurfaceDescription.GetMinWheelSlideForFXLong(-1));
		assertEquals(0, SurfaceDescription.GetSoundRideForSurfacePriority(42));
		assertEquals(-1.0f, SurfaceDescription.GetSurfaceBumpHeight(42));
	}

	@Test
	void tyreTablesScaleTheSurfaceCoefficient()
	{
		int nSurface = ESurfaceType._TARMAC;
		// Tyre tables hold percentages, so they are divided by 100; with fLat at 0.8, for example,
		// the lateral value would be 0.5 - (0.5 - 0.4) * 0.7 = 0.43.
		float fLat = SurfaceDescription.m_afTiresSlideSurfaceCoeffLat[nSurface][0] / 100.0f;
		// the lateral tyre reduction applies at 70 percent, scaled by the friction modifier first
		assertEquals(0.5f - (0.5f - 0.5f * fLat) * 0.7f,
			SurfaceDescription.GetTiresSlideSurfaceCoeffLat(nSurface, 0, 0.5f), 1e-5f);
		// The longitudinal value is just the surface coefficient times the tyre fraction, without
		// the 70 percent step.
		float fLong = SurfaceDescription.m_afTiresSlideSurfaceCoeffLong[nSurface][0] / 100.0f;
		assertEquals(SurfaceDescription.m_afSlideSurfaceCoeffLong[nSurface] * fLong,
			SurfaceDescription.GetTiresSlideSurfaceCoeffLong(nSurface, 0, 1.0f), 1e-5f);
		// the last tyre never changes the surface, an unknown tyre gets the plain surface value
		assertEquals(1.0f, SurfaceDescription.GetTiresSlideSurfaceCoeffLat(nSurface, 22, 1.0f), 1e-6f);
		// Tyre 23 is past the table, so the modifier 2.0 comes back as is; surface 42 gives 0.
		assertEquals(2.0f, SurfaceDescription.GetTiresSlideSurfaceCoeffLat(nSurface, 23, 2.0f), 1e-6f);
		assertEquals(0.0f, SurfaceDescription.GetTiresSlideSurfaceCoeffLong(42, 0, 1.0f));

		// The unknown surface refuses tyre 22 and water refuses tyre 21, while surface 42 and tyre
		// 23, both past their tables, count as suitable.
		assertTrue(SurfaceDescription.IsTireSuitableForTheTrack(ESurfaceType._TARMAC, 0));
		assertFalse(SurfaceDescription.IsTireSuitableForTheTrack(ESurfaceType._UNKNOWN, 22));
		assertFalse(SurfaceDescription.IsTireSuitableForTheTrack(ESurfaceType._WATER, 21));
		assertTrue(SurfaceDescription.IsTireSuitableForTheTrack(42, 0));
		assertTrue(SurfaceDescription.IsTireSuitableForTheTrack(ESurfaceType._WATER, 23));

		// Icy rock has no wheel resistance yet counts as tarmac; icy tarmac clamps lateral speed
		// but wet tarmac does not, and icy snow is not icy.
		assertEquals(0.0f, SurfaceDescription.GetWheelResistanceSurfaceCoeff(ESurfaceType._ICY_ROCK));
		assertTrue(SurfaceDescription.ClampRelativeLatSpeed(ESurfaceType._ICY_TARMAC));
		assertFalse(SurfaceDescription.ClampRelativeLatSpeed(ESurfaceType._WET_TARMAC));
		assertTrue(SurfaceDescription.IsOnTarmacSurface(ESurfaceType._ICY_ROCK));
		assertFalse(SurfaceDescription.IsOnIcySurface(ESurfaceType._ICY_SNOW));
	}
}
