/*
 * Shows a map of five restaurant slots and the player's money. The player moves a focus marker
 * between the slots with keys or taps, and the screen decides, slot by slot, whether to load it,
 * ignore it, or show a popup about money or level. Slot 0 always loads. Slots 1 to 4 look up
 * save-slot entry selected - 1, then check that entry's lock flag, the restaurant's isLocked after
 * setPlayerIndex, the price and the unlock level. The mode field switches between normal input (0)
 * and a notice popup (1) that gets the input events and is painted on top. The static locked flag
 * blocks all input and adds an overlay animation.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Holds per-screen input state (focused slot, pressed buttons, popup mode) on the instance, while
 * the input lock is a static field shared by every instance.
 */
public final class UpgradeScreen
{

    /**
     * No handler in this class sets mode back to 0 once it becomes 1, so leaving the popup depends
     * on a caller using this setter. Any value other than 1 makes paint and the handlers behave as
     * in normal mode.
     */
    public final void setMode(int mode)
    {
        this.mode = mode;
    }

    /**
     * Returns 1 while the notice popup is active and 0 in normal use, unless setMode stored some
     * other value.
     */
    public final int getMode()
    {
        return mode;
    }

    public UpgradeScreen(int index)
    {
        // Button labels are read once from the language table here and kept in fields, so paint
        // never looks them up again.
        rightLabel = RestaurantCanvas.getLangString(64);
        leftLabel = RestaurantCanvas.getLangString(63);
        rightPressed = false;
        leftPressed = false;
        // Focus starts on slot 0, the slot that loads without any lock, price or level check.
        selected = 0;
        mode = 0;
        // Runs last, after every field has its start value; it registers shared fonts and images
        // and builds the popup, and it swallows any failure.
        initialize();
    }

    /**
     * Draws back to front: map, coin box with money, title band, soft buttons, slot badges, focus
     * marker, optional lock overlay, and finally the popup. When mode is 1 the popup covers
     * everything else.
     */
    public final void paint(Graphics g)
    {
        g.drawImage(GameData.mapImage.getImage(), 0, 0, 0);
        g.drawImage(GameData.coinBoxImage.getImage(), 0, 0, 0);
        GameData.gameFont.setStyle(0);
        // Money is held in tenths: the whole part is total / 10 and the one decimal digit is total
        // % 10. A total of 1234 shows as 123.4 and a total of 50 as 5.0.
        String money = "" + (RestaurantScene.getTotalMoney() / 10) + ".";
        money = money + (RestaurantScene.getTotalMoney() % 10);
        // Text x is half the coin box width plus 1.5 times headerTextOffset (offset + offset >>
        // 1). With a box 80 wide and an offset of 10 that is 40 + 15 = 55. The baseline sits at
        // half the box height.
        GameData.gameFont.drawString(g, money, (GameData.coinBoxImage.getImage().getWidth() / 2) + (GameData.headerTextOffset + (GameData.headerTextOffset >> 1)), GameData.coinBoxImage.getImage().getHeight() / 2, Graphics.BASELINE | Graphics.HCENTER);
        // boxtop is half a font height, so the title's baseline lands in the middle of the band
        // drawn next.
        int boxtop = GameData.gameFont.getHeight() / 2;
        g.setColor(0x243B5B);
        // The band starts at coinBoxHeight + boxtop - fontHeight / 2 and is one font height tall.
        // With a box 40 high and a 16-pixel font it spans y 40 to 56, and the title baseline at 48
        // falls in its middle.
        g.fillRect(0, (GameData.coinBoxImage.getImage().getHeight() + boxtop) - (GameData.gameFont.getHeight() / 2), GameData.screenWidth, GameData.gameFont.getHeight());
        // Style 1 is used only for the title. The reset to style 0 right after keeps button
        // labels, prices and level labels in the normal style.
        GameData.gameFont.setStyle(1);
        GameData.gameFont.drawString(g, RestaurantCanvas.getLangString(62), GameData.screenWidth / 2, GameData.coinBoxImage.getImage().getHeight() + boxtop, Graphics.BASELINE | Graphics.HCENTER);
        GameData.gameFont.setStyle(0);
        // the soft buttons are only drawn in control mode 8
        if(RestaurantCanvas.getInstance().getState() == 8)
        {
            // leftPressed, set by a pointer press over this button, swaps in the pressed image.
            // Both images are placed at the same corner, which is computed from the normal image's
            // height.
            if(!leftPressed)
                g.drawImage(GameData.backButtonImage.getImage(), 0, GameData.screenHeight - GameData.backButtonImage.getImage().getHeight(), 0);
            else
                g.drawImage(GameData.backButtonPressedImage.getImage(), 0, GameData.screenHeight - GameData.backButtonImage.getImage().getHeight(), 0);
            // The label is centred on the button's horizontal middle, with its baseline at the
            // button's vertical midpoint.
            GameData.gameFont.drawString(g, leftLabel, GameData.backButtonPressedImage.getImage().getWidth() / 2, (GameData.screenHeight - GameData.backButtonImage.getImage().getHeight()) + (GameData.backButtonImage.getImage().getHeight() / 2), Graphics.BASELINE | Graphics.HCENTER);
            // The right button is placed flush with the right and bottom screen edges, using the
            // same images as the left one.
            if(!rightPressed)
                g.drawImage(GameData.backButtonImage.getImage(), GameData.screenWidth - GameData.backButtonImage.getImage().getWidth(), GameData.screenHeight - GameData.backButtonImage.getImage().getHeight(), 0);
            else
                g.drawImage(GameData.backButtonPressedImage.getImage(), GameData.screenWidth - GameData.backButtonImage.getImage().getWidth(), GameData.screenHeight - GameData.backButtonImage.getImage().getHeight(), 0);
            GameData.gameFont.drawString(g, rightLabel, GameData.screenWidth - (GameData.backButtonPressedImage.getImage().getWidth() / 2), (GameData.screenHeight - GameData.backButtonImage.getImage().getHeight()) + (GameData.backButtonImage.getImage().getHeight() / 2), Graphics.BASELINE | Graphics.HCENTER);
        }
        // Slot badges are drawn before the focus and overlay sprites so those sprites sit on top
        // of them.
        drawLevelSlots(g);
        // Built on the first paint from item 0 of the canvas's arrow effect and rewound. Nothing
        // in this class clears it afterwards, so the same copy is reused.
        if(focusSprite == null)
        {
            focusSprite = RestaurantCanvas.getInstance().getArrowEffect().copyItem(0);
            focusSprite.reset();
        }
        // Rebuilt whenever it is null. Handlers set it to null on most slot transitions, so the
        // next paint starts a fresh, rewound copy of item 0 of the win effect with a
        // ShutdownListener bound to this screen.
        if(overlaySprite == null)
        {
            overlaySprite = RestaurantCanvas.getInstance().getWinEffect().copyItem(0);
            overlaySprite.reset();
            overlaySprite.setListener(new ShutdownListener(this));
        }
        // The focus marker is drawn at the centre coordinates of the focused slot. The handlers
        // keep selected within 0 to 4, so one of these branches always matches.
        if(selected == 0)
        {
            focusSprite.paint(g, GameData.mapSlot1X, GameData.mapSlot1Y, true);
            // The overlay appears only while the static locked flag is true, drawn at the same
            // slot as the focus marker.
            if(locked)
                overlaySprite.paint(g, GameData.mapSlot1X, GameData.mapSlot1Y, false);
        } else
        if(selected == 1)
        {
            focusSprite.paint(g, GameData.mapSlot2X, GameData.mapSlot2Y, true);
            if(locked)
                overlaySprite.paint(g, GameData.mapSlot2X, GameData.mapSlot2Y, false);
        } else
        if(selected == 2)
        {
            focusSprite.paint(g, GameData.mapSlot3X, GameData.mapSlot3Y, true);
            if(locked)
                overlaySprite.paint(g, GameData.mapSlot3X, GameData.mapSlot3Y, false);
        } else
        if(selected == 3)
        {
            focusSprite.paint(g, GameData.mapSlot4X, GameData.mapSlot4Y, true);
            if(locked)
                overlaySprite.paint(g, GameData.mapSlot4X, GameData.mapSlot4Y, false);
        } else
        if(selected == 4)
        {
            focusSprite.paint(g, GameData.mapSlot5X, GameData.mapSlot5Y, true);
            if(locked)
                overlaySprite.paint(g, GameData.mapSlot5X, GameData.mapSlot5Y, false);
        }
        // The popup is drawn last so it covers the map while mode is 1.
        if(mode == 1)
            noticeMenu.draw(g);
    }

