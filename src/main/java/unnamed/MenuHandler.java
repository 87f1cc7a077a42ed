/*
 * Reacts to menu events for RestaurantCanvas. Type 4 events are dispatched by source id to
 * restoring from a backup record, choosing a state by whether a save record exists, switching
 * state, or ending the MIDlet; a type 2 event from id 5 toggles sound.
 */
package unnamed;

import com.garlevel.diner.RestaurantTycoonMidlet;

final class MenuHandler implements MessageListener {
    private final RestaurantCanvas owner;

    MenuHandler(RestaurantCanvas owner) {
        this.owner = owner;
    }

    public final void onEvent(Event message) {
        if (message.getType() == 4) {
            switch (message.getSource().getId()) {
                case 2:
                    byte[] savedGame;
                    // Without a backup record, the save data is loaded and state 7 is entered.
                    // With one, the bytes are restored after the save data loads, and both records
                    // are deleted only once restoreFromBytes returns, so a throw there leaves them
                    // in place.
                    if ((savedGame = RandomUtil.readRecord(this.owner.restaurant.backUpKey)) == null) {
                        RestaurantCanvas.loadSaveData();
                        this.owner.releaseCarrierMenu();
                        this.owner.setState(7);
                        return;
                    }

                    this.owner.restaurant.loadPlayerIndex();
                    RestaurantCanvas.loadSaveData();
                    this.owner.releaseCarrierMenu();
                    this.owner.restaurant.restoreFromBytes(savedGame);
                    RandomUtil.deleteRecord(this.owner.restaurant.restaurantIdKey);
                    RandomUtil.deleteRecord(this.owner.restaurant.backUpKey);
                    this.owner.setState(10);
                    return;
                case 3:
                    // The next state depends on whether a record under saveFileName exists; when
                    // none does, music stops and the menu is released before state 5.
                    if (RandomUtil.readRecord(RestaurantCanvas.saveFileName) == null) {
                        this.owner.releaseCarrierMenu();
                        SoundManager.getInstance().stopPlayer();
                        this.owner.setState(5);
                        return;
                    }

                    this.owner.setState(11);
                    return;
                case 4:
                    this.owner.setState(13);
                    return;
                case 6:
                    try {
                        RestaurantTycoonMidlet.instance.notifyDestroyed();
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
            }
        } else {
            if (message.getType() == 2) {
                switch (message.getSource().getId()) {
                    case 5:
                        SoundManager.getInstance().toggleMuted();
                        // Music restarts with track 1 only when the toggle leaves sound unmuted;
                        // muting has already stopped the player inside toggleMuted.
                        if (!SoundManager.getInstance().isMuted()) {
                            SoundManager.getInstance().requestTrack(1);
                        }
                        break;
                }
            }

        }
    }
}
