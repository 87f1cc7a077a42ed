package unnamed;

import static org.junit.Assert.*;
import static unnamed.GameDriver.*;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Days 1 and later on the first restaurant, as one game session: the shop's tabs and the day's jobs (B3 10, 15, 18). */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LaterDayJobsTest {
    /**
     * Shared by the tests, which run in name order, each from where the last one stopped.
     */
    static RestaurantScene scene;
    static TabControl tabs;

    static RestaurantState slot() {
        return (RestaurantState) RestaurantCanvas.getSaveSlots().elementAt(0);
    }

    static void waitScene(int state) throws InterruptedException {
        GameDriver.waitScene(scene, state);
    }

    /** Plays the tutorial day: stock three burgers, open, then run the clock out (it lasts 5 minutes). */
    static void playDayZero() throws Exception {
        newGameToMap();
        scene = openFirstDay();
        endDay(); // the room is empty: the results come at once
    }

    /** Runs the day's clock out (it lasts 5 minutes), then "next day" from the results back to the shop. */
    static void endDay() throws Exception {
        runTheClockOut(scene);
        // State 7 is the day's tip popup; FIRE closes it before the results.
        if (scene.getCurrentState() == 7) {
            key(FIRE); // the day's tip
        }
        waitScene(3);
        tap((Component) field(scene, "resultMenu"), 33);
        waitScene(5);
        tabs = (TabControl) StreamUtil.findChild(scene.dishMenu, 2);
    }

    /** Stocks n burgers from the stock tab and opens the restaurant; closes the day's tip. */
    static void stockAndOpen(int n) throws Exception {
        tapTab(0);
        for (int i = 0; i < n; i++) {
            tap(scene.dishMenu, 42);
            if (scene.getCurrentState() == 7) {
                key(FIRE);
            }
        }
        key(RIGHT_SOFT);
        // Waits up to 100 frames for the tip popup (7) or the open day (1).
        for (int i = 0; i < 100 && scene.getCurrentState() != 7 && scene.getCurrentState() != 1; i++) {
            frames(1);
        }
    }

    /** Taps the title of the shop's tab i (0 stock, 1 prices, 2 upgrades). */
    static void tapTab(int i) throws Exception {
        TabHeader h = ((TabPane) ((java.util.Vector) field(tabs, "tabs")).elementAt(i)).title;
        // The tab title's centre: x from the header's offset and half its width, y half the header
        // height, both from the control's screen position.
        tap(StreamUtil.getComponentX(tabs) + h.getTabX() + h.getPreferredWidth() / 2,
                StreamUtil.getComponentY(tabs) + declaredField(TabControl.class, "headerHeight").getInt(tabs) / 2);
    }

    static Squad customerIn(int state) {
        // The first table whose customer is in the state; null if none.
        for (int i = 0; i < scene.getTables().size(); i++) {
            Squad squad = ((Slot) scene.getTables().elementAt(i)).squad;
            if (squad != null && squad.getState() == state) {
                return squad;
            }
        }
        return null;
    }

    @Test
    public void a_dayOneShopOpensOnPricesAndStartUnlocksTheTabs() throws Exception {
        playDayZero();
        assertEquals(1, scene.getDayCount());
        assertEquals("the price tab", 1, tabs.getSelectedIndex());
        // UP then LEFT try to reach the stock tab by keys, then tapTab(0) by touch; the price tab
        // must stay selected.
        key(UP);
        key(LEFT);
        tapTab(0);
        assertEquals("the tabs are locked", 1, tabs.getSelectedIndex());
        key(DOWN);
        // Prices step by ten cents: five steps take the burger from 15 to 20, $2.00.
        for (int i = 0; i < 5; i++) {
            key(RIGHT);
        }
        assertEquals(20, slot().getDishPrices()[0]);
        assertEquals(7, scene.getCurrentState());
        assertEquals("Good price! Now open the restaurant.", text(scene.messageMenu, 3));
        key(FIRE);
        for (int i = 0; i < 10; i++) {
            key(RIGHT); // a dear burger, for the complaint below
        }
        assertEquals(30, slot().getDishPrices()[0]);
        key(RIGHT_SOFT);
        assertEquals("Buy some dishes before you open the restaurant.", text(scene.messageMenu, 3));
        key(FIRE);
        assertEquals("start selects the stock tab", 0, tabs.getSelectedIndex());
        key(LEFT_SOFT); // to the map and back: the tabs stay unlocked
        waitFor(8);
        key(FIRE);
        waitFor(10);
        waitScene(5);
        tabs = (TabControl) StreamUtil.findChild(scene.dishMenu, 2);
        tapTab(2);
        assertEquals(2, tabs.getSelectedIndex());
    }

    @Test
    public void b_spendingTheFiveThousandthRaisesTheLevel() throws Exception {
        int level = scene.getLevel();
        // 4000 plus the $100 (1000) freezer makes 5000; the level rises and the spending goes back
        // to 0.
        slot().setUpgradeSpending(4000); // $400 spent on upgrades so far
        RestaurantState.money = 2000;
        tap(scene.dishMenu, 25); // the freezer, $100
        assertEquals(9, scene.getCurrentState());
        tap(scene.confirmMenu, 3);
        assertEquals(7, scene.getCurrentState());
        assertEquals("Congratulations!\nYour restaurant has reached a new level.", text(scene.messageMenu, 3));
        assertEquals("Level " + (level + 1), text(scene.messageMenu, 6));
        assertEquals(level + 1, scene.getLevel());
        assertEquals(0, scene.getUpgradeSpending());
        assertEquals(level + 1, MapAndShopJobsTest.saved(0).getLevel());
        key(FIRE);
        assertEquals(5, scene.getCurrentState());
    }

    @Test
    public void c_fireOnTheLockedTableBuysItMidDay() throws Exception {
        // 2000 less 1000 for the freezer less 6 × 10 for the burgers leaves the 940 checked below.
        stockAndOpen(6);
        assertEquals("the day's tip", 7, scene.getCurrentState());
        assertEquals(6, GameData.dishStock[0]);
        assertEquals(940, RestaurantState.money);
        assertEquals("day 1 brings the second table", 2, scene.getTablesUnlocked());
        // The day ends while the tip still shows, so no customer comes first.
        endDay(); // while the day's tip shows, before any customer comes
        assertEquals(2, scene.getDayCount());
        stockAndOpen(1);
        key(FIRE);
        waitScene(1);
        assertEquals("day 2 brings the third", 3, scene.getTablesUnlocked());
        RestaurantState.money = 1000;
        // Where the fourth table sits on the 360x640 screen.
        tap(252, 340); // the fourth table, locked
        assertEquals(9, scene.getCurrentState());
        assertEquals("Unlock this table for $50", text(scene.confirmMenu, 2));
        tap(scene.confirmMenu, 3);
        assertEquals(1, scene.getCurrentState());
        assertEquals(4, scene.getTablesUnlocked());
        // $50 is 500: 1000 - 500 = 500.
        assertEquals(500, RestaurantState.money);
        assertEquals(4, MapAndShopJobsTest.saved(0).getTablesUnlocked());
    }

    @Test
    public void d_theSecondWalkOutOverADishPriceAsksToLowerIt() throws Exception {
        GameData.dish1WalkOuts = 1; // one burger walk-out so far: the next one is the second
        // Up to 600 frames, about 78 s, for the price question (state 10).
        for (int i = 0; i < 600 && scene.getCurrentState() != 10; i++) {
            frames(1);
        }
        assertEquals(10, scene.getCurrentState());
        Menu setter = (Menu) field(scene, "priceSetterMenu");
        assertEquals("Set the price of Burger", text(setter, 2));
        Component burger = StreamUtil.findChild(setter, 22);
        // Ten taps near the left edge lower the price ten steps, from 30 to 20.
        for (int i = 0; i < 10; i++) {
            tap(StreamUtil.getComponentX(burger) + 5, StreamUtil.getComponentY(burger) + burger.getHeight() / 2);
        }
        assertEquals(20, slot().getDishPrices()[0]);
        tap(setter, 28);
        assertEquals(1, scene.getCurrentState());
    }

    @Test
    public void e_aCustomerLeavesAngryWhenNobodyTakesTheOrder() throws Exception {
        Squad squad = null;
        for (int i = 0; i < 300 && (squad = customerIn(10)) == null; i++) {
            frames(1);
        }
        assertNotNull("a customer waits to order", squad);
        declaredField(Squad.class, "elapsed").setInt(squad, 1000); // the wait (1000 frames, two minutes) is over
        frames(2);
        assertTrue(squad.getState() >= 7);
        assertEquals("Angry", field(squad, "statusText"));
    }

    @Test
    public void f_theWaiterPicksUpTheGiftBox() throws Exception {
        // giftTimer set to giftDelay, so the gift comes up within the next frames.
        declaredField(RestaurantScene.class, "giftTimer").setInt(scene, RestaurantScene.giftDelay); // the gift is due
        frames(2);
        ProgressBar gift = scene.getPowerUp();
        assertNotNull(gift);
        // Taps half the box's frame height above posY.
        tap(gift.posX, gift.posY - gift.box.getFrameHeight() / 2);
        // Waits up to 100 frames for the waiter to reach the gift.
        for (int i = 0; i < 100 && !gift.active; i++) {
            frames(1);
        }
        assertTrue("picked up", gift.active);
    }
}
