package unnamed;

import javax.microedition.lcdui.Graphics;

public final class RestaurantScene implements RestaurantSceneListener {
   String backupStoreName = "backUp";
   String restaurantIdKey = "restaurantID";
   private int shakeOffset = 0;
   private boolean blinkState = false;
   private int clickCount = 0;
   int counter;
   private static int frameCount = 0;
   private static Frames frames;
   private Frames bgTiles;
   boolean enabled = true;
   int cursorX;
   int cursorY;
   int cursorState = 0;
   public Timer viewport = new Timer();
   private Bubble dialogBox;
   private Frames hudIcon;
   Menu buildPanel;
   int playerIndex;
   private MenuPanel effects;
   private ProgressBar activeOrder;
   private PlayerUnit activeGift;

   // Draws the tutorial hints: a bobbing hand pointer, a delayed label under it and the hint banner.
   private void paintOverlay(Graphics graphics) {
      this.blinkState = !this.blinkState;
      if(this.blinkState) {
         this.shakeOffset = -(GameData.layoutValue10 >> 1);
      } else {
         this.shakeOffset = 0;
      }

      if (!GameData.messageShown) {
         ++this.clickCount;
      }

      if(this.getPlayerState() == 0 && this.findCustomer(1).item != null && !RestaurantState.seenIntro) {
         if(this.findCustomer(1).item.getState() == 2 && GameData.messageIndex < 6) {
            graphics.drawImage(GameData.handImage.getImage(), GameData.screenWidth - GameData.clockBackgroundImage.getImage().getWidth() + (GameData.handImage.getImage().getWidth() >> 1), (GameData.decor2SelectedImage.getImage().getHeight() + (GameData.handImage.getImage().getHeight() >> 1)), 20);
            this.dialogBox.setText(RestaurantCanvas.getLangString(160) + "\n" + RestaurantCanvas.getLangString(161));
            this.dialogBox.setX(0);
            this.dialogBox.setY(GameData.layoutValue02);
            this.dialogBox.drawBanner(graphics);
         }

         if(this.findCustomer(1).item.getState() == 10) {
            if(GameData.messageIndex == 0) {
               graphics.drawImage(GameData.handImage.getImage(), this.findCustomer(1).x + (this.findCustomer(1).owner.getWidth(0) >> 1) + this.shakeOffset - (GameData.handImage.getImage().getWidth() >> 1), this.findCustomer(1).y + this.shakeOffset + (GameData.handImage.getImage().getHeight() >> 1), 20);
               if(this.clickCount > 70) {
                  GameData.gameFont.setStyle(1);
                  graphics.setColor(41727);
                  graphics.fillRect(this.findCustomer(1).x + (this.findCustomer(1).owner.getWidth(0) >> 1) + this.shakeOffset - (GameData.gameFont.getTextWidth(" " + RestaurantCanvas.getLangString(92) + " ") >> 1), this.findCustomer(1).y + this.shakeOffset + (GameData.handImage.getImage().getHeight() << 1) - GameData.gameFont.getTextHeight(" " + RestaurantCanvas.getLangString(92) + " ") - Bubble.PADDING, GameData.gameFont.getTextWidth(" " + RestaurantCanvas.getLangString(92) + " "), GameData.gameFont.getHeight() + (Bubble.PADDING << 1));
                  GameData.gameFont.drawText(graphics, " " + RestaurantCanvas.getLangString(92) + " ", this.findCustomer(1).x + (this.findCustomer(1).owner.getWidth(0) >> 1) + this.shakeOffset, this.findCustomer(1).y + this.shakeOffset + (GameData.handImage.getImage().getHeight() << 1) - (GameData.gameFont.getTextHeight(" " + RestaurantCanvas.getLangString(92) + " ") >> 1), 65);
                  graphics.setColor(16777215);
                  graphics.drawRect(this.findCustomer(1).x + (this.findCustomer(1).owner.getWidth(0) >> 1) + this.shakeOffset - (GameData.gameFont.getTextWidth(" " + RestaurantCanvas.getLangString(92) + " ") >> 1), this.findCustomer(1).y + this.shakeOffset + (GameData.handImage.getImage().getHeight() << 1) - GameData.gameFont.getTextHeight(" " + RestaurantCanvas.getLangString(92) + " ") - Bubble.PADDING, GameData.gameFont.getTextWidth(" " + RestaurantCanvas.getLangString(92) + " "), GameData.gameFont.getHeight() + (Bubble.PADDING << 1));
               }

               if(RestaurantCanvas.alternateRows) {
                  this.dialogBox.setText(RestaurantCanvas.getLangString(GameData.secondRowIndices[GameData.messageIndex]));
               } else {
                  this.dialogBox.setText(RestaurantCanvas.getLangString(GameData.firstRowIndices[GameData.messageIndex]));
               }

               this.dialogBox.setX(0);
               this.dialogBox.setY(GameData.layoutValue02);
               this.dialogBox.drawBanner(graphics);
            } else if(GameData.messageIndex == 1) {
               graphics.drawImage(GameData.handImage.getImage(), this.findCustomer(1).x + (this.findCustomer(1).owner.getWidth(0) >> 1) + this.shakeOffset - (GameData.handImage.getImage().getWidth() >> 1), this.findCustomer(1).y + this.shakeOffset + (GameData.handImage.getImage().getHeight() >> 1), 20);
               if(this.clickCount > 70) {
                  GameData.gameFont.setStyle(1);
                  graphics.setColor(41727);
                  graphics.fillRect(this.findCustomer(1).x + (this.findCustomer(1).owner.getWidth(0) >> 1) + this.shakeOffset - (GameData.gameFont.getTextWidth(" " + RestaurantCanvas.getLangString(92) + " ") >> 1), this.findCustomer(1).y + this.shakeOffset + (GameData.handImage.getImage().getHeight() << 1) - GameData.gameFont.getTextHeight(" " + RestaurantCanvas.getLangString(92) + " ") - Bubble.PADDING, GameData.gameFont.getTextWidth(" " + RestaurantCanvas.getLangString(92) + " "), GameData.gameFont.getHeight() + (Bubble.PADDING << 1));
                  GameData.gameFont.drawText(graphics, " " + RestaurantCanvas.getLangString(92) + " ", this.findCustomer(1).x + (this.findCustomer(1).owner.getWidth(0) >> 1) + this.shakeOffset, this.findCustomer(1).y + this.shakeOffset + (GameData.handImage.getImage().getHeight() << 1) - (GameData.gameFont.getTextHeight(" " + RestaurantCanvas.getLangString(92) + " ") >> 1), 65);
                  graphics.setColor(16777215);
                  graphics.drawRect(this.findCustomer(1).x + (this.findCustomer(1).owner.getWidth(0) >> 1) + this.shakeOffset - (GameData.gameFont.getTextWidth(" " + RestaurantCanvas.getLangString(92) + " ") >> 1), this.findCustomer(1).y + this.shakeOffset + (GameData.handImage.getImage().getHeight() << 1) - GameData.gameFont.getTextHeight(" " + RestaurantCanvas.getLangString(92) + " ") - Bubble.PADDING, GameData.gameFont.getTextWidth(" " + RestaurantCanvas.getLangString(92) + " "), GameData.gameFont.getHeight() + (Bubble.PADDING << 1));
               }

               if(RestaurantCanvas.alternateRows) {
                  this.dialogBox.setText(RestaurantCanvas.getLangString(GameData.secondRowIndices[GameData.messageIndex]));
               } else {
                  this.dialogBox.setText(RestaurantCanvas.getLangString(GameData.firstRowIndices[GameData.messageIndex]));
               }

               this.dialogBox.setX(0);
               this.dialogBox.setY(GameData.layoutValue02);
               this.dialogBox.drawBanner(graphics);
            }
         } else {
            if(this.findCustomer(1).item.getState() == 4 && !RestaurantState.seenIntro) {
               if(GameData.messageIndex == 2) {
                  graphics.drawImage(GameData.handImage.getImage(), this.viewport.getStep() + this.shakeOffset, this.viewport.getStep() * 3 + this.shakeOffset + (GameData.handImage.getImage().getHeight() >> 1), 20);
                  if(this.clickCount > 70) {
                     GameData.gameFont.setStyle(1);
                     graphics.setColor(41727);
                     graphics.fillRect(this.viewport.getStep() + this.shakeOffset - (GameData.gameFont.getTextWidth(" " + RestaurantCanvas.getLangString(92) + " ") >> 1), this.viewport.getStep() * 3 + this.shakeOffset + (GameData.handImage.getImage().getHeight() << 1) - GameData.gameFont.getTextHeight(" " + RestaurantCanvas.getLangString(92) + " ") - Bubble.PADDING, GameData.gameFont.getTextWidth(" " + RestaurantCanvas.getLangString(92) + " "), GameData.gameFont.getHeight() + (Bubble.PADDING << 1));
                     GameData.gameFont.drawText(graphics, " " + RestaurantCanvas.getLangString(92) + " ", this.viewport.getStep() + this.shakeOffset, this.viewport.getStep() * 3 + this.shakeOffset + (GameData.handImage.getImage().getHeight() << 1) - (GameData.gameFont.getTextHeight(" " + RestaurantCanvas.getLangString(92) + " ") >> 1), 65);
                     graphics.setColor(268435455);
                     graphics.drawRect(this.viewport.getStep() + this.shakeOffset - (GameData.gameFont.getTextWidth(" " + RestaurantCanvas.getLangString(92) + " ") >> 1), this.viewport.getStep() * 3 + this.shakeOffset + (GameData.handImage.getImage().getHeight() << 1) - GameData.gameFont.getTextHeight(" " + RestaurantCanvas.getLangString(92) + " ") - Bubble.PADDING, GameData.gameFont.getTextWidth(" " + RestaurantCanvas.getLangString(92) + " "), GameData.gameFont.getHeight() + (Bubble.PADDING << 1));
                  }

                  if(RestaurantCanvas.alternateRows) {
                     this.dialogBox.setText(RestaurantCanvas.getLangString(GameData.secondRowIndices[GameData.messageIndex]));
                  } else {
                     this.dialogBox.setText(RestaurantCanvas.getLangString(GameData.firstRowIndices[GameData.messageIndex]));
                  }

                  this.dialogBox.setX(0);
                  this.dialogBox.setY(GameData.layoutValue02);
                  this.dialogBox.drawBanner(graphics);
               } else if(GameData.messageIndex == 3) {
                  if(this.countTwoStateEntries() == 1) {
                     graphics.drawImage(GameData.handImage.getImage(), this.effects.getX() + (this.effects.getOwner().getWidth(0) >> 1) - (GameData.handImage.getImage().getWidth() >> 1) + this.shakeOffset, this.effects.getY() + this.shakeOffset - this.viewport.getStep() + (GameData.handImage.getImage().getHeight() >> 1), 20);
                     if(this.clickCount > 70) {
                        GameData.gameFont.setStyle(1);
                        graphics.setColor(41727);
                        graphics.fillRect(this.effects.getX() + (this.effects.getOwner().getWidth(0) >> 1) + this.shakeOffset - (GameData.gameFont.getTextWidth(" " + RestaurantCanvas.getLangString(92) + " ") >> 1), this.effects.getY() + this.shakeOffset + (GameData.handImage.getImage().getHeight() << 1) - this.viewport.getStep() - GameData.gameFont.getTextHeight(" " + RestaurantCanvas.getLangString(92) + " ") - Bubble.PADDING, GameData.gameFont.getTextWidth(" " + RestaurantCanvas.getLangString(92) + " "), GameData.gameFont.getHeight() + (Bubble.PADDING << 1));
                        graphics.setColor(16777215);
                        graphics.drawRect(this.effects.getX() + (this.effects.getOwner().getWidth(0) >> 1) + this.shakeOffset - (GameData.gameFont.getTextWidth(" " + RestaurantCanvas.getLangString(92) + " ") >> 1), this.effects.getY() + this.shakeOffset + (GameData.handImage.getImage().getHeight() << 1) - this.viewport.getStep() - GameData.gameFont.getTextHeight(" " + RestaurantCanvas.getLangString(92) + " ") - Bubble.PADDING, GameData.gameFont.getTextWidth(" " + RestaurantCanvas.getLangString(92) + " "), GameData.gameFont.getHeight() + (Bubble.PADDING << 1));
                        GameData.gameFont.drawText(graphics, " " + RestaurantCanvas.getLangString(92) + " ", this.effects.getX() + (this.effects.getOwner().getWidth(0) >> 1) + this.shakeOffset, this.effects.getY() + this.shakeOffset + (GameData.handImage.getImage().getHeight() << 1) - this.viewport.getStep() - (GameData.gameFont.getTextHeight(" " + RestaurantCanvas.getLangString(92) + " ") >> 1), 65);
                     }

                     if(RestaurantCanvas.alternateRows) {
                        this.dialogBox.setText(RestaurantCanvas.getLangString(GameData.secondRowIndices[GameData.messageIndex]));
                     } else {
                        this.dialogBox.setText(RestaurantCanvas.getLangString(GameData.firstRowIndices[GameData.messageIndex]));
                     }

                     this.dialogBox.setX(0);
                     this.dialogBox.setY(GameData.layoutValue02);
                     this.dialogBox.drawBanner(graphics);
                  } else {
                     this.dialogBox.setText(RestaurantCanvas.getLangString(93));
                     this.dialogBox.setX(0);
                     this.dialogBox.setY(GameData.layoutValue02);
                     this.dialogBox.drawBanner(graphics);
                  }
               } else if(GameData.messageIndex == 4) {
                  graphics.drawImage(GameData.handImage.getImage(), this.findCustomer(1).x + (this.findCustomer(1).owner.getWidth(0) >> 1) + this.shakeOffset - (GameData.handImage.getImage().getWidth() >> 1), this.findCustomer(1).y + this.shakeOffset + (GameData.handImage.getImage().getHeight() >> 1), 20);
                  if(this.clickCount > 70) {
                     GameData.gameFont.setStyle(1);
                     graphics.setColor(41727);
                     graphics.fillRect(this.findCustomer(1).x + (this.findCustomer(1).owner.getWidth(0) >> 1) + this.shakeOffset - (GameData.gameFont.getTextWidth(" " + RestaurantCanvas.getLangString(92) + " ") >> 1), this.findCustomer(1).y + this.shakeOffset + (GameData.handImage.getImage().getHeight() << 1) - GameData.gameFont.getTextHeight(" " + RestaurantCanvas.getLangString(92) + " ") - Bubble.PADDING, GameData.gameFont.getTextWidth(" " + RestaurantCanvas.getLangString(92) + " "), GameData.gameFont.getHeight() + (Bubble.PADDING << 1));
                     GameData.gameFont.drawText(graphics, " " + RestaurantCanvas.getLangString(92) + " ", this.findCustomer(1).x + (this.findCustomer(1).owner.getWidth(0) >> 1) + this.shakeOffset, this.findCustomer(1).y + this.shakeOffset + (GameData.handImage.getImage().getHeight() << 1) - (GameData.gameFont.getTextHeight(" " + RestaurantCanvas.getLangString(92) + " ") >> 1), 65);
                     graphics.setColor(16777215);
                     graphics.drawRect(this.findCustomer(1).x + (this.findCustomer(1).owner.getWidth(0) >> 1) + this.shakeOffset - (GameData.gameFont.getTextWidth(" " + RestaurantCanvas.getLangString(92) + " ") >> 1), this.findCustomer(1).y + this.shakeOffset + (GameData.handImage.getImage().getHeight() << 1) - GameData.gameFont.getTextHeight(" " + RestaurantCanvas.getLangString(92) + " ") - Bubble.PADDING, GameData.gameFont.getTextWidth(" " + RestaurantCanvas.getLangString(92) + " "), GameData.gameFont.getHeight() + (Bubble.PADDING << 1));
                  }

                  if(RestaurantCanvas.alternateRows) {
                     this.dialogBox.setText(RestaurantCanvas.getLangString(GameData.secondRowIndices[GameData.messageIndex]));
                  } else {
                     this.dialogBox.setText(RestaurantCanvas.getLangString(GameData.firstRowIndices[GameData.messageIndex]));
                  }

                  this.dialogBox.setX(0);
                  this.dialogBox.setY(GameData.layoutValue02);
                  this.dialogBox.drawBanner(graphics);
               }
            } else {
               if(this.findCustomer(1).item.getState() == 6 && !RestaurantState.hasSeenIntro()) {
                  if(GameData.messageIndex == 5) {
                     graphics.drawImage(GameData.handImage.getImage(), this.findCustomer(1).x + (this.findCustomer(1).owner.getWidth(0) >> 1) + this.shakeOffset - (GameData.handImage.getImage().getWidth() >> 1), this.findCustomer(1).y + this.shakeOffset + (GameData.handImage.getImage().getHeight() >> 1), 20);
                     if(this.clickCount > 70) {
                        GameData.gameFont.setStyle(1);
                        graphics.setColor(41727);
                        graphics.fillRect(this.findCustomer(1).x + (this.findCustomer(1).owner.getWidth(0) >> 1) + this.shakeOffset - (GameData.gameFont.getTextWidth(" " + RestaurantCanvas.getLangString(92) + " ") >> 1), this.findCustomer(1).y + this.shakeOffset + (GameData.handImage.getImage().getHeight() << 1) - GameData.gameFont.getTextHeight(" " + RestaurantCanvas.getLangString(92) + " ") - Bubble.PADDING, GameData.gameFont.getTextWidth(" " + RestaurantCanvas.getLangString(92) + " "), GameData.gameFont.getHeight() + (Bubble.PADDING << 1));
                        GameData.gameFont.drawText(graphics, " " + RestaurantCanvas.getLangString(92) + " ", this.findCustomer(1).x + (this.findCustomer(1).owner.getWidth(0) >> 1) + this.shakeOffset, this.findCustomer(1).y + this.shakeOffset + (GameData.handImage.getImage().getHeight() << 1) - (GameData.gameFont.getTextHeight(" " + RestaurantCanvas.getLangString(92) + " ") >> 1), 65);
                        graphics.setColor(16777215);
                        graphics.drawRect(this.findCustomer(1).x + (this.findCustomer(1).owner.getWidth(0) >> 1) + this.shakeOffset - (GameData.gameFont.getTextWidth(" " + RestaurantCanvas.getLangString(92) + " ") >> 1), this.findCustomer(1).y + this.shakeOffset + (GameData.handImage.getImage().getHeight() << 1) - GameData.gameFont.getTextHeight(" " + RestaurantCanvas.getLangString(92) + " ") - Bubble.PADDING, GameData.gameFont.getTextWidth(" " + RestaurantCanvas.getLangString(92) + " "), GameData.gameFont.getHeight() + (Bubble.PADDING << 1));
                     }

                     if(RestaurantCanvas.alternateRows) {
                        this.dialogBox.setText(RestaurantCanvas.getLangString(GameData.secondRowIndices[GameData.messageIndex]));
                     } else {
                        this.dialogBox.setText(RestaurantCanvas.getLangString(GameData.firstRowIndices[GameData.messageIndex]));
                     }

                     this.dialogBox.setX(0);
                     this.dialogBox.setY(GameData.layoutValue02);
                     this.dialogBox.drawBanner(graphics);
                  }
               } else if(GameData.messageIndex == 6 && !RestaurantState.hasSeenIntro()) {
                  if(RestaurantCanvas.alternateRows) {
                     this.dialogBox.setText(RestaurantCanvas.getLangString(GameData.secondRowIndices[GameData.messageIndex]));
                  } else {
                     this.dialogBox.setText(RestaurantCanvas.getLangString(GameData.firstRowIndices[GameData.messageIndex]));
                  }

                  this.dialogBox.setX(0);
                  this.dialogBox.setY(GameData.layoutValue02);
                  this.dialogBox.drawBanner(graphics);
               }
            }
         }
      } else {
         if(this.findCustomer(1).item == null && GameData.messageIndex == 0 && !RestaurantState.hasSeenIntro()) {
            this.dialogBox.setText(RestaurantCanvas.getLangString(94));
            this.dialogBox.setX(0);
            this.dialogBox.setY(GameData.layoutValue02);
            this.dialogBox.drawBanner(graphics);
         } else if(this.getPlayerState() == 0 && this.playerIndex == 0 && GameData.messageIndex > 6) {
            if(this.findCustomer(1).item == null) {
               return;
            }

            ++this.clickCount;
            if(this.clickCount > 70) {
               if(this.findCustomer(1).item.getState() == 10) {
                  graphics.drawImage(GameData.handImage.getImage(), this.findCustomer(1).x + (this.findCustomer(1).owner.getWidth(0) >> 1) + this.shakeOffset - (GameData.handImage.getImage().getWidth() >> 1), this.findCustomer(1).y + this.shakeOffset + (GameData.handImage.getImage().getHeight() >> 1), 20);
               } else if(this.findCustomer(1).item.getState() == 4 && !this.activeOrder.selectedUnits.isEmpty()) {
                  graphics.drawImage(GameData.handImage.getImage(), this.findCustomer(1).x + (this.findCustomer(1).owner.getWidth(0) >> 1) + this.shakeOffset - (GameData.handImage.getImage().getWidth() >> 1), this.findCustomer(1).y + this.shakeOffset + (GameData.handImage.getImage().getHeight() >> 1), 20);
               } else if(this.activeOrder.selectedUnits.size() != 0) {
                  graphics.drawImage(GameData.handImage.getImage(), this.viewport.getStep() + this.shakeOffset, this.viewport.getStep() * 3 + this.shakeOffset + (GameData.handImage.getImage().getHeight() >> 1), 20);
               } else if(this.countTwoStateEntries() > 0) {
                  graphics.drawImage(GameData.handImage.getImage(), this.effects.getX() + (this.effects.getOwner().getWidth(0) >> 1) - (GameData.handImage.getImage().getWidth() >> 1) + this.shakeOffset, this.effects.getY() + this.shakeOffset - this.viewport.getStep() + (GameData.handImage.getImage().getHeight() >> 1), 20);
               } else if(this.findCustomer(1).item.getState() == 6) {
                  graphics.drawImage(GameData.handImage.getImage(), this.findCustomer(1).x + (this.findCustomer(1).owner.getWidth(0) >> 1) + this.shakeOffset - (GameData.handImage.getImage().getWidth() >> 1), this.findCustomer(1).y + this.shakeOffset + (GameData.handImage.getImage().getHeight() >> 1), 20);
               }
            }
         }
      }

      if(this.activeGift != null && !RestaurantState.expanded) {
         this.dialogBox.setX(0);
         this.dialogBox.setY(GameData.layoutValue02);
         this.dialogBox.drawBanner(graphics);
      }

   }
}
