package unnamed;
import java.util.Vector;
import javax.microedition.lcdui.Image;

public final class RestaurantScene implements Scene {

    String backupKey = "backUp";
    String restaurantIdKey = "restaurantID";
    int recordId;
    private static int sceneCounter = 0;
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
    private AnimationSequence ticker;
    boolean enabled = true;
    int cursorX;
    int cursorY;
    int cursorState = 0;
    public SceneInput input = new SceneInput();
    private ResourceLoader background;
    ResourceLoader foreground;
    NodeList customerList = new NodeList();
    private NodeList waitingList = new NodeList();
    private Menu hudPanel;
    private Menu pausePanel;
    private int stage = 0;
    private Bubble dialogBox;
    private Image cupImage;
    private Image backImage;
    private ResourceLoader hudIcon;
    private HudOverlay hudOverlay;
    Menu mainPanel;
    Menu buildPanel;
    private Menu actionPanel;
    Menu popupPanel;
    boolean active = false;
    private int orderCount;
    private int moodScore;
    private int profit;
    private int moodLevel = 50;
    private int baseMood = 6;
    int turnCount;
    int state = 0;
    Vector sprites;
    private MenuPanel effects;
    private int offsetX;
    private int offsetY;
    private PlayerUnit activeOrder;
    private Vector actors;
    private int dayTimer;
    private int budget;
    private boolean finished;
    private int cash;
    private ComponentList paneLayout;
    private int centerX;
    public static int giftDelay;
    private ProgressBar activeGift;

