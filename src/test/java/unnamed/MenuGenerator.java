package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;

/**
 * Writes the menus the game loads (src/main/resources/*.menuex), built from the
 * game's own controls and written by StreamUtil.saveMenu. Places and sizes are
 * in the design size that each loader passes (languageSelect 240x420, the rest
 * 240x320); a width or height of 0 is sized by the control; a negative place
 * counts from the far edge (LinearLayout). Fonts and images are the
 * ResourceCache ids that the game registers just before it loads each menu.
 * The ids are those the code finds (StreamUtil.findChild) and its listeners
 * react to; the other controls have ids from 300 up.
 */
public final class MenuGenerator {

    /**
     * Colours are 0xRRGGBB: the screen background, the dialog panel's fill and the panel's border.
     */
    static final int SCREEN = 0x9cb4d8, PANEL = 0xe8d8b0, BORDER = 0x3c0b04;

    /**
     * Each call writes its own file, so the order does not matter. An exception stops the calls
     * after it and leaves the files already written. The paths are relative, so run this from the
     * project root.
     */
    public static void main(String[] args) throws Exception {
        languageSelect();
        avatarSelect();
        carrierMenu();
        facebook();
        confirm();
        loading();
        notenough();
        pauseMenu();
        ingamePriceSetter();
        dishMenu();
        result();
    }

    // ---- building blocks ----

