/*
 * Holds a sound resource path and its looping flag, and loads the bytes from the application's
 * resources on demand.
 */
package unnamed;

import java.io.IOException;

final class ResourceFile {

    String resourcePath;
    int priority = 1;
    private boolean loaded = false;
    private boolean readable = true;
    private byte[] data;
    private boolean looping = false;

    public ResourceFile(SoundManager parent_, String resourcePath_, boolean looping_) {
        resourcePath = resourcePath_;
        looping = looping_;
        loaded = false;
    }

    public final void setLooping(boolean looping_) {
        looping = looping_;
    }

    public final void load() throws IOException {
        // A read is tried only while nothing is loaded yet. A null result leaves loaded false, so
        // the next call tries again.
        if (!loaded && readable) {
            // read the data...
            data = ResourceLoader.readResource("/" + resourcePath);
            loaded = data != null;
        }
    }

    public final boolean isReadable() {
        return readable;
    }

    public final byte[] getData() {
        return data;
    }

    public final boolean isLoaded() {
        return loaded;
    }

    static boolean isLooping(ResourceFile track) {
        return track.looping;
    }

}
