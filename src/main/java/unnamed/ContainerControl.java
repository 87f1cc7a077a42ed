/*
 * Abstract container component that leaves child storage, focus and layout to subclasses and
 * builds tree-wide operations on getChildCount and getChild. Key lookup, rescaling and id search
 * each walk the children in index order and recurse into nested containers.
 */
package unnamed;

public abstract class ContainerControl extends Component {

    public ContainerControl(int uniqueId_) {
        super(uniqueId_);
    }

    public abstract int getChildCount();

    public abstract Component getChild(int idx_);

    public abstract int countVisible();
    
    public abstract int countHidden();

    public abstract int addChild(Component child_);

    public abstract void removeChild(Component c_);

    public abstract void setChildFocus(int idx_, boolean force_);

    public abstract void relayout();

    public abstract void onEnter();

    public abstract void onExit();

    /**
     * Compares by reference, not equals, and looks only at direct children; a component nested
     * deeper gives -1.
     */
    public int indexOfChild(Component c_) {
        for (int i = 0; i < getChildCount(); ++i) {
            if (getChild(i) == c_) {
                return i;
            }
        }
        return -1;
    }

    Component findBound(int keyCode_) {
        // The container's own binding wins. Children are asked only while nothing has been found,
        // hidden children are skipped, and the first visible match in index order is returned.
        Component found_ = super.findBound(keyCode_);
        for (int i = 0; found_ == null && i < getChildCount(); ++i) {
            if (getChild(i).isVisible()) {
                found_ = getChild(i).findBound(keyCode_);
            }
        }
        return found_;
    }

    void rescale() {
        super.rescale();
        for (int i = 0; i < getChildCount(); ++i) {
            getChild(i).rescale();
        }
    }

    /**
     * Traverses the receiving node and return the container given the
     * identifier.
     *
     * @param uniqueId_ the unique identifier
     * @return the child, null otherwise
     */
    public final ContainerControl findById(int uniqueId_) {
        // Besides searching, this gives focus to the matching child in its direct parent without
        // forcing it. The parent container is returned rather than the child, so a match two
        // levels down returns the inner container.
        ContainerControl found_ = null;

        // check the children
        for (int i = 0; i < getChildCount(); ++i) {
            if (getChild(i).getId() == uniqueId_) {
                setChildFocus(i, false);
                found_ = this;
                break;
            } else if ((getChild(i) instanceof ContainerControl)) {
                found_ = ((ContainerControl) getChild(i)).findById(uniqueId_);
                if (found_ != null) {
                    break;
                }
            }
        }
        return found_;
    }
}
