/*
 * Holds the program's shared game state as public static fields. These include named image
 * handles, price and ambience tables, per-dish counters, three bitmap fonts and screen-layout
 * coordinates. Java runs the field initializers and static blocks in the order they appear, so
 * every image handle exists before the fonts are read through ResourceLoader. Other code must set
 * screenWidth and screenHeight, then call updateLayoutScale once. That call rescales some layout
 * values in place and replaces the waiter, customer and map slot coordinates with fixed values.
 */
package unnamed;

/**
 * Every member is static, so all code reads and writes the same values, and nothing here
 * synchronizes access to them.
 */
public final class GameData {
    public static boolean debugMode = false;
    public static int[] unlockLevels = {10, 15, 20, 25};
    /**
     * These four counters have no initializer, so they start at 0 as static ints, and nothing in
     * this class changes them.
     */
    public static int dish1WalkOuts;
    public static int dish3WalkOuts;
    public static int dish2WalkOuts;
    public static int dish4WalkOuts;

    // --- Screen dimensions ---
    public static int screenWidth = 0;
    /**
     * Both dimensions stay 0 until other code sets them. updateLayoutScale must run after that,
     * because with 0 it computes (100 * (0 - 240)) / 240 = -100 for width and -100 for height.
     */
    public static int screenHeight = 0;

