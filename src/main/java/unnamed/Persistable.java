package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;

/**
 * An object that ValueSerializer writes and reads: its type id selects the
 * class when it is read back, and its payload is its own.
 */
public interface Persistable {
    int getType();

    byte[] serialize() throws IOException;

    ByteArrayInputStream deserialize(ByteArrayInputStream in) throws IOException;
}
