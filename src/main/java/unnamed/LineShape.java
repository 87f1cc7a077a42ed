/*
 * Draws a straight line from the shape's own position to a second point (x2, y2). Both points go
 * through DrawUtil.transform with the given pivot, angle and zoom, and are then shifted by x and
 * y. copy, serialize and deserialize carry the second point along with the superclass fields.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;

public final class LineShape extends Shape {
    private int x2;
    private int y2;

    public LineShape(int id) {
        super(id);
        this.x2 = 50;
        this.y2 = 25;
    }

    /**
     * copyTo fills in the superclass fields; the end point is copied by hand.
     */
    public final Shape copy() {
        LineShape copy = new LineShape(-1);
        copyTo(copy);
        copy.x2 = this.x2;
        copy.y2 = this.y2;
        return copy;
    }

    /**
     * Nothing is drawn while the line color is -1. The stroke width comes from getLineWidth.
     */
    public final void draw(Graphics graphics, int x, int y, int angle, int zoom, int pivotX, int pivotY, AnimationSequence animation) {
        if(getLineColor() != -1) {
            graphics.setColor(DrawUtil.getColor(getLineColor()));

            // Transform start point
            Point start = DrawUtil.scratch;
            start.setPosition(getX(), getY());
            DrawUtil.transform(start, pivotX, pivotY, angle, zoom, this);
            // start and end refer to the same shared DrawUtil.scratch Point, so the start
            // coordinates must be copied into locals before the end point overwrites it.
            int startX = start.x + x;
            int startY = start.y + y;

            // Transform end point
            Point end = DrawUtil.scratch;
            end.setPosition(this.x2, this.y2);
            DrawUtil.transform(end, pivotX, pivotY, angle, zoom, this);
            int endX = end.x + x;
            int endY = end.y + y;

            DrawUtil.drawLine(graphics, startX, startY, endX, endY, getLineWidth());
        }
    }

    public final String toString() {
        return "Line: " + getId();
    }

    /**
     * Appends x2 and then y2, 2 bytes each, after the superclass bytes.
     */
    public final byte[] serialize() throws IOException {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        stream.write(super.serialize());
        StreamUtil.writeInt(stream, this.x2, 2);
        StreamUtil.writeInt(stream, this.y2, 2);
        stream.flush();
        byte[] bytes = stream.toByteArray();
        stream.close();
        return bytes;
    }

    /**
     * Reads x2 and y2 back in serialize's order with readInt, then closes the stream and returns
     * null.
     */
    public final ByteArrayInputStream deserialize(ByteArrayInputStream stream) throws IOException {
        super.deserialize(stream);
        this.x2 = StreamUtil.readInt(stream, 2);
        this.y2 = StreamUtil.readInt(stream, 2);
        stream.close();
        return null;
    }

    public final int getType() {
        return 2016;
    }
}
