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
               if ( this.scene.previousState == 5 ) {
                  this.scene.setMenuState( 5 );

                  Component button = ( Component )StreamUtil.findChild( this.scene.menuPanel, 6 );
                  button.setEnabled( false );
                  button.setFocus( true );
                  StreamUtil.arrange( this.scene.menuPanel );
                  StreamUtil.arrange( this.scene.menuPanel );

                  this.scene.buildPanel.onEnter();
                  StreamUtil.arrange( this.scene.buildPanel );
                  this.scene.buildPanel.onExit();

                  if ( this.scene.getDayCount() == 0 && GameData.dishStock[ 0 ] > 0 ) {
                     ContainerControl bubble = ( ContainerControl )StreamUtil.findChild( this.scene.buildPanel, 37 );
                     StreamUtil.arrange( bubble );
                  }
               } else {
                  Component button = ( Component )StreamUtil.findChild( this.scene.menuPanel, 6 );
                  button.setEnabled( false );
                  button.setFocus( true );
                  StreamUtil.arrange( this.scene.menuPanel );

                  if ( this.scene.playerIndex == 0 && this.scene.getDayCount() < 3 && this.scene.getTablesUnlocked() <= 3 && this.scene.previousState != 1 ) this.scene.active = true;
                  else this.scene.active = false;

                  this.scene.setMenuState( 1 );
               }
               break;
         }
      }
   }
}
