/*
 * Keeps a list of ItemGroups, paints one of them chosen by id, and persists the list with a
 * visibility flag. Each lookup scans the list in order and stops at the first group whose id
 * matches. With duplicate ids, the later groups are therefore never painted or found. Copying is
 * deep, going through ItemGroup.copy for each entry.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ItemGroupList implements Persistable {

    private Vector groups = new Vector();

    /**
     * When false, neither paint method draws anything, whatever the groups' own flags say.
     */
    private boolean visible = true;

    public final Vector getGroups() {
        return groups;
    }

    /**
     * The new list holds copies made by ItemGroup.copy, and those in turn copy each shape.
     */
    public final ItemGroupList copy() {
        ItemGroupList newList = new ItemGroupList();
        newList.visible = visible;

        for (int i = 0; i < groups.size(); i++) {
            newList.getGroups().addElement(((ItemGroup) groups.elementAt(i)).copy());
        }

        return newList;
    }

    /**
     * Paints with skipHidden true, so the group's and each shape's own visibility still apply.
     * When no id matches, nothing is drawn.
     */
    public final void paintGroup(Graphics g, int offsetX, int offsetY, int groupId, boolean isSelected, AnimationSequence animation) {
        if (!visible)
            return;

        for (int i = 0; i < groups.size(); i++) {
            ItemGroup group = (ItemGroup) groups.elementAt(i);

            if (group.getId() == groupId) {
                group.paintItems(g, offsetX, offsetY, true, animation, false);
                return;
            }
        }
    }

    /**
     * Same search as paintGroup, passing the clip bounds on to paintItemsAt.
     */
    public final void paintGroupAt(Graphics g, int offsetX, int offsetY, int groupId, boolean isSelected, int xMin, int xMax, int yMin, int yMax, AnimationSequence animation) {
        if (!visible)
            return;

        for (int i = 0; i < groups.size(); i++) {
            ItemGroup group = (ItemGroup) groups.elementAt(i);

            if (group.getId() == groupId) {
                group.paintItemsAt(g, offsetX, offsetY, true, xMin, xMax, yMin, yMax, animation, false);
                return;
            }
        }
    }

    public final ItemGroup findGroup(int groupId) {
        for (int i = 0; i < groups.size(); i++) {
            ItemGroup group = (ItemGroup) groups.elementAt(i);

            if (group.getId() == groupId) return group;
        }

        // Returns null when no group has the id, so callers must check before use.
        return null;
    }

    public final byte[] serialize() throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        ValueSerializer.writeValue(groups, baos);

        ValueSerializer.writeValue(new Boolean(visible), baos);

        baos.flush();

        byte[] data = baos.toByteArray();

        baos.close();

        return data;
    }

    public final ByteArrayInputStream deserialize(ByteArrayInputStream bais) throws IOException {
        groups = (Vector) ValueSerializer.readValue(bais, ControlFactory.getInstance());

        // Data with DrawUtil.version 0 has no flag, so the list stays visible.
        if (DrawUtil.version > 0) {

            visible = ((Boolean) ValueSerializer.readValue(bais, ControlFactory.getInstance())).booleanValue();
        }

        bais.close();

        // Closes the given stream and returns null, the same as ItemGroup.deserialize.
        return null;
    }

    public final int getType() {
        return 2001;
    }
}
