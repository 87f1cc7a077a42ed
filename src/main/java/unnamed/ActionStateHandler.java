package unnamed;

final class ActionStateHandler implements MessageListener {
   private final RestaurantCanvas canvas;

   ActionStateHandler(RestaurantCanvas canvas) {
      this.canvas = canvas;
   }

   public final void handleEvent(TileSlot slot) {
      if(slot.getIndex() == 4) {
         switch(slot.getTile().getId()) {
         case 3:
            if(this.canvas.previousState == 4) {
               this.canvas.disposeConfirmMenu();
               this.canvas.releaseStageResources();
               RandomUtil.release(this.canvas.restaurant.totalIncome);
               RandomUtil.release(this.canvas.restaurant.enabled);
               RandomUtil.release(RestaurantCanvas.saveFileName);
               RestaurantCanvas.loadSaveData();
               SoundManager.getInstance().stopPlayer();
               this.canvas.restaurant.initialize(4);
               this.canvas.setState(5);
               return;
            }

            UpgradeScreen.locked = true;
            RestaurantCanvas.getInstance().getGame().update();
            RestaurantCanvas.getInstance();
            RestaurantCanvas.getInstance();
            RestaurantScene.setCoins(RestaurantScene.getCoins() - GameData.unlockPriceI[this.canvas.popup.selectedItem - 1] * 10);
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
