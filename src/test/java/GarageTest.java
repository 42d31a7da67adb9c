/*
 * These tests reach the career garage as Anna, buy and sell cars either through Player or on the
 * dealer screen, and check the lists, the texts, the cash and the saved profile. Loaded reads
 * Anna's profile from disk again, so it shows what was actually saved. The cash amounts follow
 * from the car prices: buying the Hatch leaves 8000 and buying the Mini after it leaves 1000, so
 * the Mini costs 7000.
 */
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The career garage and the car dealer, from the main menu's Career on. */
class GarageTest
{
	/**
	 * This is the current player, taken once the garage is open.
	 */
	Player m_cPlayer;

	@BeforeEach
	void Start() throws Exception
	{
		TestGame.StartAsAnna("click ID_CAREER", "click ID_GARAGE");
		m_cPlayer = RallyGame.ms_CurrentPlayer;
	}

	static UIHorizontalListBox List(String sId) { return (UIHorizontalListBox) TestGame.Elem(sId); }

	static CarInfo Car(UIHorizontalListBox cList, int n) { return (CarInfo) cList.GetItem(n).GetData(); }

	@Test
	void garageListsTheCarsAndChoosesTheActiveOne()
	{
		// With no car, Tune is disabled and the description says so.
		assertTrue(TestGame.Elem("ID_TUNE").m_bDisabled);
		assertEquals("&MenuGarageNoCar&", TestGame.Text("ID_DESCRIPTION_TXT"));
		GameLogic cLogic = RallyGame.GetGameLogic();
		m_cPlayer.BuyCar(cLogic.FindCar("Hatch"));
		m_cPlayer.BuyCar(cLogic.FindCar("Mini"));
		((CarPart) ((CarInfo) m_cPlayer.m_Garage.GetCarsList().get(0)).m_aPartsSlots.get(0)).m_fDamage = 0.4f;
		TestGame.Do("click ID_BACK", "click ID_GARAGE");

		UIHorizontalListBox cList = List("ID_LISTBOX_B");
		assertEquals(2, cList.GetItemCount());
		// The damaged car shows the DamageSign logo, and the undamaged one hides its logo.
		assertEquals("DamageSign", cList.GetItem(0).GetElem("ID_LOGO").m_cNormalTexture.m_sName);
		assertFalse(cList.GetItem(1).GetElem("ID_LOGO").IsVisible());
		// The car bought last, the Mini at index 1, is the active one.
		assertEquals(1, cList.GetSelection());
		assertEquals("Mini 1.0", TestGame.Text("ID_DESCRIPTION_TXT"));
		assertEquals("1000&MenuCashPostfix&", TestGame.Text("ID_CASH"));
		assertFalse(TestGame.Elem("ID_TUNE").m_bDisabled);

		// Key 203 moves the selection to the Hatch, and key 205 moves it back.
		TestGame.Do("key 203", "release 203");
		assertEquals("Hatch 1.6", TestGame.Text("ID_DESCRIPTION_TXT"));
		// Clicking item 0 and then Back makes the Hatch active, and Loaded confirms this was
		// saved.
		TestGame.Do("key 205", "release 205", "click ID_LISTBOX_B 0", "click ID_BACK");
		assertEquals(0, m_cPlayer.m_Garage.GetActiveCarIndex());
		assertEquals("Hatch", Loaded().m_Garage.GetActiveCar().GetID());
	}

	static Player Loaded()
	{
		Player cPlayer = new HumanPlayer("Anna");
		cPlayer.LoadProfile();
		return cPlayer;
	}

	@Test
	void dealerListsTheGroupsCars()
	{
		TestGame.Do("click ID_CAR_DEALER");
		// Category buttons carry group IDs as data, and the sixth button joins two groups with a
		// comma.
		assertEquals("P1", TestGame.Elem("ID_CATEGORY_BTN_0").GetData());
		assertEquals("O3,R1", TestGame.Elem("ID_CATEGORY_BTN_5").GetData());
		UIHorizontalListBox cShop = List("ID_LISTBOX_B");
		assertEquals("Hatch", Car(cShop, 0).GetID());
		assertEquals("Mini", Car(cShop, 1).GetID());
		TestGame.Do("click ID_CATEGORY_BTN_1", "click ID_LISTBOX_B 1");
		assertEquals(3, cShop.GetItemCount());
		assertEquals("Coupe 2.5", TestGame.Text("ID_DESCRIPTION_TXT"));
		assertTrue(TestGame.Text("ID_DESC_POWER").startsWith("&CarPower& 190 kW at 5000.0 rpm"));
		// The player owns no car, so the player's list A is empty.
		assertEquals(0, List("ID_LISTBOX_A").GetItemCount());
		// the combined group's car is listed under it; the dealer has no Next
		TestGame.Do("click ID_CATEGORY_BTN_5");
		assertEquals("Clubman", Car(cShop, 0).GetID());
		assertNull(TestGame.Elem("ID_NEXT"));
		// the menu car shown replaces the one before
		assertEquals(1, Vehicle.s_aVehicles.stream().filter(c -> Module.s_aActive.contains(c.GetModule())).count());
	}

