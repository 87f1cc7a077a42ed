/*
 * Drives the whole game from one full-screen canvas. A background thread repaints about every 125
 * ms, and paint first does the current integer state's work, then draws that state's screen. The
 * work can be loading one image per frame, building a menu or updating the restaurant. Key,
 * pointer and BACK command events are routed by the same state value to whichever menu, map screen
 * or restaurant scene is active. setState records the previous state (except when entering 12) and
 * resets the counter stage, which the loading sequences use to pick their next step. Save slots
 * and string tables are static and reachable through static getters.
 */
package unnamed;

import com.garlevel.diner.RestaurantTycoonMidlet;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class RestaurantCanvas
  extends Canvas
  implements Runnable, CommandListener
{
  /**
   * Slots read from and written to the record named by saveFileName; the constructor creates this
   * Vector, not the static block, so it is null until getInstance has run.
   */
  public static Vector saveSlots;
  private ItemList arrowEffect;
  private ItemList winEffect;
  /**
   * Strings read by getLangString; created empty in the static block and filled outside this
   * class.
   */
  public static Vector langStrings;
  /**
   * True when the most recent input was a pointer press, false after a key press; passed to each
   * menu loader and used to choose the image in cache slot 9.
   */
  public static boolean pointerDown = false;
  private static RestaurantCanvas instance;
  /**
   * Current screen id; paint, every event handler and commandAction switch on it.
   */
  private int state;
  private Image logoImage;
  RestaurantScene restaurant;
  private ResourceLoader boyAvatar;
  private ResourceLoader girlAvatar;
  UpgradeScreen mapScreen;
  public static String saveFileName = "rest_data";
  private ContainerControl facebookMenu;
  /**
   * Count parsed from the likedFileName record when the logo phase ends; stays 0 when no record
   * exists.
   */
  int likes = 0;
  public static String likedFileName = "liked";
  public static TextLoader textLoader;
  /**
   * Strings read by getString, filled from "striplangfile" in initLanguageMenu; before that the
   * Vector is empty and elementAt throws ArrayIndexOutOfBoundsException.
   */
  private static Vector stringTable;
  private Menu carrierMenu;
  private Menu loadingMenu;
  private Menu avatarMenu;
  private Menu confirmMenu;
  private Menu exitConfirmMenu;
  private Menu languageMenu;
  /**
   * Step or frame counter within the current state: setState zeroes it, and the logo phase and
   * both loading sequences advance it once per painted frame.
   */
  private int stage;
  /**
   * Loading bar maximum while state 3 runs runCarrierStep, matching its last step, 20.
   */
  private static int carrierLoadSteps = 20;
  /**
   * Loading bar maximum while state 5 runs runAvatarStep, whose last step is 15.
   */
  private static int avatarLoadSteps = 15;
  /**
   * State before the latest setState call, except that entering 12 leaves it unchanged so it still
   * names the screen beneath the confirm dialog.
   */
  int previousState;
  
  public final ResourceLoader getBoyAvatar()
  {
    return boyAvatar;
  }
  
  public static String getString(int index)
  {
    return (String)stringTable.elementAt(index);
  }
  
  public static String getLangString(int index)
  {
    return (String)langStrings.elementAt(index);
  }
  
  public final ResourceLoader getGirlAvatar()
  {
    return girlAvatar;
  }
  
  public final ItemList getWinEffect()
  {
    return winEffect;
  }
  
  /**
   * Runs in a single frame from state 16. It loads the flag images, fills stringTable and caches a
   * bitmap font in font slot 3. It caches the flags in image slots 0, 1, 2, 4 and 5, with slot 3
   * not filled. It then builds the language menu with labels from stringTable and enters state 17.
   */
  private void initLanguageMenu()
  {
    GameData.englishFlagImage.loadScaled();
    GameData.spanishFlagImage.loadScaled();
    GameData.thaiFlagImage.loadScaled();
    GameData.russianFlagImage.loadScaled();
    GameData.spanishAmericanFlagImage.loadScaled();
    // getString(3) on the next line, and the labels below, only work once this has filled
    // stringTable.
    textLoader.store(stringTable, "striplangfile", 0);
    ResourceCache.getInstance().putFont(3, new BitmapFont(ResourceLoader.readResource("/flagfont.GT"), getString(3), true));
    ResourceCache.getInstance().putImage(0, GameData.englishFlagImage.getImage());
    ResourceCache.getInstance().putImage(1, GameData.spanishFlagImage.getImage());
    ResourceCache.getInstance().putImage(2, GameData.thaiFlagImage.getImage());
    ResourceCache.getInstance().putImage(4, GameData.russianFlagImage.getImage());
    ResourceCache.getInstance().putImage(5, GameData.spanishAmericanFlagImage.getImage());
    try
    {
      // Each menu is loaded from a resource with a layout size (here 240×420), the real screen
      // size and the current input mode.
      languageMenu = StreamUtil.loadMenu(ResourceLoader.readResource("/languageSelect.menuex"), 240, 420, GameData.screenWidth, GameData.screenHeight, pointerDown);
      StreamUtil.findChild(languageMenu, 16).setText(getString(9));
      StreamUtil.findChild(languageMenu, 4).setText(getString(4));
      StreamUtil.findChild(languageMenu, 7).setText(getString(5));
      StreamUtil.findChild(languageMenu, 10).setText(getString(6));
      StreamUtil.findChild(languageMenu, 13).setText(getString(7));
      StreamUtil.findChild(languageMenu, 19).setText(getString(8));
      StreamUtil.findChild(languageMenu, 1);
      StreamUtil.arrange(languageMenu);
      languageMenu.setListener(new LanguageEventHandler(this));
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    setState(17);
  }
  
  public final Menu getAvatarMenu()
  {
    return avatarMenu;
  }
  
  /**
   * Frees everything runAvatarStep loaded and clears the whole resource cache. Afterwards
   * getBoyAvatar and getGirlAvatar return null, so callers must be done with the avatars first.
   */
  public final void releaseAvatarMenu()
  {
    boyAvatar.release();
    girlAvatar.release();
    boyAvatar = null;
    girlAvatar = null;
    GameData.avatarImage0.unload();
    GameData.avatarImage1.unload();
    GameData.avatarImage3.unload();
    GameData.avatarImage2.unload();
    ResourceCache.getInstance().clear();
    avatarMenu.release();
  }
  
  public static Vector getSaveSlots()
  {
    return saveSlots;
  }
  
  /**
   * Performs one loading step per frame while state is 5, chosen by stage, then advances stage;
   * paint shows that stage against avatarLoadSteps on the loading bar. Stages 13 and 14 match no
   * case and only advance the counter. At stage 15 it builds the avatar menu and calls
   * setState(6), which zeroes stage before the final increment leaves it at 1.
   */
  private void runAvatarStep()
  {
    switch (stage)
    {
    case 0: 
      boyAvatar = new ResourceLoader();
      break;
    case 1: 
      boyAvatar.load(ResourceLoader.readResource("/boy1.GT"), true);
      break;
    case 2: 
      girlAvatar = new ResourceLoader();
      break;
    case 3: 
      girlAvatar.load(ResourceLoader.readResource("/girl.GT"), true);
      break;
    case 4: 
      // Font slot 0 holds the game font on every menu screen built in this class.
      ResourceCache.getInstance().putFont(0, GameData.gameFont);
      break;
    case 5: 
      GameData.avatarImage0.loadScaled();
      break;
    case 6: 
      GameData.avatarImage1.loadScaled();
      break;
    case 7: 
      GameData.avatarImage3.loadScaled();
      break;
    case 8: 
      GameData.avatarImage2.loadScaled();
      break;
    case 9: 
      // Cache slots 0–3 receive avatarImage0 to avatarImage3 in numeric order, although stages 7
      // and 8 loaded image 3 before image 2; every image is loaded before its getImage call.
      ResourceCache.getInstance().putImage(0, GameData.avatarImage0.getImage());
      break;
    case 10: 
      ResourceCache.getInstance().putImage(1, GameData.avatarImage1.getImage());
      break;
    case 11: 
      ResourceCache.getInstance().putImage(2, GameData.avatarImage2.getImage());
      break;
    case 12: 
      ResourceCache.getInstance().putImage(3, GameData.avatarImage3.getImage());
      break;
    case 15: 
      try
      {
        avatarMenu = StreamUtil.loadMenu(ResourceLoader.readResource("/avatarSelect.menuex"), 240, 320, GameData.screenWidth, GameData.screenHeight, pointerDown);
        StreamUtil.findChild(avatarMenu, 8).setText(getLangString(61));
        StreamUtil.findChild(avatarMenu, 4).setText(getLangString(168));
        StreamUtil.findChild(avatarMenu, 7).setText(getLangString(169));
        Component avatarIcon = StreamUtil.findChild(avatarMenu, 10);
        // Child 10 answers the right soft key with action 4 and, like child 9, starts hidden.
        avatarIcon.bindKey(GameConfig.rightSoftKey, 4);
        avatarIcon.setVisible(false);
        StreamUtil.findChild(avatarMenu, 9).setVisible(false);
        StreamUtil.arrange(avatarMenu);
        avatarMenu.setListener(new GameStateHandler(this));
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
      SoundManager.getInstance().requestTrack(1);
      setState(6);
    }
    stage += 1;
  }
  
  /**
   * Unloads the images runCarrierStep loaded and releases the carrier menu; the cache is cleared
   * only if the release does not throw, as both calls share one try block.
   */
  public final void releaseCarrierMenu()
  {
    GameData.splashImage.unload();
    GameData.menuButtonImage.unload();
    GameData.menuButtonPressedImage.unload();
    GameData.avatarImage0.unload();
    GameData.avatarImage1.unload();
    GameData.soundOnImage.unload();
    GameData.splashImage.unload();
    GameData.exitImage.unload();
    GameData.soundOffImage.unload();
    GameData.nextImage.unload();
    GameData.backImage.unload();
    try
    {
      carrierMenu.release();
      ResourceCache.getInstance().clear();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  
  /**
   * Same one-step-per-frame scheme as runAvatarStep, run in state 3 against carrierLoadSteps.
   * Stage 9 matches no case and is an idle frame. Images are loaded in stages 1–10 and cached in
   * slots 0–9 in stages 11–19, so each exists before its getImage call. Stage 20 builds the
   * carrier menu and enters state 4.
   */
  private void runCarrierStep()
  {
    switch (stage)
    {
    case 0: 
      ResourceCache.getInstance().putFont(0, GameData.gameFont);
      break;
    case 1: 
      GameData.splashImage.loadScaled();
      break;
    case 2: 
      GameData.menuButtonImage.loadScaled();
      break;
    case 3: 
      GameData.menuButtonPressedImage.loadScaled();
      break;
    case 4: 
      GameData.avatarImage0.loadScaled();
      break;
    case 5: 
      GameData.avatarImage1.loadScaled();
      break;
    case 6: 
      GameData.soundOnImage.loadScaled();
      break;
    case 7: 
      GameData.nextImage.loadScaled();
      GameData.backImage.loadScaled();
      break;
    case 8: 
      GameData.exitImage.loadScaled();
      break;
    case 10: 
      GameData.soundOffImage.loadScaled();
      break;
    case 11: 
      ResourceCache.getInstance().putImage(0, GameData.splashImage.getImage());
      break;
    case 12: 
      ResourceCache.getInstance().putImage(1, GameData.menuButtonImage.getImage());
      break;
    case 13: 
      ResourceCache.getInstance().putImage(2, GameData.menuButtonPressedImage.getImage());
      break;
    case 14: 
      ResourceCache.getInstance().putImage(3, GameData.avatarImage0.getImage());
      break;
    case 15: 
      ResourceCache.getInstance().putImage(4, GameData.avatarImage1.getImage());
      break;
    case 16: 
      ResourceCache.getInstance().putImage(5, GameData.soundOnImage.getImage());
      break;
    case 17: 
      ResourceCache.getInstance().putImage(6, GameData.soundOffImage.getImage());
      break;
    case 18: 
      ResourceCache.getInstance().putImage(7, GameData.exitImage.getImage());
      break;
    // Slot 9 holds the back image only when the last input was a pointer; after a key press both
    // slots 8 and 9 hold the next image.
    case 19: 
      if (pointerDown)
      {
        ResourceCache.getInstance().putImage(8, GameData.nextImage.getImage());
        ResourceCache.getInstance().putImage(9, GameData.backImage.getImage());
      }
      else
      {
        ResourceCache.getInstance().putImage(8, GameData.nextImage.getImage());
        ResourceCache.getInstance().putImage(9, GameData.nextImage.getImage());
      }
      break;
    case 20: 
      try
      {
        carrierMenu = StreamUtil.loadMenu(ResourceLoader.readResource("/carrierMenu.menuex"), 240, 320, GameData.screenWidth, GameData.screenHeight, pointerDown);
        StreamUtil.findChild(carrierMenu, 2).setText(getLangString(57));
        StreamUtil.findChild(carrierMenu, 3).setText(getLangString(58));
        // Without a save file, move the focus to child 2
        if (RandomUtil.readRecord(saveFileName) == null)
        {
          ((ContainerControl)StreamUtil.findChild(carrierMenu, 1)).setChildFocus(((ContainerControl)StreamUtil.findChild(carrierMenu, 1)).indexOfChild(StreamUtil.findChild(carrierMenu, 2)), false);
          StreamUtil.arrange(carrierMenu);
        }
        // Child 4 answers the right soft key with action 4.
        StreamUtil.findChild(carrierMenu, 4).bindKey(GameConfig.rightSoftKey, 4);
        StreamUtil.arrange(carrierMenu);
        carrierMenu.setListener(new MenuHandler(this));
        SoundManager.getInstance().requestTrack(1);
        setState(4);
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
    stage += 1;
  }
  
  public final RestaurantScene getRestaurant()
  {
    return restaurant;
  }
  
  /**
   * Skipping previousState for 12 keeps the screen under the confirm dialog: the path 4 → 11 → 12
   * leaves previousState at 4. initConfirmMenu, paint and commandAction use that value to choose
   * images, background and return state. Zeroing stage restarts the counter that the next state's
   * steps rely on.
   */
  public final void setState(int newState)
  {
    if (newState != 12) {
      previousState = state;
    }
    state = newState;
    stage = 0;
  }
  
  public final int getState()
  {
    return state;
  }
  
  public final Menu getLoadingMenu()
  {
    return loadingMenu;
  }
  
  /**
   * Private, so getInstance is the only way to create the canvas. It records the screen size
   * before updateLayoutScale, creates saveSlots, and starts the frame thread last, so painting
   * begins after these are set.
   */
  private RestaurantCanvas()
  {
    setFullScreenMode(true);
    GameData.screenWidth = getWidth();
    GameData.screenHeight = getHeight();
    RandomUtil.seeded = false;
    saveSlots = new Vector();
    GameData.updateLayoutScale();
    SoundManager.getInstance().loadTracks();
    new Thread(this).start();
  }
  
  /**
   * Creates the instance on the first call and returns the same one afterwards; there is no
   * locking.
   */
  public static RestaurantCanvas getInstance()
  {
    if (instance == null) {
      instance = new RestaurantCanvas();
    }
    return instance;
  }
  
  /**
   * Two passes over state: the first does this frame's work, which may call setState, and the
   * second draws whatever state is current afterwards. So a new state is usually drawn in the
   * frame that entered it. When the logo phase ends the state is 16, which has no drawing case, so
   * that frame draws nothing.
   */
  protected final void paint(Graphics g)
  {
    switch (state)
    {
    case 0: 
      // stage goes 1, 2, … and the branch runs when it reaches 21, so the logo is drawn for 20
      // frames, at least 2.5 s at the 125 ms frame pace.
      stage += 1;
      if (stage > 20)
      {
        GameData.loadingImage.loadScaled();
        GameData.backButtonImage.loadScaled();
        GameData.backButtonPressedImage.loadScaled();
        setState(16);
        byte[] likedBytes;
        if ((likedBytes = RandomUtil.readRecord(likedFileName)) != null) {
          // The record holds the count as text, parsed as a decimal integer.
          likes = Integer.parseInt(new String(likedBytes));
        }
      }
      break;
    case 1: 
      GameData.splashImage.loadScaled();
      setState(2);
      break;
    case 3: 
      runCarrierStep();
      break;
    case 5: 
      runAvatarStep();
      break;
    case 7: 
      initEffects();
      break;
    case 16: 
      initLanguageMenu();
      break;
    case 10: 
      restaurant.update();
      break;
    case 15: 
      initFacebookMenu();
      break;
    case 9: 
      GameData.restaurantImage.loadScaled();
      setState(10);
      break;
    case 11: 
      initConfirmMenu();
    }
    switch (state)
    {
    case 0: 
      try
      {
        if (logoImage == null) {
          // The field is cleared right after drawing, so the logo is recreated from its resource
          // on each logo frame and no image is held between frames.
          logoImage = Image.createImage("/appon_logo.png");
        }
        g.setColor(16777215);
        g.fillRect(0, 0, getWidth(), getHeight());
        // Shift binds looser than minus, so this is (screen − logo) / 2: a 100-px logo on a
        // 240-px-wide screen is drawn at x = 70.
        g.drawImage(logoImage, getWidth() - logoImage.getWidth() >> 1, getHeight() - logoImage.getHeight() >> 1, 0);
        logoImage = null;
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    // Case 0 falls through to this return.
    case 1: 
      return;
    case 2: 
      g.drawImage(GameData.splashImage.getImage(), 0, 0, 0);
      GameData.gameFont.setStyle(1);
      // Band height is wrapped line count × font height; three lines of a 16-px font give a 48-px
      // band at the bottom of the screen.
      int textHeight = new WrappedLines(GameData.gameFont, getLangString(56), GameData.screenWidth).wrap(getLangString(56), GameData.screenWidth).length * GameData.gameFont.getHeight();
      g.setColor(923699);
      g.fillRect(0, GameData.screenHeight - textHeight, GameData.screenWidth, textHeight);
      g.setColor(0);
      g.drawRect(0, GameData.screenHeight - textHeight, GameData.screenWidth, textHeight);
      GameData.gameFont.drawWrapped(g, getLangString(56), 0, GameData.screenHeight - textHeight, GameData.screenWidth, textHeight, Graphics.BASELINE | Graphics.HCENTER);
      return;
    case 3: 
    {
      // Progress is stage after runCarrierStep has already incremented it, so after step 10 the
      // bar shows 11 of 20. loadingMenu must have been built by initLoadingMenu before state 3 or
      // 5 is entered.
      LoadingBar progressBar = (LoadingBar)StreamUtil.findChild(getInstance().loadingMenu, 2);
      progressBar.maximum = carrierLoadSteps;
      progressBar.progress = stage;
      loadingMenu.draw(g);
      return;
    }
    case 5: 
    {
      LoadingBar progressBar = (LoadingBar)StreamUtil.findChild(getInstance().loadingMenu, 2);
      progressBar.maximum = avatarLoadSteps;
      progressBar.progress = stage;
      loadingMenu.draw(g);
      return;
    }
    case 4: 
    {
      // The sound toggle is set from the mute flag on every frame, so mute changes made elsewhere
      // show without an event.
      ToggleIconControl soundToggle = (ToggleIconControl)StreamUtil.findChild(carrierMenu, 5);
      if (SoundManager.getInstance().isMuted()) {
        soundToggle.setToggled(true);
      } else {
        soundToggle.setToggled(false);
      }
      carrierMenu.draw(g);
      return;
    }
    case 6: 
      avatarMenu.draw(g);
      return;
    case 13: 
      carrierMenu.draw(g);
      // Dialog states draw the screen beneath, a diagonal line overlay, then the dialog on top.
      drawBackgroundGrid(g);
      exitConfirmMenu.draw(g);
      return;
    case 8: 
      mapScreen.paint(g);
      return;
    case 14: 
      facebookMenu.draw(g);
      return;
    case 12: 
      // previousState decides the background: 4 means the dialog was opened from the carrier menu,
      // anything else draws the map screen.
      if (previousState == 4)
      {
        carrierMenu.draw(g);
        drawBackgroundGrid(g);
        confirmMenu.draw(g);
      }
      else
      {
        mapScreen.paint(g);
        drawBackgroundGrid(g);
        confirmMenu.draw(g);
      }
      return;
    case 10: 
      restaurant.render(g);
      return;
    case 17: 
      languageMenu.draw(g);
      return;
    }
  }
  
  /**
   * Frame loop for the life of the app. repaint plus serviceRepaints runs paint synchronously,
   * then the loop yields until 125 ms have passed since the frame began, capping it at 8 frames
   * per second. Loading work happens inside paint, so each loading step costs at least one frame.
   * A frame longer than 125 ms starts the next one at once.
   */
  public final void run()
  {
    for (;;)
    {
      long frameStart = System.currentTimeMillis();
      repaint();
      serviceRepaints();
      // Hold each frame for at least 125 ms
      while (System.currentTimeMillis() - frameStart < 125L) {
        Thread.yield();
      }
    }
  }
  
  /**
   * Clears pointerDown so menus built later use key mode, then forwards the key to the active
   * screen. On the splash (state 2) any key unloads the splash, stops the music and starts carrier
   * loading.
   */
  protected final void keyPressed(int keyCode)
  {
    super.keyPressed(keyCode);
    int gameAction = getGameAction(keyCode);
    pointerDown = false;
    switch (state)
    {
    case 0: 
      
    default: 
      break;
    case 1: 
      break;
    case 2: 
      GameData.splashImage.unload();
      SoundManager.getInstance().stopPlayer();
      setState(3);
      break;
    case 6: 
      avatarMenu.onKeyPressed(keyCode, gameAction);
      break;
    case 3: 
      break;
    case 4: 
      carrierMenu.onKeyPressed(keyCode, gameAction);
      break;
    case 5: 
      break;
    case 8: 
      mapScreen.handleKeyPress(keyCode, gameAction);
      break;
    case 13: 
      exitConfirmMenu.onKeyPressed(keyCode, gameAction);
      break;
    case 10: 
      restaurant.onKeyEvent(keyCode, gameAction);
      break;
    case 14: 
      facebookMenu.onKeyPressed(keyCode, gameAction);
      break;
    case 12: 
      confirmMenu.onKeyPressed(keyCode, gameAction);
      break;
    case 17: 
      languageMenu.onKeyPressed(keyCode, gameAction);
    }
  }
  
  /**
   * Release counterpart: the map screen gets handleKeyHold, the restaurant gets onScroll, and
   * menus receive only the game action, not the key code.
   */
  protected final void keyReleased(int keyCode)
  {
    super.keyReleased(keyCode);
    int gameAction = getGameAction(keyCode);
    switch (state)
    {
    case 0: 
      
    default: 
      break;
    case 1: 
      break;
    case 2: 
      break;
    case 6: 
      avatarMenu.onKeyReleased(gameAction);
      break;
    case 3: 
      break;
    case 4: 
      carrierMenu.onKeyReleased(gameAction);
      break;
    case 5: 
      break;
    case 8: 
      mapScreen.handleKeyHold(keyCode, gameAction);
      break;
    case 13: 
      exitConfirmMenu.onKeyReleased(gameAction);
      break;
    case 10: 
      restaurant.onScroll(keyCode, gameAction);
      break;
    case 14: 
      facebookMenu.onKeyReleased(gameAction);
      break;
    case 12: 
      confirmMenu.onKeyReleased(gameAction);
      break;
    case 17: 
      languageMenu.onKeyReleased(gameAction);
    }
  }
  
  /**
   * Sets pointerDown before dispatching. On the splash a tap also starts carrier loading, but
   * unlike a key press it does not stop the music.
   */
  protected final void pointerPressed(int x, int y)
  {
    super.pointerPressed(x, y);
    pointerDown = true;
    switch (state)
    {
    case 0: 
      
    default: 
      break;
    case 2: 
      GameData.splashImage.unload();
      setState(3);
      break;
    case 4: 
      carrierMenu.onPointerPressed(x, y);
      break;
    case 6: 
      avatarMenu.onPointerPressed(x, y);
      break;
    case 8: 
      mapScreen.handlePointerPressed(x, y);
      break;
    case 13: 
      exitConfirmMenu.onPointerPressed(x, y);
      break;
    case 10: 
      restaurant.onPointerPressed(x, y);
      break;
    case 14: 
      facebookMenu.onPointerPressed(x, y);
      break;
    case 12: 
      confirmMenu.onPointerPressed(x, y);
      break;
    case 17: 
      languageMenu.onPointerPressed(x, y);
    }
  }
  
  /**
   * Releases go only to screens that have a menu, map or scene; logo, splash and loading states
   * ignore them.
   */
  protected final void pointerReleased(int x, int y)
  {
    super.pointerReleased(x, y);
    switch (state)
    {
    case 0: 
      
    case 3: 
    default: 
      break;
    case 2: 
      break;
    case 4: 
      carrierMenu.onPointerReleased(x, y);
      break;
    case 6: 
      avatarMenu.onPointerReleased(x, y);
      break;
    case 8: 
      mapScreen.handlePointerReleased(x, y);
      break;
    case 13: 
      exitConfirmMenu.onPointerReleased(x, y);
      break;
    case 10: 
      restaurant.onPointerReleased(x, y);
      break;
    case 14: 
      facebookMenu.onPointerReleased(x, y);
      break;
    case 12: 
      confirmMenu.onPointerReleased(x, y);
      break;
    case 17: 
      languageMenu.onPointerReleased(x, y);
    }
  }
  
  /**
   * Drags go to the same screens as releases; every other state ignores them.
   */
  protected final void pointerDragged(int x, int y)
  {
    super.pointerDragged(x, y);
    switch (state)
    {
    case 0: 
      
    case 1: 
      break;
    case 2: 
      break;
    case 3: 
      break;
    case 4: 
      carrierMenu.onPointerDragged(x, y);
      break;
    case 6: 
      avatarMenu.onPointerDragged(x, y);
      break;
    case 8: 
      mapScreen.handlePointerDragged(x, y);
      break;
    case 5: 
      break;
    case 13: 
      exitConfirmMenu.onPointerDragged(x, y);
      break;
    case 10: 
      restaurant.onPointerDragged(x, y);
      break;
    case 14: 
      facebookMenu.onPointerDragged(x, y);
      break;
    case 12: 
      confirmMenu.onPointerDragged(x, y);
      break;
    case 17: 
      languageMenu.onPointerDragged(x, y);
    }
  }
  
  public final ItemList getArrowEffect()
  {
    return arrowEffect;
  }
  
  /**
   * Runs in one frame from state 15. It caches four images in slots 0–3 and builds the menu in key
   * mode whatever pointerDown says, with child 0 focused. Children 2 and 3 are bound to the soft
   * keys with action 0, and ExitHandler is attached before entering state 14. BACK in state 14
   * ends the MIDlet through commandAction.
   */
  private void initFacebookMenu()
  {
    GameData.appOnFacebookLikeImage.loadScaled();
    GameData.fbLikeImage.loadScaled();
    GameData.cancelImage.loadScaled();
    GameData.cancelSelectionImage.loadScaled();
    ResourceCache.getInstance().putImage(0, GameData.appOnFacebookLikeImage.getImage());
    ResourceCache.getInstance().putImage(1, GameData.fbLikeImage.getImage());
    ResourceCache.getInstance().putImage(2, GameData.cancelImage.getImage());
    ResourceCache.getInstance().putImage(3, GameData.cancelSelectionImage.getImage());
    try
    {
      facebookMenu = StreamUtil.loadMenu(ResourceLoader.readResource("/facebook.menuex"), 240, 320, GameData.screenWidth, GameData.screenHeight, false);
      facebookMenu.setChildFocus(0, false);
      StreamUtil.findChild(facebookMenu, 2).bindKey(GameConfig.leftSoftKey, 0);
      StreamUtil.findChild(facebookMenu, 3).bindKey(GameConfig.rightSoftKey, 0);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    facebookMenu.setListener(new ExitHandler(this));
    setState(14);
  }
  
  /**
   * Undoes initEffects: unloads the map images and drops both effects, so getArrowEffect and
   * getWinEffect return null until state 7 runs again.
   */
  public final void releaseMapResources()
  {
    GameData.mapImage.unload();
    GameData.coinBoxImage.unload();
    GameData.popularityBarImage.unload();
    GameData.lockImage.unload();
    GameData.closedImage.unload();
    arrowEffect = null;
    winEffect = null;
  }
  
  /**
   * Runs in one frame from state 7, loading the map images and the two effect lists, then shows
   * the map screen (state 8).
   */
  private void initEffects()
  {
    GameData.mapImage.loadScaled();
    GameData.coinBoxImage.loadScaled();
    GameData.lockImage.loadScaled();
    GameData.closedImage.loadScaled();
    GameData.popularityBarImage.loadScaled();
    try
    {
      arrowEffect = LevelParser.loadFromBytes(ResourceLoader.readResource("/arrowsmall.effect"));
      winEffect = LevelParser.loadFromBytes(ResourceLoader.readResource("/win.effect"));
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    setState(8);
  }
  
  /**
   * Builds the save prompt in one frame from state 11, while previousState still names the screen
   * it was opened from. From the carrier menu (4) it uses the menu button images and string 59;
   * otherwise it uses the back button images and string 70. Both buttons take soft keys with
   * action 4, and ActionStateHandler receives the result.
   */
  private void initConfirmMenu()
  {
    ResourceCache.getInstance().putFont(0, GameData.gameFont);
    if (previousState == 4)
    {
      ResourceCache.getInstance().putImage(0, GameData.menuButtonImage.getImage());
      ResourceCache.getInstance().putImage(1, GameData.menuButtonPressedImage.getImage());
    }
    else
    {
      ResourceCache.getInstance().putImage(0, GameData.backButtonImage.getImage());
      ResourceCache.getInstance().putImage(1, GameData.backButtonPressedImage.getImage());
    }
    try
    {
      confirmMenu = StreamUtil.loadMenu(ResourceLoader.readResource("/confirm.menuex"), 240, 320, GameData.screenWidth, GameData.screenHeight, pointerDown);
      MultilineTextControl messageLabel = (MultilineTextControl)StreamUtil.findChild(confirmMenu, 2);
      if (previousState != 4) {
        messageLabel.setText(getLangString(70));
      } else {
        messageLabel.setText(getLangString(59));
      }
      StreamUtil.arrange(confirmMenu);
      Component secondButton = StreamUtil.findChild(confirmMenu, 4);
      secondButton.bindKey(GameConfig.rightSoftKey, 4);
      secondButton.setText(getLangString(134));
      Component firstButton = StreamUtil.findChild(confirmMenu, 3);
      firstButton.bindKey(GameConfig.leftSoftKey, 4);
      firstButton.setText(getLangString(133));
      confirmMenu.setListener(new ActionStateHandler(this));
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    setState(12);
  }
  
  /**
   * Clears the whole cache, not only the dialog's slots, before releasing the menu.
   */
  public final void disposeConfirmMenu()
  {
    ResourceCache.getInstance().clear();
    confirmMenu.release();
  }
  
  /**
   * Stops the music whenever the canvas leaves the screen; showNotify decides what to restart.
   */
  protected final void hideNotify()
  {
    SoundManager.getInstance().stopPlayer();
  }
  
  /**
   * Restarts music and re-lays out menus when the canvas returns. Nothing happens before a
   * restaurant scene exists or on the splash. Outside the restaurant, loading states 1, 3, 5 and 9
   * are left alone. Other states re-arrange the avatar or exit menu when shown and request track
   * 1.
   */
  protected final void showNotify()
  {
    if (restaurant == null) {
      return;
    }
    if (state == 2) {
      return;
    }
    if (state != 10)
    {
      if ((state != 5) && (state != 3) && (state != 9) && (state != 1))
      {
        if (state == 6) {
          StreamUtil.arrange(avatarMenu);
        }
        if (state == 13) {
          StreamUtil.arrange(exitConfirmMenu);
        }
        SoundManager.getInstance().requestTrack(1);
      }
      return;
    }
    // Inside the restaurant, the scene moves to menu state 2 when its current state is 1, or when
    // it is 9 or 7 with previous state 1 or 0.
    if ((restaurant.getCurrentState() == 1) || (((restaurant.getPreviousState() == 1) || (restaurant.getPreviousState() == 0)) && ((restaurant.getCurrentState() == 9) || (restaurant.getCurrentState() == 7)))) {
      restaurant.setMenuState(2);
    }
    // Then track 0 is requested for current states 1, 9 or 7 unless the previous state was 5, and
    // track 1 for states 5 and 3; current states 0 and 4 get no track request.
    if ((restaurant.getCurrentState() != 0) && (restaurant.getCurrentState() != 4))
    {
      if (((restaurant.getCurrentState() == 1) || (restaurant.getCurrentState() == 0) || (restaurant.getCurrentState() == 9) || (restaurant.getCurrentState() == 7)) && (restaurant.getPreviousState() != 5)) {
        SoundManager.getInstance().requestTrack(0);
      } else if ((restaurant.getCurrentState() == 4) || (restaurant.getCurrentState() == 5) || (restaurant.getCurrentState() == 0) || (restaurant.getCurrentState() == 9) || (restaurant.getCurrentState() == 7) || (restaurant.getCurrentState() == 3)) {
        SoundManager.getInstance().requestTrack(1);
      }
    }
  }
  
  /**
   * Replaces saveSlots with the deserialized record. When the record is missing or cannot be read,
   * it resets the static restaurant data and builds five default slots: number 0 with false, then
   * 1 to 4 with true. That path calls isEmpty on saveSlots, so the constructor must have created
   * it.
   */
  public static void loadSaveData()
  {
    byte[] saveBytes;
    if ((saveBytes = RandomUtil.readRecord(saveFileName)) != null)
    {
      ByteArrayInputStream input = new ByteArrayInputStream(saveBytes);
      try
      {
        saveSlots = (Vector)ValueSerializer.readValue(input, ElementFactory.getInstance());
      }
      catch (Exception e)
      {
        e.printStackTrace();
        saveBytes = null; // unreadable: start from the defaults as with no save
      }
    }
    if (saveBytes == null)
    {
      RestaurantState.resetStatics();
      if (!saveSlots.isEmpty()) {
        saveSlots.removeAllElements();
      }
      saveSlots.addElement(new RestaurantState(0, false));
      for (int i = 0; i < 4; i++) {
        saveSlots.addElement(new RestaurantState(i + 1, true));
      }
    }
  }
  
  /**
   * Serializes all slots with ValueSerializer and writes them as one record under saveFileName;
   * any failure is only printed.
   */
  public static void saveData()
  {
    ByteArrayOutputStream output = new ByteArrayOutputStream();
    try
    {
      ValueSerializer.writeValue(saveSlots, output);
      RandomUtil.writeRecord(saveFileName, output.toByteArray());
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  
  /**
   * Draws lines from (0, j) to (j, 0) every 4 px for j up to twice the longer side. On 240×320 the
   * span is 640, past the 560 needed to reach the far corner, giving 160 lines over the whole
   * screen.
   */
  public static void drawBackgroundGrid(Graphics g)
  {
    g.setColor(0);
    int span = Math.max(GameData.screenWidth, GameData.screenHeight) << 1;
    g.setColor(13421772);
    for (int j = 0; j < span; j += 4) {
      g.drawLine(0, j, j, 0);
    }
  }
  
  /**
   * Handles BACK by state. The carrier menu opens the exit prompt (13). The map screen returns to
   * its mode 0, or when already there frees map resources and reloads the carrier menu (3). The
   * confirm dialog saves and returns to previousState's screen, the exit prompt returns to 4, and
   * the Facebook screen ends the MIDlet. The restaurant steps its own menu states; other commands
   * are ignored.
   */
  public final void commandAction(Command command, Displayable displayable)
  {
    if (command.getCommandType() == Command.BACK)
    {
      if (state == 4)
      {
        setState(13);
        return;
      }
      if (state == 8)
      {
        if (mapScreen.getMode() == 0)
        {
          getInstance().releaseMapResources();
          SoundManager.getInstance().stopPlayer();
          getInstance().setState(3);
          return;
        }
        mapScreen.setMode(0);
        StreamUtil.arrange(mapScreen.noticeMenu);
        return;
      }
      if (state == 12)
      {
        if (previousState == 4)
        {
          saveData();
          disposeConfirmMenu();
          setState(4);
          return;
        }
        saveData();
        disposeConfirmMenu();
        setState(8);
        return;
      }
      if (state == 13)
      {
        setState(4);
        return;
      }
      if (state == 14)
      {
        RestaurantTycoonMidlet.instance.notifyDestroyed();
        return;
      }
      if (state == 10)
      {
        if (restaurant.getCurrentState() == 1)
        {
          SoundManager.getInstance().stopPlayer();
          restaurant.setMenuState(2);
          return;
        }
        if (restaurant.getCurrentState() == 9)
        {
          if (restaurant.previousState == 1)
          {
            restaurant.setMenuState(1);
            return;
          }
          if (restaurant.previousState == 2) {
            restaurant.setMenuState(1);
          } else {
            restaurant.setMenuState(5);
          }
          return;
        }
        // Leaving a finished session: frees the scene, puts a random tip on the loading menu and
        // switches music. It then enters state 7, which loads the effects and shows the map, and
        // adds dishSpending to the total money before saving.
        if (restaurant.getCurrentState() == 5)
        {
          restaurant.releaseResources();
          restaurant.setMenuState(4);
          StreamUtil.findChild(getInstance().loadingMenu, 4).setText(getLangString(GameData.loadingTipIds[RandomUtil.randomInt(0, GameData.loadingTipIds.length)]));
          StreamUtil.arrange(getInstance().loadingMenu);
          SoundManager.getInstance().stopPlayer();
          SoundManager.getInstance().requestTrack(1);
          getInstance().setState(7);
          RestaurantScene.setTotalMoney(RestaurantScene.getTotalMoney() + restaurant.dishSpending);
          saveData();
          return;
        }
        // Deletes the backup record named by backUpKey and returns to the scene's previous menu
        // state.
        if (restaurant.getCurrentState() == 2)
        {
          RandomUtil.deleteRecord(restaurant.backUpKey);
          SoundManager.getInstance().requestTrack(0);
          restaurant.setMenuState(restaurant.previousState);
          return;
        }
        // Ends the day: increments the day count and saves before the scene is unloaded and reset,
        // then reloads the carrier menu through state 3.
        if (restaurant.state == 3)
        {
          restaurant.setDayCount(restaurant.getDayCount() + 1);
          saveData();
          restaurant.unloadResources();
          SoundManager.getInstance().stopPlayer();
          SoundManager.getInstance().requestTrack(1);
          restaurant.reset();
          StreamUtil.findChild(getInstance().loadingMenu, 4).setText(getLangString(GameData.loadingTipIds[RandomUtil.randomInt(0, GameData.loadingTipIds.length)]));
          StreamUtil.arrange(getInstance().loadingMenu);
          restaurant.setMenuState(4);
          SoundManager.getInstance().stopPlayer();
          getInstance().setState(3);
          return;
        }
        // With previous state 5 it returns there and re-lays out the message and dish menus.
        // Otherwise it returns to state 1 and sets the table win effect only under four
        // conditions: player 0, day count below 3, at most 3 tables unlocked, and a previous state
        // other than 1.
        if (restaurant.getCurrentState() == 7)
        {
          if (restaurant.previousState == 5)
          {
            restaurant.setMenuState(5);
            Component dialogButton = StreamUtil.findChild(restaurant.messageMenu, 6);
            // Child 6 of the message menu is hidden but left enabled on both paths.
            dialogButton.setVisible(false);
            dialogButton.setEnabled(true);
            StreamUtil.arrange(restaurant.messageMenu);
            StreamUtil.arrange(restaurant.messageMenu);
            restaurant.dishMenu.onEnter();
            StreamUtil.arrange(restaurant.dishMenu);
            restaurant.dishMenu.onExit();
          }
          else
          {
            Component dialogButton = StreamUtil.findChild(restaurant.messageMenu, 6);
            dialogButton.setVisible(false);
            dialogButton.setEnabled(true);
            StreamUtil.arrange(restaurant.messageMenu);
            if ((restaurant.playerIndex == 0) && (restaurant.getDayCount() < 3) && (restaurant.getTablesUnlocked() <= 3) && (restaurant.previousState != 1)) {
              restaurant.showTableWinEffect = true;
            } else {
              restaurant.showTableWinEffect = false;
            }
            restaurant.setMenuState(1);
          }
        }
      }
    }
  }
  
  /**
   * Builds the shared loading screen for the given canvas; it must run before state 3 or 5 is
   * painted, since paint reads its loading bar (child 2). The tip starts at the first tip id, and
   * commandAction later replaces it with a random one.
   */
  static void initLoadingMenu(RestaurantCanvas game)
  {
    ResourceCache.getInstance().putFont(0, GameData.gameFont);
    try
    {
      game.loadingMenu = StreamUtil.loadMenu(ResourceLoader.readResource("/loading.menuex"), 240, 320, GameData.screenWidth, GameData.screenHeight, pointerDown);
      StreamUtil.findChild(game.loadingMenu, 3).setText(getLangString(55));
      StreamUtil.findChild(game.loadingMenu, 6).setText(getLangString(167));
      StreamUtil.findChild(game.loadingMenu, 4).setText(getLangString(GameData.loadingTipIds[0]));
      StreamUtil.arrange(game.loadingMenu);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  
  /**
   * Builds the exit prompt from the same confirm.menuex resource as the save prompt, as a separate
   * menu with back button images, message string 162 and ExitPromptListener. commandAction shows
   * it from the carrier menu via state 13.
   */
  static void initExitConfirmMenu(RestaurantCanvas game)
  {
    ResourceCache.getInstance().putFont(0, GameData.gameFont);
    ResourceCache.getInstance().putImage(0, GameData.backButtonImage.getImage());
    ResourceCache.getInstance().putImage(1, GameData.backButtonPressedImage.getImage());
    try
    {
      game.exitConfirmMenu = StreamUtil.loadMenu(ResourceLoader.readResource("/confirm.menuex"), 240, 320, GameData.screenWidth, GameData.screenHeight, pointerDown);
      MultilineTextControl messageLabel = (MultilineTextControl)StreamUtil.findChild(game.exitConfirmMenu, 2);
      messageLabel.setText(getLangString(162));
      Component secondButton = StreamUtil.findChild(game.exitConfirmMenu, 4);
      secondButton.bindKey(GameConfig.rightSoftKey, 4);
      secondButton.setText(getLangString(134));
      Component firstButton = StreamUtil.findChild(game.exitConfirmMenu, 3);
      firstButton.bindKey(GameConfig.leftSoftKey, 4);
      firstButton.setText(getLangString(133));
      StreamUtil.arrange(game.exitConfirmMenu);
      game.exitConfirmMenu.setListener(new ExitPromptListener(game));
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  
  /**
   * Creates the string vectors and the text loader when the class loads, so they exist before any
   * instance; saveSlots is left to the constructor.
   */
  static
  {
    langStrings = new Vector();
    textLoader = new TextLoader();
    stringTable = new Vector();
  }
}
