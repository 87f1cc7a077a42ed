/*
 * Container with exactly one child, a Menu called content, drawn beneath a TabHeader title. Entry,
 * exit, listener, show and relayout calls are passed on to content. layout sizes content to fill
 * the space under the header. The child-management methods refuse anything but that one child.
 * deserialize rebuilds the header field by field and then reads content, so content is null until
 * it has run.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;

public final class TabPane extends ContainerControl {

    /**
     * The only child, null until deserialize sets it. onEnter, onExit, setListener, show, layout,
     * relayout and paint all use it without a null check.
     */
    Menu content;
    TabHeader title = new TabHeader();
    private TabControl container;

    public TabPane(int id) {
        super(id);
    }

    public final void onEnter() {
        content.onEnter();
    }

    public final void setContainer(TabControl container) {
        this.container = container;
    }

    public final void setTitle(String text) {
        if (title != null) title.setText(text);
    }

    public final void onExit() {
        content.onExit();
    }

    public final void setListener(MessageListener listener) {
        super.setListener(listener);

        content.setListener(listener);
    }

    public final void show() {
        super.show();

        content.show();
    }

    /**
     * Content fills the pane below the header. For example, a pane 200 high with a 30-pixel tab
     * gets content 170 high placed at y 30.
     */
    public final void layout() {
        super.layout();

        title.measure();

        content.setAlignmentX(2);
        content.setAlignmentY(2);
        content.setWidth(getWidth());
        content.setHeight(getHeight() - title.getTabHeight());
        content.setPosition(0, title.getTabHeight());

        content.layout();
    }

    public final int getChildCount() {
        return 1;
    }

    /**
     * Only index 0 exists; any other index throws AbortException.
     */
    public final Component getChild(int index) {
        if (index == 0)
            return content;
        else throw new AbortException();
    }

    public final int countVisible() {
        // Both counts report 0 even though content exists.
        return 0;
    }

    public final int countHidden() {
        return 0;
    }

    public final int addChild(Component child) {
        // Adding content itself is accepted and returns index 0, while any other component throws.
        if (child.equals(content)) return 0;

        throw new AbortException();
    }

    public final void removeChild(Component child) {
        // The single child can never be removed.
        throw new AbortException();
    }

    public final void setChildFocus(int index, boolean focus) {
    }

    public final void relayout() {
        content.relayout();
    }

    public final void paint(Graphics g) {
        title.paint(g, false);

        content.draw(g);
    }

    public final int getType() {
        return 1017;
    }

    public final byte[] serialize() throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        // Writes the base fields first, then the header, two 2-byte zero values and content, in
        // the order deserialize reads them.
        baos.write(super.serialize());

        title.writeTo(baos);
        StreamUtil.writeInt(baos, 0, 2);
        StreamUtil.writeInt(baos, 0, 2);

        ValueSerializer.writeValue(content, baos);

        return baos.toByteArray();
    }

    public final ByteArrayInputStream deserialize(ByteArrayInputStream bais) throws IOException {
        super.deserialize(bais);

        // header settings, read field by field
        title.setText(StreamUtil.readString(bais));
        title.setFontId(StreamUtil.readUnsigned(bais, 1));
        // Each font and image id is turned into a resource through ResourceCache as soon as it is
        // read.
        title.setFont(ResourceCache.getInstance().getFont(title.getFontId()));
        title.setTextAlign(StreamUtil.readUnsigned(bais, 1));
        title.setTextAnchor(StreamUtil.readUnsigned(bais, 1));
        title.setTextStyle(StreamUtil.readUnsigned(bais, 1));
        title.setFillBackground(StreamUtil.readBoolean(bais));
        title.setDrawBorder(StreamUtil.readBoolean(bais));
        title.setDrawShadow(StreamUtil.readBoolean(bais));
        title.setTiled(StreamUtil.readBoolean(bais));
        title.setClipText(StreamUtil.readBoolean(bais));
        title.setShowArrows(StreamUtil.readBoolean(bais));
        title.setTopLeftImageId(StreamUtil.readInt(bais, 2));
        title.setTopLeftImage(ResourceCache.getInstance().getImage(title.getTopLeftImageId()));
        title.setTopImageId(StreamUtil.readInt(bais, 2));
        title.setTopImage(ResourceCache.getInstance().getImage(title.getTopImageId()));
        title.setTopRightImageId(StreamUtil.readInt(bais, 2));
        title.setTopRightImage(ResourceCache.getInstance().getImage(title.getTopRightImageId()));
        title.setLeftImageId(StreamUtil.readInt(bais, 2));
        title.setLeftImage(ResourceCache.getInstance().getImage(title.getLeftImageId()));
        title.setRightImageId(StreamUtil.readInt(bais, 2));
        title.setRightImage(ResourceCache.getInstance().getImage(title.getRightImageId()));
        title.setBottomLeftImageId(StreamUtil.readInt(bais, 2));
        title.setBottomLeftImage(ResourceCache.getInstance().getImage(title.getBottomLeftImageId()));
        title.setBottomImageId(StreamUtil.readInt(bais, 2));
        title.setBottomImage(ResourceCache.getInstance().getImage(title.getBottomImageId()));
        title.setBottomRightImageId(StreamUtil.readInt(bais, 2));
        title.setBottomRightImage(ResourceCache.getInstance().getImage(title.getBottomRightImageId()));
        title.setBorderWidth(StreamUtil.readUnsigned(bais, 1));
        title.setTextOffsetX(StreamUtil.readInt(bais, 2));
        title.setHeight(StreamUtil.readUnsigned(bais, 1));
        title.setSpacing(StreamUtil.readUnsigned(bais, 1));
        title.setImageOffsetX(StreamUtil.readInt(bais, 2));
        title.setImageOffsetY(StreamUtil.readInt(bais, 2));
        title.setMinWidth(StreamUtil.readUnsigned(bais, 2));
        title.setMaxWidth(StreamUtil.readUnsigned(bais, 2));
        // Two fields are skipped here; serialize writes two 2-byte zero values after the header.
        StreamUtil.skipField(bais);
        StreamUtil.skipField(bais);

        // Content is read with ObjectFactory, not ControlFactory, and then given this pane as its
        // parent. Unlike ItemGroup, the stream is returned open.
        content = (Menu) ValueSerializer.readValue(bais, ObjectFactory.getInstance());
        content.setParent(this);
        return bais;
    }

    public final String toString() {
        return "TabPane: " + getId();
    }
}
