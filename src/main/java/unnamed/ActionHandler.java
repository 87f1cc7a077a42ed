/*
 * Handles events of type 4 from the source with id 4 by putting the owning upgrade screen into
 * mode 0 and passing its notice menu to StreamUtil.arrange.
 */
package unnamed;

final class ActionHandler implements MessageListener {
    private final UpgradeScreen owner;

    ActionHandler(UpgradeScreen owner) {
        this.owner = owner;
    }

    public final void onEvent(Event event) {
        if (event.getType() == 4) {
            switch (event.getSource().getId()) {
                case 4:
                    this.owner.setMode(0);
                    StreamUtil.arrange(this.owner.noticeMenu);
                default:
                    break;
            }
        }

    }
}
