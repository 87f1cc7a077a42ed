/*
 * Drives one game session through the menus in a fixed order. Each test picks up the screen, save
 * records and statics that the test before it left behind, so reordering or running a single test
 * breaks the later ones. Menus are read from the shared canvas by field name, and controls are
 * reached by numeric id through the GameDriver helpers. The tests check results through the
 * language strings, RestaurantState statics and record-store entries such as "rest_data", "backUp"
 * and "liked".
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static unnamed.GameDriver.*;

import java.util.Vector;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

import com.garlevel.diner.RestaurantTycoonMidlet;

/** One game session through the start, the main menu, new game, avatar, sound, save and exit (jobs 1-4, 6, 7, 19-21). */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MenuJobsTest {

    /**
     * Reads the named field of the shared canvas reflectively on every call, so a menu rebuilt
     * between steps is the one returned.
     */
    static Menu menu(String name) throws Exception {
        return (Menu) field(canvas, name);
    }

    @Test
    public void a1_launchShowsTheLogoThenTheLanguageMenu() throws Exception {
        // start() must come first, since every later test relies on the session it opens.
        start();
        assertTrue(shown());
        assertEquals("English", text(menu("languageMenu"), 4));
        assertEquals("Thai", text(menu("languageMenu"), 10));
    }

    @Test
    public void a2_englishLoadsItsTextsFontsAndAFreshGame() throws Exception {
        tap(menu("languageMenu"), 2);
        waitFor(2);
        assertEquals("Press any key or tap the screen to continue", RestaurantCanvas.getLangString(56));
        assertNotNull(GameData.gameFont);
        assertNotNull(GameData.profitFont);
        // A fresh game has five save slots and starts with 100 money; a8 checks for the same 100
        // after a new game replaces the save.
        assertEquals(5, RestaurantCanvas.getSaveSlots().size());
        assertEquals(100, RestaurantState.money);
        assertEquals(RestaurantCanvas.getLangString(162), text(menu("exitConfirmMenu"), 2));
    }

    @Test
    public void a3_anyKeyLeavesTheTitleForTheMainMenu() throws Exception {
        key('5');
        waitFor(4);
        assertEquals(RestaurantCanvas.getLangString(57), text(menu("carrierMenu"), 2));
        assertEquals(RestaurantCanvas.getLangString(58), text(menu("carrierMenu"), 3));
    }

    @Test
    public void a4_theSoundToggleMutesAndShowsIt() throws Exception {
        // The toggle is taken before the taps so its "toggled" field is checked on the same
        // component; two taps leave sound unmuted for the later tests.
        Component toggle = StreamUtil.findChild(menu("carrierMenu"), 5);
        tap(menu("carrierMenu"), 5);
        assertTrue(SoundManager.getInstance().isMuted());
        assertEquals(Boolean.TRUE, field(toggle, "toggled"));
        tap(menu("carrierMenu"), 5);
        assertFalse(SoundManager.getInstance().isMuted());
        assertEquals(Boolean.FALSE, field(toggle, "toggled"));
    }

    @Test
    public void a5_newGameWithoutASaveOpensTheAvatarChoice() throws Exception {
        // The precondition is that no "rest_data" record exists yet, so this new game skips the
        // overwrite question that a8 meets.
        assertNull(RandomUtil.readRecord("rest_data"));
        tap(menu("carrierMenu"), 3);
        waitFor(6);
        assertEquals(RestaurantCanvas.getLangString(61), text(menu("avatarMenu"), 8));
    }

    @Test
    public void a6_theGirlIsSavedAndTheMapOpens() throws Exception {
        tap(menu("avatarMenu"), 5);
        waitFor(8);
        assertFalse(RestaurantState.boyWaiter);
        assertNotNull(RandomUtil.readRecord("rest_data"));
    }

    /** A save with progress, then the statics of a new start: continue reads them back from "rest_data". */
    @Test
    public void a7_continueLoadsTheSave() throws Exception {
        back();
        waitFor(4);
        // Money is set to 777 and saved, then the statics and slots are wiped, so 777 and five
        // slots can only come back by continue reading the record.
        RestaurantScene.setTotalMoney(777);
        RestaurantCanvas.saveData();
        RestaurantState.resetStatics();
        RestaurantCanvas.getSaveSlots().removeAllElements();
        tap(menu("carrierMenu"), 2);
        waitFor(8);
        assertEquals(777, RestaurantState.money);
        assertFalse(RestaurantState.boyWaiter);
        Vector slots = RestaurantCanvas.getSaveSlots();
        assertEquals(5, slots.size());
        // Of the reloaded slots, the first is unlocked and the fifth is locked.
        assertFalse(((RestaurantState) slots.elementAt(0)).isLocked());
        assertTrue(((RestaurantState) slots.elementAt(4)).isLocked());
    }

    @Test
    public void a8_newGameOverASaveAsksFirst() throws Exception {
        back();
        waitFor(4);
        tap(menu("carrierMenu"), 3);
        waitFor(12);
        assertEquals(RestaurantCanvas.getLangString(59), text(menu("confirmMenu"), 2));
        // RIGHT_SOFT declines the overwrite, so the money stays at 777.
        key(RIGHT_SOFT);
        waitFor(4);
        assertEquals(777, RestaurantState.money);
        // A "backUp" record is planted so the confirmed new game can be seen to delete it along
        // with "rest_data".
        RandomUtil.writeRecord("backUp", new byte[] {1});
        tap(menu("carrierMenu"), 3);
        waitFor(12);
        key(LEFT_SOFT);
        waitFor(6);
        assertNull(RandomUtil.readRecord("rest_data"));
        assertNull(RandomUtil.readRecord("backUp"));
        assertEquals(100, RestaurantState.money);
        // FIRE on the avatar choice, unlike the tap on id 5 in a6, leaves boyWaiter true.
        key(FIRE);
        waitFor(8);
        assertTrue(RestaurantState.boyWaiter);
    }

    @Test
    public void a9_exitAsksAndTheFirstExitShowsTheLikePage() throws Exception {
        back();
        waitFor(4);
        back();
        waitFor(13);
        back();
        waitFor(4);
        tap(menu("carrierMenu"), 4);
        waitFor(13);
        key(RIGHT_SOFT);
        waitFor(4);
        key(RIGHT_SOFT);
        waitFor(13);
        key(LEFT_SOFT);
        waitFor(14);
        // The first confirmed exit stores "1" under "liked"; b1 depends on that record surviving
        // the restart.
        assertEquals("1", new String(RandomUtil.readRecord("liked")));
        final Vector urls = new Vector();
        // The page's link shows up only as a MicroEmulator message text, so a listener collects it
        // and the loop waits up to 40 frames for it.
        org.microemu.app.ui.Message.addListener(new org.microemu.app.ui.MessageListener() {
            public void showMessage(int level, String title, String text, Throwable t) {
                urls.addElement(text);
            }
        });
        key(RIGHT_SOFT);
        for (int i = 0; i < 40 && urls.isEmpty(); i++) {
            frames(1);
        }
        assertTrue(urls.toString(), urls.toString().indexOf("http://m.facebook.com/examplestudio") != -1);
        // The game's MIDlet is no longer the current one after the page opens.
        assertTrue(MIDletBridge.getCurrentMIDlet() != RestaurantTycoonMidlet.instance);
    }

    /** Launched again after that exit, the game reads the count back: the second exit closes at once, without the page. */
    @Test
    public void b1_theSecondExitAfterARestartClosesAtOnce() throws Exception {
        // restart() keeps the record store, so "liked" is still set when the game comes back.
        restart();
        key(FIRE); // English
        waitFor(2);
        key(FIRE);
        waitFor(4);
        key(RIGHT_SOFT);
        waitFor(13);
        Object midlet = MIDletBridge.getCurrentMIDlet();
        key(LEFT_SOFT); // the MIDlet ends between the press and the release
        // The state stays 13 right after the press, as the app closes without showing the page.
        assertEquals(13, state());
        assertTrue(MIDletBridge.getCurrentMIDlet() != midlet);
    }
}
