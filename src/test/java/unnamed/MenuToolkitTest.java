package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Issue 4: a menu written by saveMenu loads back; ids are found, keys and taps move the focus, the listener gets the events. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MenuToolkitTest {

    static Menu menu;
    static final Vector events = new Vector();

    /** Images need MicroEmulator: start it in-process with the small LogReader MIDlet; then write and load the menu. */
    @BeforeClass
    public static void loadMenu() throws Exception {
        GameDriver.startLogReader();
        ResourceCache.getInstance().putFont(0, GameData.gameFont);
        // a dialog: title 9, then buttons 2, 3 (disabled), 4 (hidden), 5 in a column (menu 1)
        Component disabled = MenuGenerator.at(MenuGenerator.button(3, 0, -1, -1), 0, 0, 160, 30);
        disabled.setEnabled(false);
        Component hidden = MenuGenerator.at(MenuGenerator.button(4, 0, -1, -1), 0, 0, 160, 30);
        hidden.setVisible(false);
        Component[] buttons = {MenuGenerator.at(MenuGenerator.button(2, 0, -1, -1), 0, 0, 160, 30), disabled, hidden,
            MenuGenerator.at(MenuGenerator.button(5, 0, -1, -1), 0, 0, 160, 30)};
        Menu column = (Menu) MenuGenerator.at(MenuGenerator.menu(1, MenuGenerator.list(false, 8), buttons), 40, 60, 160, 200);
        Component title = MenuGenerator.at(MenuGenerator.label(9, 0), 0, 10, 240, 30);
        byte[] data = StreamUtil.saveMenu(MenuGenerator.root(320, 0x9cb4d8, new Component[] {title, column}));

        menu = StreamUtil.loadMenu(data, 240, 320, 240, 320, false);
        menu.setListener(new MessageListener() {
            public void onEvent(Event e) {
                events.addElement(e);
            }
        });
        ((Component) StreamUtil.findChild(menu, 2)).setText("Resume");
    }

    static Component focused() {
        Menu column = (Menu) StreamUtil.findChild(menu, 1);
        assertSame(column, menu.getSelectedItem());
        return column.getSelectedItem();
    }

    static void key(int gameAction) {
        menu.onKeyPressed(0, gameAction);
        menu.onKeyReleased(gameAction);
    }

    static Event lastEvent() {
        return events.isEmpty() ? null : (Event) events.lastElement();
    }

    @Test
    public void keysAndTapsMoveTheFocusAndTheListenerGetsTheChosenControl() throws Exception {
        assertSame(StreamUtil.findChild(menu, 2), focused());
        key(Canvas.DOWN);
        assertSame(StreamUtil.findChild(menu, 5), focused());
        key(Canvas.FIRE);
        assertEquals(1, events.size());
        assertEquals(4, lastEvent().getType());
        assertSame(StreamUtil.findChild(menu, 5), lastEvent().getSource());

        Component resume = StreamUtil.findChild(menu, 2);
        int x = StreamUtil.getComponentX(resume) + resume.getWidth() / 2;
        int y = StreamUtil.getComponentY(resume) + resume.getHeight() / 2;
        menu.onPointerPressed(x, y);
        menu.onPointerReleased(x, y);
        assertSame(resume, focused());
        assertEquals(2, events.size());
        assertSame(resume, lastEvent().getSource());

        // a soft key bound to a control (as the dialogs bind yes/no) sends its event wherever the focus is
        StreamUtil.findChild(menu, 5).setAlignment(GameDriver.RIGHT_SOFT, 4);
        menu.onKeyPressed(GameDriver.RIGHT_SOFT, 0);
        assertEquals(3, events.size());
        assertSame(StreamUtil.findChild(menu, 5), lastEvent().getSource());
        assertSame(resume, focused());

        // the loaded menu draws: its background and the focused button's text
        Image screen = Image.createImage(240, 320);
        menu.draw(screen.getGraphics());
        int[] rgb = new int[resume.getWidth() * resume.getHeight()];
        screen.getRGB(rgb, 0, resume.getWidth(), StreamUtil.getComponentX(resume), StreamUtil.getComponentY(resume),
                resume.getWidth(), resume.getHeight());
        assertEquals(0x9cb4d8, rgb[0] & 0xFFFFFF);
        int text = 0;
        for (int i = 0; i < rgb.length; i++) {
            if ((rgb[i] & 0xFFFFFF) != 0x9cb4d8) {
                text++;
            }
        }
        assertTrue("the text is drawn", text > 20);
    }

    /** The focus passes over disabled and hidden controls, a tap on a disabled one sends nothing, an unknown id is not found. */
    @Test
    public void focusSkipsDisabledAndHiddenControlsAndMissesUnknownIds() throws Exception {
        Component resume = StreamUtil.findChild(menu, 2);
        menu.onPointerPressed(StreamUtil.getComponentX(resume) + 2, StreamUtil.getComponentY(resume) + 2);
        menu.onPointerReleased(StreamUtil.getComponentX(resume) + 2, StreamUtil.getComponentY(resume) + 2);
        events.removeAllElements();
        key(Canvas.DOWN);
        assertSame(StreamUtil.findChild(menu, 5), focused());
        key(Canvas.UP);
        assertSame(resume, focused());

        Component disabled = StreamUtil.findChild(menu, 3);
        int x = StreamUtil.getComponentX(disabled) + disabled.getWidth() / 2;
        int y = StreamUtil.getComponentY(disabled) + disabled.getHeight() / 2;
        menu.onPointerPressed(x, y);
        menu.onPointerReleased(x, y);
        assertEquals(0, events.size());
        assertSame(resume, focused());

        StreamUtil.findChild(menu, 4).setAlignment(GameDriver.LEFT_SOFT, 4);
        menu.onKeyPressed(GameDriver.LEFT_SOFT, 0);
        assertEquals("a hidden control's key does nothing", 0, events.size());

        assertNull(StreamUtil.findChild(menu, 77));
        assertEquals(4, ((Menu) StreamUtil.findChild(menu, 1)).getChildCount());
    }
}
