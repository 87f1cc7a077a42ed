/*
 * Shows and edits the selling price of one dish, chosen by the control's id (22, 60, 66 or 72).
 * Prices are kept in tenths by the restaurant from RestaurantCanvas.getInstance() and drawn as
 * dollars with one decimal, followed by a profit or loss line against GameData.dishCosts. Left and
 * right keys lower or raise the price on press; pointer input marks an arrow half on press and
 * changes the price on release unless Menu.locked is set. On day count 1, before rating, a
 * blinking hand leads the player to raise dish 0 to 20, and reaching it advances the tutorial.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class PurchasePanel extends CustomControl {

   /**
    * Size of the dark price box: the bases 50 and 30 are passed through RandomUtil.adjust with
    * GameData.widthChangePercent. Both fields are static, so every panel shares them and they are
    * computed once when the class initialises.
    */
   private static int buttonWidth = RandomUtil.adjust( 50, GameData.widthChangePercent );
   private static int buttonHeight = RandomUtil.adjust( 30, GameData.widthChangePercent );

   /**
    * Set while the matching arrow is held, so paint draws its pressed image; a key press sets one
    * flag and clears the other, and every release clears both.
    */
   private boolean leftPressed;
   private boolean rightPressed;

   /**
    * Tutorial hint state: blinkOn flips on every paint call while the hint is active, and
    * blinkOffset is then -GameData.layoutValue10/2 or 0, so the hand moves up and left on
    * alternate frames.
    */
   private boolean blinkOn;
   private int blinkOffset;

   /**
    * Lays the panel out around x, a quarter of the width, as the left edge of the price box, and
    * y, half the height, as its centre line. The title (text 88) sits above the box, the bold
    * price inside it and the profit (89) or loss (90) line below it.
    */
   public void paint( Graphics graphics ) {
      graphics.setColor( 0x3C0B04 );

      int x = getWidth() >> 2;
      int y = getHeight() >> 1;

      graphics.fillRect( x, y - ( buttonHeight >> 1 ), buttonWidth, buttonHeight );
      GameData.gameFont.drawString( graphics, RestaurantCanvas.getLangString( 88 ), getWidth() >> 1, y - ( GameData.gameFont.getHeight() >> 1 ) - ( buttonHeight >> 1 ), Graphics.BASELINE | Graphics.HCENTER );
      GameData.gameFont.setStyle( Font.STYLE_BOLD );

      if ( getId() == 22 ) {
         // The price in tenths is split into whole dollars and one tenth digit: 125 gives 12 and
         // 5, shown as $12.5.
         GameData.gameFont.drawString( graphics, "$" + ( RestaurantCanvas.getInstance().getRestaurant().getDishPrices()[ 0 ] / 10 ) + "." + ( RestaurantCanvas.getInstance().getRestaurant().getDishPrices()[ 0 ] % 10 ), x + ( buttonWidth >> 1 ), y, Graphics.BASELINE | Graphics.HCENTER );
         GameData.gameFont.setStyle( Font.STYLE_PLAIN );

         // Profit is price minus the GameData.dishCosts entry for the same dish; a price of 25 and
         // a cost of 18 leave 7, shown as $0.7.
         if ( RestaurantCanvas.getInstance().getRestaurant().getDishPrices()[ 0 ] - GameData.dishCosts[ 0 ] >= 0 ) {
            GameData.gameFont.drawString( graphics, RestaurantCanvas.getLangString( 89 ) + " : $" + ( RestaurantCanvas.getInstance().getRestaurant().getDishPrices()[ 0 ] - GameData.dishCosts[ 0 ] ) / 10 + "." + ( RestaurantCanvas.getInstance().getRestaurant().getDishPrices()[ 0 ] - GameData.dishCosts[ 0 ] ) % 10, getWidth() >> 1, y + ( buttonHeight >> 1 ) + ( GameData.gameFont.getHeight() >> 1 ), Graphics.BASELINE | Graphics.HCENTER );
         } else {
            // The loss is negated before / and % because Java keeps the dividend's sign: -3 would
            // print as 0.-3, while 3 prints as $0.3 after text 90 and a minus sign.
            GameData.gameFont.drawString( graphics, RestaurantCanvas.getLangString( 90 ) + " : - $" + ( -( RestaurantCanvas.getInstance().getRestaurant().getDishPrices()[ 0 ] - GameData.dishCosts[ 0 ] ) ) / 10 + "." + ( -( RestaurantCanvas.getInstance().getRestaurant().getDishPrices()[ 0 ] - GameData.dishCosts[ 0 ] ) ) % 10, getWidth() >> 1, y + ( buttonHeight >> 1 ) + ( GameData.gameFont.getHeight() >> 1 ), Graphics.BASELINE | Graphics.HCENTER );
         }
      } else if ( getId() == 60 ) {
         // Same layout as for id 22, but the dish index comes from GameData.secondDish; ids 66 and
         // 72 below use thirdDish and fourthDish.
         GameData.gameFont.drawString( graphics, "$" + ( RestaurantCanvas.getInstance().getRestaurant().getDishPrices()[ GameData.secondDish ] / 10 ) + "." + ( RestaurantCanvas.getInstance().getRestaurant().getDishPrices()[ GameData.secondDish ] % 10 ), x + ( buttonWidth >> 1 ), y, Graphics.BASELINE | Graphics.HCENTER );
         GameData.gameFont.setStyle( Font.STYLE_PLAIN );

         if ( RestaurantCanvas.getInstance().getRestaurant().getDishPrices()[ GameData.secondDish ] - GameData.dishCosts[ GameData.secondDish ] >= 0 ) {
            GameData.gameFont.drawString( graphics, RestaurantCanvas.getLangString( 89 ) + " : $" + ( RestaurantCanvas.getInstance().getRestaurant().getDishPrices()[ GameData.secondDish ] - GameData.dishCosts[ GameData.secondDish ] ) / 10 + "." + ( RestaurantCanvas.getInstance().getRestaurant().getDishPrices()[ GameData.secondDish ] - GameData.dishCosts[ GameData.secondDish ] ) % 10, getWidth() >> 1, y + ( buttonHeight >> 1 ) + ( GameData.gameFont.getHeight() >> 1 ), Graphics.BASELINE | Graphics.HCENTER );
         } else {
            GameData.gameFont.drawString( graphics, RestaurantCanvas.getLangString( 90 ) + " : - $" + ( -( RestaurantCanvas.getInstance().getRestaurant().getDishPrices()[ GameData.secondDish ] - GameData.dishCosts[ GameData.secondDish ] ) ) / 10 + "." + ( -( RestaurantCanvas.getInstance().getRestaurant().getDishPrices()[ GameData.secondDish ] - GameData.dishCosts[ GameData.secondDish ] ) ) % 10, getWidth() >> 1, y + ( buttonHeight >> 1 ) + ( GameData.gameFont.getHeight() >> 1 ), Graphics.BASELINE | Graphics.HCENTER );
         }
      } else if ( getId() == 66 ) {
         GameData.gameFont.drawString( graphics, "$" + ( RestaurantCanvas.getInstance().getRestaurant().getDishPrices()[ GameData.thirdDish ] / 10 ) + "." + ( RestaurantCanvas.getInstance().getRestaurant().getDishPrices()[ GameData.thirdDish ] % 10 ), x + ( buttonWidth >> 1 ), y, Graphics.BASELINE | Graphics.HCENTER );
         GameData.gameFont.setStyle( Font.STYLE_PLAIN );

         if ( RestaurantCanvas.getInstance().getRestaurant().getDishPrices()[ GameData.thirdDish ] - GameData.dishCosts[ GameData.thirdDish ] >= 0 ) {
            GameData.gameFont.drawString( graphics, RestaurantCanvas.getLangString( 89 ) + " : $" + ( RestaurantCanvas.getInstance().getRestaurant().getDishPrices()[ GameData.thirdDish ] - GameData.dishCosts[ GameData.thirdDish ] ) / 10 + "." + ( RestaurantCanvas.getInstance().getRestaurant().getDishPrices()[ GameData.thirdDish ] - GameData.dishCosts[ GameData.thirdDish ] ) % 10, getWidth() >> 1, y + ( buttonHeight >> 1 ) + ( GameData.gameFont.getHeight() >> 1 ), Graphics.BASELINE | Graphics.HCENTER );
         } else {
            GameData.gameFont.drawString( graphics, RestaurantCanvas.getLangString( 90 ) + " : - $" + ( -( RestaurantCanvas.getInstance().getRestaurant().getDishPrices()[ GameData.thirdDish ] - GameData.dishCosts[ GameData.thirdDish ] ) ) / 10 + "." + ( -( RestaurantCanvas.getInstance().getRestaurant().getDishPrices()[ GameData.thirdDish ] - GameData.dishCosts[ GameData.thirdDish ] ) ) % 10, getWidth() >> 1, y + ( buttonHeight >> 1 ) + ( GameData.gameFont.getHeight() >> 1 ), Graphics.BASELINE | Graphics.HCENTER );
         }
      } else if ( getId() == 72 ) {
         GameData.gameFont.drawString( graphics, "$" + ( RestaurantCanvas.getInstance().getRestaurant().getDishPrices()[ GameData.fourthDish ] / 10 ) + "." + ( RestaurantCanvas.getInstance().getRestaurant().getDishPrices()[ GameData.fourthDish ] % 10 ), x + ( buttonWidth >> 1 ), y, Graphics.BASELINE | Graphics.HCENTER );
         GameData.gameFont.setStyle( Font.STYLE_PLAIN );

         if ( RestaurantCanvas.getInstance().getRestaurant().getDishPrices()[ GameData.fourthDish ] - GameData.dishCosts[ GameData.fourthDish ] >= 0 ) {
            GameData.gameFont.drawString( graphics, RestaurantCanvas.getLangString( 89 ) + " : $" + ( RestaurantCanvas.getInstance().getRestaurant().getDishPrices()[ GameData.fourthDish ] - GameData.dishCosts[ GameData.fourthDish ] ) / 10 + "." + ( RestaurantCanvas.getInstance().getRestaurant().getDishPrices()[ GameData.fourthDish ] - GameData.dishCosts[ GameData.fourthDish ] ) % 10, getWidth() >> 1, y + ( buttonHeight >> 1 ) + ( GameData.gameFont.getHeight() >> 1 ), Graphics.BASELINE | Graphics.HCENTER );
         } else {
            GameData.gameFont.drawString( graphics, RestaurantCanvas.getLangString( 90 ) + " : - $" + ( -( RestaurantCanvas.getInstance().getRestaurant().getDishPrices()[ GameData.fourthDish ] - GameData.dishCosts[ GameData.fourthDish ] ) ) / 10 + "." + ( -( RestaurantCanvas.getInstance().getRestaurant().getDishPrices()[ GameData.fourthDish ] - GameData.dishCosts[ GameData.fourthDish ] ) ) % 10, getWidth() >> 1, y + ( buttonHeight >> 1 ) + ( GameData.gameFont.getHeight() >> 1 ), Graphics.BASELINE | Graphics.HCENTER );
         }
      }

      // minus arrow
      if ( !leftPressed ) graphics.drawImage( GameData.minusArrowImage.getImage(), x - GameData.minusArrowImage.getImage().getWidth() / 2, y, Graphics.HCENTER | Graphics.VCENTER );
      else graphics.drawImage( GameData.minusArrowPressedImage.getImage(), x - GameData.minusArrowImage.getImage().getWidth() / 2, y, Graphics.HCENTER | Graphics.VCENTER );

      // plus arrow
      if ( !rightPressed ) graphics.drawImage( GameData.plusArrowImage.getImage(), x + buttonWidth + ( GameData.minusArrowImage.getImage().getWidth() >> 1 ), y, Graphics.HCENTER | Graphics.VCENTER );
      else graphics.drawImage( GameData.plusArrowPressedImage.getImage(), x + buttonWidth + ( GameData.minusArrowImage.getImage().getWidth() >> 1 ), y, Graphics.HCENTER | Graphics.VCENTER );

      // draw tutorial highlight
      if ( RestaurantCanvas.getInstance().getRestaurant().getDayCount() == 1 ) {
         // The hint runs only while RestaurantState.isRated() is false. blinkOn changes on each
         // repaint, so the blink rate follows the repaint rate.
         if ( !RestaurantState.isRated() ) {                  
            blinkOn = !blinkOn;
            
            if ( blinkOn ) blinkOffset = -( GameData.layoutValue10 >> 1 );
            else blinkOffset = 0;
               
            // Only dish 0 gets the hand, and only while its price is below 20; raisePrice advances
            // the tutorial when the price reaches exactly 20. The hand's left edge is placed half
            // its width left of the plus arrow's centre.
            if ( getId() == 22 ) {
               if ( RestaurantCanvas.getInstance().getRestaurant().getDishPrices()[ 0 ] < 20 ) {
                  graphics.drawImage( GameData.handImage.getImage(), x + buttonWidth + ( GameData.minusArrowImage.getImage().getWidth() >> 1 ) + blinkOffset - GameData.handImage.getImage().getWidth() / 2, y + blinkOffset, Graphics.TOP | Graphics.LEFT );
               }
            }
         }
      }
   }

   /**
    * Room for the price box plus two font lines: one for the title above and one for the profit
    * line below.
    */
   public int getPreferredHeight() {
      return buttonHeight + ( GameData.gameFont.getHeight() << 1 );
   }

   /**
    * Price box plus two arrow widths, one arrow on each side.
    */
   public int getPreferredWidth() {
      return buttonWidth + ( GameData.plusArrowImage.getImage().getWidth() << 1 );
   }

   public int getType() {
      return 0;
   }

   /**
    * The second argument is compared against Canvas.LEFT and Canvas.RIGHT, and the price changes
    * on the press itself, unlike pointer input. Other keys return false so they can be handled
    * elsewhere.
    */
   public boolean onKeyPressed( int state, int button ) {
      if ( button == Canvas.LEFT ) {
         leftPressed = true;
         rightPressed = false;

         lowerPrice();
         return true;
      } else if ( button == Canvas.RIGHT ) {
         leftPressed = false;
         rightPressed = true;
         
         raisePrice();
         return true;
      }

      return false;
   }

   /**
    * Both pressed flags are cleared whatever the key; true is returned only for LEFT or RIGHT.
    */
   public boolean onKeyReleased( int button ) {
      leftPressed = false;
      rightPressed = false;

      if ( button == Canvas.LEFT ) {
         leftPressed = false;
         return true;
      } else if ( button == Canvas.RIGHT ) {
         rightPressed = false;
         return true;
      }

      return false;
   }

   /**
    * Splits the control's bounds into two halves: a press in the left half marks the minus arrow
    * and one in the right half marks the plus arrow. For a control at x 0 with width 200, a press
    * at 150 lands in the right half, which starts at 100. No price changes here; that waits for
    * the release.
    */
   public boolean onPointerPressed( int x, int y ) {
      if ( StreamUtil.isInside( getX(), getY(), getWidth() >> 1, getHeight(), x, y ) ) {
         leftPressed = true;
         return true;
      }

      if ( StreamUtil.isInside( getX() + ( getWidth() >> 1 ), getY(), getWidth() >> 1, getHeight(), x, y ) ) {
         rightPressed = true;
         return true;
      }

      return false;
   }

   /**
    * The flags are cleared first either way. The price changes only if the release point lies in
    * one half and Menu.locked is false, so releasing off the control or while locked changes
    * nothing and returns false.
    */
   public boolean onPointerReleased( int x, int y ) {
      leftPressed = false;
      rightPressed = false;

      if ( StreamUtil.isInside( getX(), getY(), getWidth() >> 1, getHeight(), x, y ) && !Menu.locked ) {
         lowerPrice();

         return true;
      }

      if ( StreamUtil.isInside( getX() + ( getWidth() >> 1 ), getY(), getWidth() >> 1, getHeight(), x, y ) && !Menu.locked ) {
         raisePrice();

         return true;
      }

      return false;
   }

   /**
    * Adds one tenth to the price of dish 0, 1, 2 or 3 for ids 22, 60, 66 and 72 by passing the new
    * value to setDishPrice; any other id changes no price.
    */
   private void raisePrice() {
      if ( getId() == 22 ) {
         RestaurantCanvas.getInstance().getRestaurant().setDishPrice( 0, RestaurantCanvas.getInstance().getRestaurant().getDishPrices()[ 0 ] + 1 );
      } else if ( getId() == 60 ) {
         RestaurantCanvas.getInstance().getRestaurant().setDishPrice( 1, RestaurantCanvas.getInstance().getRestaurant().getDishPrices()[ 1 ] + 1 );
      } else if ( getId() == 66 ) {
         RestaurantCanvas.getInstance().getRestaurant().setDishPrice( 2, RestaurantCanvas.getInstance().getRestaurant().getDishPrices()[ 2 ] + 1 );
      } else if ( getId() == 72 ) {
         RestaurantCanvas.getInstance().getRestaurant().setDishPrice( 3, RestaurantCanvas.getInstance().getRestaurant().getDishPrices()[ 3 ] + 1 );
      }
      
      // Tutorial step: on day count 1 before rating, the raise that brings dish 0 to exactly 20
      // does three things. It selects dish-menu child 36, puts text 91 into message-menu child 3
      // and switches to menu state 7. Because the test is for equality, only a step from 19 to 20
      // triggers it, and lowerPrice never does.
      if ( RestaurantCanvas.getInstance().getRestaurant().getDayCount() == 1 ) {
         if ( !RestaurantState.isRated() ) {
            if ( getId() == 22 ) {
               if ( RestaurantCanvas.getInstance().getRestaurant().getDishPrices()[ 0 ] == 20 ) {
                  Component openButton = StreamUtil.findChild( RestaurantCanvas.getInstance().getRestaurant().getDishMenu(), 36 );
                  openButton.setSelected( true );
            
                  MultilineTextControl multilineTextControl = ( MultilineTextControl ) StreamUtil.findChild( RestaurantCanvas.getInstance().getRestaurant().getMessageMenu(), 3 );                        
                  multilineTextControl.setText( RestaurantCanvas.getLangString( 91 ) );
                  StreamUtil.arrange( RestaurantCanvas.getInstance().getRestaurant().getMessageMenu() );
                  RestaurantCanvas.getInstance().getRestaurant().setMenuState( 7 );
               }
            }
         }
      }   
   }

   /**
    * Mirror of raisePrice: subtracts one tenth with the same id-to-dish mapping, and has no
    * tutorial step.
    */
   private void lowerPrice() {
      if ( getId() == 22 ) {
         RestaurantCanvas.getInstance().getRestaurant().setDishPrice( 0, RestaurantCanvas.getInstance().getRestaurant().getDishPrices()[ 0 ] - 1 );
      } else if ( getId() == 60 ) {
         RestaurantCanvas.getInstance().getRestaurant().setDishPrice( 1, RestaurantCanvas.getInstance().getRestaurant().getDishPrices()[ 1 ] - 1 );
      } else if ( getId() == 66 ) {
         RestaurantCanvas.getInstance().getRestaurant().setDishPrice( 2, RestaurantCanvas.getInstance().getRestaurant().getDishPrices()[ 2 ] - 1 );
      } else if ( getId() == 72 ) {
         RestaurantCanvas.getInstance().getRestaurant().setDishPrice( 3, RestaurantCanvas.getInstance().getRestaurant().getDishPrices()[ 3 ] - 1 );
      }
   }
}