    // --- Images ---
    public static LazyImage appOnFacebookLikeImage = new LazyImage("APPON_Facbook_like", (byte) 0);
    public static LazyImage cancelImage = new LazyImage("cancel", (byte) 0);
    public static LazyImage fbLikeImage = new LazyImage("Fb_like", (byte) 0);
    public static LazyImage cancelSelectionImage = new LazyImage("cancel_slection", (byte) 0);
    public static LazyImage pauseIcon = new LazyImage("i_pause", (byte) 0);
    public static LazyImage lockImage = new LazyImage("lock", (byte) 0);
    public static LazyImage dishImage = new LazyImage("dish", (byte) 0);
    public static LazyImage servedDish1Image = new LazyImage("d1", (byte) 0);
    public static LazyImage servedDish2Image = new LazyImage("d2", (byte) 0);
    public static LazyImage servedDish3Image = new LazyImage("d3", (byte) 0);
    public static LazyImage servedDish4Image = new LazyImage("d4", (byte) 0);
    public static LazyImage popupImage = new LazyImage("popup", (byte) 0);
    public static LazyImage plateImage = new LazyImage("plate", (byte) 0);
    public static LazyImage orderSlipImage = new LazyImage("d_slip", (byte) 0);
    public static LazyImage buyButtonImage = new LazyImage("buy_button", (byte) 0);
    public static LazyImage buyButtonPressedImage = new LazyImage("buy_button_press", (byte) 0);
    public static LazyImage buyButtonSmallImage = new LazyImage("buy_button_s", (byte) 0);
    public static LazyImage buyButtonSmallPressedImage = new LazyImage("buy_button_s_press", (byte) 0);
    public static LazyImage coinBoxImage = new LazyImage("coinbox", (byte) 0);
    public static LazyImage blueTabImage = new LazyImage("tab_blue", (byte) 0);
    public static LazyImage whiteTabImage = new LazyImage("tab_white", (byte) 0);
    public static LazyImage greenTabImage = new LazyImage("tab_green", (byte) 0);
    public static LazyImage dishImage1 = new LazyImage("dish1", (byte) 0);
    public static LazyImage dishImage2 = new LazyImage("dish2", (byte) 0);
    public static LazyImage dishImage3 = new LazyImage("dish3", (byte) 0);
    public static LazyImage dishImage4 = new LazyImage("dish4", (byte) 0);
    public static LazyImage dish1IconImage = new LazyImage("d1s", (byte) 0);
    public static LazyImage dish2IconImage = new LazyImage("d2s", (byte) 0);
    public static LazyImage dish3IconImage = new LazyImage("d3s", (byte) 0);
    public static LazyImage dish4IconImage = new LazyImage("d4s", (byte) 0);
    public static LazyImage plusArrowImage = new LazyImage("+arrow", (byte) 0);
    public static LazyImage plusArrowPressedImage = new LazyImage("+arrow_press", (byte) 0);
    public static LazyImage minusArrowImage = new LazyImage("-arrow", (byte) 0);
    public static LazyImage minusArrowPressedImage = new LazyImage("-arrow_press", (byte) 0);
    public static LazyImage backButtonImage = new LazyImage("bbutton", (byte) 0);
    public static LazyImage backButtonPressedImage = new LazyImage("bbutton_press", (byte) 0);
    public static LazyImage stage2Image = new LazyImage("stage-2", (byte) 0);
    public static LazyImage treeBorderAImage1 = new LazyImage("border-tree-a-1", (byte) 0);
    public static LazyImage treeBorderAImage2 = new LazyImage("border-tree-a-2", (byte) 0);
    public static LazyImage treeBorderBImage1 = new LazyImage("border-tree-b-1", (byte) 0);
    public static LazyImage treeBorderBImage2 = new LazyImage("border-tree-b-2", (byte) 0);
    public static LazyImage fountainNImage = new LazyImage("fountain_n", (byte) 0);
    public static LazyImage freezerImage1 = new LazyImage("freez-1", (byte) 0);
    public static LazyImage freezerImage2 = new LazyImage("freez-2", (byte) 0);
    public static LazyImage freezerImage3 = new LazyImage("freez-3", (byte) 0);
    public static LazyImage paintingImage = new LazyImage("painting", (byte) 0);
    public static LazyImage clockBackgroundImage = new LazyImage("clock_bg", (byte) 0);
    public static LazyImage giftBoxImage1 = new LazyImage("giftbox1", (byte) 0);
    public static LazyImage giftBoxImage2 = new LazyImage("giftbox2", (byte) 0);
    public static LazyImage groundImage1 = new LazyImage("g-1", (byte) 0);
    public static LazyImage wallPartA1Image = new LazyImage("w--1--a", (byte) 0);
    public static LazyImage wallPartB1Image = new LazyImage("w-1-b", (byte) 0);
    public static LazyImage groundImage2 = new LazyImage("g-2", (byte) 0);
    public static LazyImage wallPartA2Image = new LazyImage("w-2-a", (byte) 0);
    public static LazyImage wallPartB2Image = new LazyImage("w-2-b", (byte) 0);
    public static LazyImage groundImage3 = new LazyImage("g-3", (byte) 0);
    public static LazyImage wallPartA3Image = new LazyImage("w-3-a", (byte) 0);
    public static LazyImage wallPartB3Image = new LazyImage("w-3-b", (byte) 0);
    public static LazyImage groundImage4 = new LazyImage("g-4", (byte) 0);
    public static LazyImage wallPartA4Image = new LazyImage("w-4-a", (byte) 0);
    public static LazyImage wallPartB4Image = new LazyImage("w-4-b", (byte) 0);
    public static LazyImage englishFlagImage = new LazyImage("en", (byte) 0);
    public static LazyImage spanishFlagImage = new LazyImage("spain", (byte) 0);
    public static LazyImage spanishAmericanFlagImage = new LazyImage("spanish_american", (byte) 0);
    public static LazyImage thaiFlagImage = new LazyImage("thai", (byte) 0);
    public static LazyImage russianFlagImage = new LazyImage("ru", (byte) 0);
    public static LazyImage freezer1IconImage = new LazyImage("freez-1_icon", (byte) 0);
    public static LazyImage freezer2IconImage = new LazyImage("freez-2_icon", (byte) 0);
    public static LazyImage freezer3IconImage = new LazyImage("freez-3_icon", (byte) 0);
    public static LazyImage chair1IconImage = new LazyImage("chair1_icon", (byte) 0);
    public static LazyImage chair2IconImage = new LazyImage("chair2_icon", (byte) 0);
    public static LazyImage chair3IconImage = new LazyImage("chair3_icon", (byte) 0);
    public static LazyImage chair4IconImage = new LazyImage("chair4_icon", (byte) 0);
    public static LazyImage chair5IconImage = new LazyImage("chair5_icon", (byte) 0);
    public static LazyImage chair6IconImage = new LazyImage("chair6_icon", (byte) 0);
    public static LazyImage fountainIconImage = new LazyImage("fountain_icon", (byte) 0);
    public static LazyImage tree1IconImage = new LazyImage("tree_1_icon", (byte) 0);
    public static LazyImage tree2IconImage = new LazyImage("tree_2_icon", (byte) 0);
    public static LazyImage paintingIconImage = new LazyImage("painting_icon", (byte) 0);
    public static LazyImage stage1IconImage = new LazyImage("stage_icon_1", (byte) 0);
    public static LazyImage stage2IconImage = new LazyImage("stage_icon_2", (byte) 0);
    public static LazyImage wallGround1IconImage = new LazyImage("w&g_1_icon", (byte) 0);
    public static LazyImage wallGround2IconImage = new LazyImage("w&g_2_icon", (byte) 0);
    public static LazyImage wallGround3IconImage = new LazyImage("w&g_3_icon", (byte) 0);
    public static LazyImage wallGround4IconImage = new LazyImage("w&g_4_icon", (byte) 0);
    public static LazyImage counter1IconImage = new LazyImage("c1_icon", (byte) 0);
    public static LazyImage counter2IconImage = new LazyImage("c2_icon", (byte) 0);
    public static LazyImage counter3IconImage = new LazyImage("c3_icon", (byte) 0);
    public static LazyImage counter4IconImage = new LazyImage("c4_icon", (byte) 0);
    public static LazyImage popularityBarImage = new LazyImage("popularity_bar", (byte) 0);
    public static LazyImage orderBoardImage = new LazyImage("order_board", (byte) 0);
    public static LazyImage orderBoardCheckedImage = new LazyImage("order_board_c", (byte) 0);
    public static LazyImage loadingImage = new LazyImage("loading992424", (byte) 0);
    public static LazyImage splashImage = new LazyImage("splash", (byte) 0);
    public static LazyImage menuButtonImage = new LazyImage("m_button", (byte) 0);
    public static LazyImage menuButtonPressedImage = new LazyImage("m_button_press", (byte) 0);
    public static LazyImage smallButtonImage = new LazyImage("button_s", (byte) 0);
    public static LazyImage smallButtonPressedImage = new LazyImage("button_s_press", (byte) 0);

