package unnamed;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class RestaurantScene implements Scene
{
	String backUpKey = "backUp";
	String restaurantIdKey = "restaurantID";
	
	private int shakeOffset = 0;
	private boolean blinkState = false;
	int counter;

	private static int frameCount = 0;
	private static ResourceLoader spriteLoader;
	private static ResourceLoader dinerAssets;
	private static ResourceLoader kitchenAssets;
	private ResourceLoader bgTiles;
	private ItemList frameSprite;
	private ItemList overlayPanel;
	private AnimationSequence cursorAnim; 
	private AnimationSequence ticker;
	boolean enabled = true;
	int cursorX; 
	int cursorY;
	int cursorState = 0;
	/**
	 * The tilemap
	 */
	public TileMap viewport = new TileMap();
	
	ResourceLoader foreground;
	PathFinder customerList = new PathFinder();
	
	private Menu menuLayer;
	private Menu summaryMenu;
	private int guestCount;
	private int stage = 0;

	// All menus
	
	private Image backImage;
	Menu menuPanel;
	private static int defaultSpriteId = 20;

	private static int specialSpriteId = 27;
	Menu buildPanel;
	private Menu actionPanel;
	Menu detailPanel;
	
	boolean active = false;

	private int animFrame;
	int selectedIndex;
	int state = 0;
	

	// Extra sprites
	Vector sprites;
	private MenuPanel effects;
	private int comboCount;
	
	/**
	 * Cursor row index
	 */
	private int cursorRow;
	/**
	 * Cursor column index
	 */
	private int cursorCol;
	private PlayerUnit activeOrder;
	private Vector actors;
	private ComponentList hud;
	private ProgressBar activeGift;
	/**
	 * Draws the cursor
	 * 
	 * @param graphics
	 *            The graphics object
	 */
	private void drawCursor(Graphics graphics)
	{
		try 
		{
			graphics.setColor(0xff00);
			switch(comboCount)
			{
			case 0:
				if(activeOrder.target.getSlot()!= GameData.tableSlots[8]||activeOrder.arrived&&activeGift!=null)
				{
					cursorAnim.paint(graphics, customerList.getNode(8).getX(), customerList.getNode(8).getY()-activeGift.icon.getWidth(), true);
				}
			break;
			case 1:
				if(activeOrder.target.getSlot()!= GameData.tableSlots[6]||activeOrder.arrived)
				{
				cursorAnim.paint(graphics, this.cursorCol * viewport.getTileWidth(), this.cursorRow * viewport.getTileHeight()-(viewport.getTileHeight()>>1), true);
				}
				break;
			case 2:
				if(activeOrder.target.getSlot()!= GameData.tableSlots[7]||activeOrder.arrived)
				{
				cursorAnim.paint(graphics, this.cursorCol * viewport.getTileWidth()+3*viewport.getTileWidth(), this.cursorRow * viewport.getTileHeight()-(viewport.getTileHeight()>>1), true);
				}
				break;
			case 3:
				if(activeOrder.target.getSlot()!= GameData.tableSlots[0]||activeOrder.arrived)
				{
				if(getMode()!=0 || !findCustomer(1).isEmpty() || GameData.messageIndex !=0)
				{
				cursorAnim.paint(graphics, this.cursorCol * viewport.getTileWidth()+(foreground.getSpacingX(0)>>1), this.cursorRow * viewport.getTileHeight(), true);
				}
				}
				break;
			case 4:
				if(activeOrder.target.getSlot()!= GameData.tableSlots[1]||activeOrder.arrived)
				{
					cursorAnim.paint(graphics, this.cursorCol * viewport.getTileWidth()+(foreground.getSpacingX(0)>>1), this.cursorRow * viewport.getTileHeight(), true);
				}
				break;
			case 5:
				
				if(activeOrder.target.getSlot()!= GameData.tableSlots[2]||activeOrder.arrived)
				{
					cursorAnim.paint(graphics, this.cursorCol * viewport.getTileWidth()+(foreground.getSpacingX(0)>>1), this.cursorRow * viewport.getTileHeight(), true);
				}
				break;
			case 6:

				if(activeOrder.target.getSlot()!= GameData.tableSlots[3]||activeOrder.arrived)
				{
				cursorAnim.paint(graphics, this.cursorCol * viewport.getTileWidth()+(foreground.getSpacingX(0)>>1), this.cursorRow * viewport.getTileHeight(), true);
				}
				break;
			case 7:
				if(activeOrder.target.getSlot() !=GameData.tableSlots[4]||activeOrder.arrived)
				{
				cursorAnim.paint(graphics, this.cursorCol * viewport.getTileWidth()+(foreground.getSpacingX(0)>>1), this.cursorRow * viewport.getTileHeight(), true);
				}
				break;
			case 8:
				
				if(activeOrder.target.getSlot()!= GameData.tableSlots[5]||activeOrder.arrived)
				{
				cursorAnim.paint(graphics, this.cursorCol * viewport.getTileWidth()+(foreground.getSpacingX(0)>>1), this.cursorRow * viewport.getTileHeight(), true);
				}
				break;
				default:
					break;
			}
			return;
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
			return;
		}		
	}
	public final Menu getMainLayer() 
	{
		return buildPanel;
	}
	
	/**
	 * Paints the restaurant
	 * 
	 * @param graphics
	 *            The graphics object
	 */
	  public final void render(Graphics graphics) 
	  {  
		  if(buildPanel!=null)
		  {
			  if(state!=5)
			  {
				  Button menuButton;
				  if((menuButton=(Button)StreamUtil.findChild(buildPanel, 35))!=null)
					{
						 menuButton.setActive(false); 
					}
					
					if((menuButton=(Button)StreamUtil.findChild(buildPanel, 36))!=null)
					{
						menuButton.setActive(false);
					}
			  }
			  else
				 {
					 Button menuButton;
					 if((menuButton=(Button)StreamUtil.findChild(buildPanel, 35))!=null)
						{
							 menuButton.setActive(true); 
						}
						
						if((menuButton=(Button)StreamUtil.findChild(buildPanel, 36))!=null)
						{
							menuButton.setActive(true);
						}
				 }
		  }
		  
		switch (state) 
		{
		case 0:
			MultilineTextControl textControl;
			ProgressBar2 bar = (ProgressBar2)StreamUtil.findChild(RestaurantCanvas.getInstance().getLoadingMenu(), 2);
				bar.maximum = specialSpriteId;
				bar.progress = stage;
				RestaurantCanvas.getInstance().getLoadingMenu().paint(graphics);
			break;
	
		case 1:
			this.viewport.draw(graphics, 0, 0, GameData.screenWidth, GameData.screenHeight, 0, 0);
				drawTileLayers(graphics);
				
				graphics.drawImage(GameData.pauseIcon.getImage(), GameData.screenWidth - GameData.pauseIcon.getImage().getWidth(), GameData.screenHeight - GameData.pauseIcon.getImage().getHeight(), 0);
				effects.paint(graphics);
				// Draw extra sprites
				for (int index = 0; index <sprites.size(); index++) 
				{
					((ItemSlot)sprites.elementAt(index)).paint(graphics);
				}
				
				  drawPickups(graphics);
				  drawEffects(graphics);
				  hud.paintAll(graphics);
				drawHud(graphics);
				drawCursor(graphics);
				paintOverlay(graphics);
				if(active && getPlayerGold()<=6)
				{
					ticker.paint(graphics, findCustomer(getPlayerGold()).x+(foreground.getSpacingX(0)>>1), findCustomer(getPlayerGold()).y+(foreground.getSpacingY(0)>>1), false);
				}
				if(activeGift!=null)
				{
					activeGift.paint(graphics);
				}
			break;
		case 2:
			this.viewport.draw(graphics, 0, 0, GameData.screenWidth, GameData.screenHeight, 0, 0);
			 drawTileLayers(graphics);
			
			// Draw Pause
			 graphics.drawImage(GameData.pauseIcon.getImage(), GameData.screenWidth - GameData.pauseIcon.getImage().getWidth(), GameData.screenHeight - GameData.pauseIcon.getImage().getHeight(), 0);
			  effects.paint(graphics);
			
			// Draw extra sprites
			for (int index = 0; index < sprites.size(); index++) {
				((ItemSlot)sprites.elementAt(index)).paint(graphics);
			}
			
			drawPickups(graphics);
			drawEffects(graphics);
			hud.paintAll(graphics);
			drawCursor(graphics);
			drawHud(graphics);
			if(activeGift!=null)
			{
				activeGift.paint(graphics);
			}
			ToggleIconControl muteToggle = ((ToggleIconControl)StreamUtil.findChild(this.menuLayer, 3));
			if(SoundManager.getInstance().isMuted())
			{
				muteToggle.setToggled(true);
			}
			else
			{
				muteToggle.setToggled(false);
				
			}
			RestaurantCanvas.getInstance().drawBackgroundGrid(graphics);
			menuLayer.paint(graphics);
			
			break;
		case 3:
			this.viewport.draw(graphics, 0, 0, GameData.screenWidth, GameData.screenHeight, 0, 0);
			 drawTileLayers(graphics);
			
			// Draw Pause
			 graphics.drawImage(GameData.pauseIcon.getImage(), GameData.screenWidth - GameData.pauseIcon.getImage().getWidth(), GameData.screenHeight - GameData.pauseIcon.getImage().getHeight(), 0);
			  effects.paint(graphics);
			
			// Draw extra sprites
			for (int index = 0; index < sprites.size(); index++) {
				((ItemSlot)sprites.elementAt(index)).paint(graphics);
			}
			
			drawPickups(graphics);
			drawEffects(graphics);
			hud.paintAll(graphics);
			drawHud(graphics);
			drawCursor(graphics);
			paintOverlay(graphics);
			if(activeGift!=null)
			{
				activeGift.paint(graphics);
			}
			RestaurantCanvas.getInstance().drawBackgroundGrid(graphics);
			actionPanel.paint(graphics);
			break;
		case 4:
			 bar = (ProgressBar2)StreamUtil.findChild(RestaurantCanvas.getInstance().getLoadingMenu(), 2);
				bar.maximum = defaultSpriteId;
				bar.progress = stage;
				RestaurantCanvas.getInstance().getLoadingMenu().paint(graphics);
			break;
		case 5:
			
			this.buildPanel.paint(graphics);
			
			if((getMode()==0)&&(!RestaurantState.hasSeenIntro()))
			{
				
				
				blinkState =!blinkState;
				if(blinkState)
				{
					shakeOffset = -(GameData.layoutValue10>>1);
				}else
				{
					shakeOffset =0;
				}
				
					if(GameData.stageProgressA[0]<3)
					{
						textControl = (MultilineTextControl)StreamUtil.findChild(buildPanel, 42);
						graphics.drawImage(GameData.handImage.getImage(),StreamUtil.getAbsoluteX(textControl)+(textControl.getWidth()>>1)+shakeOffset, StreamUtil.getAbsoluteY(textControl)+(textControl.getHeight()>>1)+shakeOffset,  Graphics.TOP| Graphics.LEFT);
					}else
					{

						Button menuButton;
							menuButton = (Button)StreamUtil.findChild(buildPanel, 36);
							graphics.drawRegion(GameData.handImage.getImage(), 0, 0,GameData.handImage.getImage().getWidth(),GameData.handImage.getImage().getHeight(), Sprite.TRANS_ROT180,StreamUtil.getAbsoluteX(menuButton)+(menuButton.getWidth()>>1)+shakeOffset-(GameData.handImage.getImage().getWidth()>>1), StreamUtil.getAbsoluteY(menuButton)+(menuButton.getHeight()>>1)+shakeOffset-GameData.handImage.getImage().getHeight(),  0);	
					}
			}else if(getMode()==1&&(!RestaurantState.isRated()))
			{
				
				
				blinkState =!blinkState;
				if(blinkState)
				{
					shakeOffset = -(GameData.layoutValue10>>1);
				}else
				{
					shakeOffset =0;
				}
				
					

						TabControl tabs =(TabControl)StreamUtil.findChild(buildPanel, 2);
						if(GameData.stageProgressA[0]==0&&tabs.getSelectedIndex()==1&&getCoinCounts()[0]>=20)
						{

						 Button menuButton;
							menuButton = (Button)StreamUtil.findChild(buildPanel, 36);
							graphics.drawRegion(GameData.handImage.getImage(), 0, 0,GameData.handImage.getImage().getWidth(),GameData.handImage.getImage().getHeight(), Sprite.TRANS_ROT180,StreamUtil.getAbsoluteX(menuButton)+(menuButton.getWidth()>>1)+shakeOffset-(GameData.handImage.getImage().getWidth()>>1), StreamUtil.getAbsoluteY(menuButton)+(menuButton.getHeight()>>1)+shakeOffset-GameData.handImage.getImage().getHeight(),  0);
							break;
						}	
				
			}
			
			
			
			if(!enabled)
			{
				ticker.paint(graphics, cursorX, cursorY, false);
			}
			break;

				case 7:
						
						if(selectedIndex==5)
						{
							this.buildPanel.paint(graphics);
							RestaurantCanvas.getInstance().drawBackgroundGrid(graphics);
							this.menuPanel.paint(graphics);
							break;			
						}
						
						this.viewport.draw(graphics, 0, 0, GameData.screenWidth, GameData.screenHeight, 0, 0);
						drawTileLayers(graphics);
						
						// Draw Pause
						graphics.drawImage(GameData.pauseIcon.getImage(), GameData.screenWidth - GameData.pauseIcon.getImage().getWidth(), GameData.screenHeight - GameData.pauseIcon.getImage().getHeight(), 0);
						effects.paint(graphics);
						
						// Draw extra sprites
						for (int index = 0; index < sprites.size(); index++) {
							((ItemSlot)sprites.elementAt(index)).paint(graphics);
						}
						drawPickups(graphics);
						drawEffects(graphics);
						hud.paintAll(graphics);
						drawCursor(graphics);
						drawHud(graphics);					
						if(activeGift!=null)
						{
							activeGift.paint(graphics);
						}
						RestaurantCanvas.getInstance().drawBackgroundGrid(graphics);
						this.menuPanel.paint(graphics);
						break;
						
				case 8:
					Graphics g = graphics;
					this.viewport.draw(g, 0, 0, GameData.screenWidth, GameData.screenHeight, 0, 0);
					drawTileLayers(g);

					
					g.drawImage(GameData.pauseIcon.getImage(), GameData.screenWidth - GameData.pauseIcon.getImage().getWidth(), GameData.screenHeight - GameData.pauseIcon.getImage().getHeight(), 0);
					effects.paint(g);
					
					// Draw extra sprites
					for (int i = 0; i < sprites.size(); i++) {
						((ItemSlot)sprites.elementAt(i)).paint(g);
						
						}
					drawPickups(g);
					drawEffects(g);
					hud.paintAll(g);
					drawCursor(g);
					drawHud(g);
					if(activeGift!=null)
					{
						activeGift.paint(g);
					}
					break;
					
				case 9:
					
					if(this.selectedIndex==1||this.selectedIndex==9||selectedIndex==2)
					{
						this.viewport.draw(graphics, 0, 0, GameData.screenWidth, GameData.screenHeight, 0, 0);
						drawTileLayers(graphics);
						
						
						graphics.drawImage(GameData.pauseIcon.getImage(), GameData.screenWidth - GameData.pauseIcon.getImage().getWidth(), GameData.screenHeight - GameData.pauseIcon.getImage().getHeight(), 0);
						effects.paint(graphics);
						
						// Draw extra sprites
						for (int index = 0; index < sprites.size(); index++) {
							((ItemSlot)sprites.elementAt(index)).paint(graphics);
						}
						drawPickups(graphics);
						drawEffects(graphics);
						hud.paintAll(graphics);
						drawCursor(graphics);
						drawHud(graphics);
						
						if(activeGift!=null)
						{
							activeGift.paint(graphics);
						}
					}
					else
					{
					this.buildPanel.paint(graphics);
					}
					
					RestaurantCanvas.getInstance().drawBackgroundGrid(graphics);
					this.detailPanel.paint(graphics);
					break;
				case 10:
					
					this.viewport.draw(graphics, 0, 0, GameData.screenWidth, GameData.screenHeight, 0, 0);
					drawTileLayers(graphics);
					
					graphics.drawImage(GameData.pauseIcon.getImage(), GameData.screenWidth - GameData.pauseIcon.getImage().getWidth(), GameData.screenHeight-GameData.pauseIcon.getImage().getHeight(), 0);
					effects.paint(graphics);
					
					// Draw extra sprites
					for (int i = 0; i < sprites.size(); i++) {
						((ItemSlot)sprites.elementAt(i)).paint(graphics);
						
					}
					drawPickups(graphics);
					drawEffects(graphics);
					hud.paintAll(graphics);
					drawCursor(graphics);
					drawHud(graphics);
					
					if(activeGift!=null)
					{
						activeGift.paint(graphics);
					}
					
					summaryMenu.paint(graphics);
					
					break;
					
		}
	}

	public final Vector getExtraSprites() {
		return actors;
	}

	public final ComponentList getHud() 
	{
		return hud;
	}

}
