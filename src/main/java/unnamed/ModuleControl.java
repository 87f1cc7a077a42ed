/*
 * Shape that draws one module of a sprite resource, looked up by id in ResourceCache, at the
 * shape's anchored position. Serialisation writes the parent's bytes, then one byte each for
 * sprite id, module index, draw flags and extra flags. Deserialisation reads them back in that
 * order.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;

public final class ModuleControl extends Shape {
    /**
     * Stays -1 until deserialize sets it. A null sprite makes the bounds 50×50 and turns draw into
     * a no-op.
     */
    private int spriteId = -1;
    private ResourceLoader sprite;

    /**
     * Indexes the sprite's moduleWidths and moduleHeights arrays and selects the module to draw.
     */
    private int moduleIndex = -1;

    /**
     * Combined with extraFlags by bitwise OR when drawing.
     */
    private int drawFlags;

    private int extraFlags;

    public ModuleControl(int id) {
        super(id);
    }

    public final Shape copy() {
        ModuleControl copy = new ModuleControl(-1);
        super.copyTo(copy);
        copy.spriteId = this.spriteId;
        copy.sprite = this.sprite;
        copy.moduleIndex = this.moduleIndex;
        copy.drawFlags = this.drawFlags;
        copy.extraFlags = this.extraFlags;
        return copy;
    }

    public final int getBoundsWidth() {
        return this.sprite == null ? 50 : this.sprite.moduleWidths[this.moduleIndex];
    }

    public final int getBoundsHeight() {
        return this.sprite == null ? 50 : this.sprite.moduleHeights[this.moduleIndex];
    }

    public final void draw(Graphics g, int x, int y, int angle, int zoom, int pivotX, int pivotY, AnimationSequence animation) {
        if (this.sprite == null) {
            return;
        }
        Point pos = DrawUtil.scratch;
        pos.setPosition(this.getX(), this.getY());
        DrawUtil.applyAnchor(pos, pivotX, pivotY, angle, zoom, this);
        // Both flag fields are merged, so a bit set in either one takes effect.
        this.sprite.drawModule(g, this.moduleIndex, x + pos.x, y + pos.y, this.drawFlags | this.extraFlags);
    }

    public final String toString() {
        return "GModule: " + this.getId();
    }

    public final byte[] serialize() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(super.serialize());
        // The order here must match the reads in deserialize.
        StreamUtil.writeInt(out, this.spriteId, 1);
        StreamUtil.writeInt(out, this.moduleIndex, 1);
        StreamUtil.writeInt(out, this.drawFlags, 1);
        StreamUtil.writeInt(out, this.extraFlags, 1);
        out.flush();
        byte[] bytes = out.toByteArray();
        out.close();
        return bytes;
    }

    public final ByteArrayInputStream deserialize(ByteArrayInputStream in) throws IOException {
        super.deserialize(in);
        this.spriteId = StreamUtil.readInt(in, 1);
        // The lookup happens when the data is read, so the sprite must already be in the cache or
        // it stays null.
        this.sprite = ResourceCache.getInstance().getModule(this.spriteId);
        this.moduleIndex = StreamUtil.readUnsigned(in, 1);
        this.drawFlags = StreamUtil.readUnsigned(in, 1);
        this.extraFlags = StreamUtil.readUnsigned(in, 1);
        in.close();
        return null;
    }

    public final int getType() {
        // Type code 2014 identifies module shapes.
        return 2014;
    }
}