    /**
     * Order of checks: locked swallows every key, mode 1 hands the key to the popup, then up and
     * down move the focus. Fire or the right soft key act on the focused slot, and the left soft
     * key leaves the screen.
     */
    public final void handleKeyPress(int keyCode, int action)
    {
        if(locked)
            return;
        if(mode == 1)
        {
            noticeMenu.onKeyPressed(keyCode, action);
            return;
        }
        if(RandomUtil.isUp(action))
        {
            // Movement is clamped with no wrap: up at slot 0 and down at slot 4 do nothing.
            if(selected > 0)
                selected--;
        } else
        if(RandomUtil.isDown(action))
        {
            if(selected < 4)
                selected++;
        } else
        if(RandomUtil.isFire(action))
        {
            // Slot 0 reads no save-slot entry and goes straight to loading.
            if(selected == 0)
            {
                // The player index is set before map resources are released and the state changes,
                // so the restaurant already points at slot 0 when state 9 begins.
                RestaurantCanvas.getInstance().getRestaurant().setPlayerIndex(selected);
                // Clearing the overlay means paint builds a fresh one if this screen is shown
                // again.
                overlaySprite = null;
                RestaurantCanvas.getInstance().releaseMapResources();
                ((MultilineTextControl)StreamUtil.findChild(RestaurantCanvas.getInstance().getLoadingMenu(), 4)).setText(RestaurantCanvas.getLangString(GameData.loadingTipIds[0]));
                // Child 4 of the loading menu has just been given the first loading tip. arrange
                // re-lays out that menu for the new text before state 9 shows it.
                StreamUtil.arrange(RestaurantCanvas.getInstance().getLoadingMenu());
                SoundManager.getInstance().stopPlayer();
                RestaurantCanvas.getInstance().setState(9);
                return;
            }
            // Slots 1 to 4 map to save-slot entries 0 to 3, so choosing slot 4 needs at least four
            // entries in the list.
            RestaurantState rs = (RestaurantState)RestaurantCanvas.getSaveSlots().elementAt(selected - 1);
            // An entry whose own locked field is set makes the slot inert: no state change, no
            // popup, and the overlay is kept.
            if(rs.locked)
                return;
            RestaurantCanvas.getInstance().getRestaurant().setPlayerIndex(selected);
            // isLocked is only asked after setPlayerIndex has been given the focused slot. If it
            // returns false, the slot loads straight away without the price or level checks.
            if(!RestaurantCanvas.getInstance().getRestaurant().isLocked())
            {
                RestaurantCanvas.getInstance().releaseMapResources();
                ((MultilineTextControl)StreamUtil.findChild(RestaurantCanvas.getInstance().getLoadingMenu(), 4)).setText(RestaurantCanvas.getLangString(GameData.loadingTipIds[0]));
                StreamUtil.arrange(RestaurantCanvas.getInstance().getLoadingMenu());
                SoundManager.getInstance().stopPlayer();
                RestaurantCanvas.getInstance().setState(9);
                return;
            }
            // Money is in tenths, so the price is scaled by 10 to compare like with like. The test
            // is strict: with a price of 50, a total of 500 (shown as 50.0) is refused and 501
            // passes.
            if(RestaurantScene.getTotalMoney() > GameData.restaurantPrices[selected - 1] * 10)
            {
                overlaySprite = null;
                // With enough money, a level at or above unlockLevels[selected - 1] moves to state
                // 11. A lower level shows a popup instead.
                if(rs.getLevel() >= GameData.unlockLevels[selected - 1])
                    RestaurantCanvas.getInstance().setState(11);
                else
                {
                    ((MultilineTextControl)StreamUtil.findChild(noticeMenu, 3)).setText(RestaurantCanvas.getLangString(157) + selected + RestaurantCanvas.getLangString(158) + GameData.unlockLevels[selected - 1]);
                    // The popup's message is string 157, the slot number, string 158 and the
                    // required level; with slot 2 needing level 5 the pieces are text, "2", text,
                    // "5". arrange re-lays out the popup for the new text, and mode 1 then routes
                    // all input to it.
                    StreamUtil.arrange(noticeMenu);
                    mode = 1;
                }
            } else
            {
                ((MultilineTextControl)StreamUtil.findChild(noticeMenu, 3)).setText(RestaurantCanvas.getLangString(72));
                // Not enough money shows the fixed message 72 in the same popup. The overlay is
                // kept in this case.
                StreamUtil.arrange(noticeMenu);
                mode = 1;
            }
        } else
        if(RandomUtil.isRightSoftKey(keyCode))
            if(selected == 0)
            {
                RestaurantCanvas.getInstance().getRestaurant().setPlayerIndex(selected);
                RestaurantCanvas.getInstance().releaseMapResources();
                overlaySprite = null;
                ((MultilineTextControl)StreamUtil.findChild(RestaurantCanvas.getInstance().getLoadingMenu(), 4)).setText(RestaurantCanvas.getLangString(GameData.loadingTipIds[0]));
                StreamUtil.arrange(RestaurantCanvas.getInstance().getLoadingMenu());
                SoundManager.getInstance().stopPlayer();
                RestaurantCanvas.getInstance().setState(9);
                return;
            } else
            {
                RestaurantState rs = (RestaurantState)RestaurantCanvas.getSaveSlots().elementAt(selected - 1);
                if(rs.locked)
                    return;
                RestaurantCanvas.getInstance().getRestaurant().setPlayerIndex(selected);
                if(!RestaurantCanvas.getInstance().getRestaurant().isLocked())
                {
                    RestaurantCanvas.getInstance().releaseMapResources();
                    ((MultilineTextControl)StreamUtil.findChild(RestaurantCanvas.getInstance().getLoadingMenu(), 4)).setText(RestaurantCanvas.getLangString(GameData.loadingTipIds[0]));
                    StreamUtil.arrange(RestaurantCanvas.getInstance().getLoadingMenu());
                    SoundManager.getInstance().stopPlayer();
                    RestaurantCanvas.getInstance().setState(9);
                    return;
                }
                if(RestaurantScene.getTotalMoney() > GameData.restaurantPrices[selected - 1] * 10)
                {
                    overlaySprite = null;
                    if(rs.getLevel() >= GameData.unlockLevels[selected - 1])
                        RestaurantCanvas.getInstance().setState(11);
                    else
                    {
                        ((MultilineTextControl)StreamUtil.findChild(noticeMenu, 3)).setText(RestaurantCanvas.getLangString(157) + selected + RestaurantCanvas.getLangString(158) + GameData.unlockLevels[selected - 1]);
                        StreamUtil.arrange(noticeMenu);
                        mode = 1;
                    }
                } else
                {
                    ((MultilineTextControl)StreamUtil.findChild(noticeMenu, 3)).setText(RestaurantCanvas.getLangString(72));
                    StreamUtil.arrange(noticeMenu);
                    mode = 1;
                }
            }
        else
        if(RandomUtil.isLeftSoftKey(keyCode))
        {
            // The left soft key leaves for state 3 without touching the player index or the
            // overlay.
            RestaurantCanvas.getInstance().releaseMapResources();
            SoundManager.getInstance().stopPlayer();
            RestaurantCanvas.getInstance().setState(3);
        }
    }

