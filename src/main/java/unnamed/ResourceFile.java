package unnamed;

import java.io.IOException;
import java.io.InputStream;

final class ResourceFile {

    String resourcePath;
    int version = 1;
    private boolean loaded = false;
    private boolean readable = true;
    private byte[] data;
    private boolean keepData = false;

    public ResourceFile(SoundManager parent_, String resourcePath_, boolean keepData_) {
        resourcePath = resourcePath_;
        loaded = false;
    }

    public final void setKeepData(boolean flag_) {
        keepData = flag_;
    }

    public final void load() throws IOException {
        if (loaded && readable) {
            // read the data...
            String className_ = "";
            InputStream is_ = className_.getClass().getResourceAsStream("/" + resourcePath);
            data = new byte[is_.available()];
            is_.read(data);
            is_.close();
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
