package unnamed;

final class ShutdownListener implements RestaurantSceneListener {
    private final MainForm owner;

    ShutdownListener(MainForm owner) {
        super();
        this.owner = owner;
    }

    public final void onUpdate() {
        owner.overlaySprite.stop();
        MainForm.locked = false;
    }
}
