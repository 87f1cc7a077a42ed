package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** A menu written by saveMenu loads back; ids are found, keys and taps move the focus, the listener gets the events. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MenuToolkitTest {

    /**
     * These are shared by the tests, which run in name order. The focus test runs before the
     * keys-and-taps test and leaves the events empty with the focus on 2; the event counts in the
     * later test start from there.
     */
    static Menu menu;
    static final Vector events = new Vector();

    /** Images need MicroEmulator: start it in-process with the small LogReader MIDlet; then write and load the menu. */
    @BeforeClass
    public static void loadMenu() throws Exception {
        // MicroEmulator must run before any Image is made. Font 0 is registered before loading
        // because every control here uses it.
        GameDriver.startLogReader();
        ResourceCache.getInstance().putFont(0, GameData.gameFont);
        // a dialog: title 9, then buttons 2, 3 (disabled), 4 (hidden), 5 in a column (menu 1)
        Component disabled = MenuGenerator.at(MenuGenerator.button(3, 0, -1, -1), 0, 0, 160, 30);
        // Disabled and hidden are set before saveMenu, so the tests also check that both flags
        // survive the save and load.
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

    /**
     * A game action is sent with key code 0, as a press then a release. The soft keys below are
     * sent by key code, with a press only.
     */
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
        // DOWN goes from 2 straight to 5, passing the disabled 3 and the hidden 4.
        assertSame(StreamUtil.findChild(menu, 5), focused());
        key(Canvas.FIRE);
        assertEquals(1, events.size());
        assertEquals(4, lastEvent().getType());
        assertSame(StreamUtil.findChild(menu, 5), lastEvent().getSource());

        Component resume = StreamUtil.findChild(menu, 2);
        // The centre of the control is found from its place on the screen, not its place in the
        // parent.
        int x = StreamUtil.getComponentX(resume) + resume.getWidth() / 2;
        int y = StreamUtil.getComponentY(resume) + resume.getHeight() / 2;
        menu.onPointerPressed(x, y);
        menu.onPointerReleased(x, y);
        assertSame(resume, focused());
        assertEquals(2, events.size());
        assertSame(resume, lastEvent().getSource());

        // a soft key bound to a control (as the dialogs bind yes/no) sends its event wherever the focus is
        StreamUtil.findChild(menu, 5).bindKey(GameDriver.RIGHT_SOFT, 4);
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
        // The button has no image (-1), so its top-left pixel shows the root's background.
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
        // Tapping resume first puts the focus on 2 whatever the previous test left; the events are
        // then cleared.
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

        StreamUtil.findChild(menu, 4).bindKey(GameDriver.LEFT_SOFT, 4);
        menu.onKeyPressed(GameDriver.LEFT_SOFT, 0);
        assertEquals("a hidden control's key does nothing", 0, events.size());

        assertNull(StreamUtil.findChild(menu, 77));
        // The disabled and hidden controls are still among the column's 4 children.
        assertEquals(4, ((Menu) StreamUtil.findChild(menu, 1)).getChildCount());
    }

    /** Layouts: a grid is sized by its visible children and places up to a disabled last cell; a lone child is centred when distributed. */
    @Test
    public void layoutsSizeByVisibleChildrenAndPlaceTrailingAndLoneChildren() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream(); // 3 x 1 cells, none merged, the last one disabled
        StreamUtil.writeInt(out, 3, 1);
        StreamUtil.writeInt(out, 1, 1);
        StreamUtil.writeInt(out, -1, 4);
        StreamUtil.writeIntArray(out, new int[0]);
        StreamUtil.writeBooleanArray(out, new boolean[] {true, true, false});
        StreamUtil.writeInt(out, -1, 4);
        GridLayout grid = new GridLayout();
        grid.deserialize(new ByteArrayInputStream(out.toByteArray()));
        Component[] cells = new Component[3];
        for (int i = 0; i < 3; i++) {
            cells[i] = MenuGenerator.at(new Component(i), 0, 0, 40, 20);
        }
        Menu row = (Menu) MenuGenerator.at(MenuGenerator.menu(0, grid, cells), 0, 0, 150, 30);
        // The three cells are 40 wide, giving a preferred width of 120, and they are all visible.
        assertEquals(120, row.getPreferredWidth());
        assertEquals(20, row.getPreferredHeight());
        row.layout();
        // 150 split into three gives columns of 50. Each 40-wide cell sits 5 in, so cell 1 is at
        // 50 + 5 = 55.
        assertEquals(5, cells[0].getX());
        assertEquals(55, cells[1].getX());

        for (int horizontal = 0; horizontal < 2; horizontal++) {
            Layout list = (Layout) MenuGenerator.with(MenuGenerator.list(horizontal == 1, 8), "distribute", new Integer(1));
            Component lone = MenuGenerator.at(new Component(1), 0, 0, 40, 20);
            MenuGenerator.at(MenuGenerator.menu(0, list, new Component[] {lone}), 0, 0, 100, 60).layout();
            // Distributed in 100x60, the 40x20 child sits at (100 - 40) / 2 = 30 and (60 - 20) / 2
            // = 20, the same for rows and columns.
            assertEquals(30, lone.getX());
            assertEquals(20, lone.getY());
        }
    }

    /** A slide up inside its parent (200 x 100) starts at the parent's bottom edge and moves a fifth of the way a frame. */
    @Test
    public void slideInsideItsParentStartsAtTheParentsBottomEdge() throws Exception {
        SlideAction slide = new SlideAction(); // direction 2 (up), mode 0, speed 5, in the parent, no delay, no score
        slide.deserialize(new ByteArrayInputStream(new byte[] {2, 0, 5, 1, 0, 0, 0, 0}));
        slide.component = MenuGenerator.at(new Component(1), 10, 40, 40, 20);
        MenuGenerator.at(MenuGenerator.menu(0, null, new Component[] {slide.component}), 0, 0, 200, 100);
        slide.layout();
        // The slide starts at the parent's height, 100, the bottom edge.
        assertEquals(100, slide.component.getY());
        slide.move();
        // It moves a fifth of the way to y 40: (100 - 40) / 5 = 12, giving 88.
        assertEquals(88, slide.component.getY());
    }

    static boolean draws(ItemGroupList frame) {
        // A new mutable MIDP image is white, so any other pixel means something was drawn.
        Image screen = Image.createImage(60, 60);
        frame.paintGroup(screen.getGraphics(), 0, 0, 0, true, null);
        int[] rgb = new int[60 * 60];
        screen.getRGB(rgb, 0, 60, 0, 0, 60, 60);
        for (int i = 0; i < rgb.length; i++) {
            if ((rgb[i] & 0xFFFFFF) != 0xFFFFFF) {
                return true;
            }
        }
        return false;
    }

    /** The copy of a hidden group, or of a hidden frame of groups, draws nothing, as the original. */
    @Test
    public void copiesOfHiddenGroupsAndFramesStayHidden() throws Exception {
        ItemGroup group = new ItemGroup();
        group.getItems().addElement(new RectShape(1)); // a black 50 x 50 outline
        ItemGroupList frame = new ItemGroupList();
        frame.getGroups().addElement(group);
        // A copy is taken after each change, so every assertion checks that the copy carries the
        // group's or the frame's visibility.
        assertTrue(draws(frame.copy()));
        MenuGenerator.with(group, "visible", Boolean.FALSE);
        assertFalse(draws(frame.copy()));
        MenuGenerator.with(group, "visible", Boolean.TRUE);
        MenuGenerator.with(frame, "visible", Boolean.FALSE);
        assertFalse(draws(frame.copy()));
    }
}
