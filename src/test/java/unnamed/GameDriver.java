package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/** Starts the game MIDlet in MicroEmulator inside the test's JVM and plays it by keys and taps. */
final class GameDriver {

    /**
     * MIDP key codes as the game receives them from the emulated device.
     */
    static final int LEFT_SOFT = -6, RIGHT_SOFT = -7, UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5;

    static RestaurantCanvas canvas;

    /** The classes of the game as restart() loaded them anew; null before. */
    static ClassLoader relaunched;

    /** Starts the game with a fresh record-store folder and waits for the language menu. */
    static RestaurantCanvas start() throws Exception {
        // A new temporary user.home gives the file-based record stores an empty folder, so no
        // earlier save is found.
        System.setProperty("user.home", java.nio.file.Files.createTempDirectory("game").toString());
        // With the system class loader the game's classes are this test's own, so their statics
        // can be read and written directly.
        launch("--usesystemclassloader");
        canvas = RestaurantCanvas.getInstance();
        waitFor(17);
        return canvas;
    }

    /** Starts the game in MicroEmulator at 360x640, its classes loaded as the options given say. */
    static void launch(String... loading) {
        String[] game = {"--rms", "file", "--resizableDevice", "360", "640", "com.garlevel.diner.RestaurantTycoonMidlet",
            "--propertiesjad", "src/main/jad/RestaurantTycoon.jad"};
        // The loading options go before the device and MIDlet arguments.
        String[] args = new String[loading.length + game.length];
        System.arraycopy(loading, 0, args, 0, loading.length);
        System.arraycopy(game, 0, args, loading.length, game.length);
        Headless.main(args);
    }

    /** Images and record stores need MicroEmulator: starts it in this JVM with the small LogReader MIDlet, in a new user.home. */
    static MIDlet startLogReader() throws Exception {
        System.setProperty("user.home", java.nio.file.Files.createTempDirectory("emulator").toString());
        Headless.main(new String[] {"--usesystemclassloader", "--rms", "file", "com.garlevel.util.LogReader",
                "--propertiesjad", "src/main/jad/RestaurantTycoon.jad"});
        MIDlet midlet = MIDletBridge.getCurrentMIDlet();
        // Waits up to 5 s (100 × 50 ms) for the MIDlet to put something on the display.
        for (int i = 0; i < 100 && Display.getDisplay(midlet).getCurrent() == null; i++) {
            Thread.sleep(50);
        }
        return midlet;
    }

    static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    /**
     * Ends the MIDlet and launches it again as a handset does, its classes loaded
     * anew (so none of their statics is kept), with the same record stores; waits
     * for the language menu.
     */
    static void restart() throws Exception {
        MIDletBridge.getMIDletAccess().destroyApp(true);
        // A fresh loader on target/classes resets all statics; user.home is unchanged, so the
        // record stores stay.
        launch("--appclasspath", "target/classes");
        // Kept so that state() and relaunchedStatic reach the relaunched classes.
        relaunched = MIDletBridge.getCurrentMIDlet().getClass().getClassLoader();
        waitFor(17);
    }

    /** A static field of the relaunched game's class. */
    static Object relaunchedStatic(String className, String field) throws Exception {
        return relaunched.loadClass("unnamed." + className).getField(field).get(null);
    }

