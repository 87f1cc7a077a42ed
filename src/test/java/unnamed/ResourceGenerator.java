/*
 * Writes every resource file the game loads into a resources directory, in the binary layouts the
 * game's loaders read back. main turns the IMAGES specs into solid-colour PNGs and the SPRITES
 * specs into GT files via sprite, points and gt. It then builds the map, the bitmap fonts, the
 * string tables, the .effect files and two silent MIDI tracks, and finally runs MenuGenerator. gt
 * is the one GT encoder shared by sprites, map tiles and fonts. Every file goes through write into
 * the static dir, so dir must point where the jar's resources are packed before main runs.
 */
package unnamed;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Vector;

import javax.imageio.ImageIO;

/**
 * Writes the resources the game loads into src/main/resources (packed at the
 * jar root): placeholder PNG images, the .GT sprites and fonts (in the format
 * ResourceLoader.load reads), the string tables (TextLoader), the .effect
 * files (written by the game's own serialize code), map1.tl (TileMap.load)
 * and the silent music tracks. The menus come from MenuGenerator.
 */
public final class ResourceGenerator {

    /**
     * Relative to the working directory; main creates it before the first write, and every output
     * name is resolved inside it.
     */
    static File dir = new File("src/main/resources");

    // PNG placeholders: the names, then width, height and AARRGGBB colour.
    static final String[] IMAGES = {
        "splash 360 640 ff7a1f1f", "map 360 640 ff3d7a3d", "restaurant 360 640 ff6b4226", "popup 200 120 fff0e0c0",
        "appon_logo 120 60 ff1f4fa0", "loading992424 200 20 80992424",
        "bbutton 72 24 ffe08020", "bbutton_press 72 24 ffb05010", "m_button 150 30 ff2e6fd0", "m_button_press 150 30 ff1a4a90",
        "button_s 80 26 ff2e9e4f", "button_s_press 80 26 ff1e6e35", "buy_button 60 24 ffd4a017", "buy_button_press 60 24 ffa07810",
        "buy_button_s 40 20 ffd4a017", "buy_button_s_press 40 20 ffa07810", "+arrow -arrow 22 22 ff30a030",
        "+arrow_press -arrow_press 22 22 ff207020", "tab_blue 64 22 ff3060d0", "tab_white 64 22 fff0f0f0", "tab_green 64 22 ff30a050",
        "i_pause i_home i_back i_next 28 28 ff4060c0", "i_sound 28 28 ffc04040", "i_sound_off 28 28 ff808080",
        "i_exit 28 28 ff303030",
        "APPON_Facbook_like 200 80 ff3b5998", "Fb_like 90 30 ff4c70ba", "cancel 90 30 ffa0a0a0", "cancel_slection 90 30 ff707070",
        "lock 16 20 ff505050", "unlock1 44 22 ffe0c020", "closed 48 24 ffc03030", "Stock_over 64 24 ffc06030", "hand 20 24 fff0c8a0",
        "dish 24 16 ffe0e0e0", "plate 20 12 ffffffff", "d_slip 30 24 ffffffe0", "d1 dish1 12 10 ffc06020", "d2 12 10 ffe0c030",
        "d3 12 10 ff40a040", "d4 12 10 ffd04080", "dish2 dish3 dish4 40 40 ffe09050", "d1s d2s d3s d4s 40 22 ffe8e8d0",
        "coinbox 80 22 fff0c040", "clock_bg 56 22 ffe0e0e0", "popularity_bar 100 10 ffff6090", "order_board 24 30 ff8b5a2b",
        "order_board_c 10 10 ff30c030", "giftbox1 28 28 ffe04080", "giftbox2 28 28 ff8040e0",
        "power_1 power_2 power_3 power_4 power_5 power_6 power_7 28 28 ffff9020", "stage-2 48 48 ff800080",
        "border-tree-a-1 border-tree-a-2 24 48 ff2e8b2e", "border-tree-b-1 border-tree-b-2 24 48 ff1e6b3e",
        "fountain_n 48 48 ff40a0e0", "freez-1 freez-2 freez-3 24 48 ffb0e0f0", "painting 48 24 ffc08040",
        "g-1 g-2 g-3 g-4 36 40 ffd8c8a0", "w--1--a w-1-b w-2-a w-2-b w-3-a w-3-b w-4-a w-4-b 36 40 ff8b6b4b",
        "en 60 40 ff203080", "spain 60 40 ffc02020", "spanish_american 60 40 ff20a0c0", "thai 60 40 ff4040a0", "ru 60 40 ffe0e0f0",
        "freez-1_icon freez-2_icon freez-3_icon chair1_icon chair2_icon chair3_icon chair4_icon chair5_icon chair6_icon fountain_icon "
            + "tree_1_icon tree_2_icon painting_icon stage_icon_1 stage_icon_2 w&g_1_icon w&g_2_icon w&g_3_icon w&g_4_icon "
            + "c1_icon c2_icon c3_icon c4_icon 40 40 ffa0c0e0",
        "avatar_0 avatar_2 80 100 ff4070d0", "avatar_1 avatar_3 80 100 ffe070b0"};

