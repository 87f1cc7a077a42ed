/*
 * A polygon shape whose vertices xs and ys are in local coordinates. Each draw transforms every
 * vertex through DrawUtil.transform with the pivot, angle and zoom, adds the x and y offset, then
 * fills and outlines the result from reused screen buffers. The serialized form is the base shape
 * data followed by a fill-mode byte and the two coordinate arrays.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;

public final class TriangleShape extends Shape {

   private int fillMode;
   private int[] xs;
   private int[] ys;
   private int[] screenXs;
   private int[] screenYs;

   public TriangleShape( int id ) {
      super( id );
   }

   /**
    * The copy shares the same xs and ys arrays, so changing a vertex in one changes it in both.
    * Its screen buffers start empty and are allocated on its first draw.
    */
   public final Shape copy() {
      TriangleShape shape = new TriangleShape( -1 );

      copyTo( shape );

      shape.fillMode = this.fillMode;
      shape.xs = this.xs;
      shape.ys = this.ys;

      return shape;
   }

   public final void draw( Graphics g, int x, int y, int angle, int zoom, int pivotX, int pivotY, AnimationSequence animation ) {
      // Buffers are reallocated only when missing or when the vertex count changes, so repeated
      // draws allocate nothing.
      if ( this.screenXs == null || this.screenXs.length != this.xs.length ) {
         this.screenXs = new int[ this.xs.length ];
      }

      if ( this.screenYs == null || this.screenYs.length != this.ys.length ) {
         this.screenYs = new int[ this.ys.length ];
      }

      for ( int i = 0; i < this.xs.length; i++ ) {
         // DrawUtil.scratch is one shared point, reused for every vertex and read back before the
         // next transform.
         Point point = DrawUtil.scratch;
         point.setPosition( this.xs[ i ], this.ys[ i ] );
         DrawUtil.transform( point, pivotX, pivotY, angle, zoom, this );

         this.screenXs[ i ] = point.x + x;
         this.screenYs[ i ] = point.y + y;
      }

      // Fill happens only in fill mode 1 with a fill colour other than -1. The outline is drawn
      // afterwards, on top, unless the line colour is -1.
      if ( this.fillMode == 1 ) {
         if ( getFillColor() != -1 ) {
            g.setColor( DrawUtil.getColor( getFillColor() ) );
            DrawUtil.fillPolygon( g, this.screenXs, this.screenYs );
         }
      }

      if ( getLineColor() != -1 ) {
         g.setColor( DrawUtil.getColor( getLineColor() ) );
         DrawUtil.drawPolygon( g, this.screenXs, this.screenYs, getLineWidth() );
      }
   }

   public final String toString() {
      return "Traingle: " + getId();
   }

   /**
    * Reads in the order serialize writes: the fill mode as one unsigned byte, then both arrays
    * through ValueSerializer, cast to int[].
    */
   public final ByteArrayInputStream deserialize( ByteArrayInputStream inputStream ) throws IOException {
      super.deserialize( inputStream );

      this.fillMode = StreamUtil.readUnsigned( inputStream, 1 );

      this.xs = ( int[] )ValueSerializer.readValue( inputStream, null );

      this.ys = ( int[] )ValueSerializer.readValue( inputStream, null );

      inputStream.close();
      return null;
   }

   public final byte[] serialize() throws IOException {
      ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
      byteArrayOutputStream.write( super.serialize() );
      StreamUtil.writeInt( byteArrayOutputStream, this.fillMode, 1 );

      ValueSerializer.writeValue( this.xs, byteArrayOutputStream );

      ValueSerializer.writeValue( this.ys, byteArrayOutputStream );

      byteArrayOutputStream.flush();
      byte[] bytes = byteArrayOutputStream.toByteArray();
      byteArrayOutputStream.close();

      return bytes;
   }

   public final int getType() {
      return 2018;
   }
}
