package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Vector;

import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import org.junit.BeforeClass;
import org.junit.Test;

/** The progress saved in "rest_data" loads back; an effect plays to its end and calls its Scene back. */
public class SaveAndEffectTest {

    /** Record stores and images need MicroEmulator: start it in-process with the small LogReader MIDlet. */
    @BeforeClass
    public static void startEmulator() throws Exception {
        GameDriver.startLogReader();
    }

    static RestaurantState slot(int i) {
        // The slots vector holds RestaurantState objects.
        return (RestaurantState) RestaurantCanvas.getSaveSlots().elementAt(i);
    }

    @Test
    public void progressOfTheFiveRestaurantsSavesAndLoadsBack() throws Exception {
        RestaurantCanvas.saveSlots = new Vector(); // as the canvas starts it
        // With no record, loadSaveData builds fresh slots: five, only the first unlocked.
        RandomUtil.deleteRecord(RestaurantCanvas.saveFileName);
        RestaurantCanvas.loadSaveData();
        assertEquals(5, RestaurantCanvas.getSaveSlots().size());
        assertFalse(slot(0).isLocked());
        assertTrue(slot(4).isLocked());
        RestaurantCanvas.saveData(); // the first save (avatar chosen); the next ones replace it

        // a played game: money, avatar, first restaurant upgraded, second bought, tutorial seen
        RestaurantState first = slot(0);
        // Values include a negative, 255 and 70000, which must all survive the round trip.
        first.setUpgradeLevel(0, 3);
        first.setUpgradeLevel(11, 1);
        first.setPopularity(100);
        first.setTotalRating(99);
        first.setAmbience(100);
        first.setTablesUnlocked(6);
        first.setDishCount(4);
        first.setDayCount(127);
        first.setDishPrice(3, 255);
        first.setKeptStock(2, 70000);
        first.setCleanliness(300);
        first.setLevel(3);
        first.setHappyCustomers(2);
        first.setUpgradeSpending(-1250);
        slot(1).unlock(true);
        RestaurantState.money = 123456;
        RestaurantState.boyWaiter = false;
        RestaurantState.markIntroSeen(true);
        RestaurantState.giftHintSeen = true;
        // Bytes captured before saving are compared with the reloaded slots.
        byte[][] saved = new byte[5][];
        for (int i = 0; i < 5; i++) {
            saved[i] = slot(i).serialize();
        }
        RestaurantCanvas.saveData();

        // Statics are cleared so the checks below only pass if the record restores them.
        RestaurantState.resetStatics();
        RestaurantCanvas.saveSlots = new Vector();
        RestaurantCanvas.loadSaveData();
        assertEquals(5, RestaurantCanvas.getSaveSlots().size());
        // The reload must build new objects, not reuse the old ones.
        assertNotSame(first, slot(0));
        for (int i = 0; i < 5; i++) {
            assertArrayEquals("restaurant " + i, saved[i], slot(i).serialize());
        }
        assertEquals(127, slot(0).getDayCount());
        assertEquals(-1250, slot(0).getUpgradeSpending());
        assertEquals(255, slot(0).getDishPrices()[3]);
        assertEquals(300, slot(0).getCleanliness());
        assertFalse(slot(1).isLocked());
        assertEquals(123456, RestaurantState.money);
        assertFalse(RestaurantState.boyWaiter);
        assertTrue(RestaurantState.hasSeenIntro() && RestaurantState.hasSeenGiftHint());
    }

    /** The second customer of a pair stands off by an offset: restored from the day's backup, it walks on from where it was. */
    @Test
    public void aCustomerWithAnOffsetWalksOnFromTheSameSpotAfterARestore() throws Exception {
        PlacedObject walking = new PlacedObject(null, null, 100, 200, GameData.customerOffset, null, 150, 260, 1);
        PlacedObject restored = new PlacedObject();
        restored.deserialize(new ByteArrayInputStream(walking.serialize()));
        // The mover state, offset included, must match byte for byte.
        assertArrayEquals(walking.mover.serialize(), restored.mover.serialize());
    }

    /** The win effect as RestaurantScene plays it: sequence 4, not looping, its Scene called back once at the end. */
    @Test
    public void effectReadThroughLevelParserPlaysToItsEndAndCallsItsSceneBack() throws Exception {
        ItemList effect = LevelParser.loadFromBytes(ResourceLoader.readResource("/win.effect"));
        AnimationSequence win = effect.getItem(4);
        // Reset before playing so the count starts from the first frame.
        win.reset();
        // One-element array so the anonymous Scene can change the count.
        final int[] ends = new int[1];
        win.setListener(new Scene() {
            public void onAnimationEnd() {
                ends[0]++;
            }
        });
        Image screen = Image.createImage(240, 320);
        int frames = 0;
        // The 1000-frame cap makes an effect that never ends fail instead of hanging.
        while (ends[0] == 0 && frames < 1000) {
            win.paint(screen.getGraphics(), 120, 160, false);
            frames++;
        }
        assertEquals(1, ends[0]);
        assertTrue(win.isFinished());
        assertTrue("the effect has frames to play", frames > 1);
        int[] rgb = new int[240 * 320];
        screen.getRGB(rgb, 0, 240, 0, 0, 240, 320);
        boolean drawn = false;
        // Any pixel that is not white shows the effect painted.
        for (int i = 0; i < rgb.length && !drawn; i++) {
            drawn = (rgb[i] & 0xFFFFFF) != 0xFFFFFF;
        }
        assertTrue("the effect drew something", drawn);
    }

    /** The codec at the widths its callers use: signed fields keep their sign, unsigned ones their top bit. */
    @Test
    public void codecKeepsSignAndWidthAtTheBoundaries() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int[] values = {-1, 127, -128, 32767, -32768, Integer.MIN_VALUE, Integer.MAX_VALUE};
        // Each value sits at a signed limit of its width: 1, 2 or 4 bytes.
        int[] widths = {1, 1, 1, 2, 2, 4, 4};
        for (int i = 0; i < values.length; i++) {
            StreamUtil.writeInt(out, values[i], widths[i]);
        }
        // Written through writeInt but read back unsigned, so the top bit must survive.
        StreamUtil.writeInt(out, 255, 1);
        StreamUtil.writeInt(out, 65535, 2);
        ByteArrayInputStream in = new ByteArrayInputStream(out.toByteArray());
        for (int i = 0; i < values.length; i++) {
            assertEquals(values[i], StreamUtil.readInt(in, widths[i]));
        }
        assertEquals(255, StreamUtil.readUnsigned(in, 1));
        assertEquals(65535, StreamUtil.readUnsigned(in, 2));
        // Total width is 18 bytes; anything left means a read used the wrong width.
        assertEquals(0, in.available());
    }
}
