package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;

public final class GFrame extends Shape {

    private int id2 = -1;
    private ResourceLoader sprite;
    private int frameIndex = -1;
    private int flags2;
    private int anchor;

    /**
     * Creates new Frame
     *
     * @param uniqueId_ the identifier of this component.
     */
    public GFrame(int uniqueId_) {
        super(uniqueId_);
    }

    public final Shape copy() {
        GFrame clone = new GFrame(-1);
        copyTo(clone);
        clone.id2 = id2;
        clone.sprite = sprite;
        clone.frameIndex = frameIndex;
        clone.flags2 = flags2;
        clone.anchor = anchor;
        return clone;
    }

    public final int getExtraX() {
        if (sprite == null) {
            return 50;
        }
        return sprite.getWidth(frameIndex);
    }

    public final int getExtraY() {
        if (sprite == null) {
            return 50;
        }
        return sprite.getHeight(frameIndex);
    }


    public final void draw(Graphics g_, int cpX_, int cpY_, int offsetX_, int offsetY_, int width_, int height_, AnimationSequence align_) {
        if (sprite == null) {
            return;
        }

        Point pt_ = DrawUtil.scratch;
        pt_.setPosition(getX(), getY());
        DrawUtil.applyAnchor(pt_, width_, height_, offsetX_, offsetY_, this);

        sprite.paintFrame(g_, frameIndex, cpX_ + pt_.x, cpY_ + pt_.y, flags2 | anchor);
    }

    public final String toString() {
        return "GFrame: " + getId();
    }

    public final byte[] serialize() throws IOException {
        ByteArrayOutputStream baos_ = new ByteArrayOutputStream();
        baos_.write(super.serialize());
        StreamUtil.writeInt(baos_,id2,1);
        StreamUtil.writeInt(baos_,frameIndex,1);
        StreamUtil.writeInt(baos_,flags2,1);
        StreamUtil.writeInt(baos_,anchor,1);
        baos_.flush();
        byte[] data_ = baos_.toByteArray();
        baos_.close();
        return data_;
    }

    public final ByteArrayInputStream deserialize(ByteArrayInputStream dis_) throws IOException {
        super.deserialize(dis_);
        id2 = StreamUtil.readInt(dis_,1);
        ResourceLoader m = ResourceCache.getInstance().getModule(id2);
        sprite = m;
        frameIndex = StreamUtil.readUnsigned(dis_,1);
        flags2 = StreamUtil.readUnsigned(dis_,1);
        anchor = StreamUtil.readUnsigned(dis_,1);
        
        dis_.close();
        return null;
        
    }

    public final int getType() {
        return 2013;
    }
}
