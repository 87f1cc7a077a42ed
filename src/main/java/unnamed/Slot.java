/*
 * A table slot in the restaurant, holding a position, a table frame, a shown number and an
 * optional seated squad. paint draws the table, then a lock or an unlock price while the table is
 * unavailable, then plates and served dishes according to the squad's state and size, and finally
 * the number badge once the table is available. serialize and deserialize use a fixed field order.
 * On load, the squad read from the stream is replaced by the restaurant's actor found for that
 * squad's slot.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;

public final class Slot implements Persistable {

    /**
     * Shown on the badge and also used, minus one, as the index into tableUnlockPrices.
     */
    int number;
    int x, y;
    ResourceLoader frame;
    /**
     * Kept apart from squad; isEmpty looks only at squad, not at this flag.
     */
    boolean taken = false;
    Squad squad;
    /**
     * Scratch array filled by fillOffsets. Only the first two entries are read, as the x and y
     * added to the slot position.
     */
    private int[] offsets;
    boolean unavailable;

    public final byte[] serialize() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {

            // The order is: number as 1 byte, x and y as 4 bytes each, taken, a presence byte of 1
            // or 0, the squad only when present, then unavailable. deserialize must read the same
            // sequence.
            StreamUtil.writeInt(out, number, 1);
            StreamUtil.writeInt(out, x, 4);
            StreamUtil.writeInt(out, y, 4);
            StreamUtil.writeBoolean(out, taken);
            if (squad != null) {
                StreamUtil.writeInt(out, 1, 1);
            } else {
                StreamUtil.writeInt(out, 0, 1);
            }

            if (squad != null) {
                ValueSerializer.writeValue(squad, out);
            }

            StreamUtil.writeBoolean(out, unavailable);
        } catch (Exception e) {
        }

        return out.toByteArray();
    }

    public final ByteArrayInputStream deserialize(ByteArrayInputStream in) throws IOException {
        number = StreamUtil.readInt(in, 1);
        x = StreamUtil.readInt(in, 4);
        y = StreamUtil.readInt(in, 4);
        taken = StreamUtil.readBoolean(in);

        int hasSquad = StreamUtil.readInt(in, 1);
        if (hasSquad != 0) {
            // The deserialized squad is used only for its slot value. The actor that findActor
            // returns for that value takes its place, so the slot refers to the restaurant's own
            // object.
            squad = (Squad) ValueSerializer.readValue(in, ElementFactory.getInstance());
            squad = RestaurantCanvas.getInstance().getRestaurant().findActor(squad.getSlot());
        }
        unavailable = StreamUtil.readBoolean(in);
        // Returns the same stream so the caller can keep reading after this slot.
        return in;
    }

    public final int getType() {
        return 11;
    }

    public final boolean isEmpty() {
        if (squad == null) {
            return true;
        }
        return false;
    }

    public final Squad getSquad() {
        return squad;
    }

    public final int getX() {
        return x;
    }

    public final int getWidth() {
        // Uses frame 0's size, the only frame that paint draws.
        return frame.getWidth(0);
    }

    public final int getHeight() {
        return frame.getHeight(0);
    }

    public final int getY() {
        return y;
    }

    public final ResourceLoader getFrame() {
        return frame;
    }

    /**
     * Creates new Slot drawing the given frame.
     *
     * @param frame The frame to draw.
     */
    public Slot(ResourceLoader frame) {
        this.frame = frame;
        offsets = new int[4];
    }

    /**
     * Creates new Slot at a given position.
     *
     * @param x the x-coordinate of this slot.
     * @param y the y-coordinate of this slot.
     * @param frame The frame to draw.
     * @param number the number shown on this slot.
     * @param unavailable whether the table is not unlocked yet (drawn with its lock or its price).
     */
    public Slot(int x, int y, ResourceLoader frame, int number, boolean unavailable) {
        this.x = x;
        this.y = y;
        this.frame = frame;
        this.number = number;
        offsets = new int[4];
        this.unavailable = unavailable;
    }

    public final void paint(Graphics g) {
        // The table is drawn first so the lock, plates and badge appear on top of it.
        frame.paintFrame(g, 0, x, y, 0);

        if (unavailable) {
            // Tables numbered above 3 show an unlock icon and price, and tables 1 to 3 show a
            // plain lock. Table 5 reads its price from tableUnlockPrices[4].
            if (number > 3) {
                g.drawImage(GameData.unlockImage1.getImage(), x + (frame.getWidth(0) >> 1), y + (frame.getHeight(0) >> 1), Graphics.HCENTER | Graphics.VCENTER);
                // The baseline is the frame centre plus half the icon height, minus half the font
                // height, plus half of layoutValue08. With frame height 40, icon 20, font 10 and
                // layoutValue08 6, that gives y + 20 + 10 - 5 + 3 = y + 28.
                GameData.gameFont.drawString(g, "$" + GameData.tableUnlockPrices[number - 1], x + (frame.getWidth(0) >> 1), y + (frame.getHeight(0) >> 1) + (GameData.unlockImage1.getImage().getHeight() >> 1) - (GameData.gameFont.getHeight() >> 1) + (GameData.layoutValue08 >> 1), Graphics.BASELINE | Graphics.HCENTER);
            } else {
                g.drawImage(GameData.lockImage.getImage(), x + (frame.getWidth(0) >> 1), y + (frame.getHeight(0) >> 1), Graphics.HCENTER | Graphics.VCENTER);
            }
        }

        if (squad != null) {
            // States 6 and 4 draw empty plates and state 5 draws plates with the ordered dish. The
            // check for 6 is a separate if from the 4/5 chain.
            if (squad.getState() == 6) {
                // A squad of one gets a single plate at offset point 2. Larger squads also get a
                // second plate at point 3.
                if (squad.getMembers().size() == 1) {
                    frame.fillOffsets(0, offsets, 2);
                    g.drawImage(GameData.plateImage.getImage(), x + offsets[0], y + offsets[1], Graphics.HCENTER | Graphics.VCENTER);
                } else {

                    frame.fillOffsets(0, offsets, 2);
                    g.drawImage(GameData.plateImage.getImage(), x + offsets[0], y + offsets[1], Graphics.HCENTER | Graphics.VCENTER);

                    frame.fillOffsets(0, offsets, 3);
                    g.drawImage(GameData.plateImage.getImage(), x + offsets[0], y + offsets[1], Graphics.HCENTER | Graphics.VCENTER);
                }
            }

            if (squad.getState() == 4) {

                if (squad.getMembers().size() == 1) {
                    frame.fillOffsets(0, offsets, 2);
                    g.drawImage(GameData.plateImage.getImage(), x + offsets[0], y + offsets[1], Graphics.HCENTER | Graphics.VCENTER);
                } else {

                    frame.fillOffsets(0, offsets, 2);
                    g.drawImage(GameData.plateImage.getImage(), x + offsets[0], y + offsets[1], Graphics.HCENTER | Graphics.VCENTER);

                    frame.fillOffsets(0, offsets, 3);
                    g.drawImage(GameData.plateImage.getImage(), x + offsets[0], y + offsets[1], Graphics.HCENTER | Graphics.VCENTER);
                }
            } else if (squad.getState() == 5) {

                if (squad.getMembers().size() == 1) {

                    frame.fillOffsets(0, offsets, 2);
                    g.drawImage(GameData.plateImage.getImage(), x + offsets[0], y + offsets[1], Graphics.HCENTER | Graphics.VCENTER);

                    StatusBubble order = squad.getOrder();
                    // The order type picks the dish image: types 0, 1 and 2 pick the first three
                    // images, and any other value, negatives included, falls through to the
                    // fourth.
                    if (order.type == 0) {
                        g.drawImage(GameData.servedDish1Image.getImage(), x + offsets[0], y + offsets[1], Graphics.HCENTER | Graphics.VCENTER);
                    } else if (order.type == 1) {
                        g.drawImage(GameData.servedDish2Image.getImage(), x + offsets[0], y + offsets[1], Graphics.HCENTER | Graphics.VCENTER);
                    } else if (order.type == 2) {
                        g.drawImage(GameData.servedDish3Image.getImage(), x + offsets[0], y + offsets[1], Graphics.HCENTER | Graphics.VCENTER);
                    } else {
                        g.drawImage(GameData.servedDish4Image.getImage(), x + offsets[0], y + offsets[1], Graphics.HCENTER | Graphics.VCENTER);
                    }
                } else {
                    frame.fillOffsets(0, offsets, 2);
                    g.drawImage(GameData.plateImage.getImage(), x + offsets[0], y + offsets[1], Graphics.HCENTER | Graphics.VCENTER);

                    // The order is read once and drives the dish on both plates, so both show the
                    // same dish.
                    StatusBubble order = squad.getOrder();
                    if (order.type == 0) {
                        g.drawImage(GameData.servedDish1Image.getImage(), x + offsets[0], y + offsets[1], Graphics.HCENTER | Graphics.VCENTER);
                    } else if (order.type == 1) {
                        g.drawImage(GameData.servedDish2Image.getImage(), x + offsets[0], y + offsets[1], Graphics.HCENTER | Graphics.VCENTER);
                    } else if (order.type == 2) {
                        g.drawImage(GameData.servedDish3Image.getImage(), x + offsets[0], y + offsets[1], Graphics.HCENTER | Graphics.VCENTER);
                    } else {
                        g.drawImage(GameData.servedDish4Image.getImage(), x + offsets[0], y + offsets[1], Graphics.HCENTER | Graphics.VCENTER);
                    }

                    frame.fillOffsets(0, offsets, 3);
                    g.drawImage(GameData.plateImage.getImage(), x + offsets[0], y + offsets[1], Graphics.HCENTER | Graphics.VCENTER);

                    if (order.type == 0) {
                        g.drawImage(GameData.servedDish1Image.getImage(), x + offsets[0], y + offsets[1], Graphics.HCENTER | Graphics.VCENTER);
                    } else if (order.type == 1) {
                        g.drawImage(GameData.servedDish2Image.getImage(), x + offsets[0], y + offsets[1], Graphics.HCENTER | Graphics.VCENTER);
                    } else if (order.type == 2) {
                        g.drawImage(GameData.servedDish3Image.getImage(), x + offsets[0], y + offsets[1], Graphics.HCENTER | Graphics.VCENTER);
                    } else {
                        g.drawImage(GameData.servedDish4Image.getImage(), x + offsets[0], y + offsets[1], Graphics.HCENTER | Graphics.VCENTER);
                    }
                }
            }
        }

        // The number badge is drawn only once the table is available.
        if (!unavailable) {
            g.setColor(0xffffff);
            // The square's side equals the font height and it is centred on the slot's x and on
            // the frame's bottom edge. With font height 12 and x 40, it spans x 34 to 46.
            g.fillRect(x - (GameData.gameFont.getHeight() >> 1), y + frame.getHeight(0) - (GameData.gameFont.getHeight() >> 1), GameData.gameFont.getHeight(), GameData.gameFont.getHeight());
            g.setColor(0);
            g.drawRect(x - (GameData.gameFont.getHeight() >> 1), y + frame.getHeight(0) - (GameData.gameFont.getHeight() >> 1), GameData.gameFont.getHeight(), GameData.gameFont.getHeight());
            GameData.gameFont.setSpacing(0);
            // The baseline sits on the frame's bottom edge, the middle of the square, and the text
            // is centred horizontally on x.
            GameData.gameFont.drawString(g, "" + number, x, y + frame.getHeight(0), Graphics.BASELINE | Graphics.HCENTER);
        }
    }
}
