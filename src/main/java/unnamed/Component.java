package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The base control of a menu, and the plain button (type 1000): a box with
 * an optional image and text, that can take the focus and send events to its
 * listener through the Session.
 *
 * Payload, after the 2-byte id that ValueSerializer reads first:
 * s16 x, s16 y, s16 width, s16 height (0: the preferred size);
 * u8 padding left, right, top, bottom; u8 alignX, u8 alignY
 * (0: left/top, 1: right/bottom, 2: centred); s32 foreground, s32 background
 * (-1: none); bool visible, enabled, focusable, selected, eventEnabled, modal;
 * u8 repeatCount; bool hasAnimation, then the tagged BaseElement.
 * A plain button (type 1000) goes on with: string text; u8 fontId;
 * u8 fontStyle; u8 focusStyle; s16 imageId; s16 focusImageId (-1: none).
 */
public class Component implements Persistable {

    public Validator enterValidator;
    public Validator exitValidator;

    private int id;
    private int x;
    private int y;
    private int width;
    private int height;
    private boolean autoWidth;
    private boolean autoHeight;
    private int paddingLeft;
    private int paddingRight;
    private int paddingTop;
    private int paddingBottom;
    /**
     * Content is centred unless the data says otherwise.
     */
    private int alignX = 2;
    private int alignY = 2;
    /**
     * -1 turns the border or fill off, so a colour whose 32-bit value is -1 cannot be drawn.
     */
    private int foreground = -1;
    private int background = -1;
    private boolean visible = true;
    private boolean enabled = true;
    private boolean focusable = true;
    private boolean selected;
    private boolean eventEnabled = true;
    private boolean modal;
    private int repeatCount;
    private boolean focused;
    private boolean active = true;
    private boolean pressed;
    private boolean pointerInside;
    private int score;
    private int boundKey;
    private int boundEvent;
    private MessageListener listener;
    private ContainerControl parent;
    private BaseElement animation;

    // the plain button (type 1000)
    private String text;
    private int fontId = -1;
    private BitmapFont font;
    private int fontStyle;
    private int focusStyle;
    private int imageId = -1;
    private int focusImageId = -1;
    private Image image;
    private Image focusImage;

    public Component(int id) {
        this.id = id;
    }

