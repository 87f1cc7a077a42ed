/*
 * Runs one restaurant day as a state machine held in state. update advances the per-frame logic,
 * render draws whatever the current state shows, and the key and pointer handlers either steer the
 * waiter or pass input to the Menu on screen. States 0 and 4 are loaders that run one numbered
 * step per update through loadStep and end with setMenuState. State 1 is the live day, where the
 * waiter, squads, waiting queue, kitchen counter, gift power-up and day clock tick until
 * checkDayEnd moves through state 8 to the result menu in state 3. Persistent values such as
 * upgrade levels, prices, table and dish unlocks and kept stock live in the RestaurantState at
 * index playerIndex of RestaurantCanvas.getSaveSlots(), and money is a static shared by all slots;
 * day counters sit in this object and in GameData statics. setMenuState(2) writes a backup whose
 * field order restoreFromBytes must read back exactly, and the customer sprite sheets are static
 * and shared through static getters.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Vector;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Gameplay scene for a restaurant: owns the tile map, the actors and the
 * loaders and images used while playing.
 */
public final class RestaurantScene implements Scene {
    /**
     * Record name under which setMenuState(2) deletes and then rewrites the serialized scene
     * backup; restoreFromBytes parses bytes in that record's layout.
     */
    String backUpKey = "backUp";
    /**
     * Record name for the one-byte playerIndex that setMenuState(2) writes next to the backup;
     * loadPlayerIndex reads it once and then deletes it.
     */
    String restaurantIdKey = "restaurantID";
    /**
     * Set to 0 in step 0 of the state-4 loader, at the start of each dish-menu load.
     */
    int dishSpending = 0;
    /**
     * While true and no more than 6 tables are unlocked, the live-day render paints winEffect
     * centred on the highest unlocked table. Load step 26 sets it on days 1 and 2 for slot 0;
     * onAnimationEnd and menu load step 20 clear it.
     */
    boolean showTableWinEffect = false;
    /**
     * Frames the player has gone without input. drawTutorialHints counts it up and shows the text
     * label under the pointing hand once it passes 70; every key or pointer press in the live day
     * resets it.
     */
    private int hintTicks = 0;
    int purchaseButtonId;
    /**
     * Frame threshold that spawnTimer must exceed before spawnCustomers queues another squad. It
     * is static, so it is shared by all scenes. spawnCustomers sets it to 50 while a table is
     * free, or to the shortest remaining time of a seated squad when none is free, and every new
     * Squad receives it as an argument.
     */
    private static int spawnWait = 0;
    /**
     * Head and body sheets for the six customer looks are static so the static getters below can
     * hand them to other classes without a scene reference. Load steps 12 to 24 or
     * restoreFromBytes fill them, and reset releases them but does not clear the references.
     */
    private static ResourceLoader man1Head;
    private static ResourceLoader man1Body;
    private static ResourceLoader man2Head;
    private static ResourceLoader man2Body;
    private static ResourceLoader man3Head;
    private static ResourceLoader man3Body;
    private static ResourceLoader girl1Head;
    private static ResourceLoader girl1Body;
    private static ResourceLoader girl2Head;
    private static ResourceLoader girl2Body;
    private static ResourceLoader oldManHead;
    private static ResourceLoader oldManBody;
    /**
     * Counter sprite sheet chosen by upgrade slot 7 in loadSprites; kitchenCounter is built around
     * it and reset releases it.
     */
    private ResourceLoader counterSheet;
    /**
     * Effect list parsed from /arrowsmall.effect; only item 0 is used, as the copy in arrowEffect
     * that drawCursor paints over the cursor's spot.
     */
    private ItemList arrowEffects;
    /**
     * Effect list parsed from /win.effect in the constructor; item 4 becomes winEffect, and
     * getEffects exposes the whole list.
     */
    private ItemList effects;
    private AnimationSequence arrowEffect;
    /**
     * Celebration effect whose listener is this scene, so onAnimationEnd runs when it finishes and
     * clears the flags that made it play.
     */
    private AnimationSequence winEffect;
    /**
     * When false, the dish-menu render paints winEffect at winEffectX/winEffectY. The
     * update*DishStock methods clear it the first time they show a freshly unlocked dish box, and
     * onAnimationEnd sets it back to true.
     */
    boolean enabled = true;
    /**
     * Screen point for the dish-menu win effect, taken from the stock box that cleared enabled:
     * half the box width left of its x, and half its height below its y.
     */
    int winEffectX;
    int winEffectY;
    /**
     * Count of layer-1 tiles with index 16 already turned into Slots by load step 26; step 0 of
     * the game loader zeroes it so each new day rebuilds the tables from the map.
     */
    private int placedTables;
    /**
     * The tilemap
     */
    public TileMap viewport = new TileMap();
    /**
     * Tile renderer loaded from /map1.GT; initMap replaces its frames 0, 3 and 9 with wall and
     * ground images picked by upgrade slot 6.
     */
    private ResourceLoader background;
    /**
     * Chair sheet chosen by upgrade slot 0. Its frame 0 size centres the cursor arrow, the win
     * effect and the lock icons over tables, and each Slot is built with it.
     */
    ResourceLoader chairSheet;
    /**
     * Graph the waiter walks; node positions come from GameData, and GameData.waiterStops maps
     * cursor spots to node ids in it.
     */
    PathFinder waiterGraph = new PathFinder();
    /**
     * Graph the customers walk; getChairPath and getExitPath search it between fixed node ids.
     */
    private PathFinder customerGraph = new PathFinder();
    // All menus
    private Menu pauseMenu;
    private Menu priceSetterMenu;
    /**
     * Step counter shared by both loaders: runLoadStage for state 0 and the dish-menu loader in
     * state 4. setMenuState zeroes it, so entering either loading state restarts its sequence;
     * each update runs one step and then increments it.
     */
    private int loadStep = 0;
    private Bubble dialogBox;
    /**
     * Frame counter advanced by updateBlink; drawHud shows an out-of-stock dish icon only while it
     * is even.
     */
    private int blinkTimer;
    /**
     * Decor images set in loadSprites from upgrade levels and left null at level 0; drawDecor
     * skips any that are null.
     */
    private Image freezerImage;
    private Image paintingImage;
    private Image fountainImage;
    private Image upperTreeImage;
    private Image lowerTreeImage;
    private Image stageImage;
    /**
     * Sheet holding the musician frames. loadSprites loads it for painting level 2 or higher and
     * for any stage level above 0, and drawDecor reads overlay offsets from it.
     */
    private ResourceLoader musicPlayerSheet;
    /**
     * Musician animators on the stage. loadSprites creates centreMusician at stage level 1 and
     * leftMusician at higher levels, with musicianOverlay (frame set 1) drawn on top of either.
     */
    private FrameAnimator leftMusician;
    private FrameAnimator centreMusician;
    private FrameAnimator musicianOverlay;
    /**
     * Four-int scratch buffer that musicPlayerSheet.fillOffsets fills; drawDecor uses entries 0
     * and 1 as the overlay's x and y offset from the musician.
     */
    private int[] offsetBuf;
    /**
     * Notice dialog shown in state 7; its child 3 carries the message text, which is set just
     * before switching to that state.
     */
    Menu messageMenu;
    private ResourceLoader smileySheet;
    /**
     * Maximum of the loading bar in state 4, equal to the last step (20) of the dish-menu loader
     * in update.
     */
    private static int menuLoadSteps = 20;
    /**
     * Maximum of the loading bar in state 0, equal to the last step (27) of runLoadStage.
     */
    private static int gameLoadSteps = 27;
    /**
     * Dish and upgrade menu shown in state 5. Step 19 of the state-4 loader builds it from
     * /dishMenu.menuex, and releaseResources releases it.
     */
    Menu dishMenu;
    private Menu resultMenu;
    Menu confirmMenu;
    /**
     * Number of idleCount frames after which spawnCustomers, when no table is free or the queue is
     * full, re-plans the next spawn from the seated squads.
     */
    private static int spawnDelay = 20;
    /**
     * Index into RestaurantCanvas.getSaveSlots(); nearly every persistent value this class reads
     * or writes goes through the RestaurantState at this index.
     */
    int playerIndex;
    /**
     * Where drawHud draws the closed or out-of-stock sign at day's end. Load step 26 sets it two
     * tiles left of the spawn tile, raised by half the closed image's height.
     */
    private int closedSignX;
    private int closedSignY;
    /**
     * Set to RestaurantState.money when the day ends and to 0 by resetCounters; it is also carried
     * in the backup.
     */
    private int lastScore;
    /**
     * Sum of calculatePayout over every save slot other than playerIndex. It is computed at day
     * end, added to the shared money and shown in tenths in the result menu.
     */
    private int profit;
    /**
     * Running average of the scores fed through recordScore. The game loader starts each day at 0,
     * the HUD bar fills hudBarWidth * moodLevel / 100 pixels, and the result menu hides rating
     * icons below 70, below 30 and at 0.
     */
    private int moodLevel = 50;
    /**
     * Last value from rollPriceTolerance; it survives a pause through the backup.
     */
    private int priceTolerance;
    /**
     * Frames counted by spawnCustomers while no table is free or the queue is full; reset to 0
     * each time it passes spawnDelay.
     */
    private int idleCount;
    /**
     * Popularity captured at the start of each dish-menu load; the result menu shows current
     * popularity minus this value as a signed percentage.
     */
    private int dayStartPopularity;
    /**
     * State that was active before the last setMenuState call. render uses it to choose the
     * backdrop behind the message and confirm dialogs, and restoreFromBytes returns to it.
     */
    int previousState;
    /**
     * Scene state that drives update, render and input: 0 game loader, 1 live day, 2 pauseMenu, 3
     * resultMenu, 4 dish-menu loader, 5 dishMenu, 7 messageMenu, 8 result build at day end, 9
     * confirmMenu, 10 priceSetterMenu.
     */
    int state = 0;
    /**
     * Integer scores of up to the last 50 customers; checkDayEnd stores their integer average as
     * the slot's total rating.
     */
    private Vector scoreHistory;
    // The tables (Slots), numbered from 1
    Vector tables;
    /**
     * Kitchen counter panel, placed on the counter tile in load step 26; its orders with state 2
     * are what countReadyDishes counts.
     */
    private MenuPanel kitchenCounter;
    /**
     * Spot the cursor is on, derived from cursorRow and cursorCol by updateCursorSpot. Spot 0 is
     * the gift at the map centre, 1 and 2 are the cells at row 4, columns 1 and 2, and 3 to 8 are
     * the six table cells. A spot s from 3 to 8 sends the waiter to waiterStops[s - 3], spot 1 to
     * waiterStops[6], spot 2 to [7] and spot 0 to [8].
     */
    private int cursorSpot;
    /**
     * Cursor row index
     */
    private int cursorRow;
    /**
     * Cursor column index
     */
    private int cursorCol;
    /**
     * The player's waiter; onKeyEvent and onPointerPressed give it paths through waiterGraph and
     * set its state to 1 to start it walking.
     */
    private PlayerUnit waiter;
    /**
     * Squads in play; update ticks each one, drawActors draws them, and findActor searches them by
     * slot.
     */
    private Vector actors;
    /**
     * Frames since the last squad was queued; spawnCustomers compares it with spawnWait.
     */
    private int spawnTimer;
    /**
     * Remaining day length in frames. The game loader sets it to GameData.dayLength, the live day
     * counts it down to 0, and drawHud shows it as hours and minutes.
     */
    private int dayClock;
    /**
     * Set by checkDayEnd once stock or time runs out. While it is set the HUD shows a sign and no
     * gift timer runs; it is cleared again when the last actor has left and the day closes.
     */
    private boolean finished;
    /**
     * Takings of the current day in tenths, zeroed by the game loader; separate from the shared
     * RestaurantState.money.
     */
    private int cash;
    private ComponentList waitingQueue;
    /**
     * Frames counted towards the next gift while none is active; a gift appears when the count
     * exceeds giftDelay.
     */
    private int giftTimer;
    /**
     * Static threshold for giftTimer, redrawn with RandomUtil.randomInt(500, 700) at day start and
     * after a gift's effect ends.
     */
    public static int giftDelay;
    /**
     * Current gift power-up, or null when there is none; update takes it through appearing,
     * pick-up, flight to the HUD and expiry.
     */
    private ProgressBar activeGift;
    /**
     * Jitter added to the tutorial hand: minus half of GameData.layoutValue10 on frames where
     * blinkState is true, and 0 otherwise.
     */
    private int shakeOffset = 0;
    /**
     * Flipped on each tutorial draw, so the hand alternates between two positions.
     */
    private boolean blinkState = false;

    /**
     * Linear search that returns the first squad whose getSlot equals slot, or null when no squad
     * has it.
     */
    public final Squad findActor(final int slot) {
        int i = 0;
        while (i < this.actors.size()) {
            final Squad squad = (Squad)this.actors.elementAt(i);
            if (squad.getSlot() == slot) {
                return squad;
            }
            ++i;
        }
        return null;
    }
    
    public final void setEnabled(final boolean enabled) {
        this.enabled = enabled;
    }
    
    /**
     * Reads the one-byte slot index stored by setMenuState(2), then deletes the record, so a later
     * call finds nothing. A read failure is printed and playerIndex keeps its value.
     */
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
    