    static {
        new LazyImage("i_home", (byte) 0);
    }

    public static LazyImage soundOnImage = new LazyImage("i_sound", (byte) 0);
    public static LazyImage soundOffImage = new LazyImage("i_sound_off", (byte) 0);
    public static LazyImage backImage = new LazyImage("i_back", (byte) 0);
    public static LazyImage nextImage = new LazyImage("i_next", (byte) 0);
    public static LazyImage exitImage = new LazyImage("i_exit", (byte) 0);
    public static LazyImage mapImage = new LazyImage("map", (byte) 0);
    public static LazyImage closedImage = new LazyImage("closed", (byte) 0);
    public static LazyImage stockOverImage = new LazyImage("Stock_over", (byte) 0);
    public static LazyImage handImage = new LazyImage("hand", (byte) 0);
    public static LazyImage unlockImage1 = new LazyImage("unlock1", (byte) 0);
    public static LazyImage powerImage1 = new LazyImage("power_1", (byte) 0);
    public static LazyImage powerImage3 = new LazyImage("power_3", (byte) 0);
    public static LazyImage powerImage2 = new LazyImage("power_2", (byte) 0);
    public static LazyImage powerImage5 = new LazyImage("power_5", (byte) 0);
    public static LazyImage powerImage6 = new LazyImage("power_6", (byte) 0);
    public static LazyImage powerImage7 = new LazyImage("power_7", (byte) 0);
    public static LazyImage powerImage4 = new LazyImage("power_4", (byte) 0);
    public static LazyImage avatarImage0 = new LazyImage("avatar_0", (byte) 0);
    public static LazyImage avatarImage1 = new LazyImage("avatar_1", (byte) 0);
    public static LazyImage avatarImage2 = new LazyImage("avatar_2", (byte) 0);
    public static LazyImage avatarImage3 = new LazyImage("avatar_3", (byte) 0);
    public static LazyImage restaurantImage = new LazyImage("restaurant", (byte) 0);

    public static int[] waiterStops = {2, 4, 7, 9, 12, 14, 1, 3, 8};

    /** Text ids of the tutorial steps, for keys and for touch */
    public static final int[] keyTutorialIds = {0, 1, 2, 3, 4, 5, 6};
    /**
     * Both arrays hold seven ids, and each touch id is the key id at the same index plus 7. final
     * fixes only the array references, so their elements can still be overwritten.
     */
    public static final int[] touchTutorialIds = {7, 8, 9, 10, 11, 12, 13};

    // --- Tutorial ---
    static {
        String[] tutorialMessages = {
            "Use navigational keys to select the Table and Press fire.",
            "Press Fire to take the Order.",
            "Use navigational keys to select the order counter and press fire to place the order.",
            "Use navigational keys to select the Kitchen counter and press fire to collect the dish.",
            "Use navigational keys to select the Table and Press fire to serve the dish.",
            "Select the table where customer has finished eating. Press fire to collect payment.",
            "Now serve more customers"};

        String[] tutorialTouchMessages = {
            "Tap on table to select particular table.",
            "Tap on the table to take the Order.",
            "Tap on order counter to place the order.",
            "Tap on Kitchen counter to collect the dish.",
            "Tap on the Table to serve the dish.",
            "Tap on the table where customer has finished eating to collect payment.",
            "Now serve more customers"};
    }

    /**
     * Plain public statics starting at 0 and false, so whatever code sets them shares one value
     * across the program.
     */
    public static int messageIndex = 0;
    public static boolean messageShown = false;

    // --- Fonts ---
    public static BitmapFont gameFont;
    public static BitmapFont numberFont;
    public static BitmapFont profitFont;

