package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;

public final class Slot implements Persistable {

    int count;
    int x, y;
    ResourceLoader frame;
    boolean locked = false;
    Squad item;
    private int[] offsets;
    boolean highlighted;

    public final byte[] serialize() {
        ByteArrayOutputStream baos_ = new ByteArrayOutputStream();
        try {

            StreamUtil.writeInt(baos_, count, 1);
            StreamUtil.writeInt(baos_, x, 4);
            StreamUtil.writeInt(baos_, y, 4);
            StreamUtil.writeBoolean(baos_, locked);
            if (item != null) {
                StreamUtil.writeInt(baos_, 1, 1);
            } else {
                StreamUtil.writeInt(baos_, 0, 1);
            }

            if (item != null) {
                ValueSerializer.writeValue(item, baos_);
            }

            StreamUtil.writeBoolean(baos_, highlighted);
        } catch (Exception ex) {
        }

        return baos_.toByteArray();
    }

    public final ByteArrayInputStream deserialize(ByteArrayInputStream dis_) throws IOException {
        count = StreamUtil.readInt(dis_, 1);
        x = StreamUtil.readInt(dis_, 4);
        y = StreamUtil.readInt(dis_, 4);
        locked = StreamUtil.readBoolean(dis_);

        int itemExists_ = StreamUtil.readInt(dis_, 1);
        if (itemExists_ != 0) {
            item = (Squad) ValueSerializer.readValue(dis_, ElementFactory.getInstance());
            item = RestaurantCanvas.getInstance().getRestaurant().findActor(item.getSlot());
        }
        highlighted = StreamUtil.readBoolean(dis_);
        return dis_;
    }

    public final int getType() {
        return 11;
    }

    public final boolean isEmpty() {
        if (item == null) {
            return true;
        }
        return false;
    }

    public final Squad getItem() {
        return item;
    }

    public final int getX() {
        return x;
    }

    public final int getWidth() {
        return frame.getWidth(0);
    }

