package unnamed;

import java.io.IOException;

final class ResourceFile {

    String resourcePath;
    int version = 1;
    private boolean loaded = false;
    private boolean readable = true;
    private byte[] data;
    private boolean keepData = false;

    public ResourceFile(SoundManager parent_, String resourcePath_, boolean keepData_) {
        resourcePath = resourcePath_;
        keepData = keepData_;
        loaded = false;
    }

    public final void setKeepData(boolean flag_) {
        keepData = flag_;
    }

    public final void load() throws IOException {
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

    static boolean isKeepData(ResourceFile sf) {
        return sf.keepData;
    }

}