    // Sprites: the names, then frame box w h, the rectangle x y w h in it,
    // AARRGGBB colour and the kind of reference points (see points()).
    static final String[] SPRITES = {
        "boy1 24 40 0 0 24 40 ff2050c0 0", "girl 24 40 0 0 24 40 ffd04090 0",
        "man1head man2head man3head girl1head girl2head oldmanhead 20 36 2 0 16 14 fff0c090 1",
        "man1body 20 36 0 12 20 24 ff306030 1", "man2body 20 36 0 12 20 24 ff603060 1", "man3body 20 36 0 12 20 24 ff306080 1",
        "girl1body 20 36 0 12 20 24 ffe06060 1", "girl2body 20 36 0 12 20 24 ffe0a040 1", "oldmanbody 20 36 0 12 20 24 ff707070 1",
        "smiley 12 12 0 0 12 12 ffffe000 1", "musicplayer 24 24 0 0 24 24 ff602080 1",
        "c1 c2 c3 c4 c5 72 24 0 0 72 24 ff909090 2",
        "chair1 chair2 chair3 chair4 chair5 chair6 chair7 48 24 0 0 48 24 ffa0522d 3"};

    /**
     * The English glyph set; the test holds its own copy, and the two must stay equal or its font
     * checks fail.
     */
    static final String EN = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789!@#$%^&*()_+:-/?,.~<>;";
    /**
     * Digits plus the letters that profit captions need; it is the whole profitFont charset and
     * the prefix of every other profit charset in STRIP.
     */
    static final String PROFIT = "0123456789PROFITXLEVEL";
    /**
     * Extra characters appended to EN for the charsets at STRIP 0 and 3.
     */
    static final String ES = "\u00c1\u00c9\u00cd\u00d3\u00da\u00d1\u00dc\u00e1\u00e9\u00ed\u00f3\u00fa\u00f1\u00fc\u00a1\u00bf";

    /** Characters from first to last. */
    static String range(char first, char last) {
        // Builds first..last inclusive; if first > last the loop never runs and the result is
        // empty.
        StringBuffer s = new StringBuffer();
        for (char c = first; c <= last; c++) {
            s.append(c);
        }
        return s.toString();
    }

    /**
     * Two separate code-point runs joined, so the characters between them are left out of the
     * charset.
     */
    static final String THAI = range('\u0e01', '\u0e3a') + range('\u0e3f', '\u0e5b');
    /**
     * One contiguous run plus two single characters outside it.
     */
    static final String RUS = range('\u0410', '\u044f') + "\u0401\u0451";

    /** "striplangfile": charsets (ES, TH, RU, flags), language names, caption, profit charsets (TH, ES, EN, RU). */
    static final String[] STRIP = {EN + ES, EN + THAI, EN + RUS, EN + ES + RUS,
        "English", "Espa\u00f1ol", "Thai", "\u0420\u0443\u0441\u0441\u043a\u0438\u0439", "Espa\u00f1ol (Latino)", "Select language",
        PROFIT + THAI, PROFIT + "ABCDGHJKMNQSUWYZ\u00c1\u00c9\u00cd\u00d3\u00da\u00d1", PROFIT, PROFIT + range('\u0410', '\u042f')};

