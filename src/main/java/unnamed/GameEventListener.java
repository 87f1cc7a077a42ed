/*
 * Routes menu events for a restaurant scene. On type-4 events, id 2 deletes the backup record,
 * requests track 0 and goes back to the previous menu state. Id 4 stops the sound, resets the
 * scene, shows a random tip on the loading menu and switches the canvas to state 3. On type-2
 * events, id 3 toggles mute.
 */
package unnamed;

final class GameEventListener implements MessageListener {
    private final RestaurantScene owner;

    GameEventListener(RestaurantScene owner) {
        super();
        this.owner = owner;
    }

    public final void onEvent(Event event) {
        final int type = event.getType();
        int id;
        if (type == 4) {
            id = event.getSource().getId();
            switch (id) {
                case 2: {
                    RandomUtil.deleteRecord(owner.backUpKey);
                    SoundManager.getInstance().requestTrack(0);
                    owner.setMenuState(owner.previousState);
                    break;
                }
                case 4: {
                    SoundManager.getInstance().stopPlayer();

                    owner.reset();
                    // show a random status text on the loading menu
                    MultilineTextControl status = (MultilineTextControl) StreamUtil.findChild(RestaurantCanvas.getInstance().getLoadingMenu(), 4);
                    // The value from randomInt(0, length) is used as an array index, so it must
                    // stay below length; with 5 tip ids it must fall in 0 to 4.
                    status.setText(RestaurantCanvas.getLangString(GameData.loadingTipIds[RandomUtil.randomInt(0, GameData.loadingTipIds.length)]));
                    // The text is set first so that arranging the loading menu takes the new tip
                    // into account.
                    StreamUtil.arrange(RestaurantCanvas.getInstance().getLoadingMenu());

                    RestaurantCanvas.getInstance().setState(3);
                    break;
                }
            }
        } else {
            if (type == 2) {
                id = event.getSource().getId();
                switch (id) {
                    case 3: {
                        SoundManager.getInstance().toggleMuted();
                        break;
                    }
                }
            }
        }
    }
}
