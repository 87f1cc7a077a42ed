/*
 * Keeps an ordered Vector of Squad objects and persists it as a single value through
 * ValueSerializer, rebuilding elements with ElementFactory on load. Painting and layout walk the
 * list in index order. Layout updates each squad and places those with slot -1 in a row left of
 * the restaurant entrance.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ComponentList implements Persistable {
    Vector items = new Vector();

    public final byte[] serialize() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();

        // Any write failure is swallowed, so the returned bytes may be partial or empty.
        try {
            ValueSerializer.writeValue(this.items, out);
        } catch (Exception e) {
        }

        return out.toByteArray();
    }

    public final ByteArrayInputStream deserialize(ByteArrayInputStream in) throws IOException {
        // Replaces the whole list and returns the same stream so the caller can keep reading.
        this.items = (Vector) ValueSerializer.readValue(in, ElementFactory.getInstance());
        return in;
    }

    public final int getType() {
        return 5;
    }

    public final void removeItem(Squad squad) {
        this.items.removeElement(squad);
    }

    public final void addItem(Squad squad) {
        this.items.addElement(squad);
    }

    public final void paintAll(Graphics g) {
        for (int i = 0; i < this.items.size(); ++i) {
            Squad squad = (Squad) this.items.elementAt(i);
            squad.draw(g);
        }

    }

    public final void layoutItems() {
        for (int i = 0; i < this.items.size(); ++i) {
            Squad squad = (Squad) this.items.elementAt(i);
            squad.update();
            int[] cell = RestaurantCanvas.getInstance().getRestaurant().getEntranceCell();
            // Column is cell[0]-(5-i), counting every index. With entrance (10,3) and 16px tiles,
            // i=2 gives x=112, y=56.
            if (squad.getSlot() == -1) {
                squad.setPosition((cell[0] - (5 - i)) * RestaurantCanvas.getInstance().getRestaurant().getViewport().getTileWidth(), cell[1] * RestaurantCanvas.getInstance().getRestaurant().getViewport().getTileHeight() + (RestaurantCanvas.getInstance().getRestaurant().getViewport().getTileHeight() >> 1));
            }
        }

    }
}
