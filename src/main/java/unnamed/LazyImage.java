/*
 * Keeps only a path and scale mode; the Image itself lives in the shared ImageCache under that
 * path, so load state is whatever the cache holds. loadScaled fills the entry, getImage reads it
 * and unload stores null.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class LazyImage {
 
    private String imageKey;
    private byte scaleMode;
 
    public LazyImage(String path, byte scaleMode){
        imageKey = path;
        this.scaleMode = scaleMode;
    }
 
    /**
     * Storing null also unloads any other LazyImage sharing this path.
     */
    public final void unload() {
        if (!isUnloaded()) {
            ImageCache.getInstance().putImage(imageKey, null);
        }
    }
 
    public final boolean isUnloaded() {
        if (ImageCache.getInstance().getImage(imageKey) == null)
            return true;
 
        return false;
    }
 
        /**
         * Must follow loadScaled, or it throws rather than returning null.
         */
        public final Image getImage() {
        if (ImageCache.getInstance().getImage(imageKey) == null) {
            throw new RuntimeException("Exception: Please load the image: " + imageKey);
        }
        return ImageCache.getInstance().getImage(imageKey);
    }
 
    public final void loadScaled(){
        // An already cached image is kept as is, never rescaled.
        if(!isUnloaded())
            return;
 
        // Mode picks the sizes passed to loadImage, e.g. mode 3 gives 360 and 640; modes outside 0
        // to 3 load nothing.
        switch(scaleMode){
            case 0:
                ImageCache.getInstance().putImage(imageKey, 
                    ImageCache.loadImage(imageKey, -1, -1));
                break;
            case 1:
                ImageCache.getInstance().putImage(imageKey, 
                    ImageCache.loadImage(imageKey, 360, -1));
                break;
            case 2:
                ImageCache.getInstance().putImage(imageKey, 
                    ImageCache.loadImage(imageKey, -1, 640));
                break;
            case 3:
                ImageCache.getInstance().putImage(imageKey, 
                    ImageCache.loadImage(imageKey, 360, 640));
                break;
        }
    }
}