    public final void update() {
        switch (state) {
            case 0:
                runLoadStage();
                return;
            case 1:
                if (budget > 0 && state == 1) {
                    budget--;
                }

                activeOrder.update();
                for (int i = 0; i < sprites.size(); i++) {
                    sprites.elementAt(i);
                }
                for (int i = 0; i < actors.size(); i++) {
                    Squad enemySquad = (Squad) actors.elementAt(i);
                    enemySquad.update();
                }
                paneLayout.layoutItems();
                effects.tick();
                spawnCustomers();
                settleRound();

                if(activeGift != null)
                {
                	ProgressBar gift = activeGift;
                	gift.progress++;
                	if(!gift.active && gift.progress > gift.maxProgress)
                	{

                		RestaurantCanvas.getInstance().getRestaurant().activeGift = null;
                		RestaurantCanvas.getInstance().getRestaurant().centerX = 0;
                	}

                	// the gift is picked up once it overlaps the active order
                	if(RandomUtil.intersects(gift.posX, gift.posY, gift.background.getWidth(), gift.background.getHeight(),
                			RestaurantCanvas.getInstance().getRestaurant().activeOrder.posX - (RestaurantCanvas.getInstance().getRestaurant().activeOrder.getWidth() >> 1),
                			RestaurantCanvas.getInstance().getRestaurant().activeOrder.posY - (RestaurantCanvas.getInstance().getRestaurant().activeOrder.getHalfHeight() >> 1),
                			RestaurantCanvas.getInstance().getRestaurant().activeOrder.getWidth(), RestaurantCanvas.getInstance().getRestaurant().activeOrder.getHalfHeight())){
                				if(!gift.active)
                				{
                					gift.active = true;
		                			int destX = GameData.screenHeight >> 1;
		                			int destY = GameData.screenWidth - GameData.layoutValue15 - (GameData.powerImage1.getImage().getWidth()>>1);
		                			int startX = GameData.decor2SelectedImage.getImage().getHeight() + GameData.clockBackgroundImage.getImage().getHeight() + (GameData.layoutValue10 >> 1 );

		                			gift.anchor.setTarget(GameData.powerImage1.getImage().getWidth(), destX + (gift.textHeight >> 1), destY, startX);
		                			gift.startX = destY;
		                			gift.startY = startX;
                				}

                	}

                	if(gift.active && gift.animation.isFinished())
                		gift.done = true;

                	if(gift.offset > gift.margin)
                	{
                		if(gift.anchor.isFinished())
                			gift.elapsed++;
                	}
                	if(gift.elapsed > gift.lifetime)
                	{
                		giftDelay = RandomUtil.randomInt(500, 700);
                		RestaurantCanvas.getInstance().getRestaurant().activeGift = null;
                		RestaurantCanvas.getInstance().getRestaurant().centerX = 0;
                	}

                	if(gift.active && !gift.anchor.isFinished())
                	{
                		gift.offset++;
                		if(gift.offset > gift.margin)
                		{
                			if(gift.kind == 6)
                			{
                				giftDelay = RandomUtil.randomInt(500, 700);
		                		RestaurantCanvas.getInstance().getRestaurant().activeGift = null;
		                		RestaurantCanvas.getInstance().getRestaurant().finishTurn();
		                		RestaurantCanvas.getInstance().getRestaurant().centerX = 0;
                			}
                			else
                			{
                				gift.anchor.advance(GameData.layoutValue03 << 3);
                			}
                		}
                	}
                }

                if(!finished && getDayIndex() != 0)
                {

                	if(activeGift == null)
                	{
	                	centerX++;
	                	if(centerX > giftDelay)
	                	{

	                		int type = RandomUtil.randomInt(0, 7);

	                		activeGift = new ProgressBar(type, customerList.getNode(8).getX(),customerList.getNode(8).getY());

                			if(!RestaurantState.isExpanded())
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
            case 3:
            {
                return;
            }
            case 4:

                switch (stage) { // one loading step per frame
                    case 0: {
                        cursorState = 0;
                        baseMood = getMood();
                        GameData.dailyGoal = 0;
                        GameData.coinCount = 0;
                        GameData.activeFlag = 0;
                        GameData.startX = 0;
                        resetRoundState();
                        break;
                    }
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
                        GameData.decor1SelectedImage.loadScaled();
                        GameData.decor2SelectedImage.loadScaled();
                        GameData.decor3SelectedImage.loadScaled();
                        break;
                    }
                    case 8: {

                        GameData.decor4SelectedImage.loadScaled();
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
                        ResourceCache.getInstance().putImage(18, GameData.decor1SelectedImage.getImage());
                        ResourceCache.getInstance().putImage(19, GameData.decor2SelectedImage.getImage());
                        ResourceCache.getInstance().putImage(20, GameData.decor3SelectedImage.getImage());
                        ResourceCache.getInstance().putImage(21, GameData.decor4SelectedImage.getImage());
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
                    case 19: {
                        try {
                            buildPanel = StreamUtil.loadMenu(ResourceLoader.readResource("/dishMenu.menuex"), 240, 320, GameData.screenWidth, GameData.screenHeight, RestaurantCanvas.pointerDown);

                            Button labelBtn1 = (Button) StreamUtil.findChild(buildPanel, 40);
                            labelBtn1.setText(RestaurantCanvas.getLangString(163));
                            Button labelBtn2 = (Button) StreamUtil.findChild(buildPanel, 18);
                            labelBtn2.setText(RestaurantCanvas.getLangString(163));
                            Button labelBtn3 = (Button) StreamUtil.findChild(buildPanel, 46);
                            labelBtn3.setText(RestaurantCanvas.getLangString(164));
                            Button labelBtn4 = (Button) StreamUtil.findChild(buildPanel, 58);
                            labelBtn4.setText(RestaurantCanvas.getLangString(164));
                            Button labelBtn5 = (Button) StreamUtil.findChild(buildPanel, 100);
                            labelBtn5.setText(RestaurantCanvas.getLangString(166));
                            Button labelBtn6 = (Button) StreamUtil.findChild(buildPanel, 70);
                            labelBtn6.setText(RestaurantCanvas.getLangString(166));

                            Button labelBtn7 = (Button) StreamUtil.findChild(buildPanel, 64);
                            labelBtn7.setText(RestaurantCanvas.getLangString(165));
                            MultilineTextControl labelText1 = (MultilineTextControl) StreamUtil.findChild(buildPanel, 185);
                            labelText1.setText(RestaurantCanvas.getLangString(165));
                            MultilineTextControl labelText2 = (MultilineTextControl) (MultilineTextControl) StreamUtil.findChild(buildPanel, 42);
                            labelText2.setText(RestaurantCanvas.getLangString(68));
                            MultilineTextControl labelText3 = (MultilineTextControl) (MultilineTextControl) StreamUtil.findChild(buildPanel, 48);
                            labelText3.setText(RestaurantCanvas.getLangString(68));
                            MultilineTextControl labelText4 = (MultilineTextControl) (MultilineTextControl) StreamUtil.findChild(buildPanel, 54);
                            labelText4.setText(RestaurantCanvas.getLangString(68));
                            MultilineTextControl labelText5 = (MultilineTextControl) (MultilineTextControl) StreamUtil.findChild(buildPanel, 102);
                            labelText5.setText(RestaurantCanvas.getLangString(68));
                            if (getUpgradeLevels()[5] != 0) {
                                ImageControl2 imageControl1 = (ImageControl2) StreamUtil.findChild(buildPanel, 172);
                                imageControl1.setImage(GameData.stage2IconImage.getImage());
                            }
                            if (getUpgradeLevels()[9] == 0) {
                                MultilineTextControl labelText6 = (MultilineTextControl) StreamUtil.findChild(buildPanel, 47);
                                labelText6.setText(RestaurantCanvas.getLangString(102));
                                MultilineTextControl labelText7 = (MultilineTextControl) StreamUtil.findChild(buildPanel, 48);
                                labelText7.setText(RestaurantCanvas.getLangString(69) + "\n $" + GameData.upgradeBaseB[0] / 10);
                                Menu menu1 = (Menu) StreamUtil.findChild(buildPanel, 55);
                                menu1.setChecked(false);
                            } else {
                                Menu menu1 = (Menu) StreamUtil.findChild(buildPanel, 55);
                                menu1.setChecked(true);
                                MultilineTextControl labelText6 = (MultilineTextControl) StreamUtil.findChild(buildPanel, 47);
                                labelText6.setText(RestaurantCanvas.getLangString(103) + " \n" + RestaurantCanvas.getLangString(66) + ": $2");

                            }
                            if (getUpgradeLevels()[9] > 0) {
                                if (getUpgradeLevels()[10] == 0) {
                                    MultilineTextControl labelText6 = (MultilineTextControl) StreamUtil.findChild(buildPanel, 53);
                                    labelText6.setText(RestaurantCanvas.getLangString(105));
                                    MultilineTextControl labelText7 = (MultilineTextControl) StreamUtil.findChild(buildPanel, 101);
                                    labelText7.setText(RestaurantCanvas.getLangString(106));
                                    MultilineTextControl labelText8 = (MultilineTextControl) StreamUtil.findChild(buildPanel, 54);
                                    labelText8.setText(RestaurantCanvas.getLangString(69) + "\n $" + GameData.upgradeBaseC[0] / 10);
                                    Menu menu1 = (Menu) StreamUtil.findChild(buildPanel, 61);
                                    menu1.setChecked(false);
                                } else {
                                    MultilineTextControl labelText6 = (MultilineTextControl) StreamUtil.findChild(buildPanel, 53);
                                    labelText6.setText(RestaurantCanvas.getLangString(103) + " \n" + RestaurantCanvas.getLangString(66) + ": $5");
                                    Menu menu1 = (Menu) StreamUtil.findChild(buildPanel, 61);
                                    menu1.setChecked(true);

                                }
                            } else {
                                MultilineTextControl labelText6 = (MultilineTextControl) StreamUtil.findChild(buildPanel, 53);
                                labelText6.setText(RestaurantCanvas.getLangString(107));
                                MultilineTextControl labelText7 = (MultilineTextControl) StreamUtil.findChild(buildPanel, 54);
                                labelText7.setText(" ; ");
                                Menu menu1 = (Menu) StreamUtil.findChild(buildPanel, 61);
                                menu1.setChecked(false);

                            }
                            if (getUpgradeLevels()[10] > 0) {
                                if (getUpgradeLevels()[11] == 0) {
                                    MultilineTextControl labelText6 = (MultilineTextControl) StreamUtil.findChild(buildPanel, 101);
                                    labelText6.setText(RestaurantCanvas.getLangString(108));
                                    MultilineTextControl labelText7 = (MultilineTextControl) StreamUtil.findChild(buildPanel, 102);
                                    labelText7.setText(RestaurantCanvas.getLangString(69) + "\n $" + GameData.upgradeBaseD[0] / 10);
                                    Menu menu1 = (Menu) StreamUtil.findChild(buildPanel, 67);
                                    menu1.setChecked(false);
                                } else {
                                    MultilineTextControl labelText6 = (MultilineTextControl) StreamUtil.findChild(buildPanel, 101);
                                    labelText6.setText(RestaurantCanvas.getLangString(103) + " \n" + RestaurantCanvas.getLangString(66) + ": $10");
                                    Menu menu1 = (Menu) StreamUtil.findChild(buildPanel, 67);
                                    menu1.setChecked(true);

                                }
                            } else {
                                MultilineTextControl labelText6 = (MultilineTextControl) StreamUtil.findChild(buildPanel, 101);
                                labelText6.setText(RestaurantCanvas.getLangString(106));
                                MultilineTextControl labelText7 = (MultilineTextControl) StreamUtil.findChild(buildPanel, 102);
                                labelText7.setText(" ; ");
                                Menu menu1 = (Menu) StreamUtil.findChild(buildPanel, 67);
                                menu1.setChecked(false);

                            }
                            Button moneyBtn = (Button) StreamUtil.findChild(buildPanel, 34);
                            moneyBtn.setText("" + (RestaurantState.totalIncome / 10) + "." + RestaurantState.totalIncome % 10);
                            Button powerupImage = (Button) StreamUtil.findChild(buildPanel, 25);
                            if (getUpgradeLevels()[1] < 3) {
                                powerupImage.setText("$" + GameData.unlockPriceE[getUpgradeLevels()[1]] / 10);
                            } else {
                                powerupImage.setText(RestaurantCanvas.getLangString(109));
                            }
                            Button powerupImage1 = (Button) StreamUtil.findChild(buildPanel, 75);
                            if (getUpgradeLevels()[0] < 6) {
                                powerupImage1.setText("$" + GameData.unlockPriceF[getUpgradeLevels()[0]] / 10);
                            } else {
                                powerupImage1.setText(RestaurantCanvas.getLangString(109));
                            }
                            Button powerupImage2 = (Button) StreamUtil.findChild(buildPanel, 78);

                            if (getUpgradeLevels()[2] < 1) {
                                powerupImage2.setText("$" + GameData.unlockPriceG[getUpgradeLevels()[2]] / 10);
                            } else {
                                powerupImage2.setText(RestaurantCanvas.getLangString(109));
                            }
                            Button powerupImage3 = (Button) StreamUtil.findChild(buildPanel, 81);
                            if (getUpgradeLevels()[3] < 2) {
                                powerupImage3.setText("$" + GameData.unlockPriceH[getUpgradeLevels()[3]] / 10);
                            } else {
                                powerupImage3.setText(RestaurantCanvas.getLangString(109));
                            }
                            Button powerupImage4 = (Button) StreamUtil.findChild(buildPanel, 183);
                            if (getUpgradeLevels()[7] < 4) {
                                powerupImage4.setText("$" + GameData.unlockPriceC[getUpgradeLevels()[7]] / 10);
                            } else {
                                powerupImage4.setText(RestaurantCanvas.getLangString(109));
                            }
                            Button powerupImage5 = (Button) StreamUtil.findChild(buildPanel, 133);
                            if (getUpgradeLevels()[4] < 1) {
                                powerupImage5.setText("$" + GameData.unlockPriceA[getUpgradeLevels()[4]] / 10);
                            } else {
                                powerupImage5.setText(RestaurantCanvas.getLangString(109));
                            }
                            Button powerupImage6 = (Button) StreamUtil.findChild(buildPanel, 136);
                            if (getUpgradeLevels()[5] < 2) {
                                powerupImage6.setText("$" + GameData.unlockPriceB[getUpgradeLevels()[5]] / 10);
                            } else {
                                powerupImage6.setText(RestaurantCanvas.getLangString(109));
                            }
                            Button powerupImage7 = (Button) StreamUtil.findChild(buildPanel, 139);
                            if (getUpgradeLevels()[5] < 2) {
                                powerupImage7.setText("$" + GameData.unlockPriceD[getUpgradeLevels()[6]] / 10);
                            } else {
                                powerupImage7.setText(RestaurantCanvas.getLangString(109));
                            }


                            Button powerupImage8 = (Button) StreamUtil.findChild(buildPanel, 106);
                            powerupImage8.setText("" + GameData.stageProgressA[0]);
                            Button powerupImage9 = (Button) StreamUtil.findChild(buildPanel, 141);
                            powerupImage9.setText("" + GameData.stageProgressA[GameData.stateOrdering]);
                            Button powerupImage10 = (Button) StreamUtil.findChild(buildPanel, 143);
                            powerupImage10.setText("" + GameData.stageProgressA[GameData.stateEating]);
                            Button powerupImage11 = (Button) StreamUtil.findChild(buildPanel, 147);
                            powerupImage11.setText("" + GameData.stageProgressA[GameData.statePaying]);

                            updateSoundToggle();
                            updateMusicToggle();
                            updateVibrateToggle();

                            int id = getUpgradeLevels()[1];
                            StreamUtil.findChild(buildPanel, 148);
                            MultilineTextControl bubbleText = (MultilineTextControl) StreamUtil.findChild(buildPanel, 149);
                            bubbleText.setText(RestaurantCanvas.getLangString(GameData.pathTable[1][id]));
                            buildPanel.beginLayout();
                            StreamUtil.layoutMenu(buildPanel);
                            buildPanel.endLayout();

                            id = getUpgradeLevels()[0];
                            StreamUtil.findChild(buildPanel, 150);
                            bubbleText = (MultilineTextControl) StreamUtil.findChild(buildPanel, 154);
                            bubbleText.setText(RestaurantCanvas.getLangString(GameData.pathTable[0][id]));
                            buildPanel.beginLayout();
                            StreamUtil.layoutMenu(buildPanel);
                            buildPanel.endLayout();

                            id = getUpgradeLevels()[2];
                            StreamUtil.findChild(buildPanel, 155);
                            bubbleText = (MultilineTextControl) StreamUtil.findChild(buildPanel, 159);
                            bubbleText.setText(RestaurantCanvas.getLangString(GameData.pathTable[2][id]));
                            buildPanel.beginLayout();
                            StreamUtil.layoutMenu(buildPanel);
                            buildPanel.endLayout();

                            id = getUpgradeLevels()[3];
                            StreamUtil.findChild(buildPanel, 160);
                            bubbleText = (MultilineTextControl) StreamUtil.findChild(buildPanel, 164);
                            bubbleText.setText(RestaurantCanvas.getLangString(GameData.pathTable[3][id]));
                            buildPanel.beginLayout();
                            StreamUtil.layoutMenu(buildPanel);
                            buildPanel.endLayout();

                            id = getUpgradeLevels()[4];
                            StreamUtil.findChild(buildPanel, 165);
                            bubbleText = (MultilineTextControl) StreamUtil.findChild(buildPanel, 169);
                            bubbleText.setText(RestaurantCanvas.getLangString(GameData.pathTable[4][id]));
                            buildPanel.beginLayout();
                            StreamUtil.layoutMenu(buildPanel);
                            buildPanel.endLayout();

                            id = getUpgradeLevels()[5];
                            StreamUtil.findChild(buildPanel, 170);
                            bubbleText = (MultilineTextControl) StreamUtil.findChild(buildPanel, 174);
                            bubbleText.setText(RestaurantCanvas.getLangString(GameData.pathTable[5][id]));
                            buildPanel.beginLayout();
                            StreamUtil.layoutMenu(buildPanel);
                            buildPanel.endLayout();

                            id = getUpgradeLevels()[6];
                            StreamUtil.findChild(buildPanel, 175);
                            bubbleText = (MultilineTextControl) StreamUtil.findChild(buildPanel, 179);
                            bubbleText.setText(RestaurantCanvas.getLangString(GameData.pathTable[6][id]));
                            buildPanel.beginLayout();
                            StreamUtil.layoutMenu(buildPanel);
                            buildPanel.endLayout();

                            id = getUpgradeLevels()[7];
                            StreamUtil.findChild(buildPanel, 180);
                            bubbleText = (MultilineTextControl) StreamUtil.findChild(buildPanel, 184);
                            bubbleText.setText(RestaurantCanvas.getLangString(GameData.pathTable[7][id]));
                            buildPanel.beginLayout();
                            StreamUtil.layoutMenu(buildPanel);
                            buildPanel.endLayout();


                            try {
                                loadMenuLabels();
                            } catch (Exception e) {
				e.printStackTrace();

                            }
                            updateVisibilityFlags();
                            Button homeLabelBtn = (Button) StreamUtil.findChild(buildPanel, 35);
                            homeLabelBtn.setText(RestaurantCanvas.getLangString(63));
                            homeLabelBtn.setPosition(GameConfig.baseWidth, 4);
                            Button homeLabelBtn2 = (Button) StreamUtil.findChild(buildPanel, 36);
                            homeLabelBtn2.setText(RestaurantCanvas.getLangString(64));
                            homeLabelBtn2.setPosition(GameConfig.baseHeight, 4);

                            if(getPlayerLevel() < 2)
                            {
                            	Menu rightMenu = (Menu) StreamUtil.findChild(buildPanel, 6);
                            	rightMenu.setSelectedIndex(2);
                        		rightMenu.setEnabled(true);
                            }
                            else
                            {
                            	Menu rightMenu = (Menu) StreamUtil.findChild(buildPanel, 6);
                            	rightMenu.setSelectedIndex(2);
                        		rightMenu.setEnabled(false);
                            }

                            TabPane tabPane = (TabPane) StreamUtil.findChild(buildPanel, 3);
                            tabPane.setTitle(RestaurantCanvas.getLangString(65));
                            tabPane = (TabPane) StreamUtil.findChild(buildPanel, 5);
                            tabPane.setTitle(RestaurantCanvas.getLangString(66));
                            tabPane = (TabPane) StreamUtil.findChild(buildPanel, 7);
                            tabPane.setTitle(RestaurantCanvas.getLangString(67));

                            MultilineTextControl text = (MultilineTextControl) StreamUtil.findChild(buildPanel, 41);
                            text.setText(RestaurantCanvas.getLangString(103) + "\n" + RestaurantCanvas.getLangString(66) + ": $1");
                            text = (MultilineTextControl) StreamUtil.findChild(buildPanel, 42);
                            text.setText(RestaurantCanvas.getLangString(68));

                            Button packLabel = (Button)StreamUtil.findChild(buildPanel, 211);
                            packLabel.setText(RestaurantCanvas.getLangString(22));
                            packLabel = (Button)StreamUtil.findChild(buildPanel, 213);
                            packLabel.setText(RestaurantCanvas.getLangString(14));
                            packLabel = (Button)StreamUtil.findChild(buildPanel, 215);
                            packLabel.setText(RestaurantCanvas.getLangString(26));
                            packLabel = (Button)StreamUtil.findChild(buildPanel, 217);
                            packLabel.setText(RestaurantCanvas.getLangString(28));
                            packLabel = (Button)StreamUtil.findChild(buildPanel, 219);
                            packLabel.setText(RestaurantCanvas.getLangString(31));
                            packLabel = (Button)StreamUtil.findChild(buildPanel, 221);
                            packLabel.setText(RestaurantCanvas.getLangString(33));
                            packLabel = (Button)StreamUtil.findChild(buildPanel, 223);
                            packLabel.setText(RestaurantCanvas.getLangString(36));
                            packLabel = (Button)StreamUtil.findChild(buildPanel, 225);
                            packLabel.setText(RestaurantCanvas.getLangString(41));

                            StreamUtil.layoutMenu(buildPanel);
                            if (getDayIndex() == 0 && !RestaurantState.hasSeenIntro()) {
                                TabControl myLabel = (TabControl) StreamUtil.findChild(buildPanel, 2);
                                myLabel.setInputLocked(true);
                                myLabel.setSelectedIndex(0);
                                ContainerControl myLabel2 = (ContainerControl) StreamUtil.findChild(buildPanel, 43);
                                myLabel2.setVisible(false);
                                Button homeLabelBtn3 = (Button) StreamUtil.findChild(buildPanel, 36);
                                homeLabelBtn3.setVisible(false);
                                Menu rightMenu = (Menu) StreamUtil.findChild(buildPanel, 4);
                                rightMenu.setSelectedIndex(2);
                        		rightMenu.setEnabled(true);
                                ContainerControl pane1 = (ContainerControl) StreamUtil.findChild(buildPanel, 37);
                                StreamUtil.layoutComponent(pane1);
                            } else if (getDayIndex() == 1 && !RestaurantState.hasBonusEarned()) {
                                TabControl myLabel = (TabControl) StreamUtil.findChild(buildPanel, 2);
                                myLabel.setInputLocked(true);
                                myLabel.setSelectedIndex(1);


                                Menu rightMenu = (Menu) StreamUtil.findChild(buildPanel, 4);
                                rightMenu.setSelectedIndex(2);
                        		rightMenu.setEnabled(true);

                            } else {
                                TabControl myLabel = (TabControl) StreamUtil.findChild(buildPanel, 2);
                                myLabel.setInputLocked(false);
                                myLabel.setSelectedIndex(0);
                            }
                            buildPanel.setHandler(new ActionCommandHandler(this));


                        } catch (Exception e) {
				e.printStackTrace();

                        }

                        break;
                    }
                    case 20: { // done, switch over to the gameplay state
                        active = false;
                        enabled = true;

                        SoundManager.getInstance().requestTrack(1);
                        setSubState(5);
                        break;
                    }
                }
                stage++; // advance to the next loading step
                return;
            case 8:
                ResourceCache.getInstance().putFont(1, GameData.gameFont);
                ResourceCache.getInstance().putImage(0, GameData.backButtonImage.getImage());
                ResourceCache.getInstance().putImage(1, GameData.backButtonPressedImage.getImage());
                GameData.decor1SelectedImage.loadScaled();
                GameData.decor2SelectedImage.loadScaled();
                GameData.decor3SelectedImage.loadScaled();
                GameData.decor4SelectedImage.loadScaled();
                GameData.coinBoxImage.loadScaled();
                ResourceCache.getInstance().putImage(2, GameData.decor1SelectedImage.getImage());
                ResourceCache.getInstance().putImage(3, GameData.decor2SelectedImage.getImage());
                ResourceCache.getInstance().putImage(4, GameData.decor3SelectedImage.getImage());
                ResourceCache.getInstance().putImage(5, GameData.decor4SelectedImage.getImage());
                ResourceCache.getInstance().putImage(6, GameData.coinBoxImage.getImage());
                try {
                    actionPanel = StreamUtil.loadMenu(ResourceLoader.readResource("/result.menuex"), 240, 320, GameData.screenWidth, GameData.screenHeight, RestaurantCanvas.pointerDown);

                    if(moodLevel == 0)
                    {
                    	IntroAnimation resultBack = (IntroAnimation) StreamUtil.findChild(actionPanel, 5);
                    	resultBack.useSprite = false;
                    	resultBack = (IntroAnimation) StreamUtil.findChild(actionPanel, 4);
                    	resultBack.useSprite = false;
                    	resultBack = (IntroAnimation) StreamUtil.findChild(actionPanel, 3);
                    	resultBack.useSprite = false;
                    }
                    if(moodLevel < 30)
                    {
                    	IntroAnimation resultBack = (IntroAnimation) StreamUtil.findChild(actionPanel, 5);
                    	resultBack.useSprite = false;
                    	resultBack = (IntroAnimation) StreamUtil.findChild(actionPanel, 4);
                    	resultBack.useSprite = false;
                    }
                    else if(moodLevel < 70)
                    {
                    	IntroAnimation resultBack = (IntroAnimation) StreamUtil.findChild(actionPanel, 5);
                    	resultBack.useSprite = false;
                    }

                    ImageBar moodBar = (ImageBar) StreamUtil.findChild(actionPanel, 29);
                    moodBar.setValue(getMood());
                    Button stateResultOne = (Button) StreamUtil.findChild(actionPanel, 36);
                    stateResultOne.setText("" + getStateValues()[0]);
                    stateResultOne = (Button) StreamUtil.findChild(actionPanel, 38);
                    stateResultOne.setText("" + getStateValues()[GameData.stateOrdering]);
                    stateResultOne = (Button) StreamUtil.findChild(actionPanel, 40);
                    stateResultOne.setText("" + getStateValues()[GameData.stateEating]);
                    stateResultOne = (Button) StreamUtil.findChild(actionPanel, 42);
                    stateResultOne.setText("" + getStateValues()[GameData.statePaying]);
                    Button cashBtn = (Button) StreamUtil.findChild(actionPanel, 9);
                    cashBtn.setText("$" + (cash / 10) + "." + cash % 10);
                    cashBtn = (Button) StreamUtil.findChild(actionPanel, 44);
                    cashBtn.setText(RestaurantCanvas.getLangString(132) + " " + (getDayIndex() + 1));
                    Button profitBtn = (Button) StreamUtil.findChild(actionPanel, 50);
                    profitBtn.setText("$" + (profit / 10) + "." + profit % 10);
                    MultilineTextControl newDay = (MultilineTextControl) StreamUtil.findChild(actionPanel, 49);
                    newDay.setText(RestaurantCanvas.getLangString(148));
                    int costSum = 0;

                    for (int i = 0; i < GameData.stageProgressC.length; i++) {
                        costSum += GameData.stageProgressC[i] * GameData.stageBonuses[i];
                    }
                    Button helpBody = (Button) StreamUtil.findChild(actionPanel, 14);
                    helpBody.setText("$" + (costSum / 10) + "." + costSum % 10);
                    int costSumB = 0;

                    for (int i = 0; i < GameData.stageProgressB.length; i++) {
                        costSumB += GameData.stageProgressB[i] * GameData.stageBonuses[i];
                    }
                    helpBody = (Button) StreamUtil.findChild(actionPanel, 18);
                    helpBody.setText("$" + (costSumB / 10) + "." + costSumB % 10);

                    if (cash > (costSum + costSumB)) {
                        helpBody = (Button) StreamUtil.findChild(actionPanel, 20);
                        helpBody.setText(RestaurantCanvas.getLangString(89));
                        helpBody = (Button) StreamUtil.findChild(actionPanel, 22);
                        helpBody.setText("$" + ((cash - (costSumB + costSum)) / 10) + "." + (cash - (costSumB + costSum)) % 10);
                    } else {
                        helpBody = (Button) StreamUtil.findChild(actionPanel, 20);
                        helpBody.setText(RestaurantCanvas.getLangString(90));
                        helpBody = (Button) StreamUtil.findChild(actionPanel, 22);
                        helpBody.setText("$" + (-(cash - (costSumB + costSum)) / 10) + "." + -(cash - (costSumB + costSum)) % 10);
                    }

                    helpBody = (Button) StreamUtil.findChild(actionPanel, 28);

                    if (getMood() < baseMood) {
                        helpBody.setText("" + (getMood() - baseMood) + "%");
                    } else {
                        helpBody.setText("+" + (getMood() - baseMood) + "%");
                    }
                    Button moneyBtn = (Button) StreamUtil.findChild(actionPanel, 46);
                    moneyBtn.setText("" + (RestaurantState.totalIncome / 10) + "." + RestaurantState.totalIncome % 10);
                    moneyBtn = (Button) StreamUtil.findChild(actionPanel, 51);
                    moneyBtn.setText(": " + getMood() + "/" + 100);

                    StreamUtil.layoutMenu(actionPanel);
                    ContainerControl box;
                    Menu xRightAddable = (Menu) StreamUtil.findChild(actionPanel, 34);

                    if (getUpgradeLevels()[11] == 0) {
                        box = (ContainerControl) StreamUtil.findChild(actionPanel, 41);
                        xRightAddable.addChild(box);
                    }
                    if (getUpgradeLevels()[10] == 0) {
                        box = (ContainerControl) StreamUtil.findChild(actionPanel, 39);
                        xRightAddable.addChild(box);
                    }
                    if (getUpgradeLevels()[9] == 0) {
                        box = (ContainerControl) StreamUtil.findChild(actionPanel, 37);
                        xRightAddable.addChild(box);
                    }

                    actionPanel.beginLayout();
                    StreamUtil.layoutMenu(actionPanel);
                    actionPanel.endLayout();

                    helpBody = (Button) StreamUtil.findChild(actionPanel, 33);
                    helpBody.setPosition(GameConfig.baseHeight, 4);
                    moneyBtn = (Button) StreamUtil.findChild(actionPanel, 47);
                    moneyBtn.setPosition(GameConfig.baseWidth, 4);

                    Button tutorialBtn = (Button) StreamUtil.findChild(actionPanel, 8);
                    tutorialBtn.setText(RestaurantCanvas.getLangString(142));
                    tutorialBtn = (Button) StreamUtil.findChild(actionPanel, 12);
                    tutorialBtn.setText(RestaurantCanvas.getLangString(143));
                    tutorialBtn = (Button) StreamUtil.findChild(actionPanel, 16);
                    tutorialBtn.setText(RestaurantCanvas.getLangString(144));
                    tutorialBtn = (Button) StreamUtil.findChild(actionPanel, 26);
                    tutorialBtn.setText(RestaurantCanvas.getLangString(145));
                    tutorialBtn = (Button) StreamUtil.findChild(actionPanel, 47);
                    tutorialBtn.setText(RestaurantCanvas.getLangString(146));
                    tutorialBtn = (Button) StreamUtil.findChild(actionPanel, 33);
                    tutorialBtn.setText(RestaurantCanvas.getLangString(147));
                    setDay(getDayIndex() + 1);
                    RestaurantCanvas.saveData();
                    StreamUtil.layoutMenu(actionPanel);
                    actionPanel.setHandler(new ScreenEventHandler(this));
                    setSubState(3);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return;
            default:
                break;
        }

    }

}
