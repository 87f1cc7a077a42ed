/*
 * Handles confirm-menu events of type 4 by their source id. The canvas's previousState tells a
 * game reset (previousState 4) apart from a restaurant purchase or a plain save. Each handled
 * branch saves or wipes stored data, disposes the confirm menu, then moves the canvas to its next
 * state.
 */
package unnamed;

final class ActionStateHandler implements MessageListener {
   private final RestaurantCanvas canvas;

   ActionStateHandler(RestaurantCanvas canvas) {
      this.canvas = canvas;
   }

   public final void onEvent(Event event) {
      if(event.getType() == 4) {
         switch(event.getSource().getId()) {
         case 3:
            // Previous state 4 means this confirmation erases progress. The three records are
            // deleted before loadSaveData runs, so it runs against the emptied store.
            if(this.canvas.previousState == 4) {
               this.canvas.disposeConfirmMenu();
               this.canvas.releaseCarrierMenu();
               RandomUtil.deleteRecord(this.canvas.restaurant.backUpKey);
               RandomUtil.deleteRecord(this.canvas.restaurant.restaurantIdKey);
               RandomUtil.deleteRecord(RestaurantCanvas.saveFileName);
               RestaurantCanvas.loadSaveData();
               SoundManager.getInstance().stopPlayer();
               this.canvas.restaurant.setMenuState(4);
               this.canvas.setState(5);
               return;
            }

            UpgradeScreen.locked = true;
            RestaurantCanvas.getInstance().getRestaurant().unlockRestaurant();
            // The price is looked up with the 1-based map selection and multiplied by 10, so
            // selected 2 charges restaurantPrices[1] * 10. Money drops before saveData so the
            // saved total includes the charge.
            RestaurantScene.setTotalMoney(RestaurantScene.getTotalMoney() - GameData.restaurantPrices[this.canvas.mapScreen.selected - 1] * 10);
            RestaurantCanvas.saveData();
            this.canvas.disposeConfirmMenu();
            SoundManager.getInstance().stopPlayer();
            this.canvas.setState(8);
            return;
         case 4:
            if(this.canvas.previousState == 4) {
               RestaurantCanvas.saveData();
               this.canvas.disposeConfirmMenu();
               this.canvas.setState(4);
               return;
            }

            RestaurantCanvas.saveData();
            this.canvas.disposeConfirmMenu();
            this.canvas.setState(8);
         default:
         }
      }
   }
}
