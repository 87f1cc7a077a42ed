package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Drawing helpers of the effect shapes (.effect files), and the version of
 * the .effect file being read.
 *
 * A shape is drawn with (angle, zoom, pivotX, pivotY) from its sequence:
 * zoom is a percentage about the pivot, 0 meaning unscaled; no rotation is
 * drawn (callers pass angle 0).
 */
public final class DrawUtil {
    // Format version of the .effect file being read (its first byte).
    public static int version;

    // Scratch point the shapes compute their positions in.
    public static Point scratch = new Point();

    private DrawUtil() {
    }

    // Moves the point p of shape to where it is drawn.
    public static void transform(Point p, int pivotX, int pivotY, int angle, int zoom, Shape shape) {
        if (zoom != 0) {
            // Points move away from the pivot by zoom per cent. For example, pivot 50, x 70 and
            // zoom 200 give 50 + 20 * 2 = 90. angle is not used.
            p.setPosition(pivotX + (p.x - pivotX) * zoom / 100, pivotY + (p.y - pivotY) * zoom / 100);
        }
    }

    // Moves the top-left corner p of a sprite shape (an image or frame, drawn
    // unscaled) so that its centre goes where transform puts it.
    public static void applyAnchor(Point p, int pivotX, int pivotY, int angle, int zoom, Shape shape) {
        // Only the sprite's centre is zoomed, so the sprite moves but keeps its size.
        int halfWidth = shape.getBoundsWidth() >> 1;
        int halfHeight = shape.getBoundsHeight() >> 1;
        p.setPosition(p.x + halfWidth, p.y + halfHeight);
        transform(p, pivotX, pivotY, angle, zoom, shape);
        p.setPosition(p.x - halfWidth, p.y - halfHeight);
    }

    // A length scaled by zoom per cent (0: unscaled).
    public static int scale(int value, int zoom) {
        if (zoom == 0) {
            return value;
        }
        // Integer division truncates, so 15 at 50 per cent gives 7.
        return value * zoom / 100;
    }

    // The 0xRRGGBB colour of a colour stored in a shape (0xAARRGGBB; -1 means none
    // and is tested by the callers).
    public static int getColor(int stored) {
        // The alpha byte is dropped.
        return stored & 0xFFFFFF;
    }

    // The lines below are thickness pixels wide.
    public static void drawLine(Graphics g, int x1, int y1, int x2, int y2, int thickness) {
        // The strokes are offset from -(thickness / 2): thickness 3 draws -1, 0 and 1, and
        // thickness 4 draws -2 to 1. Flat lines thicken vertically and steep lines thicken
        // horizontally.
        int first = -(thickness >> 1);
        for (int i = first; i < first + thickness; i++) {
            if (Math.abs(x2 - x1) >= Math.abs(y2 - y1)) {
                g.drawLine(x1, y1 + i, x2, y2 + i);
            } else {
                g.drawLine(x1 + i, y1, x2 + i, y2);
            }
        }
    }

    // Outline of the rectangle (x, y, width, height), thickness pixels inwards.
    public static void drawRect(Graphics g, int x, int y, int width, int height, int thickness) {
        for (int i = 0; i < thickness; i++) {
            // Each pass moves one pixel inwards. The - 1 is there because drawRect covers width +
            // 1 pixels.
            g.drawRect(x + i, y + i, width - 1 - 2 * i, height - 1 - 2 * i);
        }
    }

    public static void drawArc(Graphics g, int x, int y, int width, int height, int startAngle, int arcAngle, int thickness) {
        for (int i = 0; i < thickness; i++) {
            g.drawArc(x + i, y + i, width - 1 - 2 * i, height - 1 - 2 * i, startAngle, arcAngle);
        }
    }

    // Closed outline through the points (xs[i], ys[i]).
    public static void drawPolygon(Graphics g, int[] xs, int[] ys, int thickness) {
        for (int i = 0; i < xs.length; i++) {
            // The last point joins back to the first.
            int next = (i + 1) % xs.length;
            drawLine(g, xs[i], ys[i], xs[next], ys[next], thickness);
        }
    }

    // Fills the (convex) polygon through the points (xs[i], ys[i]).
    public static void fillPolygon(Graphics g, int[] xs, int[] ys) {
        // The polygon is filled as a fan from point 0, which is right only for convex shapes.
        // Fewer than three points draw nothing.
        for (int i = 1; i + 1 < xs.length; i++) {
            g.fillTriangle(xs[0], ys[0], xs[i], ys[i], xs[i + 1], ys[i + 1]);
        }
    }
}