    /** The English "langfile" strings, index by index. */
    static final String[] LANG = {
        // 0-6: tutorial with keys, 7-13: with touch
        "Use navigational keys to select the Table and Press fire.", "Press Fire to take the Order.",
        "Use navigational keys to select the order counter and press fire to place the order.",
        "Use navigational keys to select the Kitchen counter and press fire to collect the dish.",
        "Use navigational keys to select the Table and Press fire to serve the dish.",
        "Select the table where customer has finished eating. Press fire to collect payment.", "Now serve more customers",
        "Tap on table to select particular table.", "Tap on the table to take the Order.", "Tap on order counter to place the order.",
        "Tap on Kitchen counter to collect the dish.", "Tap on the Table to serve the dish.",
        "Tap on the table where customer has finished eating to collect payment.", "Now serve more customers",
        // 14-45: upgrade categories and descriptions
        "Tables", "Serve your customers on this authentic table", "Delight your dinner with this table.",
        "You will rock your diners on this table.", "Customers will have exciting dinner ride on this hot table.",
        "The Perfect set to increase an ambience of your Restaurant", "Your customers will have retro feel with this set.",
        "Full upgrade", "Freezers", "Keep your dishes fresh in this freezer.", "A bigger freezer for a busier kitchen.",
        "The best freezer money can buy.", "Fountain", "Fountain will bring freshness To your customers", "Trees",
        "Surround your restaurant in greenery", "Surround your restaurant in greenery", "Painting",
        "Decorate your restaurant wall with this painting.", "Music", "Entertain your customer with soothing musical strings.",
        "Entertain your customer with some rock and roll.", "Walls & Tiles",
        "Make over your restaurant and decorate with This walls & tiles set.", "This wall is the base for attractive restaurant",
        "Feel topped with this beautiful decor", "Classic look for your restaurant.", "Counters", "This counter goes with any decor.",
        "Shiny granite counter", "Wooden rustic style counter.", "Authentic and medieval type look.",
        // 46-54: loading tips
        "Tip: buy enough dishes before you open the restaurant.", "Tip: serve customers quickly to keep them happy.",
        "Tip: unlock more tables to serve more customers.", "Tip: new dishes bring more profit.",
        "Tip: upgrades make your restaurant more popular.", "Tip: collect the gifts that appear in the restaurant.",
        "Tip: happy customers pay more.", "Tip: popular restaurants get more customers.", "Tip: save money to open a new restaurant.",
        // 55-72: menus
        "Loading...", "Press any key or tap the screen to continue", "Play", "New Game",
        "Starting a new game will erase your saved progress. Continue?", "-", "Choose your waiter", "Select Restaurant",
        "Back", "Select", "Stock", "Price", "Upgrades", "Buy", "Unlock for", "Do you want to buy this restaurant?", "-",
        "Not enough money!",
        // 73-98: customers, waiter, results, tutorial, prices
        "Waiting", "Angry", "Congratulations!", "Your restaurant has reached a new level.", "Level", "Selected", "PROFIT X2",
        "PROFIT X3", "PROFIT", "Hurry up!", "Serve me", "Bill please", "The kitchen is busy.", "This dish is out of stock.",
        "Your hands are full.", "Selling price", "Profit", "Loss", "Good price! Now open the restaurant.", "Tap here",
        "Well done!", "Welcome to your restaurant! Customers will arrive soon.", "Set the price of Burger",
        "Set the price of Pizza", "Set the price of Noodles", "Set the price of Cake", "-", "-",
        // 101-127: unlocking and buying
        "Unlock this table for ", "New dish available", "Available", "-", "New dish available",
        "Unlock the previous dish first", "Unlock the previous dish first", "New dish available", "Max",
        "Buy some dishes before you open the restaurant.", "Unlock Cake first.", "Unlock Cake?", "Unlock Noodles first.",
        "Unlock Noodles?", "Unlock Pizza first.", "Unlock Pizza?", "Good! Now buy two more Burgers.",
        "Buy dishes every day before you open.", "Bonus! Keep your stock full to earn more.", "Buy a new freezer?",
        "Buy a new counter?", "-", "Buy the fountain?", "Buy the trees?", "Buy the painting?", "Buy the music stage?",
        "Buy new tables and chairs?",
        // 128-148: day messages, buttons, pause, results
        "Use your profit to buy upgrades.", "Unlock new dishes to earn more.", "More tables bring more customers.",
        "Decorate your restaurant to make it popular.", "Day", "Yes", "No", "Done", "Back", "Resume", "Sound Off", "Sound On",
        "Quit", "-", "Cash", "Stock", "Thrown Away", "Popularity", "Main Menu", "Next Day", "Ready for a new day!",
        // 149-169: gifts, restaurants, tutorial, exit, dishes, loading, avatars
        "-", "Gift: double profit for a while!", "Gift: customers are patient for a while!", "Gift: free dishes!",
        "Gift: bonus cash!", "Gift: faster cooking for a while!", "Gift: more customers for a while!", "Gift: popularity up!",
        "To open it, restaurant ", " must reach level ", "-", "Customers are waiting!", "Tap a table to seat them.",
        "Do you want to exit the game?", "Burger", "Pizza", "Noodles", "Cake", "Did you know?", "Boy", "Girl"};

