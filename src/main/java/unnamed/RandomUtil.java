package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

/**
 * Static helpers: the record stores the game keeps ("rest_data", "backUp",
 * "restaurantID", "liked"), random numbers, key tests and a little geometry.
 */
public final class RandomUtil {
    // false until the random generator has been seeded from the clock.
    public static boolean seeded = false;

    /**
     * Seeded lazily by randomInt. RestaurantCanvas clears seeded, which makes the next call reseed
     * from the clock.
     */
    private static final java.util.Random random = new java.util.Random();

    private RandomUtil() {
    }

    // Returns the data stored under name, or null if there is none.
    public static byte[] readRecord(String name) {
        RecordStore store = null;
        try {
            store = RecordStore.openRecordStore(name, false);
            // Each store keeps its data in record 1 only. Any failure, a missing store included,
            // gives null.
            return store.getRecord(1);
        } catch (Exception e) {
            return null;
        } finally {
            if (store != null) {
                try {
                    store.closeRecordStore();
                } catch (Exception e) {
                }
            }
        }
    }

    // Stores data under name, replacing what was there.
    public static void writeRecord(String name, byte[] data) {
        RecordStore store = null;
        try {
            store = RecordStore.openRecordStore(name, true);
            // A new store has no records, so addRecord creates record 1 and later writes overwrite
            // it. A failed write is only printed.
            if (store.getNumRecords() == 0) {
                store.addRecord(data, 0, data.length);
            } else {
                store.setRecord(1, data, 0, data.length);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (store != null) {
                try {
                    store.closeRecordStore();
                } catch (Exception e) {
                }
            }
        }
    }

    // Removes the data stored under name, if any.
    public static void deleteRecord(String name) {
        try {
            // A missing store is not an error here.
            RecordStore.deleteRecordStore(name);
        } catch (Exception e) {
        }
    }

    // A random int in [min, max).
    public static int randomInt(int min, int max) {
        if (!seeded) {
            random.setSeed(System.currentTimeMillis());
            seeded = true;
        }
        // max must be greater than min, or nextInt throws. randomInt(0, 5) gives 0..4.
        return min + random.nextInt(max - min);
    }

    // value changed by percent per cent.
    public static int adjust(int value, int percent) {
        // Integer division truncates toward zero: adjust(250, 10) = 275, and adjust(7, -50) = 4 (7
        // - 3).
        return value + value * percent / 100;
    }

    // Whether the point (px, py) lies in the rectangle (x, y, w, h).
    public static boolean contains(int x, int y, int w, int h, int px, int py) {
        // Left and top edges are inside, right and bottom edges are outside.
        return px >= x && px < x + w && py >= y && py < y + h;
    }

    // Whether the rectangles (x1, y1, w1, h1) and (x2, y2, w2, h2) overlap.
    public static boolean intersects(int x1, int y1, int w1, int h1, int x2, int y2, int w2, int h2) {
        // Rectangles that only touch along an edge do not count as overlapping.
        return x1 < x2 + w2 && x2 < x1 + w1 && y1 < y2 + h2 && y2 < y1 + h1;
    }

    // Direction from (x1, y1) to (x2, y2) in degrees 0..359 on the screen:
    // 0 = right, 90 = down, 180 = left, 270 = up.
    public static int angleBetween(int x1, int y1, int x2, int y2) {
        int dx = x2 - x1;
        int dy = y2 - y1;
        double ax = Math.abs(dx);
        double ay = Math.abs(dy);
        if (ax == 0 && ay == 0) {
            return 0;
        }
        // atan(z) for z in [0, 1], in degrees
        double z = ax >= ay ? ay / ax : ax / ay;
        // z = 0 gives 0 and z = 1 gives 45. z = 0.5 gives 26.48, where the true value is 26.57.
        double angle = 45 * z - z * (z - 1) * (14.02 + 3.79 * z);
        // The octant result is mirrored about 45, then 90, then 180 degrees. For dx = dy = -3: 45,
        // then 135, then 225, which is up-left.
        if (ay > ax) {
            angle = 90 - angle;
        }
        if (dx < 0) {
            angle = 180 - angle;
        }
        if (dy < 0) {
            angle = 360 - angle;
        }
        // Rounds to the nearest degree. 359.6 rounds to 360, and the modulo turns that into 0.
        return (int) (angle + 0.5) % 360;
    }

    // Key tests: the direction and fire tests take a game action, the soft key tests a key code.
    public static boolean isUp(int gameAction) {
        return gameAction == Canvas.UP;
    }

    public static boolean isDown(int gameAction) {
        return gameAction == Canvas.DOWN;
    }

    public static boolean isLeft(int gameAction) {
        return gameAction == Canvas.LEFT;
    }

    public static boolean isRight(int gameAction) {
        return gameAction == Canvas.RIGHT;
    }

    public static boolean isFire(int gameAction) {
        return gameAction == Canvas.FIRE;
    }

    public static boolean isLeftSoftKey(int keyCode) {
        return keyCode == GameConfig.leftSoftKey;
    }

    public static boolean isRightSoftKey(int keyCode) {
        return keyCode == GameConfig.rightSoftKey;
    }

    // The image resized to width x height (nearest pixel); the image itself if its size is that already.
    public static Image scaleImage(Image image, int width, int height) {
        int srcWidth = image.getWidth();
        int srcHeight = image.getHeight();
        if (width == srcWidth && height == srcHeight) {
            return image;
        }
        // Nearest pixel: target (x, y) reads source (x * srcWidth / width, y * srcHeight /
        // height). Halving 100 px to 50 px, target x = 7 reads source x = 14. Alpha is kept.
        int[] src = new int[srcWidth * srcHeight];
        image.getRGB(src, 0, srcWidth, 0, 0, srcWidth, srcHeight);
        int[] dst = new int[width * height];
        for (int y = 0; y < height; y++) {
            int srcRow = (y * srcHeight / height) * srcWidth;
            for (int x = 0; x < width; x++) {
                dst[y * width + x] = src[srcRow + x * srcWidth / width];
            }
        }
        return Image.createRGBImage(dst, width, height, true);
    }
}