    /**
     * Rebuilds a scene from a backup in one call instead of through the loaders. The map, graphs,
     * sprites, images and customer sheets load first; then every saved field is read back in the
     * order setMenuState(2) wrote it, and the scene returns to the state that was active before
     * the pause.
     */
    public final void restoreFromBytes(final byte[] array) {
        // The map, graphs and sprites load before any field is read; loadSprites also builds a
        // fresh kitchenCounter, which the deserialized one below replaces.
        this.initMap();
        this.initWaiterGraph();
        this.initCustomerGraph();
        this.loadSprites();
        // Only the pause icon is guarded by isUnloaded; the other images below are loaded
        // unconditionally.
        if (GameData.pauseIcon.isUnloaded()) {
            GameData.pauseIcon.loadScaled();
        }
        GameData.unlockImage1.loadScaled();
        GameData.clockBackgroundImage.loadScaled();
        GameData.stockOverImage.loadScaled();
        GameData.dishImage.loadScaled();
        GameData.servedDish1Image.loadScaled();
        GameData.handImage.loadScaled();
        GameData.closedImage.loadScaled();
        GameData.servedDish2Image.loadScaled();
        GameData.servedDish3Image.loadScaled();
        GameData.servedDish4Image.loadScaled();
        GameData.lockImage.loadScaled();
        GameData.orderSlipImage.loadScaled();
        GameData.popupImage.loadScaled();
        GameData.plateImage.loadScaled();
        GameData.coinBoxImage.loadScaled();
        GameData.popularityBarImage.loadScaled();
        GameData.dish1IconImage.loadScaled();
        GameData.dish2IconImage.loadScaled();
        GameData.dish3IconImage.loadScaled();
        GameData.powerImage1.loadScaled();
        GameData.powerImage3.loadScaled();
        GameData.powerImage2.loadScaled();
        GameData.powerImage5.loadScaled();
        GameData.powerImage6.loadScaled();
        GameData.powerImage7.loadScaled();
        GameData.powerImage4.loadScaled();
        GameData.dish4IconImage.loadScaled();
        GameData.orderBoardImage.loadScaled();
        GameData.orderBoardCheckedImage.loadScaled();
        // The same customer sheets that game load steps 12 to 24 load one per frame, loaded here
        // in one go.
        RestaurantScene.man1Body = new ResourceLoader();
        RestaurantScene.man1Body.load(ResourceLoader.readResource("/man1body.GT"), true);
        RestaurantScene.man1Head = new ResourceLoader();
        RestaurantScene.man1Head.load(ResourceLoader.readResource("/man1head.GT"), true);
        this.smileySheet = new ResourceLoader();
        this.smileySheet.load(ResourceLoader.readResource("/smiley.GT"), true);
        RestaurantScene.oldManHead = new ResourceLoader();
        RestaurantScene.oldManHead.load(ResourceLoader.readResource("/oldmanhead.GT"), true);
        RestaurantScene.oldManBody = new ResourceLoader();
        RestaurantScene.oldManBody.load(ResourceLoader.readResource("/oldmanbody.GT"), true);
        RestaurantScene.girl1Head = new ResourceLoader();
        RestaurantScene.girl1Head.load(ResourceLoader.readResource("/girl1head.GT"), true);
        RestaurantScene.girl1Body = new ResourceLoader();
        RestaurantScene.girl1Body.load(ResourceLoader.readResource("/girl1body.GT"), true);
        RestaurantScene.girl2Head = new ResourceLoader();
        RestaurantScene.girl2Head.load(ResourceLoader.readResource("/girl2head.GT"), true);
        RestaurantScene.girl2Body = new ResourceLoader();
        RestaurantScene.girl2Body.load(ResourceLoader.readResource("/girl2body.GT"), true);
        RestaurantScene.man2Head = new ResourceLoader();
        RestaurantScene.man2Head.load(ResourceLoader.readResource("/man2head.GT"), true);
        RestaurantScene.man2Body = new ResourceLoader();
        RestaurantScene.man2Body.load(ResourceLoader.readResource("/man2body.GT"), true);
        RestaurantScene.man3Head = new ResourceLoader();
        RestaurantScene.man3Head.load(ResourceLoader.readResource("/man3head.GT"), true);
        RestaurantScene.man3Body = new ResourceLoader();
        RestaurantScene.man3Body.load(ResourceLoader.readResource("/man3body.GT"), true);
        // Placeholder list; the deserialized tables below replace it.
        this.tables = new Vector();
        try {
            this.arrowEffects = LevelParser.loadFromBytes(ResourceLoader.readResource("/arrowsmall.effect"));
            this.arrowEffect = this.arrowEffects.copyItem(0);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        this.arrowEffect.reset();
        // Picks the notice text for slot 0 on days 1 to 5 as load step 27 does, but sets only the
        // text. Step 27 also prefixes string 75 on days 1 and 2 and switches to state 7, while
        // here the state comes from the backup.
        if (this.playerIndex == 0 && this.getDayCount() > 0 && this.getDayCount() <= 2) {
            StreamUtil.findChild(this.messageMenu, 3).setText(RestaurantCanvas.getLangString(128));
            StreamUtil.arrange(this.messageMenu);
        }
        else if (this.playerIndex == 0 && this.getDayCount() == 3) {
            StreamUtil.findChild(this.messageMenu, 3).setText(RestaurantCanvas.getLangString(129));
            StreamUtil.arrange(this.messageMenu);
        }
        else if (this.playerIndex == 0 && this.getDayCount() == 4) {
            StreamUtil.findChild(this.messageMenu, 3).setText(RestaurantCanvas.getLangString(130));
            StreamUtil.arrange(this.messageMenu);
        }
        else if (this.playerIndex == 0 && this.getDayCount() == 5) {
            StreamUtil.findChild(this.messageMenu, 3).setText(RestaurantCanvas.getLangString(131));
            StreamUtil.arrange(this.messageMenu);
        }
        // read back in the same order setMenuState(2) writes the backup
        final ByteArrayInputStream stream = new ByteArrayInputStream(array);
        try {
            // Each readInt width must equal the width of the matching writeInt in setMenuState(2);
            // a mismatch shifts every later field.
            RestaurantScene.giftDelay = StreamUtil.readInt(stream, 4);
            this.giftTimer = StreamUtil.readInt(stream, 4);
            GameData.messageIndex = StreamUtil.readInt(stream, 1);
            this.playerIndex = StreamUtil.readInt(stream, 1);
            this.closedSignX = StreamUtil.readInt(stream, 4);
            this.closedSignY = StreamUtil.readInt(stream, 4);
            this.lastScore = StreamUtil.readInt(stream, 4);
            this.profit = StreamUtil.readInt(stream, 4);
            this.priceTolerance = StreamUtil.readInt(stream, 4);
            this.idleCount = StreamUtil.readInt(stream, 2);
            this.dayStartPopularity = StreamUtil.readInt(stream, 2);
            this.previousState = StreamUtil.readInt(stream, 1);
            this.state = StreamUtil.readInt(stream, 1);
            // scoreHistory is read without an element factory, while the game objects that follow
            // pass ElementFactory to rebuild their types.
            this.scoreHistory = (Vector)ValueSerializer.readValue(stream, null);
            this.actors = (Vector)ValueSerializer.readValue(stream, ElementFactory.getInstance());
            this.tables = (Vector)ValueSerializer.readValue(stream, ElementFactory.getInstance());
            this.kitchenCounter = (MenuPanel)ValueSerializer.readValue(stream, ElementFactory.getInstance());
            this.cursorSpot = StreamUtil.readInt(stream, 1);
            this.cursorRow = StreamUtil.readInt(stream, 1);
            this.cursorCol = StreamUtil.readInt(stream, 1);
            this.waiter = (PlayerUnit)ValueSerializer.readValue(stream, ElementFactory.getInstance());
            this.spawnTimer = StreamUtil.readInt(stream, 2);
            this.dayClock = StreamUtil.readInt(stream, 4);
            this.moodLevel = StreamUtil.readInt(stream, 2);
            this.finished = StreamUtil.readBoolean(stream);
            this.cash = StreamUtil.readInt(stream, 4);
            // Replaces the shared GameData.dishStock array with the saved one.
            GameData.dishStock = StreamUtil.readIntArray(stream);
            this.waitingQueue = (ComponentList)ValueSerializer.readValue(stream, ElementFactory.getInstance());
            // A flag byte tells whether a gift object follows; 0 means none, and activeGift is
            // then left as it was.
            if (StreamUtil.readInt(stream, 1) != 0) {
                this.activeGift = (ProgressBar)ValueSerializer.readValue(stream, ElementFactory.getInstance());
            }
            // Restarts the music with track 0, the same track load step 27 requests for the live
            // day.
            SoundManager.getInstance().stopPlayer();
            SoundManager.getInstance().requestTrack(0);
            // previousState now holds the state that was active before the pause, so this switches
            // back to it and records 2 as the new previousState.
            this.setMenuState(this.previousState);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    public final void setPlayerIndex(final int playerIndex) {
        this.playerIndex = playerIndex;
    }
    
    /**
     * Read-modify-write of the slot's level: reads it, then stores it plus one.
     */
    public final void incrementLevel() {
        ((RestaurantState)RestaurantCanvas.getSaveSlots().elementAt(this.playerIndex)).setLevel(((RestaurantState)RestaurantCanvas.getSaveSlots().elementAt(this.playerIndex)).getLevel() + 1);
    }
    
    public final int getLevel() {
        return ((RestaurantState)RestaurantCanvas.getSaveSlots().elementAt(this.playerIndex)).getLevel();
    }
    
    public final int getHappyCustomers() {
        return ((RestaurantState)RestaurantCanvas.getSaveSlots().elementAt(this.playerIndex)).getHappyCustomers();
    }
    
    /**
     * Sets the slot's happy-customer count to 0; the value of n does not change the outcome.
     */
    public final void clearHappyCustomers(final int n) {
        ((RestaurantState)RestaurantCanvas.getSaveSlots().elementAt(this.playerIndex)).setHappyCustomers(0);
    }
    
    public final int getUpgradeSpending() {
        return ((RestaurantState)RestaurantCanvas.getSaveSlots().elementAt(this.playerIndex)).getUpgradeSpending();
    }
    
    /**
     * Read-modify-write: stores the slot's happy-customer count plus one.
     */
    public final void incrementHappyCustomers() {
        ((RestaurantState)RestaurantCanvas.getSaveSlots().elementAt(this.playerIndex)).setHappyCustomers(((RestaurantState)RestaurantCanvas.getSaveSlots().elementAt(this.playerIndex)).getHappyCustomers() + 1);
    }
    
    public final void resetHappyCustomers() {
        ((RestaurantState)RestaurantCanvas.getSaveSlots().elementAt(this.playerIndex)).setHappyCustomers(0);
    }
    
    /**
     * Folds upgrade spending back below 5000: exactly 5000 becomes 0, 7300 becomes 2300, and 4200
     * stays 4200.
     */
    public final void wrapUpgradeSpending() {
        if (this.getUpgradeSpending() == 5000) {
            ((RestaurantState)RestaurantCanvas.getSaveSlots().elementAt(this.playerIndex)).setUpgradeSpending(0);
        }
        else {
            ((RestaurantState)RestaurantCanvas.getSaveSlots().elementAt(this.playerIndex)).setUpgradeSpending(this.getUpgradeSpending() % 5000);
        }
    }
    
    /**
     * Adds amount to the slot's upgrade spending without any bound; wrapUpgradeSpending folds it
     * back later.
     */
    public final void addSpending(final int amount) {
        ((RestaurantState)RestaurantCanvas.getSaveSlots().elementAt(this.playerIndex)).setUpgradeSpending(((RestaurantState)RestaurantCanvas.getSaveSlots().elementAt(this.playerIndex)).getUpgradeSpending() + amount);
    }
    
    public final Bubble getHintBox() {
        return this.dialogBox;
    }
    
    /**
     * Restarts the tutorial hint delay; n does not affect the result.
     */
    public final void resetHintTicks(final int n) {
        this.hintTicks = 0;
    }
    
    /**
     * Per-slot upgrade levels. This class reads index 0 as table sets, 1 freezer, 2 fountain, 3
     * trees, 4 painting, 5 stage, 6 walls and ground, 7 counter, and 9, 10 and 11 as the second,
     * third and fourth dish unlocks.
     */
    public final int[] getUpgradeLevels() {
        return ((RestaurantState)RestaurantCanvas.getSaveSlots().elementAt(this.playerIndex)).getUpgradeLevels();
    }
    
    public final void setUpgradeLevel(final int index, final int level) {
        ((RestaurantState)RestaurantCanvas.getSaveSlots().elementAt(this.playerIndex)).setUpgradeLevel(index, level);
    }
    
    /**
     * Sums the ambience-table value for the current level of upgrade slots 0 and 2 to 7, stores
     * the sum, and recomputes popularity from it; the freezer in slot 1 adds nothing. Example:
     * seven values of 5, 3, 0, 10, 2, 4 and 6 store 30.
     */
    public final void updateAmbience() {
        final int ambience = GameData.paintingAmbience[this.getUpgradeLevels()[4]] + GameData.stageAmbience[this.getUpgradeLevels()[5]] + GameData.counterAmbience[this.getUpgradeLevels()[7]] + GameData.wallAmbience[this.getUpgradeLevels()[6]] + GameData.tableSetAmbience[this.getUpgradeLevels()[0]] + GameData.fountainAmbience[this.getUpgradeLevels()[2]] + GameData.treeAmbience[this.getUpgradeLevels()[3]];
        ((RestaurantState)RestaurantCanvas.getSaveSlots().elementAt(this.playerIndex)).setAmbience(ambience);
        this.updatePopularity();
    }
    
    private int getPopularity() {
        return ((RestaurantState)RestaurantCanvas.getSaveSlots().elementAt(this.playerIndex)).getPopularity();
    }
    
    /**
     * money is a static field of RestaurantState, so this total is shared by every save slot.
     */
    public static void setTotalMoney(final int money) {
        RestaurantState.money = money;
    }
    
    private int getTotalRating() {
        return ((RestaurantState)RestaurantCanvas.getSaveSlots().elementAt(this.playerIndex)).getTotalRating();
    }
    
    private int getAmbience() {
        return ((RestaurantState)RestaurantCanvas.getSaveSlots().elementAt(this.playerIndex)).getAmbience();
    }
    
    // popularity is 30% of the rating plus 70% of the ambience
    private void updatePopularity() {
        ((RestaurantState)RestaurantCanvas.getSaveSlots().elementAt(this.playerIndex)).setPopularity(this.getTotalRating() * 30 / 100 + this.getAmbience() * 70 / 100);
    }
    
    /**
     * Draws a fresh tolerance: 30% of the total rating plus 60% of the ambience, each truncated,
     * plus RandomUtil.randomInt(5, 10). Example: rating 50 and ambience 40 give 15 + 24 = 39
     * before the random part.
     */
    public final int rollPriceTolerance() {
        this.priceTolerance = this.getTotalRating() * 30 / 100 + this.getAmbience() * 60 / 100 + RandomUtil.randomInt(5, 10);
        return this.priceTolerance;
    }
    
    public final boolean isLocked() {
        return ((RestaurantState)RestaurantCanvas.getSaveSlots().elementAt(this.playerIndex)).isLocked();
    }
    
    public final void unlockRestaurant() {
        ((RestaurantState)RestaurantCanvas.getSaveSlots().elementAt(this.playerIndex)).unlock(false);
    }
    
    /**
     * The dish count is stored on the slot through setDishCount.
     */
    public final void setDishesUnlocked(final int count) {
        ((RestaurantState)RestaurantCanvas.getSaveSlots().elementAt(this.playerIndex)).setDishCount(count);
    }
    
    // keeps at most the last 50 scores and averages the mood towards the new one
    public final void recordScore(final int score) {
        // Caps the history at 50 entries: a new score is appended, and once the list is full the
        // oldest, at index 0, is dropped first.
        if (this.scoreHistory.size() < 50) {
            this.scoreHistory.addElement(new Integer(score));
        }
        else {
            this.scoreHistory.removeElementAt(0);
            this.scoreHistory.addElement(new Integer(score));
        }
        // Operator precedence makes this (moodLevel + score) >> 1, a halving average: mood 50 with
        // score 90 gives 70, and mood 0 with score 45 gives 22.
        this.moodLevel = this.moodLevel + score >> 1;
    }
    
    /**
     * Shared money total in tenths, common to all slots.
     */
    public static int getTotalMoney() {
        return RestaurantState.money;
    }
    
    /**
     * The static sheet getters return whatever the last load step or restore stored; reset
     * releases these sheets without clearing the references.
     */
    public static ResourceLoader getGirl1Body() {
        return RestaurantScene.girl1Body;
    }
    
    public static ResourceLoader getGirl1Head() {
        return RestaurantScene.girl1Head;
    }
    
    public static ResourceLoader getGirl2Body() {
        return RestaurantScene.girl2Body;
    }
    
    public static ResourceLoader getGirl2Head() {
        return RestaurantScene.girl2Head;
    }
    
    public static ResourceLoader getMan2Head() {
        return RestaurantScene.man2Head;
    }
    
    public static ResourceLoader getMan2Body() {
        return RestaurantScene.man2Body;
    }
    
    public static ResourceLoader getMan3Head() {
        return RestaurantScene.man3Head;
    }
    
    public static ResourceLoader getMan3Body() {
        return RestaurantScene.man3Body;
    }
    
    /**
     * Returns the day's takings, not the shared RestaurantState.money.
     */
    public final int getMoney() {
        return this.cash;
    }
    
    public final void setMoney(final int cash) {
        this.cash = cash;
    }
    
    public final int getDayCount() {
        return ((RestaurantState)RestaurantCanvas.getSaveSlots().elementAt(this.playerIndex)).getDayCount();
    }
    
    public final void setDayCount(final int dayCount) {
        ((RestaurantState)RestaurantCanvas.getSaveSlots().elementAt(this.playerIndex)).setDayCount(dayCount);
    }
    
    /**
     * Returns the live vector, so callers see and change the scene's own table list.
     */
    public final Vector getTables() {
        return this.tables;
    }
    
    public static ResourceLoader getMan1Body() {
        return RestaurantScene.man1Body;
    }
    
    public final PlayerUnit getPlayerUnit() {
        return this.waiter;
    }
    
    public final MenuPanel getKitchenCounter() {
        return this.kitchenCounter;
    }
    
    public static ResourceLoader getMan1Head() {
        return RestaurantScene.man1Head;
    }
    
    public static ResourceLoader getOldManHead() {
        return RestaurantScene.oldManHead;
    }
    
    public static ResourceLoader getOldManBody() {
        return RestaurantScene.oldManBody;
    }
    
    /**
     * Builds a bubble from dish and table; partySize is not passed on.
     */
    public static StatusBubble createStatusBubble(final int dish, final int table, final int partySize) {
        return new StatusBubble(dish, table);
    }
    
    public final TileMap getViewport() {
        return this.viewport;
    }
    
    /**
     * Every switch records the old state in previousState and zeroes loadStep, which restarts the
     * loaders of states 0 and 4; states 2 and 3 also have the side effects below.
     */
    public final void setMenuState(final int newState) {
        this.previousState = this.state;
        this.state = newState;
        this.loadStep = 0;
        if (newState == 2) {
            // state 2 stores the player slot and a full backup of the scene
            RestaurantCanvas.saveData();
            RandomUtil.deleteRecord(this.backUpKey);
            RandomUtil.deleteRecord(this.restaurantIdKey);
            // The slot index goes in its own one-byte record, which loadPlayerIndex reads to learn
            // which save slot the backup belongs to.
            final ByteArrayOutputStream slotStream = new ByteArrayOutputStream();
            try {
                StreamUtil.writeInt(slotStream, this.playerIndex, 1);
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
            RandomUtil.writeRecord(this.restaurantIdKey, slotStream.toByteArray());
            // The field order and byte widths from here on define the backup format.
            // restoreFromBytes reads the same sequence, so any field added, removed or resized
            // must change in both places.
            final ByteArrayOutputStream backup = new ByteArrayOutputStream();
            try {
                StreamUtil.writeInt(backup, RestaurantScene.giftDelay, 4);
                StreamUtil.writeInt(backup, this.giftTimer, 4);
                StreamUtil.writeInt(backup, GameData.messageIndex, 1);
                StreamUtil.writeInt(backup, this.playerIndex, 1);
                StreamUtil.writeInt(backup, this.closedSignX, 4);
                StreamUtil.writeInt(backup, this.closedSignY, 4);
                StreamUtil.writeInt(backup, this.lastScore, 4);
                StreamUtil.writeInt(backup, this.profit, 4);
                StreamUtil.writeInt(backup, this.priceTolerance, 4);
                StreamUtil.writeInt(backup, this.idleCount, 2);
                StreamUtil.writeInt(backup, this.dayStartPopularity, 2);
                // previousState and state are written after the switch above, so the saved state
                // is 2 and previousState is the state that was live before the pause.
                StreamUtil.writeInt(backup, this.previousState, 1);
                StreamUtil.writeInt(backup, this.state, 1);
                ValueSerializer.writeValue(this.scoreHistory, backup);
                ValueSerializer.writeValue(this.actors, backup);
                ValueSerializer.writeValue(this.tables, backup);
                ValueSerializer.writeValue(this.kitchenCounter, backup);
                StreamUtil.writeInt(backup, this.cursorSpot, 1);
                StreamUtil.writeInt(backup, this.cursorRow, 1);
                StreamUtil.writeInt(backup, this.cursorCol, 1);
                ValueSerializer.writeValue(this.waiter, backup);
                StreamUtil.writeInt(backup, this.spawnTimer, 2);
                StreamUtil.writeInt(backup, this.dayClock, 4);
                StreamUtil.writeInt(backup, this.moodLevel, 2);
                StreamUtil.writeBoolean(backup, this.finished);
                StreamUtil.writeInt(backup, this.cash, 4);
                StreamUtil.writeIntArray(backup, GameData.dishStock);
                ValueSerializer.writeValue(this.waitingQueue, backup);
                // A flag byte precedes the optional gift so the reader knows whether to expect an
                // object.
                if (this.activeGift == null) {
                    StreamUtil.writeInt(backup, 0, 1);
                }
                else {
                    StreamUtil.writeInt(backup, 1, 1);
                }
                if (this.activeGift != null) {
                    ValueSerializer.writeValue(this.activeGift, backup);
                }
                RandomUtil.writeRecord(this.backUpKey, backup.toByteArray());
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        else if (newState == 3) {
            // Entering the result state switches the music to track 1.
            SoundManager.getInstance().stopPlayer();
            SoundManager.getInstance().requestTrack(1);
        }
    }
    
    public final int getCurrentState() {
        return this.state;
    }
    
    /**
     * Builds the scene in its pre-load form. Fields are reset, the message, confirm and pause
     * dialogs and the price setter are loaded from resources, and state is set to 4 so the first
     * update runs the dish-menu loader.
     */
    public RestaurantScene() {
        this.backUpKey = "backUp";
        this.restaurantIdKey = "restaurantID";
        this.enabled = true;
        this.dishSpending = 0;
        this.hintTicks = 0;
        this.viewport = new TileMap();
        this.waiterGraph = new PathFinder();
        this.customerGraph = new PathFinder();
        this.placedTables = 0;
        this.loadStep = 0;
        this.offsetBuf = new int[4];
        this.showTableWinEffect = false;
        this.moodLevel = 50;
        // Placeholder; the value from getPopularity further down overwrites it.
        this.dayStartPopularity = 6;
        this.state = 0;
        // Starting in state 4 makes the first updates run the dish-menu loader rather than the
        // game loader.
        this.state = 4;
        // The cursor starts on spot 3, the first table cell at row 6, column 2, as
        // updateCursorSpot maps it.
        this.cursorSpot = 3;
        this.cursorRow = 6;
        this.cursorCol = 2;
        // The waiter's look follows RestaurantState.boyWaiter; load step 11 reloads its sheet
        // anyway.
        this.waiter = new PlayerUnit(RestaurantState.boyWaiter);
        this.actors = new Vector();
        this.arrowEffects = new ItemList();
        this.effects = new ItemList();
        try {
            // If parsing fails, effects keeps the empty list created above.
            this.effects = LevelParser.loadFromBytes(ResourceLoader.readResource("/win.effect"));
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        // Item 4 of the win-effect list drives both the table celebration and the dish-menu
        // celebration.
        this.winEffect = this.effects.getItem(4);
        this.winEffect.reset();
        this.winEffect.setListener(this);
        try {
            // Fonts and images go into ResourceCache slots right before each loadMenu call. The
            // slots differ per menu: the back images go to 0 and 1 here, and to 1 and 2 before the
            // price setter.
            ResourceCache.getInstance().putFont(0, GameData.gameFont);
            ResourceCache.getInstance().putFont(1, GameData.profitFont);
            ResourceCache.getInstance().putImage(0, GameData.backButtonImage.getImage());
            ResourceCache.getInstance().putImage(1, GameData.backButtonPressedImage.getImage());
            this.messageMenu = StreamUtil.loadMenu(ResourceLoader.readResource("/notenough.menuex"), 240, 320, GameData.screenWidth, GameData.screenHeight, RestaurantCanvas.pointerDown);
            StreamUtil.findChild(this.messageMenu, 3).setText(RestaurantCanvas.getLangString(72));
            // Child 6 of the message menu is hidden and disabled, leaving the back button at child
            // 4.
            final Component button = StreamUtil.findChild(this.messageMenu, 6);
            button.setVisible(false);
            button.setEnabled(false);
            StreamUtil.arrange(this.messageMenu);
            final Component backButton = StreamUtil.findChild(this.messageMenu, 4);
            backButton.setText(RestaurantCanvas.getLangString(136));
            // The back button answers the right soft key.
            backButton.bindKey(GameConfig.rightSoftKey, 4);
            this.messageMenu.setListener(new PanelEventHandler(this));
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        ResourceCache.getInstance().putFont(0, GameData.gameFont);
        ResourceCache.getInstance().putImage(0, GameData.backButtonImage.getImage());
        ResourceCache.getInstance().putImage(1, GameData.backButtonPressedImage.getImage());
        try {
            this.confirmMenu = StreamUtil.loadMenu(ResourceLoader.readResource("/confirm.menuex"), 240, 320, GameData.screenWidth, GameData.screenHeight, RestaurantCanvas.pointerDown);
            StreamUtil.findChild(this.confirmMenu, 2).setText(RestaurantCanvas.getLangString(70));
            final Component noButton = StreamUtil.findChild(this.confirmMenu, 4);
            noButton.bindKey(GameConfig.rightSoftKey, 4);
            noButton.setText(RestaurantCanvas.getLangString(134));
            final Component yesButton = StreamUtil.findChild(this.confirmMenu, 3);
            // Yes is bound to the left soft key and No to the right soft key.
            yesButton.bindKey(GameConfig.leftSoftKey, 4);
            yesButton.setText(RestaurantCanvas.getLangString(133));
            this.confirmMenu.setListener(new UpgradeCommandHandler(this));
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        ResourceCache.getInstance().putFont(0, GameData.gameFont);
        ResourceCache.getInstance().putImage(0, GameData.backButtonImage.getImage());
        ResourceCache.getInstance().putImage(1, GameData.backButtonPressedImage.getImage());
        try {
            this.pauseMenu = StreamUtil.loadMenu(ResourceLoader.readResource("/pauseMenu.menuex"), 240, 320, GameData.screenWidth, GameData.screenHeight, RestaurantCanvas.pointerDown);
            // Child 5 of the pause menu is hidden.
            final Component button = StreamUtil.findChild(this.pauseMenu, 5);
            button.setVisible(false);
            final Component resumeButton = StreamUtil.findChild(this.pauseMenu, 2);
            resumeButton.setText(RestaurantCanvas.getLangString(137));
            // The mute toggle carries separate off and on captions; render sets its toggled state
            // from SoundManager on every paint.
            final ToggleIconControl soundToggle = (ToggleIconControl)StreamUtil.findChild(this.pauseMenu, 3);
            soundToggle.setOffText(RestaurantCanvas.getLangString(138));
            soundToggle.setOnText(RestaurantCanvas.getLangString(139));
            final Component quitButton = StreamUtil.findChild(this.pauseMenu, 4);
            quitButton.setText(RestaurantCanvas.getLangString(140));
            this.pauseMenu.setListener(new GameEventListener(this));
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        // The waiting queue and score history start empty; a restore replaces both.
        this.waitingQueue = new ComponentList();
        this.scoreHistory = new Vector();
        // playerIndex is still 0 at this point, so ambience and popularity are computed for save
        // slot 0.
        this.updateAmbience();
        this.dayStartPopularity = this.getPopularity();
        this.updatePopularity();
        // Banner used for the tutorial and gift hints.
        this.dialogBox = new Bubble();
        GameData.plusArrowImage.loadScaled();
        GameData.plusArrowPressedImage.loadScaled();
        GameData.minusArrowImage.loadScaled();
        GameData.minusArrowPressedImage.loadScaled();
        ResourceCache.getInstance().putFont(0, GameData.gameFont);
        // Before the price setter is loaded, the back images go to cache slots 1 and 2 rather than
        // 0 and 1.
        ResourceCache.getInstance().putImage(1, GameData.backButtonImage.getImage());
        ResourceCache.getInstance().putImage(2, GameData.backButtonPressedImage.getImage());
        try {
            this.priceSetterMenu = StreamUtil.loadMenu(ResourceLoader.readResource("/ingamePriceSetter.menuex"), 240, 320, GameData.screenWidth, GameData.screenHeight, RestaurantCanvas.pointerDown);
            final Component doneButton = StreamUtil.findChild(this.priceSetterMenu, 27);
            doneButton.setText(RestaurantCanvas.getLangString(135));
            final Component backButton = StreamUtil.findChild(this.priceSetterMenu, 28);
            backButton.setText(RestaurantCanvas.getLangString(136));
            // ScreenSwitchListener receives the events of the price setter, whose buttons are
            // child 27 (done) and child 28 (back).
            this.priceSetterMenu.setListener(new ScreenSwitchListener(this));
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    /**
     * The price is stored per dish on the slot.
     */
    public final void setDishPrice(final int dish, final int price) {
        ((RestaurantState)RestaurantCanvas.getSaveSlots().elementAt(this.playerIndex)).setDishPrice(dish, price);
    }
    
    public final int[] getDishPrices() {
        return ((RestaurantState)RestaurantCanvas.getSaveSlots().elementAt(this.playerIndex)).getDishPrices();
    }

	/**
	 * Draws the cursor
	 * 
	 * @param graphics
	 *            The graphics object
	 */
	private void drawCursor(Graphics graphics)
	{
		// Any exception while painting the arrow is printed, and the cursor is skipped for this
		// frame.
		try 
		{
			graphics.setColor(0xff00);
			// The arrow is hidden while the waiter stands on the spot's own stop; it shows when
			// his target is elsewhere or he is still moving.
			switch(cursorSpot)
			{
			case 0:
				// Spot 0 has an arrow only while a gift exists, placed at waiter node 8 and lifted
				// by the gift's frame width.
				if((waiter.target.getNumber()!= GameData.waiterStops[8]||waiter.moving)&&activeGift!=null)
				{
					arrowEffect.paint(graphics, waiterGraph.getNode(8).getPosX(), waiterGraph.getNode(8).getPosY()-activeGift.box.getFrameWidth(), true);
				}
			break;
			case 1:
				if(waiter.target.getNumber()!= GameData.waiterStops[6]||waiter.moving)
				{
				// Spots 1 and 2 place the arrow on the cursor cell, raised half a tile; spot 2
				// adds three tiles to the right.
				arrowEffect.paint(graphics, this.cursorCol * viewport.getTileWidth(), this.cursorRow * viewport.getTileHeight()-(viewport.getTileHeight()>>1), true);
				}
				break;
			case 2:
				if(waiter.target.getNumber()!= GameData.waiterStops[7]||waiter.moving)
				{
				arrowEffect.paint(graphics, this.cursorCol * viewport.getTileWidth()+3*viewport.getTileWidth(), this.cursorRow * viewport.getTileHeight()-(viewport.getTileHeight()>>1), true);
				}
				break;
			case 3:
				if(waiter.target.getNumber()!= GameData.waiterStops[0]||waiter.moving)
				{
				// On table 1 the arrow waits until the day-0 tutorial has a squad at the table or
				// has moved past message 0.
				if(getDayCount()!=0 || !findTable(1).isEmpty() || GameData.messageIndex !=0)
				{
				// Table spots centre the arrow on the width of chair frame 0, at the cursor row.
				arrowEffect.paint(graphics, this.cursorCol * viewport.getTileWidth()+(chairSheet.getWidth(0)>>1), this.cursorRow * viewport.getTileHeight(), true);
				}
				}
				break;
			case 4:
				if(waiter.target.getNumber()!= GameData.waiterStops[1]||waiter.moving)
				{
					arrowEffect.paint(graphics, this.cursorCol * viewport.getTileWidth()+(chairSheet.getWidth(0)>>1), this.cursorRow * viewport.getTileHeight(), true);
				}
				break;
			case 5:
				
				if(waiter.target.getNumber()!= GameData.waiterStops[2]||waiter.moving)
				{
					arrowEffect.paint(graphics, this.cursorCol * viewport.getTileWidth()+(chairSheet.getWidth(0)>>1), this.cursorRow * viewport.getTileHeight(), true);
				}
				break;
			case 6:

				if(waiter.target.getNumber()!= GameData.waiterStops[3]||waiter.moving)
				{
				arrowEffect.paint(graphics, this.cursorCol * viewport.getTileWidth()+(chairSheet.getWidth(0)>>1), this.cursorRow * viewport.getTileHeight(), true);
				}
				break;
			case 7:
				if(waiter.target.getNumber() !=GameData.waiterStops[4]||waiter.moving)
				{
				arrowEffect.paint(graphics, this.cursorCol * viewport.getTileWidth()+(chairSheet.getWidth(0)>>1), this.cursorRow * viewport.getTileHeight(), true);
				}
				break;
			case 8:
				
				if(waiter.target.getNumber()!= GameData.waiterStops[5]||waiter.moving)
				{
				arrowEffect.paint(graphics, this.cursorCol * viewport.getTileWidth()+(chairSheet.getWidth(0)>>1), this.cursorRow * viewport.getTileHeight(), true);
				}
				break;
				default:
					break;
			}
			return;
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
			return;
		}		
	}
	public final Menu getDishMenu() 
	{
		return dishMenu;
	}
	
	/**
	 * Paints the restaurant
	 * 
	 * @param graphics
	 *            The graphics object
	 */
	  public final void render(Graphics graphics) 
	  {  
		  // Buttons 35 and 36 of the dish menu are set active while the state is 5 and inactive in
		  // any other state, refreshed on every paint, including when the dish menu is drawn
		  // behind a dialog in states 7 or 9.
		  if(dishMenu!=null)
		  {
			  if(state!=5)
			  {
				  Component menuButton;
				  if((menuButton=StreamUtil.findChild(dishMenu, 35))!=null)
					{
						 menuButton.setActive(false, true); 
					}
					
					if((menuButton=StreamUtil.findChild(dishMenu, 36))!=null)
					{
						menuButton.setActive(false, true);
					}
			  }
			  else
				 {
					 Component menuButton;
					 if((menuButton=StreamUtil.findChild(dishMenu, 35))!=null)
						{
							 menuButton.setActive(true, true); 
						}
						
						if((menuButton=StreamUtil.findChild(dishMenu, 36))!=null)
						{
							menuButton.setActive(true, true);
						}
				 }
		  }
		  
		switch (state) 
		{
		// The game loader shows the shared loading menu, with its bar at loadStep out of
		// gameLoadSteps.
		case 0:
			MultilineTextControl textControl;
			LoadingBar bar = (LoadingBar)StreamUtil.findChild(RestaurantCanvas.getInstance().getLoadingMenu(), 2);
				bar.maximum = gameLoadSteps;
				bar.progress = loadStep;
				RestaurantCanvas.getInstance().getLoadingMenu().draw(graphics);
			break;
	
		case 1:
			// Draw order for the live day: floor, decor, pause icon, counter, tables, lock
			// overlays, actors, queue, HUD, cursor, tutorial hints, table win effect and gift.
			// Each later item paints over the earlier ones.
			this.viewport.draw(graphics, 0, 0, GameData.screenWidth, GameData.screenHeight, 0, 0);
				drawDecor(graphics);
				
				graphics.drawImage(GameData.pauseIcon.getImage(), GameData.screenWidth - GameData.pauseIcon.getImage().getWidth(), GameData.screenHeight - GameData.pauseIcon.getImage().getHeight(), 0);
				kitchenCounter.paint(graphics);
				// Draw the tables
				for (int index = 0; index <tables.size(); index++) 
				{
					((Slot)tables.elementAt(index)).paint(graphics);
				}
				
				  drawLockedTables(graphics);
				  drawActors(graphics);
				  waitingQueue.paintAll(graphics);
				drawHud(graphics);
				drawCursor(graphics);
				drawTutorialHints(graphics);
				// The limit of 6 keeps findTable within the tables placed by load step 26, which
				// stops at 6.
				if(showTableWinEffect && getTablesUnlocked()<=6)
				{
					// The effect is centred on the newest unlocked table using the size of chair
					// frame 0.
					winEffect.paint(graphics, findTable(getTablesUnlocked()).x+(chairSheet.getWidth(0)>>1), findTable(getTablesUnlocked()).y+(chairSheet.getHeight(0)>>1), false);
				}
				if(activeGift!=null)
				{
					activeGift.paint(graphics);
				}
			break;
		// Paused scene: the live-day picture without tutorial hints, then the background grid and
		// the pause menu over it.
		case 2:
			this.viewport.draw(graphics, 0, 0, GameData.screenWidth, GameData.screenHeight, 0, 0);
			 drawDecor(graphics);
			
			// Draw Pause
			 graphics.drawImage(GameData.pauseIcon.getImage(), GameData.screenWidth - GameData.pauseIcon.getImage().getWidth(), GameData.screenHeight - GameData.pauseIcon.getImage().getHeight(), 0);
			  kitchenCounter.paint(graphics);
			
			// Draw the tables
			for (int index = 0; index < tables.size(); index++) {
				((Slot)tables.elementAt(index)).paint(graphics);
			}
			
			drawLockedTables(graphics);
			drawActors(graphics);
			waitingQueue.paintAll(graphics);
			drawCursor(graphics);
			drawHud(graphics);
			if(activeGift!=null)
			{
				activeGift.paint(graphics);
			}
			// The mute toggle is resynced from SoundManager on every paint, so it matches changes
			// made elsewhere.
			ToggleIconControl muteToggle = ((ToggleIconControl)StreamUtil.findChild(this.pauseMenu, 3));
			if(SoundManager.getInstance().isMuted())
			{
				muteToggle.setToggled(true);
			}
			else
			{
				muteToggle.setToggled(false);
				
			}
			RestaurantCanvas.getInstance().drawBackgroundGrid(graphics);
			pauseMenu.draw(graphics);
			
			break;
		// Result state: the frozen scene with the result menu on top.
		case 3:
			this.viewport.draw(graphics, 0, 0, GameData.screenWidth, GameData.screenHeight, 0, 0);
			 drawDecor(graphics);
			
			// Draw Pause
			 graphics.drawImage(GameData.pauseIcon.getImage(), GameData.screenWidth - GameData.pauseIcon.getImage().getWidth(), GameData.screenHeight - GameData.pauseIcon.getImage().getHeight(), 0);
			  kitchenCounter.paint(graphics);
			
			// Draw the tables
			for (int index = 0; index < tables.size(); index++) {
				((Slot)tables.elementAt(index)).paint(graphics);
			}
			
			drawLockedTables(graphics);
			drawActors(graphics);
			waitingQueue.paintAll(graphics);
			drawHud(graphics);
			drawCursor(graphics);
			drawTutorialHints(graphics);
			if(activeGift!=null)
			{
				activeGift.paint(graphics);
			}
			RestaurantCanvas.getInstance().drawBackgroundGrid(graphics);
			resultMenu.draw(graphics);
			break;
		// The dish-menu loader reuses the loading menu, with menuLoadSteps as the maximum.
		case 4:
			 bar = (LoadingBar)StreamUtil.findChild(RestaurantCanvas.getInstance().getLoadingMenu(), 2);
				bar.maximum = menuLoadSteps;
				bar.progress = loadStep;
				RestaurantCanvas.getInstance().getLoadingMenu().draw(graphics);
			break;
		case 5:
			
			this.dishMenu.draw(graphics);
			
			// During the day-0 intro a jittering hand points at text 42 until at least 3 of dish 0
			// are stocked, and at the start-day button after that.
			if((getDayCount()==0)&&(!RestaurantState.hasSeenIntro()))
			{
				
				
				// blinkState flips on every paint, so the hand alternates between offset 0 and
				// minus half of layoutValue10.
				blinkState =!blinkState;
				if(blinkState)
				{
					shakeOffset = -(GameData.layoutValue10>>1);
				}else
				{
					shakeOffset =0;
				}
				
					if(GameData.dishStock[0]<3)
					{
						textControl = (MultilineTextControl)StreamUtil.findChild(dishMenu, 42);
						graphics.drawImage(GameData.handImage.getImage(),StreamUtil.getComponentX(textControl)+(textControl.getWidth()>>1)+shakeOffset, StreamUtil.getComponentY(textControl)+(textControl.getHeight()>>1)+shakeOffset,  Graphics.TOP| Graphics.LEFT);
					}else
					{

						Component menuButton;
							menuButton = StreamUtil.findChild(dishMenu, 36);
							// The hand is drawn rotated 180 degrees, centred horizontally on the
							// button, with its bottom edge at the button's vertical centre.
							graphics.drawRegion(GameData.handImage.getImage(), 0, 0,GameData.handImage.getImage().getWidth(),GameData.handImage.getImage().getHeight(), Sprite.TRANS_ROT180,StreamUtil.getComponentX(menuButton)+(menuButton.getWidth()>>1)+shakeOffset-(GameData.handImage.getImage().getWidth()>>1), StreamUtil.getComponentY(menuButton)+(menuButton.getHeight()>>1)+shakeOffset-GameData.handImage.getImage().getHeight(),  0);	
					}
			}else if(getDayCount()==1&&(!RestaurantState.isRated()))
			{
				
				
				blinkState =!blinkState;
				if(blinkState)
				{
					shakeOffset = -(GameData.layoutValue10>>1);
				}else
				{
					shakeOffset =0;
				}
				
					

						TabControl tabs =(TabControl)StreamUtil.findChild(dishMenu, 2);
						if(GameData.dishStock[0]==0&&tabs.getSelectedIndex()==1&&getDishPrices()[0]>=20)
						{

						 Component menuButton;
							menuButton = StreamUtil.findChild(dishMenu, 36);
							graphics.drawRegion(GameData.handImage.getImage(), 0, 0,GameData.handImage.getImage().getWidth(),GameData.handImage.getImage().getHeight(), Sprite.TRANS_ROT180,StreamUtil.getComponentX(menuButton)+(menuButton.getWidth()>>1)+shakeOffset-(GameData.handImage.getImage().getWidth()>>1), StreamUtil.getComponentY(menuButton)+(menuButton.getHeight()>>1)+shakeOffset-GameData.handImage.getImage().getHeight(),  0);
							// This break leaves the whole switch, so the dish-menu win effect
							// below is not painted on frames where this hand shows.
							break;
						}	
				
			}
			
			
			
			// The update*DishStock methods clear enabled when a newly unlocked dish box appears.
			if(!enabled)
			{
				winEffect.paint(graphics, winEffectX, winEffectY, false);
			}
			break;

				// The message dialog sits over the dish menu when it was opened from state 5, and
				// over the live scene otherwise.
				case 7:
						
						if(previousState==5)
						{
							this.dishMenu.draw(graphics);
							RestaurantCanvas.getInstance().drawBackgroundGrid(graphics);
							this.messageMenu.draw(graphics);
							break;			
						}
						
						this.viewport.draw(graphics, 0, 0, GameData.screenWidth, GameData.screenHeight, 0, 0);
						drawDecor(graphics);
						
						// Draw Pause
						graphics.drawImage(GameData.pauseIcon.getImage(), GameData.screenWidth - GameData.pauseIcon.getImage().getWidth(), GameData.screenHeight - GameData.pauseIcon.getImage().getHeight(), 0);
						kitchenCounter.paint(graphics);
						
						// Draw the tables
						for (int index = 0; index < tables.size(); index++) {
							((Slot)tables.elementAt(index)).paint(graphics);
						}
						drawLockedTables(graphics);
						drawActors(graphics);
						waitingQueue.paintAll(graphics);
						drawCursor(graphics);
						drawHud(graphics);					
						if(activeGift!=null)
						{
							activeGift.paint(graphics);
						}
						RestaurantCanvas.getInstance().drawBackgroundGrid(graphics);
						this.messageMenu.draw(graphics);
						break;
						
				// Day-end state draws the scene only; the next update builds the result menu and
				// moves to state 3.
				case 8:
					this.viewport.draw(graphics, 0, 0, GameData.screenWidth, GameData.screenHeight, 0, 0);
					drawDecor(graphics);

					
					graphics.drawImage(GameData.pauseIcon.getImage(), GameData.screenWidth - GameData.pauseIcon.getImage().getWidth(), GameData.screenHeight - GameData.pauseIcon.getImage().getHeight(), 0);
					kitchenCounter.paint(graphics);
					
					// Draw the tables
					for (int i = 0; i < tables.size(); i++) {
						((Slot)tables.elementAt(i)).paint(graphics);
						
						}
					drawLockedTables(graphics);
					drawActors(graphics);
					waitingQueue.paintAll(graphics);
					drawCursor(graphics);
					drawHud(graphics);
					if(activeGift!=null)
					{
						activeGift.paint(graphics);
					}
					break;
					
				// The confirm dialog draws over the scene when it came from states 1, 2 or 9, and
				// over the dish menu otherwise.
				case 9:
					
					if(this.previousState==1||this.previousState==9||previousState==2)
					{
						this.viewport.draw(graphics, 0, 0, GameData.screenWidth, GameData.screenHeight, 0, 0);
						drawDecor(graphics);
						
						
						graphics.drawImage(GameData.pauseIcon.getImage(), GameData.screenWidth - GameData.pauseIcon.getImage().getWidth(), GameData.screenHeight - GameData.pauseIcon.getImage().getHeight(), 0);
						kitchenCounter.paint(graphics);
						
						// Draw the tables
						for (int index = 0; index < tables.size(); index++) {
							((Slot)tables.elementAt(index)).paint(graphics);
						}
						drawLockedTables(graphics);
						drawActors(graphics);
						waitingQueue.paintAll(graphics);
						drawCursor(graphics);
						drawHud(graphics);
						
						if(activeGift!=null)
						{
							activeGift.paint(graphics);
						}
					}
					else
					{
					this.dishMenu.draw(graphics);
					}
					
					RestaurantCanvas.getInstance().drawBackgroundGrid(graphics);
					this.confirmMenu.draw(graphics);
					break;
				// Price setter over the scene; unlike the other dialogs, no background grid is
				// drawn first.
				case 10:
					
					this.viewport.draw(graphics, 0, 0, GameData.screenWidth, GameData.screenHeight, 0, 0);
					drawDecor(graphics);
					
					graphics.drawImage(GameData.pauseIcon.getImage(), GameData.screenWidth - GameData.pauseIcon.getImage().getWidth(), GameData.screenHeight-GameData.pauseIcon.getImage().getHeight(), 0);
					kitchenCounter.paint(graphics);
					
					// Draw the tables
					for (int i = 0; i < tables.size(); i++) {
						((Slot)tables.elementAt(i)).paint(graphics);
						
					}
					drawLockedTables(graphics);
					drawActors(graphics);
					waitingQueue.paintAll(graphics);
					drawCursor(graphics);
					drawHud(graphics);
					
					if(activeGift!=null)
					{
						activeGift.paint(graphics);
					}
					
					priceSetterMenu.draw(graphics);
					
					break;
					
		}
	}

	public final Vector getActors() {
		return actors;
	}

	public final ComponentList getWaitingQueue() 
	{
		return waitingQueue;
	}

    public final void update() {
        switch (state) {
            // The game loader does one step per frame until step 27 switches state.
            case 0:
                runLoadStage();
                return;
            case 1:
                // The day clock stops at 0; checkDayEnd then waits for the last actor to leave.
                if (dayClock > 0 && state == 1) {
                    dayClock--;
                }

                // Per-frame order: waiter, squads, queue layout, counter, spawning, then the
                // day-end check.
                waiter.update();
                for (int i = 0; i < actors.size(); i++) {
                    Squad squad = (Squad) actors.elementAt(i);
                    squad.update();
                }
                waitingQueue.layoutItems();
                kitchenCounter.tick();
                spawnCustomers();
                // checkDayEnd may switch to state 8 here; the gift code below still runs for the
                // rest of this frame.
                checkDayEnd();

                if(activeGift != null)
                {
                	ProgressBar gift = activeGift;
                	gift.progress++;
                	// A gift that is never picked up disappears once it has lived more than
                	// maxProgress frames, and the timer restarts with the old giftDelay. These
                	// writes go through RestaurantCanvas.getInstance().getRestaurant(), while the
                	// local gift reference keeps being used for the rest of the frame.
                	if(!gift.active && gift.progress > gift.maxProgress)
                	{

                		RestaurantCanvas.getInstance().getRestaurant().activeGift = null;
                		RestaurantCanvas.getInstance().getRestaurant().giftTimer = 0;
                	}

                	// the gift is picked up once it overlaps the waiter
                	if(RandomUtil.intersects(gift.posX, gift.posY, gift.box.getFrameWidth(), gift.box.getFrameHeight(),
                			RestaurantCanvas.getInstance().getRestaurant().waiter.posX - (RestaurantCanvas.getInstance().getRestaurant().waiter.getWidth() >> 1),
                			RestaurantCanvas.getInstance().getRestaurant().waiter.posY - (RestaurantCanvas.getInstance().getRestaurant().waiter.getHalfHeight() >> 1),
                			RestaurantCanvas.getInstance().getRestaurant().waiter.getWidth(), RestaurantCanvas.getInstance().getRestaurant().waiter.getHalfHeight())){
                				// Pick-up happens once: the gift becomes active and its icon is
                				// sent from one icon width in from the left edge, at mid-screen
                				// height, to a point under the clock beside the HUD bar. Example:
                				// a screen 240 wide, hudBarWidth 60 and a power icon 20 wide give
                				// targetX = 240 - 60 - 10 = 170.
                				if(!gift.active)
                				{
                					gift.active = true;
		                			int startY = GameData.screenHeight >> 1;
		                			int targetX = GameData.screenWidth - GameData.hudBarWidth - (GameData.powerImage1.getImage().getWidth()>>1);
		                			int targetY = GameData.dish2IconImage.getImage().getHeight() + GameData.clockBackgroundImage.getImage().getHeight() + (GameData.layoutValue10 >> 1 );

		                			gift.iconMover.setTarget(GameData.powerImage1.getImage().getWidth(), startY + (gift.textHeight >> 1), targetX, targetY);
		                			gift.targetX = targetX;
		                			gift.targetY = targetY;
                				}

                	}

                	// done records that the pick-up animation has finished playing.
                	if(gift.active && gift.animation.isFinished())
                		gift.done = true;

                	// After the flight delay, elapsed counts only frames in which the icon mover
                	// has finished, so the duration starts when the icon has arrived.
                	if(gift.pickupTicks > gift.flightDelay)
                	{
                		if(gift.iconMover.isFinished())
                			gift.elapsed++;
                	}
                	// When the duration passes, the gift is removed, a new delay between 500 and
                	// 700 is drawn and the timer restarts.
                	if(gift.elapsed > gift.duration)
                	{
                		giftDelay = RandomUtil.randomInt(500, 700);
                		RestaurantCanvas.getInstance().getRestaurant().activeGift = null;
                		RestaurantCanvas.getInstance().getRestaurant().giftTimer = 0;
                	}

                	// During the flight pickupTicks counts up. Past flightDelay, a kind-6 gift is
                	// consumed at once by spawning an extra squad, and any other kind moves its
                	// icon forward by waiterStep * 8 per frame.
                	if(gift.active && !gift.iconMover.isFinished())
                	{
                		gift.pickupTicks++;
                		if(gift.pickupTicks > gift.flightDelay)
                		{
                			if(gift.kind == 6)
                			{
                				giftDelay = RandomUtil.randomInt(500, 700);
		                		RestaurantCanvas.getInstance().getRestaurant().activeGift = null;
		                		RestaurantCanvas.getInstance().getRestaurant().spawnSquad();
		                		RestaurantCanvas.getInstance().getRestaurant().giftTimer = 0;
                			}
                			else
                			{
                				gift.iconMover.advance(GameData.waiterStep << 3);
                			}
                		}
                	}
                }

                // No new gifts appear on day 0 or once the day is finishing.
                if(!finished && getDayCount() != 0)
                {

                	if(activeGift == null)
                	{
	                	giftTimer++;
	                	if(giftTimer > giftDelay)
	                	{

	                		// A random kind from RandomUtil.randomInt(0, 7); kind 6 is the one
	                		// that spawns a squad when picked up.
	                		int type = RandomUtil.randomInt(0, 7);

	                		// Gifts appear at waiter node 8, the same point drawCursor and the tap
	                		// test use for spot 0.
	                		activeGift = new ProgressBar(type, waiterGraph.getNode(8).getPosX(),waiterGraph.getNode(8).getPosY());

                			// Until the gift hint has been seen, the banner text depends on
                			// whether input is by touch; drawTutorialHints shows it while
                			// giftHintSeen is false.
                			if(!RestaurantState.hasSeenGiftHint())
                			{
                				if(RestaurantCanvas.pointerDown)
                				{
        	                		RestaurantCanvas.getInstance().getRestaurant().dialogBox.setText("Tap ont the Gift box to unlock the power up");
                				}
                				else
                				{
        	                		RestaurantCanvas.getInstance().getRestaurant().dialogBox.setText("Use navigational keys to select the Gift box and press fire to use the power up");
                				}
                			}
	                	}
                	}

                }
                break;
            // The result state has no per-frame logic; its menu handlers drive it.
            case 3:
            {
                return;
            }
            case 4:

                switch (loadStep) { // one loading step per frame
                    // Step 0 resets the day: spending, the popularity baseline, the walk-out
                    // counters, and the served, thrown and stock counters.
                    case 0: {
                        dishSpending = 0;
                        dayStartPopularity = getPopularity();
                        GameData.dish2WalkOuts = 0;
                        GameData.dish3WalkOuts = 0;
                        GameData.dish1WalkOuts = 0;
                        GameData.dish4WalkOuts = 0;
                        resetCounters();
                        break;
                    }
                    // Each step does only a little loading, so a single frame's work stays small;
                    // step 6 has no branch and only advances the counter.
                    case 1: {
                        ResourceCache.getInstance().putFont(0, GameData.gameFont);
                        break;
                    }
                    case 2: {
                        GameData.buyButtonImage.loadScaled();
                        GameData.buyButtonPressedImage.loadScaled();
                        GameData.buyButtonSmallImage.loadScaled();
                        GameData.lockImage.loadScaled();
                        break;
                    }
                    case 3: {
                        GameData.buyButtonSmallPressedImage.loadScaled();
                        GameData.coinBoxImage.loadScaled();
                        GameData.blueTabImage.loadScaled();
                        GameData.handImage.loadScaled();
                        break;
                    }
                    case 4: {
                        GameData.whiteTabImage.loadScaled();
                        GameData.greenTabImage.loadScaled();
                        GameData.dishImage1.loadScaled();
                        GameData.dishImage2.loadScaled();
                        break;
                    }
                    case 5: {
                        GameData.dishImage3.loadScaled();
                        GameData.dishImage4.loadScaled();
                        break;
                    }
                    case 7: {
                        GameData.dish1IconImage.loadScaled();
                        GameData.dish2IconImage.loadScaled();
                        GameData.dish3IconImage.loadScaled();
                        break;
                    }
                    case 8: {

                        GameData.dish4IconImage.loadScaled();
                        GameData.chair1IconImage.loadScaled();
                        GameData.freezer1IconImage.loadScaled();
                        break;
                    }
                    case 9: {

                        GameData.fountainIconImage.loadScaled();
                        GameData.paintingIconImage.loadScaled();
                        GameData.tree1IconImage.loadScaled();
                        break;
                    }
                    case 10: {

                        GameData.stage1IconImage.loadScaled();
                        GameData.stage2IconImage.loadScaled();
                        GameData.wallGround1IconImage.loadScaled();
                        GameData.counter1IconImage.loadScaled();
                        break;
                    }
                    case 11: {

                        GameData.chair2IconImage.loadScaled();
                        GameData.freezer2IconImage.loadScaled();
                        break;
                    }
                    case 12: {

                        GameData.tree2IconImage.loadScaled();
                        GameData.wallGround2IconImage.loadScaled();
                        GameData.counter2IconImage.loadScaled();
                        break;
                    }
                    case 13: {
                        GameData.chair3IconImage.loadScaled();
                        GameData.freezer3IconImage.loadScaled();
                        GameData.wallGround3IconImage.loadScaled();
                        break;
                    }
                    case 14: {
                        GameData.counter3IconImage.loadScaled();
                        GameData.chair4IconImage.loadScaled();
                        GameData.wallGround4IconImage.loadScaled();
                        break;
                    }
                    case 15: {
                        GameData.counter4IconImage.loadScaled();
                        GameData.chair5IconImage.loadScaled();
                        GameData.chair6IconImage.loadScaled();
                        break;
                    }
                    case 16: { // copy the scaled images into the cache
                        ResourceCache.getInstance().putImage(1, GameData.buyButtonImage.getImage());
                        ResourceCache.getInstance().putImage(2, GameData.buyButtonPressedImage.getImage());
                        ResourceCache.getInstance().putImage(3, GameData.buyButtonSmallImage.getImage());
                        ResourceCache.getInstance().putImage(4, GameData.buyButtonSmallPressedImage.getImage());
                        ResourceCache.getInstance().putImage(5, GameData.coinBoxImage.getImage());
                        ResourceCache.getInstance().putImage(8, GameData.dishImage1.getImage());
                        ResourceCache.getInstance().putImage(9, GameData.dishImage2.getImage());
                        ResourceCache.getInstance().putImage(10, GameData.dishImage3.getImage());
                        ResourceCache.getInstance().putImage(11, GameData.dishImage4.getImage());
                        ResourceCache.getInstance().putImage(13, GameData.chair1IconImage.getImage());
                        break;
                    }
                    case 17: {
                        ResourceCache.getInstance().putImage(16, GameData.backButtonImage.getImage());
                        ResourceCache.getInstance().putImage(17, GameData.backButtonPressedImage.getImage());
                        ResourceCache.getInstance().putImage(18, GameData.dish1IconImage.getImage());
                        ResourceCache.getInstance().putImage(19, GameData.dish2IconImage.getImage());
                        ResourceCache.getInstance().putImage(20, GameData.dish3IconImage.getImage());
                        ResourceCache.getInstance().putImage(21, GameData.dish4IconImage.getImage());
                        break;
                    }
                    case 18: {
                        ResourceCache.getInstance().putImage(23, GameData.freezer1IconImage.getImage());
                        ResourceCache.getInstance().putImage(24, GameData.chair1IconImage.getImage());
                        ResourceCache.getInstance().putImage(25, GameData.fountainIconImage.getImage());
                        ResourceCache.getInstance().putImage(26, GameData.tree1IconImage.getImage());
                        ResourceCache.getInstance().putImage(27, GameData.paintingIconImage.getImage());
                        ResourceCache.getInstance().putImage(28, GameData.stage1IconImage.getImage());
                        ResourceCache.getInstance().putImage(29, GameData.wallGround1IconImage.getImage());
                        ResourceCache.getInstance().putImage(30, GameData.counter1IconImage.getImage());
                        ResourceCache.getInstance().putImage(31, GameData.blueTabImage.getImage());
                        ResourceCache.getInstance().putImage(33, GameData.whiteTabImage.getImage());
                        ResourceCache.getInstance().putImage(32, GameData.greenTabImage.getImage());
                        break;
                    }
                    // Step 19 builds the whole dish menu from the slot's upgrade levels: captions,
                    // unlock prices, upgrade prices, stock counts, descriptions, icons, buttons
                    // and the tutorial lock-outs.
                    case 19: {
                        try {
                            dishMenu = StreamUtil.loadMenu(ResourceLoader.readResource("/dishMenu.menuex"), 240, 320, GameData.screenWidth, GameData.screenHeight, RestaurantCanvas.pointerDown);

                            StreamUtil.findChild(dishMenu, 40).setText(RestaurantCanvas.getLangString(163));
                            StreamUtil.findChild(dishMenu, 18).setText(RestaurantCanvas.getLangString(163));
                            StreamUtil.findChild(dishMenu, 46).setText(RestaurantCanvas.getLangString(164));
                            StreamUtil.findChild(dishMenu, 58).setText(RestaurantCanvas.getLangString(164));
                            StreamUtil.findChild(dishMenu, 100).setText(RestaurantCanvas.getLangString(166));
                            StreamUtil.findChild(dishMenu, 70).setText(RestaurantCanvas.getLangString(166));

                            StreamUtil.findChild(dishMenu, 64).setText(RestaurantCanvas.getLangString(165));
                            StreamUtil.findChild(dishMenu, 185).setText(RestaurantCanvas.getLangString(165));
                            StreamUtil.findChild(dishMenu, 42).setText(RestaurantCanvas.getLangString(68));
                            StreamUtil.findChild(dishMenu, 48).setText(RestaurantCanvas.getLangString(68));
                            StreamUtil.findChild(dishMenu, 54).setText(RestaurantCanvas.getLangString(68));
                            StreamUtil.findChild(dishMenu, 102).setText(RestaurantCanvas.getLangString(68));
                            if (getUpgradeLevels()[5] != 0) {
                                ((ImageComponent) StreamUtil.findChild(dishMenu, 172)).setImage(GameData.stage2IconImage.getImage());
                            }
                            if (getUpgradeLevels()[9] == 0) {
                                StreamUtil.findChild(dishMenu, 47).setText(RestaurantCanvas.getLangString(102));
                                // Unlock prices are stored in tenths and shown in whole dollars,
                                // so a stored 1250 shows as "$125".
                                StreamUtil.findChild(dishMenu, 48).setText(RestaurantCanvas.getLangString(69) + "\n $" + GameData.dish2UnlockPrices[0] / 10);
                                StreamUtil.findChild(dishMenu, 55).setVisible(false);
                            } else {
                                StreamUtil.findChild(dishMenu, 55).setVisible(true);
                                StreamUtil.findChild(dishMenu, 47).setText(RestaurantCanvas.getLangString(103) + " \n" + RestaurantCanvas.getLangString(66) + ": $2");

                            }
                            // The third dish is offered only after the second is unlocked, and the
                            // fourth only after the third; a dish not yet offered gets a
                            // placeholder caption.
                            if (getUpgradeLevels()[9] > 0) {
                                if (getUpgradeLevels()[10] == 0) {
                                    StreamUtil.findChild(dishMenu, 53).setText(RestaurantCanvas.getLangString(105));
                                    StreamUtil.findChild(dishMenu, 101).setText(RestaurantCanvas.getLangString(106));
                                    StreamUtil.findChild(dishMenu, 54).setText(RestaurantCanvas.getLangString(69) + "\n $" + GameData.dish3UnlockPrices[0] / 10);
                                    StreamUtil.findChild(dishMenu, 61).setVisible(false);
                                } else {
                                    StreamUtil.findChild(dishMenu, 53).setText(RestaurantCanvas.getLangString(103) + " \n" + RestaurantCanvas.getLangString(66) + ": $5");
                                    StreamUtil.findChild(dishMenu, 61).setVisible(true);

                                }
                            } else {
                                StreamUtil.findChild(dishMenu, 53).setText(RestaurantCanvas.getLangString(107));
                                StreamUtil.findChild(dishMenu, 54).setText(" ; ");
                                StreamUtil.findChild(dishMenu, 61).setVisible(false);

                            }
                            if (getUpgradeLevels()[10] > 0) {
                                if (getUpgradeLevels()[11] == 0) {
                                    StreamUtil.findChild(dishMenu, 101).setText(RestaurantCanvas.getLangString(108));
                                    StreamUtil.findChild(dishMenu, 102).setText(RestaurantCanvas.getLangString(69) + "\n $" + GameData.dish4UnlockPrices[0] / 10);
                                    StreamUtil.findChild(dishMenu, 67).setVisible(false);
                                } else {
                                    StreamUtil.findChild(dishMenu, 101).setText(RestaurantCanvas.getLangString(103) + " \n" + RestaurantCanvas.getLangString(66) + ": $10");
                                    StreamUtil.findChild(dishMenu, 67).setVisible(true);

                                }
                            } else {
                                StreamUtil.findChild(dishMenu, 101).setText(RestaurantCanvas.getLangString(106));
                                StreamUtil.findChild(dishMenu, 102).setText(" ; ");
                                StreamUtil.findChild(dishMenu, 67).setVisible(false);

                            }
                            Component moneyBtn = StreamUtil.findChild(dishMenu, 34);
                            // Money in tenths is shown with one decimal, so 1234 becomes "123.4".
                            moneyBtn.setText("" + (RestaurantState.money / 10) + "." + RestaurantState.money % 10);
                            Component freezerPrice = StreamUtil.findChild(dishMenu, 25);
                            // Each upgrade shows its next price until its top level (freezer 3,
                            // table sets 6, fountain 1, trees 2, counter 4, painting 1, stage 2,
                            // walls 4), and string 109 after that.
                            if (getUpgradeLevels()[1] < 3) {
                                freezerPrice.setText("$" + GameData.freezerPrices[getUpgradeLevels()[1]] / 10);
                            } else {
                                freezerPrice.setText(RestaurantCanvas.getLangString(109));
                            }
                            Component chairPrice = StreamUtil.findChild(dishMenu, 75);
                            if (getUpgradeLevels()[0] < 6) {
                                chairPrice.setText("$" + GameData.tableSetPrices[getUpgradeLevels()[0]] / 10);
                            } else {
                                chairPrice.setText(RestaurantCanvas.getLangString(109));
                            }
                            Component fountainPrice = StreamUtil.findChild(dishMenu, 78);

                            if (getUpgradeLevels()[2] < 1) {
                                fountainPrice.setText("$" + GameData.fountainPrices[getUpgradeLevels()[2]] / 10);
                            } else {
                                fountainPrice.setText(RestaurantCanvas.getLangString(109));
                            }
                            Component treePrice = StreamUtil.findChild(dishMenu, 81);
                            if (getUpgradeLevels()[3] < 2) {
                                treePrice.setText("$" + GameData.treePrices[getUpgradeLevels()[3]] / 10);
                            } else {
                                treePrice.setText(RestaurantCanvas.getLangString(109));
                            }
                            Component counterPrice = StreamUtil.findChild(dishMenu, 183);
                            if (getUpgradeLevels()[7] < 4) {
                                counterPrice.setText("$" + GameData.counterPrices[getUpgradeLevels()[7]] / 10);
                            } else {
                                counterPrice.setText(RestaurantCanvas.getLangString(109));
                            }
                            Component paintingPrice = StreamUtil.findChild(dishMenu, 133);
                            if (getUpgradeLevels()[4] < 1) {
                                paintingPrice.setText("$" + GameData.paintingPrices[getUpgradeLevels()[4]] / 10);
                            } else {
                                paintingPrice.setText(RestaurantCanvas.getLangString(109));
                            }
                            Component stagePrice = StreamUtil.findChild(dishMenu, 136);
                            if (getUpgradeLevels()[5] < 2) {
                                stagePrice.setText("$" + GameData.stagePrices[getUpgradeLevels()[5]] / 10);
                            } else {
                                stagePrice.setText(RestaurantCanvas.getLangString(109));
                            }
                            Component wallPrice = StreamUtil.findChild(dishMenu, 139);
                            if (getUpgradeLevels()[6] < 4) {
                                wallPrice.setText("$" + GameData.wallPrices[getUpgradeLevels()[6]] / 10);
                            } else {
                                wallPrice.setText(RestaurantCanvas.getLangString(109));
                            }


                            StreamUtil.findChild(dishMenu, 106).setText("" + GameData.dishStock[0]);
                            StreamUtil.findChild(dishMenu, 141).setText("" + GameData.dishStock[GameData.secondDish]);
                            StreamUtil.findChild(dishMenu, 143).setText("" + GameData.dishStock[GameData.thirdDish]);
                            StreamUtil.findChild(dishMenu, 147).setText("" + GameData.dishStock[GameData.fourthDish]);

                            // These calls may start the dish-menu win effect for a dish box that
                            // has just been unlocked.
                            updateSecondDishStock();
                            updateThirdDishStock();
                            updateFourthDishStock();

                            // Each upgrade description comes from
                            // GameData.upgradeTextIds[slot][level] and is followed by onEnter,
                            // arrange and onExit on the dish menu, the same sequence the
                            // set*Description methods use.
                            int level = getUpgradeLevels()[1];
                            MultilineTextControl bubbleText = (MultilineTextControl) StreamUtil.findChild(dishMenu, 149);
                            bubbleText.setText(RestaurantCanvas.getLangString(GameData.upgradeTextIds[1][level]));
                            dishMenu.onEnter();
                            StreamUtil.arrange(dishMenu);
                            dishMenu.onExit();

                            level = getUpgradeLevels()[0];
                            bubbleText = (MultilineTextControl) StreamUtil.findChild(dishMenu, 154);
                            bubbleText.setText(RestaurantCanvas.getLangString(GameData.upgradeTextIds[0][level]));
                            dishMenu.onEnter();
                            StreamUtil.arrange(dishMenu);
                            dishMenu.onExit();

                            level = getUpgradeLevels()[2];
                            bubbleText = (MultilineTextControl) StreamUtil.findChild(dishMenu, 159);
                            bubbleText.setText(RestaurantCanvas.getLangString(GameData.upgradeTextIds[2][level]));
                            dishMenu.onEnter();
                            StreamUtil.arrange(dishMenu);
                            dishMenu.onExit();

                            level = getUpgradeLevels()[3];
                            bubbleText = (MultilineTextControl) StreamUtil.findChild(dishMenu, 164);
                            bubbleText.setText(RestaurantCanvas.getLangString(GameData.upgradeTextIds[3][level]));
                            dishMenu.onEnter();
                            StreamUtil.arrange(dishMenu);
                            dishMenu.onExit();

                            level = getUpgradeLevels()[4];
                            bubbleText = (MultilineTextControl) StreamUtil.findChild(dishMenu, 169);
                            bubbleText.setText(RestaurantCanvas.getLangString(GameData.upgradeTextIds[4][level]));
                            dishMenu.onEnter();
                            StreamUtil.arrange(dishMenu);
                            dishMenu.onExit();

                            level = getUpgradeLevels()[5];
                            bubbleText = (MultilineTextControl) StreamUtil.findChild(dishMenu, 174);
                            bubbleText.setText(RestaurantCanvas.getLangString(GameData.upgradeTextIds[5][level]));
                            dishMenu.onEnter();
                            StreamUtil.arrange(dishMenu);
                            dishMenu.onExit();

                            level = getUpgradeLevels()[6];
                            bubbleText = (MultilineTextControl) StreamUtil.findChild(dishMenu, 179);
                            bubbleText.setText(RestaurantCanvas.getLangString(GameData.upgradeTextIds[6][level]));
                            dishMenu.onEnter();
                            StreamUtil.arrange(dishMenu);
                            dishMenu.onExit();

                            level = getUpgradeLevels()[7];
                            bubbleText = (MultilineTextControl) StreamUtil.findChild(dishMenu, 184);
                            bubbleText.setText(RestaurantCanvas.getLangString(GameData.upgradeTextIds[7][level]));
                            dishMenu.onEnter();
                            StreamUtil.arrange(dishMenu);
                            dishMenu.onExit();


                            // A failure in loadUpgradeIcons is printed, and the rest of the menu
                            // setup still runs.
                            try {
                                loadUpgradeIcons();
                            } catch (Exception e) {
				e.printStackTrace();

                            }
                            updateVisibilityFlags();
                            Component backButton = StreamUtil.findChild(dishMenu, 35);
                            backButton.setText(RestaurantCanvas.getLangString(63));
                            backButton.bindKey(GameConfig.leftSoftKey, 4);
                            Component startDayButton = StreamUtil.findChild(dishMenu, 36);
                            startDayButton.setText(RestaurantCanvas.getLangString(64));
                            startDayButton.bindKey(GameConfig.rightSoftKey, 4);

                            // Child 6 starts on index 2 in both branches and is enabled only while
                            // fewer than 2 dishes are unlocked.
                            if(getDishesUnlocked() < 2)
                            {
                            	Menu rightMenu = (Menu) StreamUtil.findChild(dishMenu, 6);
                            	rightMenu.setSelectedIndex(2);
                        		rightMenu.setEnabled(true);
                            }
                            else
                            {
                            	Menu rightMenu = (Menu) StreamUtil.findChild(dishMenu, 6);
                            	rightMenu.setSelectedIndex(2);
                        		rightMenu.setEnabled(false);
                            }

                            TabPane tabPane = (TabPane) StreamUtil.findChild(dishMenu, 3);
                            tabPane.setTitle(RestaurantCanvas.getLangString(65));
                            tabPane = (TabPane) StreamUtil.findChild(dishMenu, 5);
                            tabPane.setTitle(RestaurantCanvas.getLangString(66));
                            tabPane = (TabPane) StreamUtil.findChild(dishMenu, 7);
                            tabPane.setTitle(RestaurantCanvas.getLangString(67));

                            MultilineTextControl text = (MultilineTextControl) StreamUtil.findChild(dishMenu, 41);
                            text.setText(RestaurantCanvas.getLangString(103) + "\n" + RestaurantCanvas.getLangString(66) + ": $1");
                            text = (MultilineTextControl) StreamUtil.findChild(dishMenu, 42);
                            text.setText(RestaurantCanvas.getLangString(68));

                            Component packLabel = StreamUtil.findChild(dishMenu, 211);
                            packLabel.setText(RestaurantCanvas.getLangString(22));
                            packLabel = StreamUtil.findChild(dishMenu, 213);
                            packLabel.setText(RestaurantCanvas.getLangString(14));
                            packLabel = StreamUtil.findChild(dishMenu, 215);
                            packLabel.setText(RestaurantCanvas.getLangString(26));
                            packLabel = StreamUtil.findChild(dishMenu, 217);
                            packLabel.setText(RestaurantCanvas.getLangString(28));
                            packLabel = StreamUtil.findChild(dishMenu, 219);
                            packLabel.setText(RestaurantCanvas.getLangString(31));
                            packLabel = StreamUtil.findChild(dishMenu, 221);
                            packLabel.setText(RestaurantCanvas.getLangString(33));
                            packLabel = StreamUtil.findChild(dishMenu, 223);
                            packLabel.setText(RestaurantCanvas.getLangString(36));
                            packLabel = StreamUtil.findChild(dishMenu, 225);
                            packLabel.setText(RestaurantCanvas.getLangString(41));

                            StreamUtil.arrange(dishMenu);
                            // Day-0 intro: the tabs lock on tab 0 and children 43 and 36 are
                            // hidden, while render draws its jittering hand over these children.
                            if (getDayCount() == 0 && !RestaurantState.hasSeenIntro()) {
                                TabControl tabs = (TabControl) StreamUtil.findChild(dishMenu, 2);
                                tabs.setInputLocked(true);
                                tabs.setSelectedIndex(0);
                                StreamUtil.findChild(dishMenu, 43).setVisible(false);
                                StreamUtil.findChild(dishMenu, 36).setVisible(false);
                                Menu rightMenu = (Menu) StreamUtil.findChild(dishMenu, 4);
                                rightMenu.setSelectedIndex(2);
                        		rightMenu.setEnabled(true);
                                StreamUtil.arrange((ContainerControl) StreamUtil.findChild(dishMenu, 37));
                            } else if (getDayCount() == 1 && !RestaurantState.isRated()) {
                                TabControl tabs = (TabControl) StreamUtil.findChild(dishMenu, 2);
                                tabs.setInputLocked(true);
                                tabs.setSelectedIndex(1);


                                Menu rightMenu = (Menu) StreamUtil.findChild(dishMenu, 4);
                                rightMenu.setSelectedIndex(2);
                        		rightMenu.setEnabled(true);

                            } else {
                                // Outside the tutorials the tabs are unlocked and open on tab 0.
                                TabControl tabs = (TabControl) StreamUtil.findChild(dishMenu, 2);
                                tabs.setInputLocked(false);
                                tabs.setSelectedIndex(0);
                            }
                            dishMenu.setListener(new ActionCommandHandler(this));


                        } catch (Exception e) {
				e.printStackTrace();

                        }

                        break;
                    }
                    case 20: { // done, switch over to the gameplay state
                        showTableWinEffect = false;
                        enabled = true;

                        SoundManager.getInstance().requestTrack(1);
                        // setMenuState zeroes loadStep, and the increment below then makes it 1;
                        // the next setMenuState clears it again.
                        setMenuState(5);
                        break;
                    }
                }
                loadStep++; // advance to the next loading step
                return;
            // Runs for a single update: it builds and fills the result menu, advances the day
            // count, saves and switches to state 3.
            case 8:
                ResourceCache.getInstance().putFont(1, GameData.gameFont);
                ResourceCache.getInstance().putImage(0, GameData.backButtonImage.getImage());
                ResourceCache.getInstance().putImage(1, GameData.backButtonPressedImage.getImage());
                GameData.dish1IconImage.loadScaled();
                GameData.dish2IconImage.loadScaled();
                GameData.dish3IconImage.loadScaled();
                GameData.dish4IconImage.loadScaled();
                GameData.coinBoxImage.loadScaled();
                ResourceCache.getInstance().putImage(2, GameData.dish1IconImage.getImage());
                ResourceCache.getInstance().putImage(3, GameData.dish2IconImage.getImage());
                ResourceCache.getInstance().putImage(4, GameData.dish3IconImage.getImage());
                ResourceCache.getInstance().putImage(5, GameData.dish4IconImage.getImage());
                ResourceCache.getInstance().putImage(6, GameData.coinBoxImage.getImage());
                try {
                    resultMenu = StreamUtil.loadMenu(ResourceLoader.readResource("/result.menuex"), 240, 320, GameData.screenWidth, GameData.screenHeight, RestaurantCanvas.pointerDown);

                    // Rating icons 3, 4 and 5 lose their sprites according to mood: at 0 all
                    // three, below 30 icons 4 and 5, and below 70 only icon 5. Example: mood 45
                    // hides only icon 5.
                    if(moodLevel == 0)
                    {
                    	IntroAnimation ratingIcon = (IntroAnimation) StreamUtil.findChild(resultMenu, 5);
                    	ratingIcon.useSprite = false;
                    	ratingIcon = (IntroAnimation) StreamUtil.findChild(resultMenu, 4);
                    	ratingIcon.useSprite = false;
                    	ratingIcon = (IntroAnimation) StreamUtil.findChild(resultMenu, 3);
                    	ratingIcon.useSprite = false;
                    }
                    if(moodLevel < 30)
                    {
                    	IntroAnimation ratingIcon = (IntroAnimation) StreamUtil.findChild(resultMenu, 5);
                    	ratingIcon.useSprite = false;
                    	ratingIcon = (IntroAnimation) StreamUtil.findChild(resultMenu, 4);
                    	ratingIcon.useSprite = false;
                    }
                    else if(moodLevel < 70)
                    {
                    	IntroAnimation ratingIcon = (IntroAnimation) StreamUtil.findChild(resultMenu, 5);
                    	ratingIcon.useSprite = false;
                    }

                    ImageBar moodBar = (ImageBar) StreamUtil.findChild(resultMenu, 29);
                    // The bar shows popularity, not moodLevel.
                    moodBar.setValue(getPopularity());
                    Component keptLabel = StreamUtil.findChild(resultMenu, 36);
                    keptLabel.setText("" + getKeptStock()[0]);
                    keptLabel = StreamUtil.findChild(resultMenu, 38);
                    keptLabel.setText("" + getKeptStock()[GameData.secondDish]);
                    keptLabel = StreamUtil.findChild(resultMenu, 40);
                    keptLabel.setText("" + getKeptStock()[GameData.thirdDish]);
                    keptLabel = StreamUtil.findChild(resultMenu, 42);
                    keptLabel.setText("" + getKeptStock()[GameData.fourthDish]);
                    Component label = StreamUtil.findChild(resultMenu, 9);
                    label.setText("$" + (cash / 10) + "." + cash % 10);
                    label = StreamUtil.findChild(resultMenu, 44);
                    // The label shows dayCount + 1 because the count is only incremented further
                    // down in this step.
                    label.setText(RestaurantCanvas.getLangString(132) + " " + (getDayCount() + 1));
                    label = StreamUtil.findChild(resultMenu, 50);
                    label.setText("$" + (profit / 10) + "." + profit % 10);
                    StreamUtil.findChild(resultMenu, 49).setText(RestaurantCanvas.getLangString(148));
                    // Cost of the dishes served, in tenths: the count times GameData.dishCosts for
                    // each dish. Example: 3 of dish 0 at 15 gives 45, shown as "$4.5".
                    int servedCost = 0;

                    for (int i = 0; i < GameData.dishesServed.length; i++) {
                        servedCost += GameData.dishesServed[i] * GameData.dishCosts[i];
                    }
                    label = StreamUtil.findChild(resultMenu, 14);
                    label.setText("$" + (servedCost / 10) + "." + servedCost % 10);
                    int wastedCost = 0;

                    for (int i = 0; i < GameData.dishesThrownAway.length; i++) {
                        wastedCost += GameData.dishesThrownAway[i] * GameData.dishCosts[i];
                    }
                    label = StreamUtil.findChild(resultMenu, 18);
                    label.setText("$" + (wastedCost / 10) + "." + wastedCost % 10);

                    // The net result is cash minus both costs. A positive result gets string 89;
                    // otherwise string 90 is shown with the amount negated, so an exact break-even
                    // shows "$0.0" under the loss label. Example: cash 120 with costs 45 and 15
                    // shows "$6.0".
                    if (cash > (servedCost + wastedCost)) {
                        label = StreamUtil.findChild(resultMenu, 20);
                        label.setText(RestaurantCanvas.getLangString(89));
                        label = StreamUtil.findChild(resultMenu, 22);
                        label.setText("$" + ((cash - (wastedCost + servedCost)) / 10) + "." + (cash - (wastedCost + servedCost)) % 10);
                    } else {
                        label = StreamUtil.findChild(resultMenu, 20);
                        label.setText(RestaurantCanvas.getLangString(90));
                        label = StreamUtil.findChild(resultMenu, 22);
                        label.setText("$" + (-(cash - (wastedCost + servedCost)) / 10) + "." + -(cash - (wastedCost + servedCost)) % 10);
                    }

                    label = StreamUtil.findChild(resultMenu, 28);

                    // A fall shows its own minus sign, while a rise or no change gets an explicit
                    // "+", so no change reads "+0%".
                    if (getPopularity() < dayStartPopularity) {
                        label.setText("" + (getPopularity() - dayStartPopularity) + "%");
                    } else {
                        label.setText("+" + (getPopularity() - dayStartPopularity) + "%");
                    }
                    label = StreamUtil.findChild(resultMenu, 46);
                    label.setText("" + (RestaurantState.money / 10) + "." + RestaurantState.money % 10);
                    label = StreamUtil.findChild(resultMenu, 51);
                    label.setText(": " + getPopularity() + "/" + 100);

                    StreamUtil.arrange(resultMenu);
                    ContainerControl box;
                    Menu xRightAddable = (Menu) StreamUtil.findChild(resultMenu, 34);

                    // Boxes for dishes that are still locked are appended to menu 34 in the order
                    // fourth, third, second.
                    if (getUpgradeLevels()[11] == 0) {
                        box = (ContainerControl) StreamUtil.findChild(resultMenu, 41);
                        xRightAddable.addChild(box);
                    }
                    if (getUpgradeLevels()[10] == 0) {
                        box = (ContainerControl) StreamUtil.findChild(resultMenu, 39);
                        xRightAddable.addChild(box);
                    }
                    if (getUpgradeLevels()[9] == 0) {
                        box = (ContainerControl) StreamUtil.findChild(resultMenu, 37);
                        xRightAddable.addChild(box);
                    }

                    resultMenu.onEnter();
                    StreamUtil.arrange(resultMenu);
                    resultMenu.onExit();

                    label = StreamUtil.findChild(resultMenu, 33);
                    label.bindKey(GameConfig.rightSoftKey, 4);
                    label = StreamUtil.findChild(resultMenu, 47);
                    label.bindKey(GameConfig.leftSoftKey, 4);

                    label = StreamUtil.findChild(resultMenu, 8);
                    label.setText(RestaurantCanvas.getLangString(142));
                    label = StreamUtil.findChild(resultMenu, 12);
                    label.setText(RestaurantCanvas.getLangString(143));
                    label = StreamUtil.findChild(resultMenu, 16);
                    label.setText(RestaurantCanvas.getLangString(144));
                    label = StreamUtil.findChild(resultMenu, 26);
                    label.setText(RestaurantCanvas.getLangString(145));
                    label = StreamUtil.findChild(resultMenu, 47);
                    label.setText(RestaurantCanvas.getLangString(146));
                    label = StreamUtil.findChild(resultMenu, 33);
                    label.setText(RestaurantCanvas.getLangString(147));
                    // The day count advances here, once per result screen, and is saved before the
                    // menu appears.
                    setDayCount(getDayCount() + 1);
                    RestaurantCanvas.saveData();
                    StreamUtil.arrange(resultMenu);
                    resultMenu.setListener(new ScreenEventHandler(this));
                    setMenuState(3);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return;
            default:
                break;
        }

    }

    public final void onKeyEvent(int keyCode, int gameAction)
    {
        // Any key while message 6 is showing moves the tutorial past it and, on day 0, records the
        // intro as seen and saves.
        if(GameData.messageIndex == 6)
        {
            GameData.messageIndex++;
            if(getDayCount() == 0 && !RestaurantState.hasSeenIntro())
            {
                RestaurantState.markIntroSeen(true);
                RestaurantCanvas.saveData();
            }
        }
        // Any key while a gift is on screen marks the gift hint as seen.
        if(activeGift != null && !RestaurantState.hasSeenGiftHint())
        {
            RestaurantState.giftHintSeen = true;
            RestaurantCanvas.saveData();
        }
        switch(state)
        {
        default:
            break;

        case 1:
            // The left soft key pauses: setMenuState(2) writes the backup, then the music stops.
            if(RandomUtil.isLeftSoftKey(keyCode))
            {
                setMenuState(2);
                SoundManager.getInstance().stopPlayer();
                break;
            }
            // In the day-0 tutorial at message 0, keys do nothing until table 1 has a squad and
            // that squad has left state 2.
            if(getDayCount() == 0 && GameData.messageIndex == 0 && !RestaurantState.seenIntro)
            {
                if(findTable(1).isEmpty())
                    return;
                if(findTable(1).squad.getState() == 2)
                    return;
            }
            RestaurantScene self = this;
            self.hintTicks = 0;
            // directions move the cursor to the neighbour given by the table; fire acts on the current cell
            switch(self.cursorSpot)
            {
            default:
                break;
            case 0:
                if(RandomUtil.isUp(gameAction))
                {
                    // Moves read GameData.cursorMoves[tablesUnlocked - 1][spot][direction][0 for
                    // row, 1 for column], with directions 0 up, 1 down, 2 left and 3 right.
                    // Example: with 2 tables unlocked, left from spot 3 reads
                    // cursorMoves[1][3][2]. updateCursorSpot then maps the new cell to a spot and
                    // leaves the spot unchanged for a cell it does not know.
                    self.cursorRow = GameData.cursorMoves[self.getTablesUnlocked() - 1][self.cursorSpot][0][0];
                    self.cursorCol = GameData.cursorMoves[self.getTablesUnlocked() - 1][self.cursorSpot][0][1];
                    self.updateCursorSpot();
                }
                else
                if(RandomUtil.isDown(gameAction))
                {
                    self.cursorRow = GameData.cursorMoves[self.getTablesUnlocked() - 1][self.cursorSpot][1][0];
                    self.cursorCol = GameData.cursorMoves[self.getTablesUnlocked() - 1][self.cursorSpot][1][1];
                    self.updateCursorSpot();
                }
                else
                if(RandomUtil.isLeft(gameAction))
                {
                    self.cursorRow = GameData.cursorMoves[self.getTablesUnlocked() - 1][self.cursorSpot][2][0];
                    self.cursorCol = GameData.cursorMoves[self.getTablesUnlocked() - 1][self.cursorSpot][2][1];
                    self.updateCursorSpot();
                }
                else
                if(RandomUtil.isRight(gameAction))
                {
                    self.cursorRow = GameData.cursorMoves[self.getTablesUnlocked() - 1][self.cursorSpot][3][0];
                    self.cursorCol = GameData.cursorMoves[self.getTablesUnlocked() - 1][self.cursorSpot][3][1];
                    self.updateCursorSpot();
                } else
                if(RandomUtil.isFire(gameAction))
                {
                    // Fire replaces the waiter's route: the waypoints are cleared, a path is found
                    // from his current target node to the spot's stop, and state 1 starts the
                    // walk. Setting messageShown stops hintTicks from counting.
                    GameData.messageShown = true;
                    self.waiter.waypoints.removeAllElements();
                    WeightedList path = self.waiterGraph.findPath(self.waiter.target, self.waiterGraph.getNode(GameData.waiterStops[8]));
                    self.waiter.setWaypoints(path.items);
                    self.waiter.state = 1;
                }
                break;

            case 1:
                if(RandomUtil.isUp(gameAction))
                {
                    self.cursorRow = GameData.cursorMoves[self.getTablesUnlocked() - 1][self.cursorSpot][0][0];
                    self.cursorCol = GameData.cursorMoves[self.getTablesUnlocked() - 1][self.cursorSpot][0][1];
                    self.updateCursorSpot();
                } else
                if(RandomUtil.isDown(gameAction))
                {
                    self.cursorRow = GameData.cursorMoves[self.getTablesUnlocked() - 1][self.cursorSpot][1][0];
                    self.cursorCol = GameData.cursorMoves[self.getTablesUnlocked() - 1][self.cursorSpot][1][1];
                    self.updateCursorSpot();
                } else
                if(RandomUtil.isLeft(gameAction))
                {
                    self.cursorRow = GameData.cursorMoves[self.getTablesUnlocked() - 1][self.cursorSpot][2][0];
                    self.cursorCol = GameData.cursorMoves[self.getTablesUnlocked() - 1][self.cursorSpot][2][1];
                    self.updateCursorSpot();
                } else
                if(RandomUtil.isRight(gameAction))
                {
                    self.cursorRow = GameData.cursorMoves[self.getTablesUnlocked() - 1][self.cursorSpot][3][0];
                    self.cursorCol = GameData.cursorMoves[self.getTablesUnlocked() - 1][self.cursorSpot][3][1];
                    self.updateCursorSpot();
                } else
                if(RandomUtil.isFire(gameAction) && (self.getDayCount() != 0 || GameData.messageIndex == 2 || GameData.messageIndex >= 6 || RestaurantState.seenIntro))
                {
                    GameData.messageShown = true;
                    self.waiter.waypoints.removeAllElements();
                    WeightedList path = self.waiterGraph.findPath(self.waiter.target, self.waiterGraph.getNode(GameData.waiterStops[6]));
                    self.waiter.setWaypoints(path.items);
                    self.waiter.state = 1;
                }
                break;

            case 2:
                if(RandomUtil.isUp(gameAction))
                {
                    self.cursorRow = GameData.cursorMoves[self.getTablesUnlocked() - 1][self.cursorSpot][0][0];
                    self.cursorCol = GameData.cursorMoves[self.getTablesUnlocked() - 1][self.cursorSpot][0][1];
                    self.updateCursorSpot();
                } else
                if(RandomUtil.isDown(gameAction))
                {
                    self.cursorRow = GameData.cursorMoves[self.getTablesUnlocked() - 1][self.cursorSpot][1][0];
                    self.cursorCol = GameData.cursorMoves[self.getTablesUnlocked() - 1][self.cursorSpot][1][1];
                    self.updateCursorSpot();
                } else
                if(RandomUtil.isLeft(gameAction))
                {
                    self.cursorRow = GameData.cursorMoves[self.getTablesUnlocked() - 1][self.cursorSpot][2][0];
                    self.cursorCol = GameData.cursorMoves[self.getTablesUnlocked() - 1][self.cursorSpot][2][1];
                    self.updateCursorSpot();
                } else
                if(RandomUtil.isRight(gameAction))
                {
                    self.cursorRow = GameData.cursorMoves[self.getTablesUnlocked() - 1][self.cursorSpot][3][0];
                    self.cursorCol = GameData.cursorMoves[self.getTablesUnlocked() - 1][self.cursorSpot][3][1];
                    self.updateCursorSpot();
                } else
                if(RandomUtil.isFire(gameAction))
                {
                    // In the day-0 tutorial, fire at spot 2 does nothing except at message 3 with
                    // a dish ready at the counter; otherwise it sends the waiter to
                    // waiterStops[7].
                    if(self.getDayCount() == 0 && GameData.messageIndex != 3 && GameData.messageIndex < 6 && !RestaurantState.seenIntro)
                    {
                        if(self.countReadyDishes() >= 1)
                            break;
                    } else
                    if(self.getDayCount() != 0 || GameData.messageIndex >= 6 || self.countReadyDishes() >= 1 || RestaurantState.seenIntro)
                    {
                        GameData.messageShown = true;
                        self.waiter.waypoints.removeAllElements();
                        WeightedList path = self.waiterGraph.findPath(self.waiter.target, self.waiterGraph.getNode(GameData.waiterStops[7]));
                        self.waiter.setWaypoints(path.items);
                        self.waiter.state = 1;
                    }
                }
                break;

            case 3:
                if(RandomUtil.isUp(gameAction))
                {
                    self.cursorRow = GameData.cursorMoves[self.getTablesUnlocked() - 1][self.cursorSpot][0][0];
                    self.cursorCol = GameData.cursorMoves[self.getTablesUnlocked() - 1][self.cursorSpot][0][1];
                    self.updateCursorSpot();
                } else
                if(RandomUtil.isDown(gameAction))
                {
                    self.cursorRow = GameData.cursorMoves[self.getTablesUnlocked() - 1][self.cursorSpot][1][0];
                    self.cursorCol = GameData.cursorMoves[self.getTablesUnlocked() - 1][self.cursorSpot][1][1];
                    self.updateCursorSpot();
                } else
                if(RandomUtil.isLeft(gameAction))
                {
                    // With an unclaimed gift on screen, left from the first table jumps to the
                    // gift spot at the map centre.
                    if(self.activeGift != null && !self.activeGift.active)
                    {
                        self.cursorRow = self.viewport.getRows() >> 1;
                        self.cursorCol = self.viewport.getColumns() >> 1;
                        self.updateCursorSpot();
                    } else
                    {
                        self.cursorRow = GameData.cursorMoves[self.getTablesUnlocked() - 1][self.cursorSpot][2][0];
                        self.cursorCol = GameData.cursorMoves[self.getTablesUnlocked() - 1][self.cursorSpot][2][1];
                        self.updateCursorSpot();
                    }
                } else
                if(RandomUtil.isRight(gameAction))
                {
                    self.cursorRow = GameData.cursorMoves[self.getTablesUnlocked() - 1][self.cursorSpot][3][0];
                    self.cursorCol = GameData.cursorMoves[self.getTablesUnlocked() - 1][self.cursorSpot][3][1];
                    self.updateCursorSpot();
                } else
                if(RandomUtil.isFire(gameAction) && (self.getDayCount() != 0 || GameData.messageIndex <= 1 || GameData.messageIndex >= 4 || RestaurantState.seenIntro))
                {
                    GameData.messageShown = true;
                    // A spot below 3 + tablesUnlocked is an unlocked table and sends the waiter to
                    // waiterStops[spot - 3]; any other spot makes fire offer to buy the next
                    // table.
                    if(self.cursorSpot < 3 + self.getTablesUnlocked())
                    {
                        self.waiter.waypoints.removeAllElements();
                        WeightedList path = self.waiterGraph.findPath(self.waiter.target, self.waiterGraph.getNode(GameData.waiterStops[0]));
                        self.waiter.setWaypoints(path.items);
                        self.waiter.state = 1;
                    } else
                    if(RestaurantState.money > GameData.tableUnlockPrices[self.tables.size() - 1] * 10)
                    {
                        // Prices are in whole dollars and money is in tenths, so a purchase needs
                        // money strictly above price * 10. tables.size() is one more than the
                        // unlocked count, so the price index equals that count. Example: with 2
                        // unlocked and a price of 50, money must exceed 500 and the text shows
                        // "$50"; too little money opens message 72 in state 7 instead.
                        StreamUtil.findChild(self.confirmMenu, 2).setText((new StringBuffer()).append(RestaurantCanvas.getLangString(101)).append("$").append(GameData.tableUnlockPrices[self.tables.size() - 1]).toString());
                        self.setMenuState(9);
                        StreamUtil.arrange(self.confirmMenu);
                    } else
                    {
                        StreamUtil.findChild(self.messageMenu, 3).setText(RestaurantCanvas.getLangString(72));
                        self.setMenuState(7);
                    }
                }
                break;

            case 4:
                if(RandomUtil.isUp(gameAction))
                {
                    self.cursorRow = GameData.cursorMoves[self.getTablesUnlocked() - 1][self.cursorSpot][0][0];
                    self.cursorCol = GameData.cursorMoves[self.getTablesUnlocked() - 1][self.cursorSpot][0][1];
                    self.updateCursorSpot();
                } else
                if(RandomUtil.isDown(gameAction))
                {
                    if(self.activeGift != null && !self.activeGift.active)
                    {
                        self.cursorRow = self.viewport.getRows() >> 1;
                        self.cursorCol = self.viewport.getColumns() >> 1;
                        self.updateCursorSpot();
                    } else
                    {
                        self.cursorRow = GameData.cursorMoves[self.getTablesUnlocked() - 1][self.cursorSpot][1][0];
                        self.cursorCol = GameData.cursorMoves[self.getTablesUnlocked() - 1][self.cursorSpot][1][1];
                        self.updateCursorSpot();
                    }
                } else
                if(RandomUtil.isLeft(gameAction))
                {
                    self.cursorRow = GameData.cursorMoves[self.getTablesUnlocked() - 1][self.cursorSpot][2][0];
                    self.cursorCol = GameData.cursorMoves[self.getTablesUnlocked() - 1][self.cursorSpot][2][1];
                    self.updateCursorSpot();
                } else
                if(RandomUtil.isRight(gameAction))
                {
                    self.cursorRow = GameData.cursorMoves[self.getTablesUnlocked() - 1][self.cursorSpot][3][0];
                    self.cursorCol = GameData.cursorMoves[self.getTablesUnlocked() - 1][self.cursorSpot][3][1];
                    self.updateCursorSpot();
                } else
                if(RandomUtil.isFire(gameAction) && (self.getDayCount() != 0 || RestaurantState.seenIntro) && self.getTablesUnlocked() > 1)
                    if(self.cursorSpot < 3 + self.getTablesUnlocked())
                    {
                        // The second table's stop needs more than one table unlocked and the intro
                        // finished; the else chain belongs to the inner spot test, so a blocked
                        // fire does nothing.
                        self.waiter.waypoints.removeAllElements();
                        WeightedList path = self.waiterGraph.findPath(self.waiter.target, self.waiterGraph.getNode(GameData.waiterStops[1]));
                        self.waiter.setWaypoints(path.items);
                        self.waiter.state = 1;
                    } else
                    if(RestaurantState.money > GameData.tableUnlockPrices[self.tables.size() - 1] * 10)
                    {
                        StreamUtil.findChild(self.confirmMenu, 2).setText((new StringBuffer()).append(RestaurantCanvas.getLangString(101)).append("$").append(GameData.tableUnlockPrices[self.tables.size() - 1]).toString());
                        self.setMenuState(9);
                        StreamUtil.arrange(self.confirmMenu);
                    } else
                    {
                        StreamUtil.findChild(self.messageMenu, 3).setText(RestaurantCanvas.getLangString(72));
                        self.setMenuState(7);
                    }
                break;

            case 5:
                if(RandomUtil.isUp(gameAction))
                {
                    self.cursorRow = GameData.cursorMoves[self.getTablesUnlocked() - 1][self.cursorSpot][0][0];
                    self.cursorCol = GameData.cursorMoves[self.getTablesUnlocked() - 1][self.cursorSpot][0][1];
                    self.updateCursorSpot();
                } else
                if(RandomUtil.isDown(gameAction))
                {
                    self.cursorRow = GameData.cursorMoves[self.getTablesUnlocked() - 1][self.cursorSpot][1][0];
                    self.cursorCol = GameData.cursorMoves[self.getTablesUnlocked() - 1][self.cursorSpot][1][1];
                    self.updateCursorSpot();
                } else
                if(RandomUtil.isLeft(gameAction))
                {
                    if(self.activeGift != null && !self.activeGift.active)
                    {
                        self.cursorRow = self.viewport.getRows() >> 1;
                        self.cursorCol = self.viewport.getColumns() >> 1;
                        self.updateCursorSpot();
                    } else
                    {
                        self.cursorRow = GameData.cursorMoves[self.getTablesUnlocked() - 1][self.cursorSpot][2][0];
                        self.cursorCol = GameData.cursorMoves[self.getTablesUnlocked() - 1][self.cursorSpot][2][1];
                        self.updateCursorSpot();
                    }
                } else
                if(RandomUtil.isRight(gameAction))
                {
                    self.cursorRow = GameData.cursorMoves[self.getTablesUnlocked() - 1][self.cursorSpot][3][0];
                    self.cursorCol = GameData.cursorMoves[self.getTablesUnlocked() - 1][self.cursorSpot][3][1];
                    self.updateCursorSpot();
                } else
                if(RandomUtil.isFire(gameAction) && self.getTablesUnlocked() > 2)
                    if(self.cursorSpot < 3 + self.getTablesUnlocked())
                    {
                        // The third table requires more than two tables unlocked.
                        self.waiter.waypoints.removeAllElements();
                        WeightedList path = self.waiterGraph.findPath(self.waiter.target, self.waiterGraph.getNode(GameData.waiterStops[2]));
                        self.waiter.setWaypoints(path.items);
                        self.waiter.state = 1;
                    } else
                    if(RestaurantState.money > GameData.tableUnlockPrices[self.tables.size() - 1] * 10)
                    {
                        StreamUtil.findChild(self.confirmMenu, 2).setText((new StringBuffer()).append(RestaurantCanvas.getLangString(101)).append("$").append(GameData.tableUnlockPrices[self.tables.size() - 1]).toString());
                        self.setMenuState(9);
                        StreamUtil.arrange(self.confirmMenu);
                    } else
                    {
                        StreamUtil.findChild(self.messageMenu, 3).setText(RestaurantCanvas.getLangString(72));
                        self.setMenuState(7);
                    }
                break;

            case 6:
                if(RandomUtil.isUp(gameAction))
                {
                    self.cursorRow = GameData.cursorMoves[self.getTablesUnlocked() - 1][self.cursorSpot][0][0];
                    self.cursorCol = GameData.cursorMoves[self.getTablesUnlocked() - 1][self.cursorSpot][0][1];
                    self.updateCursorSpot();
                } else
                if(RandomUtil.isDown(gameAction))
                {
                    if(self.activeGift != null && !self.activeGift.active)
                    {
                        self.cursorRow = self.viewport.getRows() >> 1;
                        self.cursorCol = self.viewport.getColumns() >> 1;
                        self.updateCursorSpot();
                    } else
                    {
                        self.cursorRow = GameData.cursorMoves[self.getTablesUnlocked() - 1][self.cursorSpot][1][0];
                        self.cursorCol = GameData.cursorMoves[self.getTablesUnlocked() - 1][self.cursorSpot][1][1];
                        self.updateCursorSpot();
                    }
                } else
                if(RandomUtil.isLeft(gameAction))
                {
                    self.cursorRow = GameData.cursorMoves[self.getTablesUnlocked() - 1][self.cursorSpot][2][0];
                    self.cursorCol = GameData.cursorMoves[self.getTablesUnlocked() - 1][self.cursorSpot][2][1];
                    self.updateCursorSpot();
                } else
                if(RandomUtil.isRight(gameAction))
                {
                    self.cursorRow = GameData.cursorMoves[self.getTablesUnlocked() - 1][self.cursorSpot][3][0];
                    self.cursorCol = GameData.cursorMoves[self.getTablesUnlocked() - 1][self.cursorSpot][3][1];
                    self.updateCursorSpot();
                } else
                if(RandomUtil.isFire(gameAction))
                    if(self.cursorSpot < 3 + self.getTablesUnlocked())
                    {
                        // Spots 6 to 8 have no extra gate; a locked one falls through to the
                        // purchase offer for the next table in line.
                        self.waiter.waypoints.removeAllElements();
                        WeightedList path = self.waiterGraph.findPath(self.waiter.target, self.waiterGraph.getNode(GameData.waiterStops[3]));
                        self.waiter.setWaypoints(path.items);
                        self.waiter.state = 1;
                    } else
                    if(RestaurantState.money > GameData.tableUnlockPrices[self.tables.size() - 1] * 10)
                    {
                        StreamUtil.findChild(self.confirmMenu, 2).setText((new StringBuffer()).append(RestaurantCanvas.getLangString(101)).append("$").append(GameData.tableUnlockPrices[self.tables.size() - 1]).toString());
                        self.setMenuState(9);
                        StreamUtil.arrange(self.confirmMenu);
                    } else
                    {
                        StreamUtil.findChild(self.messageMenu, 3).setText(RestaurantCanvas.getLangString(72));
                        self.setMenuState(7);
                    }
                break;

            case 7:
                if(RandomUtil.isUp(gameAction))
                {
                    self.cursorRow = GameData.cursorMoves[self.getTablesUnlocked() - 1][self.cursorSpot][0][0];
                    self.cursorCol = GameData.cursorMoves[self.getTablesUnlocked() - 1][self.cursorSpot][0][1];
                    self.updateCursorSpot();
                } else
                if(RandomUtil.isDown(gameAction))
                {
                    self.cursorRow = GameData.cursorMoves[self.getTablesUnlocked() - 1][self.cursorSpot][1][0];
                    self.cursorCol = GameData.cursorMoves[self.getTablesUnlocked() - 1][self.cursorSpot][1][1];
                    self.updateCursorSpot();
                } else
                if(RandomUtil.isLeft(gameAction))
                {
                    self.cursorRow = GameData.cursorMoves[self.getTablesUnlocked() - 1][self.cursorSpot][2][0];
                    self.cursorCol = GameData.cursorMoves[self.getTablesUnlocked() - 1][self.cursorSpot][2][1];
                    self.updateCursorSpot();
                } else
                if(RandomUtil.isRight(gameAction))
                {
                    self.cursorRow = GameData.cursorMoves[self.getTablesUnlocked() - 1][self.cursorSpot][3][0];
                    self.cursorCol = GameData.cursorMoves[self.getTablesUnlocked() - 1][self.cursorSpot][3][1];
                    self.updateCursorSpot();
                } else
                if(RandomUtil.isFire(gameAction))
                    if(self.cursorSpot < 3 + self.getTablesUnlocked())
                    {
                        self.waiter.waypoints.removeAllElements();
                        WeightedList path = self.waiterGraph.findPath(self.waiter.target, self.waiterGraph.getNode(GameData.waiterStops[4]));
                        self.waiter.setWaypoints(path.items);
                        self.waiter.state = 1;
                    } else
                    if(RestaurantState.money > GameData.tableUnlockPrices[self.tables.size() - 1] * 10)
                    {
                        StreamUtil.findChild(self.confirmMenu, 2).setText((new StringBuffer()).append(RestaurantCanvas.getLangString(101)).append("$").append(GameData.tableUnlockPrices[self.tables.size() - 1]).toString());
                        self.setMenuState(9);
                        StreamUtil.arrange(self.confirmMenu);
                    } else
                    {
                        StreamUtil.findChild(self.messageMenu, 3).setText(RestaurantCanvas.getLangString(72));
                        self.setMenuState(7);
                    }
                break;

            case 8:
                if(RandomUtil.isUp(gameAction))
                {
                    self.cursorRow = GameData.cursorMoves[self.getTablesUnlocked() - 1][self.cursorSpot][0][0];
                    self.cursorCol = GameData.cursorMoves[self.getTablesUnlocked() - 1][self.cursorSpot][0][1];
                    self.updateCursorSpot();
                } else
                if(RandomUtil.isDown(gameAction))
                {
                    self.cursorRow = GameData.cursorMoves[self.getTablesUnlocked() - 1][self.cursorSpot][1][0];
                    self.cursorCol = GameData.cursorMoves[self.getTablesUnlocked() - 1][self.cursorSpot][1][1];
                    self.updateCursorSpot();
                } else
                if(RandomUtil.isLeft(gameAction))
                {
                    self.cursorRow = GameData.cursorMoves[self.getTablesUnlocked() - 1][self.cursorSpot][2][0];
                    self.cursorCol = GameData.cursorMoves[self.getTablesUnlocked() - 1][self.cursorSpot][2][1];
                    self.updateCursorSpot();
                } else
                if(RandomUtil.isRight(gameAction))
                {
                    self.cursorRow = GameData.cursorMoves[self.getTablesUnlocked() - 1][self.cursorSpot][3][0];
                    self.cursorCol = GameData.cursorMoves[self.getTablesUnlocked() - 1][self.cursorSpot][3][1];
                    self.updateCursorSpot();
                } else
                if(RandomUtil.isFire(gameAction))
                    if(self.cursorSpot < 3 + self.getTablesUnlocked())
                    {
                        self.waiter.waypoints.removeAllElements();
                        WeightedList path = self.waiterGraph.findPath(self.waiter.target, self.waiterGraph.getNode(GameData.waiterStops[5]));
                        self.waiter.setWaypoints(path.items);
                        self.waiter.state = 1;
                    } else
                    if(RestaurantState.money > GameData.tableUnlockPrices[self.tables.size() - 1] * 10)
                    {
                        StreamUtil.findChild(self.confirmMenu, 2).setText((new StringBuffer()).append(RestaurantCanvas.getLangString(101)).append("$").append(GameData.tableUnlockPrices[self.tables.size() - 1]).toString());
                        self.setMenuState(9);
                        StreamUtil.arrange(self.confirmMenu);
                    } else
                    {
                        StreamUtil.findChild(self.messageMenu, 3).setText(RestaurantCanvas.getLangString(72));
                        self.setMenuState(7);
                    }
                break;
            }
            break;

        case 2:
            // The left soft key resumes the live day; other keys go to the pause menu.
            if(RandomUtil.isLeftSoftKey(keyCode))
            {
                setMenuState(1);
                break;
            }
            pauseMenu.onKeyPressed(keyCode, gameAction);
            break;

        case 10:
            // The dialog states hand keys to the menu they show.
            priceSetterMenu.onKeyPressed(keyCode, gameAction);
            break;

        case 3:
            resultMenu.onKeyPressed(keyCode, gameAction);
            break;

        case 9:
            confirmMenu.onKeyPressed(keyCode, gameAction);
            break;

        case 7:
            messageMenu.onKeyPressed(keyCode, gameAction);
            break;

        case 5:
            dishMenu.onKeyPressed(keyCode, gameAction);
            break;
        }
    }

    /**
     * Scrolling reaches the state's menu through onKeyReleased, with only the vertical amount.
     */
    public final void onScroll(int dx, int dy){
    	switch(state){
    	case 1: break;
    	case 2: pauseMenu.onKeyReleased(dy); break;
    	case 3: resultMenu.onKeyReleased(dy); break;
        case 5: dishMenu.onKeyReleased(dy); break;
        case 9: confirmMenu.onKeyReleased(dy); break;
        case 10: priceSetterMenu.onKeyReleased(dy); break;
    	}
    	
    }
    
    

    public final void onPointerPressed(int x, int y) {
    	// Any tap resets the hint delay before anything else happens.
    	hintTicks = 0;
    	
    	// Same tutorial and gift-hint bookkeeping as onKeyEvent.
    	if( GameData.messageIndex == 6 ){
    		GameData.messageIndex++;
    		if( getDayCount() == 0 && RestaurantState.hasSeenIntro() == false ){
    			RestaurantState.markIntroSeen( true );
    			RestaurantCanvas.saveData();
    		}
    	}
    	
    	if( activeGift != null && RestaurantState.hasSeenGiftHint() == false ){
    		RestaurantState.giftHintSeen = true;
    		RestaurantCanvas.saveData();
    	}

        switch (state) {
        // Live-day taps are hit-tested in tile units against fixed boxes: the pause icon, the
        // gift, two counter cells and six table cells. Each tap moves the cursor to that cell
        // before acting.
        case 1:
        	// pause icon in the bottom right corner
        	if (RandomUtil.contains
        			(GameData.screenWidth - GameData.pauseIcon.getImage().getWidth(),
        			 GameData.screenHeight - GameData.pauseIcon.getImage().getHeight(),
        			 GameData.pauseIcon.getImage().getWidth(), GameData.pauseIcon.getImage().getHeight(), x, y ))
        	{
        		setMenuState(2);
        		SoundManager.getInstance().stopPlayer();
        	}
        	else{
        		// before the intro is seen, taps wait until table 1 is taken and its squad is not in state 2
        		if(getDayCount() == 0 && GameData.messageIndex == 0 && RestaurantState.seenIntro == false){
                	if(findTable(1).isEmpty()){
                		return;
                	}
                	else{
        				Slot itemSlot = findTable(1);
        				if( itemSlot.squad.getState() == 2 ){
                			return;
        				}
        			}
        		}
        		// The gift hit box is centred horizontally on waiter node 8 and extends one frame
        		// height above it.
        		if( activeGift != null && !activeGift.active &&
        		    RandomUtil.contains( (waiterGraph.getNode(8).getPosX() - (activeGift.box.getFrameWidth()>>1)),waiterGraph.getNode(8).getPosY() - activeGift.box.getFrameHeight(),
        			activeGift.box.getFrameWidth(), activeGift.box.getFrameHeight(), x , y ) ){
        			cursorRow = viewport.getRows() >> 1;
        			cursorCol = viewport.getColumns() >>1 ;
        			updateCursorSpot();
        			GameData.messageShown = true;
        			waiter.waypoints.removeAllElements();
        			WeightedList path = waiterGraph.findPath(waiter.target, waiterGraph.getNode(GameData.waiterStops[8]));
        			waiter.setWaypoints( path.items );
        			waiter.state = 1;
        		}
        		else if (RandomUtil.contains(viewport.getTileWidth() << 1, 3 * viewport.getTileWidth(),
        				 viewport.getTileWidth() << 2 , viewport.getTileHeight() << 1, x, y)) {
        			cursorRow = 4;
        			cursorCol = 2;
        			updateCursorSpot();
        			if( getDayCount() == 0 && GameData.messageIndex < 6 && countReadyDishes() < 1 && !RestaurantState.seenIntro ){
        			}
        			else{
        				waiter.waypoints.removeAllElements();
        				WeightedList path = waiterGraph.findPath(waiter.target, waiterGraph.getNode(GameData.waiterStops[7]));
        				waiter.setWaypoints( path.items );
        				waiter.state = 1;
        			}
        		} else if (RandomUtil.contains(0,
        				3 * viewport.getTileWidth(), viewport.getTileWidth() << 1, viewport.getTileHeight() << 1, x, y)) {
        			cursorRow = 4;
        			cursorCol = 1;
        			updateCursorSpot();
        			if( getDayCount() != 0 || GameData.messageIndex == 2 || GameData.messageIndex >= 6 ||
        				RestaurantState.seenIntro){
        				waiter.waypoints.removeAllElements();
        				WeightedList path = waiterGraph.findPath(waiter.target, waiterGraph.getNode(GameData.waiterStops[6]));
        				waiter.setWaypoints( path.items );
        				waiter.state = 1;
        			}
        		} else if (RandomUtil.contains(viewport.getTileWidth() << 1,
        				6 * viewport.getTileHeight(), viewport.getTileWidth() << 1, viewport.getTileHeight(), x, y) && getTablesUnlocked() >= 1) {
        				cursorRow = 6;
        				cursorCol = 2;
        				updateCursorSpot();
        				// The first table ignores taps during tutorial messages 2 and 3, and at
        				// message 5 while its squad is in state 5.
        				if( (getDayCount() == 0 && GameData.messageIndex > 1 && GameData.messageIndex < 4 && !RestaurantState.seenIntro ) ||
        					  (getDayCount() == 0 && GameData.messageIndex == 5  && findTable(1).squad.getState() == 5 && !RestaurantState.seenIntro ) ){	
        					} 
        			    	else if( cursorSpot < 3 + getTablesUnlocked() ){
    		    				waiter.waypoints.removeAllElements();
    		    				WeightedList path = waiterGraph.findPath(waiter.target, waiterGraph.getNode(GameData.waiterStops[0]));
    		    				waiter.setWaypoints( path.items );
    		    				waiter.state = 1;	
       		    			 } else{
       		    				if( RestaurantState.money > GameData.tableUnlockPrices[ tables.size() - 1 ] * 10 ){
       		    					StreamUtil.findChild(confirmMenu, 2).
       		    	                setText( RestaurantCanvas.getLangString(101) + "$" + GameData.tableUnlockPrices[ tables.size() - 1 ] );
       		    					setMenuState(9);
       		    					StreamUtil.arrange(confirmMenu);
       		    				}
       		    				else{
       		    					StreamUtil.findChild(messageMenu, 3).
       		    		        	setText(RestaurantCanvas.getLangString(72));
       		    				    setMenuState(7);
       		    				}
       		    			}
        		} else if (RandomUtil.contains(6 * viewport.getTileWidth(), 6 * viewport.getTileHeight(), 
        				viewport.getTileWidth() << 1, viewport.getTileHeight(), x, y) && getTablesUnlocked() >= 1) {
	        			cursorRow = 6;
	    				cursorCol = 6;
	    				updateCursorSpot();
        				// The second table does nothing beyond the cursor move unless more than
        				// one table is unlocked and the intro is finished.
        				if( getTablesUnlocked() > 1 && (getDayCount() != 0 || RestaurantState.seenIntro) ) {
	        				if( cursorSpot < 3 + getTablesUnlocked() ){
	    		    			waiter.waypoints.removeAllElements();
	    		    			WeightedList path = waiterGraph.findPath(waiter.target, waiterGraph.getNode(GameData.waiterStops[1]));
	    		    			waiter.setWaypoints( path.items );
	    		    			waiter.state = 1;
	       		    		}else{
	       		    			if( RestaurantState.money > GameData.tableUnlockPrices[ tables.size() - 1 ] * 10 ){
	       		    				StreamUtil.findChild(confirmMenu, 2).
	       		    					setText( RestaurantCanvas.getLangString(101) + "$" + GameData.tableUnlockPrices[ tables.size() - 1 ] );
	       		    				setMenuState(9);
	       		    				StreamUtil.arrange(confirmMenu);
	       		    			}
	       		    			else{
	       		    				StreamUtil.findChild(messageMenu, 3).
	       	    		                setText(RestaurantCanvas.getLangString(72));
	       		    				setMenuState(7);
	       		    			}
	       		    		}
	        			}
        		} else if (RandomUtil.contains(viewport.getTileWidth() << 1, 
        				8 * viewport.getTileHeight(), viewport.getTileWidth() << 1, viewport.getTileHeight(), x, y) && getTablesUnlocked() >= 2) {
	        			cursorRow = 8;
	    				cursorCol = 2;
	    				updateCursorSpot();
        				// The third table acts only when more than two tables are unlocked; with
        				// exactly two, the tap only moves the cursor.
        				if( getTablesUnlocked() > 2 ) {
	        				if( cursorSpot < 3 + getTablesUnlocked() ){
	    		    			waiter.waypoints.removeAllElements();
	    		    			WeightedList path = waiterGraph.findPath(waiter.target, waiterGraph.getNode(GameData.waiterStops[2]));
	    		    			waiter.setWaypoints( path.items );
	    		    			waiter.state = 1;
	       		    		} else{
	       		    			if( RestaurantState.money > GameData.tableUnlockPrices[ tables.size() - 1 ] * 10 ){
	       		    				StreamUtil.findChild(confirmMenu, 2).
	       		    					setText( RestaurantCanvas.getLangString(101) + "$" + GameData.tableUnlockPrices[ tables.size() - 1 ] );
	       		    				setMenuState(9);
	       		    				StreamUtil.arrange(confirmMenu);
	       		    			} else{
	       		    				StreamUtil.findChild(messageMenu, 3).
	       		                    setText(RestaurantCanvas.getLangString(72));
	       		    				setMenuState(7);
	       		    			}
	       		    		}
		    			}
        		} else if (RandomUtil.contains(6 * viewport.getTileWidth(), 8 * viewport.getTileHeight(), 
        				viewport.getTileWidth() << 1, viewport.getTileHeight(), x, y) && getTablesUnlocked() >= 3) {
	        			cursorRow = 8;
	    				cursorCol = 6;
	    				updateCursorSpot();
        				// From the fourth table on there is no extra gate, and a locked one offers
        				// the purchase of the next table.
        				if( cursorSpot < 3 + getTablesUnlocked() ){
	    		    	    waiter.waypoints.removeAllElements();
	    		    		WeightedList path = waiterGraph.findPath(waiter.target, waiterGraph.getNode(GameData.waiterStops[3]));
	    		    		waiter.setWaypoints( path.items );
	    		    		waiter.state = 1;
	       		    	} else {
	       		    		if( RestaurantState.money > GameData.tableUnlockPrices[ tables.size() - 1 ] * 10 ){
	       		    			StreamUtil.findChild(confirmMenu, 2).
	       		    			  setText( RestaurantCanvas.getLangString(101) + "$" + GameData.tableUnlockPrices[ tables.size() - 1 ] );
	       		    			setMenuState(9);
	       		    			StreamUtil.arrange(confirmMenu);
	       		    		} else{
	       		    			StreamUtil.findChild(messageMenu, 3).
	       	                      setText(RestaurantCanvas.getLangString(72));
	       		    			setMenuState(7);
	       		    		}
	       		    	}
        		} else if (RandomUtil.contains(viewport.getTileWidth() << 1, 
        				10 * viewport.getTileHeight(), viewport.getTileWidth() << 1, viewport.getTileHeight(), x, y) && getTablesUnlocked() >= 4) {
	        			cursorRow = 10;
	    				cursorCol = 2;
	    				updateCursorSpot();
        				if(  cursorSpot < 3 + getTablesUnlocked() ){
	    		    	    waiter.waypoints.removeAllElements();
	    		    		WeightedList path = waiterGraph.findPath(waiter.target, waiterGraph.getNode(GameData.waiterStops[4]));
	    		    		waiter.setWaypoints( path.items );
	    		    		waiter.state = 1;
	       		    	} else{
	       		    		if( RestaurantState.money > GameData.tableUnlockPrices[ tables.size() - 1 ] * 10 ){
	       		    			StreamUtil.findChild(confirmMenu, 2).
	       		    			setText( RestaurantCanvas.getLangString(101) + "$" + GameData.tableUnlockPrices[ tables.size() - 1 ] );
	       		    			setMenuState(9);
	       		    			StreamUtil.arrange(confirmMenu);
	       		    		} else {
	       		    			StreamUtil.findChild(messageMenu, 3).
	       		                  setText(RestaurantCanvas.getLangString(72));
	       		    			setMenuState(7);
	       		    		}
	       		    	}
        		} else if (RandomUtil.contains(6 * viewport.getTileWidth(), 10 * viewport.getTileHeight(), 
        				viewport.getTileWidth() << 1, viewport.getTileHeight(), x, y) && getTablesUnlocked() >= 5) {
	        			cursorRow = 10;
	    				cursorCol = 6;
	    				updateCursorSpot();
        				if( cursorSpot < 3 + getTablesUnlocked() ){
		    	            waiter.waypoints.removeAllElements();
		    		        WeightedList path = waiterGraph.findPath(waiter.target, waiterGraph.getNode(GameData.waiterStops[5]));
		    		        waiter.setWaypoints( path.items );
		    		        waiter.state = 1;
		       		    } else{
		       		    	if( RestaurantState.money > GameData.tableUnlockPrices[ tables.size() - 1 ] * 10 ){
		       		    		StreamUtil.findChild(confirmMenu, 2).
		       		    		   setText( RestaurantCanvas.getLangString(101) + "$" + GameData.tableUnlockPrices[ tables.size() - 1 ] );
		       		    		setMenuState(9);
		       		    		StreamUtil.arrange(confirmMenu);
		       		    	} else {
		       		    		StreamUtil.findChild(messageMenu, 3).
		       	                    setText(RestaurantCanvas.getLangString(72));
		       		    		setMenuState(7);
		       		    	}
		       		    }
        		}
        	}
            break;
        case 2:
            pauseMenu.onPointerPressed(x, y);
            break;
        case 3:
        	resultMenu.onPointerPressed(x, y);
            break;
        case 5:
        	dishMenu.onPointerPressed(x, y);
            break;
        case 7:
        	messageMenu.onPointerPressed(x, y);
        	break;
        case 9:
        	this.confirmMenu.onPointerPressed(x, y);
            break;
        case 10:
        	priceSetterMenu.onPointerPressed(x, y);
        	break;
        }
    }

    /**
     * Releases in the live day are ignored; other states forward them to their menu.
     */
    public final void onPointerReleased (int x, int y) {
        switch (state) {
        case 1:
            break;
        case 2:
            pauseMenu.onPointerReleased(x, y);
            break;
        case 3:
            resultMenu.onPointerReleased(x, y);
            break;
        case 5:
            dishMenu.onPointerReleased(x, y);
            break;
        case 7:
        	messageMenu.onPointerReleased(x,y);
        	break;
        case 9:
            confirmMenu.onPointerReleased(x, y);
            break;
        case 10:
        	priceSetterMenu.onPointerReleased(x,y);
       	 	break;
        }
    }

    public final void onPointerDragged(int x, int y) {
        switch (state) {
        case 1:
            break;
        case 2:
            pauseMenu.onPointerDragged(x, y);
            break;
        case 3:
            resultMenu.onPointerDragged(x, y);
            break;
        case 5:
        	dishMenu.onPointerDragged(x, y);
            break;
        case 7:
        	 messageMenu.onPointerDragged(x, y);
        	 break;
        case 9:
        	confirmMenu.onPointerDragged(x, y);
            break;
        case 10:
        	priceSetterMenu.onPointerDragged(x, y);
            break;
        }
    }

    // builds the 27 linked nodes the customers walk along
    private void initCustomerGraph() {
    	// Node ids run from 1 to 27, with positions from GameData; paths start at id 1 in
    	// getChairPath and end at 25, 26 or 27 in getExitPath.
    	Node node1 = new Node(1, GameData.customerNode1X, GameData.customerNode1Y);
    
		Node node2 = new Node(2, GameData.customerNode2X, GameData.customerNode2Y);
    
        Node node3 = new Node(3, GameData.customerNode3X,GameData.customerNode3Y);
       
    
        Node node4 = new Node(4, GameData.customerNode4X, GameData.customerNode4Y);
        Node node5 = new Node(5, GameData.customerNode5X, GameData.customerNode5Y);
        
        Node node6 = new Node(6, GameData.customerNode6X, GameData.customerNode6Y);
    	Node node7 = new Node(7, GameData.customerNode7X, GameData.customerNode7Y);
		Node node8 = new Node(8, GameData.customerNode8X, GameData.customerNode8Y);
		
		Node node9 = new Node(9, GameData.customerNode9X, GameData.customerNode9Y);
		Node node10 = new Node(10, GameData.customerNode10X, GameData.customerNode10Y);
		Node node11 = new Node(11, GameData.customerNode11X, GameData.customerNode11Y);
		
		Node node12 = new Node(12, GameData.customerNode12X, GameData.customerNode12Y);
		Node node13 = new Node(13, GameData.customerNode13X, GameData.customerNode13Y);
		Node node14 = new Node(14, GameData.customerNode14X, GameData.customerNode14Y);
		
		Node node15 = new Node(15, GameData.customerNode15X, GameData.customerNode15Y);
		Node node16 = new Node(16, GameData.customerNode16X, GameData.customerNode16Y);
		
		Node node17 = new Node(17, GameData.customerNode17X, GameData.customerNode17Y);
		
		Node node18 = new Node(18, GameData.customerNode18X, GameData.customerNode18Y);
		Node node19 = new Node(19, GameData.customerNode19X, GameData.customerNode19Y);
		
		Node node20 = new Node(20, GameData.customerNode20X, GameData.customerNode20Y);
		Node node21 = new Node(21, GameData.customerNode21X, GameData.customerNode21Y);
		Node node22 = new Node(22, GameData.customerNode22X, GameData.customerNode22Y);
		Node node23 = new Node(23, GameData.customerNode23X, GameData.customerNode23Y);
		Node node24 = new Node(24, GameData.customerNode24X, GameData.customerNode24Y);
		Node node25 = new Node(25, GameData.customerNode25X, GameData.customerNode25Y);
		Node node26 = new Node(26, GameData.customerNode26X, GameData.customerNode26Y);
		Node node27 = new Node(27, GameData.customerNode27X, GameData.customerNode27Y);

        // Edges between nodes; findPath searches along these connections.
        node1.connect(node2);
        node2.connect(node4);
        node3.connect(node4);
        node3.connect(node13);

        node4.connect(node5);
        node5.connect(node6);
        node6.connect(node7);
        
        node6.connect(node11);
        node7.connect(node8);
        node8.connect(node9);
        node9.connect(node18);
        node9.connect(node10);
        
        node10.connect(node11);
        node11.connect(node12);
        node11.connect(node16);
        node12.connect(node13);
        node13.connect(node14);
		node14.connect(node15);
		node15.connect(node16);
		node16.connect(node17);
		node17.connect(node18);
		
		node15.connect(node19);
		node17.connect(node20);
		node12.connect(node21);
		node10.connect(node22);
		node4.connect(node23);
		node7.connect(node24);
		node8.connect(node25);
		node18.connect(node26);
		node9.connect(node27);
        
        // getNode and findPath work on these registered nodes, looked up by id.
        customerGraph.addNode(node1);
		customerGraph.addNode(node2);
		customerGraph.addNode(node3);
		customerGraph.addNode(node4);
		customerGraph.addNode(node5);
		customerGraph.addNode(node6);
		customerGraph.addNode(node7);
		customerGraph.addNode(node8);
		customerGraph.addNode(node9);
		customerGraph.addNode(node10);
		customerGraph.addNode(node11);
		customerGraph.addNode(node12);
		customerGraph.addNode(node13);
		customerGraph.addNode(node14);
		customerGraph.addNode(node15);
		customerGraph.addNode(node16);
		customerGraph.addNode(node17);
		customerGraph.addNode(node18);
		customerGraph.addNode(node19);
		customerGraph.addNode(node20);
        customerGraph.addNode(node21);
        customerGraph.addNode(node22);
        customerGraph.addNode(node23);
        customerGraph.addNode(node24);
        customerGraph.addNode(node25);
        customerGraph.addNode(node26);
        customerGraph.addNode(node27);
    }

    // builds the 17 linked nodes the waiter walks along
    private void initWaiterGraph() {
		// Seventeen nodes with GameData positions; node 3 is the waiter's start in load step 11,
		// and node 8 is where gifts appear.
		Node node1 = new Node(1, GameData.waiterNode1X, GameData.waiterNode1Y);
        
        Node node2 = new Node(2, GameData.waiterNode2X, GameData.waiterNode2Y);

        Node node3 = new Node(3, GameData.waiterNode3X, GameData.waiterNode3Y);
        
        Node node4 = new Node(4, GameData.waiterNode4X, GameData.waiterNode4Y);
        Node node5 = new Node(5, GameData.waiterNode5X, GameData.waiterNode5Y);
        
        Node node6 = new Node(6, GameData.waiterNode6X, GameData.waiterNode6Y);
    	Node node7 = new Node(7, GameData.waiterNode7X, GameData.waiterNode7Y);
		Node node8 = new Node(8, GameData.waiterNode8X, GameData.waiterNode8Y);
		
		Node node9 = new Node(9, GameData.waiterNode9X, GameData.waiterNode9Y);
		Node node10 = new Node(10, GameData.waiterNode10X, GameData.waiterNode10Y);
		Node node11 = new Node(11, GameData.waiterNode11X, GameData.waiterNode11Y);
		
		Node node12 = new Node(12, GameData.waiterNode12X, GameData.waiterNode12Y);
		Node node13 = new Node(13, GameData.waiterNode13X, GameData.waiterNode13Y);
		Node node14 = new Node(14, GameData.waiterNode14X, GameData.waiterNode14Y);
		
		Node node15 = new Node(15, GameData.waiterNode15X, GameData.waiterNode15Y);
		Node node16 = new Node(16, GameData.waiterNode16X, GameData.waiterNode16Y);
		
		Node node17 = new Node(17, GameData.waiterNode17X, GameData.waiterNode17Y);
		
		// Edges that findPath follows when the waiter walks between stops.
		node1.connect(node2);
		node6.connect(node7);
		node6.connect(node11);
		node2.connect(node3);
		node3.connect(node4);
		node3.connect(node8);
	
		node4.connect(node5);
		node5.connect(node10);
		node10.connect(node15);
		node10.connect(node9);
		
        node9.connect(node8);
        node15.connect(node14);
		
		node14.connect(node13);
		node13.connect(node8);
		node13.connect(node12);
		node12.connect(node11);
		node8.connect(node7);
		
        node1.connect(node17);
		node2.connect(node17);
        node2.connect(node16);
        node4.connect(node16);
        
        node8.connect(node16);
		node6.connect(node17);
        node1.connect(node3);
        	
		waiterGraph.addNode(node1);
		waiterGraph.addNode(node2);
		waiterGraph.addNode(node3);
		waiterGraph.addNode(node4);
		waiterGraph.addNode(node5);
		waiterGraph.addNode(node6);
		waiterGraph.addNode(node7);
		waiterGraph.addNode(node8);
		waiterGraph.addNode(node9);
		waiterGraph.addNode(node10);
		waiterGraph.addNode(node11);
		waiterGraph.addNode(node12);
		waiterGraph.addNode(node13);
		waiterGraph.addNode(node14);
		waiterGraph.addNode(node15);
		waiterGraph.addNode(node16);
		waiterGraph.addNode(node17);
    }

   /**
    * Loads the tilemap and the wall and ground images for the current restaurant level,
    * selected by the level data.
    */
   private void initMap() {
      this.background = new ResourceLoader();
      this.background.load(ResourceLoader.readResource("/map1.GT"), true);
      // Upgrade slot 6 picks the wall and ground set; level 0 keeps the map sheet's own frames,
      // and level 5 reuses the level-4 images.
      int levelIndex = this.getUpgradeLevels()[6];

      if(levelIndex == 1) {
         GameData.wallPartA1Image.loadScaled();
         GameData.wallPartB1Image.loadScaled();
         GameData.groundImage1.loadScaled();
         // Renderer frames 9, 0 and 3 are swapped for the ground, wall part A and wall part B
         // images.
         this.background.setImage(9, GameData.groundImage1.getImage());
         this.background.setImage(0, GameData.wallPartA1Image.getImage());
         this.background.setImage(3, GameData.wallPartB1Image.getImage());
         GameData.wallPartB1Image.unload();
      } else if(levelIndex == 2) {
         GameData.wallPartA2Image.loadScaled();
         GameData.wallPartB2Image.loadScaled();
         GameData.groundImage2.loadScaled();
         this.background.setImage(9, GameData.groundImage2.getImage());
         this.background.setImage(0, GameData.wallPartA2Image.getImage());
         this.background.setImage(3, GameData.wallPartB2Image.getImage());
      } else if(levelIndex == 3) {
         GameData.wallPartA3Image.loadScaled();
         GameData.wallPartB3Image.loadScaled();
         GameData.groundImage3.loadScaled();
         this.background.setImage(9, GameData.groundImage3.getImage());
         this.background.setImage(0, GameData.wallPartA3Image.getImage());
         this.background.setImage(3, GameData.wallPartB3Image.getImage());
      } else if(levelIndex == 4) {
         GameData.wallPartA4Image.loadScaled();
         GameData.wallPartB4Image.loadScaled();
         GameData.groundImage4.loadScaled();
         this.background.setImage(9, GameData.groundImage4.getImage());
         this.background.setImage(0, GameData.wallPartA4Image.getImage());
         this.background.setImage(3, GameData.wallPartB4Image.getImage());
      } else if(levelIndex == 5) {
         GameData.wallPartA4Image.loadScaled();
         GameData.wallPartB4Image.loadScaled();
         GameData.groundImage4.loadScaled();
         this.background.setImage(9, GameData.groundImage4.getImage());
         this.background.setImage(0, GameData.wallPartA4Image.getImage());
         this.background.setImage(3, GameData.wallPartB4Image.getImage());
      }

      // The renderer is attached before the layout is read. Layer 1 is then hidden, so its marker
      // tiles stay readable through getTileIndex but are not drawn, and tile 11 is set as blank.
      this.viewport.setRenderer(this.background);
      this.viewport.load(this.getClass().getResourceAsStream("/map1.tl"), 0);
      this.viewport.getLayer(1).hide(true);
      this.viewport.setBlankIndex(11);
   }

   public final ResourceLoader getSmileySheet() {
      return this.smileySheet;
   }

   /** Returns how many dishes the current player's restaurant has unlocked (kept as its table count). */
   public final int getDishesUnlocked() {
      return ((RestaurantState) RestaurantCanvas.getSaveSlots().elementAt(this.playerIndex)).getDishCount();
   }

   /** Releases the scene's images, loaders and lists. */
   public final void reset() {
      // Releases images the day loaded; the level-dependent wall, ground, decor and freezer images
      // are unloaded only if isUnloaded reports them as loaded.
      GameData.powerImage4.unload();
      GameData.powerImage1.unload();
      GameData.powerImage3.unload();
      GameData.powerImage2.unload();
      GameData.powerImage5.unload();
      GameData.powerImage6.unload();
      GameData.powerImage7.unload();
      GameData.unlockImage1.unload();
      GameData.clockBackgroundImage.unload();
      GameData.stockOverImage.unload();
      GameData.handImage.unload();
      GameData.closedImage.unload();
      GameData.orderBoardCheckedImage.unload();
      GameData.orderBoardImage.unload();
      GameData.dish1IconImage.unload();
      GameData.dish2IconImage.unload();
      GameData.dish3IconImage.unload();
      GameData.dish4IconImage.unload();
      if(!GameData.groundImage1.isUnloaded()) {
         GameData.groundImage1.unload();
      }

      if(!GameData.wallPartA1Image.isUnloaded()) {
         GameData.wallPartA1Image.unload();
      }

      if(!GameData.wallPartB1Image.isUnloaded()) {
         GameData.wallPartB1Image.unload();
      }

      if(!GameData.groundImage2.isUnloaded()) {
         GameData.groundImage2.unload();
      }

      if(!GameData.wallPartA2Image.isUnloaded()) {
         GameData.wallPartA2Image.unload();
      }

      if(!GameData.wallPartB2Image.isUnloaded()) {
         GameData.wallPartB2Image.unload();
      }

      GameData.coinBoxImage.unload();
      GameData.popularityBarImage.unload();
      if(!GameData.groundImage3.isUnloaded()) {
         GameData.groundImage3.unload();
      }

      if(!GameData.wallPartA3Image.isUnloaded()) {
         GameData.wallPartA3Image.unload();
      }

      if(!GameData.wallPartB3Image.isUnloaded()) {
         GameData.wallPartB3Image.unload();
      }

      if(!GameData.groundImage4.isUnloaded()) {
         GameData.groundImage4.unload();
      }

      if(!GameData.wallPartA4Image.isUnloaded()) {
         GameData.wallPartA4Image.unload();
      }

      if(!GameData.wallPartB4Image.isUnloaded()) {
         GameData.wallPartB4Image.unload();
      }

      if(!GameData.stage2Image.isUnloaded()) {
         GameData.stage2Image.unload();
      }

      if(!GameData.treeBorderAImage1.isUnloaded()) {
         GameData.treeBorderAImage1.unload();
      }

      if(!GameData.treeBorderAImage2.isUnloaded()) {
         GameData.treeBorderAImage2.unload();
      }

      if(!GameData.treeBorderBImage1.isUnloaded()) {
         GameData.treeBorderBImage1.unload();
      }

      if(!GameData.treeBorderBImage2.isUnloaded()) {
         GameData.treeBorderBImage2.unload();
      }

      if(!GameData.fountainNImage.isUnloaded()) {
         GameData.fountainNImage.unload();
      }

      if(!GameData.freezerImage1.isUnloaded()) {
         GameData.freezerImage1.unload();
      }

      if(!GameData.freezerImage2.isUnloaded()) {
         GameData.freezerImage2.unload();
      }

      if(!GameData.freezerImage3.isUnloaded()) {
         GameData.freezerImage3.unload();
      }

      if(!GameData.paintingImage.isUnloaded()) {
         GameData.paintingImage.unload();
      }

      // The graphs are cleared so initWaiterGraph and initCustomerGraph can rebuild them for the
      // next day.
      this.background.release();
      this.waiterGraph.clear();
      this.customerGraph.clear();
      GameData.dishImage.unload();
      GameData.servedDish1Image.unload();
      GameData.servedDish2Image.unload();
      GameData.servedDish3Image.unload();
      GameData.servedDish4Image.unload();
      GameData.orderSlipImage.unload();
      GameData.popupImage.unload();
      GameData.plateImage.unload();
      GameData.lockImage.unload();
      // chairSheet and counterSheet are released without a null check, so reset expects
      // loadSprites to have run.
      this.chairSheet.release();
      this.counterSheet.release();
      man1Body.release();
      man1Head.release();
      oldManHead.release();
      oldManBody.release();
      girl1Head.release();
      girl1Body.release();
      girl2Head.release();
      girl2Body.release();
      man2Head.release();
      man2Body.release();
      man3Head.release();
      man3Body.release();
      // The arrow list is dropped and the tables and actors are emptied; the musicians and decor
      // images are nulled so loadSprites starts fresh.
      this.arrowEffects = null;
      this.kitchenCounter.reset();
      this.tables.removeAllElements();
      if(!this.actors.isEmpty()) {
         this.actors.removeAllElements();
      }

      if(this.musicPlayerSheet != null) {
         this.musicPlayerSheet.release();
      }

      this.leftMusician = null;
      this.centreMusician = null;
      this.musicianOverlay = null;
      if(this.freezerImage != null) {
         this.freezerImage = null;
      }

      if(this.paintingImage != null) {
         this.paintingImage = null;
      }

      if(this.fountainImage != null) {
         this.fountainImage = null;
      }

      if(this.upperTreeImage != null) {
         this.upperTreeImage = null;
      }

      if(this.lowerTreeImage != null) {
         this.lowerTreeImage = null;
      }

      if(this.smileySheet != null) {
         this.smileySheet.release();
      }

      this.smileySheet = null;
   }

   /** Returns the table with the given number, or null if there is none. */
   public final Slot findTable(int number) {
      // Load step 26 numbers the tables from 1, so number 1 is the first table tile found on the
      // map.
      for(int i = 0; i < this.tables.size(); ++i) {
         Slot slot = (Slot)this.tables.elementAt(i);
         if(slot.number == number) {
            return slot;
         }
      }

      return null;
   }

   /**
    * Returns {column, row} of a layer-1 tile with index 19, or {0, 0} if there is none. The break
    * exits only the column loop, so with several such tiles the last row wins, at its first such
    * column.
    */
   public final int[] getEntranceCell() {
      int[] positionArray = new int[2];

      for(int row = 0; row < this.viewport.getRows(); ++row) {
         for(int column = 0; column < this.viewport.getColumns(); ++column) {
            if(this.viewport.getTileIndex(column, row, 1) == 19) {
               positionArray[0] = column;
               positionArray[1] = row;
               break;
            }
         }
      }

      return positionArray;
   }

   /**
    * Adds a new squad at the entrance tile (tile 19 on layer 1) once enough
    * frames have passed, while any item is in stock and the day clock runs.
    */
   private void spawnCustomers() {
      // Stock in any dish keeps customers coming.
      boolean hasStock = false;

      for(int i = 0; i < GameData.dishStock.length; ++i) {
         if(GameData.dishStock[i] > 0) {
            hasStock = true;
         }
      }

      // Spawning happens only while the day clock runs and something is in stock.
      if(this.dayClock > 0 && hasStock) {
         ++this.spawnTimer;
         int freeSlots = 0;

         // Free tables are those neither taken nor unavailable.
         for(int i = 0; i < this.tables.size(); ++i) {
            Slot slot = (Slot)this.tables.elementAt(i);
            if(!slot.taken && !slot.unavailable) {
               ++freeSlots;
            }
         }

         // A squad is queued only while the queue is shorter than the number of free tables.
         if(freeSlots > 0 && this.waitingQueue.items.size() < freeSlots) {
            spawnWait = 50;
            // An empty room spawns at once; otherwise spawnTimer must exceed 50 frames.
            if(this.spawnTimer > spawnWait || this.actors.isEmpty()) {
               for(int row = 0; row < this.viewport.getRows(); ++row) {
                  for(int column = 0; column < this.viewport.getColumns(); ++column) {
                     if(this.viewport.getTileIndex(column, row, 1) == 19) {
                        // The squad is aimed at the first free table by its number (index + 1), or
                        // at -1 if none is free.
                        int seat = -1;

                        for(int i = 0; i < this.tables.size(); ++i) {
                           Slot slot = (Slot)this.tables.elementAt(i);
                           if(!slot.taken && !slot.unavailable) {
                              seat = i + 1;
                              break;
                           }
                        }

                        // Day 0 uses only formations from RandomUtil.randomInt(0, 2); later days
                        // draw from RandomUtil.randomInt(0, 20).
                        int formation = this.getDayCount() != 0 ? RandomUtil.randomInt(0, 20) : RandomUtil.randomInt(0, 2);
                        // The squad starts at the centre of the spawn tile and queues (5 - queue
                        // length) tiles to its left. Example: spawn column 10 with 2 squads
                        // waiting gives column 7, at 7 * tileWidth + tileHeight / 2.
                        Squad squad = new Squad(formation, column * this.viewport.getTileWidth() + (this.viewport.getTileWidth() >> 1), row * this.viewport.getTileHeight() + (this.viewport.getTileHeight() >> 1), spawnWait, seat, (column - (5 - this.waitingQueue.items.size())) * this.viewport.getTileWidth() + (this.viewport.getTileHeight() >> 1), row * this.viewport.getTileHeight() + (this.viewport.getTileHeight() >> 1), false, 11);
                        this.spawnTimer = 0;
                        this.waitingQueue.addItem(squad);
                        return;
                     }
                  }
               }

               // Without a spawn tile on the map, nothing is queued this frame.
               return;
            }
         } else {
            // With no free table or a full queue, the spawn is re-planned every spawnDelay + 1
            // frames.
            ++this.idleCount;
            if(this.idleCount > spawnDelay) {
               int shortestTimeLeft = Integer.MAX_VALUE;
               int soonestFreeTable = -1;

               // Finds the seated squad with the least time left whose table no queued squad
               // already targets; that table becomes the target and that time becomes the new
               // spawnWait.
               for(int i = 0; i < this.tables.size(); ++i) {
                  Slot slot = (Slot)this.tables.elementAt(i);
                  if(slot.squad != null && !slot.unavailable) {
                     int table = slot.squad.getIntendedTable();
                     boolean tableAlreadyChosen = false;

                     for(int j = 0; j < this.waitingQueue.items.size(); ++j) {
                        if(((Squad)this.waitingQueue.items.elementAt(j)).getIntendedTable() == table) {
                           tableAlreadyChosen = true;
                           break;
                        }
                     }

                     if(shortestTimeLeft > slot.squad.getTimeLeft() && !tableAlreadyChosen) {
                        shortestTimeLeft = slot.squad.getTimeLeft();
                        soonestFreeTable = slot.number;
                     }
                  }
               }

               this.idleCount = 0;
               // If no squad qualifies, spawnWait becomes Integer.MAX_VALUE and no squad can be
               // queued until the next re-plan.
               spawnWait = shortestTimeLeft;
               // The new squad is queued once spawnTimer exceeds that time and fewer squads are
               // waiting than there are tables.
               if(this.spawnTimer > spawnWait && this.waitingQueue.items.size() < this.tables.size()) {
                  for(int row = 0; row < this.viewport.getRows(); ++row) {
                     for(int column = 0; column < this.viewport.getColumns(); ++column) {
                        if(this.viewport.getTileIndex(column, row, 1) == 19) {
                           int formation = this.getDayCount() != 0 ? RandomUtil.randomInt(0, 20) : RandomUtil.randomInt(0, 2);
                           Squad squad = new Squad(formation, column * this.viewport.getTileWidth() + (this.viewport.getTileWidth() >> 1), row * this.viewport.getTileHeight() + (this.viewport.getTileHeight() >> 1), spawnWait, soonestFreeTable, (column - (5 - this.waitingQueue.items.size())) * this.viewport.getTileWidth() + (this.viewport.getTileHeight() >> 1), row * this.viewport.getTileHeight() + (this.viewport.getTileHeight() >> 1), false, 11);
                           this.waitingQueue.addItem(squad);
                           this.spawnTimer = 0;
                           return;
                        }
                     }
                  }
               }
            }
         }
      }

   }

   /**
    * Returns the customers' path from the given node to node 26 (table slot 1 or 2),
    * node 27 (slot 3 or 4) or node 25 (any other slot).
    */
   public final WeightedList getExitPath(int fromNode, int slot) {
      WeightedList path;
      // Table slots 1 and 2 leave by node 26, slots 3 and 4 by node 27, and any other slot by node
      // 25.
      if(slot != 1 && slot != 2) {
         if(slot != 3 && slot != 4) {
            path = this.customerGraph.findPath(this.customerGraph.getNode(fromNode), this.customerGraph.getNode(25));
         } else {
            path = this.customerGraph.findPath(this.customerGraph.getNode(fromNode), this.customerGraph.getNode(27));
         }
      } else {
         path = this.customerGraph.findPath(this.customerGraph.getNode(fromNode), this.customerGraph.getNode(26));
      }

      return path;
   }

   /** Returns the customers' path from node 1 to the given chair node. */
   public final WeightedList getChairPath(int chairNode) {
      return this.customerGraph.findPath(this.customerGraph.getNode(1), this.customerGraph.getNode(chairNode));
   }

   /**
    * Sets cursorSpot from the cursor's row and column.
    */
   private void updateCursorSpot() {
      // These cells must match the targets in GameData.cursorMoves and the tap boxes in
      // onPointerPressed; an unknown cell leaves cursorSpot as it was. The centre test comes last,
      // so a table cell that is also the centre maps to its table.
      if(this.cursorRow == 4 && this.cursorCol == 1) {
         this.cursorSpot = 1;
      } else if(this.cursorRow == 4 && this.cursorCol == 2) {
         this.cursorSpot = 2;
      } else if(this.cursorRow == 6 && this.cursorCol == 2) {
         this.cursorSpot = 3;
      } else if(this.cursorRow == 6 && this.cursorCol == 6) {
         this.cursorSpot = 4;
      } else if(this.cursorRow == 8 && this.cursorCol == 2) {
         this.cursorSpot = 5;
      } else if(this.cursorRow == 8 && this.cursorCol == 6) {
         this.cursorSpot = 6;
      } else if(this.cursorRow == 10 && this.cursorCol == 2) {
         this.cursorSpot = 7;
      } else if(this.cursorRow == 10 && this.cursorCol == 6) {
         this.cursorSpot = 8;
      } else if(this.cursorRow == this.viewport.getRows() >> 1 && this.cursorCol == this.viewport.getColumns() >> 1) {
         this.cursorSpot = 0;
      }

   }

   /** Returns the unlocked table count stored in the player's slot state. */
   public final int getTablesUnlocked() {
      return ((RestaurantState) RestaurantCanvas.getSaveSlots().elementAt(this.playerIndex)).getTablesUnlocked();
   }

   /** Updates the player's table unlock progress in their slot state. */
   public final void setTablesUnlocked(int tableProgress) {
      ((RestaurantState) RestaurantCanvas.getSaveSlots().elementAt(this.playerIndex)).setTablesUnlocked(tableProgress);
   }

   /**
    * Draws the waiter and the actors in draw-list order.
    */
   private void drawActors(Graphics graphics) {
      // The draw list is rebuilt every frame from the waiter and all squads.
      if(!DrawList.items.isEmpty()) {
         DrawList.items.removeAllElements();
      }

      DrawList.add(this.waiter);

      for(int i = 0; i < this.actors.size(); ++i) {
         DrawList.add((Squad)this.actors.elementAt(i));
      }

      for(int i = 0; i < DrawList.items.size(); ++i) {
         LevelProvider levelProvider = (LevelProvider)DrawList.items.elementAt(i);
         // Squads draw themselves; the waiter is drawn here according to its state.
         if(levelProvider instanceof Squad) {
            ((Squad)levelProvider).draw(graphics);
         } else {
            PlayerUnit unit = (PlayerUnit)levelProvider;
            switch(unit.state) {
            case 0:
               if(unit.animation != null) {
                  unit.animation.paint(graphics, unit.posX, unit.posY, 0, true);
               }

               for(int j = 0; j < unit.carriedOrders.size(); ++j) {
                  ((StatusBubble)unit.carriedOrders.elementAt(j)).draw(graphics);
               }

               // A waiter message stays on screen for 20 painted frames and then clears itself.
               if(unit.messageShown) {
                  ++unit.messageTicks;
                  if(unit.messageTicks < 20) {
                     unit.messageBox.setX(unit.posX);
                     unit.messageBox.setY(unit.posY - unit.animation.getFrameHeight());
                     unit.messageBox.drawBubble(graphics);
                  } else {
                     unit.messageTicks = 0;
                     unit.messageShown = false;
                  }
               }
               break;
            case 1:
               // Walking cancels any message at once.
               if(unit.messageShown) {
                  unit.messageTicks = 0;
                  unit.messageShown = false;
               }

               if(unit.animation != null) {
                  unit.animation.paint(graphics, unit.posX, unit.posY, 0, true);
               }

               for(int j = 0; j < unit.carriedOrders.size(); ++j) {
                  ((StatusBubble)unit.carriedOrders.elementAt(j)).draw(graphics);
               }
            }
         }
      }

   }

   /** Counts up to 20 frames, then clears every out-of-stock flag. */
   private void updateBlink() {
      // drawHud calls this once per out-of-stock icon per frame, so with two such icons the timer
      // advances twice a frame. When it passes 20, every out-of-stock flag is cleared.
      if(this.blinkTimer < 20) {
         ++this.blinkTimer;
      } else {
         this.blinkTimer = 0;

         for(int dish = 0; dish < GameData.dishOutOfStock.length; ++dish) {
            GameData.dishOutOfStock[dish] = false;
         }

      }
   }

	public final ResourceLoader getChairSheet()
	{
		return chairSheet;
	}

	private void drawHud(Graphics g)
	{
		GameData.gameFont.setStyle(0);

		int iconX;

		g.drawImage(GameData.coinBoxImage.getImage(), 0, 0, 0);

		// Money in tenths is drawn with one decimal, centred over the coin box.
		GameData.gameFont.drawString(g, RestaurantState.money / 10 + "." + RestaurantState.money % 10, GameData.hudSpacing * 2 + (GameData.coinBoxImage.getImage().getWidth() >> 1), GameData.coinBoxImage.getImage().getHeight() >> 1, Graphics.BASELINE | Graphics.HCENTER);

		// Dish icons are laid out from the right edge leftwards, with the highest unlocked dish
		// rightmost; each step moves left by an icon width plus half of hudSpacing.
		iconX = GameData.screenWidth - GameData.dish4IconImage.getImage().getWidth();

		boolean hasStock = false;

		for (int i = 0; i < GameData.dishStock.length; i++)
		{
			if (GameData.dishStock[i] > 0) hasStock = true;
		}

		// At day's end the sign shows stock-over when nothing is left, and the closed sign
		// otherwise.
		if (finished && !hasStock)
		{
			g.drawImage(GameData.stockOverImage.getImage(), closedSignX, closedSignY, 0);
		} else if (finished && hasStock)
		{
			g.drawImage(GameData.closedImage.getImage(), closedSignX, closedSignY, 0);
		}

		// out-of-stock dishes blink: they are drawn only on every other tick
		if (getDishesUnlocked() == 1)
		{
			// An out-of-stock dish calls updateBlink and is drawn only on even blinkTimer values,
			// so it flickers until the flags are cleared.
			if (!GameData.dishOutOfStock[0])
			{
				g.drawImage(GameData.dish1IconImage.getImage(), iconX, 0, 0);
				GameData.gameFont.drawString(g, GameData.dishStock[0] + "", iconX + (GameData.dish1IconImage.getImage().getWidth() >> 1) + GameData.hudSpacing * 2, GameData.dish4IconImage.getImage().getHeight() >> 1, Graphics.BASELINE | Graphics.HCENTER);
			} else
			{
				updateBlink();
				if (blinkTimer % 2 == 0)
				{
					g.drawImage(GameData.dish1IconImage.getImage(), iconX, 0, 0);
					GameData.gameFont.drawString(g, GameData.dishStock[0] + "", iconX + (GameData.dish1IconImage.getImage().getWidth() >> 1) + GameData.hudSpacing * 2, GameData.dish4IconImage.getImage().getHeight() >> 1, Graphics.BASELINE | Graphics.HCENTER);
				}
			}
		} else if (getDishesUnlocked() == 2)
		{
			if (!GameData.dishOutOfStock[GameData.secondDish])
			{
				g.drawImage(GameData.dish2IconImage.getImage(), iconX, 0, 0);
				GameData.gameFont.drawString(g, GameData.dishStock[1] + "", iconX + (GameData.dish1IconImage.getImage().getWidth() >> 1) + GameData.hudSpacing * 2, GameData.dish4IconImage.getImage().getHeight() >> 1, Graphics.BASELINE | Graphics.HCENTER);
			} else
			{
				updateBlink();
				if (blinkTimer % 2 == 0)
				{
					g.drawImage(GameData.dish2IconImage.getImage(), iconX, 0, 0);
					GameData.gameFont.drawString(g, GameData.dishStock[1] + "", iconX + (GameData.dish1IconImage.getImage().getWidth() >> 1) + GameData.hudSpacing * 2, GameData.dish4IconImage.getImage().getHeight() >> 1, Graphics.BASELINE | Graphics.HCENTER);
				}
			}

			iconX -= GameData.dish2IconImage.getImage().getWidth() + (GameData.hudSpacing >> 1);

			if (!GameData.dishOutOfStock[0])
			{
				g.drawImage(GameData.dish1IconImage.getImage(), iconX, 0, 0);
				GameData.gameFont.drawString(g, GameData.dishStock[0] + "", iconX + (GameData.dish1IconImage.getImage().getWidth() >> 1) + GameData.hudSpacing * 2, GameData.dish4IconImage.getImage().getHeight() >> 1, Graphics.BASELINE | Graphics.HCENTER);
			} else
			{
				updateBlink();
				if (blinkTimer % 2 == 0)
				{
					g.drawImage(GameData.dish1IconImage.getImage(), iconX, 0, 0);
					GameData.gameFont.drawString(g, GameData.dishStock[0] + "", iconX + (GameData.dish1IconImage.getImage().getWidth() >> 1) + GameData.hudSpacing * 2, GameData.dish4IconImage.getImage().getHeight() >> 1, Graphics.BASELINE | Graphics.HCENTER);
				}
			}
		} else if (getDishesUnlocked() == 3)
		{
			if (!GameData.dishOutOfStock[GameData.thirdDish])
			{
				g.drawImage(GameData.dish3IconImage.getImage(), iconX, 0, 0);
				GameData.gameFont.drawString(g, GameData.dishStock[2] + "", iconX + (GameData.dish4IconImage.getImage().getWidth() >> 1) + GameData.hudSpacing * 2, GameData.dish4IconImage.getImage().getHeight() >> 1, Graphics.BASELINE | Graphics.HCENTER);
			} else
			{
				updateBlink();
				if (blinkTimer % 2 == 0)
				{
					g.drawImage(GameData.dish3IconImage.getImage(), iconX, 0, 0);
					GameData.gameFont.drawString(g, GameData.dishStock[2] + "", iconX + (GameData.dish4IconImage.getImage().getWidth() >> 1) + GameData.hudSpacing * 2, GameData.dish4IconImage.getImage().getHeight() >> 1, Graphics.BASELINE | Graphics.HCENTER);
				}
			}

			iconX -= GameData.dish3IconImage.getImage().getWidth() + (GameData.hudSpacing >> 1);

			if (!GameData.dishOutOfStock[GameData.secondDish])
			{
				g.drawImage(GameData.dish2IconImage.getImage(), iconX, 0, 0);
				GameData.gameFont.drawString(g, GameData.dishStock[1] + "", iconX + (GameData.dish4IconImage.getImage().getWidth() >> 1) + GameData.hudSpacing * 2, GameData.dish4IconImage.getImage().getHeight() >> 1, Graphics.BASELINE | Graphics.HCENTER);
			} else
			{
				updateBlink();
				if (blinkTimer % 2 == 0)
				{
					g.drawImage(GameData.dish2IconImage.getImage(), iconX, 0, 0);
					GameData.gameFont.drawString(g, GameData.dishStock[1] + "", iconX + (GameData.dish4IconImage.getImage().getWidth() >> 1) + GameData.hudSpacing * 2, GameData.dish4IconImage.getImage().getHeight() >> 1, Graphics.BASELINE | Graphics.HCENTER);
				}
			}

			iconX -= GameData.dish2IconImage.getImage().getWidth() + (GameData.hudSpacing >> 1);

			if (!GameData.dishOutOfStock[0])
			{
				g.drawImage(GameData.dish1IconImage.getImage(), iconX, 0, 0);
				GameData.gameFont.drawString(g, GameData.dishStock[0] + "", iconX + (GameData.dish4IconImage.getImage().getWidth() >> 1) + GameData.hudSpacing * 2, GameData.dish4IconImage.getImage().getHeight() >> 1, Graphics.BASELINE | Graphics.HCENTER);
			} else
			{
				updateBlink();
				if (blinkTimer % 2 == 0)
				{
					g.drawImage(GameData.dish1IconImage.getImage(), iconX, 0, 0);
					GameData.gameFont.drawString(g, GameData.dishStock[0] + "", iconX + (GameData.dish4IconImage.getImage().getWidth() >> 1) + GameData.hudSpacing * 2, GameData.dish4IconImage.getImage().getHeight() >> 1, Graphics.BASELINE | Graphics.HCENTER);
				}
			}
		} else
		{
			if (!GameData.dishOutOfStock[GameData.fourthDish])
			{
				g.drawImage(GameData.dish4IconImage.getImage(), iconX, 0, 0);
				GameData.gameFont.drawString(g, GameData.dishStock[3] + "", iconX + (GameData.dish4IconImage.getImage().getWidth() >> 1) + GameData.hudSpacing * 2, GameData.dish4IconImage.getImage().getHeight() >> 1, Graphics.BASELINE | Graphics.HCENTER);
			} else
			{
				updateBlink();
				if (blinkTimer % 2 == 0)
				{
					g.drawImage(GameData.dish4IconImage.getImage(), iconX, 0, 0);
					GameData.gameFont.drawString(g, GameData.dishStock[3] + "", iconX + (GameData.dish4IconImage.getImage().getWidth() >> 1) + GameData.hudSpacing * 2, GameData.dish4IconImage.getImage().getHeight() >> 1, Graphics.BASELINE | Graphics.HCENTER);
				}
			}

			iconX -= GameData.dish4IconImage.getImage().getWidth() + (GameData.hudSpacing >> 1);

			if (!GameData.dishOutOfStock[GameData.thirdDish])
			{
				g.drawImage(GameData.dish3IconImage.getImage(), iconX, 0, 0);
				GameData.gameFont.drawString(g, GameData.dishStock[2] + "", iconX + (GameData.dish4IconImage.getImage().getWidth() >> 1) + GameData.hudSpacing * 2, GameData.dish4IconImage.getImage().getHeight() >> 1, Graphics.BASELINE | Graphics.HCENTER);
			} else
			{
				updateBlink();
				if (blinkTimer % 2 == 0)
				{
					g.drawImage(GameData.dish3IconImage.getImage(), iconX, 0, 0);
					GameData.gameFont.drawString(g, GameData.dishStock[2] + "", iconX + (GameData.dish4IconImage.getImage().getWidth() >> 1) + GameData.hudSpacing * 2, GameData.dish4IconImage.getImage().getHeight() >> 1, Graphics.BASELINE | Graphics.HCENTER);
				}
			}

			iconX -= GameData.dish4IconImage.getImage().getWidth() + (GameData.hudSpacing >> 1);

			if (!GameData.dishOutOfStock[GameData.secondDish])
			{
				g.drawImage(GameData.dish2IconImage.getImage(), iconX, 0, 0);
				GameData.gameFont.drawString(g, GameData.dishStock[1] + "", iconX + (GameData.dish4IconImage.getImage().getWidth() >> 1) + GameData.hudSpacing * 2, GameData.dish4IconImage.getImage().getHeight() >> 1, Graphics.BASELINE | Graphics.HCENTER);
			} else
			{
				updateBlink();
				if (blinkTimer % 2 == 0)
				{
					g.drawImage(GameData.dish2IconImage.getImage(), iconX, 0, 0);
					GameData.gameFont.drawString(g, GameData.dishStock[1] + "", iconX + (GameData.dish4IconImage.getImage().getWidth() >> 1) + GameData.hudSpacing * 2, GameData.dish4IconImage.getImage().getHeight() >> 1, Graphics.BASELINE | Graphics.HCENTER);
				}
			}

			iconX -= GameData.dish4IconImage.getImage().getWidth() + (GameData.hudSpacing >> 1);

			if (!GameData.dishOutOfStock[0])
			{
				g.drawImage(GameData.dish1IconImage.getImage(), iconX, 0, 0);
				GameData.gameFont.drawString(g, GameData.dishStock[0] + "", iconX + (GameData.dish4IconImage.getImage().getWidth() >> 1) + GameData.hudSpacing * 2, GameData.dish4IconImage.getImage().getHeight() >> 1, Graphics.BASELINE | Graphics.HCENTER);
			} else
			{
				updateBlink();
				if (blinkTimer % 2 == 0)
				{
					g.drawImage(GameData.dish1IconImage.getImage(), iconX, 0, 0);
					GameData.gameFont.drawString(g, GameData.dishStock[0] + "", iconX + (GameData.dish4IconImage.getImage().getWidth() >> 1) + GameData.hudSpacing * 2, GameData.dish4IconImage.getImage().getHeight() >> 1, Graphics.BASELINE | Graphics.HCENTER);
				}
			}
		}

		// Mood bar: a grey track hudBarWidth wide, then green for hudBarWidth * moodLevel / 100.
		// Example: width 80 and mood 45 give 36 pixels of green.
		g.drawImage(GameData.popularityBarImage.getImage(), 0, GameData.coinBoxImage.getImage().getHeight(), 0);

		int moodWidth = GameData.hudBarWidth * moodLevel / 100;

		g.setColor(0x80, 0x80, 0x80);

		g.fillRect(GameData.hudBarX, GameData.coinBoxImage.getImage().getHeight() + GameData.hudBarY, GameData.hudBarWidth, GameData.hudBarHeight);

		g.setColor(0xFF00);

		g.fillRect(GameData.hudBarX, GameData.coinBoxImage.getImage().getHeight() + GameData.hudBarY, moodWidth, GameData.hudBarHeight);

		g.drawImage(GameData.clockBackgroundImage.getImage(), GameData.screenWidth - GameData.clockBackgroundImage.getImage().getWidth(), GameData.dish2IconImage.getImage().getHeight(), 0);

		// dayClock is split into hours (dayClock / ticksPerHour) and minutes (the remainder scaled
		// to 0 to 59). Example with 100 ticks per hour: 350 shows "3 : 30", 45 shows "00 : 27" and
		// 5 shows "00 : 03".
		int seconds = dayClock % GameData.ticksPerHour * 60 / GameData.ticksPerHour;

		// Hours above 0 get no padding, while 0 hours print as "00"; minutes below 10 get a
		// leading zero.
		if (dayClock / GameData.ticksPerHour > 0)
		{
			if (seconds / 10 > 0)
			{
				GameData.numberFont.drawString(g, dayClock / GameData.ticksPerHour + " : " + seconds, GameData.screenWidth - GameData.clockBackgroundImage.getImage().getWidth() / 2, GameData.dish2IconImage.getImage().getHeight() + GameData.clockBackgroundImage.getImage().getHeight() / 2, Graphics.BASELINE | Graphics.HCENTER);
			} else
				GameData.numberFont.drawString(g, dayClock / GameData.ticksPerHour + " : 0" + seconds, GameData.screenWidth - GameData.clockBackgroundImage.getImage().getWidth() / 2, GameData.dish2IconImage.getImage().getHeight() + GameData.clockBackgroundImage.getImage().getHeight() / 2, Graphics.BASELINE | Graphics.HCENTER);
		} else
		{
			if (seconds / 10 > 0)
			{
				GameData.numberFont.drawString(g, "0" + dayClock / GameData.ticksPerHour + " : " + seconds, GameData.screenWidth - GameData.clockBackgroundImage.getImage().getWidth() / 2, GameData.dish2IconImage.getImage().getHeight() + GameData.clockBackgroundImage.getImage().getHeight() / 2, Graphics.BASELINE | Graphics.HCENTER);
			} else GameData.numberFont.drawString(
					g,
					"0" + dayClock      / GameData.ticksPerHour + " : 0" + seconds,
					GameData.screenWidth    - GameData.clockBackgroundImage.getImage().getWidth() / 2,
					GameData.dish2IconImage.getImage().getHeight() + GameData.clockBackgroundImage.getImage().getHeight() / 2,
					Graphics.BASELINE | Graphics.HCENTER
			);
		}
	}

	private void drawLockedTables(Graphics g)
	{
		// Counts table tiles in scan order; those past the first tablesUnlocked + 1 get a chair
		// frame and a lock icon. Example: with 2 unlocked, tiles 1 to 3 are real Slots, the third
		// flagged as locked for purchase, and tiles from 4 on show this overlay.
		int count = 0;

		for (int y = 0; y < viewport.getRows(); y++)
		{
			for (int x = 0; x < viewport.getColumns(); x++)
			{
				if (viewport.getTileIndex(x, y, 1) == 16)
				{
					count++;

					// tiles beyond the unlocked ones are shown locked
					if (count > getTablesUnlocked() + 1)
					{
						chairSheet.paintFrame(g, 0, x * viewport.getTileWidth(), y * viewport.getTileHeight(), 0);
						g.drawImage(GameData.lockImage.getImage(), x * viewport.getTileWidth() + (chairSheet.getWidth(0) >> 1), y * viewport.getTileHeight() + (chairSheet.getHeight(0) >> 1), Graphics.HCENTER | Graphics.VCENTER);
					}
				}
			}
		}
	}

	private void drawDecor(Graphics g)
	{
		// Decor is drawn at the top-left of its marker tile: 17 and 20 take the upper and lower
		// tree images, 18 the fountain, 12 the painting, 13 the freezer and 15 the stage.
		for (int y = 0; y < viewport.getRows(); y++)
		{
			for (int x = 0; x < viewport.getColumns(); x++)
			{
				if (viewport.getTileIndex(x, y, 1) == 17)
				{
					int px = x * viewport.getTileWidth(), py = y * viewport.getTileHeight();

					if (upperTreeImage != null) g.drawImage(upperTreeImage, px, py, 0);
				}
				if (viewport.getTileIndex(x, y, 1) == 20)
				{
					int px = x * viewport.getTileWidth(), py = y * viewport.getTileHeight();

					if (lowerTreeImage != null) g.drawImage(lowerTreeImage, px, py, 0);
				}
				if (viewport.getTileIndex(x, y, 1) == 18)
				{
					int px = x * viewport.getTileWidth(), py = y * viewport.getTileHeight();

					if (fountainImage != null) g.drawImage(fountainImage, px, py, 0);
				}

				if (viewport.getTileIndex(x, y, 1) == 12)
				{
					int px = x * viewport.getTileWidth(), py = y * viewport.getTileHeight();

					if (paintingImage != null) g.drawImage(paintingImage, px, py, 0);
				}

				if (viewport.getTileIndex(x, y, 1) == 13)
				{
					int px = x * viewport.getTileWidth(), py = y * viewport.getTileHeight();

					if (freezerImage != null) g.drawImage(freezerImage, px, py, 0);
				}

				if (viewport.getTileIndex(x, y, 1) == 15)
				{
					int px = x * viewport.getTileWidth(), py = y * viewport.getTileHeight();

					if (stageImage != null)
					{
						g.drawImage(stageImage, px, py, 0);

						// The left musician stands at the stage's left edge, half the stage height
						// down; the overlay is drawn at the offsets fillOffsets reads for the
						// musician's current cell.
						if (leftMusician != null)
						{
							py += stageImage.getHeight() >> 1;

							leftMusician.paint(g, px, py, 0, true);

							musicPlayerSheet.fillOffsets(leftMusician.getCell(), offsetBuf, 0);

							musicianOverlay.paint(g, px + offsetBuf[0], py + offsetBuf[1], 0, true);
						}

						if (centreMusician != null)
						{
							// The centre musician stands at the stage's middle; loadSprites
							// creates only one of the two musicians for a given stage level.
							int lx = px + (stageImage.getWidth() >> 1), ly = py + (stageImage.getHeight() >> 1);

							centreMusician.paint(g, lx, ly, 0, true);

							musicPlayerSheet.fillOffsets(centreMusician.getCell(), offsetBuf, 0);

							musicianOverlay.paint(g, lx + offsetBuf[0], ly + offsetBuf[1], 0, true);
						}
					}
				}
			}
		}
	}

	public final Menu getMessageMenu()
	{
		return messageMenu;
	}

	public final boolean isFinished()
	{
		return finished;
	}

	private void checkDayEnd()
	{
		// Same stock test as spawnCustomers.
		boolean hasStock = false;

		for (int i = 0; i < GameData.dishStock.length; i++)
		{
			if (GameData.dishStock[i] > 0) hasStock = true;
		}

		// Running out of stock or time marks the day finished, which stops new gifts and shows the
		// HUD sign while the remaining actors finish.
		if (!hasStock || dayClock <= 0) finished = true;

		// The day closes only once no actors are left.
		if (dayClock <= 0 && actors.isEmpty() || !hasStock && actors.isEmpty())
		{
			// Cleared so the next day starts unfinished.
			finished = false;

			// With a freezer (slot 1 above 0), part of the stock is kept. For each dish, gap =
			// served minus the previously kept count: if the served count covers it, all current
			// stock is kept and nothing is thrown; otherwise the shortfall is thrown. Example: 5
			// kept and 3 served give gap -2, so 2 are thrown and stock minus 2 is kept.
			if (getUpgradeLevels()[1] != 0)
			{
				int[] gap = new int[4];

				for (int i = 0; i < GameData.dishesServed.length; i++)
				{
					gap[i] = GameData.dishesServed[i] - getKeptStock()[i];

					if (gap[i] >= 0)
					{
						setKeptStock(i, GameData.dishStock[i]);

						GameData.dishesThrownAway[i] = 0;
					} else
					{
						GameData.dishesThrownAway[i] = -gap[i];

						setKeptStock(i, GameData.dishStock[i] - GameData.dishesThrownAway[i]);
					}
				}

				// give back items until the total fits the capacity
				if ((sumKeptStock() > getCapacity()))
				{
					// Trimming starts at dish 0 and removes one item at a time, each counted as
					// thrown, until the total fits getCapacity, which reads the slot's cleanliness
					// value. Example: capacity 6 with kept {4, 3, 0, 0} drops one of dish 0,
					// giving {3, 3, 0, 0}.
					loop: for (int j = 0; j < getKeptStock().length; j++)
					{
						for (int k = 0, count = getKeptStock()[j]; k < count; k++)
						{
							if ((sumKeptStock() <= getCapacity()))
							{
								break loop;
							} else
							{
								setKeptStock(j, getKeptStock()[j] - 1);

								GameData.dishesThrownAway[j]++;
							}
						}
					}
				}
			} else
			{
				// Without a freezer, everything in stock is thrown away and nothing is kept.
				for (int i = 0; i < GameData.dishesThrownAway.length; i++)
				{
					GameData.dishesThrownAway[i] = GameData.dishStock[i];
				}

				for (int j = 0; j < getKeptStock().length; j++)
				{
					setKeptStock(j, 0);
				}
			}

			int total = 0;

			// The slot's total rating becomes the integer average of the recorded scores; with no
			// scores it is left unchanged.
			for (int k = 0; k < scoreHistory.size(); k++)
			{
				total += ((Integer) scoreHistory.elementAt(k)).intValue();
			}

			if (!scoreHistory.isEmpty())
			{
				int average = total / scoreHistory.size();

				((RestaurantState) RestaurantCanvas.getSaveSlots().elementAt(playerIndex)).setTotalRating(average);
			}

			// Popularity is recomputed from the new rating.
			updatePopularity();

			lastScore = RestaurantState.money;

			profit = 0;

			// profit sums the payouts of every other save slot and is added to the shared money
			// before saving; state 8 then builds the result menu.
			for (int i = 0; i < RestaurantCanvas.saveSlots.size(); i++)
			{
				RestaurantState other = (RestaurantState) RestaurantCanvas.saveSlots.elementAt(i);

				if (playerIndex != i)
				{
					profit += other.calculatePayout();
				}
			}

			RestaurantState.money += profit;

			RestaurantCanvas.saveData();

			setMenuState(8);
		}
	}

	public final int getPreviousState()
	{
		return previousState;
	}

	public final void releaseResources()
	{
		// Unloads the dish-menu images, then releases the dish menu and clears ResourceCache; a
		// failure in either of those last two is printed.
		GameData.handImage.unload();
		GameData.chair2IconImage.unload();
		GameData.freezer2IconImage.unload();
		GameData.tree2IconImage.unload();
		GameData.wallGround2IconImage.unload();
		GameData.counter2IconImage.unload();
		GameData.chair3IconImage.unload();
		GameData.freezer3IconImage.unload();
		GameData.wallGround3IconImage.unload();
		GameData.counter3IconImage.unload();
		GameData.chair4IconImage.unload();
		GameData.wallGround4IconImage.unload();
		GameData.counter4IconImage.unload();
		GameData.chair5IconImage.unload();
		GameData.chair6IconImage.unload();
		GameData.buyButtonImage.unload();
		GameData.buyButtonPressedImage.unload();
		GameData.buyButtonSmallImage.unload();
		GameData.buyButtonSmallPressedImage.unload();
		GameData.coinBoxImage.unload();
		GameData.blueTabImage.unload();
		GameData.whiteTabImage.unload();
		GameData.dishImage1.unload();
		GameData.dishImage2.unload();
		GameData.dishImage3.unload();
		GameData.dishImage4.unload();
		GameData.chair1IconImage.unload();
		GameData.freezer1IconImage.unload();
		GameData.fountainNImage.unload();
		GameData.paintingIconImage.unload();
		GameData.tree1IconImage.unload();
		GameData.stage1IconImage.unload();
		GameData.wallGround1IconImage.unload();
		GameData.counter1IconImage.unload();
		GameData.dish1IconImage.unload();
		GameData.dish2IconImage.unload();
		GameData.dish3IconImage.unload();
		GameData.dish4IconImage.unload();
		GameData.lockImage.unload();

		try
		{
			dishMenu.release();

			ResourceCache.getInstance().clear();
		} catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	public final ResourceLoader getCounterSheet()
	{
		return counterSheet;
	}

    private void loadSprites() {
        // Each upgrade slot picks the sprites for its level, and level 0 means no decor image for
        // the freezer, trees, painting, stage and fountain.
        int level = this.getUpgradeLevels()[1];
        // Freezer: level 0 has no image, levels 1 and 2 have their own, and any higher level uses
        // the third.
        if (level == 0) {
            this.freezerImage = null;
        } else if (level == 1) {
            GameData.freezerImage1.loadScaled();
            this.freezerImage = GameData.freezerImage1.getImage();
        } else if (level == 2) {
            GameData.freezerImage2.loadScaled();
            this.freezerImage = GameData.freezerImage2.getImage();
        } else {
            GameData.freezerImage3.loadScaled();
            this.freezerImage = GameData.freezerImage3.getImage();
        }
        level = this.getUpgradeLevels()[3];
        if (level == 0) {
            this.upperTreeImage = null;
            this.lowerTreeImage = null;
        } else if (level == 1) {
            GameData.treeBorderAImage1.loadScaled();
            GameData.treeBorderAImage2.loadScaled();
            this.upperTreeImage = GameData.treeBorderAImage1.getImage();
            this.lowerTreeImage = GameData.treeBorderAImage2.getImage();
        } else {
            GameData.treeBorderBImage1.loadScaled();
            GameData.treeBorderBImage2.loadScaled();
            this.upperTreeImage = GameData.treeBorderBImage1.getImage();
            this.lowerTreeImage = GameData.treeBorderBImage2.getImage();
        }
        level = this.getUpgradeLevels()[7];
        // Counter levels 0 to 3 load c1 to c4; any higher level loads c5.
        if (level == 0) {
            this.counterSheet = new ResourceLoader();
            this.counterSheet.load(ResourceLoader.readResource("/c1.GT"), true);
        } else if (level == 1) {
            this.counterSheet = new ResourceLoader();
            this.counterSheet.load(ResourceLoader.readResource("/c2.GT"), true);
        } else if (level == 2) {
            this.counterSheet = new ResourceLoader();
            this.counterSheet.load(ResourceLoader.readResource("/c3.GT"), true);
        } else if (level == 3) {
            this.counterSheet = new ResourceLoader();
            this.counterSheet.load(ResourceLoader.readResource("/c4.GT"), true);
        } else {
            this.counterSheet = new ResourceLoader();
            this.counterSheet.load(ResourceLoader.readResource("/c5.GT"), true);
        }
        // A new counter panel is built on the chosen sheet on every call; restoreFromBytes later
        // replaces it with the saved one.
        this.kitchenCounter = new MenuPanel(this.counterSheet);
        level = this.getUpgradeLevels()[3];
        if (level == 0) {
            this.upperTreeImage = null;
            this.lowerTreeImage = null;
        } else if (level == 1) {
            GameData.treeBorderAImage1.loadScaled();
            GameData.treeBorderAImage2.loadScaled();
            this.upperTreeImage = GameData.treeBorderAImage1.getImage();
            this.lowerTreeImage = GameData.treeBorderAImage2.getImage();
        } else {
            GameData.treeBorderBImage1.loadScaled();
            GameData.treeBorderBImage2.loadScaled();
            this.upperTreeImage = GameData.treeBorderBImage1.getImage();
            this.lowerTreeImage = GameData.treeBorderBImage2.getImage();
        }
        level = this.getUpgradeLevels()[0];
        // Table-set levels 0 to 6 load chair1 to chair7; any other value keeps the previous sheet.
        if (level == 0) {
            this.chairSheet = new ResourceLoader();
            this.chairSheet.load(ResourceLoader.readResource("/chair1.GT"), true);
        } else if (level == 1) {
            this.chairSheet = new ResourceLoader();
            this.chairSheet.load(ResourceLoader.readResource("/chair2.GT"), true);
        } else if (level == 2) {
            this.chairSheet = new ResourceLoader();
            this.chairSheet.load(ResourceLoader.readResource("/chair3.GT"), true);
        } else if (level == 3) {
            this.chairSheet = new ResourceLoader();
            this.chairSheet.load(ResourceLoader.readResource("/chair4.GT"), true);
        } else if (level == 4) {
            this.chairSheet = new ResourceLoader();
            this.chairSheet.load(ResourceLoader.readResource("/chair5.GT"), true);
        } else if (level == 5) {
            this.chairSheet = new ResourceLoader();
            this.chairSheet.load(ResourceLoader.readResource("/chair6.GT"), true);
        } else if (level == 6) {
            this.chairSheet = new ResourceLoader();
            this.chairSheet.load(ResourceLoader.readResource("/chair7.GT"), true);
        }
        level = this.getUpgradeLevels()[4];
        // Painting level 2 and above also loads the musician sheet.
        if (level == 0) {
            this.paintingImage = null;
        } else if (level == 1) {
            GameData.paintingImage.loadScaled();
            this.paintingImage = GameData.paintingImage.getImage();
        } else {
            GameData.paintingImage.loadScaled();
            this.paintingImage = GameData.paintingImage.getImage();
            this.musicPlayerSheet = new ResourceLoader();
            this.musicPlayerSheet.load(ResourceLoader.readResource("/musicplayer.GT"), true);
        }
        level = this.getUpgradeLevels()[5];
        // Stage level 1 gets the centre musician and any higher level the left musician; both add
        // the overlay, and this load replaces any musician sheet loaded for the painting.
        if (level == 0) {
            this.stageImage = null;
        } else if (level == 1) {
            GameData.stage2Image.loadScaled();
            this.stageImage = GameData.stage2Image.getImage();
            this.musicPlayerSheet = new ResourceLoader();
            this.musicPlayerSheet.load(ResourceLoader.readResource("/musicplayer.GT"), true);
            this.musicianOverlay = new FrameAnimator(this.musicPlayerSheet, 1);
            this.centreMusician = new FrameAnimator(this.musicPlayerSheet, 0);
        } else {
            GameData.stage2Image.loadScaled();
            this.stageImage = GameData.stage2Image.getImage();
            this.musicPlayerSheet = new ResourceLoader();
            this.musicPlayerSheet.load(ResourceLoader.readResource("/musicplayer.GT"), true);
            this.leftMusician = new FrameAnimator(this.musicPlayerSheet, 2);
            this.musicianOverlay = new FrameAnimator(this.musicPlayerSheet, 1);
        }
        level = this.getUpgradeLevels()[2];
        // Fountain: level 0 leaves no image and ends the method; any other level loads the single
        // fountain image.
        if (level == 0) {
            this.fountainImage = null;
            return;
        }
        GameData.fountainNImage.loadScaled();
        this.fountainImage = GameData.fountainNImage.getImage();
    }

    private int getCapacity() {
        // The capacity used by the day-end trim is the slot's cleanliness value.
        return ((RestaurantState) RestaurantCanvas.getSaveSlots().elementAt(this.playerIndex)).getCleanliness();
    }

    public final void setCapacity(int capacity) {
        ((RestaurantState) RestaurantCanvas.getSaveSlots().elementAt(this.playerIndex)).setCleanliness(capacity);
    }

    private int[] getKeptStock() {
        return ((RestaurantState) RestaurantCanvas.getSaveSlots().elementAt(this.playerIndex)).getKeptStock();
    }

    private void setKeptStock(int index, int value) {
        ((RestaurantState) RestaurantCanvas.getSaveSlots().elementAt(this.playerIndex)).setKeptStock(index, value);
    }

    private int sumKeptStock() {
        // Total kept stock across dishes; getKeptStock is read again on every pass.
        int total = 0;
        for (int i = 0; i < this.getKeptStock().length; ++i) {
            total += this.getKeptStock()[i];
        }
        return total;
    }

    // Runs one loading step per call, then advances loadStep.
    private void runLoadStage() {
        try {
            switch (this.loadStep) {
                case 0: {
                    // Step 0 sets up the day: the gift timer starts at half the delay (a delay of
                    // 600 starts it at 300, so the first gift comes after 301 more counted
                    // frames), mood 0, a full day clock, an empty queue, spawn wait 50, no tables
                    // placed and no takings.
                    giftDelay = RandomUtil.randomInt(500, 700);
                    this.giftTimer = giftDelay >> 1;
                    this.activeGift = null;
                    this.moodLevel = 0;
                    this.dayClock = GameData.dayLength;
                    this.spawnTimer = 0;
                    if (!this.waitingQueue.items.isEmpty()) {
                        this.waitingQueue.items.removeAllElements();
                    }
                    spawnWait = 50;
                    this.placedTables = 0;
                    this.cash = 0;
                    break;
                }
                case 1: {
                    this.initMap();
                    break;
                }
                case 2: {
                    this.initWaiterGraph();
                    break;
                }
                case 3: {
                    this.initCustomerGraph();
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
                    GameData.servedDish1Image.loadScaled();
                    GameData.clockBackgroundImage.loadScaled();
                    GameData.pauseIcon.loadScaled();
                    break;
                }
                case 6: {
                    GameData.closedImage.loadScaled();
                    GameData.servedDish2Image.loadScaled();
                    GameData.servedDish3Image.loadScaled();
                    GameData.servedDish4Image.loadScaled();
                    break;
                }
                case 7: {
                    GameData.lockImage.loadScaled();
                    GameData.orderSlipImage.loadScaled();
                    GameData.popupImage.loadScaled();
                    break;
                }
                case 8: {
                    GameData.plateImage.loadScaled();
                    GameData.coinBoxImage.loadScaled();
                    GameData.stockOverImage.loadScaled();
                    break;
                }
                case 9: {
                    GameData.dish1IconImage.loadScaled();
                    GameData.dish2IconImage.loadScaled();
                    GameData.dish3IconImage.loadScaled();
                    GameData.dish4IconImage.loadScaled();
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
                    // Step 11 resets the waiter onto node 3, idle and facing 0, with a sheet
                    // chosen by RestaurantState.boyWaiter and animation set 6; any earlier sheet
                    // is released first and carried orders are dropped.
                    Node targetNode = this.waiterGraph.getNode(3);
                    boolean isBoy = RestaurantState.boyWaiter;
                    this.waiter.state = 0;
                    this.waiter.facing = 0;
                    this.waiter.isBoy = isBoy;
                    if (this.waiter.assetLoader != null) {
                        this.waiter.assetLoader.release();
                    }
                    this.waiter.assetLoader = new ResourceLoader();
                    if (this.waiter.isBoy) {
                        this.waiter.assetLoader.load(ResourceLoader.readResource("/boy1.GT"), true);
                    } else {
                        this.waiter.assetLoader.load(ResourceLoader.readResource("/girl.GT"), true);
                    }
                    this.waiter.animation = new FrameAnimator(this.waiter.assetLoader, 6);
                    this.waiter.facing = 0;
                    this.waiter.target = targetNode;
                    this.waiter.posX = targetNode.getPosX();
                    this.waiter.posY = targetNode.getPosY();
                    if (!this.waiter.carriedOrders.isEmpty()) {
                        this.waiter.carriedOrders.removeAllElements();
                    }
                    break;
                }
                case 12: {
                    // Steps 12 to 24 each load one customer sheet, one per frame.
                    man1Body = new ResourceLoader();
                    man1Body.load(ResourceLoader.readResource("/man1body.GT"), true);
                    break;
                }
                case 13: {
                    man1Head = new ResourceLoader();
                    man1Head.load(ResourceLoader.readResource("/man1head.GT"), true);
                    break;
                }
                case 14: {
                    this.smileySheet = new ResourceLoader();
                    this.smileySheet.load(ResourceLoader.readResource("/smiley.GT"), true);
                    break;
                }
                case 15: {
                    oldManHead = new ResourceLoader();
                    oldManHead.load(ResourceLoader.readResource("/oldmanhead.GT"), true);
                    break;
                }
                case 16: {
                    oldManBody = new ResourceLoader();
                    oldManBody.load(ResourceLoader.readResource("/oldmanbody.GT"), true);
                    break;
                }
                case 17: {
                    girl1Head = new ResourceLoader();
                    girl1Head.load(ResourceLoader.readResource("/girl1head.GT"), true);
                    break;
                }
                case 18: {
                    girl1Body = new ResourceLoader();
                    girl1Body.load(ResourceLoader.readResource("/girl1body.GT"), true);
                    break;
                }
                case 19: {
                    girl2Head = new ResourceLoader();
                    girl2Head.load(ResourceLoader.readResource("/girl2head.GT"), true);
                    break;
                }
                case 20: {
                    girl2Body = new ResourceLoader();
                    girl2Body.load(ResourceLoader.readResource("/girl2body.GT"), true);
                    break;
                }
                case 21: {
                    man2Head = new ResourceLoader();
                    man2Head.load(ResourceLoader.readResource("/man2head.GT"), true);
                    break;
                }
                case 22: {
                    man2Body = new ResourceLoader();
                    man2Body.load(ResourceLoader.readResource("/man2body.GT"), true);
                    break;
                }
                case 23: {
                    man3Head = new ResourceLoader();
                    man3Head.load(ResourceLoader.readResource("/man3head.GT"), true);
                    break;
                }
                case 24: {
                    man3Body = new ResourceLoader();
                    man3Body.load(ResourceLoader.readResource("/man3body.GT"), true);
                    break;
                }
                case 25: {
                    // The tables start empty again; step 26 fills them from the map.
                    this.tables = new Vector();
                    this.arrowEffects = LevelParser.loadFromBytes(ResourceLoader.readResource("/arrowsmall.effect"));
                    this.arrowEffect = this.arrowEffects.copyItem(0);
                    this.arrowEffect.reset();
                    break;
                }
                case 26: {
                    // On days 1 and 2, slot 0 unlocks day + 1 tables and plays the table win
                    // effect; other slots are raised to at least 3 unlocked tables, and that is
                    // saved.
                    if (this.getDayCount() > 0 && this.getDayCount() <= 2 && this.playerIndex == 0) {
                        this.showTableWinEffect = true;
                        this.setTablesUnlocked(this.getDayCount() + 1);
                    } else if (this.playerIndex != 0 && this.getTablesUnlocked() < 3) {
                        this.setTablesUnlocked(3);
                        RestaurantCanvas.saveData();
                    }
                    for (int i = 0; i < this.viewport.getRows(); ++i) {
                        for (int j = 0; j < this.viewport.getColumns(); ++j) {
                            // The kitchen counter moves to each counter tile found, so with
                            // several the last one in scan order wins.
                            if (MenuPanel.isCounterTile(i, j)) {
                                this.kitchenCounter.setX(j * this.viewport.getTileWidth());
                                this.kitchenCounter.setY(i * this.viewport.getTileHeight());
                            }
                            // tile 16 on layer 1 places a table
                            if (this.viewport.getTileIndex(j, i, 1) == 16 && this.placedTables < this.getTablesUnlocked() + 1 && this.placedTables < 6) {
                                // Placement stops after tablesUnlocked + 1 tables or 6, and the
                                // one past the unlocked count is created with flag true. Example:
                                // with 2 unlocked, tables 1 and 2 get false and table 3 gets true.
                                ++this.placedTables;
                                if (this.placedTables > this.getTablesUnlocked()) {
                                    this.tables.addElement(new Slot(j * this.viewport.getTileWidth(), i * this.viewport.getTileHeight(), this.chairSheet, this.placedTables, true));
                                } else {
                                    this.tables.addElement(new Slot(j * this.viewport.getTileWidth(), i * this.viewport.getTileHeight(), this.chairSheet, this.placedTables, false));
                                }
                            }
                            if (this.viewport.getTileIndex(j, i, 1) != 19) continue;
                            // The closed sign sits two tiles left of the spawn tile, with x
                            // computed from the tile height, and is raised by half the closed
                            // image's height.
                            this.closedSignX = (j - 2) * this.viewport.getTileHeight();
                            this.closedSignY = i * this.viewport.getTileHeight() - (GameData.closedImage.getImage().getHeight() >> 1);
                        }
                    }
                    break;
                }
                case 27: {
                    // Step 27 picks a notice for slot 0 on days 1 to 5 and opens it in state 7;
                    // otherwise the live day starts in state 1. Either way loadStep is 1
                    // afterwards, because setMenuState zeroes it before the increment below.
                    if (this.playerIndex == 0 && this.getDayCount() > 0 && this.getDayCount() <= 2) {
                        StreamUtil.findChild(this.messageMenu, 3).setText(RestaurantCanvas.getLangString(75) + "\n" + RestaurantCanvas.getLangString(128));
                        StreamUtil.arrange(this.messageMenu);
                        this.setMenuState(7);
                    } else if (this.playerIndex == 0 && this.getDayCount() == 3) {
                        StreamUtil.findChild(this.messageMenu, 3).setText(RestaurantCanvas.getLangString(129));
                        StreamUtil.arrange(this.messageMenu);
                        this.setMenuState(7);
                    } else if (this.playerIndex == 0 && this.getDayCount() == 4) {
                        StreamUtil.findChild(this.messageMenu, 3).setText(RestaurantCanvas.getLangString(130));
                        StreamUtil.arrange(this.messageMenu);
                        this.setMenuState(7);
                    } else if (this.playerIndex == 0 && this.getDayCount() == 5) {
                        StreamUtil.findChild(this.messageMenu, 3).setText(RestaurantCanvas.getLangString(131));
                        StreamUtil.arrange(this.messageMenu);
                        this.setMenuState(7);
                    } else {
                        this.setMenuState(1);
                    }
                    SoundManager.getInstance().requestTrack(0);
                    break;
                }
                default:
                    break;
            }
            // Reached only when the step succeeded, so a step that throws is retried on the next
            // frame.
            ++this.loadStep;
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final ItemList getEffects() {
        return this.effects;
    }

    public final void unloadResources() {
        // Unloads result-screen images, clears the cache, resets the result menu, and puts a tip
        // chosen through GameData.loadingTipIds on the loading menu for the next load.
        GameData.dish1IconImage.unload();
        GameData.dish2IconImage.unload();
        GameData.dish3IconImage.unload();
        GameData.cancelSelectionImage.unload();
        GameData.coinBoxImage.unload();
        ResourceCache.getInstance().clear();
        this.resultMenu.reset();
        StreamUtil.findChild(RestaurantCanvas.getInstance().getLoadingMenu(), 4).setText(RestaurantCanvas.getLangString(GameData.loadingTipIds[RandomUtil.randomInt(0, GameData.loadingTipIds.length)]));
        StreamUtil.arrange(RestaurantCanvas.getInstance().getLoadingMenu());
    }

    private void resetCounters() {
        int i;
        // Zeroes the served and thrown counts; the day's stock starts from what the freezer kept,
        // or from 0 without a freezer.
        for (i = 0; i < GameData.dishesServed.length; ++i) {
            GameData.dishesServed[i] = 0;
        }
        for (i = 0; i < GameData.dishesThrownAway.length; ++i) {
            GameData.dishesThrownAway[i] = 0;
        }
        if (this.getUpgradeLevels()[1] == 0) {
            for (i = 0; i < GameData.dishStock.length; ++i) {
                GameData.dishStock[i] = 0;
            }
        } else {
            for (i = 0; i < GameData.dishStock.length; ++i) {
                GameData.dishStock[i] = this.getKeptStock()[i];
            }
        }
        this.lastScore = 0;
    }

    private void loadUpgradeIcons() {
        ImageComponent icon = null;
        // Sets dish-menu icons to match the current levels: freezer (child 24), counter (182),
        // trees (162), table set (152), fountain (157) and walls (177); levels past the last icon
        // reuse it.
        if (this.getUpgradeLevels()[1] == 0) {
            icon = (ImageComponent)StreamUtil.findChild(this.dishMenu, 24);
            icon.setImage(GameData.freezer1IconImage.getImage());
        } else if (this.getUpgradeLevels()[1] == 1) {
            icon = (ImageComponent)StreamUtil.findChild(this.dishMenu, 24);
            icon.setImage(GameData.freezer2IconImage.getImage());
        } else {
            icon = (ImageComponent)StreamUtil.findChild(this.dishMenu, 24);
            icon.setImage(GameData.freezer3IconImage.getImage());
        }
        if (this.getUpgradeLevels()[7] == 0) {
            icon = (ImageComponent)StreamUtil.findChild(this.dishMenu, 182);
            icon.setImage(GameData.counter1IconImage.getImage());
        } else if (this.getUpgradeLevels()[7] == 1) {
            icon = (ImageComponent)StreamUtil.findChild(this.dishMenu, 182);
            icon.setImage(GameData.counter2IconImage.getImage());
        } else if (this.getUpgradeLevels()[7] == 2) {
            icon = (ImageComponent)StreamUtil.findChild(this.dishMenu, 182);
            icon.setImage(GameData.counter3IconImage.getImage());
        } else {
            icon = (ImageComponent)StreamUtil.findChild(this.dishMenu, 182);
            icon.setImage(GameData.counter4IconImage.getImage());
        }
        if (this.getUpgradeLevels()[3] == 0) {
            icon = (ImageComponent)StreamUtil.findChild(this.dishMenu, 162);
            icon.setImage(GameData.tree1IconImage.getImage());
        } else {
            icon = (ImageComponent)StreamUtil.findChild(this.dishMenu, 162);
            icon.setImage(GameData.tree2IconImage.getImage());
        }
        if (this.getUpgradeLevels()[0] == 0) {
            icon = (ImageComponent)StreamUtil.findChild(this.dishMenu, 152);
            icon.setImage(GameData.chair1IconImage.getImage());
        } else if (this.getUpgradeLevels()[0] == 1) {
            icon = (ImageComponent)StreamUtil.findChild(this.dishMenu, 152);
            icon.setImage(GameData.chair2IconImage.getImage());
        } else if (this.getUpgradeLevels()[0] == 2) {
            icon = (ImageComponent)StreamUtil.findChild(this.dishMenu, 152);
            icon.setImage(GameData.chair3IconImage.getImage());
        } else if (this.getUpgradeLevels()[0] == 3) {
            icon = (ImageComponent)StreamUtil.findChild(this.dishMenu, 152);
            icon.setImage(GameData.chair4IconImage.getImage());
        } else if (this.getUpgradeLevels()[0] == 4) {
            icon = (ImageComponent)StreamUtil.findChild(this.dishMenu, 152);
            icon.setImage(GameData.chair5IconImage.getImage());
        } else {
            icon = (ImageComponent)StreamUtil.findChild(this.dishMenu, 152);
            icon.setImage(GameData.chair6IconImage.getImage());
        }
        icon = (ImageComponent)StreamUtil.findChild(this.dishMenu, 157);
        icon.setImage(GameData.fountainIconImage.getImage());
        if (this.getUpgradeLevels()[6] == 0) {
            icon = (ImageComponent)StreamUtil.findChild(this.dishMenu, 177);
            icon.setImage(GameData.wallGround1IconImage.getImage());
        } else if (this.getUpgradeLevels()[6] == 1) {
            icon = (ImageComponent)StreamUtil.findChild(this.dishMenu, 177);
            icon.setImage(GameData.wallGround2IconImage.getImage());
        } else if (this.getUpgradeLevels()[6] == 2) {
            icon = (ImageComponent)StreamUtil.findChild(this.dishMenu, 177);
            icon.setImage(GameData.wallGround3IconImage.getImage());
        } else {
            icon = (ImageComponent)StreamUtil.findChild(this.dishMenu, 177);
            icon.setImage(GameData.wallGround4IconImage.getImage());
        }
    }

    public final void updateSecondDishStock() {
        // Shows the second-dish stock box once the dish is unlocked: level 0 hides it, while level
        // 1 shows it disabled and, if no effect is running, starts the win effect beside it. Other
        // levels leave the box as it is.
        Menu stockList = (Menu)StreamUtil.findChild(this.dishMenu, 103);
        ContainerControl stockBox = null;
        if (this.getUpgradeLevels()[9] == 0) {
            stockBox = (ContainerControl)StreamUtil.findChild(this.dishMenu, 140);
            stockBox.setVisible(false);
            stockBox.setEnabled(true);
        } else if (this.getUpgradeLevels()[9] == 1) {
            stockBox = (ContainerControl)StreamUtil.findChild(this.dishMenu, 140);
            stockBox.setVisible(true);
            stockBox.setEnabled(false);
            // Clearing enabled means only the first of the three stock updates in one menu build
            // claims the effect position.
            if (this.enabled) {
                this.enabled = false;
                this.winEffectX = StreamUtil.getComponentX(stockBox) - (stockBox.getWidth() >> 1);
                this.winEffectY = StreamUtil.getComponentY(stockBox) + (stockBox.getHeight() >> 1);
            }
        }
        // The stock list is rearranged between onEnter and onExit of the dish menu.
        this.dishMenu.onEnter();
        StreamUtil.arrange(stockList);
        this.dishMenu.onExit();
    }

    /**
     * Same as the second-dish version, for upgrade slot 10 and box 142.
     */
    public final void updateThirdDishStock() {
        Menu stockList = (Menu)StreamUtil.findChild(this.dishMenu, 103);
        ContainerControl stockBox = null;
        if (this.getUpgradeLevels()[10] == 0) {
            stockBox = (ContainerControl)StreamUtil.findChild(this.dishMenu, 142);
            stockBox.setVisible(false);
            stockBox.setEnabled(true);
        } else if (this.getUpgradeLevels()[10] == 1) {
            stockBox = (ContainerControl)StreamUtil.findChild(this.dishMenu, 142);
            stockBox.setVisible(true);
            stockBox.setEnabled(false);
            if (this.enabled) {
                this.enabled = false;
                this.winEffectX = StreamUtil.getComponentX(stockBox) - (stockBox.getWidth() >> 1);
                this.winEffectY = StreamUtil.getComponentY(stockBox) + (stockBox.getHeight() >> 1);
            }
        }
        this.dishMenu.onEnter();
        StreamUtil.arrange(stockList);
        this.dishMenu.onExit();
    }

    /**
     * Same pattern, for upgrade slot 11 and box 146.
     */
    public final void updateFourthDishStock() {
        Menu stockList = (Menu)StreamUtil.findChild(this.dishMenu, 103);
        ContainerControl stockBox = null;
        if (this.getUpgradeLevels()[11] == 0) {
            stockBox = (ContainerControl)StreamUtil.findChild(this.dishMenu, 146);
            stockBox.setVisible(false);
            stockBox.setEnabled(true);
        } else if (this.getUpgradeLevels()[11] == 1) {
            stockBox = (ContainerControl)StreamUtil.findChild(this.dishMenu, 146);
            stockBox.setVisible(true);
            stockBox.setEnabled(false);
            if (this.enabled) {
                this.enabled = false;
                this.winEffectX = StreamUtil.getComponentX(stockBox) - (stockBox.getWidth() >> 1);
                this.winEffectY = StreamUtil.getComponentY(stockBox) + (stockBox.getHeight() >> 1);
            }
        }
        this.dishMenu.onEnter();
        StreamUtil.arrange(stockList);
        this.dishMenu.onExit();
    }

    /**
     * Called when winEffect finishes; it re-arms both win effects and rewinds the animation.
     */
    public final void onAnimationEnd() {
        this.enabled = true;
        this.showTableWinEffect = false;
        this.winEffect.reset();
    }

    /**
     * Each set*Description method refreshes one upgrade's text from
     * GameData.upgradeTextIds[slot][level] and re-lays out the dish menu; call it after the level
     * changes so the text matches the new level. This one handles the freezer, slot 1, text child
     * 149.
     */
    public final void setFreezerDescription() {
        int level = this.getUpgradeLevels()[1];
        MultilineTextControl text = null;
        text = (MultilineTextControl)StreamUtil.findChild(this.dishMenu, 149);
        text.setText(RestaurantCanvas.getLangString(GameData.upgradeTextIds[1][level]));
        this.dishMenu.onEnter();
        StreamUtil.arrange(this.dishMenu);
        this.dishMenu.onExit();
    }

    /**
     * Table sets: slot 0, text child 154.
     */
    public final void setTableDescription() {
        MultilineTextControl text = null;
        int level = this.getUpgradeLevels()[0];
        text = (MultilineTextControl)StreamUtil.findChild(this.dishMenu, 154);
        text.setText(RestaurantCanvas.getLangString(GameData.upgradeTextIds[0][level]));
        this.dishMenu.onEnter();
        StreamUtil.arrange(this.dishMenu);
        this.dishMenu.onExit();
    }

    /**
     * Fountain: slot 2, text child 159.
     */
    public final void setFountainDescription() {
        MultilineTextControl text = null;
        int level = this.getUpgradeLevels()[2];
        text = (MultilineTextControl)StreamUtil.findChild(this.dishMenu, 159);
        text.setText(RestaurantCanvas.getLangString(GameData.upgradeTextIds[2][level]));
        this.dishMenu.onEnter();
        StreamUtil.arrange(this.dishMenu);
        this.dishMenu.onExit();
    }

    /**
     * Trees: slot 3, text child 164.
     */
    public final void setTreeDescription() {
        MultilineTextControl text = null;
        int level = this.getUpgradeLevels()[3];
        text = (MultilineTextControl)StreamUtil.findChild(this.dishMenu, 164);
        text.setText(RestaurantCanvas.getLangString(GameData.upgradeTextIds[3][level]));
        this.dishMenu.onEnter();
        StreamUtil.arrange(this.dishMenu);
        this.dishMenu.onExit();
    }

    /**
     * Painting: slot 4, text child 169.
     */
    public final void setPaintingDescription() {
        MultilineTextControl text = null;
        int level = this.getUpgradeLevels()[4];
        text = (MultilineTextControl)StreamUtil.findChild(this.dishMenu, 169);
        text.setText(RestaurantCanvas.getLangString(GameData.upgradeTextIds[4][level]));
        this.dishMenu.onEnter();
        StreamUtil.arrange(this.dishMenu);
        this.dishMenu.onExit();
    }

    /**
     * Stage: slot 5, text child 174.
     */
    public final void setStageDescription() {
        MultilineTextControl text = null;
        int level = this.getUpgradeLevels()[5];
        text = (MultilineTextControl)StreamUtil.findChild(this.dishMenu, 174);
        text.setText(RestaurantCanvas.getLangString(GameData.upgradeTextIds[5][level]));
        this.dishMenu.onEnter();
        StreamUtil.arrange(this.dishMenu);
        this.dishMenu.onExit();
    }

    /**
     * Walls: slot 6, text child 179.
     */
    public final void setWallDescription() {
        MultilineTextControl text = null;
        int level = this.getUpgradeLevels()[6];
        text = (MultilineTextControl)StreamUtil.findChild(this.dishMenu, 179);
        text.setText(RestaurantCanvas.getLangString(GameData.upgradeTextIds[6][level]));
        this.dishMenu.onEnter();
        StreamUtil.arrange(this.dishMenu);
        this.dishMenu.onExit();
    }

    /**
     * Counter: slot 7, text child 184.
     */
    public final void setCounterDescription() {
        MultilineTextControl text = null;
        int level = this.getUpgradeLevels()[7];
        text = (MultilineTextControl)StreamUtil.findChild(this.dishMenu, 184);
        text.setText(RestaurantCanvas.getLangString(GameData.upgradeTextIds[7][level]));
        this.dishMenu.onEnter();
        StreamUtil.arrange(this.dishMenu);
        this.dishMenu.onExit();
    }

    private void updateVisibilityFlags() {
        ContainerControl dishBox = null;
        // Boxes 49 and 97 are active only once the second and third dishes are unlocked.
        if (this.getUpgradeLevels()[9] < 1) {
            dishBox = (ContainerControl)StreamUtil.findChild(this.dishMenu, 49);
            dishBox.setActive(false, true);
        } else {
            dishBox = (ContainerControl)StreamUtil.findChild(this.dishMenu, 49);
            dishBox.setActive(true, true);
        }
        if (this.getUpgradeLevels()[10] < 1) {
            dishBox = (ContainerControl)StreamUtil.findChild(this.dishMenu, 97);
            dishBox.setActive(false, true);
        } else {
            dishBox = (ContainerControl)StreamUtil.findChild(this.dishMenu, 97);
            dishBox.setActive(true, true);
        }
        StreamUtil.arrange(this.dishMenu);
    }

   // Draws the tutorial hints: a bobbing hand pointer, a delayed label under it and the hint banner.
   private void drawTutorialHints(Graphics graphics) {
      // Flips on every call, giving the hand its two-position jitter.
      this.blinkState = !this.blinkState;
      if(this.blinkState) {
         this.shakeOffset = -(GameData.layoutValue10 >> 1);
      } else {
         this.shakeOffset = 0;
      }

      // hintTicks grows only until a walk command sets GameData.messageShown.
      if (!GameData.messageShown) {
         ++this.hintTicks;
      }

      // Day-0 intro hints are chosen by the state of table 1's squad and by messageIndex. Squad
      // state 2 points at the clock; state 10 points at the table for messages 0 and 1; state 4
      // points at the spot-1 tap box for message 2, the counter for message 3 and the table for
      // message 4; state 6 points at the table for message 5. Message 6 shows only the banner.
      if(this.getDayCount() == 0 && this.findTable(1).squad != null && !RestaurantState.seenIntro) {
         if(this.findTable(1).squad.getState() == 2 && GameData.messageIndex < 6) {
            graphics.drawImage(GameData.handImage.getImage(), GameData.screenWidth - GameData.clockBackgroundImage.getImage().getWidth() + (GameData.handImage.getImage().getWidth() >> 1), (GameData.dish2IconImage.getImage().getHeight() + (GameData.handImage.getImage().getHeight() >> 1)), Graphics.TOP | Graphics.LEFT);
            this.dialogBox.setText(RestaurantCanvas.getLangString(160) + "\n" + RestaurantCanvas.getLangString(161));
            this.dialogBox.setX(0);
            this.dialogBox.setY(GameData.bannerY);
            this.dialogBox.drawBanner(graphics);
         }

         if(this.findTable(1).squad.getState() == 10) {
            if(GameData.messageIndex == 0) {
               graphics.drawImage(GameData.handImage.getImage(), this.findTable(1).x + (this.findTable(1).frame.getWidth(0) >> 1) + this.shakeOffset - (GameData.handImage.getImage().getWidth() >> 1), this.findTable(1).y + this.shakeOffset + (GameData.handImage.getImage().getHeight() >> 1), Graphics.TOP | Graphics.LEFT);
               // After 70 idle frames a boxed label with string 92 appears under the hand.
               if(this.hintTicks > 70) {
                  GameData.gameFont.setStyle(1);
                  graphics.setColor(41727);
                  graphics.fillRect(this.findTable(1).x + (this.findTable(1).frame.getWidth(0) >> 1) + this.shakeOffset - (GameData.gameFont.getTextWidth(" " + RestaurantCanvas.getLangString(92) + " ") >> 1), this.findTable(1).y + this.shakeOffset + (GameData.handImage.getImage().getHeight() << 1) - GameData.gameFont.getTextHeight(" " + RestaurantCanvas.getLangString(92) + " ") - Bubble.PADDING, GameData.gameFont.getTextWidth(" " + RestaurantCanvas.getLangString(92) + " "), GameData.gameFont.getHeight() + (Bubble.PADDING << 1));
                  GameData.gameFont.drawString(graphics, " " + RestaurantCanvas.getLangString(92) + " ", this.findTable(1).x + (this.findTable(1).frame.getWidth(0) >> 1) + this.shakeOffset, this.findTable(1).y + this.shakeOffset + (GameData.handImage.getImage().getHeight() << 1) - (GameData.gameFont.getTextHeight(" " + RestaurantCanvas.getLangString(92) + " ") >> 1), Graphics.BASELINE | Graphics.HCENTER);
                  graphics.setColor(16777215);
                  graphics.drawRect(this.findTable(1).x + (this.findTable(1).frame.getWidth(0) >> 1) + this.shakeOffset - (GameData.gameFont.getTextWidth(" " + RestaurantCanvas.getLangString(92) + " ") >> 1), this.findTable(1).y + this.shakeOffset + (GameData.handImage.getImage().getHeight() << 1) - GameData.gameFont.getTextHeight(" " + RestaurantCanvas.getLangString(92) + " ") - Bubble.PADDING, GameData.gameFont.getTextWidth(" " + RestaurantCanvas.getLangString(92) + " "), GameData.gameFont.getHeight() + (Bubble.PADDING << 1));
               }

               // The banner text comes from the touch or key tutorial table for the current
               // message.
               if(RestaurantCanvas.pointerDown) {
                  this.dialogBox.setText(RestaurantCanvas.getLangString(GameData.touchTutorialIds[GameData.messageIndex]));
               } else {
                  this.dialogBox.setText(RestaurantCanvas.getLangString(GameData.keyTutorialIds[GameData.messageIndex]));
               }

               this.dialogBox.setX(0);
               this.dialogBox.setY(GameData.bannerY);
               this.dialogBox.drawBanner(graphics);
            } else if(GameData.messageIndex == 1) {
               graphics.drawImage(GameData.handImage.getImage(), this.findTable(1).x + (this.findTable(1).frame.getWidth(0) >> 1) + this.shakeOffset - (GameData.handImage.getImage().getWidth() >> 1), this.findTable(1).y + this.shakeOffset + (GameData.handImage.getImage().getHeight() >> 1), Graphics.TOP | Graphics.LEFT);
               if(this.hintTicks > 70) {
                  GameData.gameFont.setStyle(1);
                  graphics.setColor(41727);
                  graphics.fillRect(this.findTable(1).x + (this.findTable(1).frame.getWidth(0) >> 1) + this.shakeOffset - (GameData.gameFont.getTextWidth(" " + RestaurantCanvas.getLangString(92) + " ") >> 1), this.findTable(1).y + this.shakeOffset + (GameData.handImage.getImage().getHeight() << 1) - GameData.gameFont.getTextHeight(" " + RestaurantCanvas.getLangString(92) + " ") - Bubble.PADDING, GameData.gameFont.getTextWidth(" " + RestaurantCanvas.getLangString(92) + " "), GameData.gameFont.getHeight() + (Bubble.PADDING << 1));
                  GameData.gameFont.drawString(graphics, " " + RestaurantCanvas.getLangString(92) + " ", this.findTable(1).x + (this.findTable(1).frame.getWidth(0) >> 1) + this.shakeOffset, this.findTable(1).y + this.shakeOffset + (GameData.handImage.getImage().getHeight() << 1) - (GameData.gameFont.getTextHeight(" " + RestaurantCanvas.getLangString(92) + " ") >> 1), Graphics.BASELINE | Graphics.HCENTER);
                  graphics.setColor(16777215);
                  graphics.drawRect(this.findTable(1).x + (this.findTable(1).frame.getWidth(0) >> 1) + this.shakeOffset - (GameData.gameFont.getTextWidth(" " + RestaurantCanvas.getLangString(92) + " ") >> 1), this.findTable(1).y + this.shakeOffset + (GameData.handImage.getImage().getHeight() << 1) - GameData.gameFont.getTextHeight(" " + RestaurantCanvas.getLangString(92) + " ") - Bubble.PADDING, GameData.gameFont.getTextWidth(" " + RestaurantCanvas.getLangString(92) + " "), GameData.gameFont.getHeight() + (Bubble.PADDING << 1));
               }

               if(RestaurantCanvas.pointerDown) {
                  this.dialogBox.setText(RestaurantCanvas.getLangString(GameData.touchTutorialIds[GameData.messageIndex]));
               } else {
                  this.dialogBox.setText(RestaurantCanvas.getLangString(GameData.keyTutorialIds[GameData.messageIndex]));
               }

               this.dialogBox.setX(0);
               this.dialogBox.setY(GameData.bannerY);
               this.dialogBox.drawBanner(graphics);
            }
         } else {
            if(this.findTable(1).squad.getState() == 4 && !RestaurantState.seenIntro) {
               if(GameData.messageIndex == 2) {
                  graphics.drawImage(GameData.handImage.getImage(), this.viewport.getTileWidth() + this.shakeOffset, this.viewport.getTileWidth() * 3 + this.shakeOffset + (GameData.handImage.getImage().getHeight() >> 1), Graphics.TOP | Graphics.LEFT);
                  if(this.hintTicks > 70) {
                     GameData.gameFont.setStyle(1);
                     graphics.setColor(41727);
                     graphics.fillRect(this.viewport.getTileWidth() + this.shakeOffset - (GameData.gameFont.getTextWidth(" " + RestaurantCanvas.getLangString(92) + " ") >> 1), this.viewport.getTileWidth() * 3 + this.shakeOffset + (GameData.handImage.getImage().getHeight() << 1) - GameData.gameFont.getTextHeight(" " + RestaurantCanvas.getLangString(92) + " ") - Bubble.PADDING, GameData.gameFont.getTextWidth(" " + RestaurantCanvas.getLangString(92) + " "), GameData.gameFont.getHeight() + (Bubble.PADDING << 1));
                     GameData.gameFont.drawString(graphics, " " + RestaurantCanvas.getLangString(92) + " ", this.viewport.getTileWidth() + this.shakeOffset, this.viewport.getTileWidth() * 3 + this.shakeOffset + (GameData.handImage.getImage().getHeight() << 1) - (GameData.gameFont.getTextHeight(" " + RestaurantCanvas.getLangString(92) + " ") >> 1), Graphics.BASELINE | Graphics.HCENTER);
                     graphics.setColor(268435455);
                     graphics.drawRect(this.viewport.getTileWidth() + this.shakeOffset - (GameData.gameFont.getTextWidth(" " + RestaurantCanvas.getLangString(92) + " ") >> 1), this.viewport.getTileWidth() * 3 + this.shakeOffset + (GameData.handImage.getImage().getHeight() << 1) - GameData.gameFont.getTextHeight(" " + RestaurantCanvas.getLangString(92) + " ") - Bubble.PADDING, GameData.gameFont.getTextWidth(" " + RestaurantCanvas.getLangString(92) + " "), GameData.gameFont.getHeight() + (Bubble.PADDING << 1));
                  }

                  if(RestaurantCanvas.pointerDown) {
                     this.dialogBox.setText(RestaurantCanvas.getLangString(GameData.touchTutorialIds[GameData.messageIndex]));
                  } else {
                     this.dialogBox.setText(RestaurantCanvas.getLangString(GameData.keyTutorialIds[GameData.messageIndex]));
                  }

                  this.dialogBox.setX(0);
                  this.dialogBox.setY(GameData.bannerY);
                  this.dialogBox.drawBanner(graphics);
               } else if(GameData.messageIndex == 3) {
                  // The counter hint needs exactly one ready dish; otherwise string 93 is shown.
                  if(this.countReadyDishes() == 1) {
                     graphics.drawImage(GameData.handImage.getImage(), this.kitchenCounter.getX() + (this.kitchenCounter.getSheet().getWidth(0) >> 1) - (GameData.handImage.getImage().getWidth() >> 1) + this.shakeOffset, this.kitchenCounter.getY() + this.shakeOffset - this.viewport.getTileWidth() + (GameData.handImage.getImage().getHeight() >> 1), Graphics.TOP | Graphics.LEFT);
                     if(this.hintTicks > 70) {
                        GameData.gameFont.setStyle(1);
                        graphics.setColor(41727);
                        graphics.fillRect(this.kitchenCounter.getX() + (this.kitchenCounter.getSheet().getWidth(0) >> 1) + this.shakeOffset - (GameData.gameFont.getTextWidth(" " + RestaurantCanvas.getLangString(92) + " ") >> 1), this.kitchenCounter.getY() + this.shakeOffset + (GameData.handImage.getImage().getHeight() << 1) - this.viewport.getTileWidth() - GameData.gameFont.getTextHeight(" " + RestaurantCanvas.getLangString(92) + " ") - Bubble.PADDING, GameData.gameFont.getTextWidth(" " + RestaurantCanvas.getLangString(92) + " "), GameData.gameFont.getHeight() + (Bubble.PADDING << 1));
                        graphics.setColor(16777215);
                        graphics.drawRect(this.kitchenCounter.getX() + (this.kitchenCounter.getSheet().getWidth(0) >> 1) + this.shakeOffset - (GameData.gameFont.getTextWidth(" " + RestaurantCanvas.getLangString(92) + " ") >> 1), this.kitchenCounter.getY() + this.shakeOffset + (GameData.handImage.getImage().getHeight() << 1) - this.viewport.getTileWidth() - GameData.gameFont.getTextHeight(" " + RestaurantCanvas.getLangString(92) + " ") - Bubble.PADDING, GameData.gameFont.getTextWidth(" " + RestaurantCanvas.getLangString(92) + " "), GameData.gameFont.getHeight() + (Bubble.PADDING << 1));
                        GameData.gameFont.drawString(graphics, " " + RestaurantCanvas.getLangString(92) + " ", this.kitchenCounter.getX() + (this.kitchenCounter.getSheet().getWidth(0) >> 1) + this.shakeOffset, this.kitchenCounter.getY() + this.shakeOffset + (GameData.handImage.getImage().getHeight() << 1) - this.viewport.getTileWidth() - (GameData.gameFont.getTextHeight(" " + RestaurantCanvas.getLangString(92) + " ") >> 1), Graphics.BASELINE | Graphics.HCENTER);
                     }

                     if(RestaurantCanvas.pointerDown) {
                        this.dialogBox.setText(RestaurantCanvas.getLangString(GameData.touchTutorialIds[GameData.messageIndex]));
                     } else {
                        this.dialogBox.setText(RestaurantCanvas.getLangString(GameData.keyTutorialIds[GameData.messageIndex]));
                     }

                     this.dialogBox.setX(0);
                     this.dialogBox.setY(GameData.bannerY);
                     this.dialogBox.drawBanner(graphics);
                  } else {
                     this.dialogBox.setText(RestaurantCanvas.getLangString(93));
                     this.dialogBox.setX(0);
                     this.dialogBox.setY(GameData.bannerY);
                     this.dialogBox.drawBanner(graphics);
                  }
               } else if(GameData.messageIndex == 4) {
                  graphics.drawImage(GameData.handImage.getImage(), this.findTable(1).x + (this.findTable(1).frame.getWidth(0) >> 1) + this.shakeOffset - (GameData.handImage.getImage().getWidth() >> 1), this.findTable(1).y + this.shakeOffset + (GameData.handImage.getImage().getHeight() >> 1), Graphics.TOP | Graphics.LEFT);
                  if(this.hintTicks > 70) {
                     GameData.gameFont.setStyle(1);
                     graphics.setColor(41727);
                     graphics.fillRect(this.findTable(1).x + (this.findTable(1).frame.getWidth(0) >> 1) + this.shakeOffset - (GameData.gameFont.getTextWidth(" " + RestaurantCanvas.getLangString(92) + " ") >> 1), this.findTable(1).y + this.shakeOffset + (GameData.handImage.getImage().getHeight() << 1) - GameData.gameFont.getTextHeight(" " + RestaurantCanvas.getLangString(92) + " ") - Bubble.PADDING, GameData.gameFont.getTextWidth(" " + RestaurantCanvas.getLangString(92) + " "), GameData.gameFont.getHeight() + (Bubble.PADDING << 1));
                     GameData.gameFont.drawString(graphics, " " + RestaurantCanvas.getLangString(92) + " ", this.findTable(1).x + (this.findTable(1).frame.getWidth(0) >> 1) + this.shakeOffset, this.findTable(1).y + this.shakeOffset + (GameData.handImage.getImage().getHeight() << 1) - (GameData.gameFont.getTextHeight(" " + RestaurantCanvas.getLangString(92) + " ") >> 1), Graphics.BASELINE | Graphics.HCENTER);
                     graphics.setColor(16777215);
                     graphics.drawRect(this.findTable(1).x + (this.findTable(1).frame.getWidth(0) >> 1) + this.shakeOffset - (GameData.gameFont.getTextWidth(" " + RestaurantCanvas.getLangString(92) + " ") >> 1), this.findTable(1).y + this.shakeOffset + (GameData.handImage.getImage().getHeight() << 1) - GameData.gameFont.getTextHeight(" " + RestaurantCanvas.getLangString(92) + " ") - Bubble.PADDING, GameData.gameFont.getTextWidth(" " + RestaurantCanvas.getLangString(92) + " "), GameData.gameFont.getHeight() + (Bubble.PADDING << 1));
                  }

                  if(RestaurantCanvas.pointerDown) {
                     this.dialogBox.setText(RestaurantCanvas.getLangString(GameData.touchTutorialIds[GameData.messageIndex]));
                  } else {
                     this.dialogBox.setText(RestaurantCanvas.getLangString(GameData.keyTutorialIds[GameData.messageIndex]));
                  }

                  this.dialogBox.setX(0);
                  this.dialogBox.setY(GameData.bannerY);
                  this.dialogBox.drawBanner(graphics);
               }
            } else {
               if(this.findTable(1).squad.getState() == 6 && !RestaurantState.hasSeenIntro()) {
                  if(GameData.messageIndex == 5) {
                     graphics.drawImage(GameData.handImage.getImage(), this.findTable(1).x + (this.findTable(1).frame.getWidth(0) >> 1) + this.shakeOffset - (GameData.handImage.getImage().getWidth() >> 1), this.findTable(1).y + this.shakeOffset + (GameData.handImage.getImage().getHeight() >> 1), Graphics.TOP | Graphics.LEFT);
                     if(this.hintTicks > 70) {
                        GameData.gameFont.setStyle(1);
                        graphics.setColor(41727);
                        graphics.fillRect(this.findTable(1).x + (this.findTable(1).frame.getWidth(0) >> 1) + this.shakeOffset - (GameData.gameFont.getTextWidth(" " + RestaurantCanvas.getLangString(92) + " ") >> 1), this.findTable(1).y + this.shakeOffset + (GameData.handImage.getImage().getHeight() << 1) - GameData.gameFont.getTextHeight(" " + RestaurantCanvas.getLangString(92) + " ") - Bubble.PADDING, GameData.gameFont.getTextWidth(" " + RestaurantCanvas.getLangString(92) + " "), GameData.gameFont.getHeight() + (Bubble.PADDING << 1));
                        GameData.gameFont.drawString(graphics, " " + RestaurantCanvas.getLangString(92) + " ", this.findTable(1).x + (this.findTable(1).frame.getWidth(0) >> 1) + this.shakeOffset, this.findTable(1).y + this.shakeOffset + (GameData.handImage.getImage().getHeight() << 1) - (GameData.gameFont.getTextHeight(" " + RestaurantCanvas.getLangString(92) + " ") >> 1), Graphics.BASELINE | Graphics.HCENTER);
                        graphics.setColor(16777215);
                        graphics.drawRect(this.findTable(1).x + (this.findTable(1).frame.getWidth(0) >> 1) + this.shakeOffset - (GameData.gameFont.getTextWidth(" " + RestaurantCanvas.getLangString(92) + " ") >> 1), this.findTable(1).y + this.shakeOffset + (GameData.handImage.getImage().getHeight() << 1) - GameData.gameFont.getTextHeight(" " + RestaurantCanvas.getLangString(92) + " ") - Bubble.PADDING, GameData.gameFont.getTextWidth(" " + RestaurantCanvas.getLangString(92) + " "), GameData.gameFont.getHeight() + (Bubble.PADDING << 1));
                     }

                     if(RestaurantCanvas.pointerDown) {
                        this.dialogBox.setText(RestaurantCanvas.getLangString(GameData.touchTutorialIds[GameData.messageIndex]));
                     } else {
                        this.dialogBox.setText(RestaurantCanvas.getLangString(GameData.keyTutorialIds[GameData.messageIndex]));
                     }

                     this.dialogBox.setX(0);
                     this.dialogBox.setY(GameData.bannerY);
                     this.dialogBox.drawBanner(graphics);
                  }
               } else if(GameData.messageIndex == 6 && !RestaurantState.hasSeenIntro()) {
                  if(RestaurantCanvas.pointerDown) {
                     this.dialogBox.setText(RestaurantCanvas.getLangString(GameData.touchTutorialIds[GameData.messageIndex]));
                  } else {
                     this.dialogBox.setText(RestaurantCanvas.getLangString(GameData.keyTutorialIds[GameData.messageIndex]));
                  }

                  this.dialogBox.setX(0);
                  this.dialogBox.setY(GameData.bannerY);
                  this.dialogBox.drawBanner(graphics);
               }
            }
         }
      } else {
         // Before the first squad reaches table 1, string 94 is shown.
         if(this.findTable(1).squad == null && GameData.messageIndex == 0 && !RestaurantState.hasSeenIntro()) {
            this.dialogBox.setText(RestaurantCanvas.getLangString(94));
            this.dialogBox.setX(0);
            this.dialogBox.setY(GameData.bannerY);
            this.dialogBox.drawBanner(graphics);
         } else if(this.getDayCount() == 0 && this.playerIndex == 0 && GameData.messageIndex > 6) {
            if(this.findTable(1).squad == null) {
               return;
            }

            ++this.hintTicks;
            if(this.hintTicks > 70) {
               if(this.findTable(1).squad.getState() == 10) {
                  graphics.drawImage(GameData.handImage.getImage(), this.findTable(1).x + (this.findTable(1).frame.getWidth(0) >> 1) + this.shakeOffset - (GameData.handImage.getImage().getWidth() >> 1), this.findTable(1).y + this.shakeOffset + (GameData.handImage.getImage().getHeight() >> 1), Graphics.TOP | Graphics.LEFT);
               } else if(this.findTable(1).squad.getState() == 4 && !this.waiter.carriedOrders.isEmpty()) {
                  graphics.drawImage(GameData.handImage.getImage(), this.findTable(1).x + (this.findTable(1).frame.getWidth(0) >> 1) + this.shakeOffset - (GameData.handImage.getImage().getWidth() >> 1), this.findTable(1).y + this.shakeOffset + (GameData.handImage.getImage().getHeight() >> 1), Graphics.TOP | Graphics.LEFT);
               } else if(this.waiter.carriedOrders.size() != 0) {
                  graphics.drawImage(GameData.handImage.getImage(), this.viewport.getTileWidth() + this.shakeOffset, this.viewport.getTileWidth() * 3 + this.shakeOffset + (GameData.handImage.getImage().getHeight() >> 1), Graphics.TOP | Graphics.LEFT);
               } else if(this.countReadyDishes() > 0) {
                  graphics.drawImage(GameData.handImage.getImage(), this.kitchenCounter.getX() + (this.kitchenCounter.getSheet().getWidth(0) >> 1) - (GameData.handImage.getImage().getWidth() >> 1) + this.shakeOffset, this.kitchenCounter.getY() + this.shakeOffset - this.viewport.getTileWidth() + (GameData.handImage.getImage().getHeight() >> 1), Graphics.TOP | Graphics.LEFT);
               } else if(this.findTable(1).squad.getState() == 6) {
                  graphics.drawImage(GameData.handImage.getImage(), this.findTable(1).x + (this.findTable(1).frame.getWidth(0) >> 1) + this.shakeOffset - (GameData.handImage.getImage().getWidth() >> 1), this.findTable(1).y + this.shakeOffset + (GameData.handImage.getImage().getHeight() >> 1), Graphics.TOP | Graphics.LEFT);
               }
            }
         }
      }

      // The gift banner reuses the text that update set when the gift appeared.
      if(this.activeGift != null && !RestaurantState.giftHintSeen) {
         this.dialogBox.setX(0);
         this.dialogBox.setY(GameData.bannerY);
         this.dialogBox.drawBanner(graphics);
      }

   }

    /**
     * Counts counter orders with state 2; the tutorial gates on keys, taps and hints use this
     * count.
     */
    private int countReadyDishes() {
        int count = 0;
        for (int i = 0; i < this.kitchenCounter.getOrders().size(); ++i) {
            if (((StatusBubble) this.kitchenCounter.getOrders().elementAt(i)).state == 2) {
                ++count;
            }
        }
        return count;
    }

    // Sets the title and marks the chosen dish button as selected, leaving the others enabled, then shows the price setter.
    public final void showPriceSetter(int dish) {
        // The chosen dish's button is selected and disabled, and the others are deselected and
        // enabled; a dish id matching none leaves the buttons as they were but still opens state
        // 10.
        if (dish == 0) {
            StreamUtil.findChild(this.priceSetterMenu, 2).setText(RestaurantCanvas.getLangString(95));
            Component first = StreamUtil.findChild(this.priceSetterMenu, 3);
            first.setSelected(true);
            first.setEnabled(false);
            Component second = StreamUtil.findChild(this.priceSetterMenu, 9);
            second.setSelected(false);
            second.setEnabled(true);
            Component third = StreamUtil.findChild(this.priceSetterMenu, 15);
            third.setSelected(false);
            third.setEnabled(true);
            Component fourth = StreamUtil.findChild(this.priceSetterMenu, 21);
            fourth.setSelected(false);
            fourth.setEnabled(true);
        } else if (dish == GameData.secondDish) {
            StreamUtil.findChild(this.priceSetterMenu, 2).setText(RestaurantCanvas.getLangString(96));
            Component first = StreamUtil.findChild(this.priceSetterMenu, 3);
            first.setSelected(false);
            first.setEnabled(true);
            Component second = StreamUtil.findChild(this.priceSetterMenu, 9);
            second.setSelected(true);
            second.setEnabled(false);
            Component third = StreamUtil.findChild(this.priceSetterMenu, 15);
            third.setSelected(false);
            third.setEnabled(true);
            Component fourth = StreamUtil.findChild(this.priceSetterMenu, 21);
            fourth.setSelected(false);
            fourth.setEnabled(true);
        } else if (dish == GameData.thirdDish) {
            StreamUtil.findChild(this.priceSetterMenu, 2).setText(RestaurantCanvas.getLangString(97));
            Component first = StreamUtil.findChild(this.priceSetterMenu, 3);
            first.setSelected(false);
            first.setEnabled(true);
            Component second = StreamUtil.findChild(this.priceSetterMenu, 9);
            second.setSelected(false);
            second.setEnabled(true);
            Component third = StreamUtil.findChild(this.priceSetterMenu, 15);
            third.setSelected(true);
            third.setEnabled(false);
            Component fourth = StreamUtil.findChild(this.priceSetterMenu, 21);
            fourth.setSelected(false);
            fourth.setEnabled(true);
        } else if (dish == GameData.fourthDish) {
            StreamUtil.findChild(this.priceSetterMenu, 2).setText(RestaurantCanvas.getLangString(98));
            Component first = StreamUtil.findChild(this.priceSetterMenu, 3);
            first.setSelected(false);
            first.setEnabled(true);
            Component second = StreamUtil.findChild(this.priceSetterMenu, 9);
            second.setSelected(false);
            second.setEnabled(true);
            Component third = StreamUtil.findChild(this.priceSetterMenu, 15);
            third.setSelected(false);
            third.setEnabled(true);
            Component fourth = StreamUtil.findChild(this.priceSetterMenu, 21);
            fourth.setSelected(true);
            fourth.setEnabled(false);
        }
        StreamUtil.arrange(this.priceSetterMenu);
        this.setMenuState(10);
    }

    public final ProgressBar getPowerUp() {
        return this.activeGift;
    }

    // Spawns a squad at the first tile of type 19 on layer 1.
    public final void spawnSquad() {
        for (int row = 0; row < this.viewport.getRows(); ++row) {
            for (int col = 0; col < this.viewport.getColumns(); ++col) {
                if (this.viewport.getTileIndex(col, row, 1) != 19) continue;
                // Aimed at the first free table, or at -1 if none is free.
                int seat = -1;
                for (int i = 0; i < this.tables.size(); ++i) {
                    if (!((Slot) this.tables.elementAt(i)).taken && !((Slot) this.tables.elementAt(i)).unavailable) {
                        seat = i + 1;
                        break;
                    }
                }
                // Unlike spawnCustomers, the formation range ignores the day and spawnTimer is not
                // reset; the Squad also gets true where spawnCustomers passes false.
                int formation = RandomUtil.randomInt(0, 20);
                Squad squad = new Squad(formation, col * this.viewport.getTileWidth() + (this.viewport.getTileWidth() >> 1), row * this.viewport.getTileHeight() + (this.viewport.getTileHeight() >> 1), spawnWait, seat, (col - (5 - this.waitingQueue.items.size())) * this.viewport.getTileWidth() + (this.viewport.getTileHeight() >> 1), row * this.viewport.getTileHeight() + (this.viewport.getTileHeight() >> 1), true, 11);
                this.waitingQueue.addItem(squad);
                return;
            }
        }
    }

    /**
     * Package-level bridges that let other classes in the package run these private methods.
     */
    static void callUpdateVisibilityFlags(RestaurantScene scene) {
        scene.updateVisibilityFlags();
    }

    static void callLoadUpgradeIcons(RestaurantScene scene) {
        scene.loadUpgradeIcons();
    }
}
