/*
 * Graph node with a number, a position and a Vector of PairRecord links to neighbours. connect
 * links two nodes both ways with the same approximate distance, adding one link to each node, so
 * calling it twice for a pair duplicates both links. serialize and deserialize handle number (2
 * bytes), posX and posY (4 bytes each), then links.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Vector;

public final class Node implements Persistable {
    private int number;
    private int posX;
    private int posY;
    private Vector links = new Vector();

    public Node() {
    }

    public final byte[] serialize() {
        final ByteArrayOutputStream stream = new ByteArrayOutputStream();
        try {
            // deserialize reads these widths in this exact order.
            StreamUtil.writeInt(stream, this.number, 2);
            StreamUtil.writeInt(stream, this.posX, 4);
            StreamUtil.writeInt(stream, this.posY, 4);
            ValueSerializer.writeValue(this.links, stream);
        } catch (final Exception e) {
        }
        return stream.toByteArray();
    }

    public final ByteArrayInputStream deserialize(final ByteArrayInputStream stream)
            throws IOException {
        this.number = StreamUtil.readInt(stream, 2);
        this.posX = StreamUtil.readInt(stream, 4);
        this.posY = StreamUtil.readInt(stream, 4);

        this.links = (Vector) ValueSerializer.readValue(stream, ElementFactory.getInstance());
        return stream;
    }

    public final int getType() {
        return 7;
    }

    /**
     * links keeps its field initialiser, so a node built here starts with an empty Vector.
     */
    public Node(final int number, final int x, final int y) {
        this.number = number;
        this.posX = x;
        this.posY = y;
    }

    public final Vector getLinks() {
        return this.links;
    }

    public final String toString() {
        return "N: " + this.number;
    }

    public final int getNumber() {
        return this.number;
    }

    public final int getPosX() {
        return this.posX;
    }

    public final int getPosY() {
        return this.posY;
    }

    public final void connect(final Node node) {
        final PairRecord link = new PairRecord();

        link.setPrimary(this);
        link.setSecondary(node);

        int dx = this.posX - node.posX;
        int dy = this.posY - node.posY;
        // Only absolute differences are kept, so the distance is the same whichever node calls
        // connect.
        dx = (dx < 0) ? -dx : dx;
        dy = (dy < 0) ? -dy : dy;

        final int minor = (dx < dy) ? dx : dy;
        final int major = (dx < dy) ? dy : dx;

        // integer approximation of the distance
        final int majorTerm = (major << 8) + (major << 3) - (major << 4) - (major << 1);
        // majorTerm equals 246 times major and minorTerm 102 times minor, so the sum shifted right
        // by 8 approximates 0.96 times the larger offset plus 0.40 times the smaller; for dx 3, dy
        // 4 this gives (984 + 306) >> 8 = 5.
        final int minorTerm = (minor << 7) - (minor << 5) + (minor << 3) - (minor << 1);

        link.setDistance((majorTerm + minorTerm) >> 8);
        this.links.addElement(link);

        // A separate record from the target back to this node, carrying the same distance, so both
        // nodes see the link.
        final PairRecord reverse = new PairRecord();
        reverse.setPrimary(node);
        reverse.setSecondary(this);
        reverse.setDistance((majorTerm + minorTerm) >> 8);
        node.links.addElement(reverse);
    }

}
