/*
 * Keeps a counter's orders as a Vector of StatusBubble objects, draws the counter and its order
 * board, and advances each order once per tick. tick raises each order's progress and moves
 * state-1 orders to state 2 once progress passes 50, or at once while a kind-5 power-up is active.
 * paint shows each state-1 order as a check mark on the board and draws the bubbles of orders in
 * state 1 or 2. serialize and deserialize handle x, y, the static slotTaken flags and the orders
 * in one fixed order.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class MenuPanel implements Persistable {
    private Vector orders;
    private ResourceLoader sheet;
    private int x;
    private int y;
    private int[] offsets;
    /**
     * One array shared by every instance; reset and deserialize replace it rather than clearing
     * it, so a reference to the old array stops seeing updates.
     */
    public static boolean[] slotTaken = {false, false, false, false, false, false};

    public final byte[] serialize() {
        final ByteArrayOutputStream stream = new ByteArrayOutputStream();
        try {
            // Both coordinates take 4 bytes, then come the flags, then the orders; deserialize
            // reads them back in exactly this order.
            StreamUtil.writeInt(stream, this.x, 4);
            StreamUtil.writeInt(stream, this.y, 4);
            StreamUtil.writeBooleanArray(stream, slotTaken);
            ValueSerializer.writeValue(this.orders, stream);
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return stream.toByteArray();
    }

    public final ByteArrayInputStream deserialize(final ByteArrayInputStream stream)
            throws IOException {
        this.x = StreamUtil.readInt(stream, 4);
        this.y = StreamUtil.readInt(stream, 4);
        // Replaces the static flags, which changes them for every instance, not just this one.
        slotTaken = StreamUtil.readBooleanArray(stream);
        this.orders = (Vector) ValueSerializer.readValue(stream, ElementFactory.getInstance());
        return stream;
    }

    public final int getType() {
        return 3;
    }

    public MenuPanel(final ResourceLoader sheet) {
        this.sheet = sheet;
        this.offsets = new int[4];
        this.orders = new Vector();
    }

    public final void reset() {
        slotTaken = new boolean[]{false, false, false, false, false, false};
        this.orders.removeAllElements();
    }

    public final void setX(final int x) {
        this.x = x;
    }

    public final void setY(final int y) {
        this.y = y;
    }

    public final int getX() {
        return this.x;
    }

    public final int getY() {
        return this.y;
    }

    public final void paint(final Graphics graphics) {
        this.sheet.paintFrame(graphics, 0, this.x, this.y, 0);

        // The board's left edge is one tile width left of the panel, and its top is one full
        // board-image height above it.
        int ox = this.x - (RestaurantCanvas.getInstance().getRestaurant().getViewport().getTileWidth());
        int oy = this.y - (GameData.orderBoardImage.getImage().getHeight());

        graphics.drawImage(GameData.orderBoardImage.getImage(), ox, oy, 0);

        int orderCompleted = 0;

        for (int j = 0; j < this.orders.size(); j++) {
            final StatusBubble order = (StatusBubble) this.orders.elementAt(j);

            if (order.state == 1) {
                orderCompleted++;
            }
        }

        // Marks fill two per row: after the second and fourth mark (j is 1 or 3), ox returns to
        // the board's left edge and oy drops one mark height, so five completed orders give rows
        // of 2, 2 and 1, each mark placed one mark width and height in from ox, oy.
        for (int j = 0; j < orderCompleted; j++) {
            graphics.drawImage(GameData.orderBoardCheckedImage.getImage(), ox + GameData.orderBoardCheckedImage.getImage().getWidth(), oy + GameData.orderBoardCheckedImage.getImage().getHeight(), 0);

            ox += GameData.orderBoardCheckedImage.getImage().getWidth();

            if (j == 1 || j == 3) {
                ox = this.x - (RestaurantCanvas.getInstance().getRestaurant().getViewport().getTileWidth());
                oy += GameData.orderBoardCheckedImage.getImage().getHeight();
            }
        }

        for (int j = 0; j < this.orders.size(); j++) {
            if (((StatusBubble) this.orders.elementAt(j)).state == 2 || ((StatusBubble) this.orders.elementAt(j)).state == 1) {
                // Tables are numbered from 1, so table - 1 selects the offsets filled before the
                // bubble is drawn.
                this.sheet.fillOffsets(0, this.offsets, ((StatusBubble) this.orders.elementAt(j)).table - 1);
                ((StatusBubble) this.orders.elementAt(j)).draw(graphics);
            }
        }
    }

    public final void tick() {
        for (int j = 0; j < this.orders.size(); j++) {
            final StatusBubble order = (StatusBubble) this.orders.elementAt(j);
            // Progress rises for every order whatever its state, but only state 1 acts on it
            // below.
            order.progress++;

            switch (order.state) {

            case 1:
                final Slot slot = RestaurantCanvas.getInstance().getRestaurant().findTable(order.table);

                if (slot == null) {
                    break;
                }
                // The order is removed through the restaurant's kitchen counter, which is not
                // necessarily this panel.
                final MenuPanel panel = RestaurantCanvas.getInstance().getRestaurant().getKitchenCounter();

                if (slot.isEmpty()) {
                    panel.orders.removeElement(order);
                    break;
                }
                if (RestaurantCanvas.getInstance().getRestaurant().getPowerUp() != null) {
                    final ProgressBar bar = RestaurantCanvas.getInstance().getRestaurant()
                            .getPowerUp();

                    if (bar.kind == 5) {
                        if (bar.active) {
                            // 51 clears the threshold below, so the order goes to state 2 on this
                            // same tick.
                            order.progress = 51;
                        }
                    }
                }

                if (order.progress > 50) {
                    order.setState(2);
                }

            }

        }
    }

    public final ResourceLoader getSheet() {
        return this.sheet;
    }

    public final Vector getOrders() {
        return this.orders;
    }

    public static boolean isCounterTile(final int row, final int column) {

        // getTileIndex is given column before row and reads layer 1.
        if (14 == RestaurantCanvas.getInstance().getRestaurant().getViewport().getTileIndex(column, row, 1)) {

            return true;
        }
        return false;

    }

}
