package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Hashtable;

public final class LinearLayout implements Layout {

    /**
     * Cached original X,Y coordinates of each object.
     */
    private Hashtable layoutCache = new Hashtable();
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
    public final void applyLayout(Button container) {
        if (!(container instanceof ContainerControl)) {
            throw new RuntimeException("Linear layout can be applied only on Container");
        }
        ContainerControl c = (ContainerControl) container;

        // load data
        int displayWidth = ButtonUtil.getWidth();
        int displayHeight = ButtonUtil.getHeight();
        for (int i = 0; i < c.getChildCount(); i++) {
            Button child = c.getChild(i);
            OriginPoint oxy = (OriginPoint) layoutCache.get(child.getId() + "");
            if (oxy == null) {
                oxy = new OriginPoint();
                oxy.setOriginX(child.getX());
                oxy.setOriginY(child.getY());
                layoutCache.put(child.getId() + "", oxy);
            }
            if (horizontal) {
                int x = ButtonUtil.computeOffset(oxy.getOriginX(), displayWidth);
                child.setX(x);
            }
            if (vertical) {
                int y = ButtonUtil.computeOffset(oxy.getOriginY(), displayHeight);
                child.setY(y);
            }
        }
    }

    public final byte[] getData() {
        return null;
    }

    public final ByteArrayInputStream load(ByteArrayInputStream stream) throws IOException {
        horizontal = ButtonUtil.readBoolean(stream);
        vertical = ButtonUtil.readBoolean(stream);
        stream.close();
        return null;
    }

    public final int getType() {
        return 1008;
    }

    public final void reset() {
    }

    public final int getPreferredWidth(ContainerControl container) {
        throw new RuntimeException("Not supported yet.");
    }

    public final int getPreferredHeight(ContainerControl container) {
        throw new RuntimeException("Not supported yet.");

    }
}
