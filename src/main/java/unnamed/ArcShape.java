package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;

public final class ArcShape extends unnamed.Shape {
      private int startAngle = 0;
      private int arcAngle = 360;
      private int fillStyle;
      private int width = 50;
      private int height = 50;

      public ArcShape(int id) {
            super(id);
      }

      public final unnamed.Shape copy() {
            ArcShape copy = new ArcShape(-1);

            copyTo(copy);

            copy.startAngle = startAngle;
            copy.arcAngle = arcAngle;
            copy.fillStyle = fillStyle;

            copy.width = width;
            copy.height = height;

            return copy;
      }

      public final int getExtraY() {
            return height;
      }

      public final int getExtraX() {
            return width;
      }

      public final void draw(Graphics g, int x, int y, int width, int scale,
        int id, int type, AnimationSequence animation) {
            Point p = DrawUtil.sharedPoint;
            p.setPosition(getX(), getY());
            DrawUtil.transform(p, id, type, width, scale, this);

            int w = DrawUtil.scale(this.width, scale);
            int h = DrawUtil.scale(height, scale);

            if (fillStyle == 1 && getHeight() != -1) {
                  g.setColor(DrawUtil.toColor(getHeight()));
                  g.fillArc(x + p.x, y + p.y, w, h, startAngle, arcAngle);
            }

            if (getWidth() != -1) {
                  g.setColor(DrawUtil.toColor(getWidth()));
                  DrawUtil.drawArc(g, x + p.x, y + p.y, w, h, startAngle, arcAngle,
                    getScale());
            }
      }

      public final String toString() {
            return "Arc: " + getId();
      }

      public final byte[] toBytes() throws IOException {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            baos.write(super.toBytes());
            StreamUtil.writeSigned(baos, startAngle, 2);
            StreamUtil.writeSigned(baos, arcAngle, 2);
            StreamUtil.writeUnsigned(baos, fillStyle, 1);
            StreamUtil.writeUnsigned(baos, width, 2);
            StreamUtil.writeUnsigned(baos, height, 2);
            baos.flush();
            byte[] bytes = baos.toByteArray();
            baos.close();
            return bytes;
      }

      public final ByteArrayInputStream readFrom(
        ByteArrayInputStream bais) throws IOException {
            super.readFrom(bais);
            startAngle = StreamUtil.readSigned(bais, 2);
            arcAngle = StreamUtil.readSigned(bais, 2);
            fillStyle = StreamUtil.readUnsigned(bais, 1);
            width = StreamUtil.readUnsigned(bais, 2);
            height = StreamUtil.readUnsigned(bais, 2);
            bais.close();
            return null;
      }

      public final int getKind() {
            return 2010;
      }
}
