/*
 * Container that lays out a row of tab headers over the content area of the selected tab and
 * routes key and pointer events between them. Each child is a TabPane pairing a TabHeader with a
 * Menu. selectedIndex picks whose content is drawn and gets input, highlightIndex marks the header
 * drawn as highlighted, and tabsFocused decides whether keys go to the header row or to the
 * content. layout must run before painting or pointer hit tests, since it computes headerHeight
 * and each header's position.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * Tab control: a row of tab headers above the content of the selected tab.
 * Focus is either in the header row or in the content of the selected tab.
 */
public final class TabControl extends ContainerControl
{
    private Vector tabs = new Vector(); // TabPane
    private int selectedIndex = 0;
    private boolean tabsFocused = false; // is focus currently in tab titles
    private int headerHeight = 0;
    private int alignment = 2; // 2: centered, 0: left, otherwise right
    private int startX;
    /**
     * Horizontal space between neighbouring headers. Here it is set only by deserialize.
     */
    private int tabGap;
    /**
     * The header drawn as highlighted. A pointer press moves it without changing the selection,
     * and setSelectedIndex resets it to the selection.
     */
    private int highlightIndex = 0;
    
    public final void setInputLocked(boolean lock) {
		this.inputLocked = lock;
	}

	/**
	 * When set, key and pointer input cannot change the selected tab, though focus can still move
	 * between the header row and the content.
	 */
	private boolean inputLocked = false;
	

    public TabControl(int id) {
        super(id);
    }

    public final void setListener(MessageListener listener) {
        super.setListener(listener);

        for (int i = 0; i < tabs.size(); i++) {
            ((Component)tabs.elementAt(i)).setListener(listener);
        }
    }

    

    public final void show() {
        super.show();
        int s = tabs.size();

        for (int i = 0; i < s; i++) {
          	((TabPane)tabs.elementAt(i)).show();
        }
    }

    private Menu getSelectedItem() {
        // -1 or an index past the end, as after tabs are removed, yields null.
        if (selectedIndex == -1  || selectedIndex >= tabs.size()) return null;
        else return getContent(selectedIndex);
    }

    public final void onEnter() {
        for (int i = 0; i < tabs.size(); i++) {
          
          	((TabPane)tabs.elementAt(i)).onEnter();
        }
    }

    public final void onExit() {
        for (int i = 0; i < tabs.size(); i++) {
          		((TabPane)tabs.elementAt(i)).onExit();
        }
    }

    private Menu getContent(int index) {
        return ((TabPane)tabs.elementAt(index)).content;
    }

    private TabHeader getHeader(int index) {
        return ((TabPane)tabs.elementAt(index)).title;
    }

    public final void paint(Graphics g) {
        // paint the selected one first (content).

        if (selectedIndex != -1 && selectedIndex < tabs.size()) {
        	
        	getContent(selectedIndex).draw(g);
        }

        // paint the unselected headers, then the selected one on top of them.

        for (int i = 0; i < tabs.size(); i++) {
            TabHeader header = getHeader(i);
            if (selectedIndex != i) {
                // A header looks highlighted only while focus is in the header row and the control
                // can take focus.
                header.paint(g, (i == highlightIndex && tabsFocused && isFocusable()));
            }
        }

        if (selectedIndex != -1 && selectedIndex < tabs.size()) {
            TabHeader selected = getHeader(selectedIndex);
            selected.paint(g, (selectedIndex == highlightIndex && tabsFocused && isFocusable()));
        }

    }

    public final int getSelectedIndex() {
        return selectedIndex;
    }

    public final void unfocus(TabPane tab) {
        // For a pane of this control, selects its tab and moves focus back to the content side.
        // For an unknown pane it only clears the header focus.
        int index = tabs.indexOf(tab);
        if (index != -1) {
            setSelectedIndex(index);
        }
        tabsFocused = false;
    }

