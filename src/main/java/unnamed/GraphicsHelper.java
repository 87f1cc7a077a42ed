package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Draws an image with a transform given as flags.
 */
public final class GraphicsHelper {
    // flags bit: draw the image mirrored left to right
    private static final int MIRROR = 8;

    private GraphicsHelper() {
    }

    public static void drawImage(Graphics g, Image image, int x, int y, int flags, int anchor) {
        int transform = (flags & MIRROR) != 0 ? Sprite.TRANS_MIRROR : Sprite.TRANS_NONE;
        g.drawRegion(image, 0, 0, image.getWidth(), image.getHeight(), transform, x, y, anchor);
    }
}
