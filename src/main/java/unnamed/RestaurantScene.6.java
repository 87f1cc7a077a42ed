package unnamed;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Gameplay scene for a restaurant: owns the tile map, the actors and the
 * loaders and images used while playing.
 */
public final class RestaurantScene implements Scene {

   ResourceLoader foreground;
   PathFinder customerList = new PathFinder();
   private PathFinder dishList = new PathFinder();
   private Menu menuLayer;
   private Menu auxMenu;
   private int guestCount;
   private int blinkTimer;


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
   private Image bgImage;
   private Image chefImage;
   private Image imgTile18;
   private Image imgTile17;
   private ResourceLoader hudIcon;
   private Image cupImage;
   private FrameAnimator leftMeter;
   private FrameAnimator midMeter;
   Menu menuPanel;
   private FrameAnimator overlaySprite;
   private ResourceLoader activeLayer;
   Menu buildPanel;
   Menu infoPanel;
   private ResourceLoader bgTiles;
   private ItemList frameSprite;
   int selectedIndex;
   int cursorX;
   int cursorY;
   int cursorState = 0;
   public TileMap viewport = new TileMap();
   private ResourceLoader background;

   private int idleCount;
   private int bonusPool;
   private int comboCount;
   private int cursorRow;
   private int cursorCol;
   private static int spawnDelay = 20;
   private Vector actors;
   Vector sprites;
   private PlayerUnit activeOrder;
   private MenuPanel effects;
   private int counter;
   int playerIndex;
   private int budget;
   private ComponentList hud;

   private static int frameCount = 0;


   boolean active = false;

   String restaurantIdKey = "restaurantID";
   String backUpKey = "backUp";

