/*
 * Drives the tune shop and the repair menu through scripted commands after setup buys the dealer's
 * car as Anna, then checks the lists, prices, cash and mounted parts, and what a fresh profile
 * load reads back. IdAt gives the part ID at a list row, and Logo gives the texture name of the
 * row's logo, or null while the logo is hidden. Mounted looks up a part on the active car captured
 * in setup. The race tests use hit commands to damage parts before the repair screen opens, so the
 * prices checked there follow from those damage fractions.
 */
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The tune shop and the repair menu, from the garage with a bought car. */
class PartsTest
{
	Player m_cPlayer;
	/**
	 * The car bought in setup; every Mounted lookup reads its slots.
	 */
	CarInfo m_cCar;

	@BeforeEach
	void Start() throws Exception
	{
		// Setup buys the car and returns to the garage with 8000 cash, the figure the buy test
		// starts from.
		TestGame.StartAsAnna("click ID_CAREER", "click ID_GARAGE", "click ID_CAR_DEALER", "click ID_BUY_SELL", "yes",
			"click ID_BACK");
		m_cPlayer = RallyGame.ms_CurrentPlayer;
		m_cCar = m_cPlayer.m_Garage.GetActiveCar();
	}

	static UIHorizontalListBox List(String sId) { return (UIHorizontalListBox) TestGame.Elem(sId); }

	static String IdAt(String sList, int n) { return ((ICarPart) List(sList).GetItem(n).GetData()).GetID(); }

	static String Logo(String sList, int n)
	{
		UIWindow cLogo = List(sList).GetItem(n).GetElem("ID_LOGO");
		// Returns null while the logo is hidden, so a caller can tell an unmarked row from a
		// marked one.
		return cLogo.IsVisible() ? cLogo.m_cNormalTexture.m_sName : null;
	}

	CarPart Mounted(String sID) { return (CarPart) m_cCar.GetPartMounted(sID); }

	@Test
	void tuneShopListsTheCategorysParts()
	{
		TestGame.Do("click ID_TUNE");
		assertEquals("&PartCategoryGeneral&", TestGame.Text("ID_CATEGORY_BTN_0"));
		// The tune shop has no Default or Next button.
		assertNull(TestGame.Elem("ID_DEFAULT"));
		assertNull(TestGame.Elem("ID_NEXT"));
		// the first view: the owned drivetrain, which is not bought twice
		assertEquals("Drivetrain", IdAt("ID_LISTBOX_B", 0));
		assertTrue(TestGame.Elem("ID_BUY_SELL").m_bDisabled);
		TestGame.Do("click ID_CATEGORY_BTN_2");
		assertEquals("ElectricsStock", IdAt("ID_LISTBOX_B", 0));
		// Category 2 lists four parts in the shop list, and the stock electrics row is marked
		// selected. The owned list has one row, marked mounted.
		assertEquals(4, List("ID_LISTBOX_B").GetItemCount());
		assertEquals("Icon_Selected", Logo("ID_LISTBOX_B", 0));
		assertEquals(1, List("ID_LISTBOX_A").GetItemCount());
		assertEquals("Icon_Mounted", Logo("ID_LISTBOX_A", 0));
		TestGame.Do("click ID_LISTBOX_B 2");
		assertEquals("Engine chip", TestGame.Text("ID_INFO"));
	}

	@Test
	void buyingAPartMountsItAndBackSaves()
	{
		TestGame.Do("click ID_TUNE", "click ID_CATEGORY_BTN_2", "click ID_LISTBOX_B 1", "click ID_BUY_SELL");
		// The question is the label text joined to the part's name.
		assertEquals("&MenuTuneShopBuyPartQuestion&Sport exhaust?", TestGame.Text("ID_TEXT"));
		TestGame.Do("yes");
		// The sport exhaust costs 1500 of the 8000.
		assertEquals(8000 - 1500, m_cPlayer.m_iCash);
		CarPart cExhaust = Mounted("ExhaustSport");
		// The mounted exhaust is a bought copy, not the catalogue part that FindPart returns.
		assertNotSame(RallyGame.GetGameLogic().FindPart("ExhaustSport"), cExhaust);
		TestGame.Do("click ID_LISTBOX_B 3", "click ID_BUY_SELL", "yes");
		// Buying the race exhaust replaces the sport one in the same slot.
		assertNull(Mounted("ExhaustSport"));
		assertNotNull(Mounted("ExhaustRace"));
		TestGame.Do("click ID_BACK");
		Player cLoaded = new HumanPlayer("Anna");
		cLoaded.LoadProfile();
		// After Back, the saved cash is 3500 and the race exhaust is mounted.
		assertEquals(3500, cLoaded.m_iCash);
		assertNotNull(cLoaded.m_Garage.GetActiveCar().GetPartMounted("ExhaustRace"));
		assertEquals(2, cLoaded.m_Garage.GetPartsCount());
	}

