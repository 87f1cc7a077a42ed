/*
 * Holds an ordered list of child controls and one focus index into it, which removals shift, keys
 * step past unfocusable children, and onEnter/onExit keep across an update. Layout, lifecycle and
 * activation calls pass on to every child. Key and pointer input go to a key-bound control, the
 * focused child or the child under the pointer, with pointer coordinates moved into the menu's
 * space. After each input and each draw, a menu with no parent has the Session hand out queued
 * events. The state is stored as the Component payload, the children, the optional layout and the
 * focus index.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * A menu (type 1005): a container of controls, placed by its Layout, with one
 * focused child that the keys move and a tap picks.
 *
 * Payload: the Component payload; the tagged Vector of children; bool hasLayout,
 * then the tagged Layout; s8 the index of the focused child (-1: none).
 */
public final class Menu extends ContainerControl {

    /** Set while the event of a modal control waits in the Session. */
    public static boolean locked = false;

    /**
     * List order is drawing order and the order moveFocus scans; the pointer hit test walks it
     * backwards so the child drawn last is hit first.
     */
    private Vector children = new Vector();
    private Layout layoutManager;
    /**
     * Index of the focused child, or -1; removeChild keeps it pointing at the same child and
     * deserialize drops values past the end.
     */
    private int focusIndex = -1;
    /**
     * The child that took the last pointer press, so release and drag reach it even after the
     * pointer leaves it; -1 when none.
     */
    private int pointerIndex = -1;
    private boolean inputLocked = false;
    /**
     * The child focused when onEnter ran; onExit finds it again by identity, so it survives
     * children being reordered or removed.
     */
    private Component savedFocus;
    /**
     * Whether this menu itself holds focus; setChildFocus uses it to decide whether the focused
     * child shows focus.
     */
    private boolean hasFocus;

    public Menu(int id) {
        super(id);
    }

    public final int getChildCount() {
        return children.size();
    }

    public final Component getChild(int idx) {
        return (Component) children.elementAt(idx);
    }

    public final int countVisible() {
        int count = 0;
        for (int i = 0; i < children.size(); i++) {
            if (getChild(i).isVisible()) {
                count++;
            }
        }
        return count;
    }

    public final int countHidden() {
        return children.size() - countVisible();
    }

    /**
     * The returned index is the child's position, usable with setChildFocus or setSelectedIndex.
     */
    public final int addChild(Component child) {
        children.addElement(child);
        child.setParent(this);
        return children.size() - 1;
    }

    public final void removeChild(Component child) {
        int index = children.indexOf(child);
        if (index == -1) {
            return;
        }
        children.removeElementAt(index);
        child.setParent(null);
        // Removing the focused child leaves no focus; removing one before it shifts the index
        // down: focus 3, remove 1, focus becomes 2.
        if (focusIndex == index) {
            focusIndex = -1;
        } else if (focusIndex > index) {
            focusIndex--;
        }
    }

    /** Moves the focus to a child; force also focuses one that is not focusable. */
    public final void setChildFocus(int idx, boolean force) {
        if (idx < 0 || idx >= children.size()) {
            return;
        }
        Component child = getChild(idx);
        if (!force && !child.isFocusable()) {
            return;
        }
        // Unfocusing the old child first keeps at most one child showing focus; focusing the same
        // index again skips this.
        if (focusIndex != -1 && focusIndex != idx) {
            getChild(focusIndex).setFocus(false);
        }
        focusIndex = idx;
        // A root menu always shows focus on its child; a nested menu only while it holds focus
        // itself.
        child.setFocus(hasFocus || getParent() == null);
    }

    public final Component getSelectedItem() {
        return focusIndex == -1 ? null : getChild(focusIndex);
    }

    public final void setSelectedIndex(int index) {
        setChildFocus(index, true);
    }

    /** While locked, the keys do not move the focus. */
    public final void setInputLocked(boolean lock) {
        this.inputLocked = lock;
    }

    private boolean moveFocus(int step) {
        // Scans from the next index in the step's direction and stops at either end without
        // wrapping; with focusIndex -1 and step 1 the scan starts at 0. Returns false when no
        // focusable child lies that way, so the key stays unhandled.
        for (int i = focusIndex + step; i >= 0 && i < children.size(); i += step) {
            if (getChild(i).isFocusable()) {
                setChildFocus(i, false);
                return true;
            }
        }
        return false;
    }

