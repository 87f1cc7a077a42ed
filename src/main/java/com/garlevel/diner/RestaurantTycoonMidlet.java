/*
 * Entry point for the app. The first start shows the shared restaurant canvas, passes that canvas
 * to the image cache and the game initializer, and then puts the canvas into state 0. Destroying
 * the app only notifies the platform.
 */
package com.garlevel.diner;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.RestaurantCanvas;
import unnamed.ImageCache;
import unnamed.GameInitializer;

public class RestaurantTycoonMidlet extends MIDlet 
{
    public static RestaurantTycoonMidlet instance;
    private Display display;

    public void startApp()
    {
        
        // A static instance equal to this means startApp has already run once, so all setup is
        // skipped.
        if (instance == this)
        {
            return; // resumed after a pause: the game goes on where it was
        }
        instance = this;
        
        display = Display.getDisplay(this);
        
        RestaurantCanvas canvas = RestaurantCanvas.getInstance();
        display.setCurrent(canvas);
        
        ImageCache.getInstance();
        ImageCache.setScreenSize(canvas);
           
        GameInitializer.init(canvas, this);
        
        canvas.setState(0);
    }

    protected void destroyApp(boolean unconditional)
    {
        notifyDestroyed();
    }

    protected void pauseApp() 
    {
    }
    

}
