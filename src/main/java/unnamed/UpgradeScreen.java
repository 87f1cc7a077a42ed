package unnamed;

import javax.microedition.lcdui.Graphics;

public final class UpgradeScreen
{

    public final void setMode(int mode)
    {
        this.mode = mode;
    }

    public final int getMode()
    {
        return mode;
    }

    public UpgradeScreen(int index)
    {
        rightLabel = RestaurantCanvas.getString(64);
        leftLabel = RestaurantCanvas.getString(63);
        rightPressed = false;
        leftPressed = false;
        selected = 0;
        mode = 0;
        initialize();
    }

    public final void paint(Graphics g)
    {
        g.drawImage(Assets.backgroundImage.getImage(), 0, 0, 0);
        g.drawImage(Assets.headerImage.getImage(), 0, 0, 0);
        Assets.font.setStyle(0);
        RestaurantCanvas.getInstance();
        String money = "" + (GameData.getMoney() / 10) + ".";
        RestaurantCanvas.getInstance();
        money = money + (GameData.getMoney() % 10);
        Assets.font.drawString(g, money, (Assets.headerImage.getImage().getWidth() / 2) + (Assets.headerTextOffset + (Assets.headerTextOffset >> 1)), Assets.headerImage.getImage().getHeight() / 2, 65);
        int boxtop = Assets.font.getHeight() / 2;
        g.setColor(0x243B5B);
        g.fillRect(0, (Assets.headerImage.getImage().getHeight() + boxtop) - (Assets.font.getHeight() / 2), Assets.screenWidth, Assets.font.getHeight());
        Assets.font.setStyle(1);
        Assets.font.drawString(g, RestaurantCanvas.getString(62), Assets.screenWidth / 2, Assets.headerImage.getImage().getHeight() + boxtop, 65);
        Assets.font.setStyle(0);
        // the soft buttons are only drawn in control mode 8
        if(RestaurantCanvas.getInstance().getControlMode() == 8)
        {
            if(!leftPressed)
                g.drawImage(Assets.buttonImage.getImage(), 0, Assets.screenHeight - Assets.buttonImage.getImage().getHeight(), 0);
            else
                g.drawImage(Assets.buttonPressedImage.getImage(), 0, Assets.screenHeight - Assets.buttonImage.getImage().getHeight(), 0);
            Assets.font.drawString(g, leftLabel, Assets.buttonPressedImage.getImage().getWidth() / 2, (Assets.screenHeight - Assets.buttonImage.getImage().getHeight()) + (Assets.buttonImage.getImage().getHeight() / 2), 65);
            if(!rightPressed)
                g.drawImage(Assets.buttonImage.getImage(), Assets.screenWidth - Assets.buttonImage.getImage().getWidth(), Assets.screenHeight - Assets.buttonImage.getImage().getHeight(), 0);
            else
                g.drawImage(Assets.buttonPressedImage.getImage(), Assets.screenWidth - Assets.buttonImage.getImage().getWidth(), Assets.screenHeight - Assets.buttonImage.getImage().getHeight(), 0);
            Assets.font.drawString(g, rightLabel, Assets.screenWidth - (Assets.buttonPressedImage.getImage().getWidth() / 2), (Assets.screenHeight - Assets.buttonImage.getImage().getHeight()) + (Assets.buttonImage.getImage().getHeight() / 2), 65);
        }
        drawLevelSlots(g);
        if(focusSprite == null)
        {
            focusSprite = RestaurantCanvas.getInstance().getFocusAnimations().getSequence(0);
            focusSprite.restart();
        }
        if(overlaySprite == null)
        {
            overlaySprite = RestaurantCanvas.getInstance().getOverlayAnimations().getSequence(0);
            overlaySprite.restart();
            overlaySprite.setListener(new ShutdownListener(this));
        }
        if(selected == 0)
        {
            focusSprite.paint(g, Assets.slot0X, Assets.slot0Y, true);
            if(locked)
                overlaySprite.paint(g, Assets.slot0X, Assets.slot0Y, false);
        } else
        if(selected == 1)
        {
            focusSprite.paint(g, Assets.slot1X, Assets.slot1Y, true);
            if(locked)
                overlaySprite.paint(g, Assets.slot1X, Assets.slot1Y, false);
        } else
        if(selected == 2)
        {
            focusSprite.paint(g, Assets.slot2X, Assets.slot2Y, true);
            if(locked)
                overlaySprite.paint(g, Assets.slot2X, Assets.slot2Y, false);
        } else
        if(selected == 3)
        {
            focusSprite.paint(g, Assets.slot3X, Assets.slot3Y, true);
            if(locked)
                overlaySprite.paint(g, Assets.slot3X, Assets.slot3Y, false);
        } else
        if(selected == 4)
        {
            focusSprite.paint(g, Assets.slot4X, Assets.slot4Y, true);
            if(locked)
                overlaySprite.paint(g, Assets.slot4X, Assets.slot4Y, false);
        }
        if(mode == 1)
            screen.paint(g);
    }

