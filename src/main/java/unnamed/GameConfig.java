/*
 * Holds mutable static settings read across the game. The value of scale also decides whether
 * ImageBar writes and reads its value byte: it does so only when scale is 3 or above.
 */
package unnamed;

/**
 * Global settings shared across the game.
 */
public final class GameConfig {

    public static int scale = 2;

    public static final int leftSoftKey = GameInitializer.leftSoftKey;
    public static final int rightSoftKey = GameInitializer.rightSoftKey;

    public static int logicalWidth = 360;
    public static int logicalHeight = 640;

    public static int deviceWidth = 360;
    public static int deviceHeight = 640;

    public static int offsetX = 0;
    public static int offsetY = 0;

    public static boolean soundEnabled = true;
    public static boolean debugMode = false;
}