    public final int getId() {
        return id;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final int getX() {
        return x;
    }

    public final int getY() {
        return y;
    }

    public final void setX(int x) {
        this.x = x;
    }

    public final void setY(int y) {
        this.y = y;
    }

    public final void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public final int getWidth() {
        return width;
    }

    public final int getHeight() {
        return height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /** Whether the layouts size this control to its preferred width. */
    final boolean isAutoWidth() {
        return autoWidth;
    }

    final boolean isAutoHeight() {
        return autoHeight;
    }

    public final int getPaddingLeft() {
        return paddingLeft;
    }

    public final int getPaddingRight() {
        return paddingRight;
    }

    public final int getPaddingTop() {
        return paddingTop;
    }

    public final int getPaddingBottom() {
        return paddingBottom;
    }

    /** The width inside the paddings. */
    public final int getInnerWidth() {
        // This is negative when the paddings exceed the width.
        return width - paddingLeft - paddingRight;
    }

    public final int getInnerHeight() {
        return height - paddingTop - paddingBottom;
    }

    public int getPreferredWidth() {
        int w = 0;
        if (image != null) {
            w = StreamUtil.getImageWidth(image);
        }
        if (text != null && font != null) {
            font.setStyle(fontStyle);
            w = Math.max(w, font.getTextWidth(text));
        }
        // The preferred width is the larger of the image and text widths, plus the paddings. For
        // example, an image of 16, text of 40 and paddings of 2 and 2 give 44.
        return w + paddingLeft + paddingRight;
    }

    public int getPreferredHeight() {
        int h = 0;
        if (image != null) {
            h = StreamUtil.getImageHeight(image);
        }
        if (text != null && font != null) {
            h = Math.max(h, font.getHeight());
        }
        return h + paddingTop + paddingBottom;
    }

    public final void setAlignmentX(int alignX) {
        this.alignX = alignX;
    }

    public final void setAlignmentY(int alignY) {
        this.alignY = alignY;
    }

    public final void setForeground(int color) {
        this.foreground = color;
    }

    public final void setBackground(int color) {
        this.background = color;
    }

    public final boolean isVisible() {
        return visible;
    }

    public final void setVisible(boolean visible) {
        this.visible = visible;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final boolean isSelected() {
        return selected;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }

    /** Whether the focus can move onto this control now. */
    public final boolean isFocusable() {
        return focusable && visible && enabled;
    }

    public void setFocus(boolean focus) {
        this.focused = focus;
    }

    final boolean isActive() {
        return active;
    }

    /** An inactive control takes no input; deep also applies to the children. */
    public void setActive(boolean active, boolean deep) {
        this.active = active;
    }

    public final int getScore() {
        return score;
    }

    public final void setScore(int score) {
        this.score = score;
    }

    /** The animation that moves this control; the layouts leave such a control where it is. */
    public final BaseElement getAnimation() {
        return animation;
    }

    public final ContainerControl getParent() {
        return parent;
    }

    public final void setParent(ContainerControl parent) {
        this.parent = parent;
    }

    /** The listener of this control, or else of the nearest container that has one. */
    public final MessageListener getListener() {
        // The lookup climbs the parent chain until some control has a listener.
        if (listener == null && parent != null) {
            return parent.getListener();
        }
        return listener;
    }

    public void setListener(MessageListener listener) {
        this.listener = listener;
    }

    public final int getRepeatCount() {
        return repeatCount;
    }

    public final boolean isEventEnabled() {
        return eventEnabled;
    }

    public final boolean isModal() {
        return modal;
    }

    /**
     * Binds a key to this control: pressing it anywhere in the menu sends this
     * control's event of the given type (the soft keys).
     */
    public final void bindKey(int keyCode, int eventType) {
        this.boundKey = keyCode;
        this.boundEvent = eventType;
    }

    /** This control, or the child, bound to the key; null if none. */
    Component findBound(int keyCode) {
        // Key code 0 means unbound, so a key with code 0 can never be bound.
        if (boundKey != 0 && boundKey == keyCode && visible && enabled) {
            return this;
        }
        return null;
    }

    final void fireBound() {
        fireEvent(boundEvent);
    }

    /** Queues an event of this control in the Session, which hands it to the listener. */
    final void fireEvent(int type) {
        // A modal control locks the menu before its event is even queued.
        if (modal) {
            Menu.locked = true;
        }
        // The event is delivered later by the Session, not during this call.
        Session.getInstance().enqueue(new Event(type, this, null));
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean onKeyPressed(int keyCode, int gameAction) {
        if (!active || !enabled || !visible) {
            return false;
        }
        // The bound key is checked before FIRE, so it works without the focus.
        if (findBound(keyCode) == this) {
            fireBound();
            return true;
        }
        // FIRE on the focused control sends event 4, the same event a tap sends.
        if (gameAction == Canvas.FIRE && focused) {
            fireEvent(4);
            return true;
        }
        return false;
    }

    public boolean onKeyReleased(int gameAction) {
        return false;
    }

    /** Pointer coordinates are in the parent's space. */
    public boolean onPointerPressed(int px, int py) {
        pointerInside = StreamUtil.isInside(x, y, width, height, px, py);
        // A press only registers on an active, enabled, visible control that is under the pointer.
        pressed = pointerInside && active && enabled && visible;
        return pressed;
    }

    public boolean onPointerReleased(int px, int py) {
        pointerInside = StreamUtil.isInside(x, y, width, height, px, py);
        // A tap needs both the press and the release inside the control; leaving and coming back
        // while dragging still counts. The pressed state is cleared on every release.
        boolean hit = pressed && pointerInside;
        pressed = false;
        if (hit) {
            fireEvent(4);
        }
        return hit;
    }

    public boolean onPointerDragged(int px, int py) {
        pointerInside = StreamUtil.isInside(x, y, width, height, px, py);
        // While pressed, the control claims drags even after the pointer has left it.
        return pressed;
    }

    public final boolean isPointerInside() {
        return pointerInside;
    }

    /** Draws the control at its place in the parent: background, content, border. */
    public void draw(Graphics g) {
        if (!visible) {
            return;
        }
        // The animation advances one step for each draw, before the position is used.
        if (animation != null && !animation.isFinished()) {
            animation.move();
        }
        // From here to the matching translate back, paint sees the control's corner at 0,0. An
        // exception in paint leaves the origin moved.
        g.translate(x, y);
        if (background != -1) {
            g.setColor(background);
            g.fillRect(0, 0, width, height);
        }
        paint(g);
        if (foreground != -1) {
            g.setColor(foreground);
            // The border uses width - 1 because drawRect covers width + 1 pixels.
            g.drawRect(0, 0, width - 1, height - 1);
        }
        g.translate(-x, -y);
    }

    /** Draws the content, with the origin at the control's corner. */
    public void paint(Graphics g) {
        boolean lit = focused || selected;
        // A focused or selected control uses the focus image and focus style. It falls back to the
        // plain image when there is no focus image.
        Image img = lit && focusImage != null ? focusImage : image;
        if (img != null) {
            StreamUtil.drawImage(g, img, alignedX(StreamUtil.getImageWidth(img)), alignedY(StreamUtil.getImageHeight(img)));
        }
        if (text != null && font != null) {
            font.setStyle(lit ? focusStyle : fontStyle);
            font.drawString(g, text, alignedX(font.getTextWidth(text)), alignedY(font.getHeight()), Graphics.TOP | Graphics.LEFT);
        }
    }

    private int alignedX(int w) {
        if (alignX == 0) {
            return paddingLeft;
        } else if (alignX == 1) {
            return width - paddingRight - w;
        }
        // For example, a width of 50, paddings of 5 and content of 20 give 5 + (40 - 20) / 2 = 15.
        return paddingLeft + ((getInnerWidth() - w) >> 1);
    }

    private int alignedY(int h) {
        if (alignY == 0) {
            return paddingTop;
        } else if (alignY == 1) {
            return height - paddingBottom - h;
        }
        return paddingTop + ((getInnerHeight() - h) >> 1);
    }

    /** Sizes the control to its preferred size where its size is automatic. */
    public void layout() {
        if (autoWidth) {
            setWidth(getPreferredWidth());
        }
        if (autoHeight) {
            setHeight(getPreferredHeight());
        }
    }

    /** Scales the place and size from the menu's design size to the screen. */
    void rescale() {
        // Multiplying before dividing keeps precision; the result truncates. For example, x 100
        // with a design width of 240 on a 320 screen gives 133. Each call scales again.
        x = x * StreamUtil.screenWidth / StreamUtil.designWidth;
        y = y * StreamUtil.screenHeight / StreamUtil.designHeight;
        width = width * StreamUtil.screenWidth / StreamUtil.designWidth;
        height = height * StreamUtil.screenHeight / StreamUtil.designHeight;
    }

    /** The menu comes on screen: the animation starts. */
    public void enter() {
        if (animation != null) {
            // Entering the menu restarts the animation from its beginning.
            animation.layout();
        }
    }

    /** The menu leaves the screen: the animation ends where it would. */
    public void exit() {
        if (animation != null) {
            // Marking the animation finished stops draw from moving it further.
            animation.setFinished(true);
        }
        focused = false;
        pressed = false;
    }

    public void show() {
        visible = true;
    }

    /** Restarts the animation. */
    public void reset() {
        if (animation != null) {
            animation.layout();
        }
        pressed = false;
    }

    public void release() {
        // Only references are dropped; the ids stay, so the payload still serializes.
        listener = null;
        font = null;
        image = null;
        focusImage = null;
        animation = null;
    }

    public int getType() {
        return 1000;
    }

    public byte[] serialize() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The id is written here but read by ValueSerializer, so deserialize starts at x.
        StreamUtil.writeInt(out, id, 2);
        StreamUtil.writeInt(out, x, 2);
        StreamUtil.writeInt(out, y, 2);
        // An automatic size is written as 0, and reading it back restores the automatic flag.
        StreamUtil.writeInt(out, autoWidth ? 0 : width, 2);
        StreamUtil.writeInt(out, autoHeight ? 0 : height, 2);
        StreamUtil.writeInt(out, paddingLeft, 1);
        StreamUtil.writeInt(out, paddingRight, 1);
        StreamUtil.writeInt(out, paddingTop, 1);
        StreamUtil.writeInt(out, paddingBottom, 1);
        StreamUtil.writeInt(out, alignX, 1);
        StreamUtil.writeInt(out, alignY, 1);
        // Colours take 4 bytes so that -1 (none) survives.
        StreamUtil.writeInt(out, foreground, 4);
        StreamUtil.writeInt(out, background, 4);
        StreamUtil.writeBoolean(out, visible);
        StreamUtil.writeBoolean(out, enabled);
        StreamUtil.writeBoolean(out, focusable);
        StreamUtil.writeBoolean(out, selected);
        StreamUtil.writeBoolean(out, eventEnabled);
        StreamUtil.writeBoolean(out, modal);
        StreamUtil.writeInt(out, repeatCount, 1);
        StreamUtil.writeBoolean(out, animation != null);
        if (animation != null) {
            ValueSerializer.writeValue(animation, out);
        }
        // The button fields exist only for type 1000 exactly. Subclasses that report another type
        // neither write nor read them.
        if (getType() == 1000) {
            // writeUTF puts a 2-byte length before the text, which readString must match. A null
            // text comes back as "".
            new DataOutputStream(out).writeUTF(text == null ? "" : text);
            StreamUtil.writeInt(out, fontId, 1);
            StreamUtil.writeInt(out, fontStyle, 1);
            StreamUtil.writeInt(out, focusStyle, 1);
            StreamUtil.writeInt(out, imageId, 2);
            StreamUtil.writeInt(out, focusImageId, 2);
        }
        return out.toByteArray();
    }

    public ByteArrayInputStream deserialize(ByteArrayInputStream in) throws IOException {
        x = StreamUtil.readInt(in, 2);
        y = StreamUtil.readInt(in, 2);
        width = StreamUtil.readInt(in, 2);
        height = StreamUtil.readInt(in, 2);
        // A width of 0 in the data means the preferred width.
        autoWidth = width == 0;
        autoHeight = height == 0;
        // Paddings and alignments are unsigned bytes, from 0 to 255.
        paddingLeft = StreamUtil.readUnsigned(in, 1);
        paddingRight = StreamUtil.readUnsigned(in, 1);
        paddingTop = StreamUtil.readUnsigned(in, 1);
        paddingBottom = StreamUtil.readUnsigned(in, 1);
        alignX = StreamUtil.readUnsigned(in, 1);
        alignY = StreamUtil.readUnsigned(in, 1);
        foreground = StreamUtil.readInt(in, 4);
        background = StreamUtil.readInt(in, 4);
        visible = StreamUtil.readBoolean(in);
        enabled = StreamUtil.readBoolean(in);
        focusable = StreamUtil.readBoolean(in);
        selected = StreamUtil.readBoolean(in);
        eventEnabled = StreamUtil.readBoolean(in);
        modal = StreamUtil.readBoolean(in);
        repeatCount = StreamUtil.readUnsigned(in, 1);
        if (StreamUtil.readBoolean(in)) {
            animation = (BaseElement) ValueSerializer.readValue(in, ObjectFactory.getInstance());
            // The animation needs to know the control it moves.
            animation.component = this;
        }
        if (getType() == 1000) {
            text = StreamUtil.readString(in);
            fontId = StreamUtil.readInt(in, 1);
            // Fonts and images are looked up while reading, so ResourceCache must already hold
            // them.
            font = ResourceCache.getInstance().getFont(fontId);
            fontStyle = StreamUtil.readUnsigned(in, 1);
            focusStyle = StreamUtil.readUnsigned(in, 1);
            imageId = StreamUtil.readInt(in, 2);
            image = ResourceCache.getInstance().getImage(imageId);
            focusImageId = StreamUtil.readInt(in, 2);
            focusImage = ResourceCache.getInstance().getImage(focusImageId);
        }
        return in;
    }

    public String toString() {
        return "Component-" + id;
    }
}