    public final boolean onKeyPressed(int keycode, int action) {
        if (tabsFocused && tabs.size() > 0) {
            // i starts at the selection, so keys other than LEFT and RIGHT leave it unchanged and
            // fall through to return false.
            int i = selectedIndex;

            if (action == Canvas.DOWN) {
                tabsFocused = false;
                getContent(selectedIndex).setFocus(true);
                return true;

            } else if (action == Canvas.LEFT) {
                i = i - 1;
                // LEFT on the first tab wraps to the last; with 3 tabs, index 0 becomes 2.
                if (i < 0) i = tabs.size() - 1;

            } else if (action == Canvas.RIGHT) {
                i = i + 1;
                // RIGHT on the last tab wraps to index 0.
                if (i > tabs.size() - 1) i = 0;
            }

            // With a single tab both wraps land back on the selection, so nothing changes and the
            // key is reported unhandled.
            if (selectedIndex != i && !inputLocked) {
                setSelectedIndex(i);
                return true;
            }
            
            return false;
            
        } else {
            // In content mode with no valid selection, the key is not consumed.
            if (selectedIndex == -1 || selectedIndex >= tabs.size()) return false;

            boolean handled = false;
            Menu item = getContent(selectedIndex);

            // 1. Let the content handle the key first; UP moves the focus to the tab titles.
            if (!(handled = item.onKeyPressed(keycode, action)) && action == Canvas.UP) {
                handled = true;
                getContent(selectedIndex).setFocus(false);
                tabsFocused = true;

            // 2. Involve tabs of a tab control only if there are more than 1 tab.
            } else if (!handled && (action == Canvas.LEFT || action == Canvas.RIGHT) && tabs.size() > 1) {
                // The header row takes focus and the current content loses it. At the first or
                // last tab no neighbouring content is focused here, though the recursive call
                // below still wraps around.
                tabsFocused = true;
                getContent(selectedIndex).setFocus(false);

                if (!(action == Canvas.LEFT && selectedIndex <= 0) &&
                	!(action == Canvas.RIGHT && selectedIndex >= tabs.size() - 1))
                {
                    if (action == Canvas.LEFT) {
						getContent(selectedIndex - 1).setFocus(true);
                    } else {
						getContent(selectedIndex + 1).setFocus(true);
                    }
                }

                // Runs again with tabsFocused true, so the header branch moves the selection and
                // setSelectedIndex then unfocuses the newly selected content. That call's result
                // is returned, which is false when inputLocked.
                return onKeyPressed(keycode, action);
            }
            return handled;
        }
    }
    
    public final boolean onPointerPressed(int x, int y) {
    	// Coordinates become relative to this control. The same local point is passed to the
    	// content, which sits headerHeight down.
    	int parentX = x - getX();
    	int parentY = y - getY();
    	
    	if(StreamUtil.isInside(0, 0, getWidth(), headerHeight, parentX, parentY) && !inputLocked){
			 for (int i = 0; i < tabs.size(); i++) {
				 TabHeader th = getHeader(i);
				 // The hit test uses the header's x from layout and the full header-row height, so
				 // a press above a shorter header still counts. A press only highlights; the
				 // selection changes on release.
				 if(StreamUtil.isInside(th.getTabX(), 0, th.getPreferredWidth(), headerHeight, parentX, parentY)){
					 highlightIndex=i;
					 tabsFocused = true;
					 return true;
				 }
			 }
		 }else if(StreamUtil.isInside(0, headerHeight, getWidth(), getHeight()-headerHeight, parentX, parentY)){
			 tabsFocused = false;
			 if(selectedIndex != -1 && selectedIndex < tabs.size()){
				 return getContent(selectedIndex).onPointerPressed(parentX, parentY);
			 }
		 }
        return false;
	}
	 
