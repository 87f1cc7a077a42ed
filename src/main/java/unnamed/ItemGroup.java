/*
 * Holds an id, a visibility flag and an ordered list of Shape items, and can deep-copy, paint and
 * persist them. The paint methods walk the list in order, so later items draw over earlier ones.
 * serialize writes the id, the list and the flag in that order, and deserialize reads them back
 * the same way.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ItemGroup implements Persistable {

    private int id;
    /**
     * Elements are cast to Shape when copied and painted, so only Shape objects may be stored in
     * it.
     */
    private Vector items = new Vector();

    private boolean visible = true;

    /**
     * Each shape is copied through Shape.copy into a new list, so the copy does not share the
     * original's Vector.
     */
    public final ItemGroup copy() {
        ItemGroup group = new ItemGroup();

        group.id = id;
        group.visible = visible;

        for (int i = 0; i < items.size(); i++) {
            group.getItems().addElement(((Shape) items.elementAt(i)).copy());
        }

        return group;
    }

    public final void paintItems(Graphics g, int offsetX, int offsetY, boolean skipHidden, AnimationSequence animation, boolean ignoreVisible) {
        if (skipHidden && !visible) return;

        for (int i = 0; i < items.size(); i++) {
            Shape shape = (Shape) items.elementAt(i);

            // With skipHidden set, a hidden group and hidden shapes are both skipped. Without it
            // every shape is drawn, with all four clip bounds passed as 0.
            if (skipHidden && shape.isVisible() || !skipHidden)
                shape.draw(g, offsetX, offsetY, 0, 0, 0, 0, animation);
        }
    }

    public final void paintItemsAt(Graphics g, int x, int y, boolean skipHidden, int xMin, int xMax, int yMin, int yMax, AnimationSequence animation, boolean ignoreVisible) {
        // ignoreVisible overrides both checks, drawing every shape even when the group is hidden.
        if (skipHidden && !visible && !ignoreVisible) return;

        for (int i = 0; i < items.size(); i++) {
            Shape shape = (Shape) items.elementAt(i);

            if (skipHidden && shape.isVisible() || !skipHidden || ignoreVisible)
                shape.draw(g, x, y, xMin, xMax, yMin, yMax, animation);
        }
    }

    public final int getId() {
        return id;
    }

    public final Vector getItems() {
        return items;
    }

    public final byte[] serialize() throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        // deserialize reads the id back as an unsigned 2-byte value, so only ids from 0 to 65535
        // come back unchanged.
        StreamUtil.writeInt(baos, id, 2);

        ValueSerializer.writeValue(items, baos);

        ValueSerializer.writeValue(new Boolean(visible), baos);

        baos.flush();

        byte[] data = baos.toByteArray();

        baos.close();

        return data;
    }

    public final ByteArrayInputStream deserialize(ByteArrayInputStream bais) throws IOException {
        id = StreamUtil.readUnsigned(bais, 2);

        items = (Vector) ValueSerializer.readValue(bais, ControlFactory.getInstance());

        // Data with DrawUtil.version 0 carries no flag, so the group keeps its default of visible.
        if (DrawUtil.version > 0) {

            visible = ((Boolean) ValueSerializer.readValue(bais, ControlFactory.getInstance())).booleanValue();
        }

        bais.close();

        // Closes the stream it was given and returns null rather than that stream.
        return null;
    }

    public final int getType() {
        return 2002;
    }
}
