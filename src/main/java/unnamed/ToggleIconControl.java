package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ToggleIconControl extends Component {

   private int normalIconId;
   private int pressedIconId;
   private boolean toggled;
   private boolean disabled = false;
   private String offText;
   private String onText;
   private String labelText;
   private int labelIdA = -1;
   private int labelIdB = -1;
   private int labelIdC = -1;
   private int disabledIconId;
   private BitmapFont offStyle;
   private BitmapFont onStyle;
   private int offStyleId;
   private int onStyleId;
   private int offTextX;
   private int onTextY;
   private int textAlign;
   private Image normalImage;
   private Image pressedImage;
   private Image disabledImage;

   public ToggleIconControl( int id ) {
      super( id );
   }

   public ToggleIconControl() {
      this( -1 );
   }

   public void paint( Graphics graphics ) {
      if ( this.disabled && ( this.labelText != null || this.disabledImage != null ) ) {
         if ( this.disabledImage != null ) {
            StreamUtil.drawImage( graphics, this.disabledImage, getInnerWidth() - StreamUtil.getImageWidth( this.disabledImage ) >> 1, getInnerHeight() - StreamUtil.getImageHeight( this.disabledImage ) >> 1 );
         }
         if ( this.labelText != null && this.onStyle != null ) {
            this.onStyle.setStyle( this.textAlign );
            this.onStyle.drawString( graphics, this.labelText, getWidth() >> 1, getHeight() >> 1, Graphics.HCENTER | Graphics.BASELINE );
         }
      } else {
         Image image = this.normalImage;
         if ( this.toggled ) {
            image = this.pressedImage;
         }
         if ( image != null ) {
            StreamUtil.drawImage( graphics, image, getInnerWidth() - StreamUtil.getImageWidth( image ) >> 1, getInnerHeight() - StreamUtil.getImageHeight( image ) >> 1 );
         }
         if ( this.offStyle != null && !this.disabled ) {
            if ( this.toggled && this.onText != null ) {
               this.offStyle.setStyle( this.onTextY );
               this.offStyle.drawString( graphics, this.onText, getWidth() >> 1, getHeight() >> 1, Graphics.HCENTER | Graphics.BASELINE );
            }
            if ( !this.toggled && this.offText != null ) {
               this.offStyle.setStyle( this.offTextX );
               this.offStyle.drawString( graphics, this.offText, getWidth() >> 1, getHeight() >> 1, Graphics.HCENTER | Graphics.BASELINE );
            }
         }
      }
   }

   public int getPreferredWidth() {
      int width = 10;
      if ( this.disabledImage != null ) {
         width = StreamUtil.getImageWidth( this.disabledImage );
      }
      if ( this.normalImage != null ) {
         width = StreamUtil.getImageWidth( this.normalImage );
      }
      if ( this.pressedImage != null ) {
         width = StreamUtil.getImageWidth( this.pressedImage );
      }
      if ( this.onStyle != null && this.labelText != null ) {
         width = Math.max( width, this.onStyle.getTextWidth( this.labelText ) );
      }
      if ( this.offStyle != null && this.offText != null ) {
         width = Math.max( width, this.offStyle.getTextWidth( this.offText ) );
      }
      if ( this.offStyle != null && this.onText != null ) {
         width = Math.max( width, this.offStyle.getTextWidth( this.onText ) );
      }
      return width + getPaddingLeft() + getPaddingRight();
   }

   public int getPreferredHeight() {
      int height = 10;
      if ( this.disabledImage != null ) {
         height = StreamUtil.getImageHeight( this.disabledImage );
      }
      if ( this.normalImage != null ) {
         height = StreamUtil.getImageHeight( this.normalImage );
      }
      if ( this.pressedImage != null ) {
         height = StreamUtil.getImageHeight( this.pressedImage );
      }
      if ( this.offStyle != null ) {
         height = Math.max( height, this.offStyle.getHeight() );
      }
      if ( this.onStyle != null ) {
         height = Math.max( height, this.onStyle.getHeight() );
      }
      return height + getPaddingTop() + getPaddingBottom();
   }

   public int getType() {
      return 1013;
   }

   public String toString() {
      return "ToggleIconControl-" + getId();
   }

   private void toggle() {
      if ( !this.disabled ) {
         this.toggled = !this.toggled;

         if ( getListener() != null ) {
            getListener().onEvent( new Event( 2, this, null ) );
         }
      }
   }

   public final boolean onKeyPressed( int state, int button ) {
      super.onKeyPressed( state, button );

      if ( button == Canvas.FIRE || button == Canvas.FIRE ) {
         toggle();
         return true;
      }

      return false;
   }

   public final boolean onPointerReleased( int x, int y ) {
      super.onPointerReleased( x, y );

      if ( isPointerInside() ) {
         toggle();
      }
      return true;
   }

   public final byte[] serialize() throws IOException {
      ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
      outputStream.write( super.serialize() );

      StreamUtil.writeInt( outputStream, this.normalIconId, 2 );
      StreamUtil.writeInt( outputStream, this.pressedIconId, 2 );
      StreamUtil.writeInt( outputStream, this.disabledIconId, 2 );
      DataOutputStream data = new DataOutputStream( outputStream );
      data.writeUTF( this.offText == null ? "" : this.offText );
      data.writeUTF( this.onText == null ? "" : this.onText );
      data.writeUTF( this.labelText == null ? "" : this.labelText );
      StreamUtil.writeInt( outputStream, this.offStyleId, 1 );
      StreamUtil.writeInt( outputStream, this.onStyleId, 1 );
      if ( GameConfig.scale >= 2 ) {
         StreamUtil.writeInt( outputStream, this.offTextX, 1 );
         StreamUtil.writeInt( outputStream, this.onTextY, 1 );
         StreamUtil.writeInt( outputStream, this.textAlign, 1 );
      }
      StreamUtil.writeBoolean( outputStream, this.disabled );
      StreamUtil.writeBoolean( outputStream, this.toggled );

      return outputStream.toByteArray();
   }

   public final ByteArrayInputStream deserialize( ByteArrayInputStream inputStream ) throws IOException {
      super.deserialize( inputStream );

      this.normalIconId = StreamUtil.readInt( inputStream, 2 );
      this.normalImage = ResourceCache.getInstance().getImage( this.normalIconId );
      this.pressedIconId = StreamUtil.readInt( inputStream, 2 );
      this.pressedImage = ResourceCache.getInstance().getImage( this.pressedIconId );
      this.disabledIconId = StreamUtil.readInt( inputStream, 2 );
      this.disabledImage = ResourceCache.getInstance().getImage( this.disabledIconId );
      this.offText = StreamUtil.readString( inputStream );
      this.onText = StreamUtil.readString( inputStream );
      this.labelText = StreamUtil.readString( inputStream );
      this.offStyleId = StreamUtil.readInt( inputStream, 1 );
      this.onStyleId = StreamUtil.readInt( inputStream, 1 );
      this.offStyle = ResourceCache.getInstance().getFont( this.offStyleId );
      this.onStyle = ResourceCache.getInstance().getFont( this.onStyleId );
      if ( GameConfig.scale >= 2 ) {
         this.offTextX = StreamUtil.readUnsigned( inputStream, 1 );
         this.onTextY = StreamUtil.readUnsigned( inputStream, 1 );
         this.textAlign = StreamUtil.readUnsigned( inputStream, 1 );
      }
      this.disabled = StreamUtil.readBoolean( inputStream );
      this.toggled = StreamUtil.readBoolean( inputStream );

      inputStream.close();
      return null;
   }

   public final void reset() {
      Session.getInstance();
      Session.getInstance();
      Session.getInstance();
      super.reset();
   }

   public final void setToggled( boolean toggled ) {
      this.toggled = toggled;
   }

   public final void setOffText( String offText ) {
      this.offText = offText;
   }

   public final void setOnText( String onText ) {
      this.onText = onText;
   }

   public final void release() {
      super.release();
      this.offStyle = null;
      this.onStyle = null;
      this.offText = null;
      this.pressedImage = null;
      this.labelText = null;
      this.disabledImage = null;
      this.normalImage = null;
   }
}
