package unnamed;

public final class ArrayHolder {
    /**
     * Only hide() changes this flag, so once hidden the holder never becomes visible again.
     */
    private boolean hidden = false;

    public int[] tiles;

    public int[] flags;

    public final boolean isHidden() {
        return this.hidden;
    }

    // The argument is ignored; the flag is always set
    public final void hide(boolean value) {
        this.hidden = true;
    }
}
