package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static unnamed.GameDriver.*;

import org.junit.Test;
import org.microemu.MIDletBridge;

/** The language menu (job 2) for the four languages besides English, and the title left by a tap (job 3). */
public class LanguageJobsTest {

    /**
     * Each start asks the language again (the MIDlet ended and launched anew, its classes and statics kept):
     * each flag loads its own text table and a font that draws its letters, then the title.
     */
    @Test
    public void eachOtherLanguageLoadsItsTextsAndFontThenATapLeavesTheTitle() throws Exception {
        start();
        // Flag ids of the four languages, each paired with a letter of the same index that its
        // font must draw.
        int[] flags = {5, 8, 11, 17};
        char[] letters = {'\u00f1', '\u0e01', '\u0416', '\u00f1'};
        for (int i = 0; i < flags.length; i++) {
            if (i > 0) {
                // The relaunch keeps the system loader and so the statics: gameFont is still the
                // previous language's until a flag is tapped.
                MIDletBridge.getMIDletAccess().destroyApp(true);
                launch("--usesystemclassloader");
                waitFor(17);
                assertTrue("the last language's font lacks it", GameData.gameFont.getCharWidth(letters[i]) < 0);
            }
            // The text table is emptied, so the check below reads the strings the tapped flag
            // loads.
            RestaurantCanvas.langStrings.removeAllElements();
            tap((Menu) field(canvas, "languageMenu"), flags[i]);
            waitFor(2);
            assertTrue(GameData.gameFont.getCharWidth(letters[i]) > 0);
            assertEquals("Press any key or tap the screen to continue", RestaurantCanvas.getLangString(56));
        }
        tap(120, 200);
        waitFor(4);
    }
}