    public final void handleKeyPress(int keyCode, int action)
    {
        if(locked)
            return;
        if(mode == 1)
        {
            screen.onKeyPress(keyCode, action);
            return;
        }
        if(RandomUtil.isUpKey(action))
        {
            if(selected > 0)
                selected--;
        } else
        if(RandomUtil.isDownKey(action))
        {
            if(selected < 4)
                selected++;
        } else
        if(RandomUtil.isFireKey(action))
        {
            if(selected == 0)
            {
                RestaurantCanvas.getInstance().getSelection().select(selected);
                overlaySprite = null;
                RestaurantCanvas.getInstance().leaveScreen();
                ((MultilineTextControl)StreamUtil.findComponent(RestaurantCanvas.getInstance().getLoadingMenu(), 4)).setText(RestaurantCanvas.getString(Assets.loadingTextIds[0]));
                StreamUtil.showMenu(RestaurantCanvas.getInstance().getLoadingMenu());
                SoundManager.getInstance().stop();
                RestaurantCanvas.getInstance().setState(9);
                return;
            }
            RestaurantState rs = (RestaurantState)RestaurantCanvas.getRestaurants().elementAt(selected - 1);
            if(rs.open)
                return;
            RestaurantCanvas.getInstance().getSelection().select(selected);
            if(!RestaurantCanvas.getInstance().getSelection().isExpanded())
            {
                RestaurantCanvas.getInstance().leaveScreen();
                ((MultilineTextControl)StreamUtil.findComponent(RestaurantCanvas.getInstance().getLoadingMenu(), 4)).setText(RestaurantCanvas.getString(Assets.loadingTextIds[0]));
                StreamUtil.showMenu(RestaurantCanvas.getInstance().getLoadingMenu());
                SoundManager.getInstance().stop();
                RestaurantCanvas.getInstance().setState(9);
                return;
            }
            RestaurantCanvas.getInstance();
            if(GameData.getMoney() > Assets.unlockPrices[selected - 1])
            {
                overlaySprite = null;
                if(rs.getLevel() >= Assets.requiredLevels[selected - 1])
                    RestaurantCanvas.getInstance().setState(11);
                else
                {
                    ((MultilineTextControl)StreamUtil.findComponent(screen, 3)).setText(RestaurantCanvas.getString(157) + selected + RestaurantCanvas.getString(158) + Assets.requiredLevels[selected - 1]);
                    StreamUtil.showMenu(screen);
                    mode = 1;
                }
            } else
            {
                ((MultilineTextControl)StreamUtil.findComponent(screen, 3)).setText(RestaurantCanvas.getString(72));
                StreamUtil.showMenu(screen);
                mode = 1;
            }
        } else
        if(RandomUtil.isRightSoftKey(keyCode))
            if(selected == 0)
            {
                RestaurantCanvas.getInstance().getSelection().select(selected);
                RestaurantCanvas.getInstance().leaveScreen();
                overlaySprite = null;
                ((MultilineTextControl)StreamUtil.findComponent(RestaurantCanvas.getInstance().getLoadingMenu(), 4)).setText(RestaurantCanvas.getString(Assets.loadingTextIds[0]));
                StreamUtil.showMenu(RestaurantCanvas.getInstance().getLoadingMenu());
                SoundManager.getInstance().stop();
                RestaurantCanvas.getInstance().setState(9);
                return;
            } else
            {
                RestaurantState rs = (RestaurantState)RestaurantCanvas.getRestaurants().elementAt(selected - 1);
                if(rs.open)
                    return;
                RestaurantCanvas.getInstance().getSelection().select(selected);
                if(!RestaurantCanvas.getInstance().getSelection().isExpanded())
                {
                    RestaurantCanvas.getInstance().leaveScreen();
                    ((MultilineTextControl)StreamUtil.findComponent(RestaurantCanvas.getInstance().getLoadingMenu(), 4)).setText(RestaurantCanvas.getString(Assets.loadingTextIds[0]));
                    StreamUtil.showMenu(RestaurantCanvas.getInstance().getLoadingMenu());
                    SoundManager.getInstance().stop();
                    RestaurantCanvas.getInstance().setState(9);
                    return;
                }
                RestaurantCanvas.getInstance();
                if(GameData.getMoney() > Assets.unlockPrices[selected - 1])
                {
                    overlaySprite = null;
                    if(rs.getLevel() >= Assets.requiredLevels[selected - 1])
                        RestaurantCanvas.getInstance().setState(11);
                    else
                    {
                        ((MultilineTextControl)StreamUtil.findComponent(screen, 3)).setText(RestaurantCanvas.getString(157) + selected + RestaurantCanvas.getString(158) + Assets.requiredLevels[selected - 1]);
                        StreamUtil.showMenu(screen);
                        mode = 1;
                    }
                } else
                {
                    ((MultilineTextControl)StreamUtil.findComponent(screen, 3)).setText(RestaurantCanvas.getString(72));
                    StreamUtil.showMenu(screen);
                    mode = 1;
                }
            }
        else
        if(RandomUtil.isLeftSoftKey(keyCode))
        {
            RestaurantCanvas.getInstance().leaveScreen();
            SoundManager.getInstance().stop();
            RestaurantCanvas.getInstance().setState(3);
        }
    }

