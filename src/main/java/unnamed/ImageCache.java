/*
 * Loads PNG resources and scales them from a design resolution to the screen size, which
 * setScreenSize must record first. The instance also keeps a string-keyed image table.
 */
package unnamed;

import java.util.Hashtable;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

public final class ImageCache {
   private static ImageCache instance;
   private Hashtable imageMap = new Hashtable();
   private static int screenWidth;
   private static int screenHeight;

   public static synchronized ImageCache getInstance() {
      if(instance == null) {
         instance = new ImageCache();
      }

      return instance;
   }

   public static Image loadImage(String name, int baseWidth, int baseHeight) {
      // A zero screen size means setScreenSize has not run yet.
      if(screenHeight == 0 | screenWidth == 0) {
         throw new RuntimeException("Please initilize the Resource class, by calling init method.");
      } else {
         Image image;
         try {
            int width = 0;
            int height = 0;
            image = Image.createImage(new StringBuffer("/").append(name).append(".png").toString());
            // At the design resolution the image is returned unscaled.
            if(screenWidth == baseWidth && screenHeight == baseHeight) {
               return image;
            }

            if(baseWidth == -1) {
               width = image.getWidth();
            } else {
               // A base of -1 leaves that axis unscaled. Multiplying before dividing keeps integer
               // precision: 100 pixels designed for 240 on a 360 screen gives 100 * 360 / 240 =
               // 150.
               width = image.getWidth() * screenWidth / baseWidth;
            }

            if(baseHeight == -1) {
               height = image.getHeight();
            } else {
               height = image.getHeight() * screenHeight / baseHeight;
            }

            return RandomUtil.scaleImage(image, width, height);
         } catch (Exception e) {
            e.printStackTrace();
            image = null;
         }

         return image;
      }
   }

   protected final void putImage(String key, Image image) {
      if(image == null) {
         // A null image removes the key instead of storing it.
         this.imageMap.remove(new StringBuffer("").append(key).toString());
      } else {
         this.imageMap.put(new StringBuffer("").append(key).toString(), image);
      }
   }

   protected final Image getImage(String key) {
      return (Image)this.imageMap.get(key);
   }

   public static void setScreenSize(Displayable display) {
      screenWidth = display.getWidth();
      screenHeight = display.getHeight();
   }
}
