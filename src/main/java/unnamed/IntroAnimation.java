/*
 * Custom control that draws an effect centred in a box whose size comes from special item 950 of
 * the restaurant's effects list. Normally it draws the item obtained from copyItem(1) with
 * scaling; when useSprite is false it draws effect item 2 directly.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class IntroAnimation extends CustomControl {
	
	private AnimationSequence sprite;
	 boolean useSprite = true;
	 private int zoom= 100;

    public IntroAnimation() {
      
        try 
        {
        	ItemList overlayPanel = RestaurantCanvas.getInstance().getRestaurant().getEffects();
        	
        	sprite = overlayPanel.copyItem(1);
        	// Resetting makes this control's playback start from the first frame.
        	sprite.reset();
        		
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public final void paint(Graphics g) {
    	
    	if(useSprite){
    		sprite.paintScaled(g, getPreferredWidth()>>1, getPreferredHeight()>>1, false, 0, zoom, 0, 0);
    	}else{
    		RestaurantCanvas.getInstance().getRestaurant().getEffects().getItem(2).paint(g, getPreferredWidth()>>1, getPreferredHeight()>>1, false);
    	}
    	// The starting zoom of 100 is passed only on the first paint; every later paint draws with
    	// zoom 0.
    	if(zoom>0){
    		zoom=0;
    	}
    }
    
    public final int getPreferredHeight() {
    	// Both size getters look up item 950 again on each call and cast it to RectShape.
    	RectShape rs = (RectShape)LevelParser.findSpecialItem(RestaurantCanvas.getInstance().getRestaurant().getEffects(), 950); 
    	return rs.getBoundsHeight();
    }

    public final int getPreferredWidth() {
    	RectShape rs = (RectShape)LevelParser.findSpecialItem(RestaurantCanvas.getInstance().getRestaurant().getEffects(), 950);
    	return rs.getBoundsWidth();
    }


    public final int getType() {
        return -1;
    }

}
