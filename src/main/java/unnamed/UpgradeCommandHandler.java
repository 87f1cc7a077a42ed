/*
 * Reacts to button events from the restaurant's build menus and makes purchases on the shared
 * RestaurantScene. When previousState is neither 1 nor 2, the confirm button buys whatever
 * game.purchaseButtonId names: one of three dish unlocks or one of eight capped decor upgrades.
 * Each purchase charges RestaurantState.money, saves, and rewrites labels found in dishMenu by
 * child id. After that, accumulated upgrade spending is checked against 5000 to raise the
 * restaurant level. From states 1 and 2 the same button buys another table instead, and the back
 * button returns to the menu that opened the panel.
 */
package unnamed;

/**
 * Handles the build panel's buttons: buying upgrades and extra customer slots.
 */
final class UpgradeCommandHandler implements MessageListener {
    /**
     * The scene whose menus, upgrade levels, tables and state this handler reads and changes.
     */
    private final RestaurantScene game;

    UpgradeCommandHandler(RestaurantScene game) {
        this.game = game;
    }

    /**
     * Only events of type 4 are handled. The source component's id picks the action: 3 confirms, 4
     * goes back, and other ids are ignored.
     */
    public final void onEvent(Event event) {
        if (event.getType() == 4) {
            switch (event.getSource().getId()) {
                case 3:
                    // Previous states 1 and 2 skip down to the table purchase. Every other state
                    // is treated as the upgrade panel.
                    if(game.previousState != 1 && game.previousState != 2) {
                        // purchaseButtonId holds the dishMenu id of the chosen button. Each branch
                        // maps it to one index of the upgrade-level array.
                        if(game.purchaseButtonId == 48) {
                            // Upgrade index 9
                            if(game.getUpgradeLevels()[9] < 1) {
                                ((Component)StreamUtil.findChild(game.dishMenu, 55)).setVisible(true);

                                // The level is read before the increment, so the first unlock
                                // charges dish2UnlockPrices[0]. Only level 0 passes the cap of 1,
                                // so that entry is the only one used.
                                int level = game.getUpgradeLevels()[9];
                                game.setUpgradeLevel(9, level + 1);

                                // Stock, visibility flags and ambience are refreshed after the
                                // level changes, so each one sees the new level.
                                game.updateSecondDishStock();
                                RestaurantScene.callUpdateVisibilityFlags(game);
                                game.updateAmbience();
                                game.setDishesUnlocked(game.getDishesUnlocked() + 1);

                                // The price is taken at the old level, and saveData runs at once,
                                // before any label is rewritten.
                                RestaurantState.money -= GameData.dish2UnlockPrices[level];
                                RestaurantCanvas.saveData();

                                Component money = (Component)StreamUtil.findChild(game.dishMenu, 34);
                                // Money is held in tenths and shown with one decimal, so 1234 is
                                // shown as 123.4.
                                money.setText(RestaurantState.money / 10 + "." + RestaurantState.money % 10);

                                // A level that started at 0 is at least 1 after the increment, so
                                // the else branch rewrites this dish's text, the next dish's text
                                // and price, and this button's label.
                                if(game.getUpgradeLevels()[9] == 0) {
                                    MultilineTextControl dishText = (MultilineTextControl)StreamUtil.findChild(game.dishMenu, 47);
                                    dishText.setText(RestaurantCanvas.getLangString(115));
                                } else {
                                    MultilineTextControl dishText = (MultilineTextControl)StreamUtil.findChild(game.dishMenu, 47);
                                    dishText.setText(RestaurantCanvas.getLangString(103) + " \n" + RestaurantCanvas.getLangString(66) + ": $2");

                                    MultilineTextControl nextDishText = (MultilineTextControl)StreamUtil.findChild(game.dishMenu, 53);
                                    nextDishText.setText(RestaurantCanvas.getLangString(105));

                                    MultilineTextControl nextDishButton = (MultilineTextControl)StreamUtil.findChild(game.dishMenu, 54);
                                    // The next price is shown in whole dollars by integer
                                    // division: a stored 155 is shown as $15.
                                    nextDishButton.setText(RestaurantCanvas.getLangString(69) + "\n $" + (GameData.dish3UnlockPrices[0] / 10));

                                    MultilineTextControl dishButton = (MultilineTextControl)StreamUtil.findChild(game.dishMenu, 48);
                                    dishButton.setText(RestaurantCanvas.getLangString(68));

                                    // After the labels change, dishMenu is arranged between its
                                    // onEnter and onExit calls.
                                    game.dishMenu.onEnter();
                                    StreamUtil.arrange(game.dishMenu);
                                    game.dishMenu.onExit();
                                }
                            }

                        } else if(game.purchaseButtonId == 54) {
                            // Upgrade index 10
                            if(game.getUpgradeLevels()[10] < 1) {
                                ((Component)StreamUtil.findChild(game.dishMenu, 61)).setVisible(true);

                                // Same flow as the second dish, for index 10, charged from
                                // dish3UnlockPrices[0]. The previous unlock put that same price on
                                // button 54.
                                int level = game.getUpgradeLevels()[10];
                                game.setUpgradeLevel(10, level + 1);

                                // This branch refreshes ambience before stock, the reverse of the
                                // second-dish order.
                                game.updateAmbience();
                                game.updateThirdDishStock();
                                RestaurantScene.callUpdateVisibilityFlags(game);
                                game.setDishesUnlocked(game.getDishesUnlocked() + 1);

                                RestaurantState.money -= GameData.dish3UnlockPrices[level];
                                RestaurantCanvas.saveData();

                                Component money = (Component)StreamUtil.findChild(game.dishMenu, 34);
                                money.setText(RestaurantState.money / 10 + "." + RestaurantState.money % 10);

                                if(game.getUpgradeLevels()[10] == 0) {
                                    MultilineTextControl dishText = (MultilineTextControl)StreamUtil.findChild(game.dishMenu, 53);
                                    dishText.setText(RestaurantCanvas.getLangString(113));
                                } else {
                                    MultilineTextControl dishText = (MultilineTextControl)StreamUtil.findChild(game.dishMenu, 53);
                                    // The dollar amount in this text is fixed in the string and
                                    // not read from a price table.
                                    dishText.setText(RestaurantCanvas.getLangString(103) + " \n" + RestaurantCanvas.getLangString(66) + ": $5");

                                    MultilineTextControl nextDishText = (MultilineTextControl)StreamUtil.findChild(game.dishMenu, 101);
                                    nextDishText.setText(RestaurantCanvas.getLangString(108));

                                    MultilineTextControl nextDishButton = (MultilineTextControl)StreamUtil.findChild(game.dishMenu, 102);
                                    // Puts the fourth dish's first price on button 102, which is
                                    // the id the next branch matches.
                                    nextDishButton.setText(RestaurantCanvas.getLangString(69) + "\n $" + (GameData.dish4UnlockPrices[0] / 10));

                                    MultilineTextControl dishButton = (MultilineTextControl)StreamUtil.findChild(game.dishMenu, 54);
                                    dishButton.setText(RestaurantCanvas.getLangString(68));

                                    game.dishMenu.onEnter();
                                    StreamUtil.arrange(game.dishMenu);
                                    game.dishMenu.onExit();
                                }
                            }

                        } else if(game.purchaseButtonId == 102) {
                            // Upgrade index 11
                            if(game.getUpgradeLevels()[11] < 1) {
                                ((Component)StreamUtil.findChild(game.dishMenu, 67)).setVisible(true);

                                // The last dish unlock, index 11, charged from
                                // dish4UnlockPrices[0]. With no dish after it, only this dish's
                                // text and button change, and no re-arrange follows.
                                int level = game.getUpgradeLevels()[11];
                                game.setUpgradeLevel(11, level + 1);

                                game.updateAmbience();
                                game.updateFourthDishStock();
                                RestaurantScene.callUpdateVisibilityFlags(game);
                                game.setDishesUnlocked(game.getDishesUnlocked() + 1);

                                RestaurantState.money -= GameData.dish4UnlockPrices[level];
                                RestaurantCanvas.saveData();

                                Component money = (Component)StreamUtil.findChild(game.dishMenu, 34);
                                money.setText(RestaurantState.money / 10 + "." + RestaurantState.money % 10);

                                if(game.getUpgradeLevels()[11] == 0) {
                                    MultilineTextControl dishText = (MultilineTextControl)StreamUtil.findChild(game.dishMenu, 101);
                                    dishText.setText(RestaurantCanvas.getLangString(111));
                                } else {
                                    MultilineTextControl dishText = (MultilineTextControl)StreamUtil.findChild(game.dishMenu, 101);
                                    // The dollar amount in this text is fixed in the string.
                                    dishText.setText(RestaurantCanvas.getLangString(103) + " \n" + RestaurantCanvas.getLangString(66) + ": $10");

                                    MultilineTextControl dishButton = (MultilineTextControl)StreamUtil.findChild(game.dishMenu, 102);
                                    dishButton.setText(RestaurantCanvas.getLangString(68));
                                }
                            }

                        } else if(game.purchaseButtonId == 25) {
                            // Upgrade index 1
                            if(game.getUpgradeLevels()[1] < 3) {
                                // Index 1 has a cap of 3, so freezerPrices is indexed 0 to 2 here.
                                int level = game.getUpgradeLevels()[1];
                                int price = GameData.freezerPrices[level];

                                // When the balance is below the price, levels and balance stay
                                // unchanged. Message label 3 is given string 72 and the menu state
                                // goes to 7.
                                if(RestaurantState.money < price) {
                                    // Insufficient funds - show warning popup
                                    MultilineTextControl warningLabel = (MultilineTextControl)StreamUtil.findChild(game.messageMenu, 3);
                                    warningLabel.setText(RestaurantCanvas.getLangString(72));
                                    game.setMenuState(7);
                                } else {
                                    // Purchase successful
                                    game.setUpgradeLevel(1, level + 1);
                                    game.setFreezerDescription();
                                    // Capacity is looked up with the new level, so
                                    // freezerCapacities is indexed 1 to 3 here and needs at least
                                    // four entries.
                                    game.setCapacity(GameData.freezerCapacities[game.getUpgradeLevels()[1]]);
                                    // addSpending feeds the total that is tested against 5000
                                    // after the branches.
                                    game.addSpending(price);
                                    RestaurantState.money -= price;
                                    RestaurantCanvas.saveData();

                                    Component money = (Component)StreamUtil.findChild(game.dishMenu, 34);
                                    money.setText(RestaurantState.money / 10 + "." + RestaurantState.money % 10);

                                    Component upgradeButton = (Component)StreamUtil.findChild(game.dishMenu, 25);
                                    // The cap is checked again with the new level. Below the cap
                                    // the button shows the next price; at the cap it shows string
                                    // 109.
                                    if(game.getUpgradeLevels()[1] < 3) {
                                        upgradeButton.setText("$" + (GameData.freezerPrices[game.getUpgradeLevels()[1]] / 10));
                                    } else {
                                        upgradeButton.setText(RestaurantCanvas.getLangString(109));
                                    }

                                    // The win effect starts only while the scene is enabled.
                                    // Because it is disabled here, a quick second purchase keeps
                                    // the first effect's position.
                                    if(game.enabled) {
                                        game.setEnabled(false);
                                        // The effect centre is the button's centre: a button at x
                                        // 40 and 60 wide gives 40 + (60 >> 1) = 70.
                                        game.winEffectX = StreamUtil.getComponentX(upgradeButton) + (upgradeButton.getWidth() >> 1);
                                        game.winEffectY = StreamUtil.getComponentY(upgradeButton) + (upgradeButton.getHeight() >> 1);
                                    }
                                }
                                // Icons reload after every attempt that passed the cap check,
                                // whether or not there was enough money.
                                RestaurantScene.callLoadUpgradeIcons(game);
                            }

                        } else if(game.purchaseButtonId == 75) {
                            // Upgrade index 0
                            if(game.getUpgradeLevels()[0] < 6) {
                                // Index 0 has a cap of 6, so tableSetPrices is indexed 0 to 5.
                                // Unlike the freezer branch, this one refreshes ambience and sets
                                // no capacity.
                                int level = game.getUpgradeLevels()[0];
                                int price = GameData.tableSetPrices[level];

                                if(RestaurantState.money < price) {
                                    MultilineTextControl warningLabel = (MultilineTextControl)StreamUtil.findChild(game.messageMenu, 3);
                                    warningLabel.setText(RestaurantCanvas.getLangString(72));
                                    game.setMenuState(7);
                                } else {
                                    game.setUpgradeLevel(0, level + 1);
                                    // The description is rewritten before ambience, with the level
                                    // already raised.
                                    game.setTableDescription();
                                    game.updateAmbience();
                                    RestaurantState.money -= price;
                                    game.addSpending(price);
                                    RestaurantCanvas.saveData();

                                    Component money = (Component)StreamUtil.findChild(game.dishMenu, 34);
                                    money.setText(RestaurantState.money / 10 + "." + RestaurantState.money % 10);

                                    // The button looked up here is the same id as
                                    // purchaseButtonId.
                                    Component upgradeButton = (Component)StreamUtil.findChild(game.dishMenu, 75);
                                    if(game.getUpgradeLevels()[0] < 6) {
                                        upgradeButton.setText("$" + (GameData.tableSetPrices[game.getUpgradeLevels()[0]] / 10));
                                    } else {
                                        upgradeButton.setText(RestaurantCanvas.getLangString(109));
                                    }

                                    if(game.enabled) {
                                        game.setEnabled(false);
                                        game.winEffectX = StreamUtil.getComponentX(upgradeButton) + (upgradeButton.getWidth() >> 1);
                                        game.winEffectY = StreamUtil.getComponentY(upgradeButton) + (upgradeButton.getHeight() >> 1);
                                    }
                                }
                                RestaurantScene.callLoadUpgradeIcons(game);
                            }

                        } else if(game.purchaseButtonId == 78) {
                            // Upgrade index 2
                            if(game.getUpgradeLevels()[2] < 1) {
                                // Index 2 has a cap of 1, so fountainPrices[0] is the only price
                                // charged. After the purchase the button shows string 109.
                                int level = game.getUpgradeLevels()[2];
                                int price = GameData.fountainPrices[level];

                                if(RestaurantState.money < price) {
                                    MultilineTextControl warningLabel = (MultilineTextControl)StreamUtil.findChild(game.messageMenu, 3);
                                    warningLabel.setText(RestaurantCanvas.getLangString(72));
                                    game.setMenuState(7);
                                } else {
                                    game.setUpgradeLevel(2, level + 1);
                                    // The description and ambience follow the new level, as in the
                                    // other decor branches.
                                    game.setFountainDescription();
                                    game.updateAmbience();
                                    RestaurantState.money -= price;
                                    game.addSpending(price);
                                    RestaurantCanvas.saveData();

                                    Component money = (Component)StreamUtil.findChild(game.dishMenu, 34);
                                    money.setText(RestaurantState.money / 10 + "." + RestaurantState.money % 10);

                                    Component upgradeButton = (Component)StreamUtil.findChild(game.dishMenu, 78);
                                    if(game.getUpgradeLevels()[2] < 1) {
                                        upgradeButton.setText("$" + (GameData.fountainPrices[game.getUpgradeLevels()[2]] / 10));
                                    } else {
                                        upgradeButton.setText(RestaurantCanvas.getLangString(109));
                                    }

                                    if(game.enabled) {
                                        game.setEnabled(false);
                                        game.winEffectX = StreamUtil.getComponentX(upgradeButton) + (upgradeButton.getWidth() >> 1);
                                        game.winEffectY = StreamUtil.getComponentY(upgradeButton) + (upgradeButton.getHeight() >> 1);
                                    }
                                }
                                RestaurantScene.callLoadUpgradeIcons(game);
                            }

                        } else if(game.purchaseButtonId == 81) {
                            // Upgrade index 3
                            if(game.getUpgradeLevels()[3] < 2) {
                                // Index 3 has a cap of 2, with treePrices indexed 0 and 1.
                                int level = game.getUpgradeLevels()[3];
                                int price = GameData.treePrices[level];

                                if(RestaurantState.money < price) {
                                    MultilineTextControl warningLabel = (MultilineTextControl)StreamUtil.findChild(game.messageMenu, 3);
                                    warningLabel.setText(RestaurantCanvas.getLangString(72));
                                    game.setMenuState(7);
                                } else {
                                    game.setUpgradeLevel(3, level + 1);
                                    game.setTreeDescription();
                                    game.updateAmbience();
                                    RestaurantState.money -= price;
                                    game.addSpending(price);
                                    RestaurantCanvas.saveData();

                                    Component money = (Component)StreamUtil.findChild(game.dishMenu, 34);
                                    money.setText(RestaurantState.money / 10 + "." + RestaurantState.money % 10);

                                    // At the cap of 2 the button switches to string 109, and later
                                    // presses fail the cap check before any charge.
                                    Component upgradeButton = (Component)StreamUtil.findChild(game.dishMenu, 81);
                                    if(game.getUpgradeLevels()[3] < 2) {
                                        upgradeButton.setText("$" + (GameData.treePrices[game.getUpgradeLevels()[3]] / 10));
                                    } else {
                                        upgradeButton.setText(RestaurantCanvas.getLangString(109));
                                    }

                                    if(game.enabled) {
                                        game.setEnabled(false);
                                        game.winEffectX = StreamUtil.getComponentX(upgradeButton) + (upgradeButton.getWidth() >> 1);
                                        game.winEffectY = StreamUtil.getComponentY(upgradeButton) + (upgradeButton.getHeight() >> 1);
                                    }
                                }
                                RestaurantScene.callLoadUpgradeIcons(game);
                            }

                        } else if(game.purchaseButtonId == 133) {
                            // Upgrade index 4
                            if(game.getUpgradeLevels()[4] < 1) {
                                // Index 4 has a cap of 1, so paintingPrices[0] is the only price
                                // used.
                                int level = game.getUpgradeLevels()[4];
                                int price = GameData.paintingPrices[level];

                                if(RestaurantState.money < price) {
                                    MultilineTextControl warningLabel = (MultilineTextControl)StreamUtil.findChild(game.messageMenu, 3);
                                    warningLabel.setText(RestaurantCanvas.getLangString(72));
                                    game.setMenuState(7);
                                } else {
                                    game.setUpgradeLevel(4, level + 1);
                                    game.setPaintingDescription();
                                    game.updateAmbience();
                                    RestaurantState.money -= price;
                                    game.addSpending(price);
                                    RestaurantCanvas.saveData();

                                    Component money = (Component)StreamUtil.findChild(game.dishMenu, 34);
                                    money.setText(RestaurantState.money / 10 + "." + RestaurantState.money % 10);

                                    Component upgradeButton = (Component)StreamUtil.findChild(game.dishMenu, 133);
                                    if(game.getUpgradeLevels()[4] < 1) {
                                        upgradeButton.setText("$" + (GameData.paintingPrices[game.getUpgradeLevels()[4]] / 10));
                                    } else {
                                        upgradeButton.setText(RestaurantCanvas.getLangString(109));
                                    }

                                    if(game.enabled) {
                                        game.setEnabled(false);
                                        game.winEffectX = StreamUtil.getComponentX(upgradeButton) + (upgradeButton.getWidth() >> 1);
                                        game.winEffectY = StreamUtil.getComponentY(upgradeButton) + (upgradeButton.getHeight() >> 1);
                                    }
                                }
                                RestaurantScene.callLoadUpgradeIcons(game);
                            }

                        } else if(game.purchaseButtonId == 136) {
                            // Upgrade index 5
                            if(game.getUpgradeLevels()[5] < 2) {
                                // Index 5 has a cap of 2, with stagePrices indexed 0 and 1. This
                                // branch also changes the image of dishMenu child 172.
                                int level = game.getUpgradeLevels()[5];
                                int price = GameData.stagePrices[level];

                                if(RestaurantState.money < price) {
                                    MultilineTextControl warningLabel = (MultilineTextControl)StreamUtil.findChild(game.messageMenu, 3);
                                    warningLabel.setText(RestaurantCanvas.getLangString(72));
                                    game.setMenuState(7);
                                } else {
                                    game.setUpgradeLevel(5, level + 1);
                                    game.setStageDescription();

                                    // Swap in the upgraded icon
                                    if(game.getUpgradeLevels()[5] != 0) {
                                        // The new level is at least 1 here, so each stage purchase
                                        // sets the icon, and at level 2 it sets the same image
                                        // again.
                                        ImageComponent stageIcon = (ImageComponent)StreamUtil.findChild(game.dishMenu, 172);
                                        stageIcon.setImage(GameData.stage2IconImage.getImage());
                                    }

                                    game.updateAmbience();
                                    RestaurantState.money -= price;
                                    game.addSpending(price);
                                    RestaurantCanvas.saveData();

                                    Component money = (Component)StreamUtil.findChild(game.dishMenu, 34);
                                    money.setText(RestaurantState.money / 10 + "." + RestaurantState.money % 10);

                                    Component upgradeButton = (Component)StreamUtil.findChild(game.dishMenu, 136);
                                    if(game.getUpgradeLevels()[5] < 2) {
                                        upgradeButton.setText("$" + (GameData.stagePrices[game.getUpgradeLevels()[5]] / 10));
                                    } else {
                                        upgradeButton.setText(RestaurantCanvas.getLangString(109));
                                    }

                                    if(game.enabled) {
                                        game.setEnabled(false);
                                        game.winEffectX = StreamUtil.getComponentX(upgradeButton) + (upgradeButton.getWidth() >> 1);
                                        game.winEffectY = StreamUtil.getComponentY(upgradeButton) + (upgradeButton.getHeight() >> 1);
                                    }
                                }
                                RestaurantScene.callLoadUpgradeIcons(game);
                            }

                        } else if(game.purchaseButtonId == 139) {
                            // Upgrade index 6
                            if(game.getUpgradeLevels()[6] < 4) {
                                // Index 6 has a cap of 4, so wallPrices is indexed 0 to 3.
                                int level = game.getUpgradeLevels()[6];
                                int price = GameData.wallPrices[level];

                                if(RestaurantState.money < price) {
                                    MultilineTextControl warningLabel = (MultilineTextControl)StreamUtil.findChild(game.messageMenu, 3);
                                    warningLabel.setText(RestaurantCanvas.getLangString(72));
                                    game.setMenuState(7);
                                } else {
                                    game.setUpgradeLevel(6, level + 1);
                                    game.setWallDescription();
                                    game.updateAmbience();
                                    RestaurantState.money -= price;
                                    game.addSpending(price);
                                    RestaurantCanvas.saveData();

                                    Component money = (Component)StreamUtil.findChild(game.dishMenu, 34);
                                    money.setText(RestaurantState.money / 10 + "." + RestaurantState.money % 10);

                                    Component upgradeButton = (Component)StreamUtil.findChild(game.dishMenu, 139);
                                    if(game.getUpgradeLevels()[6] < 4) {
                                        upgradeButton.setText("$" + (GameData.wallPrices[game.getUpgradeLevels()[6]] / 10));
                                    } else {
                                        upgradeButton.setText(RestaurantCanvas.getLangString(109));
                                    }

                                    if(game.enabled) {
                                        game.setEnabled(false);
                                        game.winEffectX = StreamUtil.getComponentX(upgradeButton) + (upgradeButton.getWidth() >> 1);
                                        game.winEffectY = StreamUtil.getComponentY(upgradeButton) + (upgradeButton.getHeight() >> 1);
                                    }
                                }
                                RestaurantScene.callLoadUpgradeIcons(game);
                            }

                        } else if(game.purchaseButtonId == 183) {
                            // Upgrade index 7
                            if(game.getUpgradeLevels()[7] < 4) {
                                // Index 7 has a cap of 4, so counterPrices is indexed 0 to 3. A
                                // purchaseButtonId matching no branch goes straight to the
                                // spending check.
                                int level = game.getUpgradeLevels()[7];
                                int price = GameData.counterPrices[level];

                                if(RestaurantState.money < price) {
                                    MultilineTextControl warningLabel = (MultilineTextControl)StreamUtil.findChild(game.messageMenu, 3);
                                    warningLabel.setText(RestaurantCanvas.getLangString(72));
                                    game.setMenuState(7);
                                } else {
                                    game.setUpgradeLevel(7, level + 1);
                                    game.setCounterDescription();
                                    game.updateAmbience();
                                    RestaurantState.money -= price;
                                    game.addSpending(price);
                                    RestaurantCanvas.saveData();

                                    Component money = (Component)StreamUtil.findChild(game.dishMenu, 34);
                                    money.setText(RestaurantState.money / 10 + "." + RestaurantState.money % 10);

                                    Component upgradeButton = (Component)StreamUtil.findChild(game.dishMenu, 183);
                                    if(game.getUpgradeLevels()[7] < 4) {
                                        upgradeButton.setText("$" + (GameData.counterPrices[game.getUpgradeLevels()[7]] / 10));
                                    } else {
                                        upgradeButton.setText(RestaurantCanvas.getLangString(109));
                                    }

                                    if(game.enabled) {
                                        game.setEnabled(false);
                                        game.winEffectX = StreamUtil.getComponentX(upgradeButton) + (upgradeButton.getWidth() >> 1);
                                        game.winEffectY = StreamUtil.getComponentY(upgradeButton) + (upgradeButton.getHeight() >> 1);
                                    }
                                }
                                RestaurantScene.callLoadUpgradeIcons(game);
                            }
                        }

                        // Check if game victory condition met
                        if(game.getUpgradeSpending() >= 5000) {
                            // Runs after every branch above once total spending is 5000 or more,
                            // including refused or capped attempts. wrapUpgradeSpending is called
                            // before the level changes.
                            game.wrapUpgradeSpending();
                            // Message button 6 is made visible but disabled while the level-up
                            // message shows.
                            Component menuButton = (Component)StreamUtil.findChild(game.messageMenu, 6);
                            menuButton.setVisible(true);
                            menuButton.setEnabled(false);

                            // The level is incremented before the labels are built, so the button
                            // text names the new level.
                            RestaurantCanvas.getInstance().getRestaurant().incrementLevel();
                            MultilineTextControl statusLabel = (MultilineTextControl)StreamUtil.findChild(RestaurantCanvas.getInstance().getRestaurant().getMessageMenu(), 3);
                            statusLabel.setText(RestaurantCanvas.getLangString(75) + "\n" + RestaurantCanvas.getLangString(76));
                            menuButton.setText(RestaurantCanvas.getLangString(77) + " " + RestaurantCanvas.getInstance().getRestaurant().getLevel());
                            StreamUtil.arrange(game.messageMenu);

                            // state is set directly rather than through setMenuState. Progress is
                            // saved, and the handler returns before menu state 5 can be applied.
                            game.state = 7;
                            RestaurantCanvas.saveData();
                            return;
                        }

                        // With no level-up the panel goes to menu state 5, even after a refused
                        // purchase has set state 7.
                        game.setMenuState(5);
                        return;
                    }

                    // Buying an additional customer slot
                    if(RestaurantScene.getTotalMoney() > GameData.tableUnlockPrices[game.tables.size() - 1] * 10) {
                        // The price is tableUnlockPrices at the table count minus one, times 10,
                        // and the total must be strictly above it: a price of 50 needs more than
                        // 500. tables must hold at least one entry for this index.
                        if(game.getTablesUnlocked() < 6) {
                            // Purchase successful
                            RestaurantScene.setTotalMoney(RestaurantScene.getTotalMoney() - GameData.tableUnlockPrices[game.tables.size() - 1] * 10);
                            game.setTablesUnlocked(game.getTablesUnlocked() + 1);

                            // Find and activate the matching customer piece
                            Slot matchingPiece = game.findTable(game.getTablesUnlocked());
                            // findTable is given the new count. The effect flag is set before that
                            // table is marked available.
                            game.showTableWinEffect = true;
                            matchingPiece.unavailable = false;

                            // Scan tile map for available customer positions
                            int customerSlotNumber = 0;
                            // Scans layer 1 of the viewport row by row, left to right, counting
                            // tiles with id 16. The tile whose count equals the unlocked count
                            // plus one becomes a new Slot. Example: with 3 unlocked, the fourth
                            // such tile is used.
                            for(int row = 0; row < game.viewport.getRows(); row++) {
                                for(int col = 0; col < game.viewport.getColumns(); col++) {
                                    int tileId = game.viewport.getTileIndex(col, row, 1);

                                    // Check if this tile is a customer slot (ID 16)
                                    if(tileId == 16) {
                                        customerSlotNumber++;

                                        // Spawn customer if it's the next in sequence
                                        if(customerSlotNumber == game.getTablesUnlocked() + 1) {
                                            // Column and row become pixel coordinates through the
                                            // tile size. The new slot uses chairSheet and takes
                                            // the unlocked count plus one as its number.
                                            Slot newCustomer = new Slot(
                                                col * game.viewport.getTileWidth(),
                                                row * game.viewport.getTileHeight(),
                                                game.chairSheet,
                                                game.getTablesUnlocked() + 1,
                                                true
                                            );
                                            // If there are too few id-16 tiles, nothing is added,
                                            // but the balance and count have already changed.
                                            game.tables.addElement(newCustomer);
                                        }
                                    }
                                }
                            }
                            // Saved only when a table was bought. At 6 tables the money check can
                            // pass while nothing changes.
                            RestaurantCanvas.saveData();
                        }
                        // Either way the view returns to menu state 1.
                        game.setMenuState(1);
                        return;
                    }

                    // Insufficient funds
                    MultilineTextControl warningLabel = (MultilineTextControl)StreamUtil.findChild(game.messageMenu, 3);
                    // Not enough money: string 72 goes into message label 3, the menu switches to
                    // state 7, and the table win effect is cleared.
                    warningLabel.setText(RestaurantCanvas.getLangString(72));
                    game.setMenuState(7);
                    game.showTableWinEffect = false;
                    return;

                case 4:
                    // Back button - return to previous menu
                    if(game.previousState == 1) {
                        // Back from state 1 or 2 returns to menu 1; any other previous state
                        // returns to menu 5.
                        game.setMenuState(1);
                        return;
                    }
                    if(game.previousState == 2) {
                        game.setMenuState(1);
                        return;
                    }
                    game.setMenuState(5);
                    break;

                default:
                    break;
            }
        }
    }

}