	@Test
	void tyresAreAskedToMountAndMountFromTheOwnedList()
	{
		TestGame.Do("click ID_TUNE", "click ID_CATEGORY_BTN_1", "click ID_LISTBOX_B 2", "click ID_BUY_SELL", "yes");
		assertEquals("&MenuTuneShopMountCarQuestion&Tarmac tyres?", TestGame.Text("ID_TEXT"));
		// Answering no to mounting leaves the gravel tyres on, and the owned list then holds three
		// rows.
		TestGame.Do("no");
		assertNotNull(Mounted("TyresGravel"));
		assertEquals(3, List("ID_LISTBOX_A").GetItemCount());

		// The tarmac tyres are taken from row 2 if that row holds them, and otherwise from row 1.
		int nTarmac = IdAt("ID_LISTBOX_A", 2).equals("TyresTarmac") ? 2 : 1;
		TestGame.Do("click ID_LISTBOX_A " + nTarmac);
		assertFalse(TestGame.Elem("ID_MOUNT").m_bDisabled);
		TestGame.Do("click ID_MOUNT");
		assertNotNull(Mounted("TyresTarmac"));
		assertNull(Mounted("TyresGravel"));
		// the tyres taken off stay the player's, and can go back on
		assertEquals(3, List("ID_LISTBOX_A").GetItemCount());
		TestGame.Do("click ID_LISTBOX_A 0", "click ID_MOUNT");
		assertNotNull(Mounted("TyresGravel"));
	}

	@Test
	void repairChargesThePricesShownForTheRacesDamage()
	{
		// The hits give the damage checked below: 80% in the body group and 50% in both the engine
		// and the tyre groups. The final yes opens the repair menu.
		TestGame.Do("click ID_BACK", "click ID_START", "hit 0 0.8", "hit 2 0.5", "hit 5 0.5", "key 200", "wait 40",
			"click ID_CONTINUE", "click ID_OK", "yes", "click ID_CATEGORY_BTN_1");
		// The group price 1360 is the stock body's 1200 plus the windscreen's 160, both at 80%
		// damage.
		assertEquals("&RepairGroupBody&: 2 &MenuRepairParts&, 80% &MenuRepairDamage&, 1360&MenuCashPostfix&",
			TestGame.Text("ID_GROUP_INFO"));
		assertEquals("Stock body: 80% &MenuRepairDamage&, 1200&MenuCashPostfix&", TestGame.Text("ID_PART_INFO"));
		int nCash = m_cPlayer.m_iCash;
		TestGame.Do("click ID_LISTBOX_B 1");
		assertEquals("Windscreen: 80% &MenuRepairDamage&, 160&MenuCashPostfix&", TestGame.Text("ID_PART_INFO"));
		TestGame.Do("click ID_REPAIR", "click ID_LISTBOX_B 0");
		// the body's damage was its group's: the windscreen, now whole
		assertEquals(nCash - 160, m_cPlayer.m_iCash);
		// The body now reads 0% damage and costs 0 to repair, and its group reads the same.
		assertEquals("Stock body: 0% &MenuRepairDamage&, 0&MenuCashPostfix&", TestGame.Text("ID_PART_INFO"));
		assertEquals("&RepairGroupBody&: 2 &MenuRepairParts&, 0% &MenuRepairDamage&, 0&MenuCashPostfix&",
			TestGame.Text("ID_GROUP_INFO"));

		TestGame.Do("click ID_CATEGORY_BTN_4");
		assertEquals("&RepairGroupEngine&: 1 &MenuRepairParts&, 50% &MenuRepairDamage&, 1000&MenuCashPostfix&",
			TestGame.Text("ID_GROUP_INFO"));
		// A group repair charges the group price of 1000 and clears the drivetrain's damage.
		TestGame.Do("click ID_REPAIR_GROUP");
		assertEquals(nCash - 160 - 1000, m_cPlayer.m_iCash);
		assertEquals(0.0f, Mounted("Drivetrain").m_fDamage);

		TestGame.Do("click ID_CATEGORY_BTN_2", "click ID_REPAIR_GROUP");
		// A group repair in the tyre category first asks a question, and the wheels are still at
		// half damage while it waits.
		assertTrue(TestGame.Text("ID_TEXT").startsWith("&MenuRepairTyresDamagedText1&50%."));
		assertEquals(0.5f, Mounted("WheelStock").m_fDamage);
		TestGame.Do("yes");
		assertEquals(0.0f, Mounted("TyresGravel").m_fDamage);
		// the yes repairs and charges the tyres it offered, not the wheels
		assertEquals(0.5f, Mounted("WheelStock").m_fDamage);
		// The tyres' repair cost 150.
		assertEquals(nCash - 160 - 1000 - 150, m_cPlayer.m_iCash);
		TestGame.Do("click ID_BACK");
		Player cLoaded = new HumanPlayer("Anna");
		cLoaded.LoadProfile();
		// Back saved the cash left after all three repairs.
		assertEquals(m_cPlayer.m_iCash, cLoaded.m_iCash);
	}

