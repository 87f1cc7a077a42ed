package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;

public final class ModuleControl extends Shape {
    private int moduleId = -1;
    private ResourceLoader module;

    private int frameIndex = -1;

    private int drawFlags;

    private int extraFlags;

    public ModuleControl(int id) {
        super(id);
    }

    public final Shape copy() {
        ModuleControl copy = new ModuleControl(-1);
        super.copyTo(copy);
        copy.moduleId = this.moduleId;
        copy.module = this.module;
        copy.frameIndex = this.frameIndex;
        copy.drawFlags = this.drawFlags;
        copy.extraFlags = this.extraFlags;
        return copy;
    }

    public final int getBoundsWidth() {
        return this.module == null ? '2' : this.module.moduleWidths[this.frameIndex];
    }

    public final int getBoundsHeight() {
        return this.module == null ? '2' : this.module.moduleHeights[this.frameIndex];
    }

    public final void draw(Graphics g, int x, int y, int angle, int zoom, int pivotX, int pivotY, AnimationSequence animation) {
        if (this.module == null) {
            return;
        }
        Point pos;
        (pos = DrawUtil.scratch).setPosition(this.getX(), this.getY());
        DrawUtil.applyAnchor(pos, pivotX, pivotY, angle, zoom, this);
        this.module.drawModule(g, this.frameIndex, x + pos.x, y + pos.y, this.drawFlags | this.extraFlags);
    }

    public final String toString() {
        return new StringBuffer().append("GModule: ").append(this.getId()).toString();
    }

    public final byte[] serialize() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(super.serialize());
        StreamUtil.writeInt(out, this.moduleId, 1);
        StreamUtil.writeInt(out, this.frameIndex, 1);
        StreamUtil.writeInt(out, this.drawFlags, 1);
        StreamUtil.writeInt(out, this.extraFlags, 1);
        out.flush();
        byte[] bytes = out.toByteArray();
        out.close();
        return bytes;
    }

    public final ByteArrayInputStream deserialize(ByteArrayInputStream in) throws IOException {
        super.deserialize(in);
        int id = this.moduleId = StreamUtil.readInt(in, 1);
        ResourceLoader loaded = ResourceCache.getInstance().getModule(id);
        this.module = loaded;
        this.frameIndex = StreamUtil.readUnsigned(in, 1);
        this.drawFlags = StreamUtil.readUnsigned(in, 1);
        this.extraFlags = StreamUtil.readUnsigned(in, 1);
        in.close();
        return null;
    }

    public final int getType() {
        return 2014;
    }
}