    private void focusFirst() {
        if (focusIndex != -1) {
            getChild(focusIndex).setFocus(false);
        }
        // Cleared first so the following scan starts at index 0.
        focusIndex = -1;
        moveFocus(1);
    }

    /** Places the children: each sizes itself, then the layout places them. */
    public final void relayout() {
        // Each child sizes itself before the layout reads those sizes.
        for (int i = 0; i < children.size(); i++) {
            getChild(i).layout();
        }
        if (layoutManager != null) {
            layoutManager.layout(this);
        }
    }

    public final void layout() {
        super.layout();
        relayout();
    }

    final void rescale() {
        super.rescale();
        if (layoutManager != null) {
            layoutManager.rescale();
        }
    }

    public final int getPreferredWidth() {
        // Without a layout the menu's present size is its preferred size.
        return layoutManager == null ? getWidth() : layoutManager.getPreferredWidth(this);
    }

    public final int getPreferredHeight() {
        return layoutManager == null ? getHeight() : layoutManager.getPreferredHeight(this);
    }

    /** Starts an update: the focused child is kept. */
    public final void onEnter() {
        // Must be paired with onExit; nested containers are walked too, so each keeps its own
        // focused child.
        savedFocus = getSelectedItem();
        for (int i = 0; i < children.size(); i++) {
            if (getChild(i) instanceof ContainerControl) {
                ((ContainerControl) getChild(i)).onEnter();
            }
        }
    }

    /** Ends an update: the focus goes back to the kept child, or the first one that can take it. */
    public final void onExit() {
        for (int i = 0; i < children.size(); i++) {
            if (getChild(i) instanceof ContainerControl) {
                ((ContainerControl) getChild(i)).onExit();
            }
        }
        // If the kept child is gone or can no longer take focus, the current focus stays when it
        // is still focusable; otherwise the first focusable child takes it.
        int index = children.indexOf(savedFocus);
        if (index != -1 && getChild(index).isFocusable()) {
            setChildFocus(index, false);
        } else if (focusIndex == -1 || !getChild(focusIndex).isFocusable()) {
            focusFirst();
        }
        // A later onExit without a new onEnter then finds no kept child.
        savedFocus = null;
    }

    public final void enter() {
        super.enter();
        for (int i = 0; i < children.size(); i++) {
            getChild(i).enter();
        }
        // Applies the stored focus again so the child's own focus state matches; when
        // StreamUtil.pointer is set and nothing valid is focused, no child gets focus until one is
        // tapped.
        if (focusIndex != -1 && getChild(focusIndex).isFocusable()) {
            setChildFocus(focusIndex, false);
        } else if (!StreamUtil.pointer) {
            focusFirst();
        }
    }

    public final void exit() {
        super.exit();
        for (int i = 0; i < children.size(); i++) {
            getChild(i).exit();
        }
    }

    public final void setFocus(boolean focus) {
        super.setFocus(focus);
        // Stored so later setChildFocus calls know whether the child should show focus.
        hasFocus = focus;
        if (focusIndex != -1) {
            getChild(focusIndex).setFocus(focus);
        }
    }

    public final void setActive(boolean active, boolean deep) {
        super.setActive(active, deep);
        // Only a deep change reaches the children.
        if (deep) {
            for (int i = 0; i < children.size(); i++) {
                getChild(i).setActive(active, deep);
            }
        }
    }

    public final void reset() {
        super.reset();
        for (int i = 0; i < children.size(); i++) {
            getChild(i).reset();
        }
    }

    public final void release() {
        super.release();
        for (int i = 0; i < children.size(); i++) {
            getChild(i).release();
        }
    }

    /** The root menu hands the queued events to their listeners. */
    private void dispatch() {
        // Nested menus have a parent and skip this, so the queued events are handed out once, by
        // the root, after the whole tree has handled the input.
        if (getParent() == null) {
            Session.getInstance().dispatchContainer(this);
        }
    }