    static {
        // Pairs the glyph data read from the classpath resource with the list of characters the
        // font is given, and that list has no space. If an unchecked exception is thrown here,
        // class initialization fails with ExceptionInInitializerError and later uses of GameData
        // fail with NoClassDefFoundError.
        GameData.gameFont = new BitmapFont(
            ResourceLoader.readResource("/font.GT"),
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789!@#$%^&*()_+:-/?,.~<>;",
            true);

        // Given only the ten digits and the colon.
        GameData.numberFont = new BitmapFont(
            ResourceLoader.readResource("/nofont.GT"),
            "0123456789:",
            true);

        // Unlike gameFont, its list has no lowercase letters, only digits and capitals.
        GameData.profitFont = new BitmapFont(
            ResourceLoader.readResource("/profitFont.GT"),
            "0123456789PROFITXLEVEL",
            true);
    }

    /**
     * Four entries starting with 0, one more than the three entries of freezerPrices.
     */
    public static int[] freezerCapacities = {0, 25, 50, 60};
    /**
     * dishBudgets and dishCosts hold the same four numbers but are separate arrays, so writing
     * into one leaves the other unchanged.
     */
    public static int[] dishBudgets = {10, 20, 50, 100};
    /**
     * Indexed 0 to 3 per dish like the other dish arrays. Each value is two to three and a half
     * times the matching dishCosts entry, from 20 / 10 = 2 up to 350 / 100 = 3.5.
     */
    public static int[] dishMaxExtras = {20, 40, 150, 350};
    public static int[] dishCosts = {10, 20, 50, 100};
    /**
     * Per-dish counters indexed 0 to 3, all starting at zero. Nothing in this class changes them.
     */
    public static int[] dishStock = {0, 0, 0, 0};
    public static int[] dishesThrownAway = {0, 0, 0, 0};
    public static int[] dishesServed = {0, 0, 0, 0};

    /**
     * These hold 0 to 3, the valid indices into the four-entry dish arrays. Any index outside that
     * range throws ArrayIndexOutOfBoundsException on every one of them.
     */
    public static int firstDish = 0;
    public static int secondDish = 1;
    public static int thirdDish = 2;
    public static int fourthDish = 3;
    public static int purchaseQuantity = 1;

    /**
     * Every ambience table rises with its index. The painting, stage, fountain and tree tables
     * start at 0, while the counter, wall and table-set tables start at 2.
     */
    public static int[] paintingAmbience = {0, 7};

    public static int[] stageAmbience = {0, 3, 6, 10};

    public static int[] counterAmbience = {2, 4, 8, 12, 16};
    public static int[] wallAmbience = {2, 3, 6, 12, 19, 25};
    public static int[] tableSetAmbience = {2, 3, 5, 7, 10, 14, 20};
    public static int[] fountainAmbience = {0, 14};
    public static int[] treeAmbience = {0, 4, 8};

    /**
     * One flag per dish index 0 to 3, all false at start.
     */
    public static boolean[] dishOutOfStock = {false, false, false, false};

    /**
     * Eight rows of different lengths, from 2 to 7 ids, so each row must be indexed within its own
     * length. Every row ends with 21, and the other ids climb across the rows from 15 to 45.
     */
    public static int[][] upgradeTextIds = {
        {15, 16, 17, 18, 19, 20, 21},
        {23, 24, 25, 21},
        {27, 21},
        {29, 30, 21},
        {32, 21},
        {34, 35, 21},
        {37, 38, 39, 40, 21},
        {42, 43, 44, 45, 21}
    };

    // --- Upgrade descriptions ---
    static {
        String[][] itemMessages = {
            {"Serve your customers on this authentic table",
             "Delight your dinner with this table.",
             "You will rock your diners on this table.",
             "Customers will have exciting dinner ride on this hot table.",
             "The Perfect set to increase an ambience of your Restaurant",
             "Your customers will  have retro feel with this set.",
             "Full upgrade"},
            {"27", "28", "29", "Full upgrade"},
            {"Fountain will bring freshness To your customers", "Full Upgrade"},
            {"Surround your restaurant in greenery", "Surround your restaurant in greenery", "Full upgrade"},
            {"Decorate your restaurant wall with this painting.", "Full upgrade"},
            {"Entertain your customer with soothing musical strings.",
             "Entertain your customer with some rock and roll.",
             "Full upgrade"},
            {"Make over your restaurant and decorate with This walls & tiles set.",
             "This wall is the base for attractive restaurant",
             "Feel topped with this beautiful d\u00c3\u00a9cor",
             "Classic look for your restaurant.",
             "Full upgrade"},
            {"This counter goes with any decor.",
             "Shiny granite counter ",
             "Wooden rustic style counter.",
             "Authentic and medieval type look.",
             "Full upgrade"}
        };
    }