    /**
     * Runs the generators in a fixed order, then hands the same args to MenuGenerator; an
     * IOException from any step aborts the rest.
     */
    public static void main(String[] args) throws Exception {
        // Set before any AWT class is touched, so BufferedImage and Font work without a display.
        System.setProperty("java.awt.headless", "true");
        dir.mkdirs();
        for (int i = 0; i < IMAGES.length; i++) {
            // Spec layout: every token before the last three is a file name; all of them get the
            // same image. "d1 dish1 12 10 ffc06020" gives n = 2, so d1.png and dish1.png are both
            // written as 12 x 10.
            String[] t = IMAGES[i].split(" ");
            int n = t.length - 3;
            for (int k = 0; k < n; k++) {
                // The colour is parsed as a long because values such as ffc06020 exceed int range;
                // the cast keeps the low 32 bits as ARGB.
                write(t[k] + ".png", png(Integer.parseInt(t[n]), Integer.parseInt(t[n + 1]), (int) Long.parseLong(t[n + 2], 16)));
            }
        }
        for (int i = 0; i < SPRITES.length; i++) {
            String[] t = SPRITES[i].split(" ");
            // The last eight tokens are numbers; for "smiley 12 12 0 0 12 12 ffffe000 1", n = 1
            // and v = {12, 12, 0, 0, 12, 12, 0xffffe000, 1}.
            int n = t.length - 8;
            int[] v = new int[8];
            for (int k = 0; k < 8; k++) {
                // Only token 6, the colour, is hex; the rest are decimal.
                v[k] = (int) Long.parseLong(t[n + k], k == 6 ? 16 : 10);
            }
            for (int k = 0; k < n; k++) {
                // The sprite is re-encoded for each name, and each name gets identical bytes.
                write(t[k] + ".GT", sprite(v));
            }
        }
        map();
        // Each font is paired with its STRIP charset: text fonts at size 11, profit fonts at 14 in
        // dark green, and the digit and flag fonts at 12.
        font("font", EN, 11, 0x202020);
        font("nofont", "0123456789:", 12, 0x000000);
        font("profitFont", STRIP[12], 14, 0x006400);
        font("spa", STRIP[0], 11, 0x202020);
        font("profitspa", STRIP[11], 14, 0x006400);
        font("thai", STRIP[1], 11, 0x202020);
        font("profittha", STRIP[10], 14, 0x006400);
        font("rus", STRIP[2], 11, 0x202020);
        font("profitrus", STRIP[13], 14, 0x006400);
        font("flagfont", STRIP[3], 12, 0x000000);
        // The strip table is written once (languages = 1), while langfile repeats the English list
        // five times, once per language slot the test reads.
        strings("striplangfile", STRIP, 1);
        strings("langfile", LANG, 5);
        effects();
        // silent MIDI: one track holding only its end, one second long
        byte[] mid = {'M', 'T', 'h', 'd', 0, 0, 0, 6, 0, 0, 0, 1, 0, 96, 'M', 'T', 'r', 'k', 0, 0, 0, 5, (byte) 0x81, 0x40, (byte) 0xff, 0x2f, 0};
        // Both tracks share the same bytes.
        write("bg.mid", mid);
        write("splash.mid", mid);
        // Runs last, after every file above exists.
        MenuGenerator.main(args);
    }

    /**
     * Replaces any existing file of that name inside dir.
     */
    static void write(String name, byte[] data) throws IOException {
        FileOutputStream out = new FileOutputStream(new File(dir, name));
        out.write(data);
        out.close();
    }