    /** The canvas's state; after restart() the relaunched game's. */
    static int state() {
        // Before any restart the canvas field is the live instance.
        if (relaunched == null) {
            return canvas.getState();
        }
        try { // fields: a method called often through reflection gets an accessor class the MIDlet's loader refuses
            Class c = relaunched.loadClass("unnamed.RestaurantCanvas");
            java.lang.reflect.Field instance = c.getDeclaredField("instance"), state = c.getDeclaredField("state");
            instance.setAccessible(true);
            state.setAccessible(true);
            return state.getInt(instance.get(null));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Waits until the canvas is in the state, for ten seconds at most. */
    static void waitFor(int state) throws InterruptedException {
        // 400 × 25 ms gives the ten seconds.
        for (int i = 0; i < 400 && state() != state; i++) {
            Thread.sleep(25);
        }
        if (state() != state) {
            throw new AssertionError("state " + state() + ", waited for " + state);
        }
        // Two frames more, so the new state has run before the next input.
        frames(2);
    }

    /** Lets the game loop run the given number of frames. */
    static void frames(int n) throws InterruptedException {
        // A frame is taken as 130 ms; the game loop is not stepped, so all timing here is
        // approximate.
        Thread.sleep(130L * n);
    }

    /** Presses and releases the key on one display, which the MIDlet may leave between the two. */
    static void key(int keyCode) throws InterruptedException {
        org.microemu.DisplayAccess display = display();
        display.keyPressed(keyCode);
        display.keyReleased(keyCode);
        frames(2);
    }

    /** Taps the centre of the control with this id in the menu. */
    static void tap(Component menu, int id) throws InterruptedException {
        Component c = StreamUtil.findChild(menu, id);
        // The control's centre in screen coordinates, from its absolute position.
        tap(StreamUtil.getComponentX(c) + c.getWidth() / 2, StreamUtil.getComponentY(c) + c.getHeight() / 2);
    }

    static void tap(int x, int y) throws InterruptedException {
        display().pointerPressed(x, y);
        display().pointerReleased(x, y);
        frames(2);
    }


    /** From the start to the map: English, the title, a new game and the boy waiter. */
    static void newGameToMap() throws Exception {
        start();
        key(FIRE);
        waitFor(2);
        key(FIRE);
        waitFor(4);
        // DOWN moves to the second entry, new game.
        key(DOWN);
        key(FIRE); // new game
        waitFor(6);
        key(FIRE); // the boy waiter
        waitFor(8);
    }

    /** Waits until the scene is in the state, for about 40 s at most. */
    static void waitScene(RestaurantScene scene, int state) throws InterruptedException {
        // 300 frames × 130 ms is about 39 s.
        for (int i = 0; i < 300 && scene.getCurrentState() != state; i++) {
            frames(1);
        }
        if (scene.getCurrentState() != state) {
            throw new AssertionError("scene state " + scene.getCurrentState() + ", waited for " + state);
        }
    }

    /** The day lasts 2504 frames (about 5 minutes): runs its clock out instead of waiting. */
    static void runTheClockOut(RestaurantScene scene) throws Exception {
        // Writes 1 into the private dayClock so the day does not take its full length.
        declaredField(RestaurantScene.class, "dayClock").setInt(scene, 1);
    }

    /** From the map: the first restaurant's shop, three burgers in stock, and the day open. */
    static RestaurantScene openFirstDay() throws Exception {
        key(FIRE);
        waitFor(10);
        RestaurantScene scene = canvas.getRestaurant();
        waitScene(scene, 5);
        for (int i = 0; i < 3; i++) {
            tap(scene.dishMenu, 42);
            // State 7 is a message popup; closing it with control 4 lets the next tap reach the
            // dish menu.
            if (scene.getCurrentState() == 7) {
                tap(scene.messageMenu, 4);
            }
        }
        tap(scene.dishMenu, 36);
        waitScene(scene, 1);
        return scene;
    }

    static boolean shown() {
        return Display.getDisplay(MIDletBridge.getCurrentMIDlet()).getCurrent() instanceof Canvas;
    }

    /** Sends the canvas's BACK command, as the handset's back key does. */
    static void back() throws Exception {
        // getCommands is not public, so it is called through reflection.
        java.lang.reflect.Method commands = javax.microedition.lcdui.Displayable.class.getDeclaredMethod("getCommands");
        commands.setAccessible(true);
        java.util.Vector v = (java.util.Vector) commands.invoke(canvas);
        for (int i = 0; i < v.size(); i++) {
            javax.microedition.lcdui.Command c = (javax.microedition.lcdui.Command) v.elementAt(i);
            // Only BACK commands are sent; with none, the call just lets two frames pass.
            if (c.getCommandType() == javax.microedition.lcdui.Command.BACK) {
                display().commandAction(c, canvas);
            }
        }
        frames(2);
    }

    /** The text the control with this id in the menu shows (Component's or MultilineTextControl's own field). */
    static String text(Component menu, int id) throws Exception {
        return (String) field(StreamUtil.findChild(menu, id), "text");
    }

    /** The field declared in this class, open to the test. */
    static java.lang.reflect.Field declaredField(Class c, String name) throws Exception {
        java.lang.reflect.Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    /** A field of the object, declared in its class or a superclass. */
    static Object field(Object o, String name) throws Exception {
        // Walks up the superclasses; a name declared nowhere ends in a NullPointerException once
        // past Object.
        for (Class c = o.getClass();; c = c.getSuperclass()) {
            try {
                return declaredField(c, name).get(o);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
    }
}
