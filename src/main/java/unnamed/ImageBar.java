/*
 * Draws a bar component in one of two modes. In progress mode the filled width follows value over
 * maxValue. In scrolling mode a narrow strip moves right on each paint and wraps back to the left
 * edge. Both modes clip to the drawn area, fill it with an optional color, tile an optional image
 * over it, and then restore the caller's clip. serialize and deserialize carry the settings in a
 * fixed field order after the superclass data, and deserialize looks up the image in ResourceCache
 * straight away.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ImageBar extends Component {
    /**
     * A value of -1 means no color fill. It is read back with readInt rather than readUnsigned, so
     * the -1 comes back intact.
     */
    private int fillColor;
    private int maxValue;
    private int value;
    private Image image;
    private int stripPercent;
    /**
     * A value of 1 selects scrolling mode; any other value draws the progress fill.
     */
    private int scrolling;
    private int imageId;
    /**
     * Left edge of the strip while scrolling, or the filled width in pixels in progress mode.
     */
    private int offset;
    private int speed;

    public ImageBar(int id) {
        super(id);
        this.fillColor = -1;
        this.maxValue = 100;
        this.value = 50;
        this.stripPercent = 4;
        this.imageId = -1;
        this.speed = 1;
    }

    public final void paint(Graphics graphics) {
        int clipX = graphics.getClipX();
        int clipY = graphics.getClipY();
        int clipWidth = graphics.getClipWidth();
        int clipHeight = graphics.getClipHeight();

        if(this.scrolling == 1) {
            // Scrolling mode
            graphics.clipRect(0, 0, getWidth(), getHeight());
            // Example: a 50-pixel bar at 4 percent gives 2, which is raised to the 3-pixel
            // minimum.
            int stripWidth = getWidth() * this.stripPercent / 100;

            if(stripWidth < 3) {
                stripWidth = 3;
            }

            // The strip moves by speed on each paint, so its rate depends on how often paint runs.
            // Once past the right edge it starts again at 0.
            this.offset += this.speed;

            if(this.offset > getWidth()) {
                this.offset = 0;
            }

            // clipRect intersects with the whole-bar clip set above, so tiles and fill are trimmed
            // to the strip.
            graphics.clipRect(this.offset, 0, stripWidth, getHeight());

            if(this.fillColor != -1) {
                graphics.setColor(DrawUtil.getColor(this.fillColor));
                graphics.fillRect(this.offset, 0, stripWidth, getHeight());
            }

            if(this.image != null) {
                tileImage(graphics, this.offset, 0, stripWidth, getHeight(), this.image);
            }

            // Restores the clip saved on entry, because clipRect can only narrow the clip.
            graphics.setClip(clipX, clipY, clipWidth, clipHeight);
        } else {
            // Normal progress bar mode
            int percent = this.value * 100 / this.maxValue;
            // The percent is truncated before it is scaled. Example: value 50 of maxValue 100 on a
            // 200-pixel bar gives 50 percent, then 100 pixels. maxValue must be nonzero.
            this.offset = getWidth() * percent / 100;

            graphics.clipRect(0, 0, this.offset, getHeight());

            if(this.fillColor != -1) {
                graphics.setColor(DrawUtil.getColor(this.fillColor));
                graphics.fillRect(0, 0, this.offset, getHeight());
            }

            if(this.image != null) {
                tileImage(graphics, 0, 0, this.offset, getHeight(), this.image);
            }

            graphics.setClip(clipX, clipY, clipWidth, clipHeight);
        }
    }

    // Rows always start at 0; y does not shift the tiling
    private static void tileImage(Graphics graphics, int x, int y, int width, int height, Image image) {
        // Columns run from x to one image width past the area, and rows run from 0 to one image
        // height past it. The clip trims the overflow. The image must be at least one pixel wide
        // and high, or the loops never advance.
        int maxX = x + width + StreamUtil.getImageWidth(image);
        int stepX = StreamUtil.getImageWidth(image);
        int maxY = height + StreamUtil.getImageHeight(image);
        int stepY = StreamUtil.getImageHeight(image);

        for(int posX = x; posX <= maxX; posX += stepX) {
            for(int posY = 0; posY <= maxY; posY += stepY) {
                StreamUtil.drawImage(graphics, image, posX, posY);
            }
        }
    }

    /**
     * Zeroing offset makes a scrolling strip restart at the left edge.
     */
    public final void reset() {
        super.reset();
        this.offset = 0;
    }

    public final int getType() {
        return 1014;
    }

    public final void setValue(int value) {
        this.value = value;
    }

    /**
     * Writes scrolling (1 byte), fillColor (4), imageId (2), maxValue (2), stripPercent (1) and
     * speed (1). It then writes value (1 byte) only when GameConfig.scale is 3 or more.
     * deserialize must read in exactly this order.
     */
    public final byte[] serialize() throws IOException {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        stream.write(super.serialize());
        StreamUtil.writeInt(stream, this.scrolling, 1);
        StreamUtil.writeInt(stream, this.fillColor, 4);
        StreamUtil.writeInt(stream, this.imageId, 2);
        StreamUtil.writeInt(stream, this.maxValue, 2);
        StreamUtil.writeInt(stream, this.stripPercent, 1);
        StreamUtil.writeInt(stream, this.speed, 1);

        if(GameConfig.scale >= 3) {
            StreamUtil.writeInt(stream, this.value, 1);
        }

        return stream.toByteArray();
    }

    /**
     * Reads the fields in serialize's order. fillColor and imageId use readInt and the rest are
     * read as unsigned. The image is fetched right after its id. The method closes the stream and
     * returns null.
     */
    public final ByteArrayInputStream deserialize(ByteArrayInputStream stream) throws IOException {
        super.deserialize(stream);
        this.scrolling = StreamUtil.readUnsigned(stream, 1);
        this.fillColor = StreamUtil.readInt(stream, 4);
        this.imageId = StreamUtil.readInt(stream, 2);
        this.image = ResourceCache.getInstance().getImage(this.imageId);
        this.maxValue = StreamUtil.readUnsigned(stream, 2);
        this.stripPercent = StreamUtil.readUnsigned(stream, 1);
        this.speed = StreamUtil.readUnsigned(stream, 1);

        if(GameConfig.scale >= 3) {
            this.value = StreamUtil.readUnsigned(stream, 1);
        }

        stream.close();
        return null;
    }
}
