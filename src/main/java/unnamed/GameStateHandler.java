/*
 * Applies avatar-menu choices from type 4 events. Ids 2 and 5 set the waiter flag; ids 2, 5 and 10
 * release the menu, save and go to state 7; id 9 stops sound and goes to state 3.
 */
package unnamed;

final class GameStateHandler implements MessageListener {
   private final RestaurantCanvas canvas;

   GameStateHandler(RestaurantCanvas canvas) {
      this.canvas = canvas;
   }

   public final void onEvent(Event event) {
      if(event.getType() == 4) {
         switch(event.getSource().getId()) {
         case 2:
            RestaurantState.boyWaiter = true;
            this.canvas.releaseAvatarMenu();
            this.canvas.setState(7);
            RestaurantCanvas.saveData();
            return;
         case 5:
            RestaurantState.boyWaiter = false;
         // Case 5 falls through to here, so it also saves and goes to state 7.
         case 10:
            this.canvas.releaseAvatarMenu();
            RestaurantCanvas.saveData();
            this.canvas.setState(7);
            return;
         case 9:
            this.canvas.releaseAvatarMenu();
            SoundManager.getInstance().stopPlayer();
            this.canvas.setState(3);
            return;
         default:
         }
      }
   }
}
