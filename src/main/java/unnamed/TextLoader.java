package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * Loads string tables from text resources "/" + name, written with
 * DataOutputStream:
 * <pre>
 * for each language 0, 1, ...: u16 stringCount, stringCount x writeUTF(string)
 * </pre>
 */
public final class TextLoader {

    public TextLoader() {
    }

    /**
     * Replaces the contents of dest with the strings of language
     * languageIndex of resource name.
     */
    public final void store(Vector dest, String name, int languageIndex) {
        dest.removeAllElements();
        try {
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(ResourceLoader.readResource("/" + name)));
            for (int language = 0; language < languageIndex; language++) {
                int count = in.readUnsignedShort();
                for (int i = 0; i < count; i++) {
                    in.readUTF();
                }
            }
            int count = in.readUnsignedShort();
            for (int i = 0; i < count; i++) {
                dest.addElement(in.readUTF());
            }
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
