package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;

public final class Slot implements Persistable {

    int count;
    int x, y;
    Frames frame;
    boolean locked = false;
    Item item;
    private int[] offsets;
    boolean highlighted;

    public final byte[] save() {
        ByteArrayOutputStream baos_ = new ByteArrayOutputStream();
        try {

            ButtonUtil.writeInt(baos_, count, 1);
            ButtonUtil.writeInt(baos_, x, 4);
            ButtonUtil.writeInt(baos_, y, 4);
            ButtonUtil.writeBoolean(baos_, locked);
            if (item != null) {
                ButtonUtil.writeInt(baos_, 1, 1);
            } else {
                ButtonUtil.writeInt(baos_, 0, 1);
            }

            if (item != null) {
                Serializer.writeValue(item, baos_);
            }

            ButtonUtil.writeBoolean(baos_, highlighted);
        } catch (Exception ex) {
        }

        return baos_.toByteArray();
    }

    public final ByteArrayInputStream load(ByteArrayInputStream dis_) throws IOException {
        count = ButtonUtil.readInt(dis_, 1);
        x = ButtonUtil.readInt(dis_, 4);
        y = ButtonUtil.readInt(dis_, 4);
        locked = ButtonUtil.readBoolean(dis_);

        int itemExists_ = ButtonUtil.readInt(dis_, 1);
        if (itemExists_ != 0) {
            item = (Item) Serializer.readValue(dis_, ClassRegistry.getFactory());
            item = RestaurantCanvas.getInstance().getRestaurant().findItem(item.getSlot());
        }
        highlighted = ButtonUtil.readBoolean(dis_);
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

    public final Item getItem() {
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

    public final Frames getFrame() {
        return frame;
    }

    /**
     * Creates new Slot drawing the given frame.
     *
     * @param frame_ The frame to draw.
     */
    public Slot(Frames frame_) {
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
    public Slot(int x_, int y_, Frames frame_, int count_, boolean highlighted_) {
        x = x_;
        y = y_;
        frame = frame_;
        count = count_;
        offsets = new int[4];
        highlighted = highlighted_;
    }

    public final void paint(Graphics g_) {
        frame.drawFrame(g_, 0, x, y, 0);

        if (highlighted) {
            if (count > 3) {
                g_.drawImage(Config.unlockImage1.getImage(), x + (frame.getWidth(0) >> 1), y + (frame.getHeight(0) >> 1), Graphics.HCENTER | Graphics.VCENTER);
                Config.gameFont.drawString(g_, "$" + Config.upgradeBaseA[count - 1], x + (frame.getWidth(0) >> 1), y + (frame.getHeight(0) >> 1) + (Config.unlockImage1.getImage().getHeight() >> 1) - (Config.gameFont.getHeight() >> 1) + (Config.layoutValue08 >> 1), Graphics.BASELINE | Graphics.HCENTER);
            } else {
                g_.drawImage(Config.lockImage.getImage(), x + (frame.getWidth(0) >> 1), y + (frame.getHeight(0) >> 1), Graphics.HCENTER | Graphics.VCENTER);
            }
        }

        if (item != null) {
            if (item.getKind() == 6) {
                if (item.getMembers().size() == 1) {
                    frame.fillOffsets(0, offsets, 2);
                    g_.drawImage(Config.plateImage.getImage(), x + offsets[0], y + offsets[1], Graphics.HCENTER | Graphics.VCENTER);
                } else {

                    frame.fillOffsets(0, offsets, 2);
                    g_.drawImage(Config.plateImage.getImage(), x + offsets[0], y + offsets[1], Graphics.HCENTER | Graphics.VCENTER);

                    frame.fillOffsets(0, offsets, 3);
                    g_.drawImage(Config.plateImage.getImage(), x + offsets[0], y + offsets[1], Graphics.HCENTER | Graphics.VCENTER);
                }
            }

            if (item.getKind() == 4) {

                if (item.getMembers().size() == 1) {
                    frame.fillOffsets(0, offsets, 2);
                    g_.drawImage(Config.plateImage.getImage(), x + offsets[0], y + offsets[1], Graphics.HCENTER | Graphics.VCENTER);
                } else {

                    frame.fillOffsets(0, offsets, 2);
                    g_.drawImage(Config.plateImage.getImage(), x + offsets[0], y + offsets[1], Graphics.HCENTER | Graphics.VCENTER);

                    frame.fillOffsets(0, offsets, 3);
                    g_.drawImage(Config.plateImage.getImage(), x + offsets[0], y + offsets[1], Graphics.HCENTER | Graphics.VCENTER);
                }
            } else if (item.getKind() == 5) {

                if (item.getMembers().size() == 1) {

                    frame.fillOffsets(0, offsets, 2);
                    g_.drawImage(Config.plateImage.getImage(), x + offsets[0], y + offsets[1], Graphics.HCENTER | Graphics.VCENTER);

                    TileEntry e2_ = item.getTileEntry();
                    if (e2_.type == 0) {
                        g_.drawImage(Config.decor1Image.getImage(), x + offsets[0], y + offsets[1], Graphics.HCENTER | Graphics.VCENTER);
                    } else if (e2_.type == 1) {
                        g_.drawImage(Config.decor2Image.getImage(), x + offsets[0], y + offsets[1], Graphics.HCENTER | Graphics.VCENTER);
                    } else if (e2_.type == 2) {
                        g_.drawImage(Config.decor3Image.getImage(), x + offsets[0], y + offsets[1], Graphics.HCENTER | Graphics.VCENTER);
                    } else {
                        g_.drawImage(Config.decor4Image.getImage(), x + offsets[0], y + offsets[1], Graphics.HCENTER | Graphics.VCENTER);
                    }
                } else {
                    frame.fillOffsets(0, offsets, 2);
                    g_.drawImage(Config.plateImage.getImage(), x + offsets[0], y + offsets[1], Graphics.HCENTER | Graphics.VCENTER);

                    TileEntry e2_ = item.getTileEntry();
                    if (e2_.type == 0) {
                        g_.drawImage(Config.decor1Image.getImage(), x + offsets[0], y + offsets[1], Graphics.HCENTER | Graphics.VCENTER);
                    } else if (e2_.type == 1) {
                        g_.drawImage(Config.decor2Image.getImage(), x + offsets[0], y + offsets[1], Graphics.HCENTER | Graphics.VCENTER);
                    } else if (e2_.type == 2) {
                        g_.drawImage(Config.decor3Image.getImage(), x + offsets[0], y + offsets[1], Graphics.HCENTER | Graphics.VCENTER);
                    } else {
                        g_.drawImage(Config.decor4Image.getImage(), x + offsets[0], y + offsets[1], Graphics.HCENTER | Graphics.VCENTER);
                    }

                    frame.fillOffsets(0, offsets, 3);
                    g_.drawImage(Config.plateImage.getImage(), x + offsets[0], y + offsets[1], Graphics.HCENTER | Graphics.VCENTER);

                    TileEntry e3_ = item.getTileEntry();
                    if (e3_.type == 0) {
                        g_.drawImage(Config.decor1Image.getImage(), x + offsets[0], y + offsets[1], Graphics.HCENTER | Graphics.VCENTER);
                    } else if (e3_.type == 1) {
                        g_.drawImage(Config.decor2Image.getImage(), x + offsets[0], y + offsets[1], Graphics.HCENTER | Graphics.VCENTER);
                    } else if (e3_.type == 2) {
                        g_.drawImage(Config.decor3Image.getImage(), x + offsets[0], y + offsets[1], Graphics.HCENTER | Graphics.VCENTER);
                    } else {
                        g_.drawImage(Config.decor4Image.getImage(), x + offsets[0], y + offsets[1], Graphics.HCENTER | Graphics.VCENTER);
                    }
                }
            }
        }

        if (!highlighted) {
            g_.setColor(0xffffff);
            g_.fillRect(x - (Config.gameFont.getHeight() >> 1), y + frame.getHeight(0) - (Config.gameFont.getHeight() >> 1), Config.gameFont.getHeight(), Config.gameFont.getHeight());
            g_.setColor(0);
            g_.drawRect(x - (Config.gameFont.getHeight() >> 1), y + frame.getHeight(0) - (Config.gameFont.getHeight() >> 1), Config.gameFont.getHeight(), Config.gameFont.getHeight());
            Config.gameFont.setSpacing(0);
            Config.gameFont.drawString(g_, "" + count, x, y + frame.getHeight(0), Graphics.BASELINE | Graphics.HCENTER);
        }
    }
}
