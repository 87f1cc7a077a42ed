/*
 * Base for drawable shapes that holds the common fields (id, position, line and fill colours, line
 * width, flags, visibility) and their binary form. Subclasses implement copy and draw, and use
 * copyTo to carry the base fields into a new instance. They extend serialize and deserialize by
 * calling the base version first, then writing or reading their own fields after it.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;

public abstract class Shape implements Persistable {

   private int x;
   private int y;
   private int id;
   private int lineColor;
   private int fillColor;
   private int lineWidth = 1;
   private int flags;
   private boolean visible = true;

   public Shape( int id ) {
      this.id = id;
   }

   public abstract Shape copy();

   /**
    * Overwrites every base field of the target, id included, so a copy created with id -1 ends up
    * with this shape's id.
    */
   public final void copyTo( Shape shape ) {
      shape.id = this.id;
      shape.x = this.x;
      shape.y = this.y;
      shape.lineColor = this.lineColor;
      shape.fillColor = this.fillColor;
      shape.flags = this.flags;
      shape.visible = this.visible;
      shape.lineWidth = this.lineWidth;
   }

   /**
    * Default bounds of zero; subclasses that have a size override these.
    */
   public int getBoundsWidth() {
      return 0;
   }

   public int getBoundsHeight() {
      return 0;
   }

   public final boolean isVisible() {
      return this.visible;
   }

   public final int getId() {
      return this.id;
   }

   public final int getX() {
      return this.x;
   }

   public final int getY() {
      return this.y;
   }

   public final int getFillColor() {
      return this.fillColor;
   }

   public final int getLineColor() {
      return this.lineColor;
   }

   public final int getLineWidth() {
      return this.lineWidth;
   }

   public abstract void draw( Graphics g, int x, int y, int angle, int zoom, int pivotX, int pivotY, AnimationSequence animation );

   /**
    * Layout: id, x and y in 2 bytes each, line and fill colours in 4 bytes each, line width in 1
    * byte, then the visibility flag; flags are not written.
    */
   public byte[] serialize() throws IOException {
      ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

      StreamUtil.writeInt( byteArrayOutputStream, this.id, 2 );
      StreamUtil.writeInt( byteArrayOutputStream, this.x, 2 );
      StreamUtil.writeInt( byteArrayOutputStream, this.y, 2 );
      StreamUtil.writeInt( byteArrayOutputStream, this.lineColor, 4 );
      StreamUtil.writeInt( byteArrayOutputStream, this.fillColor, 4 );
      StreamUtil.writeInt( byteArrayOutputStream, this.lineWidth, 1 );
      StreamUtil.writeBoolean( byteArrayOutputStream, this.visible );

      byteArrayOutputStream.flush();
      byte[] bytes = byteArrayOutputStream.toByteArray();
      byteArrayOutputStream.close();

      return bytes;
   }

   /**
    * Reads from x onward, so the id that serialize writes first is not read here. Closing a
    * ByteArrayInputStream has no effect, which lets subclasses keep reading their own fields after
    * calling this.
    */
   public ByteArrayInputStream deserialize( ByteArrayInputStream inputStream ) throws IOException {
      this.x = StreamUtil.readInt( inputStream, 2 );
      this.y = StreamUtil.readInt( inputStream, 2 );
      this.lineColor = StreamUtil.readInt( inputStream, 4 );
      this.fillColor = StreamUtil.readInt( inputStream, 4 );
      this.lineWidth = StreamUtil.readUnsigned( inputStream, 1 );
      this.visible = StreamUtil.readBoolean( inputStream );

      inputStream.close();
      return null;
   }
}
