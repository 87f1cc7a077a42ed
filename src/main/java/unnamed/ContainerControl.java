package unnamed;

public abstract class ContainerControl extends Button {

    public ContainerControl(int uniqueId_) {
        super(uniqueId_);
    }

    public abstract int getChildCount();

    public abstract Button getChild(int idx_);

    public abstract int countVisible();
    
    public abstract int countHidden();

    public abstract int addChild(Button button_);

    public abstract void removeChild(Button c_);

    public abstract void setChildFocus(int idx_, boolean force_);

    public abstract void relayout();

    public abstract void onEnter();

    public abstract void onExit();

    /**
     * Traverses the receiving node and return the container given the
     * identifier.
     *
     * @param uniqueId_ the unique identifier
     * @return the child, null otherwise
     */
    public final ContainerControl findById(int uniqueId_) {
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