    public final void handleKeyHold(int keyCode, int action)
    {
        if(locked)
            return;
        if(mode == 1)
        {
            screen.onKeyHold(action);
            return;
        }
    }

    public final void handlePointerPressed(int x, int y)
    {
        if(locked)
            return;
        if(mode == 1)
        {
            screen.onPointerPressed(x, y);
            return;
        }
        if(RandomUtil.contains(Assets.slot0X - (Assets.slotWidth >> 1), Assets.slot0Y - (Assets.slotHeight >> 1), Assets.slotWidth, Assets.slotHeight, x, y))
        {
            selected = 0;
            RestaurantCanvas.getInstance().getSelection().select(selected);
            RestaurantCanvas.getInstance().leaveScreen();
            ((MultilineTextControl)StreamUtil.findComponent(RestaurantCanvas.getInstance().getLoadingMenu(), 4)).setText(RestaurantCanvas.getString(Assets.loadingTextIds[0]));
            StreamUtil.showMenu(RestaurantCanvas.getInstance().getLoadingMenu());
            RestaurantCanvas.getInstance().setState(9);
            SoundManager.getInstance().stop();
        } else
        if(RandomUtil.contains(Assets.slot1X - (Assets.slotWidth >> 1), Assets.slot1Y - (Assets.slotHeight >> 1), Assets.slotWidth, Assets.slotHeight, x, y))
        {
            selected = 1;
            RestaurantState rs = (RestaurantState)RestaurantCanvas.getRestaurants().elementAt(selected - 1);
            if(rs.open)
                return;
            RestaurantCanvas.getInstance().getSelection().select(selected);
            if(!RestaurantCanvas.getInstance().getSelection().isExpanded())
            {
                RestaurantCanvas.getInstance().leaveScreen();
                overlaySprite = null;
                ((MultilineTextControl)StreamUtil.findComponent(RestaurantCanvas.getInstance().getLoadingMenu(), 4)).setText(RestaurantCanvas.getString(Assets.loadingTextIds[0]));
                StreamUtil.showMenu(RestaurantCanvas.getInstance().getLoadingMenu());
                RestaurantCanvas.getInstance().setState(9);
                SoundManager.getInstance().stop();
                return;
            }
            RestaurantCanvas.getInstance();
            if(GameData.getMoney() > Assets.unlockPrices[selected - 1])
            {
                if(rs.getLevel() >= Assets.requiredLevels[selected - 1])
                    RestaurantCanvas.getInstance().setState(11);
                else
                {
                    ((MultilineTextControl)StreamUtil.findComponent(screen, 3)).setText(RestaurantCanvas.getString(157) + selected + RestaurantCanvas.getString(158) + Assets.requiredLevels[selected - 1]);
                    StreamUtil.showMenu(screen);
                    mode = 1;
                }
                overlaySprite = null;
            } else
            {
                ((MultilineTextControl)StreamUtil.findComponent(screen, 3)).setText(RestaurantCanvas.getString(72));
                StreamUtil.showMenu(screen);
                mode = 1;
            }
        } else
        if(RandomUtil.contains(Assets.slot2X - (Assets.slotWidth >> 1), Assets.slot2Y - (Assets.slotHeight >> 1), Assets.slotWidth, Assets.slotHeight, x, y))
        {
            selected = 2;
            RestaurantState rs = (RestaurantState)RestaurantCanvas.getRestaurants().elementAt(selected - 1);
            if(rs.open)
                return;
            RestaurantCanvas.getInstance().getSelection().select(selected);
            if(!RestaurantCanvas.getInstance().getSelection().isExpanded())
            {
                overlaySprite = null;
                RestaurantCanvas.getInstance().leaveScreen();
                ((MultilineTextControl)StreamUtil.findComponent(RestaurantCanvas.getInstance().getLoadingMenu(), 4)).setText(RestaurantCanvas.getString(Assets.loadingTextIds[0]));
                StreamUtil.showMenu(RestaurantCanvas.getInstance().getLoadingMenu());
                SoundManager.getInstance().stop();
                RestaurantCanvas.getInstance().setState(9);
                return;
            }
            RestaurantCanvas.getInstance();
            if(GameData.getMoney() > Assets.unlockPrices[selected - 1])
            {
                if(rs.getLevel() >= Assets.requiredLevels[selected - 1])
                    RestaurantCanvas.getInstance().setState(11);
                else
                {
                    ((MultilineTextControl)StreamUtil.findComponent(screen, 3)).setText(RestaurantCanvas.getString(157) + selected + RestaurantCanvas.getString(158) + Assets.requiredLevels[selected - 1]);
                    StreamUtil.showMenu(screen);
                    mode = 1;
                }
                overlaySprite = null;
            } else
            {
                ((MultilineTextControl)StreamUtil.findComponent(screen, 3)).setText(RestaurantCanvas.getString(72));
                StreamUtil.showMenu(screen);
                mode = 1;
            }
        } else
        if(RandomUtil.contains(Assets.slot3X - (Assets.slotWidth >> 1), Assets.slot3Y - (Assets.slotHeight >> 1), Assets.slotWidth, Assets.slotHeight, x, y))
        {
            selected = 3;
            RestaurantState rs = (RestaurantState)RestaurantCanvas.getRestaurants().elementAt(selected - 1);
            if(rs.open)
                return;
            RestaurantCanvas.getInstance().getSelection().select(selected);
            if(!RestaurantCanvas.getInstance().getSelection().isExpanded())
            {
                overlaySprite = null;
                RestaurantCanvas.getInstance().leaveScreen();
                ((MultilineTextControl)StreamUtil.findComponent(RestaurantCanvas.getInstance().getLoadingMenu(), 4)).setText(RestaurantCanvas.getString(Assets.loadingTextIds[0]));
                StreamUtil.showMenu(RestaurantCanvas.getInstance().getLoadingMenu());
                SoundManager.getInstance().stop();
                RestaurantCanvas.getInstance().setState(9);
                return;
            }
            RestaurantCanvas.getInstance();
            if(GameData.getMoney() > Assets.unlockPrices[selected - 1])
            {
                if(rs.getLevel() >= Assets.requiredLevels[selected - 1])
                    RestaurantCanvas.getInstance().setState(11);
                else
                {
                    ((MultilineTextControl)StreamUtil.findComponent(screen, 3)).setText(RestaurantCanvas.getString(157) + selected + RestaurantCanvas.getString(158) + Assets.requiredLevels[selected - 1]);
                    StreamUtil.showMenu(screen);
                    mode = 1;
                }
                overlaySprite = null;
            } else
            {
                ((MultilineTextControl)StreamUtil.findComponent(screen, 3)).setText(RestaurantCanvas.getString(72));
                StreamUtil.showMenu(screen);
                mode = 1;
            }
        } else
        if(RandomUtil.contains(Assets.slot4X - (Assets.slotWidth >> 1), Assets.slot4Y - (Assets.slotHeight >> 1), Assets.slotWidth, Assets.slotHeight, x, y))
        {
            selected = 4;
            RestaurantState rs = (RestaurantState)RestaurantCanvas.getRestaurants().elementAt(selected - 1);
            if(rs.open)
                return;
            RestaurantCanvas.getInstance().getSelection().select(selected);
            if(!RestaurantCanvas.getInstance().getSelection().isExpanded())
            {
                overlaySprite = null;
                RestaurantCanvas.getInstance().leaveScreen();
                ((MultilineTextControl)StreamUtil.findComponent(RestaurantCanvas.getInstance().getLoadingMenu(), 4)).setText(RestaurantCanvas.getString(Assets.loadingTextIds[0]));
                StreamUtil.showMenu(RestaurantCanvas.getInstance().getLoadingMenu());
                SoundManager.getInstance().stop();
                RestaurantCanvas.getInstance().setState(9);
                return;
            }
            RestaurantCanvas.getInstance();
            if(GameData.getMoney() > Assets.unlockPrices[selected - 1])
            {
                if(rs.getLevel() >= Assets.requiredLevels[selected - 1])
                    RestaurantCanvas.getInstance().setState(11);
                else
                {
                    ((MultilineTextControl)StreamUtil.findComponent(screen, 3)).setText(RestaurantCanvas.getString(157) + selected + RestaurantCanvas.getString(158) + Assets.requiredLevels[selected - 1]);
                    StreamUtil.showMenu(screen);
                    mode = 1;
                }
                overlaySprite = null;
            } else
            {
                ((MultilineTextControl)StreamUtil.findComponent(screen, 3)).setText(RestaurantCanvas.getString(72));
                StreamUtil.showMenu(screen);
                mode = 1;
            }
        } else
        {
            if(RandomUtil.contains(0, Assets.screenHeight - Assets.buttonImage.getImage().getHeight(), Assets.buttonImage.getImage().getWidth(), Assets.buttonImage.getImage().getHeight(), x, y))
            {
                leftPressed = true;
                return;
            }
            if(RandomUtil.contains(Assets.screenWidth - Assets.buttonImage.getImage().getWidth(), Assets.screenHeight - Assets.buttonImage.getImage().getHeight(), Assets.buttonImage.getImage().getWidth(), Assets.buttonImage.getImage().getHeight(), x, y))
                rightPressed = true;
        }
    }

