package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.midlet.MIDlet;

/**
 * Start-up wiring of the game canvas, and the handset's soft-key codes
 * (-6 and -7 on the common MIDP handsets and in MicroEmulator).
 */
public final class GameInitializer {

    /** Key code of the left soft key: each dialog's left button answers to it. */
    public static final int leftSoftKey = -6;
    /** Key code of the right soft key: each dialog's right button answers to it. */
    public static final int rightSoftKey = -7;

    /**
     * Gives the canvas its BACK command and makes the canvas the listener
     * that handles it (RestaurantCanvas.commandAction).
     */
    public static void init(RestaurantCanvas canvas, MIDlet midlet) {
        // BACK is the command type RestaurantCanvas.commandAction tests for; the label and
        // priority 1 only change how the handset shows it.
        canvas.addCommand(new Command("Back", Command.BACK, 1));
        canvas.setCommandListener(canvas);
    }
}
