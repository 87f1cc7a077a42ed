/*
 * Positions each direct child of a container from the coordinates it had the first time it was
 * laid out. Each enabled axis is converted with StreamUtil.computeOffset against the screen width
 * or height. Because the first-seen positions are cached by child id, repeated layouts start from
 * the same values instead of building on earlier results. Only the two axis flags are persisted.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Hashtable;

public final class LinearLayout implements Layout {

    /**
     * Cached original X,Y coordinates of each object.
     */
    private Hashtable layoutCache = new Hashtable();
    /**
     * Keys are child ids as decimal strings. Children sharing an id share one cached origin, and
     * once an origin is cached, later changes to that child's position are not picked up.
     */
    private boolean horizontal = true;
    private boolean vertical = true;

    /**
     * Creates new LinearLayout.
     */
    public LinearLayout() {
    }

    /**
     * Applies this layout to the specified container
     *
     * @param container the container object to layout
     * @throws java.lang.RuntimeException if the container is not an instance
     * of ContainerControl
     */
    public final void layout(Component container) {
        // Any component that is not a container is rejected with an exception instead of being
        // ignored.
        if (!(container instanceof ContainerControl)) {
            throw new RuntimeException("Linear layout can be applied only on Container");
        }
        ContainerControl c = (ContainerControl) container;

        // load data
        int displayWidth = StreamUtil.getScreenWidth();
        int displayHeight = StreamUtil.getScreenHeight();
        for (int i = 0; i < c.getChildCount(); i++) {
            Component child = c.getChild(i);
            // The key is the id joined with an empty string, so id 12 becomes "12".
            OriginPoint origin = (OriginPoint) layoutCache.get(child.getId() + "");
            if (origin == null) {
                origin = new OriginPoint();
                origin.setOriginX(child.getX());
                origin.setOriginY(child.getY());
                layoutCache.put(child.getId() + "", origin);
            }
            if (horizontal) {
                // When an axis flag is false, the child keeps its current value on that axis.
                child.setX(StreamUtil.computeOffset(origin.getOriginX(), displayWidth));
            }
            if (vertical) {
                child.setY(StreamUtil.computeOffset(origin.getOriginY(), displayHeight));
            }
        }
    }

    public final byte[] serialize() throws IOException {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // Writes horizontal, then vertical; deserialize reads them back in that order.
        StreamUtil.writeBoolean(stream, horizontal);
        StreamUtil.writeBoolean(stream, vertical);
        return stream.toByteArray();
    }

    public final ByteArrayInputStream deserialize(ByteArrayInputStream stream) throws IOException {
        horizontal = StreamUtil.readBoolean(stream);
        vertical = StreamUtil.readBoolean(stream);
        stream.close();
        return null;
    }

    public final int getType() {
        return 1008;
    }

    public final void rescale() {
    }

    public final int getPreferredWidth(ContainerControl container) {
        throw new RuntimeException("Not supported yet.");
    }

    public final int getPreferredHeight(ContainerControl container) {
        throw new RuntimeException("Not supported yet.");

    }
}
