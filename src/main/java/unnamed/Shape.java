package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;

public abstract class Shape implements Persistable {

   private int x;
   private int y;
   private int id;
   private int width;
   private int height;
   private int scale = 1;
   private int flags;
   private boolean visible = true;

   public Shape( int id ) {
      this.id = id;
   }

   public abstract Shape copy();

   public final void copyTo( Shape shape ) {
      shape.id = this.id;
      shape.x = this.x;
      shape.y = this.y;
      shape.width = this.width;
      shape.height = this.height;
      shape.flags = this.flags;
      shape.visible = this.visible;
      shape.scale = this.scale;
   }

   public int getExtraX() {
      return 0;
   }

   public int getExtraY() {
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

   public final int getHeight() {
      return this.height;
   }

   public final int getWidth() {
      return this.width;
   }

   public final int getScale() {
      return this.scale;
   }

   public abstract void draw( Graphics g, int parentX, int parentY, int parentWidth, int parentHeight, int extraX, int extraY, AnimationSequence animation );

   public byte[] serialize() throws IOException {
      ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

      StreamUtil.writeInt( byteArrayOutputStream, this.id, 2 );
      StreamUtil.writeInt( byteArrayOutputStream, this.x, 2 );
      StreamUtil.writeInt( byteArrayOutputStream, this.y, 2 );
      StreamUtil.writeInt( byteArrayOutputStream, this.width, 4 );
      StreamUtil.writeInt( byteArrayOutputStream, this.height, 4 );
      StreamUtil.writeInt( byteArrayOutputStream, this.scale, 1 );
      StreamUtil.writeBoolean( byteArrayOutputStream, this.visible );

      byteArrayOutputStream.flush();
      byte[] bytes = byteArrayOutputStream.toByteArray();
      byteArrayOutputStream.close();

      return bytes;
   }

   public ByteArrayInputStream deserialize( ByteArrayInputStream inputStream ) throws IOException {
      this.x = StreamUtil.readInt( inputStream, 2 );
      this.y = StreamUtil.readInt( inputStream, 2 );
      this.width = StreamUtil.readInt( inputStream, 4 );
      this.height = StreamUtil.readInt( inputStream, 4 );
      this.scale = StreamUtil.readUnsigned( inputStream, 1 );
      this.visible = StreamUtil.readBoolean( inputStream );

      inputStream.close();
      return null;
   }
}
