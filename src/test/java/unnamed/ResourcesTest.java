/*
 * Checks that the generated resources load and draw through the game's own loaders, under an
 * in-process MIDP emulator. startEmulator runs once, before the tests, and sets the shared
 * off-screen Graphics g and the screen size that image scaling uses. Each test fetches bytes with
 * read, which fails on a missing resource, and then parses, indexes or paints them. The tests
 * cover sprite frame counts, string tables against their fonts' glyphs, effect items, map layers
 * and tile colours, scaled images and tracks, and menu parsing.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Vector;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import org.junit.BeforeClass;
import org.junit.Test;

/** Loads every resource the code names, through the game's own loaders. */
public class ResourcesTest {

    /**
     * A 240 x 320 off-screen image's Graphics that every paint call draws on.
     */
    static Graphics g;
    /**
     * Its size is the target that scale mode 3 is checked against.
     */
    static Displayable screen;

    /** MIDP images need MicroEmulator: start it in-process with the small LogReader MIDlet. */
    @BeforeClass
    public static void startEmulator() throws Exception {
        // Must come first: images cannot be created until the emulator runs.
        MIDlet midlet = GameDriver.startLogReader();
        screen = Display.getDisplay(midlet).getCurrent();
        // Set before any LazyImage scales, since scaled sizes follow this screen.
        ImageCache.setScreenSize(screen);
        g = Image.createImage(240, 320).getGraphics();
    }

    static byte[] read(String name) {
        // The leading slash makes the name absolute from the jar root, where the generator packs
        // every file.
        byte[] data = ResourceLoader.readResource("/" + name);
        assertNotNull(name, data);
        return data;
    }

    static Vector strings(String name, int language) {
        Vector strings = new Vector();
        // Fills the Vector with the string block of the given language index.
        new TextLoader().store(strings, name, language);
        return strings;
    }

    /** name: animations, frames and reference points each caller needs at least. */
    static final String[] SPRITES = {"boy1 girl 18 22 4", "man1head man1body man2head man2body man3head man3body girl1head "
            + "girl1body girl2head girl2body oldmanhead oldmanbody 7 22 2", "smiley 1 5 0", "musicplayer 3 1 0",
        "c1 c2 c3 c4 c5 1 8 6", "chair1 chair2 chair3 chair4 chair5 chair6 chair7 1 1 4", "map1 1 21 0"};

    @Test
    public void spritesHoldTheFramesTheirCallersIndex() {
        for (int i = 0; i < SPRITES.length; i++) {
            String[] t = SPRITES[i].split(" ");
            // Tokens: names, then the minimum animation count, minimum frame count and number of
            // reference points read; "c1 ... 1 8 6" asks for 1 animation, 8 frames and points 0-5.
            int n = t.length - 3;
            for (int k = 0; k < n; k++) {
                ResourceLoader sprite = new ResourceLoader();
                sprite.load(read(t[k] + ".GT"), true);
                // stepCounts has one entry per animation and widths one per frame.
                assertTrue(t[k], sprite.stepCounts.length >= Integer.parseInt(t[n]));
                assertTrue(t[k], sprite.widths.length >= Integer.parseInt(t[n + 1]));
                for (int f = 0; f < sprite.widths.length; f++) {
                    // Painting every frame fails the test through any exception, such as a bad
                    // module index.
                    sprite.paintFrame(g, f, 0, 0, 1);
                }
                int[] point = new int[4];
                for (int p = 0; p < Integer.parseInt(t[n + 2]); p++) {
                    sprite.fillOffsets(0, point, p);
                }
            }
        }
    }

