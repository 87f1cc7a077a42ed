package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;

/**
 * Animation type 1009: it has no payload, and it leaves the control at its
 * place, so it ends at its first frame.
 */
public final class FloorItem extends BaseElement {

    public final void move() {
        setFinished(true);
    }

    public final int getType() {
        return 1009;
    }

    public final byte[] serialize() {
        return new byte[0];
    }

    public final ByteArrayInputStream deserialize(ByteArrayInputStream in) throws IOException {
        return in;
    }
}
