package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * A ".GT" sprite: images, modules (rectangles of an image), frames (modules
 * placed in a box, with reference points) and animations (frame sequences
 * with a duration in ticks for each step).
 *
 * The file is big-endian (DataInputStream):
 * <pre>
 * u8  paletteCount P, u16 imageCount N
 * P*N x { i32 length L, L bytes PNG }   image p*N+i; L = 0 leaves the slot for setImage
 * u16 moduleCount x { u16 image, i16 x, i16 y, i16 w, i16 h }
 * u16 frameCount  x { i16 w, i16 h,
 *                     u8 pieceCount x { u16 module, i16 dx, i16 dy, u8 flags },
 *                     u8 pointCount x { i16 x, i16 y } }
 * u16 animCount   x { u16 count x { u16 frame, u8 duration } }
 * </pre>
 * Draw flags: bit 0 mirrors horizontally, bit 1 vertically (inside the box
 * of the frame or module); higher bits are ignored.
 */
public final class ResourceLoader {

    /**
     * Slot p * imageCount + i holds image i of palette p. 2 palettes of 3 images give 6 slots, and
     * slot 4 is palette 1, image 1.
     */
    private Image[] images;
    private int imageCount;
    /** Selected palette: images are taken from slot palette * imageCount + image. */
    int palette;

    private int[] moduleImages;
    private int[] moduleX;
    private int[] moduleY;
    public int[] moduleWidths;
    public int[] moduleHeights;

    /** Frame widths. */
    public int[] widths;
    /** Frame heights. */
    public int[] heights;
    private int[][] pieceModules;
    private int[][] pieceX;
    private int[][] pieceY;
    private int[][] pieceFlags;
    private int[][] pointX;
    private int[][] pointY;

    /** Number of steps of each animation. */
    public int[] stepCounts;
    /** [animation][step] gives the frame index. */
    public int[][] stepFrames;
    /** [animation][step] gives the ticks the step lasts. */
    public byte[][] durations;

    public ResourceLoader() {
    }