    /**
     * Price tables do not match their ambience tables in length. For example, stagePrices has two
     * entries and stageAmbience has four, so an index valid in one is not always valid in the
     * other.
     */
    public static int[] paintingPrices = {500};
    public static int[] stagePrices = {2000, 5000};
    public static int[] counterPrices = {1000, 1500, 2000, 2500, 3000};
    public static int[] wallPrices = {1500, 2000, 2500, 3000, 3500};
    public static int[] freezerPrices = {1000, 2000, 5000};
    public static int[] tableSetPrices = {500, 1000, 1500, 2000, 2500, 3000};
    public static int[] fountainPrices = {2000};
    public static int[] treePrices = {1000, 2000, 3000};
    public static int[] restaurantPrices = {5000, 5000, 5000, 5000};

    /**
     * Seven entries, the same count as customerTimings. final fixes only the reference, so code
     * can still change the prices stored in it.
     */
    public static final int[] tableUnlockPrices = {200, 500, 500, 50, 150, 300, 300};
    /**
     * Single-element arrays, so only index 0 is valid.
     */
    public static final int[] dish2UnlockPrices = {500};
    public static final int[] dish3UnlockPrices = {1000};
    public static final int[] dish4UnlockPrices = {2000};
    /**
     * Seven entries like tableUnlockPrices, but not final, so the array reference itself can also
     * be replaced.
     */
    public static int[] customerTimings = {1000, 1000, 50, 1000, 75, 1000, 1000};

    /**
     * 2504 is exactly 8 × 313, so dayLength spans eight ticksPerHour units. Change both together
     * to keep that ratio.
     */
    public static int dayLength = 2504;
    public static int ticksPerHour = 313;

    // --- Restaurant selection screen: popularity bar and text offsets ---
    public static int barOffsetX = 6;
    public static int barOffsetY = 4;
    public static int barWidth = 60;
    public static int barHeight = 4;
    public static int priceTextOffset = 3;
    public static int headerTextOffset = 8;

    public static int[] customerSeatNodes = {19, 20, 21, 22, 23, 24};
    /**
     * Both tip lists continue upward from 45, the highest id in upgradeTextIds, with no overlap
     * between them.
     */
    public static int[] dayTipIds = {46, 47, 48, 49, 50, 51};
    public static int[] loadingTipIds = {52, 53, 54};

    /**
     * Index this as cursorMoves[a][b][c][d]. Entry a has 5 + a rows for a from 0 to 4, and entry 5
     * repeats the 9 rows of entry 4. c runs from 0 to 3 and d is 0 or 1, and a row index past an
     * entry's count throws ArrayIndexOutOfBoundsException.
     */
    public static int[][][][] cursorMoves = {
        {{{6,2},{6,2},{6,6},{6,6}}, {{4,1},{4,1},{4,2},{6,2}}, {{4,2},{4,1},{4,2},{6,2}}, {{4,1},{6,2},{6,6},{6,2}}, {{4,1},{6,2},{6,6},{6,6}}},
        {{{6,2},{6,2},{6,6},{6,6}}, {{4,1},{4,1},{4,2},{6,2}}, {{4,2},{4,1},{4,2},{6,2}}, {{4,1},{6,2},{6,6},{8,2}}, {{4,1},{6,2},{6,6},{8,2}}, {{6,2},{8,2},{8,2},{8,2}}},
        {{{6,2},{8,2},{6,6},{6,6}}, {{4,1},{4,1},{4,2},{6,2}}, {{4,2},{4,1},{6,2},{6,2}}, {{4,1},{6,2},{6,6},{8,2}}, {{4,1},{6,2},{6,6},{8,6}}, {{6,2},{8,2},{8,6},{8,2}}, {{6,6},{8,2},{8,6},{8,6}}},
        {{{6,2},{8,2},{8,6},{8,6}}, {{4,1},{4,1},{4,2},{6,2}}, {{4,2},{4,1},{4,2},{6,2}}, {{4,1},{6,2},{6,6},{8,2}}, {{4,1},{6,2},{6,6},{8,6}}, {{6,2},{8,2},{8,6},{10,6}}, {{6,6},{8,2},{8,6},{10,2}}, {{8,2},{10,2},{10,2},{10,2}}},
        {{{6,2},{8,2},{8,6},{8,6}}, {{4,1},{4,1},{4,2},{6,2}}, {{4,2},{4,1},{4,2},{6,2}}, {{4,1},{6,2},{6,6},{8,2}}, {{4,1},{6,2},{6,6},{8,6}}, {{6,2},{8,2},{8,6},{10,2}}, {{6,6},{8,2},{8,6},{10,6}}, {{8,2},{10,2},{10,6},{10,2}}, {{8,6},{10,2},{10,6},{10,6}}},
        {{{6,2},{8,2},{8,6},{8,6}}, {{4,1},{4,1},{4,2},{6,2}}, {{4,2},{4,1},{4,2},{6,2}}, {{4,1},{6,2},{6,6},{8,2}}, {{4,1},{6,2},{6,6},{8,6}}, {{6,2},{8,2},{8,6},{10,2}}, {{6,6},{8,2},{8,6},{10,6}}, {{8,2},{10,2},{10,6},{10,2}}, {{8,6},{10,2},{10,6},{10,6}}}
    };

