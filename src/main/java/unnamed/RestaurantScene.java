package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Vector;
import javax.microedition.lcdui.Image;

public final class RestaurantScene implements Scene
{
    String backUpKey;
    String restaurantIdKey;
    private int cursorState;
    private boolean active;
    private int clickCount;
    int currentIndex;
    private static int blinkTimer = 0;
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
    private ResourceLoader auxLoader;
    private ItemList frameSprite;
    private ItemList overlayPanel;
    private Effect arrowEffect;
    private Effect winEffect;
    boolean enabled;
    int originX;
    int originY;
    int guestCount;
    public TileMap viewport;
    private ResourceLoader overlayLoader;
    ResourceLoader spriteLoader;
    PathFinder customerList;
    private PathFinder dishList;
    private MenuForm menuLayer;
    private MenuForm priceSetterMenu;
    private int menuCursor;
    private int stage;
    private Bubble dialogBox;
    private int tick;
    private Image panelImage;
    private Image iconImage;
    private Image badgeImage;
    private Image frameImage;
    private Image markerImage;
    private Image overlayImage;
    private ResourceLoader hudLoader;
    private SpriteAnimation firstAnimation;
    private SpriteAnimation secondAnimation;
    private SpriteAnimation thirdAnimation;
    private int[] offsetBuf;
    MenuForm menuPanel;
    private ResourceLoader activeLayer;
    private static int iconSize = 20;
    private static int rowHeight = 27;
    MenuForm popupPanel;
    private MenuForm infoPanel;
    MenuForm detailPanel;
    private static int textMargin = 20;
    boolean popupVisible;
    int playerIndex;
    private int bonusX;
    private int animFrame;
    private int lastScore;
    private int profit;
    private int moodLevel;
    private int pendingBonus;
    private int idleCount;
    private int baseMood;
    int selectedIndex;
    int state;
    private Vector historyList;
    Vector sprites;
    private MenuPanel effects;
    private int comboCount;
    private int cursorRow;
    private int cursorCol;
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

    public final Squad findActor(final int n) {
        int i = 0;
        while (i < this.actors.size()) {
            final Squad squad;
            if ((squad = (Squad)this.actors.elementAt(i)).getSlot() == n) {
                return squad;
            }
            ++i;
        }
        return null;
    }
    
    public final void setEnabled(final boolean enabled) {
        this.enabled = enabled;
    }
    