	@Test
	void tuneShopShowsTheBodysAndWiringsGroupDamage()
	{
		TestGame.Do("click ID_BACK", "click ID_START", "hit 0 0.8", "hit 1 0.6", "key 200", "wait 40",
			"click ID_CONTINUE", "click ID_OK", "no", "click ID_GARAGE", "click ID_TUNE", "click ID_CATEGORY_BTN_4",
			"click ID_LISTBOX_A 2");
		assertEquals("Stock body", TestGame.Text("ID_INFO"));
		// The price line shows the part's price together with the damage of the car's own body,
		// which is 80%.
		assertEquals("&PartPrice& 2000&MenuCashPostfix&, 80% &MenuRepairDamage&", TestGame.Text("ID_INFO_PRICE"));
		// the shop's body is not the car's
		TestGame.Do("click ID_LISTBOX_B 5");
		assertEquals("&PartPrice& 2000&MenuCashPostfix&, 0% &MenuRepairDamage&", TestGame.Text("ID_INFO_PRICE"));
		TestGame.Do("click ID_CATEGORY_BTN_2", "click ID_LISTBOX_A 0");
		// In category 2, the owned row 0 shows 60% damage.
		assertEquals("&PartPrice& 1500&MenuCashPostfix&, 60% &MenuRepairDamage&", TestGame.Text("ID_INFO_PRICE"));
	}

	@Test
	void theChipDamagedInARaceIsListedForRepair()
	{
		// Buys the engine chip, then runs a race with a single hit before opening the repair menu.
		TestGame.Do("click ID_TUNE", "click ID_CATEGORY_BTN_2", "click ID_LISTBOX_B 2", "click ID_BUY_SELL", "yes",
			"click ID_BACK", "click ID_BACK", "click ID_START", "hit 1 0.6", "key 200", "wait 40", "click ID_CONTINUE",
			"click ID_OK", "yes", "click ID_CATEGORY_BTN_3", "click ID_LISTBOX_B 1");
		// At 60% damage, the chip costs 480 to repair.
		assertEquals("Engine chip: 60% &MenuRepairDamage&, 480&MenuCashPostfix&", TestGame.Text("ID_PART_INFO"));
		int nCash = m_cPlayer.m_iCash;
		TestGame.Do("click ID_REPAIR");
		assertEquals(nCash - 480, m_cPlayer.m_iCash);
		assertEquals(0.0f, Mounted("ChipStage1").m_fDamage);
	}

	@Test
	void theGaragePrecachesThePartMeshes()
	{
		MenuGarage cGarage = (MenuGarage) RallyGame.s_cMenuModule.FindUI(RallyMainMenuModule._UI_GARAGE);
		// The precache list holds mesh objects, and the small spoiler's mesh must be among them.
		assertTrue(cGarage.vPrecache.stream().anyMatch(o -> "parts/spoiler_small.mesh".equals(((MeshObject) o).MeshName)));
	}

