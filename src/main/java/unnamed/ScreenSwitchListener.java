/*
 * Switches the owning scene to menu state 1 when a type-4 event comes from the component with id
 * 28; every other event is ignored.
 */
package unnamed;

final class ScreenSwitchListener implements MessageListener {
    private final RestaurantScene owner;

    ScreenSwitchListener(RestaurantScene owner) {
        super();
        this.owner = owner;
    }

    public final void onEvent(Event event) {
        final int type = event.getType();
        int id;
        if (type == 4) {
            id = event.getSource().getId();

            switch (id) {
                case 28: {
                    owner.setMenuState(1);
                    break;
                }
            }
        }
    }
}
