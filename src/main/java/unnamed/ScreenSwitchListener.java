package unnamed;

final class ScreenSwitchListener implements MessageListener {
    private final RestaurantScene owner;

    ScreenSwitchListener(RestaurantScene owner) {
        super();
        this.owner = owner;
    }

    public final void onEvent(Event ev_) {
        final int currentEvent = ev_.getType();
        int id_;
        if (currentEvent == 4) {
            id_ = ev_.getSource().getId();

            switch (id_) {
                case 28: {
                    owner.setMenuState(1);
                    break;
                }
            }
        }
    }
}
