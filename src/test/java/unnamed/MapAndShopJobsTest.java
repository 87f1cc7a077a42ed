/*
 * Plays one game session through the restaurant map and the shop, one test after another. The
 * tests run in name order (a1, b1, b2, …) and each starts from the screen, state and money the
 * previous one left, so none can run alone or be reordered. a1 fills the shared map and scene
 * fields that the later tests read. slot() reaches the running game's restaurants, while saved()
 * decodes the stored record to check that an action was also written out. Money counts tenths of a
 * dollar, so 10000 is $1000.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static unnamed.GameDriver.*;

import java.io.ByteArrayInputStream;
import java.util.Vector;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** One game session on the restaurant map and in the shop (jobs 8-14). */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MapAndShopJobsTest {

    /**
     * Set once by a1 and read by every later test: JUnit makes a new instance for each test, but
     * statics persist.
     */
    static UpgradeScreen map;
    static RestaurantScene scene;

    /**
     * The restaurant in save slot i of the running game; tests change its level and upgrades
     * through it before pressing keys.
     */
    static RestaurantState slot(int i) {
        return (RestaurantState) RestaurantCanvas.getSaveSlots().elementAt(i);
    }

    /** The restaurants as saved in "rest_data"; reading it also sets the saved money into RestaurantState.money. */
    static RestaurantState saved(int i) throws Exception {
        // Decodes the whole vector of restaurants on each call, so a check against it sees only
        // what the game has written to the record.
        Vector v = (Vector) ValueSerializer.readValue(new ByteArrayInputStream(RandomUtil.readRecord("rest_data")),
                ElementFactory.getInstance());
        return (RestaurantState) v.elementAt(i);
    }

    static void waitScene(int state) throws InterruptedException {
        GameDriver.waitScene(scene, state);
    }

    /** From the shop's content, up to the tab titles, over to tab i (0 stock, 1 prices, 2 upgrades), down into it. */
    static void tab(int i) throws InterruptedException {
        TabControl tabs = (TabControl) StreamUtil.findChild(scene.dishMenu, 2);
        // Six UP presses bring the focus from the content up to the tab titles, however deep it
        // sat.
        for (int k = 0; k < 6; k++) {
            key(UP);
        }
        // With three tabs, the farthest move (0 to 2) takes two steps, so three is enough. The
        // bound stops a loop whose presses do not move the selection, and the assert below then
        // reports it.
        for (int k = 0; k < 3 && tabs.getSelectedIndex() != i; k++) {
            key(tabs.getSelectedIndex() < i ? RIGHT : LEFT);
        }
        assertEquals("tab", i, tabs.getSelectedIndex());
        key(DOWN);
    }

    @Test
    public void a1_mapChoosesWithUpDownAndLeftSoftGoesBackToTheMainMenu() throws Exception {
        newGameToMap();
        map = canvas.mapScreen;
        scene = canvas.getRestaurant();
        for (int i = 0; i < 6; i++) {
            key(DOWN);
        }
        // Six DOWN presses from slot 0 stop at 4: the selection stays on the last slot instead of
        // wrapping.
        assertEquals(4, map.selected);
        key(UP);
        assertEquals(3, map.selected);
        key(LEFT_SOFT);
        waitFor(4);
        key(UP);
        key(FIRE); // play: the save exists, so the map again
        waitFor(8);
    }

    @Test
    public void b1_buyingARestaurantNeedsItsPriceInMoneyAndTheLevel() throws Exception {
        // Four UP presses bring the selection back to 0 from the 3 that a1 left, and DOWN then
        // picks the second restaurant.
        for (int i = 0; i < 4; i++) {
            key(UP);
        }
        key(DOWN);
        assertEquals(1, map.selected);
        slot(0).setLevel(10);
        // Each failing check shows its own notice: first money is short with the level met, then
        // the level is short with money met.
        RestaurantState.money = 6000; // $600 < $5000
        key(FIRE);
        assertEquals(1, map.getMode());
        assertEquals("Not enough money!", text(map.noticeMenu, 3));
        key(FIRE);
        assertEquals(0, map.getMode());
        RestaurantState.money = 60000;
        slot(0).setLevel(9);
        key(FIRE);
        assertEquals("To open it, restaurant 1 must reach level 10", text(map.noticeMenu, 3));
        key(FIRE);
        // The tap at the screen's bottom-right corner acts as the select soft key.
        tap(355, 635); // select: the same checks as the key
        assertEquals(1, map.getMode());
        assertEquals("To open it, restaurant 1 must reach level 10", text(map.noticeMenu, 3));
        key(FIRE);
        key(DOWN);
        tap(355, 635); // the third restaurant, while the second is not bought: nothing
        assertEquals(0, map.getMode());
        assertEquals(8, canvas.getState());
        key(UP);
        slot(0).setLevel(10);
        key(FIRE);
        waitFor(12);
        key(RIGHT_SOFT); // no
        waitFor(8);
        assertTrue(slot(1).isLocked());
        assertEquals(60000, RestaurantState.money);
    }

    @Test
    public void b2_confirmingBuysTheRestaurantAndSavesIt() throws Exception {
        tap(GameData.mapSlot2X, GameData.mapSlot2Y); // the second restaurant's slot
        waitFor(12);
        key(LEFT_SOFT); // yes
        waitFor(8);
        assertFalse(slot(1).isLocked());
        // Money falls from 60000 to 10000: the second restaurant costs 50000, the $5000 named in
        // b1.
        assertEquals(10000, RestaurantState.money);
        assertFalse(saved(1).isLocked());
        assertEquals(10000, RestaurantState.money);
        // The static UpgradeScreen.locked stays true while the unlock animation plays. 60 frames
        // of 130 ms bound the wait to about 8 s.
        for (int i = 0; i < 60 && UpgradeScreen.locked; i++) {
            frames(1);
        }
        assertFalse("the unlock animation ends", UpgradeScreen.locked);
    }

    @Test
    public void c1_aTapOnTheFirstRestaurantsSlotOpensItsShop() throws Exception {
        tap(GameData.mapSlot1X, GameData.mapSlot1Y);
        waitFor(10);
        waitScene(5);
        // playerIndex 0 shows that the shop opened for the first restaurant.
        assertEquals(0, scene.playerIndex);
    }

    @Test
    public void d1_stockingBuysOnePortionAPressAndSaves() throws Exception {
        // One FIRE on the first stock row buys one burger for 10 ($1), so 10000 becomes 9990. The
        // count label shows it as two digits.
        key(DOWN);
        key(FIRE);
        assertEquals(1, GameData.dishStock[0]);
        assertEquals(9990, RestaurantState.money);
        assertEquals("01", text(scene.dishMenu, 106));
        assertEquals(7, scene.getCurrentState()); // the tutorial's next hint
        key(FIRE);
        assertEquals(5, scene.getCurrentState());
        key(FIRE);
        key(FIRE);
        assertEquals(3, GameData.dishStock[0]);
        assertTrue(StreamUtil.findChild(scene.dishMenu, 36).isVisible());
        // Called only so that it loads the saved money: 9970 is the money after three portions at
        // 10 each.
        saved(0);
        assertEquals(9970, RestaurantState.money);
    }

    @Test
    public void e1_leftSoftGoesBackToTheMapAndRefundsTheStock() throws Exception {
        // Leaving the shop gives back the 30 spent on three portions, so money returns to 10000.
        key(LEFT_SOFT);
        waitFor(8);
        assertEquals(4, scene.getCurrentState());
        assertEquals(10000, RestaurantState.money);
    }

    @Test
    public void e2_tapsOnTheMapsCornersOpenTheChosenRestaurantOrGoBack() throws Exception {
        // The bottom-left tap acts as the back soft key: from the map to the main menu (state 4),
        // where "play" leads back to the map.
        tap(5, 635);
        waitFor(4);
        tap((Menu) field(canvas, "carrierMenu"), 2); // play
        waitFor(8);
        RestaurantState.seenIntro = true; // the tutorial day is over
        slot(0).setUpgradeLevel(5, 2); // the music stage bought out: walls & tiles still sell
        key(UP);
        // With the first restaurant selected, the bottom-right tap opens its shop. e1 refunded the
        // stock, so it starts at 0.
        tap(355, 635);
        waitFor(10);
        waitScene(5);
        assertEquals(0, GameData.dishStock[0]);
    }

    @Test
    public void f1_unlockingADishAsksThenAddsItAndAMenuSlot() throws Exception {
        RestaurantState.money = 400; // $40 < $50
        tap(scene.dishMenu, 48);
        assertEquals(7, scene.getCurrentState());
        assertEquals("Not enough money!", text(scene.messageMenu, 3));
        key(FIRE);
        assertEquals(5, scene.getCurrentState());
        RestaurantState.money = 10000;
        tap(scene.dishMenu, 48);
        assertEquals(9, scene.getCurrentState());
        assertEquals("Unlock Pizza?", text(scene.confirmMenu, 2));
        tap(scene.confirmMenu, 3); // yes
        assertEquals(5, scene.getCurrentState());
        // Unlocking pizza costs 500 ($50). It sets upgrade level 9 to 1 and raises the dish count
        // to 2.
        assertEquals(1, slot(0).getUpgradeLevels()[9]);
        assertEquals(2, slot(0).getDishCount());
        assertEquals(9500, RestaurantState.money);
        assertEquals(1, saved(0).getUpgradeLevels()[9]);
    }

    @Test
    public void g1_anUpgradeIsConfirmedPaidCountedAndSaved() throws Exception {
        key(DOWN);
        tab(2);
        assertEquals("$150", text(scene.dishMenu, 139));
        key(FIRE); // the freezer
        assertEquals(9, scene.getCurrentState());
        assertEquals("Buy a new freezer?", text(scene.confirmMenu, 2));
        key(LEFT_SOFT); // yes
        assertEquals(5, scene.getCurrentState());
        assertEquals(1, slot(0).getUpgradeLevels()[1]);
        assertEquals(8500, RestaurantState.money);
        // The freezer's $100 (1000) is both taken from money, 9500 to 8500, and added to upgrade
        // spending. Its label 25 then shows the next level's $200.
        assertEquals(1000, slot(0).getUpgradeSpending());
        assertEquals(1, saved(0).getUpgradeLevels()[1]);
        assertEquals("$200", text(scene.dishMenu, 25));
    }

    @Test
    public void h1_pricesGoUpAndDownByTenCents() throws Exception {
        tab(1);
        // Each press moves the burger price by one unit of ten cents: 15 + 1 + 1 − 1 gives 16.
        key(RIGHT);
        key(RIGHT);
        key(LEFT);
        assertEquals(16, slot(0).getDishPrices()[0]);
        Component pizza = StreamUtil.findChild(scene.dishMenu, 60);
        int x = StreamUtil.getComponentX(pizza), y = StreamUtil.getComponentY(pizza) + pizza.getHeight() / 2;
        // A tap 5 px inside the right edge of the pizza's PurchasePanel raises its price, and a
        // tap 5 px inside the left edge lowers it: 40 goes to 41, then two left taps bring it to
        // 39.
        tap(x + pizza.getWidth() - 5, y);
        assertEquals(41, slot(0).getDishPrices()[1]);
        tap(x + 5, y);
        tap(x + 5, y);
        assertEquals(39, slot(0).getDishPrices()[1]);
    }

    @Test
    public void i1_theDayNeedsStockThenStartsAndSaves() throws Exception {
        // Opening with no stock is refused with a notice. After one burger (8500 to 8490) the day
        // starts, and the saved record holds h1's burger price of 16.
        key(RIGHT_SOFT);
        assertEquals(7, scene.getCurrentState());
        assertEquals("Buy some dishes before you open the restaurant.", text(scene.messageMenu, 3));
        key(FIRE);
        assertEquals(5, scene.getCurrentState());
        tab(0);
        key(FIRE);
        assertEquals(1, GameData.dishStock[0]);
        key(RIGHT_SOFT);
        waitScene(1);
        assertEquals(16, saved(0).getDishPrices()[0]);
        assertEquals(8490, RestaurantState.money);
    }
}
