package unnamed;

import java.util.Hashtable;

import javax.microedition.lcdui.Image;

/**
 * Singleton cache for runtime resources: modules, fonts, images and sheets.
 *
 * Lookups are keyed by numeric identifier and return null when an asset has
 * not been loaded yet.
 */
public final class ResourceCache {
    private Hashtable fonts = new Hashtable();
    private Hashtable images = new Hashtable();
    private Hashtable sheets = new Hashtable();
    private Hashtable modules = new Hashtable();
    private static ResourceCache instance;

    private ResourceCache() {
    }

    /**
     * Returns the singleton cache instance, instantiating it on first use.
     */
    public static ResourceCache getInstance() {
        if (instance == null) {
            instance = new ResourceCache();
        }

        return instance;
    }

    /**
     * Drops all cached assets.
     */
    public final void clear() {
        this.fonts.clear();
        this.images.clear();
        this.sheets.clear();
        this.modules.clear();
    }

    /**
     * Retrieves a cached module by identifier.
     */
    public final ResourceLoader getModule(int id) {
        return (ResourceLoader) this.modules.get(new StringBuffer().append(id).append("").toString());
    }

    /**
     * Retrieves a stored sprite sheet.
     */
    public final ResourceLoader getSheet(int id) {
        return (ResourceLoader) this.sheets.get(new StringBuffer().append(id).append("").toString());
    }

    /**
     * Retrieves a stored bitmap font.
     */
    public final BitmapFont getFont(int id) {
        return (BitmapFont) this.fonts.get(new StringBuffer().append(id).append("").toString());
    }

    /**
     * Retrieves a stored image.
     */
    public final Image getImage(int id) {
        return (Image) this.images.get(new StringBuffer().append(id).append("").toString());
    }

    /**
     * Registers/overwrites a cached bitmap font associated with the supplied key.
     */
    public final void putFont(int id, BitmapFont font) {
        if (font == null) {
            return;
        }

        if (this.fonts.get(new StringBuffer().append(id).append("").toString()) != null) {
            this.fonts.remove(new StringBuffer().append(id).append("").toString());
        }

        this.fonts.put(new StringBuffer().append("").append(id).toString(), font);
    }

    /**
     * Registers/overwrites a cached image under the supplied key.
     */
    public final void putImage(int id, Image image) {
        if (image == null) {
            return;
        }

        if (this.images.get(new StringBuffer().append(id).append("").toString()) != null) {
            this.images.remove(new StringBuffer().append(id).append("").toString());
        }

        this.images.put(new StringBuffer().append("").append(id).toString(), image);
    }
}
