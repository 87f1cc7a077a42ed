package unnamed;

final class GameEventListener implements MessageListener {
    private final RestaurantScene owner;

    GameEventListener(RestaurantScene owner) {
        super();
        this.owner = owner;
    }

    public final void onEvent(Event ev_) {
        final int evType_ = ev_.getType();
        int id_;
        if (evType_ == 4) {
            id_ = ev_.getSource().getId();
            switch (id_) {
                case 2: {
                    RandomUtil.deleteRecord(owner.backUpKey);
                    SoundManager.getInstance().requestTrack(0);
                    owner.setMenuState(owner.selectedIndex);
                    break;
                }
                case 4: {
                    SoundManager.getInstance().stopPlayer();

                    owner.reset();
                    // show a random status text on the loading menu
                    MultilineTextControl status_ = (MultilineTextControl) StreamUtil.findChild(RestaurantCanvas.getInstance().getLoadingMenu(), 4);
                    status_.setText(RestaurantCanvas.getLangString(GameData.counterIndexes[RandomUtil.randomInt(0, GameData.counterIndexes.length)]));
                    StreamUtil.arrange(RestaurantCanvas.getInstance().getLoadingMenu());

                    RestaurantCanvas.getInstance().setState(3);
                    break;
                }
            }
        } else {
            if (evType_ == 2) {
                id_ = ev_.getSource().getId();
                switch (id_) {
                    case 3: {
                        SoundManager.getInstance().toggleMuted();
                        break;
                    }
                }
            }
        }
    }
}