    public final int getHeight2() {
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
     * @param frame_ The frame to draw.
     */
    public Slot(ResourceLoader frame_) {
        frame = frame_;
        offsets = new int[4];
    }

    /**
     * Creates new Slot at a given position.
     *
     * @param x_ the x-coordinate of this slot.
     * @param y_ the y-coordinate of this slot.
     * @param frame_ The frame to draw.
     * @param count_ the number shown on this slot.
     * @param highlighted_ whether the slot is drawn highlighted.
     */
    public Slot(int x_, int y_, ResourceLoader frame_, int count_, boolean highlighted_) {
        x = x_;
        y = y_;
        frame = frame_;
        count = count_;
        offsets = new int[4];
        highlighted = highlighted_;
    }

    public final void paint(Graphics g_) {
        frame.paintFrame(g_, 0, x, y, 0);

        if (highlighted) {
            if (count > 3) {
                g_.drawImage(GameData.unlockImage1.getImage(), x + (frame.getWidth(0) >> 1), y + (frame.getHeight(0) >> 1), Graphics.HCENTER | Graphics.VCENTER);
                GameData.gameFont.drawString(g_, "$" + GameData.upgradeBaseA[count - 1], x + (frame.getWidth(0) >> 1), y + (frame.getHeight(0) >> 1) + (GameData.unlockImage1.getImage().getHeight() >> 1) - (GameData.gameFont.getHeight() >> 1) + (GameData.layoutValue08 >> 1), Graphics.BASELINE | Graphics.HCENTER);
            } else {
                g_.drawImage(GameData.lockImage.getImage(), x + (frame.getWidth(0) >> 1), y + (frame.getHeight(0) >> 1), Graphics.HCENTER | Graphics.VCENTER);
            }
        }

        if (item != null) {
            if (item.getState() == 6) {
                if (item.getItems().size() == 1) {
                    frame.fillOffsets(0, offsets, 2);
                    g_.drawImage(GameData.plateImage.getImage(), x + offsets[0], y + offsets[1], Graphics.HCENTER | Graphics.VCENTER);
                } else {

                    frame.fillOffsets(0, offsets, 2);
                    g_.drawImage(GameData.plateImage.getImage(), x + offsets[0], y + offsets[1], Graphics.HCENTER | Graphics.VCENTER);

                    frame.fillOffsets(0, offsets, 3);
                    g_.drawImage(GameData.plateImage.getImage(), x + offsets[0], y + offsets[1], Graphics.HCENTER | Graphics.VCENTER);
                }
            }

            if (item.getState() == 4) {

                if (item.getItems().size() == 1) {
                    frame.fillOffsets(0, offsets, 2);
                    g_.drawImage(GameData.plateImage.getImage(), x + offsets[0], y + offsets[1], Graphics.HCENTER | Graphics.VCENTER);
                } else {

                    frame.fillOffsets(0, offsets, 2);
                    g_.drawImage(GameData.plateImage.getImage(), x + offsets[0], y + offsets[1], Graphics.HCENTER | Graphics.VCENTER);

                    frame.fillOffsets(0, offsets, 3);
                    g_.drawImage(GameData.plateImage.getImage(), x + offsets[0], y + offsets[1], Graphics.HCENTER | Graphics.VCENTER);
                }
            } else if (item.getState() == 5) {

                if (item.getItems().size() == 1) {

                    frame.fillOffsets(0, offsets, 2);
                    g_.drawImage(GameData.plateImage.getImage(), x + offsets[0], y + offsets[1], Graphics.HCENTER | Graphics.VCENTER);

                    StatusBubble e2_ = item.getOrder();
                    if (e2_.type == 0) {
                        g_.drawImage(GameData.servedDish1Image.getImage(), x + offsets[0], y + offsets[1], Graphics.HCENTER | Graphics.VCENTER);
                    } else if (e2_.type == 1) {
                        g_.drawImage(GameData.servedDish2Image.getImage(), x + offsets[0], y + offsets[1], Graphics.HCENTER | Graphics.VCENTER);
                    } else if (e2_.type == 2) {
                        g_.drawImage(GameData.servedDish3Image.getImage(), x + offsets[0], y + offsets[1], Graphics.HCENTER | Graphics.VCENTER);
                    } else {
                        g_.drawImage(GameData.servedDish4Image.getImage(), x + offsets[0], y + offsets[1], Graphics.HCENTER | Graphics.VCENTER);
                    }
                } else {
                    frame.fillOffsets(0, offsets, 2);
                    g_.drawImage(GameData.plateImage.getImage(), x + offsets[0], y + offsets[1], Graphics.HCENTER | Graphics.VCENTER);

                    StatusBubble e2_ = item.getOrder();
                    if (e2_.type == 0) {
                        g_.drawImage(GameData.servedDish1Image.getImage(), x + offsets[0], y + offsets[1], Graphics.HCENTER | Graphics.VCENTER);
                    } else if (e2_.type == 1) {
                        g_.drawImage(GameData.servedDish2Image.getImage(), x + offsets[0], y + offsets[1], Graphics.HCENTER | Graphics.VCENTER);
                    } else if (e2_.type == 2) {
                        g_.drawImage(GameData.servedDish3Image.getImage(), x + offsets[0], y + offsets[1], Graphics.HCENTER | Graphics.VCENTER);
                    } else {
                        g_.drawImage(GameData.servedDish4Image.getImage(), x + offsets[0], y + offsets[1], Graphics.HCENTER | Graphics.VCENTER);
                    }

                    frame.fillOffsets(0, offsets, 3);
                    g_.drawImage(GameData.plateImage.getImage(), x + offsets[0], y + offsets[1], Graphics.HCENTER | Graphics.VCENTER);

                    StatusBubble e3_ = item.getOrder();
                    if (e3_.type == 0) {
                        g_.drawImage(GameData.servedDish1Image.getImage(), x + offsets[0], y + offsets[1], Graphics.HCENTER | Graphics.VCENTER);
                    } else if (e3_.type == 1) {
                        g_.drawImage(GameData.servedDish2Image.getImage(), x + offsets[0], y + offsets[1], Graphics.HCENTER | Graphics.VCENTER);
                    } else if (e3_.type == 2) {
                        g_.drawImage(GameData.servedDish3Image.getImage(), x + offsets[0], y + offsets[1], Graphics.HCENTER | Graphics.VCENTER);
                    } else {
                        g_.drawImage(GameData.servedDish4Image.getImage(), x + offsets[0], y + offsets[1], Graphics.HCENTER | Graphics.VCENTER);
                    }
                }
            }
        }

        if (!highlighted) {
            g_.setColor(0xffffff);
            g_.fillRect(x - (GameData.gameFont.getHeight() >> 1), y + frame.getHeight(0) - (GameData.gameFont.getHeight() >> 1), GameData.gameFont.getHeight(), GameData.gameFont.getHeight());
            g_.setColor(0);
            g_.drawRect(x - (GameData.gameFont.getHeight() >> 1), y + frame.getHeight(0) - (GameData.gameFont.getHeight() >> 1), GameData.gameFont.getHeight(), GameData.gameFont.getHeight());
            GameData.gameFont.setSpacing(0);
            GameData.gameFont.drawString(g_, "" + count, x, y + frame.getHeight(0), Graphics.BASELINE | Graphics.HCENTER);
        }
    }
}
