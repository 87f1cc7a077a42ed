package unnamed;

import static org.junit.Assert.*;
import static unnamed.GameDriver.*;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** The restaurant day (jobs 15-18 and 5 of logic.md B3), played as one game session on the first restaurant. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class DayJobsTest {
    static RestaurantScene scene;
    static final int TABLE_X = 108, TABLE_Y = 260, ORDER_X = 36, ORDER_Y = 148, KITCHEN_X = 144, KITCHEN_Y = 148;

    static Object field(Object o, Class c, String name) throws Exception {
        java.lang.reflect.Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    static void waitScene(int state) throws InterruptedException {
        GameDriver.waitScene(scene, state);
    }

    static int squadState() {
        Slot s = scene.findCustomer(1);
        return s.isEmpty() ? -1 : s.item.getState();
    }

    /** Taps a spot of the room when the waiter is free, and waits until the waiter has walked there. */
    static void walkTo(int x, int y) throws InterruptedException {
        for (int i = 0; i < 100 && scene.getPlayerUnit().state != 0; i++) {
            frames(1);
        }
        tap(x, y);
        for (int i = 0; i < 100 && scene.getPlayerUnit().state != 0; i++) {
            frames(1);
        }
    }

    /** Serves the customer at the first table: order, counter, kitchen, serve, payment. */
    static void serveFirstTable() throws InterruptedException {
        for (int i = 0; i < 200 && squadState() != 10; i++) {
            frames(1);
        }
        assertEquals("a customer sits and waits to order", 10, squadState());
        for (int i = 0; i < 20 && squadState() == 10; i++) {
            walkTo(TABLE_X, TABLE_Y);
        }
        assertEquals("the order is taken", 4, squadState());
        walkTo(ORDER_X, ORDER_Y);
        for (int i = 0; i < 40 && squadState() == 4; i++) {
            frames(3);
            walkTo(KITCHEN_X, KITCHEN_Y);
            walkTo(TABLE_X, TABLE_Y);
        }
        assertTrue("the dish is served", squadState() >= 5);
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
        int money = RestaurantState.totalIncome;
        serveFirstTable();
        assertTrue("cash of the day rises", scene.getMoney() > 0);
        assertTrue("money rises", RestaurantState.totalIncome > money);
    }

    @Test
    public void b_pauseWritesTheBackupResumeDeletesIt() throws Exception {
        tap(359, 639);
        assertEquals(2, scene.getCurrentState());
        assertNotNull(RandomUtil.readRecord(scene.backUpKey));
        tap((Component) field(scene, RestaurantScene.class, "menuLayer"), 2);
        assertEquals(1, scene.getCurrentState());
        assertNull(RandomUtil.readRecord(scene.backUpKey));
    }

    @Test
    public void c_quitToMenuThenContinueRestoresTheDay() throws Exception {
        key(LEFT_SOFT);
        assertEquals(2, scene.getCurrentState());
        int cash = scene.getMoney(), clock = ((Integer) field(scene, RestaurantScene.class, "budget")).intValue();
        tap((Component) field(scene, RestaurantScene.class, "menuLayer"), 4);
        waitFor(4);
        assertNotNull("the backup stays for continue", RandomUtil.readRecord(scene.backUpKey));
        tap((Component) field(canvas, RestaurantCanvas.class, "carrierMenu"), 2);
        waitFor(10);
        assertNull(RandomUtil.readRecord(scene.backUpKey));
        assertEquals(cash, scene.getMoney());
        int restored = ((Integer) field(scene, RestaurantScene.class, "budget")).intValue();
        assertTrue("the clock is back " + restored, restored <= clock && restored > clock - 20);
        assertEquals("the day runs on", 1, scene.getCurrentState());
    }
    @Test
    public void d_endOfDayResultsThenNextDay() throws Exception {
        // The day lasts 2504 frames (about 5 minutes): run its clock out from here instead of waiting.
        java.lang.reflect.Field budget = RestaurantScene.class.getDeclaredField("budget");
        budget.setAccessible(true);
        budget.setInt(scene, 1);
        waitScene(3);
        assertEquals("day counter up", 1, scene.getDayCount());
        RestaurantCanvas.loadSaveData();
        assertEquals("the day is saved", 1, ((RestaurantState) RestaurantCanvas.getSaveSlots().elementAt(0)).getDayCount());
        tap((Component) field(scene, RestaurantScene.class, "actionPanel"), 33);
        waitScene(5);
    }

}