    /**
     * Only acts in popup mode, where it passes the action code to the popup's onKeyReleased. In
     * normal mode it does nothing.
     */
    public final void handleKeyHold(int keyCode, int action)
    {
        if(locked)
            return;
        if(mode == 1)
        {
            noticeMenu.onKeyReleased(action);
            return;
        }
    }

    /**
     * A tap on a slot acts at once on press. The soft buttons only record a pressed flag here and
     * act on release.
     */
    public final void handlePointerPressed(int x, int y)
    {
        if(locked)
            return;
        if(mode == 1)
        {
            noticeMenu.onPointerPressed(x, y);
            return;
        }
        // Each slot's hit box is centred on its map coordinates and is mapSlotWidth by
        // mapSlotHeight. A slot at (100, 80) with a 60 by 40 box starts at (70, 60). Slots are
        // tested in order 1 to 5, so where boxes overlap the lower slot wins.
        if(RandomUtil.contains(GameData.mapSlot1X - (GameData.mapSlotWidth >> 1), GameData.mapSlot1Y - (GameData.mapSlotHeight >> 1), GameData.mapSlotWidth, GameData.mapSlotHeight, x, y))
        {
            // Unlike the slot 1 to 4 branches, tapping slot 0 loads without clearing
            // overlaySprite.
            selected = 0;
            RestaurantCanvas.getInstance().getRestaurant().setPlayerIndex(selected);
            RestaurantCanvas.getInstance().releaseMapResources();
            ((MultilineTextControl)StreamUtil.findChild(RestaurantCanvas.getInstance().getLoadingMenu(), 4)).setText(RestaurantCanvas.getLangString(GameData.loadingTipIds[0]));
            StreamUtil.arrange(RestaurantCanvas.getInstance().getLoadingMenu());
            RestaurantCanvas.getInstance().setState(9);
            SoundManager.getInstance().stopPlayer();
        } else
        if(RandomUtil.contains(GameData.mapSlot2X - (GameData.mapSlotWidth >> 1), GameData.mapSlot2Y - (GameData.mapSlotHeight >> 1), GameData.mapSlotWidth, GameData.mapSlotHeight, x, y))
        {
            // selected is set before the lock check, so tapping a locked slot still moves the
            // focus marker there even though nothing else happens.
            selected = 1;
            RestaurantState rs = (RestaurantState)RestaurantCanvas.getSaveSlots().elementAt(selected - 1);
            if(rs.locked)
                return;
            RestaurantCanvas.getInstance().getRestaurant().setPlayerIndex(selected);
            // Same decision chain as the fire key: the slot's own lock flag, then the restaurant's
            // isLocked, then money, then level.
            if(!RestaurantCanvas.getInstance().getRestaurant().isLocked())
            {
                RestaurantCanvas.getInstance().releaseMapResources();
                overlaySprite = null;
                ((MultilineTextControl)StreamUtil.findChild(RestaurantCanvas.getInstance().getLoadingMenu(), 4)).setText(RestaurantCanvas.getLangString(GameData.loadingTipIds[0]));
                StreamUtil.arrange(RestaurantCanvas.getInstance().getLoadingMenu());
                RestaurantCanvas.getInstance().setState(9);
                SoundManager.getInstance().stopPlayer();
                return;
            }
            // Here the overlay is cleared after the level check whichever way it goes, but only
            // when the money test passes.
            if(RestaurantScene.getTotalMoney() > GameData.restaurantPrices[selected - 1] * 10)
            {
                if(rs.getLevel() >= GameData.unlockLevels[selected - 1])
                    RestaurantCanvas.getInstance().setState(11);
                else
                {
                    ((MultilineTextControl)StreamUtil.findChild(noticeMenu, 3)).setText(RestaurantCanvas.getLangString(157) + selected + RestaurantCanvas.getLangString(158) + GameData.unlockLevels[selected - 1]);
                    StreamUtil.arrange(noticeMenu);
                    mode = 1;
                }
                overlaySprite = null;
            } else
            {
                ((MultilineTextControl)StreamUtil.findChild(noticeMenu, 3)).setText(RestaurantCanvas.getLangString(72));
                StreamUtil.arrange(noticeMenu);
                mode = 1;
            }
        } else
        if(RandomUtil.contains(GameData.mapSlot3X - (GameData.mapSlotWidth >> 1), GameData.mapSlot3Y - (GameData.mapSlotHeight >> 1), GameData.mapSlotWidth, GameData.mapSlotHeight, x, y))
        {
            selected = 2;
            // Same chain as slot 1, with save-slot entry 1, price index 1 and unlock index 1.
            RestaurantState rs = (RestaurantState)RestaurantCanvas.getSaveSlots().elementAt(selected - 1);
            if(rs.locked)
                return;
            RestaurantCanvas.getInstance().getRestaurant().setPlayerIndex(selected);
            if(!RestaurantCanvas.getInstance().getRestaurant().isLocked())
            {
                overlaySprite = null;
                RestaurantCanvas.getInstance().releaseMapResources();
                ((MultilineTextControl)StreamUtil.findChild(RestaurantCanvas.getInstance().getLoadingMenu(), 4)).setText(RestaurantCanvas.getLangString(GameData.loadingTipIds[0]));
                StreamUtil.arrange(RestaurantCanvas.getInstance().getLoadingMenu());
                SoundManager.getInstance().stopPlayer();
                RestaurantCanvas.getInstance().setState(9);
                return;
            }
            if(RestaurantScene.getTotalMoney() > GameData.restaurantPrices[selected - 1] * 10)
            {
                if(rs.getLevel() >= GameData.unlockLevels[selected - 1])
                    RestaurantCanvas.getInstance().setState(11);
                else
                {
                    ((MultilineTextControl)StreamUtil.findChild(noticeMenu, 3)).setText(RestaurantCanvas.getLangString(157) + selected + RestaurantCanvas.getLangString(158) + GameData.unlockLevels[selected - 1]);
                    StreamUtil.arrange(noticeMenu);
                    mode = 1;
                }
                overlaySprite = null;
            } else
            {
                ((MultilineTextControl)StreamUtil.findChild(noticeMenu, 3)).setText(RestaurantCanvas.getLangString(72));
                StreamUtil.arrange(noticeMenu);
                mode = 1;
            }
        } else
        if(RandomUtil.contains(GameData.mapSlot4X - (GameData.mapSlotWidth >> 1), GameData.mapSlot4Y - (GameData.mapSlotHeight >> 1), GameData.mapSlotWidth, GameData.mapSlotHeight, x, y))
        {
            selected = 3;
            // Same chain as slot 1, with save-slot entry 2, price index 2 and unlock index 2.
            RestaurantState rs = (RestaurantState)RestaurantCanvas.getSaveSlots().elementAt(selected - 1);
            if(rs.locked)
                return;
            RestaurantCanvas.getInstance().getRestaurant().setPlayerIndex(selected);
            if(!RestaurantCanvas.getInstance().getRestaurant().isLocked())
            {
                overlaySprite = null;
                RestaurantCanvas.getInstance().releaseMapResources();
                ((MultilineTextControl)StreamUtil.findChild(RestaurantCanvas.getInstance().getLoadingMenu(), 4)).setText(RestaurantCanvas.getLangString(GameData.loadingTipIds[0]));
                StreamUtil.arrange(RestaurantCanvas.getInstance().getLoadingMenu());
                SoundManager.getInstance().stopPlayer();
                RestaurantCanvas.getInstance().setState(9);
                return;
            }
            if(RestaurantScene.getTotalMoney() > GameData.restaurantPrices[selected - 1] * 10)
            {
                if(rs.getLevel() >= GameData.unlockLevels[selected - 1])
                    RestaurantCanvas.getInstance().setState(11);
                else
                {
                    ((MultilineTextControl)StreamUtil.findChild(noticeMenu, 3)).setText(RestaurantCanvas.getLangString(157) + selected + RestaurantCanvas.getLangString(158) + GameData.unlockLevels[selected - 1]);
                    StreamUtil.arrange(noticeMenu);
                    mode = 1;
                }
                overlaySprite = null;
            } else
            {
                ((MultilineTextControl)StreamUtil.findChild(noticeMenu, 3)).setText(RestaurantCanvas.getLangString(72));
                StreamUtil.arrange(noticeMenu);
                mode = 1;
            }
        } else
        if(RandomUtil.contains(GameData.mapSlot5X - (GameData.mapSlotWidth >> 1), GameData.mapSlot5Y - (GameData.mapSlotHeight >> 1), GameData.mapSlotWidth, GameData.mapSlotHeight, x, y))
        {
            selected = 4;
            // Same chain as slot 1, with save-slot entry 3, price index 3 and unlock index 3.
            RestaurantState rs = (RestaurantState)RestaurantCanvas.getSaveSlots().elementAt(selected - 1);
            if(rs.locked)
                return;
            RestaurantCanvas.getInstance().getRestaurant().setPlayerIndex(selected);
            if(!RestaurantCanvas.getInstance().getRestaurant().isLocked())
            {
                overlaySprite = null;
                RestaurantCanvas.getInstance().releaseMapResources();
                ((MultilineTextControl)StreamUtil.findChild(RestaurantCanvas.getInstance().getLoadingMenu(), 4)).setText(RestaurantCanvas.getLangString(GameData.loadingTipIds[0]));
                StreamUtil.arrange(RestaurantCanvas.getInstance().getLoadingMenu());
                SoundManager.getInstance().stopPlayer();
                RestaurantCanvas.getInstance().setState(9);
                return;
            }
            if(RestaurantScene.getTotalMoney() > GameData.restaurantPrices[selected - 1] * 10)
            {
                if(rs.getLevel() >= GameData.unlockLevels[selected - 1])
                    RestaurantCanvas.getInstance().setState(11);
                else
                {
                    ((MultilineTextControl)StreamUtil.findChild(noticeMenu, 3)).setText(RestaurantCanvas.getLangString(157) + selected + RestaurantCanvas.getLangString(158) + GameData.unlockLevels[selected - 1]);
                    StreamUtil.arrange(noticeMenu);
                    mode = 1;
                }
                overlaySprite = null;
            } else
            {
                ((MultilineTextControl)StreamUtil.findChild(noticeMenu, 3)).setText(RestaurantCanvas.getLangString(72));
                StreamUtil.arrange(noticeMenu);
                mode = 1;
            }
        } else
        {
            // Outside every slot, a press only highlights a soft button. The left button is tested
            // first and returns, so a point inside both boxes marks only the left one.
            if(RandomUtil.contains(0, GameData.screenHeight - GameData.backButtonImage.getImage().getHeight(), GameData.backButtonImage.getImage().getWidth(), GameData.backButtonImage.getImage().getHeight(), x, y))
            {
                leftPressed = true;
                return;
            }
            // The right button's box sits flush with the right and bottom screen edges and uses
            // the back-button image size.
            if(RandomUtil.contains(GameData.screenWidth - GameData.backButtonImage.getImage().getWidth(), GameData.screenHeight - GameData.backButtonImage.getImage().getHeight(), GameData.backButtonImage.getImage().getWidth(), GameData.backButtonImage.getImage().getHeight(), x, y))
                rightPressed = true;
        }
    }

