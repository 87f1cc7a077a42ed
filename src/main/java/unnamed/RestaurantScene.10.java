package unnamed;
import java.util.Vector;

public final class RestaurantScene implements Scene {
    String backupKey = "backUp";
    String restaurantIdKey = "restaurantID";
    int counter;
    private static int frameCount = 0;
    private static SceneData sceneData;
    int cursorX;
    public TileMap viewport = new TileMap();
    private Menu stateMenu;
    Menu menuPanel;
    private int animFrame;
    private int stepCount;
    int mode;
    Vector sprites;
    private MenuPanel effects;
    private Vector actors;
    private ComponentList hud;
    private int centerX;
    private ProgressBar activeGift;

    private int countTwoStateEntries() {
        int count = 0;
        for (int i = 0; i < this.effects.getEntries().size(); ++i) {
            if (((StatusBubble) this.effects.getEntries().elementAt(i)).state == 2) {
                ++count;
            }
        }
        return count;
    }

    // Sets the title and marks the chosen state button as selected, leaving the others enabled.
    public final void applyDifficulty(int difficulty) {
        if (difficulty == 0) {
            ((TextItem) StreamUtil.getComponent(this.stateMenu, 2)).setText(RestaurantCanvas.getLangString(95));
            MenuItem first = (Menu) StreamUtil.getComponent(this.stateMenu, 3);
            first.setSelected(true);
            first.setEnabled(false);
            MenuItem second = (Menu) StreamUtil.getComponent(this.stateMenu, 9);
            second.setSelected(false);
            second.setEnabled(true);
            MenuItem third = (Menu) StreamUtil.getComponent(this.stateMenu, 15);
            third.setSelected(false);
            third.setEnabled(true);
            MenuItem fourth = (Menu) StreamUtil.getComponent(this.stateMenu, 21);
            fourth.setSelected(false);
            fourth.setEnabled(true);
        } else if (difficulty == GameData.stateOrdering) {
            ((TextItem) StreamUtil.getComponent(this.stateMenu, 2)).setText(RestaurantCanvas.getLangString(96));
            MenuItem first = (Menu) StreamUtil.getComponent(this.stateMenu, 3);
            first.setSelected(false);
            first.setEnabled(true);
            MenuItem second = (Menu) StreamUtil.getComponent(this.stateMenu, 9);
            second.setSelected(true);
            second.setEnabled(false);
            MenuItem third = (Menu) StreamUtil.getComponent(this.stateMenu, 15);
            third.setSelected(false);
            third.setEnabled(true);
            MenuItem fourth = (Menu) StreamUtil.getComponent(this.stateMenu, 21);
            fourth.setSelected(false);
            fourth.setEnabled(true);
        } else if (difficulty == GameData.stateEating) {
            ((TextItem) StreamUtil.getComponent(this.stateMenu, 2)).setText(RestaurantCanvas.getLangString(97));
            MenuItem first = (Menu) StreamUtil.getComponent(this.stateMenu, 3);
            first.setSelected(false);
            first.setEnabled(true);
            MenuItem second = (Menu) StreamUtil.getComponent(this.stateMenu, 9);
            second.setSelected(false);
            second.setEnabled(true);
            MenuItem third = (Menu) StreamUtil.getComponent(this.stateMenu, 15);
            third.setSelected(true);
            third.setEnabled(false);
            MenuItem fourth = (Menu) StreamUtil.getComponent(this.stateMenu, 21);
            fourth.setSelected(false);
            fourth.setEnabled(true);
        } else if (difficulty == GameData.statePaying) {
            ((TextItem) StreamUtil.getComponent(this.stateMenu, 2)).setText(RestaurantCanvas.getLangString(98));
            MenuItem first = (Menu) StreamUtil.getComponent(this.stateMenu, 3);
            first.setSelected(false);
            first.setEnabled(true);
            MenuItem second = (Menu) StreamUtil.getComponent(this.stateMenu, 9);
            second.setSelected(false);
            second.setEnabled(true);
            MenuItem third = (Menu) StreamUtil.getComponent(this.stateMenu, 15);
            third.setSelected(false);
            third.setEnabled(true);
            MenuItem fourth = (Menu) StreamUtil.getComponent(this.stateMenu, 21);
            fourth.setSelected(true);
            fourth.setEnabled(false);
        }
        StreamUtil.refresh(this.stateMenu);
        this.setMenuState(10);
    }

    public final ProgressBar getBoard() {
        return this.activeGift;
    }

    // Spawns a squad at the first tile of type 19 on layer 1.
    public final void spawnPiece() {
        for (int i = 0; i < this.actors.size(); ++i) {
            if (((Squad) this.actors.elementAt(i)).getState() == 0) continue;
            this.actors.elementAt(i);
        }
        for (int row = 0; row < this.viewport.getRows(); ++row) {
            for (int col = 0; col < this.viewport.getColumns(); ++col) {
                if (this.viewport.getTileIndex(col, row, 1) != 19) continue;
                int counter2 = -1;
                for (int i = 0; i < this.sprites.size(); ++i) {
                    if (!((ItemSlot) this.sprites.elementAt(i)).locked && !((ItemSlot) this.sprites.elementAt(i)).highlighted) {
                        counter2 = i + 1;
                        break;
                    }
                }
                int counter3 = RandomUtil.nextInt(0, 20);
                Squad squad = new Squad(counter3, col * this.viewport.getTileWidth() + (this.viewport.getTileWidth() >> 1), row * this.viewport.getTileHeight() + (this.viewport.getTileHeight() >> 1), frameCount, counter2, (col - (5 - this.hud.items.size())) * this.viewport.getTileWidth() + (this.viewport.getTileHeight() >> 1), row * this.viewport.getTileHeight() + (this.viewport.getTileHeight() >> 1), true, 11);
                this.hud.addItem(squad);
                return;
            }
        }
    }

    static void callRunPending(RestaurantScene scene) {
        scene.updateVisibilityFlags();
    }

    static void callRunPieces(RestaurantScene scene) {
        scene.loadMenuLabels();
    }
}
