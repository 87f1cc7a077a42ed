/*
 * Handles exit-dialog events of type 0. Id 2 ends the MIDlet at once, while id 3 first asks the
 * platform to open an external web page.
 */
package unnamed;

import com.garlevel.diner.RestaurantTycoonMidlet;

import javax.microedition.io.ConnectionNotFoundException;

final class ExitHandler implements MessageListener {
   ExitHandler(RestaurantCanvas canvas) {
   }

   public final void onEvent(Event event) {
      if(event.getType() == 0) {
         switch(event.getSource().getId()) {
         case 2:
            RestaurantTycoonMidlet.instance.notifyDestroyed();
            return;
         case 3:
            try {
               RestaurantTycoonMidlet.instance.platformRequest("http://m.facebook.com/examplestudio");
            } catch (ConnectionNotFoundException e) {
               e.printStackTrace();
            }

            RestaurantTycoonMidlet.instance.notifyDestroyed();
         }
      }
   }
}
