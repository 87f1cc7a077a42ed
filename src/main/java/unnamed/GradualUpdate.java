/*
 * Draws a segmented progress bar from four images resolved by id in deserialize: a left cap, steps
 * - 2 middle pieces and a right cap. Each piece is drawn full or empty according to the filled
 * count. The preferred size is built from the empty images, and serialize returns null.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GradualUpdate extends Component {
   private Image fullEndImage;
   private Image emptyEndImage;
   private Image fullMiddleImage;
   private Image emptyMiddleImage;
   private int filled;
   private int steps;
   private int fullEndImageId;
   private int emptyEndImageId;
   private int fullMiddleImageId;
   private int emptyMiddleImageId;

   public GradualUpdate(int id) {
      super(id);
   }

   public final void paint(Graphics g) {
      // Nothing is drawn until all four images have been resolved.
      if(this.fullEndImage != null && this.emptyEndImage != null && this.fullMiddleImage != null && this.emptyMiddleImage != null) {
         int x = this.getX();
         int y = this.getY();
         if(this.filled > 0) {
            StreamUtil.drawImage(g, this.fullEndImage, x, y);
         } else {
            StreamUtil.drawImage(g, this.emptyEndImage, x, y);
         }

         // Segment 0 is the left cap, so middle pieces start at index 1 and are full while index <
         // filled. With steps 5 and filled 3, the left cap and middles 1 and 2 are full, while
         // middle 3 and the right cap are empty.
         int index = 1;
         int middleCount = this.steps - 2;
         int drawX = x + StreamUtil.getImageWidth(this.fullEndImage);

         // The loop draws no middles when steps is 2 or less. drawX ends just past the last piece
         // drawn.
         for(int i = 0; i < middleCount && middleCount > 0; drawX += StreamUtil.getImageWidth(this.fullMiddleImage)) {
            if(index >= this.filled) {
               StreamUtil.drawImage(g, this.emptyMiddleImage, drawX, y);
            } else {
               StreamUtil.drawImage(g, this.fullMiddleImage, drawX, y);
            }

            index = index + 1;
            ++i;
         }

         // The right cap is full only once filled reaches steps.
         if(this.steps > this.filled) {
            GraphicsHelper.drawImage(g, this.emptyEndImage, drawX, y, 8, 0);
         } else {
            GraphicsHelper.drawImage(g, this.fullEndImage, drawX, y, 8, 0);
         }

      }
   }

   public final int getPreferredWidth() {
      int width = this.getX() + this.getWidth();
      if(this.emptyEndImage != null) {
         // Adds two end caps plus steps - 2 middles: an end 6 wide, a middle 4 wide and steps 5
         // add 12 + 12 = 24 to x + width.
         width += StreamUtil.getImageWidth(this.emptyEndImage) << 1;
      }

      if(this.emptyMiddleImage != null && this.steps > 2) {
         width += StreamUtil.getImageWidth(this.emptyMiddleImage) * (this.steps - 2);
      }

      return width;
   }

   public final int getPreferredHeight() {
      int height = this.getY() + this.getHeight();
      if(this.emptyEndImage != null) {
         height += StreamUtil.getImageHeight(this.emptyEndImage);
      }

      return height;
   }

   public final int getType() {
      return 1015;
   }

   public final byte[] serialize() {
      return null;
   }

   public final ByteArrayInputStream deserialize(ByteArrayInputStream stream) throws IOException {
      super.deserialize(stream);
      this.fullEndImageId = StreamUtil.readUnsigned(stream, 2);
      this.fullEndImage = ResourceCache.getInstance().getImage(this.fullEndImageId);
      this.emptyEndImageId = StreamUtil.readUnsigned(stream, 2);
      this.emptyEndImage = ResourceCache.getInstance().getImage(this.emptyEndImageId);
      this.emptyMiddleImageId = StreamUtil.readUnsigned(stream, 2);
      this.emptyMiddleImage = ResourceCache.getInstance().getImage(this.emptyMiddleImageId);
      this.fullMiddleImageId = StreamUtil.readUnsigned(stream, 2);
      this.fullMiddleImage = ResourceCache.getInstance().getImage(this.fullMiddleImageId);
      // steps and filled follow the four image ids in the stream and must be read in this order.
      this.steps = StreamUtil.readInt(stream, 1);
      this.filled = StreamUtil.readInt(stream, 1);
      stream.close();
      return null;
   }

   public final String toString() {
      return new StringBuffer("GradualUpdate-").append(this.getId()).toString();
   }
}