    @Test
    public void stringsAndFontsDrawEveryLanguage() {
        Vector strip = strings("striplangfile", 0);
        // 14 entries: charsets 0-3, names and caption 4-9, profit charsets 10-13.
        assertEquals(14, strip.size());
        // language: gameFont file and charset, profitFont file and charset (LanguageEventHandler)
        String[] fonts = {"font", EN, "profitFont", (String) strip.elementAt(12),
            "spa", (String) strip.elementAt(0), "profitspa", (String) strip.elementAt(11),
            "thai", (String) strip.elementAt(1), "profittha", (String) strip.elementAt(10),
            "rus", (String) strip.elementAt(2), "profitrus", (String) strip.elementAt(13),
            "spa", (String) strip.elementAt(0), "profitspa", (String) strip.elementAt(11)};
        for (int language = 0; language < 5; language++) {
            Vector lang = strings("langfile", language);
            // Each of the five language blocks must hold all 170 strings.
            assertEquals(170, lang.size());
            BitmapFont font = font(fonts[4 * language], fonts[4 * language + 1]);
            BitmapFont profit = font(fonts[4 * language + 2], fonts[4 * language + 3]);
            for (int i = 0; i < lang.size(); i++) {
                // Entries 79-81 are the PROFIT captions, drawn with the profit font, whose charset
                // covers only the digits and those letters.
                drawable(i >= 79 && i <= 81 ? profit : font, (String) lang.elementAt(i));
            }
        }
        BitmapFont flags = font("flagfont", (String) strip.elementAt(3));
        for (int i = 4; i <= 9; i++) {
            // Entries 4-9, the language names and the caption, must all draw with the flag font.
            drawable(flags, (String) strip.elementAt(i));
        }
        drawable(font("nofont", "0123456789:"), "12 : 05");
    }

    /** The English charset GameData gives font.GT. */
    static final String EN = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789!@#$%^&*()_+:-/?,.~<>;";

    static BitmapFont font(String name, String charset) {
        BitmapFont font = new BitmapFont(read(name + ".GT"), charset, true);
        // Holds because font() writes one animation-0 step per character.
        assertEquals(name, charset.length(), font.glyphs.stepCounts[0]);
        font.setStyle(1);
        return font;
    }

