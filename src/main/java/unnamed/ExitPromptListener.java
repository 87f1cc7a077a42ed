package unnamed;

import com.garlevel.diner.RestaurantTycoonMidlet;

import javax.microedition.midlet.MIDlet;

final class ExitPromptListener implements MessageListener {
    private final RestaurantCanvas game;

    ExitPromptListener(RestaurantCanvas game) {
        super();
        this.game = game;
    }

    public final void onEvent(Event ev_) {
        int currentEvent = ev_.getType();
        if (currentEvent == 4) {
            switch (ev_.getSource().getId()) {
                case 3: {
                    // store like information..
                    game.likes++;
                    String likeStr = Integer.toString(game.likes);
                    RandomUtil.writeRecord(RestaurantCanvas.likedFileName, likeStr.getBytes());

                    // show the logo on some exits, otherwise quit at once
                    if (game.likes == 1 || game.likes == 3 || game.likes == 5 || game.likes == 7 || game.likes == 9)
                    {
                        SoundManager.getInstance().stopPlayer();
                        game.setState(15);
                    } else
                    {
                        ((MIDlet) RestaurantTycoonMidlet.instance).notifyDestroyed();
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
