package unnamed;
import java.util.Vector;

public final class RestaurantScene implements RestaurantSceneListener
{
    String backUpKey = "backUp";
    String restaurantIdKey = "restaurantID";

    private int clickCount = 0;
    int counter;
    private static Frames frames;
    int cursorX, cursorY;
    int cursorState = 0;
    public Timer viewport = new Timer();
    PathFinder customerList = new PathFinder();

    private ButtonGroup menuLayer;//Menu 2 layer
    private ButtonGroup secondaryLayer;//Menu 10 layer
    private int guestCount;
    ButtonGroup menuPanel, buildPanel;
    private ButtonGroup actionPanel;
    ButtonGroup detailPanel;
    boolean active = false;
    private int bonusX;
    int selectedIndex;
    int state = 0;

    Vector sprites;
    private int comboCount;
    private int cursorRow, cursorCol;
    private PlayerUnit activeOrder;
    private Board activeGift;

    public final void onKeyEvent(int i, int j)
    {
        int tableType = j;
        if(GameData.messageIndex == 6)
        {
            GameData.messageIndex++;
            if(getOrderCount() == 0 && !RestaurantState.hasSeenIntro())
            {
                RestaurantState.markIntroSeen(true);
                RestaurantCanvas.saveData();
            }
        }
        if(activeGift != null && !RestaurantState.isExpanded())
        {
            RestaurantState.expanded = true;
            RestaurantCanvas.saveData();
        }
        int remapped = 0;
        found: switch(state)
        {
        default:
            break;

        case 1:
            if(Random.isBack(i))
            {
                setMenu(2);
                SoundManager.getInstance().stopPlayer();
                break;
            }
            if(getOrderCount() == 0 && GameData.messageIndex == 0 && !RestaurantState.seenIntro)
            {
                if(findCustomer(1).isEmpty())
                    return;
                ItemSlot slot;
                if((slot = findCustomer(1)).item.getState() == 2)
                    return;
            }
            RestaurantScene self = this;
            self.clickCount = 0;
            // directions move the cursor to the neighbour given by the table; fire acts on the current cell
            switch(self.comboCount)
            {
            default:
                break;
            case 0:
                if(Random.isUp(tableType))
                {
                    self.cursorRow = GameData.dishTable[self.getPlayerGold() - 1][self.comboCount][0][0];
                    self.cursorCol = GameData.dishTable[self.getPlayerGold() - 1][self.comboCount][0][1];
                    self.updateFacing();
                }
                else
                if(Random.isDown(tableType))
                {
                    self.cursorRow = GameData.dishTable[self.getPlayerGold() - 1][self.comboCount][1][0];
                    self.cursorCol = GameData.dishTable[self.getPlayerGold() - 1][self.comboCount][1][1];
                    self.updateFacing();
                }
                else
                if(Random.isLeft(tableType))
                {
                    self.cursorRow = GameData.dishTable[self.getPlayerGold() - 1][self.comboCount][2][0];
                    self.cursorCol = GameData.dishTable[self.getPlayerGold() - 1][self.comboCount][2][1];
                    self.updateFacing();
                }
                else
                if(Random.isRight(tableType))
                {
                    self.cursorRow = GameData.dishTable[self.getPlayerGold() - 1][self.comboCount][3][0];
                    self.cursorCol = GameData.dishTable[self.getPlayerGold() - 1][self.comboCount][3][1];
                    self.updateFacing();
                } else
                if(Random.isFire(tableType))
                {
                    GameData.messageShown = true;
                    PlayerUnit order;
                    (order = self.activeOrder).waypoints.removeAllElements();
                    PlayerUnit order1;
                    Path path = self.customerList.findPath((order1 = self.activeOrder).target, self.customerList.getNode(GameData.tableSlots[8]));
                    PlayerUnit order2 = self.activeOrder;
                    Path path2 = path;
                    order2.setWaypoints(path.items);
                    PlayerUnit order3 = self.activeOrder;
                    remapped = 1;
                    PlayerUnit order4 = order3;
                    order3.state = remapped;
                }
                break;

            case 1:
                if(Random.isUp(tableType))
                {
                    self.cursorRow = GameData.dishTable[self.getPlayerGold() - 1][self.comboCount][0][0];
                    self.cursorCol = GameData.dishTable[self.getPlayerGold() - 1][self.comboCount][0][1];
                    self.updateFacing();
                } else
                if(Random.isDown(tableType))
                {
                    self.cursorRow = GameData.dishTable[self.getPlayerGold() - 1][self.comboCount][1][0];
                    self.cursorCol = GameData.dishTable[self.getPlayerGold() - 1][self.comboCount][1][1];
                    self.updateFacing();
                } else
                if(Random.isLeft(tableType))
                {
                    self.cursorRow = GameData.dishTable[self.getPlayerGold() - 1][self.comboCount][2][0];
                    self.cursorCol = GameData.dishTable[self.getPlayerGold() - 1][self.comboCount][2][1];
                    self.updateFacing();
                } else
                if(Random.isRight(tableType))
                {
                    self.cursorRow = GameData.dishTable[self.getPlayerGold() - 1][self.comboCount][3][0];
                    self.cursorCol = GameData.dishTable[self.getPlayerGold() - 1][self.comboCount][3][1];
                    self.updateFacing();
                } else
                if(Random.isFire(tableType) && (self.getOrderCount() != 0 || GameData.messageIndex == 2 || GameData.messageIndex >= 6 || RestaurantState.seenIntro))
                {
                    GameData.messageShown = true;
                    PlayerUnit order;
                    (order = self.activeOrder).waypoints.removeAllElements();
                    PlayerUnit order1;
                    Path path = self.customerList.findPath((order1 = self.activeOrder).target, self.customerList.getNode(GameData.tableSlots[6]));
                    PlayerUnit order2 = self.activeOrder;
                    Path path2 = path;
                    order2.setWaypoints(path.items);
                    PlayerUnit order3 = self.activeOrder;
                    remapped = 1;
                    PlayerUnit order4 = order3;
                    order3.state = remapped;
                }
                break;

            case 2:
                if(Random.isUp(tableType))
                {
                    self.cursorRow = GameData.dishTable[self.getPlayerGold() - 1][self.comboCount][0][0];
                    self.cursorCol = GameData.dishTable[self.getPlayerGold() - 1][self.comboCount][0][1];
                    self.updateFacing();
                } else
                if(Random.isDown(tableType))
                {
                    self.cursorRow = GameData.dishTable[self.getPlayerGold() - 1][self.comboCount][1][0];
                    self.cursorCol = GameData.dishTable[self.getPlayerGold() - 1][self.comboCount][1][1];
                    self.updateFacing();
                } else
                if(Random.isLeft(tableType))
                {
                    self.cursorRow = GameData.dishTable[self.getPlayerGold() - 1][self.comboCount][2][0];
                    self.cursorCol = GameData.dishTable[self.getPlayerGold() - 1][self.comboCount][2][1];
                    self.updateFacing();
                } else
                if(Random.isRight(tableType))
                {
                    self.cursorRow = GameData.dishTable[self.getPlayerGold() - 1][self.comboCount][3][0];
                    self.cursorCol = GameData.dishTable[self.getPlayerGold() - 1][self.comboCount][3][1];
                    self.updateFacing();
                } else
                if(Random.isFire(tableType))
                {
                    if(self.getOrderCount() == 0 && GameData.messageIndex != 3 && GameData.messageIndex < 6 && !RestaurantState.seenIntro)
                    {
                        if(self.countTwoStateEntries() >= 1)
                            break;
                    } else
                    if(self.getOrderCount() != 0 || GameData.messageIndex >= 6 || self.countTwoStateEntries() >= 1 || RestaurantState.seenIntro)
                    {
                        GameData.messageShown = true;
                        PlayerUnit order;
                        (order = self.activeOrder).waypoints.removeAllElements();
                        PlayerUnit order1;
                        Path path = self.customerList.findPath((order1 = self.activeOrder).target, self.customerList.getNode(GameData.tableSlots[7]));
                        PlayerUnit order2 = self.activeOrder;
                        Path path2 = path;
                        order2.setWaypoints(path.items);
                        PlayerUnit order3 = self.activeOrder;
                        remapped = 1;
                        PlayerUnit order4 = order3;
                        order3.state = remapped;
                    }
                }
                break;

            case 3:
                if(Random.isUp(tableType))
                {
                    self.cursorRow = GameData.dishTable[self.getPlayerGold() - 1][self.comboCount][0][0];
                    self.cursorCol = GameData.dishTable[self.getPlayerGold() - 1][self.comboCount][0][1];
                    self.updateFacing();
                } else
                if(Random.isDown(tableType))
                {
                    self.cursorRow = GameData.dishTable[self.getPlayerGold() - 1][self.comboCount][1][0];
                    self.cursorCol = GameData.dishTable[self.getPlayerGold() - 1][self.comboCount][1][1];
                    self.updateFacing();
                } else
                if(Random.isLeft(tableType))
                {
                    Board gift;
                    if(self.activeGift != null && !(gift = self.activeGift).active)
                    {
                        self.cursorRow = self.viewport.getWidth() >> 1;
                        self.cursorCol = self.viewport.getHeight() >> 1;
                        self.updateFacing();
                    } else
                    {
                        self.cursorRow = GameData.dishTable[self.getPlayerGold() - 1][self.comboCount][2][0];
                        self.cursorCol = GameData.dishTable[self.getPlayerGold() - 1][self.comboCount][2][1];
                        self.updateFacing();
                    }
                } else
                if(Random.isRight(tableType))
                {
                    self.cursorRow = GameData.dishTable[self.getPlayerGold() - 1][self.comboCount][3][0];
                    self.cursorCol = GameData.dishTable[self.getPlayerGold() - 1][self.comboCount][3][1];
                    self.updateFacing();
                } else
                if(Random.isFire(tableType) && (self.getOrderCount() != 0 || GameData.messageIndex <= 1 || GameData.messageIndex >= 4 || RestaurantState.seenIntro))
                {
                    GameData.messageShown = true;
                    if(self.comboCount < 3 + self.getPlayerGold())
                    {
                        PlayerUnit order;
                        (order = self.activeOrder).waypoints.removeAllElements();
                        PlayerUnit order1;
                        Path path = self.customerList.findPath((order1 = self.activeOrder).target, self.customerList.getNode(GameData.tableSlots[0]));
                        PlayerUnit order2 = self.activeOrder;
                        Path path2 = path;
                        order2.setWaypoints(path.items);
                        PlayerUnit order3 = self.activeOrder;
                        remapped = 1;
                        PlayerUnit order4 = order3;
                        order3.state = remapped;
                    } else
                    if(RestaurantState.totalIncome > GameData.upgradeBaseA[self.sprites.size() - 1] * 10)
                    {
                        Label label;
                        (label = (Label)ButtonUtil.getButton(self.detailPanel, 2)).setText((new StringBuffer()).append(RestaurantCanvas.getLangString(101)).append("$").append(GameData.upgradeBaseA[self.sprites.size() - 1]).toString());
                        self.setMenu(9);
                        ButtonUtil.refresh(self.detailPanel);
                    } else
                    {
                        Label label;
                        (label = (Label)ButtonUtil.getButton(self.menuPanel, 3)).setText(RestaurantCanvas.getLangString(72));
                        self.setMenu(7);
                    }
                }
                break;

            case 4:
                if(Random.isUp(tableType))
                {
                    self.cursorRow = GameData.dishTable[self.getPlayerGold() - 1][self.comboCount][0][0];
                    self.cursorCol = GameData.dishTable[self.getPlayerGold() - 1][self.comboCount][0][1];
                    self.updateFacing();
                } else
                if(Random.isDown(tableType))
                {
                    Board gift;
                    if(self.activeGift != null && !(gift = self.activeGift).active)
                    {
                        self.cursorRow = self.viewport.getWidth() >> 1;
                        self.cursorCol = self.viewport.getHeight() >> 1;
                        self.updateFacing();
                    } else
                    {
                        self.cursorRow = GameData.dishTable[self.getPlayerGold() - 1][self.comboCount][1][0];
                        self.cursorCol = GameData.dishTable[self.getPlayerGold() - 1][self.comboCount][1][1];
                        self.updateFacing();
                    }
                } else
                if(Random.isLeft(tableType))
                {
                    self.cursorRow = GameData.dishTable[self.getPlayerGold() - 1][self.comboCount][2][0];
                    self.cursorCol = GameData.dishTable[self.getPlayerGold() - 1][self.comboCount][2][1];
                    self.updateFacing();
                } else
                if(Random.isRight(tableType))
                {
                    self.cursorRow = GameData.dishTable[self.getPlayerGold() - 1][self.comboCount][3][0];
                    self.cursorCol = GameData.dishTable[self.getPlayerGold() - 1][self.comboCount][3][1];
                    self.updateFacing();
                } else
                if(Random.isFire(tableType) && (self.getOrderCount() != 0 || RestaurantState.seenIntro) && self.getPlayerGold() > 1)
                    if(self.comboCount < 3 + self.getPlayerGold())
                    {
                        PlayerUnit order;
                        (order = self.activeOrder).waypoints.removeAllElements();
                        PlayerUnit order1;
                        Path path = self.customerList.findPath((order1 = self.activeOrder).target, self.customerList.getNode(GameData.tableSlots[1]));
                        PlayerUnit order2 = self.activeOrder;
                        Path path2 = path;
                        order2.setWaypoints(path.items);
                        PlayerUnit order3 = self.activeOrder;
                        remapped = 1;
                        PlayerUnit order4 = order3;
                        order3.state = remapped;
                    } else
                    if(RestaurantState.totalIncome > GameData.upgradeBaseA[self.sprites.size() - 1] * 10)
                    {
                        Label label;
                        (label = (Label)ButtonUtil.getButton(self.detailPanel, 2)).setText((new StringBuffer()).append(RestaurantCanvas.getLangString(101)).append("$").append(GameData.upgradeBaseA[self.sprites.size() - 1]).toString());
                        self.setMenu(9);
                        ButtonUtil.refresh(self.detailPanel);
                    } else
                    {
                        Label label;
                        (label = (Label)ButtonUtil.getButton(self.menuPanel, 3)).setText(RestaurantCanvas.getLangString(72));
                        self.setMenu(7);
                    }
                break;

            case 5:
                if(Random.isUp(tableType))
                {
                    self.cursorRow = GameData.dishTable[self.getPlayerGold() - 1][self.comboCount][0][0];
                    self.cursorCol = GameData.dishTable[self.getPlayerGold() - 1][self.comboCount][0][1];
                    self.updateFacing();
                } else
                if(Random.isDown(tableType))
                {
                    self.cursorRow = GameData.dishTable[self.getPlayerGold() - 1][self.comboCount][1][0];
                    self.cursorCol = GameData.dishTable[self.getPlayerGold() - 1][self.comboCount][1][1];
                    self.updateFacing();
                } else
                if(Random.isLeft(tableType))
                {
                    Board gift;
                    if(self.activeGift != null && !(gift = self.activeGift).active)
                    {
                        self.cursorRow = self.viewport.getWidth() >> 1;
                        self.cursorCol = self.viewport.getHeight() >> 1;
                        self.updateFacing();
                    } else
                    {
                        self.cursorRow = GameData.dishTable[self.getPlayerGold() - 1][self.comboCount][2][0];
                        self.cursorCol = GameData.dishTable[self.getPlayerGold() - 1][self.comboCount][2][1];
                        self.updateFacing();
                    }
                } else
                if(Random.isRight(tableType))
                {
                    self.cursorRow = GameData.dishTable[self.getPlayerGold() - 1][self.comboCount][3][0];
                    self.cursorCol = GameData.dishTable[self.getPlayerGold() - 1][self.comboCount][3][1];
                    self.updateFacing();
                } else
                if(Random.isFire(tableType) && self.getPlayerGold() > 2)
                    if(self.comboCount < 3 + self.getPlayerGold())
                    {
                        PlayerUnit order;
                        (order = self.activeOrder).waypoints.removeAllElements();
                        PlayerUnit order1;
                        Path path = self.customerList.findPath((order1 = self.activeOrder).target, self.customerList.getNode(GameData.tableSlots[2]));
                        PlayerUnit order2 = self.activeOrder;
                        Path path2 = path;
                        order2.setWaypoints(path.items);
                        PlayerUnit order3 = self.activeOrder;
                        remapped = 1;
                        PlayerUnit order4 = order3;
                        order3.state = remapped;
                    } else
                    if(RestaurantState.totalIncome > GameData.upgradeBaseA[self.sprites.size() - 1] * 10)
                    {
                        Label label;
                        (label = (Label)ButtonUtil.getButton(self.detailPanel, 2)).setText((new StringBuffer()).append(RestaurantCanvas.getLangString(101)).append("$").append(GameData.upgradeBaseA[self.sprites.size() - 1]).toString());
                        self.setMenu(9);
                        ButtonUtil.refresh(self.detailPanel);
                    } else
                    {
                        Label label;
                        (label = (Label)ButtonUtil.getButton(self.menuPanel, 3)).setText(RestaurantCanvas.getLangString(72));
                        self.setMenu(7);
                    }
                break;

            case 6:
                if(Random.isUp(tableType))
                {
                    self.cursorRow = GameData.dishTable[self.getPlayerGold() - 1][self.comboCount][0][0];
                    self.cursorCol = GameData.dishTable[self.getPlayerGold() - 1][self.comboCount][0][1];
                    self.updateFacing();
                } else
                if(Random.isDown(tableType))
                {
                    Board gift;
                    if(self.activeGift != null && !(gift = self.activeGift).active)
                    {
                        self.cursorRow = self.viewport.getWidth() >> 1;
                        self.cursorCol = self.viewport.getHeight() >> 1;
                        self.updateFacing();
                    } else
                    {
                        self.cursorRow = GameData.dishTable[self.getPlayerGold() - 1][self.comboCount][1][0];
                        self.cursorCol = GameData.dishTable[self.getPlayerGold() - 1][self.comboCount][1][1];
                        self.updateFacing();
                    }
                } else
                if(Random.isLeft(tableType))
                {
                    self.cursorRow = GameData.dishTable[self.getPlayerGold() - 1][self.comboCount][2][0];
                    self.cursorCol = GameData.dishTable[self.getPlayerGold() - 1][self.comboCount][2][1];
                    self.updateFacing();
                } else
                if(Random.isRight(tableType))
                {
                    self.cursorRow = GameData.dishTable[self.getPlayerGold() - 1][self.comboCount][3][0];
                    self.cursorCol = GameData.dishTable[self.getPlayerGold() - 1][self.comboCount][3][1];
                    self.updateFacing();
                } else
                if(Random.isFire(tableType))
                    if(self.comboCount < 3 + self.getPlayerGold())
                    {
                        PlayerUnit order;
                        (order = self.activeOrder).waypoints.removeAllElements();
                        PlayerUnit order1;
                        Path path = self.customerList.findPath((order1 = self.activeOrder).target, self.customerList.getNode(GameData.tableSlots[3]));
                        PlayerUnit order2 = self.activeOrder;
                        Path path2 = path;
                        order2.setWaypoints(path.items);
                        PlayerUnit order3 = self.activeOrder;
                        remapped = 1;
                        PlayerUnit order4 = order3;
                        order3.state = remapped;
                    } else
                    if(RestaurantState.totalIncome > GameData.upgradeBaseA[self.sprites.size() - 1] * 10)
                    {
                        Label label;
                        (label = (Label)ButtonUtil.getButton(self.detailPanel, 2)).setText((new StringBuffer()).append(RestaurantCanvas.getLangString(101)).append("$").append(GameData.upgradeBaseA[self.sprites.size() - 1]).toString());
                        self.setMenu(9);
                        ButtonUtil.refresh(self.detailPanel);
                    } else
                    {
                        Label label;
                        (label = (Label)ButtonUtil.getButton(self.menuPanel, 3)).setText(RestaurantCanvas.getLangString(72));
                        self.setMenu(7);
                    }
                break;

            case 7:
                if(Random.isUp(tableType))
                {
                    self.cursorRow = GameData.dishTable[self.getPlayerGold() - 1][self.comboCount][0][0];
                    self.cursorCol = GameData.dishTable[self.getPlayerGold() - 1][self.comboCount][0][1];
                    self.updateFacing();
                } else
                if(Random.isDown(tableType))
                {
                    self.cursorRow = GameData.dishTable[self.getPlayerGold() - 1][self.comboCount][1][0];
                    self.cursorCol = GameData.dishTable[self.getPlayerGold() - 1][self.comboCount][1][1];
                    self.updateFacing();
                } else
                if(Random.isLeft(tableType))
                {
                    self.cursorRow = GameData.dishTable[self.getPlayerGold() - 1][self.comboCount][2][0];
                    self.cursorCol = GameData.dishTable[self.getPlayerGold() - 1][self.comboCount][2][1];
                    self.updateFacing();
                } else
                if(Random.isRight(tableType))
                {
                    self.cursorRow = GameData.dishTable[self.getPlayerGold() - 1][self.comboCount][3][0];
                    self.cursorCol = GameData.dishTable[self.getPlayerGold() - 1][self.comboCount][3][1];
                    self.updateFacing();
                } else
                if(Random.isFire(tableType))
                    if(self.comboCount < 3 + self.getPlayerGold())
                    {
                        PlayerUnit order;
                        (order = self.activeOrder).waypoints.removeAllElements();
                        PlayerUnit order1;
                        Path path = self.customerList.findPath((order1 = self.activeOrder).target, self.customerList.getNode(GameData.tableSlots[4]));
                        PlayerUnit order2 = self.activeOrder;
                        Path path2 = path;
                        order2.setWaypoints(path.items);
                        PlayerUnit order3 = self.activeOrder;
                        remapped = 1;
                        PlayerUnit order4 = order3;
                        order3.state = remapped;
                    } else
                    if(RestaurantState.totalIncome > GameData.upgradeBaseA[self.sprites.size() - 1] * 10)
                    {
                        Label label;
                        (label = (Label)ButtonUtil.getButton(self.detailPanel, 2)).setText((new StringBuffer()).append(RestaurantCanvas.getLangString(101)).append("$").append(GameData.upgradeBaseA[self.sprites.size() - 1]).toString());
                        self.setMenu(9);
                        ButtonUtil.refresh(self.detailPanel);
                    } else
                    {
                        Label label;
                        (label = (Label)ButtonUtil.getButton(self.menuPanel, 3)).setText(RestaurantCanvas.getLangString(72));
                        self.setMenu(7);
                    }
                break;

            case 8:
                if(Random.isUp(tableType))
                {
                    self.cursorRow = GameData.dishTable[self.getPlayerGold() - 1][self.comboCount][0][0];
                    self.cursorCol = GameData.dishTable[self.getPlayerGold() - 1][self.comboCount][0][1];
                    self.updateFacing();
                } else
                if(Random.isDown(tableType))
                {
                    self.cursorRow = GameData.dishTable[self.getPlayerGold() - 1][self.comboCount][1][0];
                    self.cursorCol = GameData.dishTable[self.getPlayerGold() - 1][self.comboCount][1][1];
                    self.updateFacing();
                } else
                if(Random.isLeft(tableType))
                {
                    self.cursorRow = GameData.dishTable[self.getPlayerGold() - 1][self.comboCount][2][0];
                    self.cursorCol = GameData.dishTable[self.getPlayerGold() - 1][self.comboCount][2][1];
                    self.updateFacing();
                } else
                if(Random.isRight(tableType))
                {
                    self.cursorRow = GameData.dishTable[self.getPlayerGold() - 1][self.comboCount][3][0];
                    self.cursorCol = GameData.dishTable[self.getPlayerGold() - 1][self.comboCount][3][1];
                    self.updateFacing();
                } else
                if(Random.isFire(tableType))
                    if(self.comboCount < 3 + self.getPlayerGold())
                    {
                        PlayerUnit order;
                        (order = self.activeOrder).waypoints.removeAllElements();
                        PlayerUnit order1;
                        Path path = self.customerList.findPath((order1 = self.activeOrder).target, self.customerList.getNode(GameData.tableSlots[5]));
                        PlayerUnit order2 = self.activeOrder;
                        Path path2 = path;
                        order2.setWaypoints(path.items);
                        PlayerUnit order3 = self.activeOrder;
                        remapped = 1;
                        PlayerUnit order4 = order3;
                        order3.state = remapped;
                    } else
                    if(RestaurantState.totalIncome > GameData.upgradeBaseA[self.sprites.size() - 1] * 10)
                    {
                        Label label;
                        (label = (Label)ButtonUtil.getButton(self.detailPanel, 2)).setText((new StringBuffer()).append(RestaurantCanvas.getLangString(101)).append("$").append(GameData.upgradeBaseA[self.sprites.size() - 1]).toString());
                        self.setMenu(9);
                        ButtonUtil.refresh(self.detailPanel);
                    } else
                    {
                        Label label;
                        (label = (Label)ButtonUtil.getButton(self.menuPanel, 3)).setText(RestaurantCanvas.getLangString(72));
                        self.setMenu(7);
                    }
                break;
            }
            break;

        case 2:
            if(Random.isBack(i))
            {
                setMenu(1);
                break;
            }
            menuLayer.onKeyEvent(i, j);
            break;

        case 10:
            secondaryLayer.onKeyEvent(i, j);
            break;

        case 3:
            actionPanel.onKeyEvent(i, j);
            break;

        case 9:
            detailPanel.onKeyEvent(i, j);
            break;

        case 7:
            menuPanel.onKeyEvent(i, j);
            break;

        case 5:
            buildPanel.onKeyEvent(i, j);
            break;
        }
    }
}
