package unnamed;

import java.util.Vector;
import javax.microedition.lcdui.Image;

public final class RestaurantScene
implements Scene {
    String backUpKey = "backUp";
    String restaurantIdKey = "restaurantID";
    private int shakeOffset;
    private boolean blinkState;
    private int clickCount;
    int counter;
    private static int kitchenModel = 0;
    private static ResourceLoader headModel;
    private static ResourceLoader bodyModel;
    private static ResourceLoader currentMenu;
    private static ResourceLoader dishAssets;
    private static ResourceLoader dinerAssets;
    private static ResourceLoader kitchenAssets;
    private static ResourceLoader layerD;
    private static ResourceLoader layerE;
    private static ResourceLoader layerF;
    private static ResourceLoader layerG;
    private static ResourceLoader layerH;
    private static ResourceLoader layerI;
    private ResourceLoader bgTiles;
    private ItemList frameSprite;
    private ItemList overlayPanel;
    private AnimationSequence arrowSequence;
    private AnimationSequence ticker;
    boolean enabled = true;
    int cursorX;
    int cursorY;
    int cursorState;
    public TileMap viewport = new TileMap();
    private ResourceLoader background;
    ResourceLoader foreground;
    PathFinder customerList = new PathFinder();
    private PathFinder dishList = new PathFinder();
    private int guestCount;
    private int stage;
    private Image bgImage;
    private Image chefImage;
    private Image imgTile18;
    private Image imgTile17;
    private Image cupImage;
    private Image backImage;
    private ResourceLoader hudIcon;
    private FrameAnimator leftMeter;
    private FrameAnimator midMeter;
    private FrameAnimator overlaySprite;
    Menu menuPanel;
    private ResourceLoader activeLayer;
    private static int defaultSpriteId;
    private static int specialSpriteId;
    Menu buildPanel;
    private Menu actionPanel;
    Menu detailPanel;
    private static int spawnDelay;
    boolean active;
    int playerIndex;
    private int bonusX;
    private int animFrame;
    private int lastScore;
    private int moodLevel = 50;
    private int idleCount;
    int selectedIndex;
    int state;
    Vector sprites;
    private MenuPanel effects;
    private PlayerUnit activeOrder;
    private Vector actors;
    private int bonusPool;
    private int budget;
    private boolean finished;
    private int cash;
    private ComponentList hud;
    private int centerX;
    public static int giftDelay;
    private ProgressBar activeGift;

    private void loadSprites() {
        int character;
        if ((character = this.getSelections()[1]) == 0) {
            this.bgImage = null;
        } else if (character == 1) {
            GameData.freezerImage1.loadScaled();
            this.bgImage = GameData.freezerImage1.getImage();
        } else if (character == 2) {
            GameData.freezerImage2.loadScaled();
            this.bgImage = GameData.freezerImage2.getImage();
        } else {
            GameData.freezerImage3.loadScaled();
            this.bgImage = GameData.freezerImage3.getImage();
        }
        if ((character = this.getSelections()[3]) == 0) {
            this.imgTile17 = null;
            this.cupImage = null;
        } else if (character == 1) {
            GameData.treeBorderAImage1.loadScaled();
            GameData.treeBorderAImage2.loadScaled();
            this.imgTile17 = GameData.treeBorderAImage1.getImage();
            this.cupImage = GameData.treeBorderAImage2.getImage();
        } else {
            GameData.treeBorderBImage1.loadScaled();
            GameData.treeBorderBImage2.loadScaled();
            this.imgTile17 = GameData.treeBorderBImage1.getImage();
            this.cupImage = GameData.treeBorderBImage2.getImage();
        }
        if ((character = this.getSelections()[7]) == 0) {
            this.bgTiles = new ResourceLoader();
            this.bgTiles.load(ResourceLoader.open("/c1.GT"), true);
        } else if (character == 1) {
            this.bgTiles = new ResourceLoader();
            this.bgTiles.load(ResourceLoader.open("/c2.GT"), true);
        } else if (character == 2) {
            this.bgTiles = new ResourceLoader();
            this.bgTiles.load(ResourceLoader.open("/c3.GT"), true);
        } else if (character == 3) {
            this.bgTiles = new ResourceLoader();
            this.bgTiles.load(ResourceLoader.open("/c4.GT"), true);
        } else {
            this.bgTiles = new ResourceLoader();
            this.bgTiles.load(ResourceLoader.open("/c5.GT"), true);
        }
        this.effects = new MenuPanel(this.bgTiles);
        if ((character = this.getSelections()[3]) == 0) {
            this.imgTile17 = null;
            this.cupImage = null;
        } else if (character == 1) {
            GameData.treeBorderAImage1.loadScaled();
            GameData.treeBorderAImage2.loadScaled();
            this.imgTile17 = GameData.treeBorderAImage1.getImage();
            this.cupImage = GameData.treeBorderAImage2.getImage();
        } else {
            GameData.treeBorderBImage1.loadScaled();
            GameData.treeBorderBImage2.loadScaled();
            this.imgTile17 = GameData.treeBorderBImage1.getImage();
            this.cupImage = GameData.treeBorderBImage2.getImage();
        }
        if ((character = this.getSelections()[0]) == 0) {
            this.foreground = new ResourceLoader();
            this.foreground.load(ResourceLoader.open("/chair1.GT"), true);
        } else if (character == 1) {
            this.foreground = new ResourceLoader();
            this.foreground.load(ResourceLoader.open("/chair2.GT"), true);
        } else if (character == 2) {
            this.foreground = new ResourceLoader();
            this.foreground.load(ResourceLoader.open("/chair3.GT"), true);
        } else if (character == 3) {
            this.foreground = new ResourceLoader();
            this.foreground.load(ResourceLoader.open("/chair4.GT"), true);
        } else if (character == 4) {
            this.foreground = new ResourceLoader();
            this.foreground.load(ResourceLoader.open("/chair5.GT"), true);
        } else if (character == 5) {
            this.foreground = new ResourceLoader();
            this.foreground.load(ResourceLoader.open("/chair6.GT"), true);
        } else if (character == 6) {
            this.foreground = new ResourceLoader();
            this.foreground.load(ResourceLoader.open("/chair7.GT"), true);
        }
        if ((character = this.getSelections()[4]) == 0) {
            this.chefImage = null;
        } else if (character == 1) {
            GameData.paintingImage.loadScaled();
            this.chefImage = GameData.paintingImage.getImage();
        } else {
            GameData.paintingImage.loadScaled();
            this.chefImage = GameData.paintingImage.getImage();
            this.hudIcon = new ResourceLoader();
            this.hudIcon.load(ResourceLoader.open("/musicplayer.GT"), true);
        }
        if ((character = this.getSelections()[5]) == 0) {
            this.backImage = null;
        } else if (character == 1) {
            GameData.stage2Image.loadScaled();
            this.backImage = GameData.stage2Image.getImage();
            this.hudIcon = new ResourceLoader();
            this.hudIcon.load(ResourceLoader.open("/musicplayer.GT"), true);
            this.overlaySprite = new FrameAnimator(this.hudIcon, 1);
            this.midMeter = new FrameAnimator(this.hudIcon, 0);
        } else {
            GameData.stage2Image.loadScaled();
            this.backImage = GameData.stage2Image.getImage();
            this.hudIcon = new ResourceLoader();
            this.hudIcon.load(ResourceLoader.open("/musicplayer.GT"), true);
            this.leftMeter = new FrameAnimator(this.hudIcon, 2);
            this.overlaySprite = new FrameAnimator(this.hudIcon, 1);
        }
        if ((character = this.getSelections()[2]) == 0) {
            this.imgTile18 = null;
            return;
        }
        GameData.fountainNImage.loadScaled();
        this.imgTile18 = GameData.fountainNImage.getImage();
    }

    private int getCurrentState() {
        return ((RestaurantState) RestaurantCanvas.getSaveSlots().elementAt(this.playerIndex)).getCleanliness();
    }

    public final void setCurrentState(int state) {
        ((RestaurantState) RestaurantCanvas.getSaveSlots().elementAt(this.playerIndex)).setCleanliness(state);
    }

    private int[] getStateValues() {
        return ((RestaurantState) RestaurantCanvas.getSaveSlots().elementAt(this.playerIndex)).getSums();
    }

    private void setStateValue(int index, int value) {
        ((RestaurantState) RestaurantCanvas.getSaveSlots().elementAt(this.playerIndex)).setSum(index, value);
    }

    private int sumStateValues() {
        int total = 0;
        for (int i = 0; i < this.getStateValues().length; ++i) {
            total += this.getStateValues()[i];
        }
        return total;
    }

    // Runs one loading step per call; the stage advances after each step.
    private void runLoadStage() {
        try {
            switch (this.stage) {
                case 0: {
                    giftDelay = RandomUtil.nextInt(500, 700);
                    this.centerX = giftDelay >> 1;
                    this.activeGift = null;
                    this.moodLevel = 0;
                    this.budget = GameData.layoutLimitX;
                    this.bonusPool = 0;
                    ComponentList p = this.hud;
                    if (!p.items.isEmpty()) {
                        p.items.removeAllElements();
                    }
                    kitchenModel = 50;
                    this.guestCount = 0;
                    this.cash = 0;
                    break;
                }
                case 1: {
                    this.initSceneState();
                    break;
                }
                case 2: {
                    this.loadSceneLayout();
                    break;
                }
                case 3: {
                    this.loadScenePanels();
                    break;
                }
                case 4: {
                    this.loadSprites();
                    break;
                }
                case 5: {
                    GameData.unlockImage1.loadScaled();
                    GameData.popularityBarImage.loadScaled();
                    GameData.handImage.loadScaled();
                    GameData.dishImage.loadScaled();
                    GameData.decor1Image.loadScaled();
                    GameData.handImage2.loadScaled();
                    break;
                }
                case 6: {
                    GameData.closedImage.loadScaled();
                    GameData.decor2Image.loadScaled();
                    GameData.decor3Image.loadScaled();
                    GameData.decor4Image.loadScaled();
                    break;
                }
                case 7: {
                    GameData.lockImage.loadScaled();
                    GameData.decorSlipImage.loadScaled();
                    GameData.popupImage.loadScaled();
                    break;
                }
                case 8: {
                    GameData.plateImage.loadScaled();
                    GameData.coinBoxImage.loadScaled();
                    GameData.popularityBarImage2.loadScaled();
                    break;
                }
                case 9: {
                    GameData.decor1SelectedImage.loadScaled();
                    GameData.decor2SelectedImage.loadScaled();
                    GameData.decor3SelectedImage.loadScaled();
                    GameData.powerImage1.loadScaled();
                    GameData.powerImage3.loadScaled();
                    GameData.powerImage2.loadScaled();
                    GameData.powerImage5.loadScaled();
                    GameData.powerImage6.loadScaled();
                    GameData.powerImage7.loadScaled();
                    GameData.powerImage4.loadScaled();
                    break;
                }
                case 10: {
                    GameData.cancelSelectionImage.loadScaled();
                    GameData.orderBoardImage.loadScaled();
                    GameData.orderBoardCheckedImage.loadScaled();
                    break;
                }
                case 11: {
                    PlayerUnit order = this.activeOrder;
                    Node targetNode = this.customerList.getNode(3);
                    boolean isBoy = RestaurantState.enabled;
                    order.state = 0;
                    order.moveMode = 0;
                    order.isBoy = isBoy;
                    if (order.assetLoader != null) {
                        order.assetLoader.release();
                    }
                    order.assetLoader = new ResourceLoader();
                    if (order.isBoy) {
                        order.assetLoader.load(ResourceLoader.open("/boy1.GT"), true);
                    } else {
                        order.assetLoader.load(ResourceLoader.open("/girl.GT"), true);
                    }
                    order.animation = new FrameAnimator(order.assetLoader, 6);
                    order.moveMode = 0;
                    order.target = targetNode;
                    order.posX = targetNode.getPosX();
                    order.posY = targetNode.getPosY();
                    if (!order.selectedUnits.isEmpty()) {
                        order.selectedUnits.removeAllElements();
                    }
                    break;
                }
                case 12: {
                    bodyModel = new ResourceLoader();
                    bodyModel.load(ResourceLoader.open("/man1body.GT"), true);
                    break;
                }
                case 13: {
                    headModel = new ResourceLoader();
                    headModel.load(ResourceLoader.open("/man1head.GT"), true);
                    break;
                }
                case 14: {
                    this.activeLayer = new ResourceLoader();
                    this.activeLayer.load(ResourceLoader.open("/smiley.GT"), true);
                    break;
                }
                case 15: {
                    layerH = new ResourceLoader();
                    layerH.load(ResourceLoader.open("/oldmanhead.GT"), true);
                    break;
                }
                case 16: {
                    layerI = new ResourceLoader();
                    layerI.load(ResourceLoader.open("/oldmanbody.GT"), true);
                    break;
                }
                case 17: {
                    layerD = new ResourceLoader();
                    layerD.load(ResourceLoader.open("/girl1head.GT"), true);
                    break;
                }
                case 18: {
                    layerE = new ResourceLoader();
                    layerE.load(ResourceLoader.open("/girl1body.GT"), true);
                    break;
                }
                case 19: {
                    layerF = new ResourceLoader();
                    layerF.load(ResourceLoader.open("/girl2head.GT"), true);
                    break;
                }
                case 20: {
                    layerG = new ResourceLoader();
                    layerG.load(ResourceLoader.open("/girl2body.GT"), true);
                    break;
                }
                case 21: {
                    currentMenu = new ResourceLoader();
                    currentMenu.load(ResourceLoader.open("/man2head.GT"), true);
                    break;
                }
                case 22: {
                    dishAssets = new ResourceLoader();
                    dishAssets.load(ResourceLoader.open("/man2body.GT"), true);
                    break;
                }
                case 23: {
                    dinerAssets = new ResourceLoader();
                    dinerAssets.load(ResourceLoader.open("/man3head.GT"), true);
                    break;
                }
                case 24: {
                    kitchenAssets = new ResourceLoader();
                    kitchenAssets.load(ResourceLoader.open("/man3body.GT"), true);
                    break;
                }
                case 25: {
                    this.sprites = new Vector();
                    this.frameSprite = LevelParser.loadFromBytes(ResourceLoader.open("/arrowsmall.effect"));
                    this.arrowSequence = this.frameSprite.getChild(0);
                    this.arrowSequence.reset();
                    break;
                }
                case 26: {
                    if (this.getPlayerCount() > 0 && this.getPlayerCount() <= 2 && this.playerIndex == 0) {
                        this.active = true;
                        this.setPlayerState(this.getPlayerCount() + 1);
                    } else if (this.playerIndex != 0 && this.getPlayerGold() < 3) {
                        this.setPlayerState(3);
                        RestaurantCanvas.saveData();
                    }
                    for (int i = 0; i < this.viewport.getRows(); ++i) {
                        for (int j = 0; j < this.viewport.getColumns(); ++j) {
                            if (MenuPanel.isSpecial(i, j)) {
                                this.effects.setX(j * this.viewport.getTileWidth());
                                this.effects.setY(i * this.viewport.getTileHeight());
                            }
                            // tile 16 on layer 1 places a chair slot
                            if (this.viewport.getTileIndex(j, i, 1) == 16 && this.guestCount < this.getPlayerGold() + 1 && this.guestCount < 6) {
                                ++this.guestCount;
                                if (this.guestCount > this.getPlayerGold()) {
                                    this.sprites.addElement(new ItemSlot(j * this.viewport.getTileWidth(), i * this.viewport.getTileHeight(), this.foreground, this.guestCount, true));
                                } else {
                                    this.sprites.addElement(new ItemSlot(j * this.viewport.getTileWidth(), i * this.viewport.getTileHeight(), this.foreground, this.guestCount, false));
                                }
                            }
                            if (this.viewport.getTileIndex(j, i, 1) != 19) continue;
                            this.bonusX = (j - 2) * this.viewport.getTileHeight();
                            this.animFrame = i * this.viewport.getTileHeight() - (GameData.closedImage.getImage().getHeight() >> 1);
                        }
                    }
                    break;
                }
                case 27: {
                    if (this.playerIndex == 0 && this.getPlayerCount() > 0 && this.getPlayerCount() <= 2) {
                        MultilineTextControl l = (MultilineTextControl)StreamUtil.findChild(this.menuPanel, 3);
                        l.setText(RestaurantCanvas.getLangString(75) + "\n" + RestaurantCanvas.getLangString(128));
                        StreamUtil.popMenu(this.menuPanel);
                        this.setMenu(7);
                    } else if (this.playerIndex == 0 && this.getPlayerCount() == 3) {
                        MultilineTextControl l = (MultilineTextControl)StreamUtil.findChild(this.menuPanel, 3);
                        l.setText(RestaurantCanvas.getLangString(129));
                        StreamUtil.popMenu(this.menuPanel);
                        this.setMenu(7);
                    } else if (this.playerIndex == 0 && this.getPlayerCount() == 4) {
                        MultilineTextControl l = (MultilineTextControl)StreamUtil.findChild(this.menuPanel, 3);
                        l.setText(RestaurantCanvas.getLangString(52));
                        StreamUtil.popMenu(this.menuPanel);
                        this.setMenu(7);
                    } else if (this.playerIndex == 0 && this.getPlayerCount() == 5) {
                        MultilineTextControl l = (MultilineTextControl)StreamUtil.findChild(this.menuPanel, 3);
                        l.setText(RestaurantCanvas.getLangString(131));
                        StreamUtil.popMenu(this.menuPanel);
                        this.setMenu(7);
                    } else {
                        this.setMenu(1);
                    }
                    SoundManager.getInstance().requestTrack(0);
                    break;
                }
                default:
                    break;
            }
            ++this.stage;
        }
        catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    public final ItemList getOverlayPanel() {
        return this.overlayPanel;
    }

    public final void unloadResources() {
        GameData.decor1SelectedImage.load();
        GameData.decor2SelectedImage.load();
        GameData.decor3SelectedImage.load();
        GameData.cancelSelectionImage.load();
        GameData.coinBoxImage.load();
        ResourceCache.getInstance().clear();
        this.actionPanel.reset();
        MultilineTextControl l = (MultilineTextControl)StreamUtil.findChild(RestaurantCanvas.getInstance().getLoadingMenu(), 4);
        l.setText(RestaurantCanvas.getLangString(GameData.counterIndexes[RandomUtil.nextInt(0, GameData.counterIndexes.length)]));
        StreamUtil.popMenu(RestaurantCanvas.getInstance().getLoadingMenu());
    }

    private void resetCounters() {
        int i;
        for (i = 0; i < GameData.stageProgressC.length; ++i) {
            GameData.stageProgressC[i] = 0;
        }
        for (i = 0; i < GameData.stageProgressB.length; ++i) {
            GameData.stageProgressB[i] = 0;
        }
        if (this.getSelections()[1] == 0) {
            for (i = 0; i < GameData.stageProgressA.length; ++i) {
                GameData.stageProgressA[i] = 0;
            }
        } else {
            for (i = 0; i < GameData.stageProgressA.length; ++i) {
                GameData.stageProgressA[i] = this.getStateValues()[i];
            }
        }
        this.lastScore = 0;
    }

    private void loadMenuLabels() {
        ImageControl2 img = null;
        if (this.getSelections()[1] == 0) {
            img = (ImageControl2)StreamUtil.findChild(this.buildPanel, 24);
            img.setImage(GameData.freezerIcon0.getImage());
        } else if (this.getSelections()[1] == 1) {
            img = (ImageControl2)StreamUtil.findChild(this.buildPanel, 24);
            img.setImage(GameData.freezerIcon1.getImage());
        } else {
            img = (ImageControl2)StreamUtil.findChild(this.buildPanel, 24);
            img.setImage(GameData.freezerIcon2.getImage());
        }
        if (this.getSelections()[7] == 0) {
            img = (ImageControl2)StreamUtil.findChild(this.buildPanel, 182);
            img.setImage(GameData.bgTilesIcon0.getImage());
        } else if (this.getSelections()[7] == 1) {
            img = (ImageControl2)StreamUtil.findChild(this.buildPanel, 182);
            img.setImage(GameData.bgTilesIcon1.getImage());
        } else if (this.getSelections()[7] == 2) {
            img = (ImageControl2)StreamUtil.findChild(this.buildPanel, 182);
            img.setImage(GameData.bgTilesIcon2.getImage());
        } else {
            img = (ImageControl2)StreamUtil.findChild(this.buildPanel, 182);
            img.setImage(GameData.bgTilesIcon3.getImage());
        }
        if (this.getSelections()[3] == 0) {
            img = (ImageControl2)StreamUtil.findChild(this.buildPanel, 162);
            img.setImage(GameData.treeBorderIcon0.getImage());
        } else {
            img = (ImageControl2)StreamUtil.findChild(this.buildPanel, 162);
            img.setImage(GameData.treeBorderIcon1.getImage());
        }
        if (this.getSelections()[0] == 0) {
            img = (ImageControl2)StreamUtil.findChild(this.buildPanel, 152);
            img.setImage(GameData.chairIcon0.getImage());
        } else if (this.getSelections()[0] == 1) {
            img = (ImageControl2)StreamUtil.findChild(this.buildPanel, 152);
            img.setImage(GameData.chairIcon1.getImage());
        } else if (this.getSelections()[0] == 2) {
            img = (ImageControl2)StreamUtil.findChild(this.buildPanel, 152);
            img.setImage(GameData.chairIcon2.getImage());
        } else if (this.getSelections()[0] == 3) {
            img = (ImageControl2)StreamUtil.findChild(this.buildPanel, 152);
            img.setImage(GameData.chairIcon3.getImage());
        } else if (this.getSelections()[0] == 4) {
            img = (ImageControl2)StreamUtil.findChild(this.buildPanel, 152);
            img.setImage(GameData.chairIcon4.getImage());
        } else {
            img = (ImageControl2)StreamUtil.findChild(this.buildPanel, 152);
            img.setImage(GameData.chairIcon5.getImage());
        }
        int car = this.getSelections()[2];
        img = (ImageControl2)StreamUtil.findChild(this.buildPanel, 157);
        img.setImage(GameData.fountainIcon.getImage());
        if (this.getSelections()[6] == 0) {
            img = (ImageControl2)StreamUtil.findChild(this.buildPanel, 177);
            img.setImage(GameData.category6Icon0.getImage());
        } else if (this.getSelections()[6] == 1) {
            img = (ImageControl2)StreamUtil.findChild(this.buildPanel, 177);
            img.setImage(GameData.category6Icon1.getImage());
        } else if (this.getSelections()[6] == 2) {
            img = (ImageControl2)StreamUtil.findChild(this.buildPanel, 177);
            img.setImage(GameData.category6Icon2.getImage());
        } else {
            img = (ImageControl2)StreamUtil.findChild(this.buildPanel, 177);
            img.setImage(GameData.category6Icon3.getImage());
        }
    }

    public final void updateSoundToggle() {
        Menu sp = (Menu)StreamUtil.findChild(this.buildPanel, 103);
        ContainerControl toggle = null;
        if (this.getSelections()[9] == 0) {
            toggle = (ContainerControl)StreamUtil.findChild(this.buildPanel, 140);
            toggle.setVisible(false);
            toggle.setEnabled(true);
        } else if (this.getSelections()[9] == 1) {
            toggle = (ContainerControl)StreamUtil.findChild(this.buildPanel, 140);
            toggle.setVisible(true);
            toggle.setEnabled(false);
            if (this.enabled) {
                this.enabled = false;
                this.cursorX = StreamUtil.getX(toggle) - (toggle.getWidth() >> 1);
                this.cursorY = StreamUtil.getY(toggle) + (toggle.getHeight() >> 1);
            }
        }
        this.buildPanel.onEnter();
        StreamUtil.popMenu(sp);
        this.buildPanel.onExit();
    }

    public final void updateMusicToggle() {
        Menu sp = (Menu)StreamUtil.findChild(this.buildPanel, 103);
        ContainerControl toggle = null;
        if (this.getSelections()[10] == 0) {
            toggle = (ContainerControl)StreamUtil.findChild(this.buildPanel, 142);
            toggle.setVisible(false);
            toggle.setEnabled(true);
        } else if (this.getSelections()[10] == 1) {
            toggle = (ContainerControl)StreamUtil.findChild(this.buildPanel, 142);
            toggle.setVisible(true);
            toggle.setEnabled(false);
            if (this.enabled) {
                this.enabled = false;
                this.cursorX = StreamUtil.getX(toggle) - (toggle.getWidth() >> 1);
                this.cursorY = StreamUtil.getY(toggle) + (toggle.getHeight() >> 1);
            }
        }
        this.buildPanel.onEnter();
        StreamUtil.popMenu(sp);
        this.buildPanel.onExit();
    }

    public final void updateVibrateToggle() {
        Menu sp = (Menu)StreamUtil.findChild(this.buildPanel, 103);
        ContainerControl toggle = null;
        if (this.getSelections()[11] == 0) {
            toggle = (ContainerControl)StreamUtil.findChild(this.buildPanel, 146);
            toggle.setVisible(false);
            toggle.setEnabled(true);
        } else if (this.getSelections()[11] == 1) {
            toggle = (ContainerControl)StreamUtil.findChild(this.buildPanel, 146);
            toggle.setVisible(true);
            toggle.setEnabled(false);
            if (this.enabled) {
                this.enabled = false;
                this.cursorX = StreamUtil.getX(toggle) - (toggle.getWidth() >> 1);
                this.cursorY = StreamUtil.getY(toggle) + (toggle.getHeight() >> 1);
            }
        }
        this.buildPanel.onEnter();
        StreamUtil.popMenu(sp);
        this.buildPanel.onExit();
    }

    public final void resetView() {
        this.enabled = true;
        this.active = false;
        this.ticker.reset();
    }

    public final void setMenuOption1Text() {
        int t = this.getSelections()[1];
        MultilineTextControl text = null;
        StreamUtil.findChild(this.buildPanel, 148);
        text = (MultilineTextControl)StreamUtil.findChild(this.buildPanel, 149);
        text.setText(RestaurantCanvas.getLangString(GameData.optionTextIds[1][t]));
        this.buildPanel.onEnter();
        StreamUtil.popMenu(this.buildPanel);
        this.buildPanel.onExit();
    }

    public final void setMenuOption0Text() {
        MultilineTextControl text = null;
        int t = this.getSelections()[0];
        StreamUtil.findChild(this.buildPanel, 150);
        text = (MultilineTextControl)StreamUtil.findChild(this.buildPanel, 154);
        text.setText(RestaurantCanvas.getLangString(GameData.optionTextIds[0][t]));
        this.buildPanel.onEnter();
        StreamUtil.popMenu(this.buildPanel);
        this.buildPanel.onExit();
    }

    public final void setMenuOption2Text() {
        MultilineTextControl text = null;
        int t = this.getSelections()[2];
        StreamUtil.findChild(this.buildPanel, 155);
        text = (MultilineTextControl)StreamUtil.findChild(this.buildPanel, 159);
        text.setText(RestaurantCanvas.getLangString(GameData.optionTextIds[2][t]));
        this.buildPanel.onEnter();
        StreamUtil.popMenu(this.buildPanel);
        this.buildPanel.onExit();
    }

    public final void setMenuOption3Text() {
        MultilineTextControl text = null;
        int t = this.getSelections()[3];
        StreamUtil.findChild(this.buildPanel, 160);
        text = (MultilineTextControl)StreamUtil.findChild(this.buildPanel, 164);
        text.setText(RestaurantCanvas.getLangString(GameData.optionTextIds[3][t]));
        this.buildPanel.onEnter();
        StreamUtil.popMenu(this.buildPanel);
        this.buildPanel.onExit();
    }

    public final void setMenuOption4Text() {
        MultilineTextControl text = null;
        int t = this.getSelections()[4];
        StreamUtil.findChild(this.buildPanel, 165);
        text = (MultilineTextControl)StreamUtil.findChild(this.buildPanel, 169);
        text.setText(RestaurantCanvas.getLangString(GameData.optionTextIds[4][t]));
        this.buildPanel.onEnter();
        StreamUtil.popMenu(this.buildPanel);
        this.buildPanel.onExit();
    }

    public final void setMenuOption5Text() {
        MultilineTextControl text = null;
        int t = this.getSelections()[5];
        StreamUtil.findChild(this.buildPanel, 170);
        text = (MultilineTextControl)StreamUtil.findChild(this.buildPanel, 174);
        text.setText(RestaurantCanvas.getLangString(GameData.optionTextIds[5][t]));
        this.buildPanel.onEnter();
        StreamUtil.popMenu(this.buildPanel);
        this.buildPanel.onExit();
    }

    public final void setMenuOption6Text() {
        MultilineTextControl text = null;
        int t = this.getSelections()[6];
        StreamUtil.findChild(this.buildPanel, 175);
        text = (MultilineTextControl)StreamUtil.findChild(this.buildPanel, 179);
        text.setText(RestaurantCanvas.getLangString(GameData.optionTextIds[6][t]));
        this.buildPanel.onEnter();
        StreamUtil.popMenu(this.buildPanel);
        this.buildPanel.onExit();
    }

    public final void setMenuOption7Text() {
        MultilineTextControl text = null;
        int t = this.getSelections()[7];
        StreamUtil.findChild(this.buildPanel, 180);
        text = (MultilineTextControl)StreamUtil.findChild(this.buildPanel, 184);
        text.setText(RestaurantCanvas.getLangString(GameData.optionTextIds[7][t]));
        this.buildPanel.onEnter();
        StreamUtil.popMenu(this.buildPanel);
        this.buildPanel.onExit();
    }

    private void updateVisibilityFlags() {
        ContainerControl cc = null;
        if (this.getSelections()[9] < 1) {
            cc = (ContainerControl)StreamUtil.findChild(this.buildPanel, 49);
            cc.setActive(false);
        } else {
            cc = (ContainerControl)StreamUtil.findChild(this.buildPanel, 49);
            cc.setActive(true);
        }
        if (this.getSelections()[10] < 1) {
            cc = (ContainerControl)StreamUtil.findChild(this.buildPanel, 97);
            cc.setActive(false);
        } else {
            cc = (ContainerControl)StreamUtil.findChild(this.buildPanel, 97);
            cc.setActive(true);
        }
        StreamUtil.popMenu(this.buildPanel);
    }

    static {
        defaultSpriteId = 20;
        specialSpriteId = 27;
        spawnDelay = 20;
    }
}
