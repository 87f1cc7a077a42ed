package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import org.junit.BeforeClass;
import org.junit.Test;

/** A BitmapFont read from font.GT draws a string, and wraps a long text to the width asked. */
public class BitmapFontTest {

    static BitmapFont font;

    /** Images need MicroEmulator: start it in-process with the small LogReader MIDlet. */
    @BeforeClass
    public static void startEmulator() throws Exception {
        GameDriver.startLogReader();
        font = GameData.gameFont; // font.GT with the English charset
    }

    /** The columns of the image that hold a pixel other than white, as a string of '#' and '.'. */
    static String inked(Image image) {
        int w = image.getWidth(), h = image.getHeight();
        int[] rgb = new int[w * h];
        image.getRGB(rgb, 0, w, 0, 0, w, h);
        StringBuffer columns = new StringBuffer();
        for (int x = 0; x < w; x++) {
            boolean ink = false;
            for (int y = 0; y < h; y++) {
                // Alpha is masked off so only the colour counts; a new mutable MIDP image is all
                // white, so any other colour is ink.
                ink |= (rgb[y * w + x] & 0xFFFFFF) != 0xFFFFFF;
            }
            columns.append(ink ? '#' : '.');
        }
        return columns.toString();
    }

    @Test
    public void drawsAStringWhereItsWidthSays() {
        font.setStyle(0);
        int width = font.getTextWidth("Tip: $15");
        assertTrue(width > font.getTextWidth("Tip:"));
        // Four pixels taller than the font, drawn at y 2, so every glyph row fits inside the
        // image.
        Image image = Image.createImage(200, font.getHeight() + 4);
        font.drawString(image.getGraphics(), "Tip: $15", 20, 2, Graphics.TOP | Graphics.LEFT);
        String columns = inked(image);
        // The first ink must fall inside the first glyph's cell and the last inside the last
        // glyph's; with width 60, the last ink lies between 80 minus the width of '5' and 79.
        assertTrue(columns, columns.indexOf('#') >= 20 && columns.indexOf('#') < 20 + font.getCharWidth('T'));
        assertTrue(columns, columns.lastIndexOf('#') < 20 + width && columns.lastIndexOf('#') > 20 + width - font.getCharWidth('5'));

        // right-aligned, the same string ends at the anchor
        image = Image.createImage(200, font.getHeight() + 4);
        font.drawString(image.getGraphics(), "Tip: $15", 180, 2, Graphics.TOP | Graphics.RIGHT);
        // With RIGHT the anchor x is the string's right edge, so the ink spans 180 - width up to
        // 179.
        assertTrue(inked(image).lastIndexOf('#') < 180 && inked(image).indexOf('#') >= 180 - width);
    }

    /**
     * The 20 s bound makes a wrap loop that never advances fail instead of stalling the run.
     */
    @Test(timeout = 20000)
    public void wrapsALongTextToTheWidthAsked() {
        String text = "Customers leave angry when they wait too long, so serve them quickly!";
        String[] lines = font.wrapText(text, 90, 0);
        assertTrue(lines.length >= 3);
        StringBuffer joined = new StringBuffer();
        for (int i = 0; i < lines.length; i++) {
            assertTrue(lines[i] + ": " + font.getTextWidth(lines[i]), font.getTextWidth(lines[i]) <= 90);
            // Trimmed lines joined by single spaces must give back the text, so each break may
            // drop only the one space it replaces.
            joined.append(i == 0 ? "" : " ").append(lines[i].trim());
        }
        assertEquals(text, joined.toString());

        // drawn wrapped: as many rows of ink as lines, none past the width
        Image image = Image.createImage(120, 200);
        assertEquals(lines.length, font.drawWrapped(image.getGraphics(), text, 10, 0, 90, 200, Graphics.TOP | Graphics.LEFT));
        String columns = inked(image);
        // Drawn at x 10 with width 90, all ink stays within columns 10 to 99.
        assertTrue(columns, columns.indexOf('#') >= 10 && columns.lastIndexOf('#') < 100);
        assertEquals("a break starts a new line", 2, font.wrapText("Day 1\nOpen", 200, 0).length);
        // Width 5 is narrower than a 'W', yet each glyph still gets a line.
        assertEquals("a glyph wider than the width takes a line of its own", "[W, W]", Arrays.asList(font.wrapText("WW", 5, 0)).toString());
    }
}
