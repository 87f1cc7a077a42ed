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
import javax.microedition.midlet.MIDlet;

public final class RestaurantCanvas
  extends Canvas
  implements Runnable, CommandListener
{
  public static Vector saveSlots;
  private ItemList arrowEffect;
  private ItemList winEffect;
  public static Vector langStrings;
  public static boolean pointerDown = false;
  private static RestaurantCanvas instance;
  private int state;
  private Image logoImage;
  RestaurantScene restaurant;
  private Frames boyAvatar;
  private Frames girlAvatar;
  MainForm popup;
  public static String saveFileName = "rest_data";
  private ContainerControl facebookMenu;
  int likes = 0;
  public static String likedFileName = "liked";
  public static TextLoader textLoader;
  private static Vector stringTable;
  private ButtonGroup carrierMenu;
  private ButtonGroup loadingMenu;
  private ButtonGroup avatarMenu;
  private ButtonGroup confirmMenu;
  private ButtonGroup confirmMenu2;
  private ButtonGroup languageMenu;
  private int stage;
  private static int offsetA = 20;
  private static int offsetB = 15;
  int previousState;
  
  public final Frames getBoyAvatar()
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
  
  public final Frames getGirlAvatar()
  {
    return girlAvatar;
  }
  
  public final ItemList getWinEffect()
  {
    return winEffect;
  }
  
  private void initLanguageMenu()
  {
    Config.languageImage0.loadScaled();
    Config.languageImage1.loadScaled();
    Config.languageImage2.loadScaled();
    Config.languageImage4.loadScaled();
    Config.languageImage5.loadScaled();
    textLoader.loadStrings(stringTable, "striplangfile", 0);
    ResourceCache.getInstance().putFont(3, new TextFont(Frames.readResource("/flagfont.GT"), getString(3), true));
    ResourceCache.getInstance().putImage(0, Config.languageImage0.getImage());
    ResourceCache.getInstance().putImage(1, Config.languageImage1.getImage());
    ResourceCache.getInstance().putImage(2, Config.languageImage2.getImage());
    ResourceCache.getInstance().putImage(4, Config.languageImage4.getImage());
    ResourceCache.getInstance().putImage(5, Config.languageImage5.getImage());
    try
    {
      languageMenu = ButtonUtil.loadMenu(Frames.readResource("/languageSelect.menuex"), 240, 420, Config.screenWidth, Config.screenHeight, pointerDown);
      ((Button)ButtonUtil.findChild(languageMenu, 16)).setText(getString(9));
      ((Button)ButtonUtil.findChild(languageMenu, 4)).setText(getString(4));
      ((Button)ButtonUtil.findChild(languageMenu, 7)).setText(getString(5));
      ((Button)ButtonUtil.findChild(languageMenu, 10)).setText(getString(6));
      ((Button)ButtonUtil.findChild(languageMenu, 13)).setText(getString(7));
      ((Button)ButtonUtil.findChild(languageMenu, 19)).setText(getString(8));
      ButtonUtil.findChild(languageMenu, 1);
      ButtonUtil.arrange(languageMenu);
      languageMenu.setListener(new ExitPromptListener(this));
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    setState(17);
  }
  
  public final ButtonGroup getAvatarMenu()
  {
    return avatarMenu;
  }
  
  public final void disposeGame()
  {
    boyAvatar.release();
    girlAvatar.release();
    boyAvatar = null;
    girlAvatar = null;
    Config.avatarImage0.release();
    Config.avatarImage1.release();
    Config.avatarImage3.release();
    Config.avatarImage2.release();
    ResourceCache.getInstance().clear();
    avatarMenu.release();
  }
  
  public static Vector getSaveSlots()
  {
    return saveSlots;
  }
  
  private void runStageStep()
  {
    switch (stage)
    {
    case 0: 
      boyAvatar = new Frames();
      break;
    case 1: 
      boyAvatar.load(Frames.readResource("/boy1.GT"), true);
      break;
    case 2: 
      girlAvatar = new Frames();
      break;
    case 3: 
      girlAvatar.load(Frames.readResource("/girl.GT"), true);
      break;
    case 4: 
      ResourceCache.getInstance().putFont(0, Config.menuFont);
      break;
    case 5: 
      Config.avatarImage0.loadScaled();
      break;
    case 6: 
      Config.avatarImage1.loadScaled();
      break;
    case 7: 
      Config.avatarImage3.loadScaled();
      break;
    case 8: 
      Config.avatarImage2.loadScaled();
      break;
    case 9: 
      ResourceCache.getInstance().putImage(0, Config.avatarImage0.getImage());
      break;
    case 10: 
      ResourceCache.getInstance().putImage(1, Config.avatarImage1.getImage());
      break;
    case 11: 
      ResourceCache.getInstance().putImage(2, Config.avatarImage2.getImage());
      break;
    case 12: 
      ResourceCache.getInstance().putImage(3, Config.avatarImage3.getImage());
      break;
    case 15: 
      try
      {
        avatarMenu = ButtonUtil.loadMenu(Frames.readResource("/avatarSelect.menuex"), 240, 320, Config.screenWidth, Config.screenHeight, pointerDown);
        ((Button)ButtonUtil.findChild(avatarMenu, 8)).setText(getLangString(61));
        ((Button)ButtonUtil.findChild(avatarMenu, 4)).setText(getLangString(168));
        ((Button)ButtonUtil.findChild(avatarMenu, 7)).setText(getLangString(169));
        ImageControl2 avatarIcon = (ImageControl2)ButtonUtil.findChild(avatarMenu, 10);
        avatarIcon.setAlignment(GameConfig.baseHeight, 4);
        avatarIcon.setVisible(false);
        ((ImageControl2)ButtonUtil.findChild(avatarMenu, 9)).setVisible(false);
        ButtonUtil.arrange(avatarMenu);
        avatarMenu.setListener(new AvatarListener(this));
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
      SoundManager.getInstance().markTrackReady(1);
      setState(6);
    }
    stage += 1;
  }
  
  public final void releaseStageResources()
  {
    Config.titleImage.release();
    Config.carrierImage1.release();
    Config.carrierImage2.release();
    Config.avatarImage0.release();
    Config.avatarImage1.release();
    Config.carrierImage5.release();
    Config.titleImage.release();
    Config.carrierImage7.release();
    Config.carrierImage6.release();
    Config.carrierImage8.release();
    Config.carrierImage9.release();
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
  
  private void runCarrierStep()
  {
    switch (stage)
    {
    case 0: 
      ResourceCache.getInstance().putFont(0, Config.menuFont);
      break;
    case 1: 
      Config.titleImage.loadScaled();
      break;
    case 2: 
      Config.carrierImage1.loadScaled();
      break;
    case 3: 
      Config.carrierImage2.loadScaled();
      break;
    case 4: 
      Config.avatarImage0.loadScaled();
      break;
    case 5: 
      Config.avatarImage1.loadScaled();
      break;
    case 6: 
      Config.carrierImage5.loadScaled();
      break;
    case 7: 
      Config.carrierImage8.loadScaled();
      Config.carrierImage9.loadScaled();
      break;
    case 8: 
      Config.carrierImage7.loadScaled();
      break;
    case 10: 
      Config.carrierImage6.loadScaled();
      break;
    case 11: 
      ResourceCache.getInstance().putImage(0, Config.titleImage.getImage());
      break;
    case 12: 
      ResourceCache.getInstance().putImage(1, Config.carrierImage1.getImage());
      break;
    case 13: 
      ResourceCache.getInstance().putImage(2, Config.carrierImage2.getImage());
      break;
    case 14: 
      ResourceCache.getInstance().putImage(3, Config.avatarImage0.getImage());
      break;
    case 15: 
      ResourceCache.getInstance().putImage(4, Config.avatarImage1.getImage());
      break;
    case 16: 
      ResourceCache.getInstance().putImage(5, Config.carrierImage5.getImage());
      break;
    case 17: 
      ResourceCache.getInstance().putImage(6, Config.carrierImage6.getImage());
      break;
    case 18: 
      ResourceCache.getInstance().putImage(7, Config.carrierImage7.getImage());
      break;
    case 19: 
      if (pointerDown)
      {
        ResourceCache.getInstance().putImage(8, Config.carrierImage8.getImage());
        ResourceCache.getInstance().putImage(9, Config.carrierImage9.getImage());
      }
      else
      {
        ResourceCache.getInstance().putImage(8, Config.carrierImage8.getImage());
        ResourceCache.getInstance().putImage(9, Config.carrierImage8.getImage());
      }
      break;
    case 20: 
      try
      {
        carrierMenu = ButtonUtil.loadMenu(Frames.readResource("/carrierMenu.menuex"), 240, 320, Config.screenWidth, Config.screenHeight, pointerDown);
        ((Button)ButtonUtil.findChild(carrierMenu, 2)).setText(getLangString(57));
        ((Button)ButtonUtil.findChild(carrierMenu, 3)).setText(getLangString(58));
        // Without a save file, move the focus to child 2
        if (Random.readBytes(saveFileName) == null)
        {
          ((ContainerControl)ButtonUtil.findChild(carrierMenu, 1)).setFocusedControl((Button)ButtonUtil.findChild(carrierMenu, 2));
          ButtonUtil.arrange(carrierMenu);
        }
        ((ImageControl2)ButtonUtil.findChild(carrierMenu, 4)).setAlignment(GameConfig.baseHeight, 4);
        ButtonUtil.arrange(carrierMenu);
        carrierMenu.setListener(new CarrierListener(this));
        SoundManager.getInstance().markTrackReady(1);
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
  
  public final ButtonGroup getLoadingMenu()
  {
    return loadingMenu;
  }
  
  private RestaurantCanvas()
  {
    setFullScreenMode(true);
    Config.screenWidth = getWidth();
    Config.screenHeight = getHeight();
    Random.seeded = false;
    saveSlots = new Vector();
    Config.init();
    SoundManager.getInstance().loadTracks();
    new Thread(this).start();
  }
  
  public static RestaurantCanvas getInstance()
  {
    if (instance == null) {
      instance = new RestaurantCanvas();
    }
    return instance;
  }
  
  protected final void paint(Graphics g)
  {
    switch (state)
    {
    case 0: 
      stage += 1;
      if (stage > 20)
      {
        Config.startupImage.loadScaled();
        Config.confirmImage0.loadScaled();
        Config.confirmImage1.loadScaled();
        setState(16);
        byte[] likedBytes;
        if ((likedBytes = Random.readBytes(likedFileName)) != null) {
          likes = Integer.parseInt(new String(likedBytes));
        }
      }
      break;
    case 1: 
      Config.titleImage.loadScaled();
      setState(2);
      break;
    case 3: 
      runCarrierStep();
      break;
    case 5: 
      runStageStep();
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
      Config.restaurantImage.loadScaled();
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
          logoImage = Image.createImage("/appon_logo.png");
        }
        g.setColor(16777215);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.drawImage(logoImage, getWidth() - logoImage.getWidth() >> 1, getHeight() - logoImage.getHeight() >> 1, 0);
        logoImage = null;
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    case 1: 
      return;
    case 2: 
      g.drawImage(Config.titleImage.getImage(), 0, 0, 0);
      Config.menuFont.setFontIndex(1);
      int i = new WrappedLines(Config.menuFont, getLangString(56), Config.screenWidth).wrap(getLangString(56), Config.screenWidth).length * Config.menuFont.getHeight();
      g.setColor(923699);
      g.fillRect(0, Config.screenHeight - i, Config.screenWidth, i);
      g.setColor(0);
      g.drawRect(0, Config.screenHeight - i, Config.screenWidth, i);
      Config.menuFont.drawWrapped(g, getLangString(56), 0, Config.screenHeight - i, Config.screenWidth, i, 65);
      return;
    case 3: 
    {
      ProgressBar2 progressBar = (ProgressBar2)ButtonUtil.findChild(getInstance().loadingMenu, 2);
      progressBar.maximum = offsetA;
      progressBar.progress = stage;
      loadingMenu.draw(g);
      return;
    }
    case 5: 
    {
      ProgressBar2 progressBar = (ProgressBar2)ButtonUtil.findChild(getInstance().loadingMenu, 2);
      progressBar.maximum = offsetB;
      progressBar.progress = stage;
      loadingMenu.draw(g);
      return;
    }
    case 4: 
    {
      ToggleIconControl soundToggle = (ToggleIconControl)ButtonUtil.findChild(carrierMenu, 5);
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
      drawBackgroundGrid(g);
      confirmMenu2.draw(g);
      return;
    case 8: 
      popup.paint(g);
      return;
    case 14: 
      facebookMenu.draw(g);
      return;
    case 12: 
      if (previousState == 4)
      {
        carrierMenu.draw(g);
        drawBackgroundGrid(g);
        confirmMenu.draw(g);
      }
      else
      {
        popup.paint(g);
        drawBackgroundGrid(g);
        confirmMenu.draw(g);
      }
      return;
    case 10: 
      restaurant.paint(g);
      return;
    case 17: 
      languageMenu.draw(g);
      return;
    }
  }
  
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
      Config.titleImage.release();
      SoundManager.getInstance().stopPlayer();
      setState(3);
      break;
    case 6: 
      avatarMenu.onKeyEvent(keyCode, gameAction);
      break;
    case 3: 
      break;
    case 4: 
      carrierMenu.onKeyEvent(keyCode, gameAction);
      break;
    case 5: 
      break;
    case 8: 
      popup.handleKeyPress(keyCode, gameAction);
      break;
    case 13: 
      confirmMenu2.onKeyEvent(keyCode, gameAction);
      break;
    case 10: 
      restaurant.onKeyEvent(keyCode, gameAction);
      break;
    case 14: 
      facebookMenu.onKeyEvent(keyCode, gameAction);
      break;
    case 12: 
      confirmMenu.onKeyEvent(keyCode, gameAction);
      break;
    case 17: 
      languageMenu.onKeyEvent(keyCode, gameAction);
    }
  }
  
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
      avatarMenu.onKeyRelease(gameAction);
      break;
    case 3: 
      break;
    case 4: 
      carrierMenu.onKeyRelease(gameAction);
      break;
    case 5: 
      break;
    case 8: 
      popup.handleKeyHold(keyCode, gameAction);
      break;
    case 13: 
      confirmMenu2.onKeyRelease(gameAction);
      break;
    case 10: 
      restaurant.onScroll(keyCode, gameAction);
      break;
    case 14: 
      facebookMenu.onKeyRelease(gameAction);
      break;
    case 12: 
      confirmMenu.onKeyRelease(gameAction);
      break;
    case 17: 
      languageMenu.onKeyRelease(gameAction);
    }
  }
  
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
      Config.titleImage.release();
      setState(3);
      break;
    case 4: 
      carrierMenu.onPointerPressed(x, y);
      break;
    case 6: 
      avatarMenu.onPointerPressed(x, y);
      break;
    case 8: 
      popup.handlePointerPressed(x, y);
      break;
    case 13: 
      confirmMenu2.onPointerPressed(x, y);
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
      popup.handlePointerReleased(x, y);
      break;
    case 13: 
      confirmMenu2.onPointerReleased(x, y);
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
      popup.handlePointerDragged(x, y);
      break;
    case 5: 
      break;
    case 13: 
      confirmMenu2.onPointerDragged(x, y);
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
  
  private void initFacebookMenu()
  {
    Config.facebookImage0.loadScaled();
    Config.facebookImage1.loadScaled();
    Config.facebookImage2.loadScaled();
    Config.facebookImage3.loadScaled();
    ResourceCache.getInstance().putImage(0, Config.facebookImage0.getImage());
    ResourceCache.getInstance().putImage(1, Config.facebookImage1.getImage());
    ResourceCache.getInstance().putImage(2, Config.facebookImage2.getImage());
    ResourceCache.getInstance().putImage(3, Config.facebookImage3.getImage());
    try
    {
      facebookMenu = ButtonUtil.loadMenu(Frames.readResource("/facebook.menuex"), 240, 320, Config.screenWidth, Config.screenHeight, false);
      facebookMenu.setChildFocus(0);
      facebookMenu.focusChild(0);
      ((DummyControl)ButtonUtil.findChild(facebookMenu, 2)).setAlignment(GameConfig.baseWidth, 0);
      ((DummyControl)ButtonUtil.findChild(facebookMenu, 3)).setAlignment(GameConfig.baseHeight, 0);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    facebookMenu.setListener(new ScreenEventHandler(this));
    setState(14);
  }
  
  public final void releaseMenus()
  {
    Config.popupImage0.release();
    Config.popupImage1.release();
    Config.popupImage4.release();
    Config.popupImage2.release();
    Config.popupImage3.release();
    arrowEffect = null;
    winEffect = null;
  }
  
  private void initEffects()
  {
    Config.popupImage0.loadScaled();
    Config.popupImage1.loadScaled();
    Config.popupImage2.loadScaled();
    Config.popupImage3.loadScaled();
    Config.popupImage4.loadScaled();
    try
    {
      arrowEffect = LevelParser.loadFromBytes(Frames.readResource("/arrowsmall.effect"));
      winEffect = LevelParser.loadFromBytes(Frames.readResource("/win.effect"));
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    setState(8);
  }
  
  private void initConfirmMenu()
  {
    ResourceCache.getInstance().putFont(0, Config.menuFont);
    if (previousState == 4)
    {
      ResourceCache.getInstance().putImage(0, Config.carrierImage1.getImage());
      ResourceCache.getInstance().putImage(1, Config.carrierImage2.getImage());
    }
    else
    {
      ResourceCache.getInstance().putImage(0, Config.confirmImage0.getImage());
      ResourceCache.getInstance().putImage(1, Config.confirmImage1.getImage());
    }
    try
    {
      confirmMenu = ButtonUtil.loadMenu(Frames.readResource("/confirm.menuex"), 240, 320, Config.screenWidth, Config.screenHeight, pointerDown);
      Label messageLabel = (Label)ButtonUtil.findChild(confirmMenu, 2);
      if (previousState != 4) {
        messageLabel.setText(getLangString(70));
      } else {
        messageLabel.setText(getLangString(59));
      }
      ButtonUtil.arrange(confirmMenu);
      Button secondButton = (Button)ButtonUtil.findChild(confirmMenu, 4);
      secondButton.setAlignment(GameConfig.baseHeight, 4);
      secondButton.setText(getLangString(134));
      Button firstButton = (Button)ButtonUtil.findChild(confirmMenu, 3);
      firstButton.setAlignment(GameConfig.baseWidth, 4);
      firstButton.setText(getLangString(133));
      confirmMenu.setListener(new MessageListenerImpl(this));
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    setState(12);
  }
  
  public final void disposeConfirmMenu()
  {
    ResourceCache.getInstance().clear();
    confirmMenu.release();
  }
  
  protected final void hideNotify()
  {
    SoundManager.getInstance().stopPlayer();
  }
  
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
          ButtonUtil.arrange(avatarMenu);
        }
        if (state == 13) {
          ButtonUtil.arrange(confirmMenu2);
        }
        SoundManager.getInstance().markTrackReady(1);
      }
      return;
    }
    if ((restaurant.getCurrentState() == 1) || (((restaurant.getScore() == 1) || (restaurant.getScore() == 0)) && ((restaurant.getCurrentState() == 9) || (restaurant.getCurrentState() == 7)))) {
      restaurant.setPhase(2);
    }
    if ((restaurant.getCurrentState() != 0) && (restaurant.getCurrentState() != 4))
    {
      if (((restaurant.getCurrentState() == 1) || (restaurant.getCurrentState() == 0) || (restaurant.getCurrentState() == 9) || (restaurant.getCurrentState() == 7)) && (restaurant.getScore() != 5)) {
        SoundManager.getInstance().markTrackReady(0);
      } else if ((restaurant.getCurrentState() == 4) || (restaurant.getCurrentState() == 5) || (restaurant.getCurrentState() == 0) || (restaurant.getCurrentState() == 9) || (restaurant.getCurrentState() == 7) || (restaurant.getCurrentState() == 3)) {
        SoundManager.getInstance().markTrackReady(1);
      }
    }
  }
  
  public static void loadSaveData()
  {
    byte[] saveBytes;
    if ((saveBytes = Random.readBytes(saveFileName)) != null)
    {
      ByteArrayInputStream input = new ByteArrayInputStream(saveBytes);
      try
      {
        saveSlots = (Vector)Serializer.readValue(input, ClassRegistry.getInstance());
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
    else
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
  
  public static void saveData()
  {
    ByteArrayOutputStream output = new ByteArrayOutputStream();
    try
    {
      Serializer.writeValue(saveSlots, output);
      byte[] saveBytes = output.toByteArray();
      Random.writeBytes(saveFileName, saveBytes);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  
  public static void drawBackgroundGrid(Graphics g)
  {
    g.setColor(0);
    int i = Math.max(Config.screenWidth, Config.screenHeight) << 1;
    g.setColor(13421772);
    for (int j = 0; j < i; j += 4) {
      g.drawLine(0, j, j, 0);
    }
  }
  
  public final void commandAction(Command command, Displayable displayable)
  {
    if (command.getCommandType() == 2)
    {
      if (state == 4)
      {
        setState(13);
        return;
      }
      if (state == 8)
      {
        if (popup.getMode() == 0)
        {
          getInstance().releaseMenus();
          SoundManager.getInstance().stopPlayer();
          getInstance().setState(3);
          return;
        }
        popup.setMode(0);
        ButtonUtil.arrange(popup.screen);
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
        ((MIDlet)RestaurantTycoonMidlet.instance).notifyDestroyed();
        return;
      }
      if (state == 10)
      {
        if (restaurant.getCurrentState() == 1)
        {
          SoundManager.getInstance().stopPlayer();
          restaurant.setPhase(2);
          return;
        }
        if (restaurant.getCurrentState() == 9)
        {
          if (restaurant.previousState == 1)
          {
            restaurant.setPhase(1);
            return;
          }
          if (restaurant.previousState == 2) {
            restaurant.setPhase(1);
          } else {
            restaurant.setPhase(5);
          }
          return;
        }
        if (restaurant.getCurrentState() == 5)
        {
          restaurant.reset();
          restaurant.setPhase(4);
          ((Label)ButtonUtil.findChild(getInstance().loadingMenu, 4)).setText(getLangString(Config.counterIndexes[Random.nextInt(0, Config.counterIndexes.length)]));
          ButtonUtil.arrange(getInstance().loadingMenu);
          SoundManager.getInstance().stopPlayer();
          SoundManager.getInstance().markTrackReady(1);
          getInstance().setState(7);
          RestaurantScene.setPointerY(RestaurantScene.getPreviousState() + restaurant.dayCountValue);
          saveData();
          return;
        }
        if (restaurant.getCurrentState() == 2)
        {
          Random.setSeed(restaurant.backUpKey);
          SoundManager.getInstance().markTrackReady(0);
          restaurant.setPhase(restaurant.previousState);
          return;
        }
        if (restaurant.seedValue == 3)
        {
          restaurant.setDayCount(restaurant.getDayCount() + 1);
          saveData();
          restaurant.unloadResources();
          SoundManager.getInstance().stopPlayer();
          SoundManager.getInstance().markTrackReady(1);
          restaurant.prepareNextDay();
          ((Label)ButtonUtil.findChild(getInstance().loadingMenu, 4)).setText(getLangString(Config.counterIndexes[Random.nextInt(0, Config.counterIndexes.length)]));
          ButtonUtil.arrange(getInstance().loadingMenu);
          restaurant.setPhase(4);
          SoundManager.getInstance().stopPlayer();
          getInstance().setState(3);
          return;
        }
        if (restaurant.getCurrentState() == 7)
        {
          if (restaurant.previousState == 5)
          {
            restaurant.setPhase(5);
            Button dialogButton = (Button)ButtonUtil.findChild(restaurant.dialog, 6);
            dialogButton.setVisible(false);
            dialogButton.setEnabled(true);
            ButtonUtil.arrange(restaurant.dialog);
            ButtonUtil.arrange(restaurant.dialog);
            restaurant.layerI.beginRefresh();
            ButtonUtil.arrange(restaurant.layerI);
            restaurant.layerI.endRefresh();
          }
          else
          {
            Button dialogButton = (Button)ButtonUtil.findChild(restaurant.dialog, 6);
            dialogButton.setVisible(false);
            dialogButton.setEnabled(true);
            ButtonUtil.arrange(restaurant.dialog);
            if ((restaurant.playerIndex == 0) && (restaurant.getDayCount() < 3) && (restaurant.getPlayerGold() <= 3) && (restaurant.previousState != 1)) {
              restaurant.active = true;
            } else {
              restaurant.active = false;
            }
            setState(1);
          }
        }
      }
    }
  }
  
  static void initLoadingMenu(RestaurantCanvas game)
  {
    ResourceCache.getInstance().putFont(0, Config.menuFont);
    try
    {
      game.loadingMenu = ButtonUtil.loadMenu(Frames.readResource("/loading.menuex"), 240, 320, Config.screenWidth, Config.screenHeight, pointerDown);
      ((Button)ButtonUtil.findChild(game.loadingMenu, 3)).setText(getLangString(55));
      ((Button)ButtonUtil.findChild(game.loadingMenu, 6)).setText(getLangString(167));
      ((Label)ButtonUtil.findChild(game.loadingMenu, 4)).setText(getLangString(Config.counterIndexes[0]));
      ButtonUtil.arrange(game.loadingMenu);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  
  static void initConfirmMenu2(RestaurantCanvas game)
  {
    ResourceCache.getInstance().putFont(0, Config.menuFont);
    ResourceCache.getInstance().putImage(0, Config.confirmImage0.getImage());
    ResourceCache.getInstance().putImage(1, Config.confirmImage1.getImage());
    try
    {
      game.confirmMenu2 = ButtonUtil.loadMenu(Frames.readResource("/confirm.menuex"), 240, 320, Config.screenWidth, Config.screenHeight, pointerDown);
      Label messageLabel = (Label)ButtonUtil.findChild(game.confirmMenu2, 2);
      messageLabel.setText(getLangString(162));
      Button secondButton = (Button)ButtonUtil.findChild(game.confirmMenu2, 4);
      secondButton.setAlignment(GameConfig.baseHeight, 4);
      secondButton.setText(getLangString(134));
      Button firstButton = (Button)ButtonUtil.findChild(game.confirmMenu2, 3);
      firstButton.setAlignment(GameConfig.baseWidth, 4);
      firstButton.setText(getLangString(133));
      ButtonUtil.arrange(game.confirmMenu2);
      game.confirmMenu2.setListener(new ExitHandler(game));
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  
  static
  {
    langStrings = new Vector();
    textLoader = new TextLoader();
    stringTable = new Vector();
  }
}
