package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;

public final class TabPane extends ContainerControl {

    Menu content;
    TabHeader title = new TabHeader();

    public TabPane(int id) {
        super(id);
    }

    public final void onEnter() {
        content.onEnter();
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

    public final void onFocus() {
        super.onFocus();

        content.onFocus();
    }

    public final void layout() {
        super.layout();

        title.layout();

        content.setMarginX(2);
        content.setMarginY(2);
        content.setWidth(getWidth());
        content.setHeight(getHeight() - title.getHeight());
        content.setPosition(0, title.getHeight());

        content.layout();
    }

    public final int getChildCount() {
        return 1;
    }

    public final Component getChild(int index) {
        if (index == 0)
            return content;
        else throw new ErrorException();
    }

    public final int countVisible() {
        return 0;
    }

    public final int countHidden() {
        return 0;
    }

    public final int addChild(Component child) {
        if (child.equals(content)) return 0;

        throw new ErrorException();
    }

    public final void removeChild(Component child) {
        throw new AbortException();
    }

    public final void setChildFocus(int index, boolean focus) {
    }

    public final void relayout() {
        content.relayout();
    }

    public final void paint(Graphics g) {
        title.paint(g, false);

        content.render(g);
    }

    public final int getTypeId() {
        return 1017;
    }

    public final byte[] serialize() throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        baos.write(super.serialize());

        baos.write(null);

        ObjectFactory.getInstance();

        ValueSerializer.writeValue(content, baos);

        return baos.toByteArray();
    }

    public final ByteArrayInputStream deserialize(ByteArrayInputStream bais) throws IOException {
        super.deserialize(bais);

        // header settings, read field by field
        title.setText(StreamUtil.readString(bais));
        title.setFontId(StreamUtil.readValue(bais, 1));
        title.setFont(ResourceCache.getInstance().getFont(title.getFontId()));
        title.setTextAlign(StreamUtil.readValue(bais, 1));
        title.setTextAnchor(StreamUtil.readValue(bais, 1));
        title.setTextStyle(StreamUtil.readValue(bais, 1));
        title.setFillBackground(StreamUtil.readBoolean(bais));
        title.setDrawBorder(StreamUtil.readBoolean(bais));
        title.setDrawShadow(StreamUtil.readBoolean(bais));
        title.setTiled(StreamUtil.readBoolean(bais));
        title.setClipText(StreamUtil.readBoolean(bais));
        title.setShowArrows(StreamUtil.readBoolean(bais));
        title.setTopLeftImageId(StreamUtil.readSignedValue(bais, 2));
        title.setTopLeftImage(ResourceCache.getInstance().getImage(title.getTopLeftImageId()));
        title.setTopImageId(StreamUtil.readSignedValue(bais, 2));
        title.setTopImage(ResourceCache.getInstance().getImage(title.getTopImageId()));
        title.setTopRightImageId(StreamUtil.readSignedValue(bais, 2));
        title.setTopRightImage(ResourceCache.getInstance().getImage(title.getTopRightImageId()));
        title.setLeftImageId(StreamUtil.readSignedValue(bais, 2));
        title.setLeftImage(ResourceCache.getInstance().getImage(title.getLeftImageId()));
        title.setRightImageId(StreamUtil.readSignedValue(bais, 2));
        title.setRightImage(ResourceCache.getInstance().getImage(title.getRightImageId()));
        title.setBottomLeftImageId(StreamUtil.readSignedValue(bais, 2));
        title.setBottomLeftImage(ResourceCache.getInstance().getImage(title.getBottomLeftImageId()));
        title.setBottomImageId(StreamUtil.readSignedValue(bais, 2));
        title.setBottomImage(ResourceCache.getInstance().getImage(title.getBottomImageId()));
        title.setBottomRightImageId(StreamUtil.readSignedValue(bais, 2));
        title.setBottomRightImage(ResourceCache.getInstance().getImage(title.getBottomRightImageId()));
        title.setBorderWidth(StreamUtil.readValue(bais, 1));
        title.setTextOffsetX(StreamUtil.readSignedValue(bais, 2));
        title.setHeight(StreamUtil.readValue(bais, 1));
        title.setSpacing(StreamUtil.readValue(bais, 1));
        title.setImageOffsetX(StreamUtil.readSignedValue(bais, 2));
        title.setImageOffsetY(StreamUtil.readSignedValue(bais, 2));
        title.setMinWidth(StreamUtil.readValue(bais, 2));
        title.setMaxWidth(StreamUtil.readValue(bais, 2));
        StreamUtil.skipField(bais);
        StreamUtil.skipField(bais);

        ObjectFactory.getInstance();
        ObjectFactory factory = ObjectFactory.getInstance();
        content = (Menu) ValueSerializer.readValue(bais, factory);
        content.setParent(this);
        return bais;
    }

    public final String toString() {
        return "TabPane: " + getId();
    }
}