    // --- Scaled layout values (set by updateLayoutScale()) ---
    public static int layoutValue01 = 0;
    /**
     * bannerY is scaled by the height percentage and then lowered by 30 unscaled pixels, so its
     * final value depends on both steps.
     */
    public static int bannerY = 240;
    public static int waiterStep = 5;
    public static int textPadding = 2;
    public static int bubbleTextWidth = 55;
    public static int customerStep = 5;
    public static int customerOffset = 3;
    public static int layoutValue08 = 3;
    public static int smileyOffset = 5;
    public static int layoutValue10 = 5;
    public static int hudSpacing = 5;
    private static int layoutValue12 = 6;
    /**
     * hudBarX, hudBarY and hudBarWidth are scaled by the width percentage and hudBarHeight by the
     * height percentage. hudBarY is then reduced by 1.
     */
    public static int hudBarX = 22;
    public static int hudBarY = 8;
    public static int hudBarWidth = 39;
    public static int hudBarHeight = 8;
    /**
     * Map slot positions are scaled and then replaced by fixed values at the end of
     * updateLayoutScale. mapSlotWidth and mapSlotHeight keep their scaled values.
     */
    public static int mapSlot1X = 91;
    public static int mapSlot1Y = 221;
    public static int mapSlot2X = 181;
    public static int mapSlot2Y = 171;
    public static int mapSlot3X = 74;
    public static int mapSlot3Y = 130;
    public static int mapSlot4X = 183;
    public static int mapSlot4Y = 89;
    public static int mapSlot5X = 95;
    public static int mapSlot5Y = 51;
    public static int mapSlotWidth = 72;
    public static int mapSlotHeight = 56;
    /**
     * Waiter nodes are never scaled. They hold these values until updateLayoutScale runs and the
     * fixed ones it assigns afterward, so waiterNode1 moves from (40, 126) to (54, 203).
     */
    public static int waiterNode1X = 40;
    public static int waiterNode1Y = 126;
    public static int waiterNode2X = 74;
    public static int waiterNode2Y = 142;
    public static int waiterNode3X = 120;
    public static int waiterNode3Y = 125;
    public static int waiterNode4X = 172;
    public static int waiterNode4Y = 142;
    public static int waiterNode5X = 212;
    public static int waiterNode5Y = 142;
    public static int waiterNode6X = 43;
    public static int waiterNode6Y = 185;
    public static int waiterNode7X = 76;
    public static int waiterNode7Y = 190;
    public static int waiterNode8X = 124;
    public static int waiterNode8Y = 185;
    public static int waiterNode9X = 173;
    public static int waiterNode9Y = 190;
    public static int waiterNode10X = 209;
    public static int waiterNode10Y = 188;
    public static int waiterNode11X = 39;
    public static int waiterNode11Y = 237;
    public static int waiterNode12X = 76;
    public static int waiterNode12Y = 238;
    public static int waiterNode13X = 125;
    public static int waiterNode13Y = 237;
    public static int waiterNode14X = 173;
    public static int waiterNode14Y = 238;
    public static int waiterNode15X = 211;
    public static int waiterNode15Y = 236;
    public static int waiterNode16X = 123;
    public static int waiterNode16Y = 140;
    public static int waiterNode17X = 37;
    public static int waiterNode17Y = 142;
    /**
     * Customer nodes follow the same rule as the waiter nodes. For example, customerNode1 moves
     * from (98, 297) to (145, 538) when updateLayoutScale runs.
     */
    public static int customerNode1X = 98;
    public static int customerNode1Y = 297;
    public static int customerNode2X = 77;
    public static int customerNode2Y = 297;
    public static int customerNode3X = 37;
    public static int customerNode3Y = 281;
    public static int customerNode4X = 76;
    public static int customerNode4Y = 281;
    public static int customerNode5X = 104;
    public static int customerNode5Y = 281;
    public static int customerNode6X = 127;
    public static int customerNode6Y = 281;
    public static int customerNode7X = 170;
    public static int customerNode7Y = 281;
    public static int customerNode8X = 211;
    public static int customerNode8Y = 281;
    public static int customerNode9X = 210;
    public static int customerNode9Y = 236;
    public static int customerNode10X = 172;
    public static int customerNode10Y = 236;
    public static int customerNode11X = 128;
    public static int customerNode11Y = 236;
    public static int customerNode12X = 76;
    public static int customerNode12Y = 236;
    public static int customerNode13X = 37;
    public static int customerNode13Y = 236;
    public static int customerNode14X = 36;
    public static int customerNode14Y = 187;
    public static int customerNode15X = 75;
    public static int customerNode15Y = 187;
    public static int customerNode16X = 127;
    public static int customerNode16Y = 187;
    public static int customerNode17X = 173;
    public static int customerNode17Y = 187;
    public static int customerNode18X = 209;
    public static int customerNode18Y = 187;
    public static int customerNode19X = 77;
    public static int customerNode19Y = 180;
    public static int customerNode20X = 172;
    public static int customerNode20Y = 180;
    public static int customerNode21X = 77;
    public static int customerNode21Y = 230;
    public static int customerNode22X = 172;
    public static int customerNode22Y = 230;
    public static int customerNode23X = 76;
    public static int customerNode23Y = 275;
    public static int customerNode24X = 170;
    public static int customerNode24Y = 275;
    public static int customerNode25X = 240;
    public static int customerNode25Y = 281;
    public static int customerNode26X = 240;
    public static int customerNode26Y = 186;
    public static int customerNode27X = 240;
    public static int customerNode27Y = 233;