   /**
    * Loads the tilemap and the wall and ground images for the current restaurant level,
    * selected by the level data.
    */
   private void initMap() {
      this.background = new ResourceLoader();
      this.background.load(ResourceLoader.load("/map1.GT"), true);
      int levelIndex = this.getLevelData()[6];

      if(levelIndex == 1) {
         GameData.wallPartA1Image.loadScaled();
         GameData.wallPartB1Image.loadScaled();
         GameData.groundImage1.loadScaled();
         this.background.setImage(9, GameData.groundImage1.getImage());
         this.background.setImage(0, GameData.wallPartA1Image.getImage());
         this.background.setImage(3, GameData.wallPartB1Image.getImage());
         GameData.wallPartB1Image.load();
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

      this.viewport.setRenderer(this.background);
      this.viewport.load("".getClass().getResourceAsStream("/map1.tl"), 0);
      this.viewport.getLayer(1).setVisible(true);
      this.viewport.setBlankIndex(11);
   }

   public final ResourceLoader getLayer() {
      return this.activeLayer;
   }

   /** Returns the table count of the current player's save slot. */
   public final int getPlayerLevel() {
      return ((RestaurantState) RestaurantCanvas.getSaveSlots().elementAt(this.playerIndex)).getTableCount();
   }

   /** Releases the scene's images, loaders and lists. */
   public final void reset() {
      GameData.powerImage4.load();
      GameData.powerImage1.load();
      GameData.powerImage3.load();
      GameData.powerImage2.load();
      GameData.powerImage5.load();
      GameData.powerImage6.load();
      GameData.powerImage7.load();
      GameData.unlockImage1.load();
      GameData.clockBackgroundImage.load();
      GameData.stockOverImage.load();
      GameData.handImage.load();
      GameData.closedImage.load();
      GameData.orderBoardCheckedImage.load();
      GameData.orderBoardImage.load();
      GameData.decor1SelectedImage.load();
      GameData.decor2SelectedImage.load();
      GameData.decor3SelectedImage.load();
      GameData.decor4SelectedImage.load();
      if(!GameData.groundImage1.isUnloaded()) {
         GameData.groundImage1.load();
      }

      if(!GameData.wallPartA1Image.isUnloaded()) {
         GameData.wallPartA1Image.load();
      }

      if(!GameData.wallPartB1Image.isUnloaded()) {
         GameData.wallPartB1Image.load();
      }

      if(!GameData.groundImage2.isUnloaded()) {
         GameData.groundImage2.load();
      }

      if(!GameData.wallPartA2Image.isUnloaded()) {
         GameData.wallPartA2Image.load();
      }

      if(!GameData.wallPartB2Image.isUnloaded()) {
         GameData.wallPartB2Image.load();
      }

      GameData.coinBoxImage.load();
      GameData.popularityBarImage.load();
      if(!GameData.groundImage3.isUnloaded()) {
         GameData.groundImage3.load();
      }

      if(!GameData.wallPartA3Image.isUnloaded()) {
         GameData.wallPartA3Image.load();
      }

      if(!GameData.wallPartB3Image.isUnloaded()) {
         GameData.wallPartB3Image.load();
      }

      if(!GameData.groundImage4.isUnloaded()) {
         GameData.groundImage4.load();
      }

      if(!GameData.wallPartA4Image.isUnloaded()) {
         GameData.wallPartA4Image.load();
      }

      if(!GameData.wallPartB4Image.isUnloaded()) {
         GameData.wallPartB4Image.load();
      }

      if(!GameData.stage2Image.isUnloaded()) {
         GameData.stage2Image.load();
      }

      if(!GameData.treeBorderAImage1.isUnloaded()) {
         GameData.treeBorderAImage1.load();
      }

      if(!GameData.treeBorderAImage2.isUnloaded()) {
         GameData.treeBorderAImage2.load();
      }

      if(!GameData.treeBorderBImage1.isUnloaded()) {
         GameData.treeBorderBImage1.load();
      }

      if(!GameData.treeBorderBImage2.isUnloaded()) {
         GameData.treeBorderBImage2.load();
      }

      if(!GameData.fountainNImage.isUnloaded()) {
         GameData.fountainNImage.load();
      }

      if(!GameData.freezerImage1.isUnloaded()) {
         GameData.freezerImage1.load();
      }

      if(!GameData.freezerImage2.isUnloaded()) {
         GameData.freezerImage2.load();
      }

      if(!GameData.freezerImage3.isUnloaded()) {
         GameData.freezerImage3.load();
      }

      if(!GameData.paintingImage.isUnloaded()) {
         GameData.paintingImage.load();
      }

      this.background.release();
      this.customerList.clear();
      this.dishList.clear();
      GameData.dishImage.load();
      GameData.decor1Image.load();
      GameData.decor2Image.load();
      GameData.decor3Image.load();
      GameData.decor4Image.load();
      GameData.decorSlipImage.load();
      GameData.popupImage.load();
      GameData.plateImage.load();
      GameData.lockImage.load();
      this.foreground.release();
      this.bgTiles.release();
      bodyModel.release();
      headModel.release();
      layerH.release();
      layerI.release();
      layerD.release();
      layerE.release();
      layerF.release();
      layerG.release();
      currentMenu.release();
      dishAssets.release();
      dinerAssets.release();
      kitchenAssets.release();
      this.frameSprite = null;
      this.effects.reset();
      this.sprites.removeAllElements();
      if(!this.actors.isEmpty()) {
         this.actors.removeAllElements();
      }

      if(this.hudIcon != null) {
         this.hudIcon.release();
      }

      this.leftMeter = null;
      this.midMeter = null;
      this.overlaySprite = null;
      if(this.bgImage != null) {
         this.bgImage = null;
      }

      if(this.chefImage != null) {
         this.chefImage = null;
      }

      if(this.imgTile18 != null) {
         this.imgTile18 = null;
      }

      if(this.imgTile17 != null) {
         this.imgTile17 = null;
      }

      if(this.cupImage != null) {
         this.cupImage = null;
      }

      if(this.activeLayer != null) {
         this.activeLayer.release();
      }

      this.activeLayer = null;
   }

   /** Returns the slot whose count equals the given id, or null if there is none. */
   public final Slot findCustomer(int customerId) {
      for(int i = 0; i < this.sprites.size(); ++i) {
         Slot slot = (Slot)this.sprites.elementAt(i);
         if(slot.count == customerId) {
            return slot;
         }
      }

      return null;
   }

   public final int[] getBoard() {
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
    * frames have passed, while any item is in stock and the budget is positive.
    */
   private void spawnCustomers() {
      boolean hasStock = false;

      for(int i = 0; i < GameData.itemCounts.length; ++i) {
         if(GameData.itemCounts[i] > 0) {
            hasStock = true;
         }
      }

      if(this.budget > 0 && hasStock) {
         ++this.bonusPool;
         int freeSlots = 0;

         for(int i = 0; i < this.sprites.size(); ++i) {
            Slot slot = (Slot)this.sprites.elementAt(i);
            if(!slot.locked && !slot.highlighted) {
               ++freeSlots;
            }
         }

         if(freeSlots > 0 && this.hud.items.size() < freeSlots) {
            frameCount = 50;
            if(this.bonusPool > frameCount || this.actors.isEmpty()) {
               for(int i = 0; i < this.actors.size(); ++i) {
                  if(((Squad)this.actors.elementAt(i)).getState() != 0) {
                     this.actors.elementAt(i);
                  }
               }

               for(int row = 0; row < this.viewport.getRows(); ++row) {
                  for(int column = 0; column < this.viewport.getColumns(); ++column) {
                     if(this.viewport.getTileIndex(column, row, 1) == 19) {
                        int seat = -1;

                        for(int i = 0; i < this.sprites.size(); ++i) {
                           Slot slot = (Slot)this.sprites.elementAt(i);
                           if(!slot.locked && !slot.highlighted) {
                              seat = i + 1;
                              break;
                           }
                        }

                        int assignedTable = this.getMode() != 0 ? RandomUtil.randomInt(0, 20) : RandomUtil.randomInt(0, 2);
                        Squad squad = new Squad(assignedTable, column * this.viewport.getTileWidth() + (this.viewport.getTileWidth() >> 1), row * this.viewport.getTileHeight() + (this.viewport.getTileHeight() >> 1), frameCount, seat, (column - (5 - this.hud.items.size())) * this.viewport.getTileWidth() + (this.viewport.getTileHeight() >> 1), row * this.viewport.getTileHeight() + (this.viewport.getTileHeight() >> 1), false, 11);
                        this.bonusPool = 0;
                        this.hud.addItem(squad);
                        return;
                     }
                  }
               }

               return;
            }
         } else {
            ++this.idleCount;
            if(this.idleCount > spawnDelay) {
               int lowestCost = Integer.MAX_VALUE;
               int cheapestLevel = -1;

               for(int i = 0; i < this.sprites.size(); ++i) {
                  Slot slot = (Slot)this.sprites.elementAt(i);
                  if(slot.item != null && !slot.highlighted) {
                     int level = slot.item.getLevel2();
                     boolean levelAlreadyChosen = false;

                     for(int j = 0; j < this.hud.items.size(); ++j) {
                        if(((Squad)this.hud.items.elementAt(j)).getLevel2() == level) {
                           levelAlreadyChosen = true;
                           break;
                        }
                     }

                     if(lowestCost > slot.item.getCost() && !levelAlreadyChosen) {
                        lowestCost = slot.item.getCost();
                        cheapestLevel = slot.count;
                     }
                  }
               }

               this.idleCount = 0;
               frameCount = lowestCost;
               if(this.bonusPool > frameCount && this.hud.items.size() < this.sprites.size()) {
                  for(int i = 0; i < this.actors.size(); ++i) {
                     if(((Squad)this.actors.elementAt(i)).getState() != 0) {
                        this.actors.elementAt(i);
                     }
                  }

                  for(int row = 0; row < this.viewport.getRows(); ++row) {
                     for(int column = 0; column < this.viewport.getColumns(); ++column) {
                        if(this.viewport.getTileIndex(column, row, 1) == 19) {
                           int assignedTable = this.getMode() != 0 ? RandomUtil.randomInt(0, 20) : RandomUtil.randomInt(0, 2);
                           Squad squad = new Squad(assignedTable, column * this.viewport.getTileWidth() + (this.viewport.getTileWidth() >> 1), row * this.viewport.getTileHeight() + (this.viewport.getTileHeight() >> 1), frameCount, cheapestLevel, (column - (5 - this.hud.items.size())) * this.viewport.getTileWidth() + (this.viewport.getTileHeight() >> 1), row * this.viewport.getTileHeight() + (this.viewport.getTileHeight() >> 1), false, 11);
                           this.hud.addItem(squad);
                           this.bonusPool = 0;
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
    * Returns the path from the given node to node 26 (itemId 1 or 2),
    * node 27 (itemId 3 or 4) or node 25 (any other itemId).
    */
   public final Path getImageFor(int cookState, int itemId) {
      Path path;
      if(itemId != 1 && itemId != 2) {
         if(itemId != 3 && itemId != 4) {
            path = this.dishList.findPath(this.dishList.getNode(cookState), this.dishList.getNode(25));
         } else {
            path = this.dishList.findPath(this.dishList.getNode(cookState), this.dishList.getNode(27));
         }
      } else {
         path = this.dishList.findPath(this.dishList.getNode(cookState), this.dishList.getNode(26));
      }

      return path;
   }

   /** Returns the path from node 1 to the given node. */
   public final Path getImageById(int itemId) {
      return this.dishList.findPath(this.dishList.getNode(1), this.dishList.getNode(itemId));
   }

   /**
    * Sets comboCount from the cursor's row and column.
    */
   private void updateFacing() {
      if(this.cursorRow == 4 && this.cursorCol == 1) {
         this.comboCount = 1;
      } else if(this.cursorRow == 4 && this.cursorCol == 2) {
         this.comboCount = 2;
      } else if(this.cursorRow == 6 && this.cursorCol == 2) {
         this.comboCount = 3;
      } else if(this.cursorRow == 6 && this.cursorCol == 6) {
         this.comboCount = 4;
      } else if(this.cursorRow == 8 && this.cursorCol == 2) {
         this.comboCount = 5;
      } else if(this.cursorRow == 8 && this.cursorCol == 6) {
         this.comboCount = 6;
      } else if(this.cursorRow == 10 && this.cursorCol == 2) {
         this.comboCount = 7;
      } else if(this.cursorRow == 10 && this.cursorCol == 6) {
         this.comboCount = 8;
      } else if(this.cursorRow == this.viewport.getRows() >> 1 && this.cursorCol == this.viewport.getColumns() >> 1) {
         this.comboCount = 0;
      }

   }

   /** Returns the unlocked table count stored in the player's slot state. */
   public final int getPlayerGold() {
      return ((RestaurantState) RestaurantCanvas.getSaveSlots().elementAt(this.playerIndex)).getTablesUnlocked();
   }

   /** Updates the player's table unlock progress in their slot state. */
   public final void setPlayerState(int tableProgress) {
      ((RestaurantState) RestaurantCanvas.getSaveSlots().elementAt(this.playerIndex)).setTablesUnlocked(tableProgress);
   }

   /**
    * Draws the player unit and the actors in draw-list order.
    */
   private void drawEffects(Graphics graphics) {
      if(!DrawList.items.isEmpty()) {
         DrawList.items.removeAllElements();
      }

      DrawList.add(this.activeOrder);

      for(int i = 0; i < this.actors.size(); ++i) {
         DrawList.add((Squad)this.actors.elementAt(i));
      }

      for(int i = 0; i < DrawList.items.size(); ++i) {
         LevelProvider levelProvider;
         if((levelProvider = (LevelProvider)DrawList.items.elementAt(i)) instanceof Squad) {
            ((Squad)levelProvider).draw(graphics);
         } else {
            PlayerUnit unit;
            switch((unit = ((PlayerUnit)levelProvider)).state) {
            case 0:
               if(unit.animation != null) {
                  unit.animation.paint(graphics, unit.posX, unit.posY, 0, true);
               }

               for(int j = 0; j < unit.selectedUnits.size(); ++j) {
                  ((StatusBubble)unit.selectedUnits.elementAt(j)).draw(graphics);
               }

               if(unit.messageShown) {
                  ++unit.spare;
                  if(unit.spare < 20) {
                     unit.messageBox.setX(unit.posX);
                     unit.messageBox.setY(unit.posY - unit.animation.getFrameHeight());
                     unit.messageBox.drawBubble(graphics);
                  } else {
                     unit.spare = 0;
                     unit.messageShown = false;
                  }
               }
               break;
            case 1:
               if(unit.messageShown) {
                  unit.spare = 0;
                  unit.messageShown = false;
               }

               if(unit.animation != null) {
                  unit.animation.paint(graphics, unit.posX, unit.posY, 0, true);
               }

               for(int j = 0; j < unit.selectedUnits.size(); ++j) {
                  ((StatusBubble)unit.selectedUnits.elementAt(j)).draw(graphics);
               }
            }
         }
      }

   }

   /** Counts up to 20 frames, then clears every occupied-slot flag. */
   private void tickBlink() {
      if(this.blinkTimer < 20) {
         ++this.blinkTimer;
      } else {
         this.blinkTimer = 0;

         for(int slot = 0; slot < GameData.slotOccupied.length; ++slot) {
            GameData.slotOccupied[slot] = false;
         }

      }
   }

}
