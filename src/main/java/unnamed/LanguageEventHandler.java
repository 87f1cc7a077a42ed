/*
 * Handles type-4 events by source id. Each handled id stores one index of "langfile" into
 * RestaurantCanvas.langStrings and builds the game and profit bitmap fonts from matching resource
 * files and character sets. It then rebuilds the loading and exit-confirm menus, loads save data,
 * creates new upgrade and restaurant screens and switches the canvas to state 1.
 */
package unnamed;

final class LanguageEventHandler implements MessageListener
{
	private final RestaurantCanvas app;

	LanguageEventHandler(RestaurantCanvas app)
	{
		this.app = app;
	}

	public final void onEvent(Event event)
	{
		// Only type-4 events are handled, and ids other than 2, 5, 8, 11 and 17 fall through the
		// switch with no effect.
		if (event.getType() == 4)
			switch (event.getSource().getId())
			{
				case 2:

					// Id 2 uses index 0. Its game font takes its character set from a literal
					// string, while the profit font's set comes from getString(12).
					RestaurantCanvas.textLoader.store(RestaurantCanvas.langStrings, "langfile", 0);

					GameData.gameFont = new BitmapFont(ResourceLoader.readResource("/font.GT"), "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789!@#$%^&*()_+:-/?,.~<>;", true);

					GameData.profitFont = new BitmapFont(ResourceLoader.readResource("/profitFont.GT"), RestaurantCanvas.getString(12), true);

					RestaurantCanvas.initLoadingMenu(app);
					RestaurantCanvas.initExitConfirmMenu(app);

					RestaurantCanvas.loadSaveData();

					// New UpgradeScreen and RestaurantScene objects replace the app's previous
					// ones before setState(1).
					app.mapScreen = new UpgradeScreen(0);
					app.restaurant = new RestaurantScene();
					app.setState(1);

					break;

				case 5:

					// Ids 5 and 17 load the same font files and character sets and differ only in
					// the index passed to store, 1 versus 4.
					RestaurantCanvas.textLoader.store(RestaurantCanvas.langStrings, "langfile", 1);

					GameData.gameFont = new BitmapFont(ResourceLoader.readResource("/spa.GT"), RestaurantCanvas.getString(0), true);

					GameData.profitFont = new BitmapFont(ResourceLoader.readResource("/profitspa.GT"), RestaurantCanvas.getString(11), true);

					RestaurantCanvas.initLoadingMenu(app);
					RestaurantCanvas.initExitConfirmMenu(app);

					RestaurantCanvas.loadSaveData();

					app.mapScreen = new UpgradeScreen(0);
					app.restaurant = new RestaurantScene();
					app.setState(1);

					break;

				case 8://th

					RestaurantCanvas.textLoader.store(RestaurantCanvas.langStrings, "langfile",2);

					GameData.gameFont = new BitmapFont(ResourceLoader.readResource("/thai.GT"), RestaurantCanvas.getString(1), true);

					GameData.profitFont = new BitmapFont(ResourceLoader.readResource("/profittha.GT"), RestaurantCanvas.getString(10), true);
					// Both fonts get inline characters. TextLayout draws these over the preceding
					// glyph and advances the whole group once, by its widest member.
					GameData.profitFont.setInlineChars(new int[]{0xe48, 0xe31});

					GameData.gameFont.setInlineChars(new int[]{0xe34, 0xe4c, 0xe49, 0xe35, 0xe48, 0xe47, 0xe38, 0xe37, 0xe31, 0xe39, 0xe36, 0xe4b, 0xe4a});

					RestaurantCanvas.initLoadingMenu(app);
					RestaurantCanvas.initExitConfirmMenu(app);

					RestaurantCanvas.loadSaveData();

					app.mapScreen = new UpgradeScreen(0);
					app.restaurant = new RestaurantScene();
					app.setState(1);

					break;

				case 11://ru

					RestaurantCanvas.textLoader.store(RestaurantCanvas.langStrings, "langfile",3);

					GameData.gameFont = new BitmapFont(ResourceLoader.readResource("/rus.GT"), RestaurantCanvas.getString(2), true);

					GameData.profitFont = new BitmapFont(ResourceLoader.readResource("/profitrus.GT"), RestaurantCanvas.getString(13), true);

					RestaurantCanvas.initLoadingMenu(app);
					RestaurantCanvas.initExitConfirmMenu(app);

					RestaurantCanvas.loadSaveData();

					app.mapScreen = new UpgradeScreen(0);
					app.restaurant = new RestaurantScene();
					app.setState(1);

					break;

				case 17:

					RestaurantCanvas.textLoader.store(RestaurantCanvas.langStrings, "langfile", 4);

					GameData.gameFont = new BitmapFont(ResourceLoader.readResource("/spa.GT"), RestaurantCanvas.getString(0), true);

					GameData.profitFont = new BitmapFont(ResourceLoader.readResource("/profitspa.GT"), RestaurantCanvas.getString(11), true);

					RestaurantCanvas.initLoadingMenu(app);
					RestaurantCanvas.initExitConfirmMenu(app);

					RestaurantCanvas.loadSaveData();

					app.mapScreen = new UpgradeScreen(0);
					app.restaurant = new RestaurantScene();
					app.setState(1);

					break;
			}
	}
}