    /**
     * Both pressed flags are cleared before any hit test, so highlights drop wherever the pointer
     * lifts. The action depends only on where the release lands, not on which button the press
     * started on.
     */
    public final void handlePointerReleased(int x, int y)
    {
        if(locked)
            return;
        if(mode == 1)
        {
            noticeMenu.onPointerReleased(x, y);
            return;
        }
        leftPressed = false;
        rightPressed = false;
        // Releasing over the left button leaves for state 3, the same as the left soft key.
        if(RandomUtil.contains(0, GameData.screenHeight - GameData.backButtonImage.getImage().getHeight(), GameData.backButtonImage.getImage().getWidth(), GameData.backButtonImage.getImage().getHeight(), x, y))
        {
            RestaurantCanvas.getInstance().releaseMapResources();
            SoundManager.getInstance().stopPlayer();
            RestaurantCanvas.getInstance().setState(3);
        } else
        if(RandomUtil.contains(GameData.screenWidth - GameData.backButtonImage.getImage().getWidth(), GameData.screenHeight - GameData.backButtonImage.getImage().getHeight(), GameData.backButtonImage.getImage().getWidth(), GameData.backButtonImage.getImage().getHeight(), x, y))
            if(selected != 0)
            {
                RestaurantState rs = (RestaurantState)RestaurantCanvas.getSaveSlots().elementAt(selected - 1);
                if(rs.locked)
                    return;
                RestaurantCanvas.getInstance().getRestaurant().setPlayerIndex(selected);
                // The branches are in the opposite order to the key handler, with the same result:
                // a locked restaurant goes to the price and level checks, an unlocked one loads.
                if(RestaurantCanvas.getInstance().getRestaurant().isLocked())
                {
                    // Same strict comparison in tenths: the total must exceed price * 10.
                    if(RestaurantScene.getTotalMoney() > GameData.restaurantPrices[selected - 1] * 10)
                    {
                        overlaySprite = null;
                        if(rs.getLevel() >= GameData.unlockLevels[selected - 1])
                            RestaurantCanvas.getInstance().setState(11);
                        else
                        {
                            ((MultilineTextControl)StreamUtil.findChild(noticeMenu, 3)).setText(RestaurantCanvas.getLangString(157) + selected + RestaurantCanvas.getLangString(158) + GameData.unlockLevels[selected - 1]);
                            StreamUtil.arrange(noticeMenu);
                            mode = 1;
                        }
                    } else
                    {
                        ((MultilineTextControl)StreamUtil.findChild(noticeMenu, 3)).setText(RestaurantCanvas.getLangString(72));
                        StreamUtil.arrange(noticeMenu);
                        mode = 1;
                    }
                } else
                {
                    // Unlocked restaurant: clear the overlay, release map resources, set the
                    // loading tip, stop sound and enter state 9.
                    overlaySprite = null;
                    RestaurantCanvas.getInstance().releaseMapResources();
                    ((MultilineTextControl)StreamUtil.findChild(RestaurantCanvas.getInstance().getLoadingMenu(), 4)).setText(RestaurantCanvas.getLangString(GameData.loadingTipIds[0]));
                    StreamUtil.arrange(RestaurantCanvas.getInstance().getLoadingMenu());
                    SoundManager.getInstance().stopPlayer();
                    RestaurantCanvas.getInstance().setState(9);
                }
            } else
            {
                // Focus on slot 0 loads directly, as with fire on slot 0.
                overlaySprite = null;
                RestaurantCanvas.getInstance().getRestaurant().setPlayerIndex(selected);
                RestaurantCanvas.getInstance().releaseMapResources();
                ((MultilineTextControl)StreamUtil.findChild(RestaurantCanvas.getInstance().getLoadingMenu(), 4)).setText(RestaurantCanvas.getLangString(GameData.loadingTipIds[0]));
                StreamUtil.arrange(RestaurantCanvas.getInstance().getLoadingMenu());
                SoundManager.getInstance().stopPlayer();
                RestaurantCanvas.getInstance().setState(9);
            }
    }

