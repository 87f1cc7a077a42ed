/*
 * Runs the LogReader MIDlet in a headless MicroEmulator and checks its log screen end to end: two
 * lines logged then shown in order on a form titled "Log", the clear command emptying the form for
 * this and the next start, and the exit command ending the MIDlet.
 */
package com.garlevel.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

public class LogReaderTest {

    /**
     * Starts the MIDlet and polls up to 100 times, 50 ms apart (about 5 s), until a screen is
     * current; it returns the reader even if none appears.
     */
    static LogReader start() throws Exception {
        Headless.main(new String[] {"--usesystemclassloader", "--rms", "file", "com.garlevel.util.LogReader",
                "--propertiesjad", "src/main/jad/RestaurantTycoon.jad"});
        LogReader reader = (LogReader) MIDletBridge.getCurrentMIDlet();
        for (int i = 0; i < 100 && Display.getDisplay(reader).getCurrent() == null; i++) {
            Thread.sleep(50);
        }
        return reader;
    }

    /**
     * Reads a private Command field by reflection so the test can fire it through commandAction.
     */
    static Command command(LogReader reader, String name) throws Exception {
        java.lang.reflect.Field f = LogReader.class.getDeclaredField(name);
        f.setAccessible(true);
        return (Command) f.get(reader);
    }

    @Test
    public void showsLoggedLinesClearsAndExits() throws Exception {
        java.io.File home = java.nio.file.Files.createTempDirectory("logreader").toFile();
        System.setProperty("user.home", home.getPath());
        start();
        LogReader.log("first line");
        LogReader.log("second line");
        // This second start is the one whose form must list the lines logged after the first.
        LogReader reader = start();
        Form form = (Form) Display.getDisplay(reader).getCurrent();
        assertEquals("Log", form.getTitle());
        assertEquals(2, form.size());
        assertEquals("first line", ((StringItem) form.get(0)).getText());
        assertEquals("second line", ((StringItem) form.get(1)).getText());

        reader.commandAction(command(reader, "clearCommand"), form);
        assertEquals(0, form.size());
        // Starting again shows whether the clear outlasts a restart, not just the form in memory.
        reader = start();
        assertEquals(0, ((Form) Display.getDisplay(reader).getCurrent()).size());

        assertNotNull(MIDletBridge.getMIDletContext(reader));
        // After exit, MIDletBridge holds no context for the reader.
        reader.commandAction(command(reader, "exitCommand"), form);
        assertNull(MIDletBridge.getMIDletContext(reader));
    }
}
