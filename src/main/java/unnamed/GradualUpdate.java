package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GradualUpdate extends Component {
   private Image leftImage;
   private Image middleImage;
   private Image fillImage;
   private Image rightImage;
   private int filled;
   private int steps;
   private int leftImageId;
   private int middleImageId;
   private int fillImageId;
   private int rightImageId;

   public GradualUpdate(int id) {
      super(id);
   }

   public final void paint(Graphics g) {
      if(this.leftImage != null && this.middleImage != null && this.fillImage != null && this.rightImage != null) {
         int x = this.getX();
         int y = this.getY();
         if(this.filled > 0) {
            StreamUtil.drawImage(g, this.leftImage, x, y);
         } else {
            StreamUtil.drawImage(g, this.middleImage, x, y);
         }

         int index = 1;
         int middleCount = this.steps - 2;
         int drawX = x + StreamUtil.getImageWidth(this.leftImage);

         for(int i = 0; i < middleCount && middleCount > 0; drawX += StreamUtil.getImageWidth(this.fillImage)) {
            if(index >= this.filled) {
               StreamUtil.drawImage(g, this.rightImage, drawX, y);
            } else {
               StreamUtil.drawImage(g, this.fillImage, drawX, y);
            }

            index = index + 1;
            ++i;
         }

         if(this.steps > this.filled) {
            GraphicsHelper.drawImage(g, this.middleImage, drawX, y, 8, 0);
         } else {
            GraphicsHelper.drawImage(g, this.leftImage, drawX, y, 8, 0);
         }

      }
   }

   public final int getPreferredWidth() {
      int width = this.getX() + this.getWidth();
      if(this.middleImage != null) {
         width += StreamUtil.getImageWidth(this.middleImage) << 1;
      }

      if(this.rightImage != null && this.steps > 2) {
         width += StreamUtil.getImageWidth(this.rightImage) * (this.steps - 2);
      }

      return width;
   }

   public final int getPreferredHeight() {
      int height = this.getY() + this.getHeight();
      if(this.middleImage != null) {
         height += StreamUtil.getImageHeight(this.middleImage);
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
      this.leftImageId = StreamUtil.readUnsigned(stream, 2);
      this.leftImage = ResourceCache.getInstance().getImage(this.leftImageId);
      this.middleImageId = StreamUtil.readUnsigned(stream, 2);
      this.middleImage = ResourceCache.getInstance().getImage(this.middleImageId);
      this.rightImageId = StreamUtil.readUnsigned(stream, 2);
      this.rightImage = ResourceCache.getInstance().getImage(this.rightImageId);
      this.fillImageId = StreamUtil.readUnsigned(stream, 2);
      this.fillImage = ResourceCache.getInstance().getImage(this.fillImageId);
      this.steps = StreamUtil.readInt(stream, 1);
      this.filled = StreamUtil.readInt(stream, 1);
      stream.close();
      return null;
   }

   public final String toString() {
      return new StringBuffer("GradualUpdate-").append(this.getId()).toString();
   }
}
