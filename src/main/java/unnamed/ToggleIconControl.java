/*
 * An on/off button drawn as a centred icon with optional text. FIRE, or a pointer released inside
 * the control, flips the toggled state and sends an Event of type 2 to the listener, unless the
 * control is disabled. Painting picks the pressed or normal icon and the on or off text from the
 * toggled state, or the disabled icon and label when disabled. serialize and deserialize append
 * icon ids, texts, font ids, optional styles and two flags after the base component data; on
 * reading, icons and fonts are resolved through ResourceCache.
 */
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
   private BitmapFont textFont;
   private BitmapFont labelFont;
   private int textFontId;
   private int labelFontId;
   private int offTextStyle;
   private int onTextStyle;
   private int labelStyle;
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
      // The disabled look is used only when there is a label or a disabled icon to show. A
      // disabled control with neither falls through to the normal icon, without text.
      if ( this.disabled && ( this.labelText != null || this.disabledImage != null ) ) {
         if ( this.disabledImage != null ) {
            // Shift binds more loosely than minus, so this is (inner size - image size) / 2: an
            // inner width of 40 and an icon of 24 give an x of 8.
            StreamUtil.drawImage( graphics, this.disabledImage, getInnerWidth() - StreamUtil.getImageWidth( this.disabledImage ) >> 1, getInnerHeight() - StreamUtil.getImageHeight( this.disabledImage ) >> 1 );
         }
         if ( this.labelText != null && this.labelFont != null ) {
            this.labelFont.setStyle( this.labelStyle );
            this.labelFont.drawString( graphics, this.labelText, getWidth() >> 1, getHeight() >> 1, Graphics.HCENTER | Graphics.BASELINE );
         }
      } else {
         Image image = this.normalImage;
         if ( this.toggled ) {
            image = this.pressedImage;
         }
         if ( image != null ) {
            StreamUtil.drawImage( graphics, image, getInnerWidth() - StreamUtil.getImageWidth( image ) >> 1, getInnerHeight() - StreamUtil.getImageHeight( image ) >> 1 );
         }
         if ( this.textFont != null && !this.disabled ) {
            if ( this.toggled && this.onText != null ) {
               this.textFont.setStyle( this.onTextStyle );
               this.textFont.drawString( graphics, this.onText, getWidth() >> 1, getHeight() >> 1, Graphics.HCENTER | Graphics.BASELINE );
            }
            if ( !this.toggled && this.offText != null ) {
               this.textFont.setStyle( this.offTextStyle );
               this.textFont.drawString( graphics, this.offText, getWidth() >> 1, getHeight() >> 1, Graphics.HCENTER | Graphics.BASELINE );
            }
         }
      }
   }

   /**
    * Later icons replace earlier ones rather than taking the maximum, so the pressed icon's width
    * wins over the normal and disabled ones. Texts then widen the result only if they are wider.
    * With no icons or text, the content width is 10 before padding.
    */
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
      if ( this.labelFont != null && this.labelText != null ) {
         width = Math.max( width, this.labelFont.getTextWidth( this.labelText ) );
      }
      if ( this.textFont != null && this.offText != null ) {
         width = Math.max( width, this.textFont.getTextWidth( this.offText ) );
      }
      if ( this.textFont != null && this.onText != null ) {
         width = Math.max( width, this.textFont.getTextWidth( this.onText ) );
      }
      return width + getPaddingLeft() + getPaddingRight();
   }

   /**
    * Icons are chosen the same way as for width, while each font counts by its height whether or
    * not its text is set.
    */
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
      if ( this.textFont != null ) {
         height = Math.max( height, this.textFont.getHeight() );
      }
      if ( this.labelFont != null ) {
         height = Math.max( height, this.labelFont.getHeight() );
      }
      return height + getPaddingTop() + getPaddingBottom();
   }

   public int getType() {
      return 1013;
   }

   public String toString() {
      return "ToggleIconControl-" + getId();
   }

   /**
    * Does nothing while disabled. Otherwise it flips toggled and, if a listener is set, reports
    * the change with an Event of type 2 that carries this control as source.
    */
   private void toggle() {
      if ( !this.disabled ) {
         this.toggled = !this.toggled;

         if ( getListener() != null ) {
            getListener().onEvent( new Event( 2, this, null ) );
         }
      }
   }

   /**
    * The base handler runs first; only FIRE toggles and consumes the key.
    */
   public final boolean onKeyPressed( int keyCode, int gameAction ) {
      super.onKeyPressed( keyCode, gameAction );

      if ( gameAction == Canvas.FIRE ) {
         toggle();
         return true;
      }

      return false;
   }

   /**
    * Always reports the release as handled, but toggles only when isPointerInside() holds after
    * the base handler has run.
    */
   public final boolean onPointerReleased( int x, int y ) {
      super.onPointerReleased( x, y );

      if ( isPointerInside() ) {
         toggle();
      }
      return true;
   }

   /**
    * Layout after the base data: three icon ids of 2 bytes, three UTF strings with null written as
    * empty, two font ids of 1 byte, the three styles only when GameConfig.scale is at least 2,
    * then disabled and toggled. DataOutputStream writes straight through to outputStream, so its
    * strings stay in order with the StreamUtil writes.
    */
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
      StreamUtil.writeInt( outputStream, this.textFontId, 1 );
      StreamUtil.writeInt( outputStream, this.labelFontId, 1 );
      // Writer and reader must see the same GameConfig.scale, or the style bytes shift every later
      // field.
      if ( GameConfig.scale >= 2 ) {
         StreamUtil.writeInt( outputStream, this.offTextStyle, 1 );
         StreamUtil.writeInt( outputStream, this.onTextStyle, 1 );
         StreamUtil.writeInt( outputStream, this.labelStyle, 1 );
      }
      StreamUtil.writeBoolean( outputStream, this.disabled );
      StreamUtil.writeBoolean( outputStream, this.toggled );

      return outputStream.toByteArray();
   }

   public final ByteArrayInputStream deserialize( ByteArrayInputStream inputStream ) throws IOException {
      super.deserialize( inputStream );

      this.normalIconId = StreamUtil.readInt( inputStream, 2 );
      // Each image is looked up right after its id is read; the fonts are looked up once both font
      // ids are in.
      this.normalImage = ResourceCache.getInstance().getImage( this.normalIconId );
      this.pressedIconId = StreamUtil.readInt( inputStream, 2 );
      this.pressedImage = ResourceCache.getInstance().getImage( this.pressedIconId );
      this.disabledIconId = StreamUtil.readInt( inputStream, 2 );
      this.disabledImage = ResourceCache.getInstance().getImage( this.disabledIconId );
      this.offText = StreamUtil.readString( inputStream );
      this.onText = StreamUtil.readString( inputStream );
      this.labelText = StreamUtil.readString( inputStream );
      this.textFontId = StreamUtil.readInt( inputStream, 1 );
      this.labelFontId = StreamUtil.readInt( inputStream, 1 );
      this.textFont = ResourceCache.getInstance().getFont( this.textFontId );
      this.labelFont = ResourceCache.getInstance().getFont( this.labelFontId );
      if ( GameConfig.scale >= 2 ) {
         this.offTextStyle = StreamUtil.readUnsigned( inputStream, 1 );
         this.onTextStyle = StreamUtil.readUnsigned( inputStream, 1 );
         this.labelStyle = StreamUtil.readUnsigned( inputStream, 1 );
      }
      this.disabled = StreamUtil.readBoolean( inputStream );
      this.toggled = StreamUtil.readBoolean( inputStream );

      inputStream.close();
      return null;
   }

   public final void reset() {
      super.reset();
   }

   /**
    * Sets the state without sending an event, unlike toggle.
    */
   public final void setToggled( boolean toggled ) {
      this.toggled = toggled;
   }

   public final void setOffText( String offText ) {
      this.offText = offText;
   }

   public final void setOnText( String onText ) {
      this.onText = onText;
   }

   /**
    * Drops the cached fonts, texts and images after the base release.
    */
   public final void release() {
      super.release();
      this.textFont = null;
      this.labelFont = null;
      this.offText = null;
      this.pressedImage = null;
      this.labelText = null;
      this.disabledImage = null;
      this.normalImage = null;
   }
}
