/*
 * Shows one image inside a component, aligned on each axis to the start, center or end, and asks
 * for a size equal to the image plus padding. Serialized data holds only the image's index into
 * ResourceCache and the two alignment codes after the base bytes, and deserialize looks the image
 * up again from that index.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ImageComponent extends Component {
      private Image image;
      /**
       * Alignment codes for both axes: 0 starts at the left or top, 1 centers, 2 aligns to the
       * right or bottom edge.
       */
      private int alignX = 0;
      private int alignY = 0;
      private int imageIndex = -1;

      public ImageComponent() {
            super(-1);
      }

      public ImageComponent(int id) {
            super(id);
      }

      /**
       * Only the image changes here; imageIndex, which serialize writes, keeps its old value.
       */
      public final void setImage(Image img) {
            this.image = img;
      }

      public final void paint(Graphics g) {
            if (image == null) {
                  return;
            }
            int imageX = 0;
            int imageY = 0;

            // Offsets do not include padding. For alignment 1, the subtraction binds tighter than
            // the shift, so a width of 100 with a 40-wide image gives (100 - 40) >> 1 = 30.
            if (alignX == 2) {
                  imageX = getWidth() - StreamUtil.getImageWidth(image);
            } else if (alignX == 1) {
                  imageX = getWidth() - StreamUtil.getImageWidth(image) >> 1;
            }

            if (alignY == 2) {
                  imageY = getHeight() - StreamUtil.getImageHeight(image);
            } else if (alignY == 1) {
                  imageY = getHeight() - StreamUtil.getImageHeight(image) >> 1;
            }

            StreamUtil.drawImage(g, image, imageX, imageY);
      }

      public final int getPreferredWidth() {
            if (image == null) {
                  // With no image the component asks for a fixed 20 pixels on each axis.
                  return 20;
            }
            return StreamUtil.getImageWidth(image) + getPaddingLeft() + getPaddingRight();
      }

      public final int getPreferredHeight() {
            if (image == null) {
                  return 20;
            }
            return StreamUtil.getImageHeight(image) + getPaddingTop() + getPaddingBottom();
      }

      public final String toString() {
            return "ImageControl-" + getId();
      }

      public final int getType() {
            return 1001;
      }

      public final byte[] serialize() throws IOException {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            baos.write(super.serialize());

            StreamUtil.writeInt(baos, imageIndex, 1);
            StreamUtil.writeInt(baos, alignX, 1);
            StreamUtil.writeInt(baos, alignY, 1);

            return baos.toByteArray();
      }

      public final ByteArrayInputStream deserialize(
        ByteArrayInputStream bais) throws IOException {
            super.deserialize(bais);

            // The image is resolved from the index right away, before the alignment bytes are
            // read, keeping the order serialize used.
            imageIndex = StreamUtil.readInt(bais, 1);
            image = ResourceCache.getInstance().getImage(imageIndex);
            alignX = StreamUtil.readUnsigned(bais, 1);
            alignY = StreamUtil.readUnsigned(bais, 1);

            // Closes the stream and returns null, so nothing can be read past this component.
            bais.close();
            return null;
      }

      /**
       * Drops the image reference after the base release so the image can be freed.
       */
      public final void release() {
            super.release();
            image = null;
      }
}
