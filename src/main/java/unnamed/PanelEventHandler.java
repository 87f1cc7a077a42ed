/*
 * Handles an event of type 4 from the control with id 4 by moving the restaurant scene to another
 * menu state. If the scene's previous state was 5, it goes back to state 5, disables and focuses
 * message-menu child 6, and re-lays out the message and dish menus. Otherwise it disables that
 * same child, decides showTableWinEffect and switches to state 1.
 */
package unnamed;

final class PanelEventHandler implements MessageListener {

   private final RestaurantScene scene;

   PanelEventHandler( RestaurantScene scene ) {
      this.scene = scene;
   }

   public final void onEvent( Event event ) {
      if ( event.getType() == 4 ) {
         switch ( event.getSource().getId() ) {
            case 4:
               // Returning to state 5 also runs the dish menu's onEnter and onExit around its
               // layout. When the day count is 0 and dish 0 has stock, it lays out dish-menu child
               // 37 as well.
               if ( this.scene.previousState == 5 ) {
                  this.scene.setMenuState( 5 );

                  Component button = ( Component )StreamUtil.findChild( this.scene.messageMenu, 6 );
                  button.setEnabled( false );
                  button.setFocus( true );
                  StreamUtil.arrange( this.scene.messageMenu );
                  StreamUtil.arrange( this.scene.messageMenu );

                  this.scene.dishMenu.onEnter();
                  StreamUtil.arrange( this.scene.dishMenu );
                  this.scene.dishMenu.onExit();

                  if ( this.scene.getDayCount() == 0 && GameData.dishStock[ 0 ] > 0 ) {
                     ContainerControl bubble = ( ContainerControl )StreamUtil.findChild( this.scene.dishMenu, 37 );
                     StreamUtil.arrange( bubble );
                  }
               } else {
                  Component button = ( Component )StreamUtil.findChild( this.scene.messageMenu, 6 );
                  button.setEnabled( false );
                  button.setFocus( true );
                  StreamUtil.arrange( this.scene.messageMenu );

                  // The flag is set only for player 0, with a day count below 3, at most 3 tables
                  // unlocked and a previous state other than 1; it is decided before
                  // setMenuState(1) runs.
                  if ( this.scene.playerIndex == 0 && this.scene.getDayCount() < 3 && this.scene.getTablesUnlocked() <= 3 && this.scene.previousState != 1 ) this.scene.showTableWinEffect = true;
                  else this.scene.showTableWinEffect = false;

                  this.scene.setMenuState( 1 );
               }
               break;
         }
      }
   }
}
