/*
 * Describes an arc or ellipse segment by start angle, sweep angle, fill style and bounding size,
 * on top of the common Shape state. draw maps the shape's position through DrawUtil.transform for
 * the given pivot, angle and zoom, scales the box by zoom, then fills and/or outlines the arc.
 * copy, serialize and deserialize all carry the same five fields after the base class's own data.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;

public final class ArcShape extends Shape {
      /**
       * The defaults, start 0 and sweep 360, give a whole ellipse inside the 50 by 50 box.
       */
      private int startAngle = 0;
      private int arcAngle = 360;
      /**
       * Only the value 1 makes draw fill the arc; any other value leaves just the outline.
       */
      private int fillStyle;
      private int width = 50;
      private int height = 50;

      public ArcShape(int id) {
            super(id);
      }

      public final Shape copy() {
            // The copy gets id -1; copyTo moves the base Shape state before the arc fields are
            // set.
            ArcShape copy = new ArcShape(-1);

            copyTo(copy);

            copy.startAngle = startAngle;
            copy.arcAngle = arcAngle;
            copy.fillStyle = fillStyle;

            copy.width = width;
            copy.height = height;

            return copy;
      }

      public final int getBoundsHeight() {
            return height;
      }

      public final int getBoundsWidth() {
            return width;
      }

      public final void draw(Graphics g, int x, int y, int angle, int zoom,
        int pivotX, int pivotY, AnimationSequence animation) {
            // p is the shared DrawUtil.scratch point rather than a new object, so its position is
            // overwritten here on every draw.
            Point p = DrawUtil.scratch;
            p.setPosition(getX(), getY());
            DrawUtil.transform(p, pivotX, pivotY, angle, zoom, this);

            int w = DrawUtil.scale(width, zoom);
            int h = DrawUtil.scale(height, zoom);

            // A color of -1 means none: the fill needs both fillStyle 1 and a fill color, and the
            // outline only needs a line color.
            if (fillStyle == 1 && getFillColor() != -1) {
                  g.setColor(DrawUtil.getColor(getFillColor()));
                  g.fillArc(x + p.x, y + p.y, w, h, startAngle, arcAngle);
            }

            if (getLineColor() != -1) {
                  g.setColor(DrawUtil.getColor(getLineColor()));
                  DrawUtil.drawArc(g, x + p.x, y + p.y, w, h, startAngle, arcAngle,
                    getLineWidth());
            }
      }

      public final String toString() {
            return "Arc: " + getId();
      }

      /**
       * Fields follow the base bytes as 2, 2, 1, 2 and 2 bytes; deserialize must read them in this
       * same order.
       */
      public final byte[] serialize() throws IOException {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            baos.write(super.serialize());
            StreamUtil.writeInt(baos, startAngle, 2);
            StreamUtil.writeInt(baos, arcAngle, 2);
            StreamUtil.writeInt(baos, fillStyle, 1);
            StreamUtil.writeInt(baos, width, 2);
            StreamUtil.writeInt(baos, height, 2);
            baos.flush();
            byte[] bytes = baos.toByteArray();
            baos.close();
            return bytes;
      }

      public final ByteArrayInputStream deserialize(
        ByteArrayInputStream bais) throws IOException {
            // The base state is read first, matching the order serialize wrote it in.
            super.deserialize(bais);
            startAngle = StreamUtil.readInt(bais, 2);
            arcAngle = StreamUtil.readInt(bais, 2);
            fillStyle = StreamUtil.readUnsigned(bais, 1);
            width = StreamUtil.readUnsigned(bais, 2);
            height = StreamUtil.readUnsigned(bais, 2);
            // The stream is closed and null is returned, so a caller cannot keep reading after
            // this shape.
            bais.close();
            return null;
      }

      public final int getType() {
            return 2010;
      }
}
