package unnamed;

public final class ArrayHolder {
    private boolean initialized = false;

    public int[] offsets;

    public int[] lengths;

    public final boolean isInitialized() {
        return this.initialized;
    }

    // The argument is ignored; the flag is always set
    public final void markInitialized(boolean value) {
        this.initialized = true;
    }
}
