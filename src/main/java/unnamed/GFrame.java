/*
 * Shape that draws one frame of a sprite module. The frame's own position is moved through
 * DrawUtil's anchor step for the caller's pivot, angle and zoom, then added to x and y. It
 * persists the module id, frame index and two flag values after the base Shape data. On load it
 * resolves the module through ResourceCache, so sprite is set only after a load or a copy.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;

public final class GFrame extends Shape {

    private int spriteId = -1;
    private ResourceLoader sprite;
    private int frameIndex = -1;
    private int drawFlags;
    private int extraFlags;

    /**
     * Creates new Frame
     *
     * @param id the identifier of this component.
     */
    public GFrame(int id) {
        super(id);
    }

    public final Shape copy() {
        // The clone gets id -1 and refers to the same sprite loader object as this frame.
        GFrame clone = new GFrame(-1);
        copyTo(clone);
        clone.spriteId = spriteId;
        clone.sprite = sprite;
        clone.frameIndex = frameIndex;
        clone.drawFlags = drawFlags;
        clone.extraFlags = extraFlags;
        return clone;
    }

    public final int getBoundsWidth() {
        if (sprite == null) {
            // With no sprite a fixed 50 by 50 box is reported, even though draw then paints
            // nothing.
            return 50;
        }
        return sprite.getWidth(frameIndex);
    }

    public final int getBoundsHeight() {
        if (sprite == null) {
            return 50;
        }
        return sprite.getHeight(frameIndex);
    }


    public final void draw(Graphics g, int x, int y, int angle, int zoom, int pivotX, int pivotY, AnimationSequence animation) {
        if (sprite == null) {
            return;
        }

        // DrawUtil.scratch is a shared point, so its result is read right away, before any other
        // drawing can reuse it.
        Point pt = DrawUtil.scratch;
        pt.setPosition(getX(), getY());
        DrawUtil.applyAnchor(pt, pivotX, pivotY, angle, zoom, this);

        // Both flag fields are ORed together, so values 1 and 2 give 3.
        sprite.paintFrame(g, frameIndex, x + pt.x, y + pt.y, drawFlags | extraFlags);
    }

    public final String toString() {
        return "GFrame: " + getId();
    }

    public final byte[] serialize() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(super.serialize());
        // Each of the four fields is written as a single byte after the Shape bytes. deserialize
        // reads them back in the same order: sprite id, frame index, then the two flag values.
        StreamUtil.writeInt(out,spriteId,1);
        StreamUtil.writeInt(out,frameIndex,1);
        StreamUtil.writeInt(out,drawFlags,1);
        StreamUtil.writeInt(out,extraFlags,1);
        out.flush();
        byte[] bytes = out.toByteArray();
        out.close();
        return bytes;
    }

    public final ByteArrayInputStream deserialize(ByteArrayInputStream in) throws IOException {
        super.deserialize(in);
        spriteId = StreamUtil.readInt(in,1);
        // The sprite is looked up as soon as its id is read, so a later draw uses the cached
        // module.
        sprite = ResourceCache.getInstance().getModule(spriteId);
        frameIndex = StreamUtil.readUnsigned(in,1);
        drawFlags = StreamUtil.readUnsigned(in,1);
        extraFlags = StreamUtil.readUnsigned(in,1);
        
        in.close();
        return null;
        
    }

    public final int getType() {
        return 2013;
    }
}
