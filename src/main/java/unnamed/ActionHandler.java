package unnamed;

final class ActionHandler implements MessageListener {
    private final UpgradeScreen owner;

    ActionHandler(UpgradeScreen owner) {
        this.owner = owner;
    }

    public final void handleEvent(TileSlot slot) {
        if (slot.getIndex() == 4) {
            switch (slot.getTile().getId()) {
                case 4:
                    this.owner.setMode(0);
                    StreamUtil.showScreen(this.owner.screen);
                default:
                    break;
            }
        }

    }
}
