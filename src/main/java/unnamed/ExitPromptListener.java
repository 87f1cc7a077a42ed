/*
 * Handles the exit prompt's buttons on type-4 events. Id 3 adds one to a persisted exit counter
 * and then either shows state 15 or ends the MIDlet, while id 4 returns the canvas to state 4.
 */
package unnamed;

import com.garlevel.diner.RestaurantTycoonMidlet;

final class ExitPromptListener implements MessageListener {
    private final RestaurantCanvas game;

    ExitPromptListener(RestaurantCanvas game) {
        super();
        this.game = game;
    }

    public final void onEvent(Event event) {
        if (event.getType() == 4) {
            switch (event.getSource().getId()) {
                case 3: {
                    // store like information..
                    game.likes++;
                    // The counter is stored as decimal text, so 7 is written as the bytes of "7".
                    String likeStr = Integer.toString(game.likes);
                    RandomUtil.writeRecord(RestaurantCanvas.likedFileName, likeStr.getBytes());

                    // show the logo on some exits, otherwise quit at once
                    if (game.likes == 1 || game.likes == 3 || game.likes == 5 || game.likes == 7 || game.likes == 9)
                    {
                        SoundManager.getInstance().stopPlayer();
                        game.setState(15);
                    } else
                    {
                        RestaurantTycoonMidlet.instance.notifyDestroyed();
                    }
                    break;
                }
                case 4: {
                    game.setState(4);
                    break;
                }
            }
        }
    }
}