    /**
     * Drags matter only to the popup; in normal mode they are ignored.
     */
    public final void handlePointerDragged(int x, int y)
    {
        if(locked)
            return;
        if(mode == 1)
        {
            noticeMenu.onPointerDragged(x, y);
            return;
        }
    }

    /**
     * Fonts and button images are registered in the shared ResourceCache under ids 0 and 1 before
     * the popup menu data is read.
     */
    private void initialize()
    {
        try
        {
            ResourceCache.getInstance().putFont(0, GameData.gameFont);
            ResourceCache.getInstance().putFont(1, GameData.profitFont);
            ResourceCache.getInstance().putImage(0, GameData.backButtonImage.getImage());
            ResourceCache.getInstance().putImage(1, GameData.backButtonPressedImage.getImage());
            // The popup is built from the notenough.menuex resource. The values 240 and 320 are
            // passed alongside the real screen size, together with the canvas's pointerDown value
            // at construction time.
            noticeMenu = StreamUtil.loadMenu(ResourceLoader.readResource("/notenough.menuex"), 240, 320, GameData.screenWidth, GameData.screenHeight, RestaurantCanvas.pointerDown);
            Component button = (Component)StreamUtil.findChild(noticeMenu, 6);
            // Child 6 is disabled before the first arrange, so the layout is computed with it
            // disabled.
            button.setEnabled(false);
            StreamUtil.arrange(noticeMenu);
            button = (Component)StreamUtil.findChild(noticeMenu, 4);
            // Child 4 is bound to the right soft key with code 4 and labelled with string 136. The
            // listener receives this screen, so popup actions can reach it.
            button.bindKey(GameConfig.rightSoftKey, 4);
            button.setText(RestaurantCanvas.getLangString(136));
            noticeMenu.setListener(new ActionHandler(this));
        }
        catch(Exception ex)
        {
            // Any failure is printed and swallowed. Construction still completes, with noticeMenu
            // left null if loadMenu did not return.
            ex.printStackTrace();
        }
    }