    public final void handlePointerReleased(int x, int y)
    {
        if(locked)
            return;
        if(mode == 1)
        {
            screen.onPointerReleased(x, y);
            return;
        }
        leftPressed = false;
        rightPressed = false;
        if(RandomUtil.contains(0, Assets.screenHeight - Assets.buttonImage.getImage().getHeight(), Assets.buttonImage.getImage().getWidth(), Assets.buttonImage.getImage().getHeight(), x, y))
        {
            RestaurantCanvas.getInstance().leaveScreen();
            SoundManager.getInstance().stop();
            RestaurantCanvas.getInstance().setState(3);
        } else
        if(RandomUtil.contains(Assets.screenWidth - Assets.buttonImage.getImage().getWidth(), Assets.screenHeight - Assets.buttonImage.getImage().getHeight(), Assets.buttonImage.getImage().getWidth(), Assets.buttonImage.getImage().getHeight(), x, y))
            if(selected != 0)
            {
                RestaurantCanvas.getInstance().getSelection().select(selected);
                if(RestaurantCanvas.getInstance().getSelection().isExpanded())
                {
                    RestaurantCanvas.getInstance();
                    if(GameData.getMoney() > Assets.unlockPrices[selected - 1])
                    {
                        overlaySprite = null;
                        RestaurantCanvas.getInstance().setState(11);
                    } else
                    {
                        ((MultilineTextControl)StreamUtil.findComponent(screen, 3)).setText(RestaurantCanvas.getString(72));
                        StreamUtil.showMenu(screen);
                        mode = 1;
                    }
                } else
                {
                    overlaySprite = null;
                    RestaurantCanvas.getInstance().leaveScreen();
                    ((MultilineTextControl)StreamUtil.findComponent(RestaurantCanvas.getInstance().getLoadingMenu(), 4)).setText(RestaurantCanvas.getString(Assets.loadingTextIds[0]));
                    StreamUtil.showMenu(RestaurantCanvas.getInstance().getLoadingMenu());
                    SoundManager.getInstance().stop();
                    RestaurantCanvas.getInstance().setState(9);
                }
            } else
            {
                overlaySprite = null;
                RestaurantCanvas.getInstance().getSelection().select(selected);
                RestaurantCanvas.getInstance().leaveScreen();
                ((MultilineTextControl)StreamUtil.findComponent(RestaurantCanvas.getInstance().getLoadingMenu(), 4)).setText(RestaurantCanvas.getString(Assets.loadingTextIds[0]));
                StreamUtil.showMenu(RestaurantCanvas.getInstance().getLoadingMenu());
                SoundManager.getInstance().stop();
                RestaurantCanvas.getInstance().setState(9);
            }
    }

