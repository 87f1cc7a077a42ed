/*
 * Turns button presses in the restaurant scene's shop and dish menus into game actions. onEvent
 * reacts only to events of type 4 and switches on the source component's id. Upgrade buttons check
 * a level cap and the price for the current level. They then either show a not-enough-money
 * message in menu state 7, or store the button id in purchaseButtonId and open the confirm menu in
 * state 9. Dish buttons buy stock at once, charge money and refresh the labels, while ids 35 and
 * 36 lead toward the loading menu. Money, stock and flags live in static fields of RestaurantState
 * and GameData, and changes to them are followed by RestaurantCanvas.saveData.
 */
package unnamed;

final class ActionCommandHandler implements MessageListener {

    /**
     * Scene whose menus, upgrade levels, spending and effect fields every branch reads and writes;
     * the constructor sets it once.
     */
    private final RestaurantScene game;

    ActionCommandHandler(RestaurantScene parent) {
        game = parent;
    }

    /**
     * Events of any other type, and source ids with no case, change nothing. Branches return as
     * soon as they show a message, so each press ends in a single outcome.
     */
    public final void onEvent(Event event) {

        if (event.getType() == 4) {

            switch (event.getSource().getId()) {
                case 25:
                    // Upgrade slot 1 is capped at level 3. At the cap the press is ignored, which
                    // also keeps the price lookup below to indexes 0 to 2.
                    if (game.getUpgradeLevels()[1] >= 3) return;

                    // The price is picked by the current level, so each step can cost a different
                    // amount. Text 72 in child 3 of messageMenu is the message shown for every
                    // money shortfall in this handler.
                    if (RestaurantState.money < GameData.freezerPrices[game.getUpgradeLevels()[1]]) {
                        MultilineTextControl message = (MultilineTextControl) StreamUtil.findChild(game.messageMenu, 3);

                        message.setText(RestaurantCanvas.getLangString(72));

                        game.setMenuState(7);

                        return;
                    }

                    // No money is taken here. The handler only records which button asked in
                    // purchaseButtonId, then opens the confirm menu (state 9) with the matching
                    // question text.
                    game.purchaseButtonId = event.getSource().getId();

                    MultilineTextControl message = (MultilineTextControl) StreamUtil.findChild(game.confirmMenu, 2);

                    message.setText(RestaurantCanvas.getLangString(120));

                    game.setMenuState(9);

                    break;
                case 35:
                    // Leaves the scene through the loading screen: menu state 4 is set and a
                    // random entry of loadingTipIds goes into child 4 of the loading menu. The
                    // menu is re-arranged, the current sound gives way to track 1, and the canvas
                    // moves to state 7.
                    game.setMenuState(4);

                    message = (MultilineTextControl) StreamUtil.findChild(RestaurantCanvas.getInstance().getLoadingMenu(), 4);
                    message.setText(RestaurantCanvas.getLangString(GameData.loadingTipIds[RandomUtil.randomInt(0, GameData.loadingTipIds.length)]));

                    StreamUtil.arrange(RestaurantCanvas.getInstance().getLoadingMenu());

                    SoundManager.getInstance().stopPlayer();
                    SoundManager.getInstance().requestTrack(1);

                    RestaurantCanvas.getInstance().setState(7);

                    // The amount spent on dishes, built up by the purchase branches below, is
                    // added to the stored total before saveData is called.
                    RestaurantScene.setTotalMoney(RestaurantScene.getTotalMoney() + game.dishSpending);

                    RestaurantCanvas.saveData();

                    break;
                case 36:
                    // Sums the stock of every dish, and a day starts only when that sum is above
                    // zero. For example, stock {0, 2, 0} gives 2 and takes the first branch.
                    int total = 0;

                    for (int i = 0; i < GameData.dishStock.length; i++)
                        total += GameData.dishStock[i];

                    if (total > 0) {
                        // Resources are released, data saved and sound stopped before the menu
                        // state goes to 0 and the loading tip is filled in.
                        game.releaseResources();

                        RestaurantCanvas.saveData();

                        SoundManager.getInstance().stopPlayer();

                        game.setMenuState(0);

                        message = (MultilineTextControl) StreamUtil.findChild(RestaurantCanvas.getInstance().getLoadingMenu(), 4);

                        // Days that have their own entry in dayTipIds get that tip in order, and
                        // later days get a random one. For example, with 4 tips, day 2 shows
                        // dayTipIds[2] and day 6 a random entry.
                        if (game.getDayCount() < GameData.dayTipIds.length) {
                            message.setText(RestaurantCanvas.getLangString(GameData.dayTipIds[game.getDayCount()]));
                        } else {
                            message.setText(RestaurantCanvas.getLangString(GameData.dayTipIds[RandomUtil.randomInt(0, GameData.dayTipIds.length)]));
                        }

                        StreamUtil.arrange(RestaurantCanvas.getInstance().getLoadingMenu());
                    } else if (game.getDayCount() == 1 && !RestaurantState.isRated()) {
                        TabControl tab = (TabControl) StreamUtil.findChild(game.dishMenu, 2);

                        tab.setSelectedIndex(0);
                        tab.setInputLocked(false);

                        Menu upm = (Menu) StreamUtil.findChild(game.dishMenu, 4);

                        upm.setSelectedIndex(2);
                        upm.setInputLocked(false);

                        RestaurantState.markRated(true);

                        RestaurantCanvas.saveData();

                        message = (MultilineTextControl) StreamUtil.findChild(game.messageMenu, 3);

                        message.setText(RestaurantCanvas.getLangString(110));

                        game.setMenuState(7);
                    } else {
                        message = (MultilineTextControl) StreamUtil.findChild(game.messageMenu, 3);

                        message.setText(RestaurantCanvas.getLangString(110));

                        game.setMenuState(7);
                    }

                    break;
                case 48:
                    // Dish button for GameData.secondDish. Once upgrade slot 9 is 1 the dish is
                    // bought directly; otherwise the press asks to unlock it.
                    if (game.getUpgradeLevels()[9] == 1) {
                        if (RestaurantState.money < GameData.dishCosts[GameData.secondDish] * GameData.purchaseQuantity) {
                            message = (MultilineTextControl) StreamUtil.findChild(game.messageMenu, 3);

                            message.setText(RestaurantCanvas.getLangString(72));

                            game.setMenuState(7);

                            return;
                        }

                        if (game.getUpgradeLevels()[9] == 0) {
                            message = (MultilineTextControl) StreamUtil.findChild(game.messageMenu, 3);

                            message.setText(RestaurantCanvas.getLangString(115));

                            game.setMenuState(7);

                            return;
                        }

                        // Stock rises by purchaseQuantity and money falls by dishCosts times
                        // purchaseQuantity, and the same amount is added to dishSpending. For
                        // example, cost 15 and quantity 5 take 75 from 200, leaving 125.
                        GameData.dishStock[GameData.secondDish] += GameData.purchaseQuantity;

                        RestaurantState.money -= GameData.dishCosts[GameData.secondDish] * GameData.purchaseQuantity;

                        game.dishSpending = game.dishSpending + GameData.dishCosts[GameData.secondDish] * GameData.purchaseQuantity;

                        RestaurantCanvas.saveData();

                        Component money = (Component) StreamUtil.findChild(game.dishMenu, 34);

                        // Money is kept in tenths and shown with one decimal place, so 125 is
                        // shown as 12.5.
                        money.setText("" + (RestaurantState.money / 10) + "." + (RestaurantState.money % 10));

                        Component count = (Component) StreamUtil.findChild(game.dishMenu, 141);

                        // Stock is padded to two digits, so 7 is shown as 07 and 12 as 12.
                        if (GameData.dishStock[GameData.secondDish] / 10 != 0) {
                            count.setText("" + GameData.dishStock[GameData.secondDish]);
                        } else {
                            count.setText("0" + GameData.dishStock[GameData.secondDish]);
                        }

                        // The effect position is set only while game.enabled is true, and the flag
                        // is cleared here. Until something sets the flag again, later purchases
                        // update the labels but leave the effect where it is.
                        if (!game.enabled) return;

                        game.setEnabled(false);

                        game.winEffectX = StreamUtil.getComponentX(count);
                        // X is the count label's x position and Y its vertical middle. For
                        // example, y 80 with height 20 gives 90.
                        game.winEffectY = StreamUtil.getComponentY(count) + (count.getHeight() >> 1);

                        return;
                    }

                    // Not yet unlocked: money is compared only with the first entry of
                    // dish2UnlockPrices before the confirm menu opens with text 116.
                    if (RestaurantState.money < GameData.dish2UnlockPrices[0]) {
                        message = (MultilineTextControl) StreamUtil.findChild(game.messageMenu, 3);

                        message.setText(RestaurantCanvas.getLangString(72));

                        game.setMenuState(7);

                        return;
                    }

                    game.purchaseButtonId = event.getSource().getId();

                    message = (MultilineTextControl) StreamUtil.findChild(game.confirmMenu, 2);

                    message.setText(RestaurantCanvas.getLangString(116));

                    game.setMenuState(9);

                    break;
                case 54:
                    // Same flow as the second dish, using upgrade slot 10, thirdDish, count label
                    // 143 and confirm text 114.
                    if (game.getUpgradeLevels()[10] == 1) {
                        if (RestaurantState.money < GameData.dishCosts[GameData.thirdDish] * GameData.purchaseQuantity) {
                            message = (MultilineTextControl) StreamUtil.findChild(game.messageMenu, 3);

                            message.setText(RestaurantCanvas.getLangString(72));

                            game.setMenuState(7);

                            return;
                        }

                        if (game.getUpgradeLevels()[10] == 0) {
                            message = (MultilineTextControl) StreamUtil.findChild(game.messageMenu, 3);

                            message.setText(RestaurantCanvas.getLangString(113));

                            game.setMenuState(7);

                            return;
                        }

                        GameData.dishStock[GameData.thirdDish] += GameData.purchaseQuantity;

                        RestaurantState.money -= GameData.dishCosts[GameData.thirdDish] * GameData.purchaseQuantity;

                        game.dishSpending = game.dishSpending + GameData.dishCosts[GameData.thirdDish] * GameData.purchaseQuantity;

                        RestaurantCanvas.saveData();

                        Component money = (Component) StreamUtil.findChild(game.dishMenu, 34);

                        money.setText("" + (RestaurantState.money / 10) + "." + (RestaurantState.money % 10));

                        Component count = (Component) StreamUtil.findChild(game.dishMenu, 143);

                        if (GameData.dishStock[GameData.thirdDish] / 10 != 0) {
                            count.setText("" + GameData.dishStock[GameData.thirdDish]);
                        } else {
                            count.setText("0" + GameData.dishStock[GameData.thirdDish]);
                        }

                        if (!game.enabled) return;

                        game.setEnabled(false);

                        game.winEffectX = StreamUtil.getComponentX(count);
                        game.winEffectY = StreamUtil.getComponentY(count) + (count.getHeight() >> 1);

                        return;
                    }

                    if (RestaurantState.money < GameData.dish3UnlockPrices[0]) {
                        message = (MultilineTextControl) StreamUtil.findChild(game.messageMenu, 3);

                        message.setText(RestaurantCanvas.getLangString(72));

                        game.setMenuState(7);

                        return;
                    }

                    game.purchaseButtonId = event.getSource().getId();

                    message = (MultilineTextControl) StreamUtil.findChild(game.confirmMenu, 2);

                    message.setText(RestaurantCanvas.getLangString(114));

                    game.setMenuState(9);

                    break;
                case 75:
                    // Upgrade slot 0 is capped at level 6 and priced from tableSetPrices by its
                    // current level.
                    if (game.getUpgradeLevels()[0] >= 6) return;

                    if (RestaurantState.money < GameData.tableSetPrices[game.getUpgradeLevels()[0]]) {
                        message = (MultilineTextControl) StreamUtil.findChild(game.messageMenu, 3);

                        message.setText(RestaurantCanvas.getLangString(72));

                        game.setMenuState(7);

                        return;
                    }

                    game.purchaseButtonId = event.getSource().getId();

                    message = (MultilineTextControl) StreamUtil.findChild(game.confirmMenu, 2);

                    message.setText(RestaurantCanvas.getLangString(127));

                    game.setMenuState(9);

                    break;
                case 78:
                    // Slot 2 allows one purchase, so only fountainPrices[0] is ever read.
                    if (game.getUpgradeLevels()[2] >= 1) return;

                    if (RestaurantState.money < GameData.fountainPrices[game.getUpgradeLevels()[2]]) {
                        message = (MultilineTextControl) StreamUtil.findChild(game.messageMenu, 3);

                        message.setText(RestaurantCanvas.getLangString(72));

                        game.setMenuState(7);

                        return;
                    }

                    game.purchaseButtonId = event.getSource().getId();

                    message = (MultilineTextControl) StreamUtil.findChild(game.confirmMenu, 2);

                    message.setText(RestaurantCanvas.getLangString(123));

                    game.setMenuState(9);

                    break;
                case 81:
                    // Slot 3 caps at level 2, priced from treePrices by its current level.
                    if (game.getUpgradeLevels()[3] >= 2) return;

                    if (RestaurantState.money < GameData.treePrices[game.getUpgradeLevels()[3]]) {
                        message = (MultilineTextControl) StreamUtil.findChild(game.messageMenu, 3);

                        message.setText(RestaurantCanvas.getLangString(72));

                        game.setMenuState(7);

                        return;
                    }

                    game.purchaseButtonId = event.getSource().getId();

                    message = (MultilineTextControl) StreamUtil.findChild(game.confirmMenu, 2);

                    message.setText(RestaurantCanvas.getLangString(124));

                    game.setMenuState(9);

                    break;
                case 102:
                    // Same flow for fourthDish, using upgrade slot 11, count label 147 and confirm
                    // text 112.
                    if (game.getUpgradeLevels()[11] == 1) {
                        if (RestaurantState.money < GameData.dishCosts[GameData.fourthDish] * GameData.purchaseQuantity) {
                            message = (MultilineTextControl) StreamUtil.findChild(game.messageMenu, 3);

                            message.setText(RestaurantCanvas.getLangString(72));

                            game.setMenuState(7);

                            return;
                        }

                        if (game.getUpgradeLevels()[11] == 0) {
                            message = (MultilineTextControl) StreamUtil.findChild(game.messageMenu, 3);

                            message.setText(RestaurantCanvas.getLangString(111));

                            game.setMenuState(7);

                            return;
                        }

                        GameData.dishStock[GameData.fourthDish] += GameData.purchaseQuantity;

                        RestaurantState.money -= GameData.dishCosts[GameData.fourthDish] * GameData.purchaseQuantity;

                        game.dishSpending = game.dishSpending + GameData.dishCosts[GameData.fourthDish] * GameData.purchaseQuantity;

                        RestaurantCanvas.saveData();

                        Component money = (Component) StreamUtil.findChild(game.dishMenu, 34);

                        money.setText("" + (RestaurantState.money / 10) + "." + (RestaurantState.money % 10));

                        Component count = (Component) StreamUtil.findChild(game.dishMenu, 147);

                        if (GameData.dishStock[GameData.fourthDish] / 10 != 0) {
                            count.setText("" + GameData.dishStock[GameData.fourthDish]);
                        } else {
                            count.setText("0" + GameData.dishStock[GameData.fourthDish]);
                        }

                        if (!game.enabled) return;

                        game.setEnabled(false);

                        game.winEffectX = StreamUtil.getComponentX(count);
                        game.winEffectY = StreamUtil.getComponentY(count) + (count.getHeight() >> 1);

                        return;
                    }

                    if (RestaurantState.money < GameData.dish4UnlockPrices[0]) {
                        message = (MultilineTextControl) StreamUtil.findChild(game.messageMenu, 3);

                        message.setText(RestaurantCanvas.getLangString(72));

                        game.setMenuState(7);

                        return;
                    }

                    game.purchaseButtonId = event.getSource().getId();

                    message = (MultilineTextControl) StreamUtil.findChild(game.confirmMenu, 2);

                    message.setText(RestaurantCanvas.getLangString(112));

                    game.setMenuState(9);

                    break;
                case 133:
                    // Slot 4 allows one purchase, so only paintingPrices[0] is read.
                    if (game.getUpgradeLevels()[4] >= 1) return;

                    if (RestaurantState.money < GameData.paintingPrices[game.getUpgradeLevels()[4]]) {
                        message = (MultilineTextControl) StreamUtil.findChild(game.messageMenu, 3);

                        message.setText(RestaurantCanvas.getLangString(72));

                        game.setMenuState(7);

                        return;
                    }

                    game.purchaseButtonId = event.getSource().getId();

                    message = (MultilineTextControl) StreamUtil.findChild(game.confirmMenu, 2);

                    message.setText(RestaurantCanvas.getLangString(125));

                    game.setMenuState(9);

                    break;
                case 136:
                    // Slot 5 caps at level 2, priced from stagePrices.
                    if (game.getUpgradeLevels()[5] >= 2) return;

                    if (RestaurantState.money < GameData.stagePrices[game.getUpgradeLevels()[5]]) {
                        message = (MultilineTextControl) StreamUtil.findChild(game.messageMenu, 3);

                        message.setText(RestaurantCanvas.getLangString(72));

                        game.setMenuState(7);

                        return;
                    }

                    game.purchaseButtonId = event.getSource().getId();

                    message = (MultilineTextControl) StreamUtil.findChild(game.confirmMenu, 2);

                    message.setText(RestaurantCanvas.getLangString(126));

                    game.setMenuState(9);

                    break;
                case 139:
                    // Slot 6 caps at level 4, priced from wallPrices.
                    if (game.getUpgradeLevels()[6] >= 4) return;

                    if (RestaurantState.money < GameData.wallPrices[game.getUpgradeLevels()[6]]) {
                        message = (MultilineTextControl) StreamUtil.findChild(game.messageMenu, 3);

                        message.setText(RestaurantCanvas.getLangString(72));

                        game.setMenuState(7);

                        return;
                    }

                    game.purchaseButtonId = event.getSource().getId();

                    message = (MultilineTextControl) StreamUtil.findChild(game.confirmMenu, 2);

                    message.setText(RestaurantCanvas.getLangString(127));

                    game.setMenuState(9);

                    break;
                case 183:
                    // Slot 7 caps at level 4, priced from counterPrices.
                    if (game.getUpgradeLevels()[7] >= 4) return;

                    if (RestaurantState.money < GameData.counterPrices[game.getUpgradeLevels()[7]]) {
                        message = (MultilineTextControl) StreamUtil.findChild(game.messageMenu, 3);

                        message.setText(RestaurantCanvas.getLangString(72));

                        game.setMenuState(7);

                        return;
                    }

                    game.purchaseButtonId = event.getSource().getId();

                    message = (MultilineTextControl) StreamUtil.findChild(game.confirmMenu, 2);

                    message.setText(RestaurantCanvas.getLangString(121));

                    game.setMenuState(9);

                    break;
                case 42:
                    // First dish: it has no unlock check, so only money limits buying, and this
                    // money check runs before the tutorial checks below.
                    if (RestaurantState.money < GameData.dishCosts[0] * GameData.purchaseQuantity) {
                        message = (MultilineTextControl) StreamUtil.findChild(game.messageMenu, 3);

                        message.setText(RestaurantCanvas.getLangString(72));

                        game.setMenuState(7);

                        return;
                    }

                    // On day 0 before the intro flag is set, a stock already at 3 stops further
                    // buying. Panel 37 is hidden and child 36 is shown instead, the same result a
                    // purchase reaching 3 gives below.
                    if (game.getDayCount() == 0 && GameData.dishStock[0] == 3 && !RestaurantState.hasSeenIntro()) {
                        ContainerControl savePanel = (ContainerControl) StreamUtil.findChild(game.dishMenu, 37);

                        savePanel.setVisible(false);

                        Component startDayButton = (Component) StreamUtil.findChild(game.dishMenu, 36);

                        startDayButton.setVisible(true);

                        StreamUtil.arrange(startDayButton);

                        return;
                    }

                    GameData.dishStock[0] += GameData.purchaseQuantity;

                    RestaurantState.money -= GameData.dishCosts[0] * GameData.purchaseQuantity;

                    game.dishSpending = game.dishSpending + GameData.dishCosts[0] * GameData.purchaseQuantity;

                    RestaurantCanvas.saveData();

                    Component money = (Component) StreamUtil.findChild(game.dishMenu, 34);

                    money.setText("" + (RestaurantState.money / 10) + "." + (RestaurantState.money % 10));

                    // Count label 106 shows the stock of dish 0 and uses the same two-digit
                    // padding as the other dishes.
                    Component count = (Component) StreamUtil.findChild(game.dishMenu, 106);

                    if (GameData.dishStock[0] / 10 != 0) {
                        count.setText("" + GameData.dishStock[0]);
                    } else {
                        count.setText("0" + GameData.dishStock[0]);
                    }

                    if (game.enabled) {
                        game.setEnabled(false);

                        game.winEffectX = StreamUtil.getComponentX(count);
                        game.winEffectY = StreamUtil.getComponentY(count) + (count.getHeight() >> 1);
                    }

                    // Tutorial checks run after the purchase has been saved, in order and with
                    // early returns, so at most one fires. On day 0 before the intro, the first
                    // item shows text 117 and the third reveals child 36; on day 1 before rating,
                    // the first item shows text 118.
                    if (game.getDayCount() == 0 && GameData.dishStock[0] == 1 && !RestaurantState.hasSeenIntro()) {
                        message = (MultilineTextControl) StreamUtil.findChild(game.messageMenu, 3);

                        message.setText(RestaurantCanvas.getLangString(117));

                        game.setMenuState(7);

                        return;
                    }

                    if (game.getDayCount() == 0 && GameData.dishStock[0] == 3 && !RestaurantState.hasSeenIntro()) {
                        ContainerControl savePanel = (ContainerControl) StreamUtil.findChild(game.dishMenu, 37);

                        savePanel.setVisible(false);

                        Component startDayButton = (Component) StreamUtil.findChild(game.dishMenu, 36);

                        startDayButton.setVisible(true);

                        StreamUtil.arrange(startDayButton);

                        return;
                    }

                    if (game.getDayCount() == 1 && GameData.dishStock[0] == 1 && !RestaurantState.isRated()) {
                        message = (MultilineTextControl) StreamUtil.findChild(game.messageMenu, 3);

                        message.setText(RestaurantCanvas.getLangString(118));

                        // Unlike the earlier messages, this one re-arranges messageMenu before the
                        // state change.
                        StreamUtil.arrange(game.messageMenu);

                        game.setMenuState(7);

                        return;
                    }

                    // Only a stock of exactly 5 triggers the bonus, and the flag is saved before
                    // the message so it appears once. For example, with purchaseQuantity 2
                    // starting from 0 the stock goes 2, 4, 6 and never matches.
                    if (GameData.dishStock[0] == 5 && !RestaurantState.hasBonusEarned()) {
                        RestaurantState.markBonusEarned(true);

                        RestaurantCanvas.saveData();

                        message = (MultilineTextControl) StreamUtil.findChild(game.messageMenu, 3);

                        message.setText(RestaurantCanvas.getLangString(119));

                        StreamUtil.arrange(game.messageMenu);

                        game.setMenuState(7);
                    }

                    break;
            }
        }
    }
}
