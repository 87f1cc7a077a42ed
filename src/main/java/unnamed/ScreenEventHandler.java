/*
 * Handles type-4 events from the restaurant scene. Source 33 unloads the scene's resources, sets
 * menu state 4 and stops playback. Source 47 also resets the scene, puts a random loading tip in
 * the loading menu's text control, re-arranges that menu and switches the canvas to state 3.
 */
package unnamed;

final class ScreenEventHandler implements MessageListener
{
	private final RestaurantScene screen;

	ScreenEventHandler(RestaurantScene screen)
	{
		this.screen = screen;
	}

	public final void onEvent(Event event)
	{
		if (event.getType() == 4)
			switch (event.getSource().getId())
			{
				case 33:
					screen.unloadResources();
					screen.setMenuState(4);
					SoundManager.getInstance().stopPlayer();
					break;

				case 47:
					screen.unloadResources();
					SoundManager.getInstance().stopPlayer();
					SoundManager.getInstance().requestTrack(1);
					screen.reset();
					MultilineTextControl status = (MultilineTextControl) StreamUtil.findChild(RestaurantCanvas.getInstance().getLoadingMenu(), 4);
					// The result of randomInt(0, length) is used as an array index, so its upper
					// bound must be exclusive for the index to stay in range.
					status.setText(RestaurantCanvas.getLangString(GameData.loadingTipIds[RandomUtil.randomInt(0, GameData.loadingTipIds.length)]));
					StreamUtil.arrange(RestaurantCanvas.getInstance().getLoadingMenu());
					screen.setMenuState(4);
					SoundManager.getInstance().stopPlayer();
					RestaurantCanvas.getInstance().setState(3);
					break;
			}
	}
}