	@Test
	void buyRules()
	{
		TestGame.Do("click ID_TUNE");
		MenuTuneShop cShop = (MenuTuneShop) RallyGame.s_cMenuModule.GetUI(RallyMainMenuModule._UI_TUNE_SHOP);
		GameLogic cLogic = RallyGame.GetGameLogic();
		ICarPart cSport = cLogic.FindPart("ExhaustSport");
		// Null cannot be bought, and the large spoiler cannot be bought in this state.
		assertFalse(cShop.CanBuyPart(null));
		assertFalse(cShop.CanBuyPart(cLogic.FindPart("SpoilerLarge")));
		// The cash must reach the 1500 price: 1499 fails and 1500 is enough.
		m_cPlayer.m_iCash = 1499;
		assertFalse(cShop.CanBuyPart(cSport));
		m_cPlayer.m_iCash = 1500;
		assertTrue(cShop.CanBuyPart(cSport));
		// the same part owned for the car, but for tyres
		assertFalse(cShop.CanBuyPart(cLogic.FindPart("BodyStock")));
		assertTrue(cShop.CanBuyPart(cLogic.FindPart("TyresGravel")));
		// a better part mounted in the slot, but for spoilers and tyres
		m_cPlayer.m_iCash = 100000;
		// With the race exhaust mounted, the sport exhaust counts as worse and can no longer be
		// bought.
		m_cCar.InstallPart(m_cPlayer.BuyPart(cLogic.FindPart("ExhaustRace"), m_cCar));
		assertTrue(m_cCar.IsBetterPartMounted(cSport));
		assertFalse(cShop.CanBuyPart(cSport));
		m_cCar.InstallPart(m_cPlayer.BuyPart(cLogic.FindPart("SpoilerSmall"), m_cCar));
		((CarPart) cLogic.FindPart("SpoilerSmall")).m_iBuyPrice = 100;
		assertTrue(m_cCar.IsBetterPartMounted(cLogic.FindPart("SpoilerSmall")));
		assertFalse(m_cCar.IsBetterPartMounted(cLogic.FindPart("SpoilerLarge")));
	}

	@Test
	void groupPartsDamageAndRepairRules()
	{
		Body cBody = (Body) Mounted("BodyStock");
		Mounted("Windscreen").m_fDamage = 0.2f;
		m_cCar.InstallPart(m_cPlayer.BuyPart(RallyGame.GetGameLogic().FindPart("SkidPlate"), m_cCar));
		Mounted("SkidPlate").m_fDamage = 0.9f;
		cBody.m_fDamage = 0.6f;
		// the body's group: the windscreen, not the skid plate, a part of its own
		assertEquals(0.2f, cBody.GetDamagePercent(m_cCar), 1e-6f);
		assertEquals(300, cBody.GetRepairPrice(m_cCar));
		Mounted("Windscreen").m_fDamage = 0.00004f;
		// A tiny damage fraction still shows as 1%.
		assertEquals(1, cBody.GetIntDamagePercent(m_cCar));

		Electrics cElectrics = (Electrics) Mounted("ElectricsStock");
		Mounted("Headlights").m_fDamage = 0.5f;
		m_cCar.InstallPart(m_cPlayer.BuyPart(RallyGame.GetGameLogic().FindPart("ChipStage1"), m_cCar));
		Mounted("ChipStage1").m_fDamage = 1.0f;
		// The electrics group reads the headlights' 0.5 and not the chip's 1.0. Repair clears the
		// headlights and leaves the chip at 1.0.
		assertEquals(0.5f, cElectrics.GetDamagePercent(m_cCar), 1e-6f);
		assertEquals(500, cElectrics.GetRepairPrice(m_cCar));
		cElectrics.Repair(m_cCar);
		assertEquals(0.0f, Mounted("Headlights").m_fDamage);
		assertEquals(1.0f, Mounted("ChipStage1").m_fDamage);

		// a group repair is all or nothing
		java.util.Vector vParts = m_cCar.GetPartsOfRepairGroup("Body");
		m_cPlayer.m_iCash = 10;
		// With only 10 cash, the group repair does nothing: the body keeps its 0.6 damage and no
		// cash is charged.
		m_cPlayer.RepairParts(vParts, m_cCar, null);
		assertEquals(0.6f, cBody.m_fDamage);
		assertEquals(10, m_cPlayer.m_iCash);
	}
}
