package unnamed;

final class GameEventListener implements EventListener {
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
                    Random.setSeed(owner.backUpKey);
                    SoundManager.getInstance().requestTrack(0);
                    owner.switchTo(owner.selectedIndex);
                    break;
                }
                case 4: {
                    SoundManager.getInstance().stopPlayer();

                    owner.reset();
                    // show a random status text on the loading menu
                    Label status_ = (Label) ButtonUtil.findChild(RestaurantCanvas.getInstance().getLoadingMenu(), 4);
                    status_.setText(RestaurantCanvas.getLangString(Config.counterIndexes[Random.nextInt(0, Config.counterIndexes.length)]));
                    ButtonUtil.relayout(RestaurantCanvas.getInstance().getLoadingMenu());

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