    /** Sets a field of the control (its own or its superclass's) that has no setter. */
    static Object with(Object o, String name, Object value) throws Exception {
        // custom() makes an anonymous subclass, so the field is usually declared higher up. The
        // first class that declares the name wins, which means a subclass field hides a superclass
        // field of the same name.
        for (Class c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                // Field.set unwraps the Integer and Boolean wrappers for int and boolean fields. A
                // value of another type throws IllegalArgumentException.
                f.setAccessible(true);
                f.set(o, value);
                return o;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        // A misspelt field name fails here while the menus are generated, instead of being left
        // out of the file.
        throw new NoSuchFieldException(name);
    }

    static Component at(Component c, int x, int y, int w, int h) {
        c.setPosition(x, y);
        c.setWidth(w);
        c.setHeight(h);
        return c;
    }

    /** A text that cannot take the focus. */
    static Component label(int id, int font) throws Exception {
        Component c = new Component(id);
        with(c, "fontId", new Integer(font));
        return (Component) with(c, "focusable", Boolean.FALSE);
    }

    /** A button: image, and the image and white text (palette 1) it shows when focused. */
    static Component button(int id, int font, int image, int focusImage) throws Exception {
        Component c = new Component(id);
        with(c, "fontId", new Integer(font));
        with(c, "imageId", new Integer(image));
        with(c, "focusImageId", new Integer(focusImage));
        return (Component) with(c, "focusStyle", new Integer(1));
    }

    /** A picture with a text over it, that cannot take the focus. */
    static Component tile(int id, int font, int image) throws Exception {
        return (Component) with(button(id, font, image, -1), "focusable", Boolean.FALSE);
    }

    /**
     * The size is set here and the place is 0,0. Callers that place the text wrap it in at(),
     * which sets the size again, so both sizes must agree.
     */
    static Component text(int id, int font, int w, int h, boolean focusable) throws Exception {
        MultilineTextControl t = new MultilineTextControl(id);
        with(t, "fontId", new Integer(font));
        with(t, "altFontId", new Integer(font));
        with(t, "hAlign", new Integer(1));
        with(t, "focusable", Boolean.valueOf(focusable));
        return at(t, 0, 0, w, h);
    }

    static Component image(int id, int image) throws Exception {
        ImageComponent c = new ImageComponent(id);
        // ImageComponent keeps its picture in its own imageIndex field, not in Component's
        // imageId.
        with(c, "imageIndex", new Integer(image));
        return (Component) with(c, "focusable", Boolean.FALSE);
    }

    /** A CustomControl (1004): ObjectFactory makes the subclass of the variant; its payload is Component's. */
    static Component custom(int id, final int variant, int w, int h, boolean focusable) throws Exception {
        // Type 1004 makes the file record the control as a CustomControl rather than a plain
        // Component.
        return at((Component) with(new Component(id) {
            public int getType() {
                return 1004;
            }

            public byte[] serialize() throws IOException {
                // The 2-byte variant goes between the first two bytes of Component's payload and
                // the rest. For a payload a b c d…, the output is a b v v c d…. A payload shorter
                // than 2 bytes makes write throw IndexOutOfBoundsException.
                byte[] payload = super.serialize();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                out.write(payload, 0, 2);
                StreamUtil.writeInt(out, variant, 2);
                out.write(payload, 2, payload.length - 2);
                return out.toByteArray();
            }
        }, "focusable", Boolean.valueOf(focusable)), 0, 0, w, h);
    }

    /** Children placed at their own places (LinearLayout). */
    static Layout free() {
        return new LinearLayout();
    }

    /** Children in a centred column, or a centred row (BoxLayout). */
    static Layout list(boolean row, int spacing) throws Exception {
        BoxLayout l = new BoxLayout();
        // horizontal is an int field, so the flag is stored as 1 or 0.
        with(l, "horizontal", new Integer(row ? 1 : 0));
        with(l, "alignX", new Integer(2));
        with(l, "alignY", new Integer(2));
        return (Layout) with(l, "spacing", new Integer(spacing));
    }

    /**
     * Children are added in array order. The focus moves in the same order; DOWN goes from one
     * child to the next one that can take it.
     */
    static Menu menu(int id, Layout layout, Component[] children) throws Exception {
        Menu m = new Menu(id);
        with(m, "layoutManager", layout);
        for (int i = 0; i < children.length; i++) {
            m.addChild(children[i]);
        }
        return m;
    }

    /** A menu that the focus passes through to its children only. */
    static Menu box(int id, Layout layout, Component[] children) throws Exception {
        return (Menu) with(menu(id, layout, children), "focusable", Boolean.FALSE);
    }

    /** A full-screen root: background colour (-1: none), then the children at their places. */
    static Menu root(int h, int background, Component[] children) throws Exception {
        // Every root has id 0 and is 240 wide. Only the height varies: 320, or 420 for
        // languageSelect.
        Menu m = menu(0, free(), children);
        m.setBackground(background);
        return (Menu) at(m, 0, 0, 240, h);
    }

    /** A dialog: a panel in the middle of a transparent screen, its controls in a column. */
    static Menu dialog(int y, int h, Component[] children) throws Exception {
        // The panel is 220 wide at x 10, leaving 10 on each side of 240. confirm passes y 70 and h
        // 180, which ends at 250 and leaves 70 below.
        Menu panel = menu(300, list(false, 6), children);
        panel.setBackground(PANEL);
        panel.setForeground(BORDER);
        return root(320, -1, new Component[] {at(panel, 10, y, 220, h)});
    }

    static void write(String name, Menu menu) throws IOException {
        // The resources directory must already exist, or FileOutputStream throws
        // FileNotFoundException.
        FileOutputStream out = new FileOutputStream(new File("src/main/resources", name + ".menuex"));
        out.write(StreamUtil.saveMenu(menu));
        out.close();
    }

    // ---- the menus ----

    /** Flags and names (font 3, flags images 0, 1, 2, 4, 5); buttons 2, 5, 8, 11, 17 choose the language. */
    static void languageSelect() throws Exception {
        // Each row uses three ids: the mark at id, the flag at id + 1 and the name at id + 2.
        // Button 2 has flag 3 and name 4.
        int[] ids = {2, 5, 8, 11, 17};
        int[] flags = {0, 1, 2, 4, 5};
        Component[] rows = new Component[5];
        for (int i = 0; i < 5; i++) {
            // The mark is the row's only focusable control. It spans the whole 200x56 row and is
            // added after the flag and the name.
            Component mark = at(label(ids[i], 3), 0, 0, 200, 56);
            mark.setText(">");
            mark.setAlignmentX(0);
            // label() makes the mark unfocusable, so focus is turned back on here.
            with(mark, "focusable", Boolean.TRUE);
            with(mark, "focusStyle", new Integer(1));
            // The flag is 40 tall at y 8, which leaves 8 above and below in the 56 row. The name
            // starts at 84 (16 + 60 + 8) and is 116 wide, so it ends at the row's edge, 200.
            rows[i] = at(menu(310 + i, free(), new Component[] {at(image(ids[i] + 1, flags[i]), 16, 8, 60, 40),
                at(label(ids[i] + 2, 3), 84, 0, 116, 56), mark}), 0, 0, 200, 56);
        }
        // Five rows of 56 plus four gaps of 8 come to 312, which fits the column's 320. The column
        // runs from 80 to 400 on the 420-tall screen.
        write("languageSelect", root(420, SCREEN, new Component[] {at(label(16, 3), 0, 20, 240, 40),
            at(menu(1, list(false, 8), rows), 20, 80, 200, 320)}));
    }

    /** Title 8; boy panel 2 and girl panel 5 (HudLabelPanel variants 5 and 4, labels 4 and 7); hidden soft icons 9, 10. */
    static void avatarSelect() throws Exception {
        Component[] panels = new Component[2];
        for (int i = 0; i < 2; i++) {
            // 2 + 3 * i gives 2 and 5 for both the panel and its custom control, so the two share
            // an id.
            Menu panel = menu(2 + 3 * i, list(false, 4), new Component[] {custom(2 + 3 * i, 5 - i, 40, 60, true),
                label(4 + 3 * i, 0)});
            panel.setForeground(BORDER);
            panels[i] = panel;
        }
        // An icon 28 wide or tall at -32 ends 4 from the bottom or right edge.
        write("avatarSelect", root(320, SCREEN, new Component[] {at(label(8, 0), 0, 16, 240, 24),
            at(menu(1, list(true, 16), panels), 10, 50, 220, 230), at(image(9, 3), 4, -32, 28, 28),
            at(image(10, 2), -32, -32, 28, 28)}));
    }

    /** Splash (image 0), buttons 2, 3 (images 1, 2) in menu 1, sound toggle 5 (images 5, 6), exit icon 4 (image 7). */
    static void carrierMenu() throws Exception {
        ToggleIconControl sound = new ToggleIconControl(5);
        with(sound, "normalIconId", new Integer(5));
        with(sound, "pressedIconId", new Integer(6));
        with(sound, "disabledIconId", new Integer(-1));
        // The buttons are 180 wide at x 30, which centres them in 240. The sound toggle and exit
        // icon are 30 square at -34, leaving 4 at the edge.
        write("carrierMenu", root(320, SCREEN, new Component[] {at(image(300, 0), 0, 0, 240, 320),
            at(menu(1, list(false, 10), new Component[] {button(2, 0, 1, 2), button(3, 0, 1, 2)}), 30, 150, 180, 90),
            at(sound, 6, -34, 30, 30), at(image(4, 7), -34, -34, 30, 30)}));
    }

    /** The page (image 0), cancel (image 2) under soft key 2 and like (image 1) under soft key 3. */
    static void facebook() throws Exception {
        // The DummyControls 2 and 3 occupy the same rectangles as images 301 and 302. The images
        // have generated ids, so the dummies carry the ids the code looks for.
        write("facebook", root(320, 0xffffff, new Component[] {at(image(300, 0), 20, 80, 200, 80),
            at(image(301, 2), 4, -34, 90, 30), at(image(302, 1), -94, -34, 90, 30),
            at(new DummyControl(2), 4, -34, 90, 30), at(new DummyControl(3), -94, -34, 90, 30)}));
    }

    /** Message 2, yes 3 and no 4 (images 0, 1; bound to the soft keys by the code). */
    static void confirm() throws Exception {
        write("confirm", dialog(70, 180, new Component[] {text(2, 0, 200, 84, false), button(3, 0, 0, 1),
            button(4, 0, 0, 1)}));
    }

    /** Caption 3, progress bar 2 (LoadingBar), tip 4, caption 6. */
    static void loading() throws Exception {
        // Variant 3 of the custom control is the LoadingBar. Caption 6 at -30 with height 20 ends
        // 10 above the bottom.
        write("loading", root(320, SCREEN, new Component[] {at(label(3, 0), 0, 70, 240, 20),
            at(custom(2, 3, 200, 20, false), 20, 120, 200, 20), at(text(4, 0, 200, 90, false), 20, 170, 200, 90),
            at(label(6, 0), 0, -30, 240, 20)}));
    }

    /** Message 3, level line 6, OK button 4 (images 0, 1). */
    static void notenough() throws Exception {
        write("notenough", dialog(80, 160, new Component[] {text(3, 0, 200, 84, false), label(6, 0),
            button(4, 0, 0, 1)}));
    }

    /** Resume 2, sound toggle 3, main menu 4, hidden 5 (images 0, 1). */
    static void pauseMenu() throws Exception {
        ToggleIconControl sound = new ToggleIconControl(3);
        with(sound, "normalIconId", new Integer(0));
        with(sound, "pressedIconId", new Integer(0));
        with(sound, "disabledIconId", new Integer(-1));
        with(sound, "textFontId", new Integer(0));
        with(sound, "labelFontId", new Integer(0));
        write("pauseMenu", dialog(70, 180, new Component[] {button(2, 0, 0, 1), sound, button(4, 0, 0, 1),
            button(5, 0, 0, 1)}));
    }

    /** Title 2, caption 27, dish rows (markers 3, 9, 15, 21; PurchasePanels 22, 60, 66, 72), OK 28 (images 1, 2). */
    static void ingamePriceSetter() throws Exception {
        // The 7 slots hold the title, the caption, four dish rows and OK.
        Component[] c = new Component[7];
        c[0] = text(2, 0, 210, 40, false);
        c[1] = label(27, 0);
        for (int i = 0; i < 4; i++) {
            // Markers get 3 + 6 * i (3, 9, 15, 21). Each marker is an empty 10x10 box that the
            // focus passes through.
            Component mark = at(box(3 + 6 * i, free(), new Component[0]), 0, 0, 10, 10);
            mark.setForeground(BORDER);
            // Panel ids are 22 for the first row, then 54 + 6 * i (60, 66, 72).
            c[2 + i] = menu(310 + i, list(true, 4), new Component[] {mark, custom(i == 0 ? 22 : 54 + 6 * i, 0, 150, 52, true)});
        }
        c[6] = button(28, 0, 1, 2);
        Menu panel = menu(300, list(false, 2), c);
        panel.setBackground(PANEL);
        panel.setForeground(BORDER);
        // The panel is 232x312 at 4,4, leaving 4 on every side of the 240x320 screen.
        write("ingamePriceSetter", root(320, -1, new Component[] {at(panel, 4, 4, 232, 312)}));
    }

    /** A tab: its title (set by the code) over its content menu. */
    static TabPane tab(int id, Menu content) throws Exception {
        TabPane pane = new TabPane(id);
        // The content field is set directly, sized 240x240.
        pane.content = (Menu) at(content, 0, 0, 240, 240);
        pane.title.setFontId(0);
        pane.title.setTextAlign(2);
        pane.title.setTextAnchor(2);
        pane.title.setFillBackground(true);
        pane.title.setDrawBorder(true);
        pane.title.setBorderWidth(1);
        pane.title.setSpacing(2);
        return pane;
    }

    /**
     * The shop (fonts 0; images 1-33 as RestaurantScene registers them): stock counts 106, 141, 143, 147 in
     * boxes 104, 140, 142, 146 of menu 103; tabs 3 (stock, menu 4), 5 (prices, menu 6), 7 (upgrades, menu 8)
     * of TabControl 2; back 35, money 34 and start 36 at the bottom.
     */
    static void dishMenu() throws Exception {
        int[] boxes = {104, 140, 142, 146};
        int[] counts = {106, 141, 143, 147};
        Component[] stock = new Component[4];
        for (int i = 0; i < 4; i++) {
            // Stock images 18 to 21 follow the order of the boxes.
            stock[i] = box(boxes[i], list(true, 0), new Component[] {tile(counts[i], 0, 18 + i)});
        }
        // stock tab: rows 37 (dish 1), 44, 49, 97 in 43: image, name, description, buy text-button
        int[] rowIds = {37, 44, 49, 97};
        int[] names = {40, 46, 185, 100};
        int[] descs = {41, 47, 53, 101};
        int[] buys = {42, 48, 54, 102};
        Component[] rows = new Component[4];
        for (int i = 0; i < 4; i++) {
            // Only row 2 has a text for its name (id 185, 110x14); the other rows use labels.
            Component name = i == 2 ? text(185, 0, 110, 14, false) : label(names[i], 0);
            rows[i] = menu(rowIds[i], list(true, 4), new Component[] {image(320 + i, 8 + i),
                box(330 + i, list(false, 0), new Component[] {name, text(descs[i], 0, 110, 28, false)}),
                text(buys[i], 0, 64, 28, true)});
        }
        // Row 0 sits directly in the stock tab, and rows 1 to 3 sit inside menu 43.
        Menu stockTab = menu(4, list(false, 4), new Component[] {at(label(38, 0), 0, 0, 2, 2), at(label(39, 0), 0, 0, 2, 2),
            rows[0], menu(43, list(false, 4), new Component[] {rows[1], rows[2], rows[3]})});
        // price tab: rows 17 (dish 1), 55, 61, 67: name and PurchasePanel
        int[] priceRows = {17, 55, 61, 67};
        Component[] prices = new Component[6];
        prices[0] = at(label(10, 0), 0, 0, 2, 2);
        prices[1] = at(label(11, 0), 0, 0, 2, 2);
        for (int i = 0; i < 4; i++) {
            int r = priceRows[i];
            // Row r gets name r + 3 and panel r + 5, except the first row, whose name is 18. For
            // example, 55 gives 58 and 60, and 17 gives panel 22. These are the same panel ids
            // ingamePriceSetter uses.
            prices[2 + i] = menu(r, list(true, 4), new Component[] {label(i == 0 ? 18 : r + 3, 0), custom(r + 5, 0, 150, 52, true)});
        }
        // upgrades tab: item boxes with icon, title, price button and (hidden) description
        int[] items = {148, 150, 155, 160, 165, 170, 175, 180};
        int[] icons = {24, 152, 157, 162, 167, 172, 177, 182};
        int[] titles = {211, 213, 215, 217, 219, 221, 223, 225};
        int[] buttons = {25, 75, 78, 81, 133, 136, 139, 183};
        int[] iconImages = {23, 24, 25, 26, 27, 28, 29, 30};
        Component[][] columns = new Component[2][4];
        for (int i = 0; i < 8; i++) {
            // The description id is items[i] + 4 (150 gives 154), except the first item, where it
            // is 148 + 1 = 149.
            Component desc = text(items[i] + (i == 0 ? 1 : 4), 0, 74, 14, false);
            desc.setVisible(false);
            // Items 0 to 3 fill column 350 and items 4 to 7 fill column 351, top to bottom.
            columns[i / 4][i % 4] = menu(items[i], list(true, 2), new Component[] {image(icons[i], iconImages[i]),
                menu(340 + i, list(false, 2), new Component[] {label(titles[i], 0), button(buttons[i], 0, 3, 4), desc})});
        }
        Menu upgradeTab = menu(8, list(true, 4), new Component[] {menu(350, list(false, 2), columns[0]),
            menu(351, list(false, 2), columns[1])});
        TabControl tabs = new TabControl(2);
        // Tabs are added in the order 3, 5, 7.
        tabs.addChild(tab(3, stockTab));
        tabs.addChild(tab(5, menu(6, list(false, 2), prices)));
        tabs.addChild(tab(7, upgradeTab));
        // A size of 0,0 lets each tile or box size itself. Tile 36 at -74 puts its left edge 74
        // from the right.
        write("dishMenu", root(320, SCREEN, new Component[] {at(box(103, list(true, 4), stock), 4, 0, 0, 0),
            at(tabs, 0, 22, 240, 272), at(tile(35, 0, 16), 2, -26, 0, 0),
            at(tile(34, 0, 5), 80, -25, 0, 0), at(tile(36, 0, 16), -74, -26, 0, 0)}));
    }

    /**
     * The day's results (font 1; images 0, 1 buttons, 2-5 dishes, 6 coins): title 44, stars 3, 4, 5
     * (IntroAnimation), caption/value lines, mood bar 29, dish counts 36, 38, 40, 42 in boxes 35, 37, 39, 41,
     * hidden menu 34 (boxes of locked dishes go there), main menu 47 and next day 33.
     */
    static void result() throws Exception {
        int[][] lines = {{8, 9}, {12, 14}, {16, 18}, {20, 22}, {26, 28}};
        // The 9 slots hold the stars, five caption/value lines, the mood bar, the dishes and the
        // coins.
        Component[] c = new Component[9];
        c[0] = box(301, list(true, 8), new Component[] {custom(3, 1, 36, 36, false), custom(4, 1, 36, 36, false),
            custom(5, 1, 36, 36, false)});
        for (int i = 0; i < 5; i++) {
            c[1 + i] = box(302 + i, list(true, 8), new Component[] {label(lines[i][0], 1), label(lines[i][1], 1)});
        }
        ImageBar mood = new ImageBar(29);
        with(mood, "fillColor", new Integer(0x30c030));
        with(mood, "focusable", Boolean.FALSE);
        c[6] = box(310, list(true, 8), new Component[] {at(mood, 0, 0, 100, 10), label(51, 1)});
        Component[] dishes = new Component[4];
        for (int i = 0; i < 4; i++) {
            dishes[i] = box(35 + 2 * i, list(true, 0), new Component[] {tile(36 + 2 * i, 1, 2 + i)});
        }
        c[7] = box(311, list(true, 4), dishes);
        c[8] = box(312, list(true, 8), new Component[] {image(45, 6), label(46, 1), label(50, 1)});
        // The hidden box has no layout and no place set. It is only a holder.
        Menu hidden = box(34, null, new Component[0]);
        hidden.setVisible(false);
        // Text 49 at y 244 starts 2 below box 300, which ends at 22 + 220 = 242.
        write("result", root(320, SCREEN, new Component[] {at(label(44, 1), 0, 2, 240, 18),
            at(box(300, list(false, 3), c), 0, 22, 240, 220), at(text(49, 1, 220, 28, false), 10, 244, 220, 28),
            hidden, at(button(47, 1, 0, 1), 2, -26, 0, 0), at(button(33, 1, 0, 1), -74, -26, 0, 0)}));
    }
}