	public final boolean onPointerReleased(int x, int y) {
		int parentX = x - getX();
    	int parentY = y - getY();
		// A release selects the tab under the pointer if it is not already selected and neither
		// inputLocked nor Menu.locked blocks it. Releasing on the selected header returns false.
		if(StreamUtil.isInside(0, 0, getWidth(), headerHeight, parentX, parentY)){
			 for (int i = 0; i < tabs.size(); i++) {
				 TabHeader th = getHeader(i);
				 if(i!=selectedIndex && 
						 StreamUtil.isInside(th.getTabX(), 0, th.getPreferredWidth(), headerHeight, parentX, parentY)
						 && !Menu.locked && !inputLocked){
					 setSelectedIndex(i);
					 return true;
				 }
			 }
		 }else if(StreamUtil.isInside(0, headerHeight, getWidth(), getHeight()-headerHeight, parentX, parentY)){
			 if(selectedIndex != -1 && selectedIndex < tabs.size()){
				 tabsFocused=false;
				 return getContent(selectedIndex).onPointerReleased(parentX, parentY);
			 }
		 }
		return false;
	}
    
    
    public final boolean onPointerDragged(int x, int y) {
		int parentX = x - getX();
    	int parentY = y - getY();
		// Drags in the header row are ignored; only drags in the content area reach the selected
		// content.
		if(!StreamUtil.isInside(0, 0, getWidth(), headerHeight, parentX, parentY)){
			if(StreamUtil.isInside(0, headerHeight, getWidth(), getHeight()-headerHeight, parentX, parentY)){
				 if(selectedIndex != -1 && selectedIndex < tabs.size()){
					 return getContent(selectedIndex).onPointerDragged(parentX, parentY);
				 }
			 }
		}
		return false;
	}

    public final void setSelectedIndex(int index) {
        // index is stored without a range check. -1 or a too-large index deselects every header
        // and leaves all content untouched.
        selectedIndex = index;

        for (int i = 0; i < tabs.size(); i++) {
            TabHeader header = getHeader(i);
            if (index == i) {
                header.setSelected(true);
            } else {
                header.setSelected(false);
            }
        }

        if (selectedIndex != -1 && selectedIndex < tabs.size()) {
			// The new content starts unfocused, so focus stays in the header row until DOWN, a
			// press in the content, or setFocus while tabsFocused is false.
			getContent(selectedIndex).setFocus(false);
        }

        highlightIndex = selectedIndex;
    }

    public final void setFocus(boolean focus) {
        super.setFocus(focus);
        if (focus && !tabsFocused) {
            // The selected content gets focus only when this control gains focus and the header
            // row is not focused; otherwise it is unfocused.
            getSelectedItem().setFocus(true);
        } else {
            getSelectedItem().setFocus(false);
        }
    }

    public final int getType() {
        return 1016;
    }

    public final void enter() {
        super.enter();

        // Unselected contents are entered first and the selected one last. Then the selection is
        // applied again, which resets the highlight and unfocuses that content.
        for (int i = 0; i < tabs.size(); i++) {
            if (i != selectedIndex) {
                getContent(i).enter();
            }
        }

        if (tabs.size() > 0 && selectedIndex != -1) {
            getContent(selectedIndex).enter();
            setSelectedIndex(selectedIndex);
        }

		// After entering, keys start in the header row.
		tabsFocused = true;
    }

    public final void exit() {
        super.exit();

        for (int i = 0; i < tabs.size(); i++) {
            if (i != selectedIndex) {
                getContent(i).exit();
            }
        }

        if (selectedIndex != -1 && selectedIndex < tabs.size()) {
            getContent(selectedIndex).exit();
        }
    }

