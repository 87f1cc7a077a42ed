/*
 * At animation end, resets the owning screen's overlay sprite and clears the static
 * UpgradeScreen.locked flag, which every UpgradeScreen shares.
 */
package unnamed;

final class ShutdownListener implements Scene {
    private final UpgradeScreen owner;

    ShutdownListener(UpgradeScreen owner) {
        super();
        this.owner = owner;
    }

    public final void onAnimationEnd() {
        owner.overlaySprite.reset();
        UpgradeScreen.locked = false;
    }
}
