package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;

/**
 * Animation type 1012: it has no payload, and it leaves the control at its
 * place, so it ends at its first frame.
 */
public final class LightItem extends BaseElement {

    public final void move() {
        setFinished(true);
    }

    public final int getType() {
        return 1012;
    }

    public final byte[] serialize() {
        return new byte[0];
    }

    public final ByteArrayInputStream deserialize(ByteArrayInputStream in) throws IOException {
        return in;
    }
}