    public final void layout() {
        super.layout();

        int totalWidth = 0;
        headerHeight = 0;

        for (int i = 0; i < tabs.size(); i++) {
            TabHeader head = getHeader(i);

            head.measure();

            if (headerHeight < head.getTabHeight()) headerHeight = head.getTabHeight();
            totalWidth += head.getPreferredWidth();
        }

        // Gaps fall only between headers, so n tabs add n-1 gaps.
        if (tabs.size() > 0) totalWidth += tabGap * (tabs.size() - 1);

        if (alignment == 2) {
            // Centred example: width 240, headers 60, 50 and 70 wide, gap 5 gives totalWidth 190
            // and startX = 50>>1 = 25. If the headers are wider than the control, startX goes
            // negative.
            startX = (getWidth() - totalWidth) >> 1;

        } else if (alignment == 0) {
            startX = 0;

        } else {
            startX = getWidth() - totalWidth;
        }

        for (int i = 0; i < tabs.size(); i++) {
			Menu m = getContent(i);
			
			m.setAlignmentX(2);
			m.setAlignmentY(2);
			m.setWidth(getWidth());
			// Every content fills the control below the header row and is placed at y =
			// headerHeight after its own layout.
			m.setHeight(getHeight() - headerHeight);
			m.layout();
			m.setPosition(0, headerHeight);
		}

        // place each header after the preceding ones, aligned to the bottom of the header row
        for (int i = 0; i < tabs.size(); i++) {
            TabHeader th = getHeader(i);
            
            // Each header's x is startX plus the widths and gaps of the headers before it. In the
            // example above that gives 25, 25+60+5 = 90 and 25+60+50+10 = 145.
            int x = startX;
            int r;
            if (i >= 0 && i < tabs.size()) {
                for (r = 0; r < i; r++) {
                    x += getHeader(r).getPreferredWidth();
                }

                if (i > 0) {
                    x += tabGap * i;
                }
            }


            th.setTabX(x);
			// Headers are aligned to the bottom: one shorter than headerHeight is shifted down by
			// the difference.
			th.setTabY(headerHeight - th.getTabHeight());
        }
    }

    public final int getChildCount() {
        return tabs.size();
    }

    public final Component getChild(int index) {
        return (Component)tabs.elementAt(index);
    }

    public final int countVisible() {
        return 0;
    }

    public final int countHidden() {
        return 0;
    }

    public final int addChild(Component c) {
        // Each child is cast to TabPane and told its container; the returned value is its new
        // index.
        tabs.addElement(c);
        ((TabPane)c).setContainer(this);
        return tabs.size() - 1;
    }

    public final int indexOfChild(Component c) {
        return tabs.indexOf(c);      
    }

    public final void removeChild(Component c) {
        int index = indexOfChild(c);
        if (index != -1) {
			tabs.removeElementAt(index);
        }
        
        // If the removal leaves the selection past the end, the selection falls back to the first
        // tab. With no tabs left, index 0 selects nothing.
        if (selectedIndex >= tabs.size()) {
			setSelectedIndex(0);
        }
    }

    public final void setActive(boolean active, boolean deep) {

        super.setActive(active, deep);

        // Activation reaches the selected content only while focus is on the content side.
        if (!tabsFocused) {
            getContent(selectedIndex).setActive(active, deep);
        }
    }

    public final void setChildFocus(int index, boolean deep) {
        // Focusing a child by index simply selects that tab; deep is not used.
        setSelectedIndex(index);
    }

    public final void relayout() {
        for (int i = 0; i < tabs.size(); i++) {
            getContent(i).relayout();
        }
    }

    public final byte[] serialize() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();

        // Stream layout is base-class data, the pane vector, selectedIndex in 1 byte, alignment in
        // 1 byte and tabGap in 2 bytes. deserialize reads them in the same order and widths.
        out.write(super.serialize());

        ValueSerializer.writeValue(tabs, out);
        StreamUtil.writeInt(out, selectedIndex, 1);
        StreamUtil.writeInt(out, alignment, 1);
        StreamUtil.writeInt(out, tabGap, 2);

        return out.toByteArray();
    }

    public final ByteArrayInputStream deserialize(ByteArrayInputStream in) throws IOException {
        super.deserialize(in);

        // The restored panes replace the vector, and each is linked to this control as container
        // and parent; addChild sets only the container.
        tabs = (Vector)ValueSerializer.readValue(in, ObjectFactory.getInstance());
        for (int i = 0; i < tabs.size(); i++) {
            ((TabPane)tabs.elementAt(i)).setContainer(this);
            ((TabPane)tabs.elementAt(i)).setParent(this);
        }

        selectedIndex = StreamUtil.readInt(in, 1);
        alignment = StreamUtil.readUnsigned(in, 1);
        tabGap = StreamUtil.readInt(in, 2);
        return in;
    }
   
    public final String toString() {
        return "TabControl: " + getId();
    }
}
