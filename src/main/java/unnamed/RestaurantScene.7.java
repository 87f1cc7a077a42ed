package unnamed;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class RestaurantScene implements Scene
{
	String backUpKey = "backUp";

	String restaurantIdKey = "restaurantID";

	private int clickCount = 0;

	private static int frameCount = 0;

	private ResourceLoader bgTiles;

	int cursorX, cursorY;

	public TileMap viewport = new TileMap();

	ResourceLoader foreground;

	PathFinder customerList = new PathFinder();

	private PathFinder dishList = new PathFinder();

	private int currentState;

	private int stage = 0;

	private Bubble dialogBox;

	private int blinkTimer;

	private Image bgImage, chefImage, imgTile18;

	private Image imgTile17, cupImage, backImage;

	private ResourceLoader hudIcon;

	private FrameAnimator leftMeter, midMeter, overlaySprite;

	private int[] offsetBuf = new int[4];

	Menu menuPanel, buildPanel;

	int playerIndex;

	private int bonusX, animFrame, lastScore, profit;

	private int moodLevel = 50, pendingBonus;

	int selectedIndex;

	private Vector historyList;

	private int guestCount;

	private Vector actors;

	private int bonusPool, budget;

	private boolean finished;

	public final ResourceLoader getMap()
	{
		return foreground;
	}

	private void drawHud(Graphics g)
	{
		Assets.gameFont.select(0);

		int slotBaseX;

		g.drawImage(Assets.coinBoxImage.getImage(), 0, 0, 0);

		Assets.gameFont.drawString(g, RestaurantState.totalIncome / 10 + "." + RestaurantState.totalIncome % 10, Assets.layoutValue11 * 2 + (Assets.coinBoxImage.getImage().getWidth() >> 1), Assets.coinBoxImage.getImage().getHeight() >> 1, 0x41);

		slotBaseX = Assets.screenWidth - Assets.decor4SelectedImage.getImage().getWidth();

		boolean sb = false;

		for (int iSB = 0; iSB < Assets.stageProgressA.length; iSB++)
		{
			int sat = Assets.stageProgressA[iSB];

			if (sat > 0) sb = true;
		}

		if (finished && !sb)
		{
			g.drawImage(Assets.stockOverImage.getImage(), bonusX, animFrame, 0);
		} else if (finished && sb)
		{
			g.drawImage(Assets.closedImage.getImage(), bonusX, animFrame, 0);
		}

		// occupied slots blink: they are drawn only on every other tick
		if (getPlayerLevel() == 1)
		{
			if (!Assets.slotOccupied[0])
			{
				g.drawImage(Assets.decor1SelectedImage.getImage(), slotBaseX, 0, 0);
				Assets.gameFont.drawString(g, Assets.stageProgressA[0] + "", slotBaseX + (Assets.decor1SelectedImage.getImage().getWidth() >> 1) + Assets.layoutValue11 * 2, Assets.decor4SelectedImage.getImage().getHeight() >> 1, 0x41);
			} else
			{
				updateBlink();
				if (blinkTimer % 2 == 0)
				{
					g.drawImage(Assets.decor1SelectedImage.getImage(), slotBaseX, 0, 0);
					Assets.gameFont.drawString(g, Assets.stageProgressA[0] + "", slotBaseX + (Assets.decor1SelectedImage.getImage().getWidth() >> 1) + Assets.layoutValue11 * 2, Assets.decor4SelectedImage.getImage().getHeight() >> 1, 0x41);
				}
			}
		} else if (getPlayerLevel() == 2)
		{
			if (!Assets.slotOccupied[Assets.decor2SlotIndex])
			{
				g.drawImage(Assets.decor2SelectedImage.getImage(), slotBaseX, 0, 0);
				Assets.gameFont.drawString(g, Assets.stageProgressA[1] + "", slotBaseX + (Assets.decor1SelectedImage.getImage().getWidth() >> 1) + Assets.layoutValue11 * 2, Assets.decor4SelectedImage.getImage().getHeight() >> 1, 0x41);
			} else
			{
				updateBlink();
				if (blinkTimer % 2 == 0)
				{
					g.drawImage(Assets.decor2SelectedImage.getImage(), slotBaseX, 0, 0);
					Assets.gameFont.drawString(g, Assets.stageProgressA[1] + "", slotBaseX + (Assets.decor1SelectedImage.getImage().getWidth() >> 1) + Assets.layoutValue11 * 2, Assets.decor4SelectedImage.getImage().getHeight() >> 1, 0x41);
				}
			}

			slotBaseX -= Assets.decor2SelectedImage.getImage().getWidth() + (Assets.layoutValue11 >> 1);

			if (!Assets.slotOccupied[0])
			{
				g.drawImage(Assets.decor1SelectedImage.getImage(), slotBaseX, 0, 0);
				Assets.gameFont.drawString(g, Assets.stageProgressA[0] + "", slotBaseX + (Assets.decor1SelectedImage.getImage().getWidth() >> 1) + Assets.layoutValue11 * 2, Assets.decor4SelectedImage.getImage().getHeight() >> 1, 0x41);
			} else
			{
				updateBlink();
				if (blinkTimer % 2 == 0)
				{
					g.drawImage(Assets.decor1SelectedImage.getImage(), slotBaseX, 0, 0);
					Assets.gameFont.drawString(g, Assets.stageProgressA[0] + "", slotBaseX + (Assets.decor1SelectedImage.getImage().getWidth() >> 1) + Assets.layoutValue11 * 2, Assets.decor4SelectedImage.getImage().getHeight() >> 1, 0x41);
				}
			}
		} else if (getPlayerLevel() == 3)
		{
			if (!Assets.slotOccupied[Assets.decor3SlotIndex])
			{
				g.drawImage(Assets.decor3SelectedImage.getImage(), slotBaseX, 0, 0);
				Assets.gameFont.drawString(g, Assets.stageProgressA[2] + "", slotBaseX + (Assets.decor4SelectedImage.getImage().getWidth() >> 1) + Assets.layoutValue11 * 2, Assets.decor4SelectedImage.getImage().getHeight() >> 1, 0x41);
			} else
			{
				updateBlink();
				if (blinkTimer % 2 == 0)
				{
					g.drawImage(Assets.decor3SelectedImage.getImage(), slotBaseX, 0, 0);
					Assets.gameFont.drawString(g, Assets.stageProgressA[2] + "", slotBaseX + (Assets.decor4SelectedImage.getImage().getWidth() >> 1) + Assets.layoutValue11 * 2, Assets.decor4SelectedImage.getImage().getHeight() >> 1, 0x41);
				}
			}

			slotBaseX -= Assets.decor3SelectedImage.getImage().getWidth() + (Assets.layoutValue11 >> 1);

			if (!Assets.slotOccupied[Assets.decor2SlotIndex])
			{
				g.drawImage(Assets.decor2SelectedImage.getImage(), slotBaseX, 0, 0);
				Assets.gameFont.drawString(g, Assets.stageProgressA[1] + "", slotBaseX + (Assets.decor4SelectedImage.getImage().getWidth() >> 1) + Assets.layoutValue11 * 2, Assets.decor4SelectedImage.getImage().getHeight() >> 1, 0x41);
			} else
			{
				updateBlink();
				if (blinkTimer % 2 == 0)
				{
					g.drawImage(Assets.decor2SelectedImage.getImage(), slotBaseX, 0, 0);
					Assets.gameFont.drawString(g, Assets.stageProgressA[1] + "", slotBaseX + (Assets.decor4SelectedImage.getImage().getWidth() >> 1) + Assets.layoutValue11 * 2, Assets.decor4SelectedImage.getImage().getHeight() >> 1, 0x41);
				}
			}

			slotBaseX -= Assets.decor2SelectedImage.getImage().getWidth() + (Assets.layoutValue11 >> 1);

			if (!Assets.slotOccupied[0])
			{
				g.drawImage(Assets.decor1SelectedImage.getImage(), slotBaseX, 0, 0);
				Assets.gameFont.drawString(g, Assets.stageProgressA[0] + "", slotBaseX + (Assets.decor4SelectedImage.getImage().getWidth() >> 1) + Assets.layoutValue11 * 2, Assets.decor4SelectedImage.getImage().getHeight() >> 1, 0x41);
			} else
			{
				updateBlink();
				if (blinkTimer % 2 == 0)
				{
					g.drawImage(Assets.decor1SelectedImage.getImage(), slotBaseX, 0, 0);
					Assets.gameFont.drawString(g, Assets.stageProgressA[0] + "", slotBaseX + (Assets.decor4SelectedImage.getImage().getWidth() >> 1) + Assets.layoutValue11 * 2, Assets.decor4SelectedImage.getImage().getHeight() >> 1, 0x41);
				}
			}
		} else
		{
			if (!Assets.slotOccupied[Assets.decor4SlotIndex])
			{
				g.drawImage(Assets.decor4SelectedImage.getImage(), slotBaseX, 0, 0);
				Assets.gameFont.drawString(g, Assets.stageProgressA[3] + "", slotBaseX + (Assets.decor4SelectedImage.getImage().getWidth() >> 1) + Assets.layoutValue11 * 2, Assets.decor4SelectedImage.getImage().getHeight() >> 1, 0x41);
			} else
			{
				updateBlink();
				if (blinkTimer % 2 == 0)
				{
					g.drawImage(Assets.decor4SelectedImage.getImage(), slotBaseX, 0, 0);
					Assets.gameFont.drawString(g, Assets.stageProgressA[3] + "", slotBaseX + (Assets.decor4SelectedImage.getImage().getWidth() >> 1) + Assets.layoutValue11 * 2, Assets.decor4SelectedImage.getImage().getHeight() >> 1, 0x41);
				}
			}

			slotBaseX -= Assets.decor4SelectedImage.getImage().getWidth() + (Assets.layoutValue11 >> 1);

			if (!Assets.slotOccupied[Assets.decor3SlotIndex])
			{
				g.drawImage(Assets.decor3SelectedImage.getImage(), slotBaseX, 0, 0);
				Assets.gameFont.drawString(g, Assets.stageProgressA[2] + "", slotBaseX + (Assets.decor4SelectedImage.getImage().getWidth() >> 1) + Assets.layoutValue11 * 2, Assets.decor4SelectedImage.getImage().getHeight() >> 1, 0x41);
			} else
			{
				updateBlink();
				if (blinkTimer % 2 == 0)
				{
					g.drawImage(Assets.decor3SelectedImage.getImage(), slotBaseX, 0, 0);
					Assets.gameFont.drawString(g, Assets.stageProgressA[2] + "", slotBaseX + (Assets.decor4SelectedImage.getImage().getWidth() >> 1) + Assets.layoutValue11 * 2, Assets.decor4SelectedImage.getImage().getHeight() >> 1, 0x41);
				}
			}

			slotBaseX -= Assets.decor4SelectedImage.getImage().getWidth() + (Assets.layoutValue11 >> 1);

			if (!Assets.slotOccupied[Assets.decor2SlotIndex])
			{
				g.drawImage(Assets.decor2SelectedImage.getImage(), slotBaseX, 0, 0);
				Assets.gameFont.drawString(g, Assets.stageProgressA[1] + "", slotBaseX + (Assets.decor4SelectedImage.getImage().getWidth() >> 1) + Assets.layoutValue11 * 2, Assets.decor4SelectedImage.getImage().getHeight() >> 1, 0x41);
			} else
			{
				updateBlink();
				if (blinkTimer % 2 == 0)
				{
					g.drawImage(Assets.decor2SelectedImage.getImage(), slotBaseX, 0, 0);
					Assets.gameFont.drawString(g, Assets.stageProgressA[1] + "", slotBaseX + (Assets.decor4SelectedImage.getImage().getWidth() >> 1) + Assets.layoutValue11 * 2, Assets.decor4SelectedImage.getImage().getHeight() >> 1, 0x41);
				}
			}

			slotBaseX -= Assets.decor4SelectedImage.getImage().getWidth() + (Assets.layoutValue11 >> 1);

			if (!Assets.slotOccupied[0])
			{
				g.drawImage(Assets.decor1SelectedImage.getImage(), slotBaseX, 0, 0);
				Assets.gameFont.drawString(g, Assets.stageProgressA[0] + "", slotBaseX + (Assets.decor4SelectedImage.getImage().getWidth() >> 1) + Assets.layoutValue11 * 2, Assets.decor4SelectedImage.getImage().getHeight() >> 1, 0x41);
			} else
			{
				updateBlink();
				if (blinkTimer % 2 == 0)
				{
					g.drawImage(Assets.decor1SelectedImage.getImage(), slotBaseX, 0, 0);
					Assets.gameFont.drawString(g, Assets.stageProgressA[0] + "", slotBaseX + (Assets.decor4SelectedImage.getImage().getWidth() >> 1) + Assets.layoutValue11 * 2, Assets.decor4SelectedImage.getImage().getHeight() >> 1, 0x41);
				}
			}
		}

		g.drawImage(Assets.popularityBarImage.getImage(), 0, Assets.coinBoxImage.getImage().getHeight(), 0);

		int b = Assets.layoutValue15 * moodLevel / 100;

		g.setColor(0x80, 0x80, 0x80);

		g.fillRect(Assets.layoutValue13, Assets.coinBoxImage.getImage().getHeight() + Assets.layoutValue14, Assets.layoutValue15, Assets.layoutValue16);

		g.setColor(0xFF00);

		g.fillRect(Assets.layoutValue13, Assets.coinBoxImage.getImage().getHeight() + Assets.layoutValue14, b, Assets.layoutValue16);

		g.drawImage(Assets.clockBackgroundImage.getImage(), Assets.screenWidth - Assets.clockBackgroundImage.getImage().getWidth(), Assets.decor2SelectedImage.getImage().getHeight(), 0);

		int clockF = budget % Assets.layoutLimitY * 60 / Assets.layoutLimitY;

		if (budget / Assets.layoutLimitY > 0)
		{
			if (clockF / 10 > 0)
			{
				Assets.numberFont.drawString(g, budget / Assets.layoutLimitY + " : " + clockF, Assets.screenWidth - Assets.clockBackgroundImage.getImage().getWidth() / 2, Assets.decor2SelectedImage.getImage().getHeight() + Assets.clockBackgroundImage.getImage().getHeight() / 2, 0x41);
			} else
				Assets.numberFont.drawString(g, budget / Assets.layoutLimitY + " : 0" + clockF, Assets.screenWidth - Assets.clockBackgroundImage.getImage().getWidth() / 2, Assets.decor2SelectedImage.getImage().getHeight() + Assets.clockBackgroundImage.getImage().getHeight() / 2, 0x41);
		} else
		{
			if (clockF / 10 > 0)
			{
				Assets.numberFont.drawString(g, "0" + budget / Assets.layoutLimitY + " : " + clockF, Assets.screenWidth - Assets.clockBackgroundImage.getImage().getWidth() / 2, Assets.decor2SelectedImage.getImage().getHeight() + Assets.clockBackgroundImage.getImage().getHeight() / 2, 0x41);
			} else Assets.numberFont.drawString(
					g,
					"0" + budget      / Assets.layoutLimitY + " : 0" + clockF,
					Assets.screenWidth    - Assets.clockBackgroundImage.getImage().getWidth() / 2,
					Assets.decor2SelectedImage.getImage().getHeight() + Assets.clockBackgroundImage.getImage().getHeight() / 2,
					0x41
			);
		}
	}

	private void drawPickups(Graphics g)
	{
		int count = 0;

		for (int y = 0; y < viewport.getRows(); y++)
		{
			for (int x = 0; x < viewport.getColumns(); x++)
			{
				if (viewport.getTileIndex(x, y, 1) == 16)
				{
					count++;

					// tiles beyond the unlocked ones are shown locked
					if (count > getUnlockedCount() + 1)
					{
						foreground.draw(g, 0, x * viewport.getTileWidth(), y * viewport.getTileHeight(), 0);
						g.drawImage(Assets.lockImage.getImage(), x * viewport.getTileWidth() + (foreground.getWidth(0) >> 1), y * viewport.getTileHeight() + (foreground.getHeight(0) >> 1), 3);
					}
				}
			}
		}
	}

	private void drawTileLayers(Graphics g)
	{
		for (int y = 0; y < viewport.getRows(); y++)
		{
			for (int x = 0; x < viewport.getColumns(); x++)
			{
				if (viewport.getTileIndex(x, y, 1) == 17)
				{
					int px = x * viewport.getTileWidth(), py = y * viewport.getTileHeight();

					if (imgTile17 != null) g.drawImage(imgTile17, px, py, 0);
				}
				if (viewport.getTileIndex(x, y, 1) == 20)
				{
					int px = x * viewport.getTileWidth(), py = y * viewport.getTileHeight();

					if (cupImage != null) g.drawImage(cupImage, px, py, 0);
				}
				if (viewport.getTileIndex(x, y, 1) == 18)
				{
					int px = x * viewport.getTileWidth(), py = y * viewport.getTileHeight();

					if (imgTile18 != null) g.drawImage(imgTile18, px, py, 0);
				}

				if (viewport.getTileIndex(x, y, 1) == 12)
				{
					int px = x * viewport.getTileWidth(), py = y * viewport.getTileHeight();

					if (chefImage != null) g.drawImage(chefImage, px, py, 0);
				}

				if (viewport.getTileIndex(x, y, 1) == 13)
				{
					int px = x * viewport.getTileWidth(), py = y * viewport.getTileHeight();

					if (bgImage != null) g.drawImage(bgImage, px, py, 0);
				}

				if (viewport.getTileIndex(x, y, 1) == 15)
				{
					int px = x * viewport.getTileWidth(), py = y * viewport.getTileHeight();

					if (backImage != null)
					{
						g.drawImage(backImage, px, py, 0);

						if (leftMeter != null)
						{
							py += backImage.getHeight() >> 1;

							leftMeter.paint(g, px, py, 0, true);

							hudIcon.getOffset(leftMeter.getCell(), offsetBuf, 0);

							overlaySprite.paint(g, px + offsetBuf[0], py + offsetBuf[1], 0, true);
						}

						if (midMeter != null)
						{
							int lx = px + (backImage.getWidth() >> 1), ly = py + (backImage.getHeight() >> 1);

							midMeter.paint(g, lx, ly, 0, true);

							hudIcon.getOffset(midMeter.getCell(), offsetBuf, 0);

							overlaySprite.paint(g, lx + offsetBuf[0], ly + offsetBuf[1], 0, true);
						}
					}
				}
			}
		}
	}

	public final Menu getPiece()
	{
		return menuPanel;
	}

	public final boolean isFinished()
	{
		return finished;
	}

	private void settleRound()
	{
		boolean sb = false;

		for (int iSB = 0; iSB < Assets.stageProgressA.length; iSB++)
		{
			int sat = Assets.stageProgressA[iSB];

			if (sat > 0) sb = true;
		}

		if (!sb || budget <= 0) finished = true;

		if (budget <= 0 && actors.isEmpty() || !sb && actors.isEmpty())
		{
			finished = false;

			if (getPhaseCounts()[1] != 0)
			{
				int[] gap = new int[4];

				for (int i = 0; i < Assets.stageProgressC.length; i++)
				{
					gap[i] = Assets.stageProgressC[i] - getAssignedCounts()[i];

					if (gap[i] >= 0)
					{
						setAssignedCount(i, Assets.stageProgressA[i]);

						Assets.stageProgressB[i] = 0;
					} else
					{
						Assets.stageProgressB[i] = -gap[i];

						setAssignedCount(i, Assets.stageProgressA[i] - Assets.stageProgressB[i]);
					}
				}

				// give back items until the total fits the capacity
				if ((sumStateValues() > getCapacity()))
				{
					loop: for (int j = 0; j < getAssignedCounts().length; j++)
					{
						for (int k = 0; k < getAssignedCounts()[j]; k++)
						{
							if ((sumStateValues() <= getCapacity()))
							{
								break loop;
							} else
							{
								setAssignedCount(j, getAssignedCounts()[j] - 1);

								Assets.stageProgressB[j]++;
							}
						}
					}
				}
			} else
			{
				for (int i = 0; i < Assets.stageProgressB.length; i++)
				{
					Assets.stageProgressB[i] = Assets.stageProgressA[i];
				}

				for (int j = 0; j < getAssignedCounts().length; j++)
				{
					setAssignedCount(j, 0);
				}
			}

			int total = 0;

			for (int k = 0; k < historyList.size(); k++)
			{
				total += ((Integer) historyList.elementAt(k)).intValue();
			}

			if (!historyList.isEmpty())
			{
				int average = total / historyList.size();

				((RestaurantState) RestaurantCanvas.getSaveSlots().elementAt(playerIndex)).setTotalRating(average);
			}

			applyPendingBonus();

			lastScore = RestaurantState.totalIncome;

			profit = 0;

			for (int i = 0; i < RestaurantCanvas.saveSlots.size(); i++)
			{
				RestaurantState other = (RestaurantState) RestaurantCanvas.saveSlots.elementAt(i);

				if (playerIndex != i)
				{
					profit += other.calculatePayout();
				}
			}

			RestaurantState.totalIncome += profit;

			RestaurantCanvas.saveData();

			setNextState(8);
		}
	}

	public final int getScore()
	{
		return selectedIndex;
	}

	public final void releaseResources()
	{
		Assets.handImage.load();
		Assets.chair2IconImage.load();
		Assets.freezer2IconImage.load();
		Assets.tree2IconImage.load();
		Assets.wallGround2IconImage.load();
		Assets.counter2IconImage.load();
		Assets.chair3IconImage.load();
		Assets.freezer3IconImage.load();
		Assets.wallGround3IconImage.load();
		Assets.counter3IconImage.load();
		Assets.chair4IconImage.load();
		Assets.wallGround4IconImage.load();
		Assets.counter4IconImage.load();
		Assets.chair5IconImage.load();
		Assets.chair6IconImage.load();
		Assets.buyButtonImage.load();
		Assets.buyButtonPressedImage.load();
		Assets.buyButtonSmallImage.load();
		Assets.buyButtonSmallPressedImage.load();
		Assets.coinBoxImage.load();
		Assets.blueTabImage.load();
		Assets.whiteTabImage.load();
		Assets.dishImage1.load();
		Assets.dishImage2.load();
		Assets.dishImage3.load();
		Assets.dishImage4.load();
		Assets.chair1IconImage.load();
		Assets.freezer1IconImage.load();
		Assets.fountainNImage.load();
		Assets.paintingIconImage.load();
		Assets.tree1IconImage.load();
		Assets.stage1IconImage.load();
		Assets.wallGround1IconImage.load();
		Assets.counter1IconImage.load();
		Assets.decor1SelectedImage.load();
		Assets.decor2SelectedImage.load();
		Assets.decor3SelectedImage.load();
		Assets.decor4SelectedImage.load();
		Assets.lockImage.load();

		try
		{
			buildPanel.release();

			ResourceCache.getInstance().clear();
		} catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	public final ResourceLoader getTileSet()
	{
		return bgTiles;
	}
}