	@Test
	void dealerShowsThePrototypesPowerAndWeight()
	{
		TestGame.Do("click ID_CAR_DEALER", "click ID_CATEGORY_BTN_1", "click ID_LISTBOX_B 2");
		assertEquals("Prototype", TestGame.Text("ID_DESCRIPTION_TXT"));
		assertEquals("&CarPower& 227 kW at 5500.0 rpm max torque", TestGame.Text("ID_DESC_POWER"));
		assertEquals("&CarWeight& 1150 kg", TestGame.Text("ID_DESC_WEIGHT"));
	}

	@Test
	void everyCarHasAMeshAndASkin()
	{
		MenuGarage cGarage = (MenuGarage) RallyGame.s_cMenuModule.FindUI(RallyMainMenuModule._UI_GARAGE);
		// Every precached car object must name a mesh.
		assertTrue(cGarage.vPrecache.stream().allMatch(o -> ((MeshObject) o).MeshName != null));
		TestGame.Do("click ID_CAR_DEALER", "click ID_CATEGORY_BTN_1", "click ID_LISTBOX_B 2");
		MeshObject cMesh = RallyGame.s_cMenuModule.m_cMenuCar3D.m_cMenuCar.m_cMesh;
		assertEquals("cars/prototype.mesh", cMesh.MeshName);
		assertEquals("prototype_menu", cMesh.SkinName);
	}

	@Test
	void buyAsksThenBuysAndSaves()
	{
		TestGame.Do("click ID_CAR_DEALER", "click ID_LISTBOX_B 0", "click ID_BUY_SELL");
		assertEquals("&MenuCarDealerBuyCarQuestion&Hatch 1.6?", TestGame.Text("ID_TEXT"));
		TestGame.Do("yes");
		CarInfo cCar = m_cPlayer.m_Garage.GetActiveCar();
		// The bought car is a separate object from the logic's Hatch.
		assertNotSame(RallyGame.GetGameLogic().FindCar("Hatch"), cCar);
		assertEquals(8000, m_cPlayer.m_iCash);
		// The bought car has as many parts with lights as it has default parts.
		assertEquals(cCar.m_aDefaultParts.size(), cCar.GetPartsWithLights().size());
		assertEquals(cCar, List("ID_LISTBOX_A").GetSelected().GetData());
		assertEquals(8000, Loaded().m_iCash);

		// an unaffordable car leaves Buy disabled
		TestGame.Do("click ID_CATEGORY_BTN_1", "click ID_LISTBOX_B 0");
		assertTrue(TestGame.Elem("ID_BUY_SELL").m_bDisabled);
	}

	@Test
	void buySellFollowsTheListShownWithoutAClickOnACar()
	{
		// 8000 left after the Hatch: the shop's Hatch can't be bought
		TestGame.Do("click ID_CAR_DEALER", "click ID_BUY_SELL", "yes", "click ID_LIST_SHOP_BTN");
		assertEquals("&MenuCarDealerBuy&", TestGame.Text("ID_BUY_SELL"));
		assertTrue(TestGame.Elem("ID_BUY_SELL").m_bDisabled);
		// the last car sold, the shop's Hatch is chosen again
		TestGame.Do("click ID_LIST_PLAYER_BTN", "click ID_BUY_SELL", "yes");
		assertEquals("&MenuCarDealerBuy&", TestGame.Text("ID_BUY_SELL"));
		assertFalse(TestGame.Elem("ID_BUY_SELL").m_bDisabled);
		// an empty group leaves no car to buy
		TestGame.Do("click ID_CATEGORY_BTN_2");
		assertTrue(TestGame.Elem("ID_BUY_SELL").m_bDisabled);
	}

