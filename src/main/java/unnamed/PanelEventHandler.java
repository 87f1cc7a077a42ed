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
               if ( this.scene.selectedIndex == 5 ) {
                  this.scene.setMenu( 5 );

                  Button button = ( Button )StreamUtil.findById( this.scene.menuPanel, 6 );
                  button.setEnabled( false );
                  button.setFocused( true );
                  StreamUtil.refresh( this.scene.menuPanel );
                  StreamUtil.refresh( this.scene.menuPanel );

                  this.scene.buildPanel.onEnter();
                  StreamUtil.refresh( this.scene.buildPanel );
                  this.scene.buildPanel.onExit();

                  if ( this.scene.getCustomerCount() == 0 && GameData.stageProgressA[ 0 ] > 0 ) {
                     BubbleControl bubble = ( BubbleControl )StreamUtil.findById( this.scene.buildPanel, 37 );
                     StreamUtil.refresh( bubble );
                  }
               } else {
                  Button button = ( Button )StreamUtil.findById( this.scene.menuPanel, 6 );
                  button.setEnabled( false );
                  button.setFocused( true );
                  StreamUtil.refresh( this.scene.menuPanel );

                  if ( this.scene.playerIndex == 0 && this.scene.getCustomerCount() < 3 && this.scene.getPlayerGold() <= 3 && this.scene.selectedIndex != 1 ) this.scene.active = true;
                  else this.scene.active = false;

                  this.scene.setMenu( 1 );
               }
               break;
         }
      }
   }
}