    public final boolean onKeyPressed(int keyCode, int gameAction) {
        if (!isActive() || !isVisible()) {
            return false;
        }
        boolean handled = false;
        // Tries in order: a control bound to this key code, then the focused child, then moving
        // focus with UP/LEFT and DOWN/RIGHT unless input is locked.
        Component bound = findBound(keyCode);
        if (bound != null) {
            bound.fireBound();
            handled = true;
        } else if (focusIndex != -1 && getChild(focusIndex).onKeyPressed(keyCode, gameAction)) {
            handled = true;
        } else if (!inputLocked) {
            if (gameAction == Canvas.UP || gameAction == Canvas.LEFT) {
                handled = moveFocus(-1);
            } else if (gameAction == Canvas.DOWN || gameAction == Canvas.RIGHT) {
                handled = moveFocus(1);
            }
        }
        // Runs even when nothing handled the key.
        dispatch();
        return handled;
    }

    public final boolean onKeyReleased(int gameAction) {
        // Only the focused child sees releases; the && chain stops before getChild when no child
        // is focused.
        boolean handled = focusIndex != -1 && isActive() && getChild(focusIndex).onKeyReleased(gameAction);
        dispatch();
        return handled;
    }

    public final boolean onPointerPressed(int px, int py) {
        // Cleared first so a press on an inactive menu, or on no child, sends no later release or
        // drag to an earlier child.
        pointerIndex = -1;
        if (!isActive() || !isVisible()) {
            return false;
        }
        // Children are placed relative to this menu: a tap at (50, 30) on a menu at (10, 20) is
        // tested against children at (40, 10).
        int lx = px - getX();
        int ly = py - getY();
        boolean handled = false;
        // Backwards so the topmost child wins; the loop stops at the first visible hit, so only
        // that child gets the press.
        for (int i = children.size() - 1; i >= 0; i--) {
            Component child = getChild(i);
            if (child.isVisible() && StreamUtil.isInside(child.getX(), child.getY(), child.getWidth(), child.getHeight(), lx, ly)) {
                if (child.isFocusable()) {
                    setChildFocus(i, false);
                }
                pointerIndex = i;
                handled = child.onPointerPressed(lx, ly);
                break;
            }
        }
        dispatch();
        return handled;
    }

    public final boolean onPointerReleased(int px, int py) {
        boolean handled = false;
        // The size check covers children removed between the press and now.
        if (pointerIndex != -1 && pointerIndex < children.size()) {
            handled = getChild(pointerIndex).onPointerReleased(px - getX(), py - getY());
        }
        pointerIndex = -1;
        dispatch();
        return handled;
    }

    public final boolean onPointerDragged(int px, int py) {
        boolean handled = false;
        if (pointerIndex != -1 && pointerIndex < children.size()) {
            handled = getChild(pointerIndex).onPointerDragged(px - getX(), py - getY());
        }
        return handled;
    }

    public final void draw(Graphics g) {
        super.draw(g);
        // Dispatches after the whole tree has drawn.
        dispatch();
    }

    public final void paint(Graphics g) {
        // Later children are drawn over earlier ones.
        for (int i = 0; i < children.size(); i++) {
            getChild(i).draw(g);
        }
    }

    public final int getType() {
        return 1005;
    }

    public final byte[] serialize() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(super.serialize());
        ValueSerializer.writeValue(children, out);
        // A flag precedes the optional layout; deserialize reads the same fields in the same
        // order.
        StreamUtil.writeBoolean(out, layoutManager != null);
        if (layoutManager != null) {
            ValueSerializer.writeValue(layoutManager, out);
        }
        // One byte, a signed value per the payload note, so -1 for no focus is kept.
        StreamUtil.writeInt(out, focusIndex, 1);
        return out.toByteArray();
    }

    public final ByteArrayInputStream deserialize(ByteArrayInputStream in) throws IOException {
        super.deserialize(in);
        children = (Vector) ValueSerializer.readValue(in, ObjectFactory.getInstance());
        // Points each read child back at this menu, as addChild would.
        for (int i = 0; i < children.size(); i++) {
            getChild(i).setParent(this);
        }
        // When the flag is false the present layoutManager is left as it was.
        if (StreamUtil.readBoolean(in)) {
            layoutManager = (Layout) ValueSerializer.readValue(in, ObjectFactory.getInstance());
        }
        focusIndex = StreamUtil.readInt(in, 1);
        // A stored index past the last child becomes -1, so getSelectedItem never reads outside
        // the list.
        if (focusIndex >= children.size()) {
            focusIndex = -1;
        }
        return in;
    }

    public final String toString() {
        return "Menu-" + getId();
    }
}