    public final void handlePointerDragged(int x, int y)
    {
        if(locked)
            return;
        if(mode == 1)
        {
            screen.onPointerDragged(x, y);
            return;
        }
    }

    private void initialize()
    {
        try
        {
            MenuSkin.getInstance().setFont(0, Assets.font);
            MenuSkin.getInstance().setFont(1, Assets.altFont);
            MenuSkin.getInstance().setImage(0, Assets.buttonImage.getImage());
            MenuSkin.getInstance().setImage(1, Assets.buttonPressedImage.getImage());
            screen = StreamUtil.loadMenu(ResourceLoader.open("/notenough.menuex"), 240, 320, Assets.screenWidth, Assets.screenHeight, RestaurantCanvas.menuResources);
            Button b = (Button)StreamUtil.findComponent(screen, 6);
            b.setEnabled(false);
            b.setGreyedOut(true);
            StreamUtil.showMenu(screen);
            b = (Button)StreamUtil.findComponent(screen, 4);
            b.setIcon(GameConfig.buttonIcon, 4);
            b.setText(RestaurantCanvas.getString(136));
            screen.setActionHandler(new ActionHandler(this));
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }

    private static void drawLevelSlots(Graphics g)
    {
        for(int i = 0; i < RestaurantCanvas.getRestaurants().size(); i++)
        {
            RestaurantState rs = (RestaurantState)RestaurantCanvas.getRestaurants().elementAt(i);
            if(rs.open)
            {
                switch(i)
                {
                case 0:
                    g.drawImage(Assets.lockImage.getImage(), Assets.slot0X, Assets.slot0Y, 3);
                    g.drawImage(Assets.closedImage.getImage(), Assets.slot0X, Assets.slot0Y, 3);
                    break;

                case 1:
                    RestaurantState rls = (RestaurantState)RestaurantCanvas.getRestaurants().elementAt(i - 1);
                    if(rls.isOpen())
                        g.drawImage(Assets.closedImage.getImage(), Assets.slot1X, Assets.slot1Y, 3);
                    else
                    {
                        g.drawImage(Assets.lockImage.getImage(), Assets.slot1X, Assets.slot1Y + (Assets.slotHeight >> 1), 3);
                        Assets.font.drawString(g, "$" + Assets.unlockPrices[i - 1], Assets.slot1X, (Assets.slot1Y + (Assets.lockImage.getImage().getHeight() / 2)) - (Assets.font.getHeight() / 2) + (Assets.priceTextOffset >> 1) + (Assets.slotHeight >> 1), 65);
                    }
                    break;

                case 2:
                    rls = (RestaurantState)RestaurantCanvas.getRestaurants().elementAt(i - 1);
                    if(rls.isOpen())
                        g.drawImage(Assets.closedImage.getImage(), Assets.slot2X, Assets.slot2Y, 3);
                    else
                    {
                        g.drawImage(Assets.lockImage.getImage(), Assets.slot2X, Assets.slot2Y + (Assets.slotHeight >> 1), 3);
                        Assets.font.drawString(g, "$" + Assets.unlockPrices[i - 1], Assets.slot2X, (Assets.slot2Y + (Assets.lockImage.getImage().getHeight() / 2)) - (Assets.font.getHeight() / 2) + (Assets.priceTextOffset >> 1) + (Assets.slotHeight >> 1), 65);
                    }
                    break;

                case 3:
                    rls = (RestaurantState)RestaurantCanvas.getRestaurants().elementAt(i - 1);
                    if(rls.isOpen())
                        g.drawImage(Assets.closedImage.getImage(), Assets.slot3X, Assets.slot3Y, 3);
                    else
                    {
                        g.drawImage(Assets.lockImage.getImage(), Assets.slot3X, Assets.slot3Y + (Assets.slotHeight >> 1), 3);
                        Assets.font.drawString(g, "$" + Assets.unlockPrices[i - 1], Assets.slot3X, (Assets.slot3Y + (Assets.lockImage.getImage().getHeight() / 2)) - (Assets.font.getHeight() / 2) + (Assets.priceTextOffset >> 1) + (Assets.slotHeight >> 1), 65);
                    }
                    break;

                case 4:
                    rls = (RestaurantState)RestaurantCanvas.getRestaurants().elementAt(i - 1);
                    if(rls.isOpen())
                        g.drawImage(Assets.closedImage.getImage(), Assets.slot4X, Assets.slot4Y, 3);
                    else
                    {
                        g.drawImage(Assets.lockImage.getImage(), Assets.slot4X, Assets.slot4Y + (Assets.slotHeight >> 1), 3);
                        Assets.font.drawString(g, "$" + Assets.unlockPrices[i - 1], Assets.slot4X, (Assets.slot4Y + (Assets.lockImage.getImage().getHeight() / 2)) - (Assets.font.getHeight() / 2) + (Assets.priceTextOffset >> 1) + (Assets.slotHeight >> 1), 65);
                    }
                    break;
                }
            } else
            {
                int x;
                int y;
                switch(i)
                {
                case 0:
                    x = Assets.slot0X;
                    y = Assets.slot0Y;
                    g.drawImage(Assets.levelPanelImage.getImage(), x - (Assets.slotWidth >> 1), y + (Assets.slotHeight >> 1), 0);
                    int level = (rs.getPopularity() * Assets.barWidth) / 100;
                    g.setColor(128, 128, 128);
                    g.fillRect((x + Assets.barOffsetX) - (Assets.slotWidth >> 1), y + Assets.barOffsetY + (Assets.slotHeight >> 1), Assets.barWidth, Assets.barHeight);
                    g.setColor(65280);
                    g.fillRect(((x + Assets.barOffsetX) - (Assets.slotWidth >> 1)) - 1, y + Assets.barOffsetY + (Assets.slotHeight >> 1), level, Assets.barHeight);
                    g.setColor(0xffffff);
                    g.fillRect(x - (Assets.font.stringWidth((new StringBuffer()).append(" Lvl ").append(rs.getLevel()).toString()) / 2), (y + Assets.barOffsetY + (Assets.slotHeight >> 1) + Assets.levelPanelImage.getImage().getHeight()) - (Assets.font.getHeight() / 2), Assets.font.stringWidth((new StringBuffer()).append(" Lvl  ").append(rs.getLevel()).toString()), Assets.font.getHeight());
                    g.setColor(0);
                    g.drawRect(x - (Assets.font.stringWidth((new StringBuffer()).append(" Lvl ").append(rs.getLevel()).toString()) / 2), (y + Assets.barOffsetY + (Assets.slotHeight >> 1) + Assets.levelPanelImage.getImage().getHeight()) - (Assets.font.getHeight() / 2), Assets.font.stringWidth((new StringBuffer()).append(" Lvl  ").append(rs.getLevel()).toString()), Assets.font.getHeight());
                    Assets.font.drawString(g, (new StringBuffer()).append(" Lvl ").append(rs.getLevel()).toString(), x, y + Assets.barOffsetY + (Assets.slotHeight >> 1) + Assets.levelPanelImage.getImage().getHeight(), 65);
                    break;

                case 1:
                    x = Assets.slot1X;
                    y = Assets.slot1Y;
                    g.drawImage(Assets.levelPanelImage.getImage(), x - (Assets.slotWidth >> 1), y + (Assets.slotHeight >> 1), 0);
                    level = (rs.getPopularity() * Assets.barWidth) / 100;
                    g.setColor(128, 128, 128);
                    g.fillRect((x + Assets.barOffsetX) - (Assets.slotWidth >> 1), y + Assets.barOffsetY + (Assets.slotHeight >> 1), Assets.barWidth, Assets.barHeight);
                    g.setColor(65280);
                    g.fillRect((x + Assets.barOffsetX) - (Assets.slotWidth >> 1), y + Assets.barOffsetY + (Assets.slotHeight >> 1), level, Assets.barHeight);
                    g.setColor(0xffffff);
                    g.fillRect(x - (Assets.font.stringWidth((new StringBuffer()).append(" Lvl ").append(rs.getLevel()).toString()) / 2), (y + Assets.barOffsetY + (Assets.slotHeight >> 1) + Assets.levelPanelImage.getImage().getHeight()) - (Assets.font.getHeight() / 2), Assets.font.stringWidth((new StringBuffer()).append(" Lvl  ").append(rs.getLevel()).toString()), Assets.font.getHeight());
                    g.setColor(0);
                    g.drawRect(x - (Assets.font.stringWidth((new StringBuffer()).append(" Lvl ").append(rs.getLevel()).toString()) / 2), (y + Assets.barOffsetY + (Assets.slotHeight >> 1) + Assets.levelPanelImage.getImage().getHeight()) - (Assets.font.getHeight() / 2), Assets.font.stringWidth((new StringBuffer()).append(" Lvl  ").append(rs.getLevel()).toString()), Assets.font.getHeight());
                    Assets.font.drawString(g, (new StringBuffer()).append(" Lvl ").append(rs.getLevel()).toString(), x, y + Assets.barOffsetY + (Assets.slotHeight >> 1) + Assets.levelPanelImage.getImage().getHeight(), 65);
                    break;

                case 2:
                    x = Assets.slot2X;
                    y = Assets.slot2Y;
                    g.drawImage(Assets.levelPanelImage.getImage(), x - (Assets.slotWidth >> 1), y + (Assets.slotHeight >> 1), 0);
                    level = (rs.getPopularity() * Assets.barWidth) / 100;
                    g.setColor(128, 128, 128);
                    g.fillRect((x + Assets.barOffsetX) - (Assets.slotWidth >> 1), y + Assets.barOffsetY + (Assets.slotHeight >> 1), Assets.barWidth, Assets.barHeight);
                    g.setColor(65280);
                    g.fillRect((x + Assets.barOffsetX) - (Assets.slotWidth >> 1), y + Assets.barOffsetY + (Assets.slotHeight >> 1), level, Assets.barHeight);
                    g.setColor(0xffffff);
                    g.fillRect(x - (Assets.font.stringWidth((new StringBuffer()).append(" Lvl ").append(rs.getLevel()).toString()) / 2), (y + Assets.barOffsetY + (Assets.slotHeight >> 1) + Assets.levelPanelImage.getImage().getHeight()) - (Assets.font.getHeight() / 2), Assets.font.stringWidth((new StringBuffer()).append(" Lvl  ").append(rs.getLevel()).toString()), Assets.font.getHeight());
                    g.setColor(0);
                    g.drawRect(x - (Assets.font.stringWidth((new StringBuffer()).append(" Lvl ").append(rs.getLevel()).toString()) / 2), (y + Assets.barOffsetY + (Assets.slotHeight >> 1) + Assets.levelPanelImage.getImage().getHeight()) - (Assets.font.getHeight() / 2), Assets.font.stringWidth((new StringBuffer()).append(" Lvl  ").append(rs.getLevel()).toString()), Assets.font.getHeight());
                    Assets.font.drawString(g, (new StringBuffer()).append(" Lvl ").append(rs.getLevel()).toString(), x, y + Assets.barOffsetY + (Assets.slotHeight >> 1) + Assets.levelPanelImage.getImage().getHeight(), 65);
                    break;

                case 3:
                    x = Assets.slot3X;
                    y = Assets.slot3Y;
                    g.drawImage(Assets.levelPanelImage.getImage(), x - (Assets.slotWidth >> 1), y + (Assets.slotHeight >> 1), 0);
                    level = (rs.getPopularity() * Assets.barWidth) / 100;
                    g.setColor(128, 128, 128);
                    g.fillRect((x + Assets.barOffsetX) - (Assets.slotWidth >> 1), y + Assets.barOffsetY + (Assets.slotHeight >> 1), Assets.barWidth, Assets.barHeight);
                    g.setColor(65280);
                    g.fillRect((x + Assets.barOffsetX) - (Assets.slotWidth >> 1), y + Assets.barOffsetY + (Assets.slotHeight >> 1), level, Assets.barHeight);
                    g.setColor(0xffffff);
                    g.fillRect(x - (Assets.font.stringWidth((new StringBuffer()).append(" Lvl ").append(rs.getLevel()).toString()) / 2), (y + Assets.barOffsetY + (Assets.slotHeight >> 1) + Assets.levelPanelImage.getImage().getHeight()) - (Assets.font.getHeight() / 2), Assets.font.stringWidth((new StringBuffer()).append(" Lvl  ").append(rs.getLevel()).toString()), Assets.font.getHeight());
                    g.setColor(0);
                    g.drawRect(x - (Assets.font.stringWidth((new StringBuffer()).append(" Lvl ").append(rs.getLevel()).toString()) / 2), (y + Assets.barOffsetY + (Assets.slotHeight >> 1) + Assets.levelPanelImage.getImage().getHeight()) - (Assets.font.getHeight() / 2), Assets.font.stringWidth((new StringBuffer()).append(" Lvl  ").append(rs.getLevel()).toString()), Assets.font.getHeight());
                    Assets.font.drawString(g, (new StringBuffer()).append(" Lvl ").append(rs.getLevel()).toString(), x, y + Assets.barOffsetY + (Assets.slotHeight >> 1) + Assets.levelPanelImage.getImage().getHeight(), 65);
                    break;

                case 4:
                    x = Assets.slot4X;
                    y = Assets.slot4Y;
                    g.drawImage(Assets.levelPanelImage.getImage(), x - (Assets.slotWidth >> 1), y + (Assets.slotHeight >> 1), 0);
                    level = (rs.getPopularity() * Assets.barWidth) / 100;
                    g.setColor(128, 128, 128);
                    g.fillRect((x + Assets.barOffsetX) - (Assets.slotWidth >> 1), y + Assets.barOffsetY + (Assets.slotHeight >> 1), Assets.barWidth, Assets.barHeight);
                    g.setColor(65280);
                    g.fillRect((x + Assets.barOffsetX) - (Assets.slotWidth >> 1), y + Assets.barOffsetY + (Assets.slotHeight >> 1), level, Assets.barHeight);
                    g.setColor(0xffffff);
                    g.fillRect(x - (Assets.font.stringWidth((new StringBuffer()).append(" Lvl ").append(rs.getLevel()).toString()) / 2), (y + Assets.barOffsetY + (Assets.slotHeight >> 1) + Assets.levelPanelImage.getImage().getHeight()) - (Assets.font.getHeight() / 2), Assets.font.stringWidth((new StringBuffer()).append(" Lvl  ").append(rs.getLevel()).toString()), Assets.font.getHeight());
                    g.setColor(0);
                    g.drawRect(x - (Assets.font.stringWidth((new StringBuffer()).append(" Lvl ").append(rs.getLevel()).toString()) / 2), (y + Assets.barOffsetY + (Assets.slotHeight >> 1) + Assets.levelPanelImage.getImage().getHeight()) - (Assets.font.getHeight() / 2), Assets.font.stringWidth((new StringBuffer()).append(" Lvl  ").append(rs.getLevel()).toString()), Assets.font.getHeight());
                    Assets.font.drawString(g, (new StringBuffer()).append(" Lvl ").append(rs.getLevel()).toString(), x, y + Assets.barOffsetY + (Assets.slotHeight >> 1) + Assets.levelPanelImage.getImage().getHeight(), 65);
                    break;
                }
            }
        }

    }

    public static boolean locked = false;
    private AnimationSequence focusSprite;
    AnimationSequence overlaySprite;
    private String rightLabel;
    private String leftLabel;
    private boolean rightPressed;
    private boolean leftPressed;
    int selected;
    private int mode;
    Menu screen;

}