    public final void loadPlayerIndex() {
        final ByteArrayInputStream stream = new ByteArrayInputStream(RandomUtil.readRecord(this.restaurantIdKey));
        try {
            this.playerIndex = StreamUtil.readInt(stream, 1);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        RandomUtil.deleteRecord(this.restaurantIdKey);
    }
    
    public final void restoreFromBytes(final byte[] array) {
        this.initMap();
        this.initBuildingTree();
        this.initTechTree();
        this.loadSprites();
        if (GameData.pauseIcon.isUnloaded()) {
            GameData.pauseIcon.loadImage();
        }
        GameData.unlockImage1.loadImage();
        GameData.clockBackgroundImage.loadImage();
        GameData.stockOverImage.loadImage();
        GameData.dishImage.loadImage();
        GameData.dishStackImage.loadImage();
        GameData.handImage.loadImage();
        GameData.closedImage.loadImage();
        GameData.decor2Image.loadImage();
        GameData.decor3Image.loadImage();
        GameData.decor4Image.loadImage();
        GameData.lockImage.loadImage();
        GameData.decorSlipImage.loadImage();
        GameData.popupImage.loadImage();
        GameData.plateImage.loadImage();
        GameData.coinBoxImage.loadImage();
        GameData.popularityBarImage.loadImage();
        GameData.decor1SelectedImage.loadImage();
        GameData.decor2SelectedImage.loadImage();
        GameData.decor3SelectedImage.loadImage();
        GameData.powerImage1.loadImage();
        GameData.powerImage3.loadImage();
        GameData.powerImage2.loadImage();
        GameData.powerImage5.loadImage();
        GameData.powerImage6.loadImage();
        GameData.powerImage7.loadImage();
        GameData.powerImage4.loadImage();
        GameData.decor4SelectedImage.loadImage();
        GameData.orderBoardImage.loadImage();
        GameData.orderBoardCheckedImage.loadImage();
        RestaurantScene.bodyModel = new ResourceLoader();
        RestaurantScene.bodyModel.load(ResourceLoader.readResource("/man1body.GT"), true);
        RestaurantScene.headModel = new ResourceLoader();
        RestaurantScene.headModel.load(ResourceLoader.readResource("/man1head.GT"), true);
        this.activeLayer = new ResourceLoader();
        this.activeLayer.load(ResourceLoader.readResource("/smiley.GT"), true);
        RestaurantScene.layerH = new ResourceLoader();
        RestaurantScene.layerH.load(ResourceLoader.readResource("/oldmanhead.GT"), true);
        RestaurantScene.layerI = new ResourceLoader();
        RestaurantScene.layerI.load(ResourceLoader.readResource("/oldmanbody.GT"), true);
        RestaurantScene.layerD = new ResourceLoader();
        RestaurantScene.layerD.load(ResourceLoader.readResource("/girl1head.GT"), true);
        RestaurantScene.layerE = new ResourceLoader();
        RestaurantScene.layerE.load(ResourceLoader.readResource("/girl1body.GT"), true);
        RestaurantScene.layerF = new ResourceLoader();
        RestaurantScene.layerF.load(ResourceLoader.readResource("/girl2head.GT"), true);
        RestaurantScene.layerG = new ResourceLoader();
        RestaurantScene.layerG.load(ResourceLoader.readResource("/girl2body.GT"), true);
        RestaurantScene.currentMenu = new ResourceLoader();
        RestaurantScene.currentMenu.load(ResourceLoader.readResource("/man2head.GT"), true);
        RestaurantScene.dishAssets = new ResourceLoader();
        RestaurantScene.dishAssets.load(ResourceLoader.readResource("/man2body.GT"), true);
        RestaurantScene.dinerAssets = new ResourceLoader();
        RestaurantScene.dinerAssets.load(ResourceLoader.readResource("/man3head.GT"), true);
        RestaurantScene.kitchenAssets = new ResourceLoader();
        RestaurantScene.kitchenAssets.load(ResourceLoader.readResource("/man3body.GT"), true);
        this.sprites = new Vector();
        try {
            this.frameSprite = LevelParser.loadFromBytes(ResourceLoader.readResource("/arrowsmall.effect"));
            this.arrowEffect = this.frameSprite.getChild(0);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        this.arrowEffect.reset();
        if (this.playerIndex == 0 && this.getDayCount() > 0 && this.getDayCount() <= 2) {
            final MultilineTextControl multilineTextControl = (MultilineTextControl)StreamUtil.findControl(this.menuPanel, 3);
            multilineTextControl.setText(RestaurantCanvas.getText(128));
            StreamUtil.refreshLayout(this.menuPanel);
        }
        else if (this.playerIndex == 0 && this.getDayCount() == 3) {
            final MultilineTextControl multilineTextControl2 = (MultilineTextControl)StreamUtil.findControl(this.menuPanel, 3);
            multilineTextControl2.setText(RestaurantCanvas.getText(129));
            StreamUtil.refreshLayout(this.menuPanel);
        }
        else if (this.playerIndex == 0 && this.getDayCount() == 4) {
            final MultilineTextControl multilineTextControl3 = (MultilineTextControl)StreamUtil.findControl(this.menuPanel, 3);
            multilineTextControl3.setText(RestaurantCanvas.getText(130));
            StreamUtil.refreshLayout(this.menuPanel);
        }
        else if (this.playerIndex == 0 && this.getDayCount() == 5) {
            final MultilineTextControl multilineTextControl4 = (MultilineTextControl)StreamUtil.findControl(this.menuPanel, 3);
            multilineTextControl4.setText(RestaurantCanvas.getText(131));
            StreamUtil.refreshLayout(this.menuPanel);
        }
        // read back in the same order enterState writes the backup
        final ByteArrayInputStream stream = new ByteArrayInputStream(array);
        try {
            RestaurantScene.giftDelay = StreamUtil.readInt(stream, 4);
            this.centerX = StreamUtil.readInt(stream, 4);
            GameData.messageIndex = StreamUtil.readInt(stream, 1);
            this.playerIndex = StreamUtil.readInt(stream, 1);
            this.bonusX = StreamUtil.readInt(stream, 4);
            this.animFrame = StreamUtil.readInt(stream, 4);
            this.lastScore = StreamUtil.readInt(stream, 4);
            this.profit = StreamUtil.readInt(stream, 4);
            this.pendingBonus = StreamUtil.readInt(stream, 4);
            this.idleCount = StreamUtil.readInt(stream, 2);
            this.baseMood = StreamUtil.readInt(stream, 2);
            this.selectedIndex = StreamUtil.readInt(stream, 1);
            this.state = StreamUtil.readInt(stream, 1);
            this.historyList = (Vector)ValueSerializer.readValue(stream, (ValueSerializer)null);
            this.actors = (Vector)ValueSerializer.readValue(stream, ElementFactory.getSerializer());
            this.sprites = (Vector)ValueSerializer.readValue(stream, ElementFactory.getSerializer());
            this.effects = (MenuPanel)ValueSerializer.readValue(stream, ElementFactory.getSerializer());
            this.comboCount = StreamUtil.readInt(stream, 1);
            this.cursorRow = StreamUtil.readInt(stream, 1);
            this.cursorCol = StreamUtil.readInt(stream, 1);
            this.activeOrder = (PlayerUnit)ValueSerializer.readValue(stream, ElementFactory.getSerializer());
            this.bonusPool = StreamUtil.readInt(stream, 2);
            this.budget = StreamUtil.readInt(stream, 4);
            this.moodLevel = StreamUtil.readInt(stream, 2);
            this.finished = StreamUtil.readBoolean(stream);
            this.cash = StreamUtil.readInt(stream, 4);
            GameData.stageProgressA = StreamUtil.readArray(stream);
            this.hud = (ComponentList)ValueSerializer.readValue(stream, ElementFactory.getSerializer());
            if (StreamUtil.readInt(stream, 1) != 0) {
                this.activeGift = (ProgressBar)ValueSerializer.readValue(stream, ElementFactory.getSerializer());
            }
            SoundManager.getInstance().stop();
            SoundManager.getInstance().play(0);
            this.enterState(this.selectedIndex);
        }
        catch (Exception ex2) {
            ex2.printStackTrace();
        }
    }
    
    public final void setPlayerIndex(final int playerIndex) {
        this.playerIndex = playerIndex;
    }
    
    public final void incrementLevel() {
        ((RestaurantState)RestaurantCanvas.getRestaurants().elementAt(this.playerIndex)).setLevel(((RestaurantState)RestaurantCanvas.getRestaurants().elementAt(this.playerIndex)).getLevel() + 1);
    }
    
    public final int getLevel() {
        return ((RestaurantState)RestaurantCanvas.getRestaurants().elementAt(this.playerIndex)).getLevel();
    }
    
    public final int getBonus() {
        return ((RestaurantState)RestaurantCanvas.getRestaurants().elementAt(this.playerIndex)).getBonus();
    }
    
    public final void clearBonus(final int n) {
        ((RestaurantState)RestaurantCanvas.getRestaurants().elementAt(this.playerIndex)).setBonus(0);
    }
    
    public final int getPendingPayout() {
        return ((RestaurantState)RestaurantCanvas.getRestaurants().elementAt(this.playerIndex)).getPendingPayout();
    }
    
    public final void incrementBonus() {
        ((RestaurantState)RestaurantCanvas.getRestaurants().elementAt(this.playerIndex)).setBonus(((RestaurantState)RestaurantCanvas.getRestaurants().elementAt(this.playerIndex)).getBonus() + 1);
    }
    
    public final void resetBonus() {
        ((RestaurantState)RestaurantCanvas.getRestaurants().elementAt(this.playerIndex)).setBonus(0);
    }
    
    public final void wrapPendingPayout() {
        if (this.getPendingPayout() == 5000) {
            ((RestaurantState)RestaurantCanvas.getRestaurants().elementAt(this.playerIndex)).setPendingPayout(0);
        }
        else {
            ((RestaurantState)RestaurantCanvas.getRestaurants().elementAt(this.playerIndex)).setPendingPayout(this.getPendingPayout() % 5000);
        }
    }
    
    public final void addPendingPayout(final int n) {
        ((RestaurantState)RestaurantCanvas.getRestaurants().elementAt(this.playerIndex)).setPendingPayout(((RestaurantState)RestaurantCanvas.getRestaurants().elementAt(this.playerIndex)).getPendingPayout() + n);
    }
    
    public final Bubble getDialogBox() {
        return this.dialogBox;
    }
    
    public final void resetClickCount(final int n) {
        this.clickCount = 0;
    }
    
    public final int[] getCounters() {
        return ((RestaurantState)RestaurantCanvas.getRestaurants().elementAt(this.playerIndex)).getCounters();
    }
    
    public final void setCounter(final int n, final int n2) {
        ((RestaurantState)RestaurantCanvas.getRestaurants().elementAt(this.playerIndex)).setCounter(n, n2);
    }
    
    public final void updateAmbience() {
        final int n = GameData.pageSteps[this.getCounters()[4]] + GameData.dishStages[this.getCounters()[5]] + GameData.orderTimings[this.getCounters()[7]] + GameData.cookTimings[this.getCounters()[6]] + GameData.serveTimings[this.getCounters()[0]] + GameData.payTimings[this.getCounters()[2]] + GameData.cleanTimings[this.getCounters()[3]];
        ((RestaurantState)RestaurantCanvas.getRestaurants().elementAt(this.playerIndex)).setAmbience(n);
        this.updatePopularity();
    }
    
    private int getPopularity() {
        return ((RestaurantState)RestaurantCanvas.getRestaurants().elementAt(this.playerIndex)).getPopularity();
    }
    
    public static void setTotalIncome(final int totalIncome) {
        RestaurantState.totalIncome = totalIncome;
    }
    
    private int getTotalRating() {
        return ((RestaurantState)RestaurantCanvas.getRestaurants().elementAt(this.playerIndex)).getTotalRating();
    }
    
    private int getAmbience() {
        return ((RestaurantState)RestaurantCanvas.getRestaurants().elementAt(this.playerIndex)).getAmbience();
    }
    
    // popularity is 30% of the rating plus 70% of the ambience
    private void updatePopularity() {
        final int totalRating = this.getTotalRating();
        final int n = 30;
        final int n2 = totalRating * n / 100;
        final int n3 = 100;
        final int ambience = this.getAmbience();
        final int n4 = 70;
        ((RestaurantState)RestaurantCanvas.getRestaurants().elementAt(this.playerIndex)).setPopularity(n2 + ambience * n4 / n3);
    }
    
    public final int rollPendingBonus() {
        this.pendingBonus = this.getTotalRating() * 30 / 100 + this.getAmbience() * 60 / 100 + RandomUtil.nextInt(5, 10);
        return this.pendingBonus;
    }
    
    public final boolean isOpen() {
        return ((RestaurantState)RestaurantCanvas.getRestaurants().elementAt(this.playerIndex)).isOpen();
    }
    
    public final void closeRestaurant() {
        ((RestaurantState)RestaurantCanvas.getRestaurants().elementAt(this.playerIndex)).setOpen(false);
    }
    
    public final void setTableCount(final int n) {
        ((RestaurantState)RestaurantCanvas.getRestaurants().elementAt(this.playerIndex)).setTableCount(n);
    }
    
    // keeps at most the last 50 scores and averages the mood towards the new one
    public final void recordScore(final int n) {
        if (this.historyList.size() < 50) {
            this.historyList.addElement(new Integer(n));
        }
        else {
            this.historyList.removeElementAt(0);
            this.historyList.addElement(new Integer(n));
        }
        this.moodLevel = this.moodLevel + n >> 1;
    }
    
    public static int getTotalIncome() {
        return RestaurantState.totalIncome;
    }
    
    public static ResourceLoader getLayerE() {
        return RestaurantScene.layerE;
    }
    
    public static ResourceLoader getLayerD() {
        return RestaurantScene.layerD;
    }
    
    public static ResourceLoader getLayerG() {
        return RestaurantScene.layerG;
    }
    
    public static ResourceLoader getLayerF() {
        return RestaurantScene.layerF;
    }
    
    public static ResourceLoader getCurrentMenu() {
        return RestaurantScene.currentMenu;
    }
    
    public static ResourceLoader getDishAssets() {
        return RestaurantScene.dishAssets;
    }
    
    public static ResourceLoader getDinerAssets() {
        return RestaurantScene.dinerAssets;
    }
    
    public static ResourceLoader getKitchenAssets() {
        return RestaurantScene.kitchenAssets;
    }
    
    public final int getCash() {
        return this.cash;
    }
    
    public final void setCash(final int cash) {
        this.cash = cash;
    }
    
    public final int getDayCount() {
        return ((RestaurantState)RestaurantCanvas.getRestaurants().elementAt(this.playerIndex)).getDayCount();
    }
    
    public final void setDayCount(final int n) {
        ((RestaurantState)RestaurantCanvas.getRestaurants().elementAt(this.playerIndex)).setDayCount(n);
    }
    
    public final Vector getSprites() {
        return this.sprites;
    }
    
    public static ResourceLoader getBodyModel() {
        return RestaurantScene.bodyModel;
    }
    
    public final PlayerUnit getActiveOrder() {
        return this.activeOrder;
    }
    
    public final MenuPanel getEffects() {
        return this.effects;
    }
    
    public static ResourceLoader getHeadModel() {
        return RestaurantScene.headModel;
    }
    
    public static ResourceLoader getLayerH() {
        return RestaurantScene.layerH;
    }
    
    public static ResourceLoader getLayerI() {
        return RestaurantScene.layerI;
    }
    
    public static StatusBubble createStatusBubble(final int n, final int n2, final int n3) {
        return new StatusBubble(n, n2);
    }
    
    public final TileMap getViewport() {
        return this.viewport;
    }
    
    public final void enterState(final int n) {
        this.selectedIndex = this.state;
        this.state = n;
        this.stage = 0;
        if (n == 2) {
            // state 2 stores the player slot and a full backup of the scene
            RestaurantCanvas.saveGlobalState();
            RandomUtil.deleteRecord(this.backUpKey);
            RandomUtil.deleteRecord(this.restaurantIdKey);
            final RestaurantScene restaurantScene = this;
            final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            try {
                StreamUtil.writeInt(byteArrayOutputStream, restaurantScene.playerIndex, 1);
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
            final byte[] byteArray = byteArrayOutputStream.toByteArray();
            RandomUtil.writeRecord(restaurantScene.restaurantIdKey, byteArray);
            final RestaurantScene restaurantScene2 = this;
            final ByteArrayOutputStream byteArrayOutputStream2 = new ByteArrayOutputStream();
            try {
                StreamUtil.writeInt(byteArrayOutputStream2, RestaurantScene.giftDelay, 4);
                StreamUtil.writeInt(byteArrayOutputStream2, restaurantScene2.centerX, 4);
                StreamUtil.writeInt(byteArrayOutputStream2, GameData.messageIndex, 1);
                StreamUtil.writeInt(byteArrayOutputStream2, restaurantScene2.playerIndex, 1);
                StreamUtil.writeInt(byteArrayOutputStream2, restaurantScene2.bonusX, 4);
                StreamUtil.writeInt(byteArrayOutputStream2, restaurantScene2.animFrame, 4);
                StreamUtil.writeInt(byteArrayOutputStream2, restaurantScene2.lastScore, 4);
                StreamUtil.writeInt(byteArrayOutputStream2, restaurantScene2.profit, 4);
                StreamUtil.writeInt(byteArrayOutputStream2, restaurantScene2.pendingBonus, 4);
                StreamUtil.writeInt(byteArrayOutputStream2, restaurantScene2.idleCount, 2);
                StreamUtil.writeInt(byteArrayOutputStream2, restaurantScene2.baseMood, 2);
                StreamUtil.writeInt(byteArrayOutputStream2, restaurantScene2.selectedIndex, 1);
                StreamUtil.writeInt(byteArrayOutputStream2, restaurantScene2.state, 1);
                ValueSerializer.writeValue(restaurantScene2.historyList, byteArrayOutputStream2);
                ValueSerializer.writeValue(restaurantScene2.actors, byteArrayOutputStream2);
                ValueSerializer.writeValue(restaurantScene2.sprites, byteArrayOutputStream2);
                ValueSerializer.writeValue(restaurantScene2.effects, byteArrayOutputStream2);
                StreamUtil.writeInt(byteArrayOutputStream2, restaurantScene2.comboCount, 1);
                StreamUtil.writeInt(byteArrayOutputStream2, restaurantScene2.cursorRow, 1);
                StreamUtil.writeInt(byteArrayOutputStream2, restaurantScene2.cursorCol, 1);
                ValueSerializer.writeValue(restaurantScene2.activeOrder, byteArrayOutputStream2);
                StreamUtil.writeInt(byteArrayOutputStream2, restaurantScene2.bonusPool, 2);
                StreamUtil.writeInt(byteArrayOutputStream2, restaurantScene2.budget, 4);
                StreamUtil.writeInt(byteArrayOutputStream2, restaurantScene2.moodLevel, 2);
                StreamUtil.writeBoolean(byteArrayOutputStream2, restaurantScene2.finished);
                StreamUtil.writeInt(byteArrayOutputStream2, restaurantScene2.cash, 4);
                StreamUtil.writeArray(byteArrayOutputStream2, GameData.stageProgressA);
                ValueSerializer.writeValue(restaurantScene2.hud, byteArrayOutputStream2);
                if (restaurantScene2.activeGift == null) {
                    StreamUtil.writeInt(byteArrayOutputStream2, 0, 1);
                }
                else {
                    StreamUtil.writeInt(byteArrayOutputStream2, 1, 1);
                }
                if (restaurantScene2.activeGift != null) {
                    ValueSerializer.writeValue(restaurantScene2.activeGift, byteArrayOutputStream2);
                }
                final byte[] byteArray2 = byteArrayOutputStream2.toByteArray();
                RandomUtil.writeRecord(restaurantScene2.backUpKey, byteArray2);
            }
            catch (Exception ex2) {
                ex2.printStackTrace();
            }
        }
        else if (n == 3) {
            SoundManager.getInstance().stop();
            SoundManager.getInstance().play(1);
        }
    }
    
    public final int getState() {
        return this.state;
    }
    
    public RestaurantScene() {
        this.backUpKey = "backUp";
        this.restaurantIdKey = "restaurantID";
        this.enabled = true;
        this.cursorState = 0;
        this.clickCount = 0;
        this.viewport = new TileMap();
        this.customerList = new PathFinder();
        this.dishList = new PathFinder();
        this.guestCount = 0;
        this.stage = 0;
        this.offsetBuf = new int[4];
        this.active = false;
        this.popupVisible = false;
        this.moodLevel = 50;
        this.baseMood = 6;
        this.state = 0;
        this.state = 4;
        this.comboCount = 3;
        this.cursorRow = 6;
        this.cursorCol = 2;
        this.activeOrder = new PlayerUnit(RestaurantState.enabled);
        this.actors = new Vector();
        this.frameSprite = new ItemList();
        this.overlayPanel = new ItemList();
        try {
            this.overlayPanel = LevelParser.loadFromBytes(ResourceLoader.readResource("/win.effect"));
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        this.winEffect = this.overlayPanel.getItem(4);
        this.winEffect.reset();
        this.winEffect.setListener(this);
        final RestaurantScene restaurantScene = this;
        try {
            ResourceCache.getInstance().putFont(0, GameData.gameFont);
            ResourceCache.getInstance().putFont(1, GameData.profitFont);
            ResourceCache.getInstance().putImage(0, GameData.backButtonImage.getImage());
            ResourceCache.getInstance().putImage(1, GameData.nextButtonImage.getImage());
            restaurantScene.menuPanel = StreamUtil.loadMenu(ResourceLoader.readResource("/notenough.menuex"), 240, 320, GameData.screenWidth, GameData.screenHeight, RestaurantCanvas.pointerDown);
            final MultilineTextControl multilineTextControl = (MultilineTextControl)StreamUtil.findControl(restaurantScene.menuPanel, 3);
            multilineTextControl.setText(RestaurantCanvas.getText(72));
            final Button button = (Button)StreamUtil.findControl(restaurantScene.menuPanel, 6);
            button.setVisible(false);
            button.setLocked(true);
            StreamUtil.refreshLayout(restaurantScene.menuPanel);
            final Button button2 = (Button)StreamUtil.findControl(restaurantScene.menuPanel, 4);
            button2.setText(RestaurantCanvas.getText(136));
            button2.setStyle(GameConfig.baseHeight, 4);
            restaurantScene.menuPanel.setListener(new PanelEventHandler(restaurantScene));
        }
        catch (Exception ex2) {
            ex2.printStackTrace();
        }
        final RestaurantScene restaurantScene2 = this;
        ResourceCache.getInstance().putFont(0, GameData.gameFont);
        ResourceCache.getInstance().putImage(0, GameData.backButtonImage.getImage());
        ResourceCache.getInstance().putImage(1, GameData.nextButtonImage.getImage());
        try {
            restaurantScene2.detailPanel = StreamUtil.loadMenu(ResourceLoader.readResource("/confirm.menuex"), 240, 320, GameData.screenWidth, GameData.screenHeight, RestaurantCanvas.pointerDown);
            final MultilineTextControl multilineTextControl2 = (MultilineTextControl)StreamUtil.findControl(restaurantScene2.detailPanel, 2);
            multilineTextControl2.setText(RestaurantCanvas.getText(70));
            final Button button3 = (Button)StreamUtil.findControl(restaurantScene2.detailPanel, 4);
            button3.setStyle(GameConfig.baseHeight, 4);
            button3.setText(RestaurantCanvas.getText(134));
            final Button button4 = (Button)StreamUtil.findControl(restaurantScene2.detailPanel, 3);
            button4.setStyle(GameConfig.baseWidth, 4);
            button4.setText(RestaurantCanvas.getText(133));
            restaurantScene2.detailPanel.setListener(new UpgradeCommandHandler(restaurantScene2));
        }
        catch (Exception ex3) {
            ex3.printStackTrace();
        }
        final RestaurantScene restaurantScene3 = this;
        ResourceCache.getInstance().putFont(0, GameData.gameFont);
        ResourceCache.getInstance().putImage(0, GameData.backButtonImage.getImage());
        ResourceCache.getInstance().putImage(1, GameData.nextButtonImage.getImage());
        try {
            restaurantScene3.menuLayer = StreamUtil.loadMenu(ResourceLoader.readResource("/pauseMenu.menuex"), 240, 320, GameData.screenWidth, GameData.screenHeight, RestaurantCanvas.pointerDown);
            final Button button5 = (Button)StreamUtil.findControl(restaurantScene3.menuLayer, 5);
            button5.setVisible(false);
            final Button button6 = (Button)StreamUtil.findControl(restaurantScene3.menuLayer, 2);
            button6.setText(RestaurantCanvas.getText(137));
            final ToggleIconControl toggleIconControl = (ToggleIconControl)StreamUtil.findControl(restaurantScene3.menuLayer, 3);
            toggleIconControl.setFirstText(RestaurantCanvas.getText(138));
            toggleIconControl.setSecondText(RestaurantCanvas.getText(139));
            final Button button7 = (Button)StreamUtil.findControl(restaurantScene3.menuLayer, 4);
            button7.setText(RestaurantCanvas.getText(140));
            restaurantScene3.menuLayer.setListener(new GameEventListener(restaurantScene3));
        }
        catch (Exception ex4) {
            ex4.printStackTrace();
        }
        this.hud = new ComponentList();
        this.historyList = new Vector();
        this.updateAmbience();
        this.baseMood = this.getPopularity();
        this.updatePopularity();
        this.dialogBox = new Bubble();
        final RestaurantScene restaurantScene4 = this;
        GameData.plusArrowImage.loadImage();
        GameData.plusArrowPressedImage.loadImage();
        GameData.minusArrowImage.loadImage();
        GameData.minusArrowPressedImage.loadImage();
        ResourceCache.getInstance().putFont(0, GameData.gameFont);
        ResourceCache.getInstance().putImage(1, GameData.backButtonImage.getImage());
        ResourceCache.getInstance().putImage(2, GameData.nextButtonImage.getImage());
        try {
            restaurantScene4.priceSetterMenu = StreamUtil.loadMenu(ResourceLoader.readResource("/ingamePriceSetter.menuex"), 240, 320, GameData.screenWidth, GameData.screenHeight, RestaurantCanvas.pointerDown);
            final Button button8 = (Button)StreamUtil.findControl(restaurantScene4.priceSetterMenu, 27);
            button8.setText(RestaurantCanvas.getText(135));
            final Button button9 = (Button)StreamUtil.findControl(restaurantScene4.priceSetterMenu, 28);
            button9.setText(RestaurantCanvas.getText(136));
            restaurantScene4.priceSetterMenu.setListener(new ScreenSwitchListener(restaurantScene4));
        }
        catch (Exception ex5) {
            ex5.printStackTrace();
        }
    }
    
    public final void setThreshold(final int n, final int n2) {
        ((RestaurantState)RestaurantCanvas.getRestaurants().elementAt(this.playerIndex)).setThreshold(n, n2);
    }
    
    public final int[] getThresholds() {
        return ((RestaurantState)RestaurantCanvas.getRestaurants().elementAt(this.playerIndex)).getThresholds();
    }
}
