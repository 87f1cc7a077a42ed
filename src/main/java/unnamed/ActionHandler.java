package unnamed;

final class ActionHandler implements MessageListener {
    private final UpgradeScreen owner;

    ActionHandler(UpgradeScreen owner) {
        this.owner = owner;
    }

    public final void onEvent(Event slot) {
        if (slot.getType() == 4) {
            switch (slot.getSource().getId()) {
                case 4:
                    this.owner.setMode(0);
                    StreamUtil.arrange(this.owner.screen);
                default:
                    break;
            }
        }

    }
}