    /** Every character of s has a glyph (or is a space or line break), and s draws. */
    static void drawable(BitmapFont font, String s) {
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            // Space and line break need no glyph; EN itself contains neither.
            assertTrue(s + ": " + c, c == ' ' || c == '\n' || font.chars.indexOf(c) >= 0);
        }
        // Wraps into the whole 240 x 320 box, so every string is also laid out once.
        font.drawWrapped(g, s, 0, 0, 240, 320, Graphics.TOP | Graphics.LEFT);
    }

    @Test
    public void effectsHoldTheirSequencesAndShape950() throws Exception {
        ItemList arrows = LevelParser.loadFromBytes(read("arrowsmall.effect"));
        ItemList wins = LevelParser.loadFromBytes(read("win.effect"));
        assertTrue(arrows.getCount() >= 1);
        assertTrue(wins.getCount() >= 8);
        // The result box shape must be findable by its id in win.effect.
        assertTrue(LevelParser.findSpecialItem(wins, 950) instanceof RectShape);
        for (int i = 0; i < wins.getCount(); i++) {
            // Each of the sequences is painted at the screen centre.
            wins.copyItem(i).paint(g, 120, 160, false);
        }
        arrows.copyItem(0).paint(g, 120, 160, true);
    }

    @Test
    public void mapHoldsTheTablesAndTheCounter() {
        TileMap map = new TileMap();
        map.load(new ByteArrayInputStream(read("map1.tl")), 0);
        // Sized 21 so logic values 0-20 fit; any larger value throws and fails the test.
        int[] found = new int[21];
        for (int y = 0; y < map.getRows(); y++) {
            for (int x = 0; x < map.getColumns(); x++) {
                found[map.getTileIndex(x, y, 1)]++;
            }
        }
        // Six tables, one counter and one entrance, as stamped by the generator's logic triples.
        assertEquals(6, found[16]);
        assertEquals(1, found[14]);
        assertEquals(1, found[19]);
        ResourceLoader tiles = new ResourceLoader();
        tiles.load(read("map1.GT"), true);
        map.setRenderer(tiles);
        // Hides the logic layer and blanks its 11s before drawing, so only layer 0 paints.
        map.setBlankIndex(11);
        map.getLayer(1).hide(true);
        map.draw(g, 0, 0, 240, 320, 0, 0);
        // Column 2, row 6 holds a table on layer 1, and only rows 0-1 are walls on layer 0.
        assertEquals("layer 0: ground under a table", 9, map.getTileIndex(2, 6, 0));

        // from (18, 60): row 1 (walls 0, 3) from y -20, row 2 (ground) from y 20, column 1 from x 18; tile 0 blank
        map.setBlankIndex(0);
        Image image = Image.createImage(36, 40);
        map.draw(image.getGraphics(), 18, 60, 36, 40, 0, 0);
        int[] rgb = new int[36 * 40];
        image.getRGB(rgb, 0, 36, 0, 0, 36, 40);
        // Pixel (10, 10) maps to map (28, 70), which is column 0, row 1, tile 0; it is left blank,
        // so the fresh image's white shows. Alpha is masked off.
        assertEquals("tile 0 left blank", 0xffffff, rgb[10 * 36 + 10] & 0xffffff);
        // Pixel (25, 10) maps to x 43, column 1, whose odd column holds wall tile 3.
        assertEquals("tile 3, wall", 0x8b6b4b, rgb[10 * 36 + 25] & 0xffffff);
        // Pixel (25, 30) maps to y 90, row 2, which is ground.
        assertEquals("tile 9, ground", 0xd8c8a0, rgb[30 * 36 + 25] & 0xffffff);
    }

    @Test
    public void imagesAndSoundsLoad() throws Exception {
        // Only public fields are scanned; get(null) needs them to be static.
        Field[] fields = GameData.class.getFields();
        for (int i = 0; i < fields.length; i++) {
            if (fields[i].getType() == LazyImage.class) {
                LazyImage image = (LazyImage) fields[i].get(null);
                image.loadScaled();
                assertNotNull(fields[i].getName(), image.getImage());
            }
        }
        assertNotNull(Image.createImage("/appon_logo.png"));
        assertNotNull(ResourcesTest.class.getResourceAsStream("/bg.mid"));
        assertNotNull(ResourcesTest.class.getResourceAsStream("/splash.mid"));

        // scale mode 3: from 360 x 640 to the screen (unload() frees the cached splash)
        LazyImage splash = new LazyImage("splash", (byte) 3);
        splash.unload();
        splash.loadScaled();
        // Compared as "WxH" strings so a failure shows both sizes.
        assertEquals(screen.getWidth() + "x" + screen.getHeight(), splash.getImage().getWidth() + "x" + splash.getImage().getHeight());
        splash.unload();

        ResourceFile track = new ResourceFile(null, "bg.mid", false);
        track.load();
        // The bytes must match the resource byte for byte.
        assertTrue(track.isLoaded() && Arrays.equals(read("bg.mid"), track.getData()));
        track = new ResourceFile(null, "bg.amr", false); // the track an AMR device asks for: not in the jar
        track.load();
        // A missing resource leaves the file unloaded instead of throwing.
        assertFalse(track.isLoaded());
    }

    @Test
    public void menusLoad() throws Exception {
        GameData.smallButtonImage.loadScaled();
        for (int i = 0; i < 4; i++) {
            // Font slots 0-3 and image slots 0-39 are filled before any menu is parsed.
            ResourceCache.getInstance().putFont(i, GameData.gameFont);
        }
        for (int i = 0; i < 40; i++) {
            ResourceCache.getInstance().putImage(i, GameData.smallButtonImage.getImage());
        }
        String[] menus = {"languageSelect", "avatarSelect", "carrierMenu", "facebook", "confirm", "loading", "notenough",
            "pauseMenu", "ingamePriceSetter", "dishMenu", "result"};
        for (int i = 0; i < menus.length; i++) {
            // languageSelect is loaded with height 420; every other menu with 320.
            assertNotNull(menus[i], StreamUtil.loadMenu(read(menus[i] + ".menuex"), 240, i == 0 ? 420 : 320, 240, 320, false));
        }
    }
}