    /**
     * The base size the percentages are measured from. Both serve as divisors in
     * updateLayoutScale, so they must stay nonzero.
     */
    private static int layoutBaseWidth = 240;
    private static int layoutBaseHeight = 320;
    /**
     * Written only by updateLayoutScale. Integer division truncates toward zero, so a 320-pixel
     * width gives 8000 / 240 = 33 rather than 33.33, and a 176-pixel width gives -6400 / 240 =
     * -26.
     */
    public static int widthChangePercent = 0;
    private static int heightChangePercent = 0;

    /**
     * Turns the screen size into two percentages and passes layout values one at a time to
     * RandomUtil.adjust, writing each result back into the same field. Every step reads the
     * field's current value, and the later subtractions are relative. A second call would
     * therefore scale already-scaled values again and subtract 30, 1 and 8 again, so call it once,
     * after screenWidth and screenHeight are known.
     */
    public static void updateLayoutScale() {
        // Percentage difference of the screen from the 240x320 base layout
        widthChangePercent = (100 * (screenWidth - layoutBaseWidth)) / layoutBaseWidth;
        heightChangePercent = (100 * (screenHeight - layoutBaseHeight)) / layoutBaseHeight;
        // The percentage passed with each value decides which axis it follows. For example,
        // bubbleTextWidth and textPadding follow the width, while bannerY and customerStep follow
        // the height.
        bubbleTextWidth = RandomUtil.adjust(bubbleTextWidth, widthChangePercent);
        textPadding = RandomUtil.adjust(textPadding, widthChangePercent);
        waiterStep = RandomUtil.adjust(waiterStep, heightChangePercent);
        waiterStep = RandomUtil.adjust(waiterStep, heightChangePercent);
        bannerY = RandomUtil.adjust(bannerY, heightChangePercent);
        waiterStep = RandomUtil.adjust(waiterStep, widthChangePercent);
        customerStep = RandomUtil.adjust(customerStep, heightChangePercent);
        customerOffset = RandomUtil.adjust(customerOffset, widthChangePercent);
        layoutValue08 = RandomUtil.adjust(layoutValue08, heightChangePercent);
        smileyOffset = RandomUtil.adjust(smileyOffset, heightChangePercent);
        layoutValue10 = RandomUtil.adjust(layoutValue10, heightChangePercent);
        hudSpacing = RandomUtil.adjust(hudSpacing, widthChangePercent);
        layoutValue12 = RandomUtil.adjust(layoutValue12, widthChangePercent);
        hudBarX = RandomUtil.adjust(hudBarX, widthChangePercent);
        hudBarY = RandomUtil.adjust(hudBarY, widthChangePercent);
        hudBarWidth = RandomUtil.adjust(hudBarWidth, widthChangePercent);
        hudBarHeight = RandomUtil.adjust(hudBarHeight, heightChangePercent);
        mapSlot1X = RandomUtil.adjust(mapSlot1X, widthChangePercent);
        mapSlot1Y = RandomUtil.adjust(mapSlot1Y, heightChangePercent);
        mapSlot2X = RandomUtil.adjust(mapSlot2X, widthChangePercent);
        mapSlot2Y = RandomUtil.adjust(mapSlot2Y, heightChangePercent);
        mapSlot3X = RandomUtil.adjust(mapSlot3X, widthChangePercent);
        mapSlot3Y = RandomUtil.adjust(mapSlot3Y, heightChangePercent);
        mapSlot4X = RandomUtil.adjust(mapSlot4X, widthChangePercent);
        mapSlot4Y = RandomUtil.adjust(mapSlot4Y, heightChangePercent);
        mapSlot5X = RandomUtil.adjust(mapSlot5X, widthChangePercent);
        mapSlot5Y = RandomUtil.adjust(mapSlot5Y, heightChangePercent);
        mapSlotWidth = RandomUtil.adjust(mapSlotWidth, widthChangePercent);
        mapSlotHeight = RandomUtil.adjust(mapSlotHeight, heightChangePercent);

        // These offsets are applied after scaling, so 30, 1 and 8 are output pixels, not
        // base-layout pixels.
        bannerY -= 30;
        hudBarY -= 1;
        // waiterStep ends as three less than the already scaled customerStep.
        waiterStep = customerStep - 3;
        waiterStep = customerStep - 3;
        layoutValue08 -= 8;
        // From here on, the node and map slot coordinates are constants that do not depend on
        // widthChangePercent or heightChangePercent. They come out the same for every screen size.
        waiterNode1X = 54;
        waiterNode1Y = 203;
        waiterNode2X = 118;
        waiterNode2Y = 236;
        waiterNode3X = 180;
        waiterNode3Y = 203;
        waiterNode4X = 260;
        waiterNode4Y = 240;
        waiterNode5X = 318;
        waiterNode5Y = 240;
        waiterNode6X = 60;
        waiterNode6Y = 300;
        waiterNode7X = 118;
        waiterNode7Y = 315;
        waiterNode8X = 190;
        waiterNode8Y = 305;
        waiterNode9X = 265;
        waiterNode9Y = 309;
        waiterNode10X = 322;
        waiterNode10Y = 307;
        waiterNode11X = 54;
        waiterNode11Y = 385;
        waiterNode12X = 118;
        waiterNode12Y = 391;
        waiterNode13X = 189;
        waiterNode13Y = 386;
        waiterNode14X = 263;
        waiterNode14Y = 391;
        waiterNode15X = 322;
        waiterNode15Y = 391;
        waiterNode16X = 185;
        waiterNode16Y = 239;
        waiterNode17X = 50;
        waiterNode17Y = 235;
        // After these assignments, customerNode25 to customerNode27 sit at X = 360, while every
        // other customer node stays at or below X = 323.
        customerNode1X = 145;
        customerNode1Y = 538;
        customerNode2X = 120;
        customerNode2Y = 538;
        customerNode3X = 51;
        customerNode3Y = 470;
        customerNode4X = 120;
        customerNode4Y = 470;
        customerNode5X = 154;
        customerNode5Y = 470;
        customerNode6X = 188;
        customerNode6Y = 470;
        customerNode7X = 259;
        customerNode7Y = 470;
        customerNode8X = 321;
        customerNode8Y = 470;
        customerNode9X = 323;
        customerNode9Y = 385;
        customerNode10X = 261;
        customerNode10Y = 385;
        customerNode11X = 190;
        customerNode11Y = 385;
        customerNode12X = 114;
        customerNode12Y = 385;
        customerNode13X = 52;
        customerNode13Y = 385;
        customerNode14X = 60;
        customerNode14Y = 307;
        customerNode15X = 116;
        customerNode15Y = 307;
        customerNode16X = 189;
        customerNode16Y = 307;
        customerNode17X = 260;
        customerNode17Y = 307;
        customerNode18X = 322;
        customerNode18Y = 307;
        customerNode19X = 118;
        customerNode19Y = 290;
        customerNode20X = 260;
        customerNode20Y = 290;
        customerNode21X = 113;
        customerNode21Y = 371;
        customerNode22X = 260;
        customerNode22Y = 371;
        customerNode23X = 118;
        customerNode23Y = 451;
        customerNode24X = 260;
        customerNode24Y = 451;
        customerNode25X = 360;
        customerNode25Y = 470;
        customerNode26X = 360;
        customerNode26Y = 306;
        customerNode27X = 360;
        customerNode27Y = 385;
        // These assignments replace the scaled mapSlot X and Y values computed earlier in this
        // method.
        mapSlot1X = 109;
        mapSlot1Y = 451;
        mapSlot2X = 282;
        mapSlot2Y = 352;
        mapSlot3X = 76;
        mapSlot3Y = 266;
        mapSlot4X = 286;
        mapSlot4Y = 189;
        mapSlot5X = 115;
        mapSlot5Y = 110;
    }
}