    /**
     * Static; it reads only the shared save-slot list and GameData. Entry i is drawn at map slot i
     * + 1's coordinates, and entries past index 4 match no case and draw nothing.
     */
    private static void drawLevelSlots(Graphics g)
    {
        for(int i = 0; i < RestaurantCanvas.getSaveSlots().size(); i++)
        {
            RestaurantState rs = (RestaurantState)RestaurantCanvas.getSaveSlots().elementAt(i);
            // A locked entry shows lock and closed graphics; an unlocked one shows a popularity
            // bar and a level label.
            if(rs.locked)
            {
                switch(i)
                {
                // The first entry, when locked, stacks the lock and closed images at the slot
                // centre.
                case 0:
                    g.drawImage(GameData.lockImage.getImage(), GameData.mapSlot1X, GameData.mapSlot1Y, Graphics.HCENTER | Graphics.VCENTER);
                    g.drawImage(GameData.closedImage.getImage(), GameData.mapSlot1X, GameData.mapSlot1Y, Graphics.HCENTER | Graphics.VCENTER);
                    break;

                case 1:
                    // Later entries look at the previous entry's isLocked(). If the previous one
                    // is still locked, only the closed image is drawn. Otherwise the lock image is
                    // lowered by half a slot height and a price label is added.
                    RestaurantState previous = (RestaurantState)RestaurantCanvas.getSaveSlots().elementAt(i - 1);
                    if(previous.isLocked())
                        g.drawImage(GameData.closedImage.getImage(), GameData.mapSlot2X, GameData.mapSlot2Y, Graphics.HCENTER | Graphics.VCENTER);
                    else
                    {
                        g.drawImage(GameData.lockImage.getImage(), GameData.mapSlot2X, GameData.mapSlot2Y + (GameData.mapSlotHeight >> 1), Graphics.HCENTER | Graphics.VCENTER);
                        // The price label shows restaurantPrices[i - 1], so entry 1 shows index 0.
                        // Its baseline is slotY + lockHeight / 2 - fontHeight / 2 +
                        // priceTextOffset / 2 + slotHeight / 2. With 100, 20, 16, 6 and 40 that is
                        // 100 + 10 - 8 + 3 + 20 = 125.
                        GameData.gameFont.drawString(g, "$" + GameData.restaurantPrices[i - 1], GameData.mapSlot2X, (GameData.mapSlot2Y + (GameData.lockImage.getImage().getHeight() / 2)) - (GameData.gameFont.getHeight() / 2) + (GameData.priceTextOffset >> 1) + (GameData.mapSlotHeight >> 1), Graphics.BASELINE | Graphics.HCENTER);
                    }
                    break;

                case 2:
                    // Same rule as entry 1, using entry 1 as the previous one and price index 1.
                    previous = (RestaurantState)RestaurantCanvas.getSaveSlots().elementAt(i - 1);
                    if(previous.isLocked())
                        g.drawImage(GameData.closedImage.getImage(), GameData.mapSlot3X, GameData.mapSlot3Y, Graphics.HCENTER | Graphics.VCENTER);
                    else
                    {
                        g.drawImage(GameData.lockImage.getImage(), GameData.mapSlot3X, GameData.mapSlot3Y + (GameData.mapSlotHeight >> 1), Graphics.HCENTER | Graphics.VCENTER);
                        GameData.gameFont.drawString(g, "$" + GameData.restaurantPrices[i - 1], GameData.mapSlot3X, (GameData.mapSlot3Y + (GameData.lockImage.getImage().getHeight() / 2)) - (GameData.gameFont.getHeight() / 2) + (GameData.priceTextOffset >> 1) + (GameData.mapSlotHeight >> 1), Graphics.BASELINE | Graphics.HCENTER);
                    }
                    break;

                case 3:
                    // Same rule as entry 1, using entry 2 as the previous one and price index 2.
                    previous = (RestaurantState)RestaurantCanvas.getSaveSlots().elementAt(i - 1);
                    if(previous.isLocked())
                        g.drawImage(GameData.closedImage.getImage(), GameData.mapSlot4X, GameData.mapSlot4Y, Graphics.HCENTER | Graphics.VCENTER);
                    else
                    {
                        g.drawImage(GameData.lockImage.getImage(), GameData.mapSlot4X, GameData.mapSlot4Y + (GameData.mapSlotHeight >> 1), Graphics.HCENTER | Graphics.VCENTER);
                        GameData.gameFont.drawString(g, "$" + GameData.restaurantPrices[i - 1], GameData.mapSlot4X, (GameData.mapSlot4Y + (GameData.lockImage.getImage().getHeight() / 2)) - (GameData.gameFont.getHeight() / 2) + (GameData.priceTextOffset >> 1) + (GameData.mapSlotHeight >> 1), Graphics.BASELINE | Graphics.HCENTER);
                    }
                    break;

                case 4:
                    // Same rule as entry 1, using entry 3 as the previous one and price index 3.
                    previous = (RestaurantState)RestaurantCanvas.getSaveSlots().elementAt(i - 1);
                    if(previous.isLocked())
                        g.drawImage(GameData.closedImage.getImage(), GameData.mapSlot5X, GameData.mapSlot5Y, Graphics.HCENTER | Graphics.VCENTER);
                    else
                    {
                        g.drawImage(GameData.lockImage.getImage(), GameData.mapSlot5X, GameData.mapSlot5Y + (GameData.mapSlotHeight >> 1), Graphics.HCENTER | Graphics.VCENTER);
                        GameData.gameFont.drawString(g, "$" + GameData.restaurantPrices[i - 1], GameData.mapSlot5X, (GameData.mapSlot5Y + (GameData.lockImage.getImage().getHeight() / 2)) - (GameData.gameFont.getHeight() / 2) + (GameData.priceTextOffset >> 1) + (GameData.mapSlotHeight >> 1), Graphics.BASELINE | Graphics.HCENTER);
                    }
                    break;
                }
            } else
            {
                // x and y are the slot centre. Every drawing below is offset from them by half the
                // slot size.
                int x;
                int y;
                switch(i)
                {
                case 0:
                    x = GameData.mapSlot1X;
                    y = GameData.mapSlot1Y;
                    // Anchor 0 places the bar image's top-left corner at the slot's left edge and
                    // bottom edge (x - width / 2, y + height / 2).
                    g.drawImage(GameData.popularityBarImage.getImage(), x - (GameData.mapSlotWidth >> 1), y + (GameData.mapSlotHeight >> 1), 0);
                    // Fill width scales popularity from 0 to 100 onto barWidth with integer
                    // division. Popularity 75 on an 80-pixel bar gives 6000 / 100 = 60, and
                    // popularity 0 gives an empty fill.
                    int popularityWidth = (rs.getPopularity() * GameData.barWidth) / 100;
                    g.setColor(128, 128, 128);
                    // A grey track over the full barWidth is drawn first; the green fill
                    // (0x00FF00) then covers it from the same origin.
                    g.fillRect((x + GameData.barOffsetX) - (GameData.mapSlotWidth >> 1), y + GameData.barOffsetY + (GameData.mapSlotHeight >> 1), GameData.barWidth, GameData.barHeight);
                    g.setColor(65280);
                    g.fillRect((x + GameData.barOffsetX) - (GameData.mapSlotWidth >> 1), y + GameData.barOffsetY + (GameData.mapSlotHeight >> 1), popularityWidth, GameData.barHeight);
                    g.setColor(0xffffff);
                    // The white label box is centred on x using the width of " Lvl n", but its own
                    // width is measured with one extra space, leaving a margin on the right. It is
                    // one font height tall and centred on the label's baseline.
                    g.fillRect(x - (GameData.gameFont.getTextWidth((new StringBuffer()).append(" Lvl ").append(rs.getLevel()).toString()) / 2), (y + GameData.barOffsetY + (GameData.mapSlotHeight >> 1) + GameData.popularityBarImage.getImage().getHeight()) - (GameData.gameFont.getHeight() / 2), GameData.gameFont.getTextWidth((new StringBuffer()).append(" Lvl  ").append(rs.getLevel()).toString()), GameData.gameFont.getHeight());
                    g.setColor(0);
                    // The black outline uses exactly the same rectangle as the white fill beneath
                    // it.
                    g.drawRect(x - (GameData.gameFont.getTextWidth((new StringBuffer()).append(" Lvl ").append(rs.getLevel()).toString()) / 2), (y + GameData.barOffsetY + (GameData.mapSlotHeight >> 1) + GameData.popularityBarImage.getImage().getHeight()) - (GameData.gameFont.getHeight() / 2), GameData.gameFont.getTextWidth((new StringBuffer()).append(" Lvl  ").append(rs.getLevel()).toString()), GameData.gameFont.getHeight());
                    // The label baseline sits barOffsetY plus the bar image's height below the
                    // slot's bottom edge, centred on x.
                    GameData.gameFont.drawString(g, (new StringBuffer()).append(" Lvl ").append(rs.getLevel()).toString(), x, y + GameData.barOffsetY + (GameData.mapSlotHeight >> 1) + GameData.popularityBarImage.getImage().getHeight(), Graphics.BASELINE | Graphics.HCENTER);
                    break;

                case 1:
                    x = GameData.mapSlot2X;
                    y = GameData.mapSlot2Y;
                    // Same bar and label layout as entry 0, at map slot 2.
                    g.drawImage(GameData.popularityBarImage.getImage(), x - (GameData.mapSlotWidth >> 1), y + (GameData.mapSlotHeight >> 1), 0);
                    popularityWidth = (rs.getPopularity() * GameData.barWidth) / 100;
                    g.setColor(128, 128, 128);
                    g.fillRect((x + GameData.barOffsetX) - (GameData.mapSlotWidth >> 1), y + GameData.barOffsetY + (GameData.mapSlotHeight >> 1), GameData.barWidth, GameData.barHeight);
                    g.setColor(65280);
                    g.fillRect((x + GameData.barOffsetX) - (GameData.mapSlotWidth >> 1), y + GameData.barOffsetY + (GameData.mapSlotHeight >> 1), popularityWidth, GameData.barHeight);
                    g.setColor(0xffffff);
                    g.fillRect(x - (GameData.gameFont.getTextWidth((new StringBuffer()).append(" Lvl ").append(rs.getLevel()).toString()) / 2), (y + GameData.barOffsetY + (GameData.mapSlotHeight >> 1) + GameData.popularityBarImage.getImage().getHeight()) - (GameData.gameFont.getHeight() / 2), GameData.gameFont.getTextWidth((new StringBuffer()).append(" Lvl  ").append(rs.getLevel()).toString()), GameData.gameFont.getHeight());
                    g.setColor(0);
                    g.drawRect(x - (GameData.gameFont.getTextWidth((new StringBuffer()).append(" Lvl ").append(rs.getLevel()).toString()) / 2), (y + GameData.barOffsetY + (GameData.mapSlotHeight >> 1) + GameData.popularityBarImage.getImage().getHeight()) - (GameData.gameFont.getHeight() / 2), GameData.gameFont.getTextWidth((new StringBuffer()).append(" Lvl  ").append(rs.getLevel()).toString()), GameData.gameFont.getHeight());
                    GameData.gameFont.drawString(g, (new StringBuffer()).append(" Lvl ").append(rs.getLevel()).toString(), x, y + GameData.barOffsetY + (GameData.mapSlotHeight >> 1) + GameData.popularityBarImage.getImage().getHeight(), Graphics.BASELINE | Graphics.HCENTER);
                    break;

                case 2:
                    x = GameData.mapSlot3X;
                    y = GameData.mapSlot3Y;
                    // Same bar and label layout as entry 0, at map slot 3.
                    g.drawImage(GameData.popularityBarImage.getImage(), x - (GameData.mapSlotWidth >> 1), y + (GameData.mapSlotHeight >> 1), 0);
                    popularityWidth = (rs.getPopularity() * GameData.barWidth) / 100;
                    g.setColor(128, 128, 128);
                    g.fillRect((x + GameData.barOffsetX) - (GameData.mapSlotWidth >> 1), y + GameData.barOffsetY + (GameData.mapSlotHeight >> 1), GameData.barWidth, GameData.barHeight);
                    g.setColor(65280);
                    g.fillRect((x + GameData.barOffsetX) - (GameData.mapSlotWidth >> 1), y + GameData.barOffsetY + (GameData.mapSlotHeight >> 1), popularityWidth, GameData.barHeight);
                    g.setColor(0xffffff);
                    g.fillRect(x - (GameData.gameFont.getTextWidth((new StringBuffer()).append(" Lvl ").append(rs.getLevel()).toString()) / 2), (y + GameData.barOffsetY + (GameData.mapSlotHeight >> 1) + GameData.popularityBarImage.getImage().getHeight()) - (GameData.gameFont.getHeight() / 2), GameData.gameFont.getTextWidth((new StringBuffer()).append(" Lvl  ").append(rs.getLevel()).toString()), GameData.gameFont.getHeight());
                    g.setColor(0);
                    g.drawRect(x - (GameData.gameFont.getTextWidth((new StringBuffer()).append(" Lvl ").append(rs.getLevel()).toString()) / 2), (y + GameData.barOffsetY + (GameData.mapSlotHeight >> 1) + GameData.popularityBarImage.getImage().getHeight()) - (GameData.gameFont.getHeight() / 2), GameData.gameFont.getTextWidth((new StringBuffer()).append(" Lvl  ").append(rs.getLevel()).toString()), GameData.gameFont.getHeight());
                    GameData.gameFont.drawString(g, (new StringBuffer()).append(" Lvl ").append(rs.getLevel()).toString(), x, y + GameData.barOffsetY + (GameData.mapSlotHeight >> 1) + GameData.popularityBarImage.getImage().getHeight(), Graphics.BASELINE | Graphics.HCENTER);
                    break;

                case 3:
                    x = GameData.mapSlot4X;
                    y = GameData.mapSlot4Y;
                    // Same bar and label layout as entry 0, at map slot 4.
                    g.drawImage(GameData.popularityBarImage.getImage(), x - (GameData.mapSlotWidth >> 1), y + (GameData.mapSlotHeight >> 1), 0);
                    popularityWidth = (rs.getPopularity() * GameData.barWidth) / 100;
                    g.setColor(128, 128, 128);
                    g.fillRect((x + GameData.barOffsetX) - (GameData.mapSlotWidth >> 1), y + GameData.barOffsetY + (GameData.mapSlotHeight >> 1), GameData.barWidth, GameData.barHeight);
                    g.setColor(65280);
                    g.fillRect((x + GameData.barOffsetX) - (GameData.mapSlotWidth >> 1), y + GameData.barOffsetY + (GameData.mapSlotHeight >> 1), popularityWidth, GameData.barHeight);
                    g.setColor(0xffffff);
                    g.fillRect(x - (GameData.gameFont.getTextWidth((new StringBuffer()).append(" Lvl ").append(rs.getLevel()).toString()) / 2), (y + GameData.barOffsetY + (GameData.mapSlotHeight >> 1) + GameData.popularityBarImage.getImage().getHeight()) - (GameData.gameFont.getHeight() / 2), GameData.gameFont.getTextWidth((new StringBuffer()).append(" Lvl  ").append(rs.getLevel()).toString()), GameData.gameFont.getHeight());
                    g.setColor(0);
                    g.drawRect(x - (GameData.gameFont.getTextWidth((new StringBuffer()).append(" Lvl ").append(rs.getLevel()).toString()) / 2), (y + GameData.barOffsetY + (GameData.mapSlotHeight >> 1) + GameData.popularityBarImage.getImage().getHeight()) - (GameData.gameFont.getHeight() / 2), GameData.gameFont.getTextWidth((new StringBuffer()).append(" Lvl  ").append(rs.getLevel()).toString()), GameData.gameFont.getHeight());
                    GameData.gameFont.drawString(g, (new StringBuffer()).append(" Lvl ").append(rs.getLevel()).toString(), x, y + GameData.barOffsetY + (GameData.mapSlotHeight >> 1) + GameData.popularityBarImage.getImage().getHeight(), Graphics.BASELINE | Graphics.HCENTER);
                    break;

                case 4:
                    x = GameData.mapSlot5X;
                    y = GameData.mapSlot5Y;
                    // Same bar and label layout as entry 0, at map slot 5.
                    g.drawImage(GameData.popularityBarImage.getImage(), x - (GameData.mapSlotWidth >> 1), y + (GameData.mapSlotHeight >> 1), 0);
                    popularityWidth = (rs.getPopularity() * GameData.barWidth) / 100;
                    g.setColor(128, 128, 128);
                    g.fillRect((x + GameData.barOffsetX) - (GameData.mapSlotWidth >> 1), y + GameData.barOffsetY + (GameData.mapSlotHeight >> 1), GameData.barWidth, GameData.barHeight);
                    g.setColor(65280);
                    g.fillRect((x + GameData.barOffsetX) - (GameData.mapSlotWidth >> 1), y + GameData.barOffsetY + (GameData.mapSlotHeight >> 1), popularityWidth, GameData.barHeight);
                    g.setColor(0xffffff);
                    g.fillRect(x - (GameData.gameFont.getTextWidth((new StringBuffer()).append(" Lvl ").append(rs.getLevel()).toString()) / 2), (y + GameData.barOffsetY + (GameData.mapSlotHeight >> 1) + GameData.popularityBarImage.getImage().getHeight()) - (GameData.gameFont.getHeight() / 2), GameData.gameFont.getTextWidth((new StringBuffer()).append(" Lvl  ").append(rs.getLevel()).toString()), GameData.gameFont.getHeight());
                    g.setColor(0);
                    g.drawRect(x - (GameData.gameFont.getTextWidth((new StringBuffer()).append(" Lvl ").append(rs.getLevel()).toString()) / 2), (y + GameData.barOffsetY + (GameData.mapSlotHeight >> 1) + GameData.popularityBarImage.getImage().getHeight()) - (GameData.gameFont.getHeight() / 2), GameData.gameFont.getTextWidth((new StringBuffer()).append(" Lvl  ").append(rs.getLevel()).toString()), GameData.gameFont.getHeight());
                    GameData.gameFont.drawString(g, (new StringBuffer()).append(" Lvl ").append(rs.getLevel()).toString(), x, y + GameData.barOffsetY + (GameData.mapSlotHeight >> 1) + GameData.popularityBarImage.getImage().getHeight(), Graphics.BASELINE | Graphics.HCENTER);
                    break;
                }
            }
        }

    }

    /**
     * Shared by every instance. While true, all five input handlers return at once and paint draws
     * the overlay over the focused slot. This class only reads it, apart from the initial false.
     */
    public static boolean locked = false;
    /**
     * Focus marker animation, built lazily in paint.
     */
    private AnimationSequence focusSprite;
    /**
     * Null means paint will rebuild the overlay from the win effect on its next call.
     */
    AnimationSequence overlaySprite;
    /**
     * Right soft button label, from language string 64.
     */
    private String rightLabel;
    /**
     * Left soft button label, from language string 63.
     */
    private String leftLabel;
    /**
     * Set by a pointer press on the right button and cleared on every release in normal mode. It
     * only picks the button image.
     */
    private boolean rightPressed;
    /**
     * Same as rightPressed, for the left button.
     */
    private boolean leftPressed;
    /**
     * Focused slot from 0 to 4. Slot s above 0 reads save-slot entry s - 1, price index s - 1 and
     * unlock index s - 1.
     */
    int selected;
    /**
     * 0 for normal input, 1 while the notice popup is active.
     */
    private int mode;
    /**
     * Notice popup built in initialize. Its child 3 receives each message text before mode is set
     * to 1.
     */
    Menu noticeMenu;

}
