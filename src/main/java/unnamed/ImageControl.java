/*
 * Shape that shows one image, looked up by id in ResourceCache, at the shape's anchored position.
 * It can paint a fill colour behind the image and an outline around it. Serialisation writes the
 * parent's bytes, then one byte each for the image id and the fill flag. Deserialisation reads
 * them back in the same order and resolves the image at once.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Visual widget that renders a static image with optional fill and border.
 */
public final class ImageControl extends Shape {
    /**
     * Stays null until deserialize finds the id in the cache. While it is null, the bounds report
     * 50×50 and draw paints nothing.
     */
    private Image image;

    private int imageId;

    /**
     * A value of 1 enables the background fill, which is also skipped while the fill colour is -1.
     */
    private int fillFlag;

    public ImageControl(int id) {
        super(id);
    }

    public final Shape copy() {
        // The copy gets id -1 and shares the same Image object, because the reference is assigned
        // rather than duplicated.
        ImageControl copy = new ImageControl(-1);
        super.copyTo(copy);
        copy.image = this.image;
        copy.imageId = this.imageId;
        copy.fillFlag = this.fillFlag;
        return copy;
    }

    public final int getBoundsWidth() {
        return this.image == null ? 50 : StreamUtil.getImageWidth(this.image);
    }

    public final int getBoundsHeight() {
        return this.image == null ? 50 : StreamUtil.getImageHeight(this.image);
    }

    public final void draw(Graphics g, int x, int y, int angle, int zoom, int pivotX, int pivotY, AnimationSequence animation) {
        if (this.image == null) {
            return;
        }
        // DrawUtil.scratch is one shared Point that is overwritten on each call, so its value is
        // only valid until the next draw.
        Point pos = DrawUtil.scratch;
        pos.setPosition(this.getX(), this.getY());
        DrawUtil.applyAnchor(pos, pivotX, pivotY, angle, zoom, this);
        if (this.fillFlag == 1 && this.getFillColor() != -1) {
            g.setColor(DrawUtil.getColor(this.getFillColor()));
            // The fill covers exactly the image rectangle and is drawn first, so it shows through
            // transparent pixels.
            g.fillRect(x + pos.x, y + pos.y, StreamUtil.getImageWidth(this.image), StreamUtil.getImageHeight(this.image));
        }
        StreamUtil.drawImage(g, this.image, x + pos.x, y + pos.y);

        // A line colour of -1 means no border.
        if (this.getLineColor() != -1) {
            g.setColor(DrawUtil.getColor(this.getLineColor()));
            DrawUtil.drawRect(g, x + pos.x, y + pos.y, StreamUtil.getImageWidth(this.image), StreamUtil.getImageHeight(this.image), this.getLineWidth());
        }

    }

    public final String toString() {
        return "Image: " + this.getId();
    }

    public final byte[] serialize() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(super.serialize());
        // The write order must match deserialize: image id first, then fill flag.
        StreamUtil.writeInt(out, this.imageId, 1);
        StreamUtil.writeInt(out, this.fillFlag, 1);
        out.flush();
        byte[] bytes = out.toByteArray();
        out.close();
        return bytes;
    }

    public final ByteArrayInputStream deserialize(ByteArrayInputStream in) throws IOException {
        super.deserialize(in);
        this.imageId = StreamUtil.readInt(in, 1);
        // Resolved at read time. If the image has not been put in the cache yet, it stays null and
        // the control draws nothing.
        this.image = ResourceCache.getInstance().getImage(this.imageId);
        this.fillFlag = StreamUtil.readUnsigned(in, 1);
        in.close();
        return null;
    }

    public final int getType() {
        // Type code 2015 identifies image shapes.
        return 2015;
    }
}
