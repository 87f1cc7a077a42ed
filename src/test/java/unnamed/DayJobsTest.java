package unnamed;

import static org.junit.Assert.*;
import static unnamed.GameDriver.*;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

/** The restaurant day (jobs 15-18 and 5 of logic.md B3), played as one game session on the first restaurant. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class DayJobsTest {
    /**
     * The tests share this scene and run in name order (a_, b_, ...), each going on from where the
     * last one left off.
     */
    static RestaurantScene scene;
    /**
     * Screen points on the 360x640 display for the first table, the order counter and the kitchen.
     */
    static final int TABLE_X = 108, TABLE_Y = 260, ORDER_X = 36, ORDER_Y = 148, KITCHEN_X = 144, KITCHEN_Y = 148;

    static void waitScene(int state) throws InterruptedException {
        GameDriver.waitScene(scene, state);
    }

    static int squadState() {
        Slot table = scene.findTable(1);
        // -1 while nobody sits at the first table.
        return table.isEmpty() ? -1 : table.squad.getState();
    }

    /** Taps a spot of the room when the waiter is free, and waits until the waiter has walked there. */
    static void walkTo(int x, int y) throws InterruptedException {
        // Waits up to 100 frames for the waiter to be idle (state 0), before and after the tap.
        for (int i = 0; i < 100 && scene.getPlayerUnit().state != 0; i++) {
            frames(1);
        }
        tap(x, y);
        for (int i = 0; i < 100 && scene.getPlayerUnit().state != 0; i++) {
            frames(1);
        }
    }

    /**
     * Serves the customer at the first table: order, counter, kitchen, serve, payment. After day 0 one customer
     * in ten asks for any dish and leaves when it is out of stock: then the next one at that table is served.
     */
    static void serveFirstTable() throws InterruptedException {
        // Up to five customers: if one leaves over an out-of-stock dish, the loop waits for the
        // next one at that table.
        for (int tries = 0; tries < 5 && squadState() != 4; tries++) {
            for (int i = 0; i < 300 && squadState() != 10; i++) {
                frames(1);
            }
            assertEquals("a customer sits and waits to order", 10, squadState());
            // The tap is repeated, up to 20 times, while the customer still waits to order (state
            // 10).
            for (int i = 0; i < 20 && squadState() == 10; i++) {
                walkTo(TABLE_X, TABLE_Y);
            }
        }
        assertEquals("the order is taken", 4, squadState());
        walkTo(ORDER_X, ORDER_Y);
        // The order is dropped at the counter, then kitchen and table are visited in turn until
        // the state leaves 4.
        for (int i = 0; i < 40 && squadState() == 4; i++) {
            frames(3);
            walkTo(KITCHEN_X, KITCHEN_Y);
            walkTo(TABLE_X, TABLE_Y);
        }
        assertTrue("the dish is served", squadState() >= 5);
        // Waits while the state stays 5, then taps the table until the day's cash is above 0,
        // which marks the payment taken.
        for (int i = 0; i < 200 && squadState() == 5; i++) {
            frames(1);
        }
        for (int i = 0; i < 20 && scene.getMoney() == 0; i++) {
            walkTo(TABLE_X, TABLE_Y);
        }
    }

    @Test
    public void a_runTheDayServeACustomer() throws Exception {
        newGameToMap();
        scene = openFirstDay();
        // RestaurantState.money is static, so it is read before serving and compared after.
        int money = RestaurantState.money;
        serveFirstTable();
        assertTrue("cash of the day rises", scene.getMoney() > 0);
        assertTrue("money rises", RestaurantState.money > money);
    }

    /** An incoming call: the handset pauses the MIDlet and starts it again. */
    @Test
    public void a_theDayGoesOnAfterTheHandsetPausesAndStartsTheMidlet() throws Exception {
        // The state (10) and the very same scene object must survive pauseApp and startApp.
        MIDletBridge.getMIDletAccess().pauseApp();
        MIDletBridge.getMIDletAccess().startApp();
        assertEquals(10, canvas.getState());
        assertSame(scene, canvas.getRestaurant());
    }

    @Test
    public void b_pauseWritesTheBackupResumeDeletesIt() throws Exception {
        // The bottom-right corner of the 360x640 screen pauses the day (state 2) and writes the
        // backup record.
        tap(359, 639);
        assertEquals(2, scene.getCurrentState());
        assertNotNull(RandomUtil.readRecord(scene.backUpKey));
        Component pause = (Component) field(scene, "pauseMenu");
        // The same control toggles the mute, so a second tap restores it.
        tap(pause, 3);
        assertTrue(SoundManager.getInstance().isMuted());
        tap(pause, 3);
        assertFalse(SoundManager.getInstance().isMuted());
        tap(pause, 2);
        assertEquals(1, scene.getCurrentState());
        assertNull(RandomUtil.readRecord(scene.backUpKey));
    }

    @Test
    public void c_quitToMenuThenContinueRestoresTheDay() throws Exception {
        key(LEFT_SOFT);
        assertEquals(2, scene.getCurrentState());
        // Cash and clock are noted before quitting, to compare with the day restored by continue.
        int cash = scene.getMoney(), clock = ((Integer) field(scene, "dayClock")).intValue();
        tap((Component) field(scene, "pauseMenu"), 4);
        waitFor(4);
        assertNotNull("the backup stays for continue", RandomUtil.readRecord(scene.backUpKey));
        tap((Component) field(canvas, "carrierMenu"), 2);
        waitFor(10);
        assertNull(RandomUtil.readRecord(scene.backUpKey));
        assertEquals(cash, scene.getMoney());
        int restored = ((Integer) field(scene, "dayClock")).intValue();
        // Accepts a restored clock in the range clock - 19 to clock.
        assertTrue("the clock is back " + restored, restored <= clock && restored > clock - 20);
        assertEquals("the day runs on", 1, scene.getCurrentState());
    }
    static RestaurantState slot(int i) {
        return (RestaurantState) RestaurantCanvas.getSaveSlots().elementAt(i);
    }

    /** Runs the day's clock out, up to the results. */
    static void endDay() throws Exception {
        runTheClockOut(scene);
        waitScene(3);
    }

    @Test
    public void d_endOfDayResultsThenNextDay() throws Exception {
        // Unlocked, the second restaurant counts a day and passive income when this one ends.
        slot(1).locked = false; // the second restaurant is owned: it earns by itself
        int money = RestaurantState.money;
        endDay();
        assertEquals("day counter up", 1, scene.getDayCount());
        assertEquals("the other restaurant's day", 1, slot(1).getDayCount());
        int passive = RestaurantState.money - money; // 5 to 9 customers a table, $0.5 each: $1.5 less $1.0
        assertTrue("passive income " + passive, passive >= 25 && passive <= 45);
        // Reloads the slots from the record store, so the check reads what was written rather than
        // the slot in memory.
        RestaurantCanvas.loadSaveData();
        assertEquals("the day is saved", 1, ((RestaurantState) RestaurantCanvas.getSaveSlots().elementAt(0)).getDayCount());
        tap((Component) field(scene, "resultMenu"), 33);
        waitScene(5);
    }

    /** After day 5 the 50th happy customer raises the level; the popup shows it and the level is saved. */
    @Test
    public void e_theFiftiethHappyCustomerAfterDayFiveRaisesTheLevel() throws Exception {
        // Day 6 and 49 happy customers: the one customer served below is the 50th.
        scene.setDayCount(6);
        slot(0).setHappyCustomers(49);
        int level = scene.getLevel();
        key(LEFT_SOFT); // the shop again from the map, built for day 6
        waitFor(8);
        key(FIRE);
        waitFor(10);
        waitScene(5);
        // Three burgers in stock before opening the day with control 36.
        for (int i = 0; i < 3; i++) {
            tap(scene.dishMenu, 42);
        }
        tap(scene.dishMenu, 36);
        waitScene(1);
        serveFirstTable();
        waitScene(7);
        assertEquals("Congratulations! \n Your restaurant has reached a new level.", text(scene.messageMenu, 3));
        assertEquals(level + 1, scene.getLevel());
        assertEquals(level + 1, MapAndShopJobsTest.saved(0).getLevel());
        key(FIRE);
        assertEquals(1, scene.getCurrentState());
    }

    /** The results' main menu, then the MIDlet restarted: Play continues the saved game on the map. */
    @Test
    public void f_continueAfterTheMidletIsRestarted() throws Exception {
        endDay();
        tap((Component) field(scene, "resultMenu"), 47);
        waitFor(4);
        int money = RestaurantState.money, level = scene.getLevel();
        // The relaunch loads the game's classes anew, so their statics are read through
        // relaunchedStatic rather than this test's classes.
        restart();
        key(FIRE); // English
        waitFor(2);
        key(FIRE);
        waitFor(4);
        key(FIRE); // play
        waitFor(8);
        assertEquals(Integer.valueOf(money), relaunchedStatic("RestaurantState", "money"));
        // Reflection, because the slot's class comes from the new loader and a cast to this test's
        // RestaurantState would fail.
        Object first = ((java.util.Vector) relaunchedStatic("RestaurantCanvas", "saveSlots")).elementAt(0);
        assertEquals(Integer.valueOf(level), first.getClass().getMethod("getLevel").invoke(first));
        // Day 7: the day count set to 6 in e_, plus the endDay above.
        assertEquals(Integer.valueOf(7), first.getClass().getMethod("getDayCount").invoke(first));
    }
}
