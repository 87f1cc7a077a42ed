package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class StreamUtil {

    // ---- byte codec ----

    // An int field is stored big-endian in nbytes bytes (1, 2 or 4): readInt
    // sign-extends it, readUnsigned does not; writeInt writes either kind.
    public static void writeInt(ByteArrayOutputStream out, int value, int nbytes) throws IOException {
        for (int shift = (nbytes - 1) * 8; shift >= 0; shift -= 8) {
            // ByteArrayOutputStream.write keeps only the low 8 bits, so no mask is needed; 0x1234
            // in 2 bytes writes 0x12, then 0x34.
            out.write(value >> shift);
        }
    }

    public static int readUnsigned(ByteArrayInputStream in, int nbytes) throws IOException {
        int value = 0;
        for (int i = 0; i < nbytes; i++) {
            // At the end of the data read returns -1, which the mask turns into 0xFF.
            value = (value << 8) | (in.read() & 0xFF);
        }
        return value;
    }

    public static int readInt(ByteArrayInputStream in, int nbytes) throws IOException {
        // For 1 byte the shift is 24, so 0xFF goes to the top and back as -1; for 4 bytes it is 0.
        int shift = 32 - nbytes * 8;
        return readUnsigned(in, nbytes) << shift >> shift;
    }

    public static void writeBoolean(ByteArrayOutputStream out, boolean value) throws IOException {
        out.write(value ? 1 : 0);
    }

    public static boolean readBoolean(ByteArrayInputStream in) throws IOException {
        // Any nonzero byte is true, and so is the -1 that read returns at the end of the data.
        return in.read() != 0;
    }

    // A string is a 2-byte length and its UTF-8 bytes (DataOutputStream.writeUTF).
    public static String readString(ByteArrayInputStream in) throws IOException {
        // DataInputStream reads only the string's bytes, so the caller's stream is left just after
        // it.
        return new DataInputStream(in).readUTF();
    }

    // Skips one length-prefixed field (a 2-byte length, then that many bytes).
    public static void skipField(ByteArrayInputStream in) throws IOException {
        // At the end of the data skip stops early without an error.
        in.skip(readUnsigned(in, 2));
    }

    // An array is a 4-byte count, then its elements (int: 4 bytes, boolean: 1 byte).
    public static void writeIntArray(ByteArrayOutputStream out, int[] values) throws IOException {
        writeInt(out, values.length, 4);
        for (int i = 0; i < values.length; i++) {
            writeInt(out, values[i], 4);
        }
    }

    public static int[] readIntArray(ByteArrayInputStream in) throws IOException {
        // A negative count throws NegativeArraySizeException.
        int[] values = new int[readInt(in, 4)];
        for (int i = 0; i < values.length; i++) {
            values[i] = readInt(in, 4);
        }
        return values;
    }

    // A matrix is a 4-byte row count (-1 for none), then each row as an int array.
    public static int[][] readIntMatrix(ByteArrayInputStream in) throws IOException {
        int rows = readInt(in, 4);
        // Any negative count reads as no matrix, not only -1.
        if (rows < 0) {
            return null;
        }
        int[][] values = new int[rows][];
        for (int i = 0; i < rows; i++) {
            values[i] = readIntArray(in);
        }
        return values;
    }

    public static void writeBooleanArray(ByteArrayOutputStream out, boolean[] values) throws IOException {
        writeInt(out, values.length, 4);
        for (int i = 0; i < values.length; i++) {
            writeBoolean(out, values[i]);
        }
    }

    public static boolean[] readBooleanArray(ByteArrayInputStream in) throws IOException {
        boolean[] values = new boolean[readInt(in, 4)];
        for (int i = 0; i < values.length; i++) {
            values[i] = readBoolean(in);
        }
        return values;
    }

    // ---- menus ----

    // The design size that a menu's places and sizes are given in, and the
    // screen that they are scaled to when it is loaded.
    static int designWidth = 1;
    static int designHeight = 1;
    static int screenWidth = 1;
    static int screenHeight = 1;

    /** Whether the phone has a pointer: then no control takes the focus until a key is pressed. */
    static boolean pointer;

    /**
     * Reads a menu: the header (u8 version, which the controls read as
     * GameConfig.scale), then the tagged root Menu. Scales it from the design
     * size to the screen, places its controls and starts it.
     */
    public static Menu loadMenu(byte[] data, int designW, int designH, int screenW, int screenH, boolean touch) throws IOException {
        // These are static, so loading another menu changes them for every menu.
        designWidth = designW;
        designHeight = designH;
        screenWidth = screenW;
        screenHeight = screenH;
        pointer = touch;

        ByteArrayInputStream in = new ByteArrayInputStream(data);
        // Read before the root, whose controls read it back through GameConfig.scale.
        GameConfig.scale = readUnsigned(in, 1);
        // A root of another type throws ClassCastException.
        Menu menu = (Menu) ValueSerializer.readValue(in, ObjectFactory.getInstance());
        // Scaled to the screen before its controls are placed, and placed before it starts.
        menu.rescale();
        arrange(menu);
        menu.enter();
        return menu;
    }

    /** Writes a menu as loadMenu reads it. */
    public static byte[] saveMenu(Menu menu) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // One byte, so a scale above 255 keeps only its low 8 bits.
        writeInt(out, GameConfig.scale, 1);
        ValueSerializer.writeValue(menu, out);
        return out.toByteArray();
    }

    /** The control with the id in the tree under root (root included); null if none. */
    public static Component findChild(Component root, int id) {
        if (root == null) {
            return null;
        }
        // Depth-first in child order, so when ids repeat the first one found wins.
        if (root.getId() == id) {
            return root;
        }
        if (root instanceof ContainerControl) {
            ContainerControl container = (ContainerControl) root;
            for (int i = 0; i < container.getChildCount(); i++) {
                Component found = findChild(container.getChild(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Sizes and places the controls again, after texts or visibility changed. */
    public static void arrange(Component root) {
        root.layout();
    }

    /** The place of a control on screen. */
    public static int getComponentX(Component c) {
        int x = 0;
        // Each place is counted from its parent, so all the parents' places are added, the root's
        // included.
        for (Component p = c; p != null; p = p.getParent()) {
            x += p.getX();
        }
        return x;
    }

    public static int getComponentY(Component c) {
        int y = 0;
        for (Component p = c; p != null; p = p.getParent()) {
            y += p.getY();
        }
        return y;
    }

    /** The place on screen of the space that a control's place is counted in. */
    public static int getOffsetX(Component c) {
        // A control at 5 inside a parent at screen x 30 gives 30.
        return getComponentX(c) - c.getX();
    }

    public static int getOffsetY(Component c) {
        return getComponentY(c) - c.getY();
    }

    public static int getScreenWidth() {
        return screenWidth;
    }

    public static int getScreenHeight() {
        return screenHeight;
    }

    /** value percent of size. */
    public static int scale(int value, int size) {
        // The product is taken before dividing, so scale(50, 240) is 120 and any remainder is
        // dropped.
        return value * size / 100;
    }

    /** A place counted from the far edge when negative. */
    public static int computeOffset(int origin, int size) {
        // An origin of -10 in a size of 240 gives 230.
        return origin < 0 ? size + origin : origin;
    }

    /** The width a layout gives a control: its preferred one when its width is automatic. */
    public static int getPreferredWidth(Component c) {
        return c.isAutoWidth() ? c.getPreferredWidth() : c.getWidth();
    }

    public static int getPreferredHeight(Component c) {
        return c.isAutoHeight() ? c.getPreferredHeight() : c.getHeight();
    }

    public static int getAvailableWidth(ContainerControl c) {
        return c.getInnerWidth();
    }

    public static boolean isInside(int x, int y, int width, int height, int px, int py) {
        // The right and bottom edges are outside: a width of 10 from 0 covers 0 to 9.
        return px >= x && py >= y && px < x + width && py < y + height;
    }

    public static void drawImage(Graphics g, Image image, int x, int y) {
        g.drawImage(image, x, y, Graphics.TOP | Graphics.LEFT);
    }

    public static int getImageWidth(Image image) {
        // A missing image measures 0.
        return image == null ? 0 : image.getWidth();
    }

    public static int getImageHeight(Image image) {
        return image == null ? 0 : image.getHeight();
    }

    /** The RGB of a colour as the menus store it (the alpha byte is dropped). */
    public static int getColor(int color) {
        // 0x80FF0000 gives 0xFF0000.
        return color & 0xFFFFFF;
    }

}