    /**
     * Reads a whole resource of the application, or returns null when it
     * cannot be read.
     */
    public static byte[] readResource(String path) {
        try {
            // A missing path gives a null stream. The read then throws, the catch runs and null is
            // returned.
            InputStream in = ResourceLoader.class.getResourceAsStream(path);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int n;
            // Stops at the end of the stream, where read returns -1.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            in.close();
            return out.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Parses GT data.
     *
     * @param data the file contents
     * @param loadImages true to decode the images, false to leave every slot for setImage
     */
    public final void load(byte[] data, boolean loadImages) {
        try {
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));

            int palettes = in.readUnsignedByte();
            imageCount = in.readUnsignedShort();
            images = new Image[palettes * imageCount];
            for (int i = 0; i < images.length; i++) {
                // Every image is length-prefixed, so a skipped one (loadImages false, or L = 0)
                // still moves the stream past its bytes.
                byte[] png = new byte[in.readInt()];
                in.readFully(png);
                if (loadImages && png.length > 0) {
                    images[i] = Image.createImage(png, 0, png.length);
                }
            }

            int modules = in.readUnsignedShort();
            moduleImages = new int[modules];
            moduleX = new int[modules];
            moduleY = new int[modules];
            moduleWidths = new int[modules];
            moduleHeights = new int[modules];
            for (int m = 0; m < modules; m++) {
                moduleImages[m] = in.readUnsignedShort();
                moduleX[m] = in.readShort();
                moduleY[m] = in.readShort();
                moduleWidths[m] = in.readShort();
                moduleHeights[m] = in.readShort();
            }

            int frames = in.readUnsignedShort();
            widths = new int[frames];
            heights = new int[frames];
            pieceModules = new int[frames][];
            pieceX = new int[frames][];
            pieceY = new int[frames][];
            pieceFlags = new int[frames][];
            pointX = new int[frames][];
            pointY = new int[frames][];
            for (int f = 0; f < frames; f++) {
                widths[f] = in.readShort();
                heights[f] = in.readShort();
                int pieces = in.readUnsignedByte();
                pieceModules[f] = new int[pieces];
                pieceX[f] = new int[pieces];
                pieceY[f] = new int[pieces];
                pieceFlags[f] = new int[pieces];
                for (int p = 0; p < pieces; p++) {
                    // Module indexes refer to the module table read above, so modules must come
                    // before frames.
                    pieceModules[f][p] = in.readUnsignedShort();
                    pieceX[f][p] = in.readShort();
                    pieceY[f][p] = in.readShort();
                    pieceFlags[f][p] = in.readUnsignedByte();
                }
                int points = in.readUnsignedByte();
                pointX[f] = new int[points];
                pointY[f] = new int[points];
                for (int p = 0; p < points; p++) {
                    pointX[f][p] = in.readShort();
                    pointY[f][p] = in.readShort();
                }
            }

            int anims = in.readUnsignedShort();
            stepCounts = new int[anims];
            stepFrames = new int[anims][];
            durations = new byte[anims][];
            for (int a = 0; a < anims; a++) {
                stepCounts[a] = in.readUnsignedShort();
                stepFrames[a] = new int[stepCounts[a]];
                durations[a] = new byte[stepCounts[a]];
                for (int k = 0; k < stepCounts[a]; k++) {
                    stepFrames[a][k] = in.readUnsignedShort();
                    // readByte is signed, so a duration byte reads as -128..127.
                    durations[a][k] = in.readByte();
                }
            }
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Frees the images. */
    public final void release() {
        // Only the image slots are cleared. The tables stay usable, and images can be put back
        // with setImage. load must have run first.
        for (int i = 0; i < images.length; i++) {
            images[i] = null;
        }
    }

    /** Replaces image slot idx of the first palette. */
    public final void setImage(int idx, Image img) {
        // idx indexes the slot array directly, without the palette offset.
        images[idx] = img;
    }

    public final int getWidth(int frame) {
        return widths[frame];
    }

    public final int getHeight(int frame) {
        return heights[frame];
    }

    /** Frame of step k of animation anim. */
    public final int getStepFrame(int anim, int k) {
        return stepFrames[anim][k];
    }

    /**
     * Copies reference point i of a frame into out[0] (x) and out[1] (y).
     */
    public final void fillOffsets(int frame, int[] out, int i) {
        // out needs at least two elements.
        out[0] = pointX[frame][i];
        out[1] = pointY[frame][i];
    }

    /** Draws module m with its top-left corner at (x, y). */
    public final void drawModule(Graphics g, int m, int x, int y, int flags) {
        int transform = Sprite.TRANS_NONE;
        // Flag 1 is a horizontal mirror, 2 a vertical flip (mirror plus a 180 degree turn), and 3
        // both flips, which equals a 180 degree turn.
        if ((flags & 3) == 1) {
            transform = Sprite.TRANS_MIRROR;
        } else if ((flags & 3) == 2) {
            transform = Sprite.TRANS_MIRROR_ROT180;
        } else if ((flags & 3) == 3) {
            transform = Sprite.TRANS_ROT180;
        }
        // The image comes from the selected palette, so changing palette swaps the images without
        // changing any geometry.
        g.drawRegion(images[palette * imageCount + moduleImages[m]], moduleX[m], moduleY[m],
                moduleWidths[m], moduleHeights[m], transform, x, y, Graphics.TOP | Graphics.LEFT);
    }

    /** Draws a frame with the top-left corner of its box at (x, y). */
    public final void paintFrame(Graphics g, int frame, int x, int y, int flags) {
        // Pieces are drawn in file order, so later pieces cover earlier ones.
        for (int p = 0; p < pieceModules[frame].length; p++) {
            int m = pieceModules[frame][p];
            int dx = pieceX[frame][p];
            int dy = pieceY[frame][p];
            if ((flags & 1) != 0) {
                // Mirroring moves each piece inside the frame box. A 10 px piece at dx = 4 in a 30
                // px frame moves to 30 - 4 - 10 = 16.
                dx = widths[frame] - dx - moduleWidths[m];
            }
            if ((flags & 2) != 0) {
                dy = heights[frame] - dy - moduleHeights[m];
            }
            // XOR combines the flags, so a piece stored mirrored and drawn in a mirrored frame
            // comes out unmirrored.
            drawModule(g, m, x + dx, y + dy, (flags ^ pieceFlags[frame][p]) & 3);
        }
    }

    /** Draws the frame of step k of animation anim. */
    public final void paintStep(Graphics g, int anim, int k, int x, int y, int flags) {
        paintFrame(g, stepFrames[anim][k], x, y, flags);
    }
}