    /**
     * Encodes the image to PNG in memory; callers then either write the bytes or embed them in a
     * GT file.
     */
    static byte[] png(BufferedImage image) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** A w x h rectangle of one colour. */
    static byte[] png(int w, int h, int argb) throws IOException {
        // TYPE_INT_ARGB keeps the alpha byte of argb: loading992424 uses 80992424, so its pixels
        // are half transparent.
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                image.setRGB(x, y, argb);
            }
        }
        return png(image);
    }

    /**
     * Reference points of a frame of box w x h: 0 a waiter's carried dishes,
     * 1 spread points, 2 a counter's dish places, 3 a table's two seats
     * (customers' top-left corners) then its two plates.
     */
    static int[] points(int kind, int w, int h) {
        // Tables: the two seats at (-20, -16) and (w, -16), then plate points at w/3 and 2w/3 on
        // the middle row, listed twice. For chair w = 48, h = 24: seats (-20, -16) and (48, -16),
        // plates (16, 12) and (32, 12).
        if (kind == 3) {
            return new int[] {-20, -16, w, -16, w / 3, h / 2, 2 * w / 3, h / 2, w / 3, h / 2, 2 * w / 3, h / 2};
        }
        // Six points as x, y pairs, for every other kind.
        int[] p = new int[12];
        for (int i = 0; i < 6; i++) {
            // Kind 0 keeps x at w - 4. Kinds 1 and 2 spread x at 1/12, 3/12 ... 11/12 of w; for
            // c1, w = 72 gives 6, 18, 30, 42, 54 and 66.
            p[2 * i] = kind == 0 ? w - 4 : (2 * i + 1) * w / 12;
            // Kind 0 stacks points upward 6 pixels apart from h / 2 (boy1: 20, 14, 8, 2, -4, -10);
            // kind 2 pins y at 4; kind 1 uses h / 2.
            p[2 * i + 1] = kind == 0 ? h / 2 - 6 * i : kind == 2 ? 4 : h / 2;
        }
        return p;
    }

    /**
     * A GT file: images (PNG), modules (image rectangles), frames (module
     * pieces in a box, reference points) and animations (frame, duration).
     * All arrays are flat tables of their records.
     */
    static byte[] gt(int palettes, byte[][] pngs, int[] modules, int[][] frames, int[][] anims) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        // pngs holds palettes times the image count, palette by palette, so the count written is
        // the per-palette share; fonts pass 2 palettes and 2 PNGs, which is one image each.
        out.writeByte(palettes);
        out.writeShort(pngs.length / palettes);
        for (int i = 0; i < pngs.length; i++) {
            // Each PNG is length-prefixed with a 4-byte int so the reader can split the
            // concatenated images.
            out.writeInt(pngs[i].length);
            out.write(pngs[i]);
        }
        // Modules are 5 shorts each, in the order image, x, y, w, h, as sprite, map and font fill
        // them; a length that is not a multiple of 5 would leave a trailing partial record.
        out.writeShort(modules.length / 5);
        for (int i = 0; i < modules.length; i++) {
            out.writeShort(modules[i]);
        }
        out.writeShort(frames.length);
        for (int f = 0; f < frames.length; f++) {
            // w, h, module, dx, dy, then the points
            int[] r = frames[f];
            // Frame record: box w and h, then one module piece (module, dx, dy), then the point
            // count and the points. The constant bytes 1 and 0 are written the same way for every
            // frame.
            out.writeShort(r[0]);
            out.writeShort(r[1]);
            out.writeByte(1);
            out.writeShort(r[2]);
            out.writeShort(r[3]);
            out.writeShort(r[4]);
            out.writeByte(0);
            // Points come in x, y pairs after the five leading values; points() always yields 12
            // values, so sprites get 6 points, while map and font frames have none.
            out.writeByte((r.length - 5) / 2);
            for (int i = 5; i < r.length; i++) {
                // writeShort keeps the low 16 bits, so negative offsets such as -20 survive as
                // signed shorts.
                out.writeShort(r[i]);
            }
        }
        out.writeShort(anims.length);
        for (int a = 0; a < anims.length; a++) {
            // Each animation is written as a step count, then for each step a 2-byte frame index
            // and a 1-byte duration.
            out.writeShort(anims[a].length / 2);
            for (int k = 0; k < anims[a].length; k += 2) {
                out.writeShort(anims[a][k]);
                out.writeByte(anims[a][k + 1]);
            }
        }
        return bytes.toByteArray();
    }

    /** One frame, repeated: 22 frames, 18 animations of two steps. */
    static byte[] sprite(int[] v) throws IOException {
        // v is {box w, box h, rect x, rect y, rect w, rect h, colour, point kind}; the points are
        // computed once and copied into every frame.
        int[] p = points(v[7], v[0], v[1]);
        int[][] frames = new int[22][];
        for (int f = 0; f < frames.length; f++) {
            frames[f] = new int[5 + p.length];
            frames[f][0] = v[0];
            frames[f][1] = v[1];
            // The single module is placed at (v[2], v[3]) inside the box; the module index at slot
            // 2 stays 0.
            frames[f][3] = v[2];
            frames[f][4] = v[3];
            System.arraycopy(p, 0, frames[f], 5, p.length);
        }
        int[][] anims = new int[18][];
        for (int a = 0; a < anims.length; a++) {
            // Animation a steps through frames a and a + 1, 3 ticks each; the last one (a = 17)
            // reaches frame 18, inside the 22 frames.
            anims[a] = new int[] {a, 3, a + 1, 3};
        }
        // One palette holding one PNG the size of the rectangle, and one module covering that
        // whole image.
        return gt(1, new byte[][] {png(v[4], v[5], v[6])}, new int[] {0, 0, 0, v[4], v[5]}, frames, anims);
    }

    /** map1.GT, tiles of 36 x 40 (the room's 10 x 16 on the 360 x 640 screen the room's path nodes are set for): frame f shows image f % 10 (0, 3 walls, 9 ground: setImage replaces them). */
    static final int TILE_W = 36, TILE_H = 40;

    static void map() throws IOException {
        // Ten tile images: image 9 is ground-coloured, 0-5 brown, 6-8 grey; module i maps to image
        // i at full tile size.
        byte[][] pngs = new byte[10][];
        int[] modules = new int[50];
        for (int i = 0; i < 10; i++) {
            pngs[i] = png(TILE_W, TILE_H, i == 9 ? 0xffd8c8a0 : i < 6 ? 0xff8b6b4b : 0xff606060);
            modules[5 * i] = i;
            modules[5 * i + 3] = TILE_W;
            modules[5 * i + 4] = TILE_H;
        }
        int[][] frames = new int[21][];
        for (int f = 0; f < frames.length; f++) {
            // Frame f shows module f % 10, so frames 10-20 repeat 0-9 (frame 19 shows the ground).
            frames[f] = new int[] {TILE_W, TILE_H, f % 10, 0, 0};
        }
        write("map1.GT", gt(1, pngs, modules, frames, new int[][] {{0, 1}}));

        // map1.tl (little-endian): 10 x 16 tiles; layer 0 walls (rows 0-1) and ground,
        // layer 1 the logic: 11 blank, 12 painting, 13 freezer, 14 counter, 15 stage,
        // 16 tables, 17 and 20 trees, 18 fountain, 19 entrance
        int w = 10, h = 16;
        // Triples of column, row and logic tile: for example (9, 12, 19) puts the entrance at
        // index 12 * 10 + 9 = 129. The six triples with 16 are the tables the test counts.
        int[] logic = {4, 0, 12, 8, 0, 13, 2, 3, 14, 6, 2, 15, 2, 6, 16, 6, 6, 16, 2, 8, 16, 6, 8, 16, 2, 10, 16, 6, 10, 16,
            0, 6, 17, 0, 9, 20, 8, 6, 18, 9, 12, 19};
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A leading zero byte comes before the header.
        out.write(0);
        int[] header = {TILE_W, TILE_H, w, h, 2};
        for (int i = 0; i < header.length; i++) {
            // Little-endian short: write(int) keeps only the low 8 bits, so the value and value >>
            // 8 give the low and high bytes (36 becomes 36, 0).
            out.write(header[i]);
            out.write(header[i] >> 8);
        }
        for (int layer = 0; layer < 2; layer++) {
            int[] tiles = new int[w * h];
            for (int i = 0; i < tiles.length; i++) {
                // Layer 1 starts all 11. Layer 0 uses the first two rows (i < 20) for walls: since
                // w = 10 is even, index parity equals column parity, giving 0 on even columns and
                // 3 on odd ones. Every other tile is 9.
                tiles[i] = layer == 1 ? 11 : i < 2 * w ? (i % 2 == 0 ? 0 : 3) : 9;
            }
            // The stamp runs only on layer 1; a later triple at the same cell would overwrite an
            // earlier one.
            for (int i = 0; layer == 1 && i < logic.length; i += 3) {
                tiles[logic[i + 1] * w + logic[i]] = logic[i + 2];
            }
            for (int i = 0; i < tiles.length; i++) {
                out.write(tiles[i]);
                out.write(tiles[i] >> 8);
            }
            // After each layer's tile shorts come w * h zero bytes, one per tile.
            out.write(new byte[w * h]);
        }
        write("map1.tl", out.toByteArray());
    }

    /**
     * A font: the characters of charset drawn into one strip, one module and
     * frame per character (its advance and height), animation 0 = the
     * charset in order; palette 0 in colour, palette 1 white.
     */
    static void font(String name, String charset, int size, int rgb) throws IOException {
        Font awtFont = new Font(Font.SANS_SERIF, Font.BOLD, size);
        // The metrics come from a throwaway 1 x 1 image, because a Graphics is needed to measure
        // before the strip size is known.
        FontMetrics metrics = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics().getFontMetrics(awtFont);
        int n = charset.length();
        int height = metrics.getHeight();
        int[] modules = new int[5 * n];
        int[][] frames = new int[n][];
        int[] anim = new int[2 * n];
        int x = 0;
        for (int i = 0; i < n; i++) {
            // Clamped to at least 1 so a character with zero advance still gets a non-empty
            // module.
            int w = Math.max(1, metrics.charWidth(charset.charAt(i)));
            // Glyphs sit left to right; module x is the sum of the earlier widths, and x ends as
            // the strip width. An empty charset would leave it 0, and creating the strip would
            // then throw.
            modules[5 * i + 1] = x;
            modules[5 * i + 3] = w;
            modules[5 * i + 4] = height;
            frames[i] = new int[] {w, height, i, 0, 0};
            anim[2 * i] = i;
            // One step per character with duration 1, so animation 0's step count equals the
            // charset length, which the test asserts.
            anim[2 * i + 1] = 1;
            x += w;
        }
        byte[][] pngs = new byte[2][];
        for (int p = 0; p < 2; p++) {
            // Both palettes use the same layout, so one module table serves both strips.
            BufferedImage strip = new BufferedImage(x, height, BufferedImage.TYPE_INT_ARGB);
            Graphics2D g = strip.createGraphics();
            g.setFont(awtFont);
            // Color(int) ignores any alpha bits and gives opaque ink.
            g.setColor(new Color(p == 0 ? rgb : 0xffffff));
            for (int i = 0; i < n; i++) {
                // Each glyph is drawn at its module's x, on a baseline at the ascent, so it fits
                // in the height rows.
                g.drawString(charset.substring(i, i + 1), modules[5 * i + 1], metrics.getAscent());
            }
            g.dispose();
            pngs[p] = png(strip);
        }
        write(name + ".GT", gt(2, pngs, modules, frames, new int[][] {anim}));
    }

    /** A TextLoader file: the same strings for each language. */
    static void strings(String name, String[] strings, int languages) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        for (int l = 0; l < languages; l++) {
            // Each language block is a 2-byte count followed by writeUTF strings, with the same
            // list repeated per language; writeUTF throws if one string encodes to more than 65535
            // bytes.
            out.writeShort(strings.length);
            for (int i = 0; i < strings.length; i++) {
                out.writeUTF(strings[i]);
            }
        }
        write(name, bytes.toByteArray());
    }

    /** An object read from the bytes by its own deserialize. */
    static Persistable read(Persistable object, ByteArrayOutputStream bytes) throws IOException {
        // The object fills itself from the bytes and is returned, which lets the generator build
        // game objects with the game's own reading code.
        object.deserialize(new ByteArrayInputStream(bytes.toByteArray()));
        return object;
    }

    /** A RectShape (line colour, fill colour; -1 none) as its deserialize reads it. */
    static RectShape rect(int id, int x, int y, int w, int h, int line, int fill) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Pairs of value and byte width, written in order. For box 950: x -60 and y -30 in 2
        // bytes, line and fill colours in 4, two 1-byte 1s, then 0 because fill is -1, then w 120
        // and h 60.
        int[] fields = {x, 2, y, 2, line, 4, fill, 4, 1, 1, 1, 1, fill == -1 ? 0 : 1, 1, w, 2, h, 2};
        for (int i = 0; i < fields.length; i += 2) {
            StreamUtil.writeInt(out, fields[i], fields[i + 1]);
        }
        return (RectShape) read(new RectShape(id), out);
    }

    /**
     * An animation sequence of one layer: keyframe k shows a rectangle of
     * w x h at (x + k * dx, y + k * dy), for frames keyframes.
     */
    static AnimationSequence sequence(int frames, int x, int y, int dx, int dy, int w, int h, int fill, RectShape extra)
            throws IOException {
        ItemGroupList layer = new ItemGroupList();
        // Keyframe k's rectangle gets id k + 1, so ids run 1..frames. The arrow sequence (4, -5,
        // -22, 0, 2) puts it at y -22, -20, -18 and -16.
        for (int k = 0; k < frames; k++) {
            Vector shapes = new Vector();
            shapes.addElement(rect(k + 1, x + k * dx, y + k * dy, w, h, 0xff000000, fill));
            if (extra != null) {
                // A copy of extra goes into each keyframe's shape list.
                shapes.addElement(extra.copy());
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Group bytes: a 2-byte keyframe index, the shape Vector, then Boolean true, all read
            // back by ItemGroup's deserialize.
            StreamUtil.writeInt(out, k, 2);
            ValueSerializer.writeValue(shapes, out);
            ValueSerializer.writeValue(new Boolean(true), out);
            layer.getGroups().addElement(read(new ItemGroup(), out));
        }
        AnimationSequence sequence = new AnimationSequence();
        // The sequence has this single layer.
        sequence.getLayers().addElement(layer);
        return sequence;
    }

    /** Writes an .effect: the version byte LevelParser reads, then the ItemList of the sequences. */
    static void effect(String name, Vector sequences) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The sequences are written and read back as an ItemList, then that list is serialized
        // again behind the version byte; the byte must come first because LevelParser reads it
        // first.
        ValueSerializer.writeValue(sequences, out);
        ItemList list = (ItemList) read(new ItemList(), out);
        out = new ByteArrayOutputStream();
        // Writes whatever DrawUtil.version holds at call time, which is why effects sets it before
        // its first effect call.
        StreamUtil.writeInt(out, DrawUtil.version, 1);
        ValueSerializer.writeValue(list, out);
        write(name, out.toByteArray());
    }

    static void effects() throws IOException {
        // A shared static; it stays 1 after this method returns.
        DrawUtil.version = 1;
        Vector arrows = new Vector();
        // a marker bobbing above the point it is drawn at
        arrows.addElement(sequence(4, -5, -22, 0, 2, 10, 10, 0xffffe000, null));
        effect("arrowsmall.effect", arrows);

        // win.effect: 0 upgrade-screen lock, 1 and 2 the result animation (950 its box),
        // 3 dish ready, 4 unlock, 5 spare, 6 payment, 7 gift
        Vector wins = new Vector();
        wins.addElement(sequence(6, -12, -12, -1, -1, 24, 24, 0xffff4040, null));
        // The 950 box is added to each of the 8 keyframes while the coin moves right 2 pixels a
        // step (x -20 to -6); the test looks up 950 in win.effect.
        wins.addElement(sequence(8, -20, -10, 2, 0, 20, 20, 0xffffd700, rect(950, -60, -30, 120, 60, 0xff000000, -1)));
        wins.addElement(sequence(8, -10, -10, 0, 0, 20, 20, 0xffffd700, null));
        wins.addElement(sequence(6, -6, -12, 0, -2, 12, 12, 0xff40c040, null));
        wins.addElement(sequence(8, -8, -8, -2, -2, 16, 16, 0xffffe000, null));
        wins.addElement(sequence(4, -8, -8, 0, 0, 16, 16, 0xffffffff, null));
        wins.addElement(sequence(6, -6, -12, 0, -3, 12, 12, 0xffffd700, null));
        wins.addElement(sequence(6, -14, -28, 0, -1, 28, 28, 0xffe04080, null));
        effect("win.effect", wins);
    }
}