	@Test
	void sellAsksThenSellsAndMovesTheSelection()
	{
		m_cPlayer.BuyCar(RallyGame.GetGameLogic().FindCar("Mini"));
		m_cPlayer.BuyCar(RallyGame.GetGameLogic().FindCar("Hatch"));
		TestGame.Do("click ID_CAR_DEALER", "click ID_LISTBOX_A 1", "click ID_BUY_SELL", "no");
		assertEquals(2, m_cPlayer.m_Garage.GetCarsList().size());
		TestGame.Do("click ID_BUY_SELL", "yes");
		// Selling the Hatch returns 6000, so 1000 becomes 7000, and the Mini, the car left,
		// becomes active.
		assertEquals(1000 + 6000, m_cPlayer.m_iCash);
		assertEquals("Mini", m_cPlayer.m_Garage.GetActiveCar().GetID());
		assertEquals(0, List("ID_LISTBOX_A").GetSelection());
		// Selling the Mini adds 3500, half of its 7000 price: 7000 + 3500 = 10500.
		TestGame.Do("click ID_BUY_SELL", "yes");
		assertNull(m_cPlayer.m_Garage.GetActiveCar());
		assertEquals(0, List("ID_LISTBOX_B").GetSelection());
		assertEquals(10500, Loaded().m_iCash);
	}

	@Test
	void backFromTheDealerShowsTheBoughtCars()
	{
		TestGame.Do("click ID_CAR_DEALER", "click ID_BUY_SELL", "yes", "click ID_BACK");
		assertTrue(RallyGame.s_cMenuModule.GetUI(RallyMainMenuModule._UI_GARAGE).IsVisible());
		assertEquals(1, List("ID_LISTBOX_B").GetItemCount());
		assertEquals("Hatch 1.6", TestGame.Text("ID_DESCRIPTION_TXT"));
		TestGame.Do("click ID_BACK");
		assertTrue(RallyGame.s_cMenuModule.GetUI(RallyMainMenuModule._UI_RACE_SELECTION).IsVisible());
	}

	@Test
	void dealerAndGarageRules()
	{
		CarDealer cDealer = RallyGame.ms_CarDealer;
		GameLogic cLogic = RallyGame.GetGameLogic();
		// an unavailable car is listed only when it is disabled
		cLogic.FindCar("Coupe").m_nStatus = 0;
		assertEquals(2, cDealer.GetCarsList("P2").size());
		assertEquals(0, cDealer.GetCarsList("O3").size());
		assertFalse(cDealer.IsCarAvailable("Prototype"));
		assertFalse(cDealer.IsCarAvailable("Nothing"));
		assertTrue(cDealer.IsCarAvailable("Rally4"));

		MenuCarShop cShop = (MenuCarShop) RallyGame.s_cMenuModule.GetUI(RallyMainMenuModule._UI_CAR_DEALER);
		assertTrue(cShop.CanBuy(cLogic.FindCar("Rally4")));
		// At 19999 the Rally4 cannot be bought, and BuyCar leaves both the cash and the garage
		// unchanged.
		m_cPlayer.m_iCash = 19999;
		assertFalse(cShop.CanBuy(cLogic.FindCar("Rally4")));
		m_cPlayer.BuyCar(cLogic.FindCar("Rally4"));
		assertEquals(19999, m_cPlayer.m_iCash);
		assertTrue(m_cPlayer.m_Garage.GetCarsList().isEmpty());

		// Selling a car the player does not own changes nothing.
		m_cPlayer.SellCar(cLogic.FindCar("Mini"));
		assertEquals(19999, m_cPlayer.m_iCash);

		Garage cGarage = m_cPlayer.m_Garage;
		m_cPlayer.m_iCash = 100000;
		m_cPlayer.BuyCar(cLogic.FindCar("Mini"));
		m_cPlayer.BuyCar(cLogic.FindCar("Mini"));
		m_cPlayer.BuyCar(cLogic.FindCar("Mini"));
		// The Mini bought last, at index 2, becomes active.
		assertEquals(2, cGarage.GetActiveCarIndex());
		cGarage.SetActiveCar(0);
		// Selling a car after the active one leaves the active index at 0.
		cGarage.SellCar((CarInfo) cGarage.GetCarsList().get(2));
		assertEquals(0, cGarage.GetActiveCarIndex());
		cGarage.SetActiveCar(1);
		// Selling the active index 1 returns 3500 and makes index 0 active.
		assertEquals(3500, cGarage.SellCar(cGarage.GetActiveCar()));
		assertEquals(0, cGarage.GetActiveCarIndex());
	}
}
