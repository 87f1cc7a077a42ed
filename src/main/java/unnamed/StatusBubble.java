/*
 * Tracks one dish of a given type for a table through states 0, 1 and 2, and both draws it as a
 * Scene and saves it as a Persistable. The state-0 constructor looks up price, cost, maxExtra and
 * budget by dish type. setState(1) claims a slot in the shared MenuPanel.slotTaken array and
 * positions the bubble at the kitchen counter. In state 2 an effect animation plays until its
 * listener callback, onAnimationEnd, sets finished. serialize and deserialize must stay in the
 * same field order.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;

public final class StatusBubble implements Persistable, Scene {

	public final void setPortions(int portions) {
		this.portions = portions;
	}

	public final int getPortions() {
		return portions;
	}

	/**
	 * Exceptions are printed and the partial buffer is returned; portions, offsets and animation
	 * are not written.
	 */
	public final byte[] serialize() {
		// Order: progress(4), cost(4), price(4), maxExtra(4), budget(4),
		// finished, slot(1), posX(4), posY(4), state(1), type(1), table(1)
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			StreamUtil.writeInt(out, progress, 4);
			StreamUtil.writeInt(out, cost, 4);
			StreamUtil.writeInt(out, price, 4);
			StreamUtil.writeInt(out, maxExtra, 4);
			StreamUtil.writeInt(out, budget, 4);
			StreamUtil.writeBoolean(out, finished);
			StreamUtil.writeInt(out, slot, 1);
			StreamUtil.writeInt(out, posX, 4);
			StreamUtil.writeInt(out, posY, 4);
			StreamUtil.writeInt(out, state, 1);
			StreamUtil.writeInt(out, type, 1);
			StreamUtil.writeInt(out, table, 1);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return out.toByteArray();
	}

	/**
	 * Changing the read order without changing serialize shifts every later field. The animation
	 * is not restored from the stream; it comes from whichever constructor created the instance.
	 */
	public final ByteArrayInputStream deserialize(
			ByteArrayInputStream in) throws IOException {
		progress = StreamUtil.readInt(in, 4);
		cost = StreamUtil.readInt(in, 4);
		price = StreamUtil.readInt(in, 4);
		maxExtra = StreamUtil.readInt(in, 4);
		budget = StreamUtil.readInt(in, 4);
		finished = StreamUtil.readBoolean(in);
		slot = StreamUtil.readInt(in, 1);
		posX = StreamUtil.readInt(in, 4);
		posY = StreamUtil.readInt(in, 4);
		state = StreamUtil.readInt(in, 1);
		type = StreamUtil.readInt(in, 1);
		table = StreamUtil.readInt(in, 1);
		return in;
	}

	public final int getType() {
		return 2;
	}

	private boolean finished;
	int budget;
	int maxExtra;
	/**
	 * Filled by the counter sheet for the claimed slot; only elements 0 and 1 are read, as x and y
	 * offsets.
	 */
	private int[] offsets;
	int progress;
	int posX;
	int posY;
	private int portions = 0;
	int state;
	int type;
	private AnimationSequence animation;
	int slot;

	/**
	 * Builds an empty bubble whose fields are expected to come from deserialize; offsets is
	 * allocated only if fetching the animation succeeds.
	 */
	public StatusBubble() {
		try {
			// Takes effect item 3 and registers this bubble as its listener, so the animation's
			// end sets finished.
			this.animation = RestaurantCanvas.getInstance().getRestaurant()
					.getEffects().copyItem(3);
			this.animation.setListener(this);
			this.offsets = new int[4];
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	int cost;
	int table;
	int price;

	public final int getCost() {
		return cost;
	}

	public final int getPrice() {
		return price;
	}

	public final int getTable() {
		return table;
	}

	public final int getSlot() {
		return this.slot;
	}

	/**
	 * Dish type must be a valid index into the price table and each GameData table; slot and
	 * position stay unset until setState(1) or the setters.
	 */
	public StatusBubble(int type, int table) {
		this.type = type;
		this.state = 0;
		this.table = table;
		// Price comes from the restaurant's current prices, while cost, maxExtra and budget come
		// from static GameData tables.
		this.price = RestaurantCanvas.getInstance().getRestaurant().getDishPrices()[type];
		this.cost = GameData.dishCosts[type];
		this.maxExtra = GameData.dishMaxExtras[type];
		this.budget = GameData.dishBudgets[type];
		this.offsets = new int[4];
		try {
			this.animation = RestaurantCanvas.getInstance().getRestaurant()
					.getEffects().copyItem(3);
			this.animation.setListener(this);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public final int getState() {
		return this.state;
	}

	public final void setState(int state) {
		this.state = state;
		if (state == 1) {
			MenuPanel panel = RestaurantCanvas.getInstance().getRestaurant().getKitchenCounter();
			// claim the first free slot
			for (int i = 0; i < MenuPanel.slotTaken.length; i++) {
				// If every slot is taken, slot keeps its previous value and the bubble is still
				// positioned at that slot.
				if (!MenuPanel.slotTaken[i]) {
					MenuPanel.slotTaken[this.slot = i] = true;
					break;
				}
			}

			// Position is the counter origin plus the slot offsets, e.g. counter at (100, 40) with
			// offsets [12, 30] gives (112, 70).
			panel.getSheet().fillOffsets(0, this.offsets, this.slot);
			this.posX = panel.getX() + this.offsets[0];
			this.posY = panel.getY() + this.offsets[1];
		}
		// Progress resets on every state change, not just when entering state 1.
		this.progress = 0;

	}

	public final void setPosX(int x) {
		this.posX = x;
	}

	public final void setPosY(int y) {
		this.posY = y;
	}

	public final int getDishType() {
		return this.type;
	}

	public final boolean isFinished() {
		return this.finished;
	}

	public final void draw(Graphics g) {

		switch (this.state) {
		case 0:
			// Centres the slip by subtracting half its size: a 20×16 slip at (50, 60) has its
			// top-left corner at (40, 52).
			g.drawImage(GameData.orderSlipImage.getImage(), this.posX
					- (GameData.orderSlipImage.getImage().getWidth() >> 1),
					this.posY
							- (GameData.orderSlipImage.getImage().getHeight() >> 1),
					0);
			break;
		case 1:
			g.drawImage(GameData.dishImage.getImage(), this.posX, this.posY
					- (GameData.dishImage.getImage().getHeight() >> 1), Graphics.HCENTER | Graphics.VCENTER);
			// Black bar background, full dish width and a quarter of its height tall, sitting just
			// above the dish.
			g.setColor(0x000000);
			g.fillRect(
					this.posX
							- (GameData.dishImage.getImage().getWidth() >> 1),
					this.posY
							- GameData.dishImage.getImage().getHeight()
							- (GameData.dishImage.getImage().getHeight() >> 2),
					GameData.dishImage.getImage().getWidth(), GameData.dishImage
							.getImage().getHeight() >> 2);

			// Progress is scaled against 50, so a 32-pixel-wide dish with progress 25 fills 16
			// pixels, and progress 50 fills the bar.
			int filled = ((GameData.dishImage.getImage().getWidth() * this.progress))
					/ 50;

			g.setColor(0xff00);
			g.fillRect(
					this.posX
							- (GameData.dishImage.getImage().getWidth() >> 1),
					this.posY
							- GameData.dishImage.getImage().getHeight()
							- (GameData.dishImage.getImage().getHeight() >> 2),
					filled, (GameData.dishImage.getImage().getHeight() >> 2));
			break;
		case 2:
			// Both branches draw a white square as wide as the dish above it, with the table
			// number and a black border. Only the unfinished branch also paints the animation.
			if (!this.finished) {
				g.drawImage(GameData.dishImage.getImage(), this.posX,
						this.posY
								- (GameData.dishImage.getImage().getHeight() >> 1),
						Graphics.HCENTER | Graphics.VCENTER);
				g.setColor(0xffffff);
				g.fillRect(this.posX
						- (GameData.dishImage.getImage().getWidth() >> 1),
						this.posY - GameData.dishImage.getImage().getHeight()
								- GameData.dishImage.getImage().getWidth(),
						GameData.dishImage.getImage().getWidth(),
						GameData.dishImage.getImage().getWidth());
				GameData.gameFont.setStyle(0);
				// Appending the empty string turns the int table number into text for the font.
				GameData.gameFont.drawString(g, new StringBuffer()
						.append(this.table).append("").toString(), this.posX,
						this.posY - GameData.dishImage.getImage().getHeight()
								- (GameData.dishImage.getImage().getWidth() >> 1), Graphics.BASELINE | Graphics.HCENTER);

				g.setColor(0x000000);
				g.drawRect(this.posX
						- (GameData.dishImage.getImage().getWidth() >> 1),
						this.posY - GameData.dishImage.getImage().getHeight()
								- GameData.dishImage.getImage().getWidth(),
						GameData.dishImage.getImage().getWidth(),
						GameData.dishImage.getImage().getWidth());
				// The animation is painted a quarter of the dish height above posY.
				this.animation.paint(g, this.posX, this.posY
						- (GameData.dishImage.getImage().getHeight() >> 2),
						false);

			} else {
				g.drawImage(GameData.dishImage.getImage(), this.posX,
						this.posY
								- (GameData.dishImage.getImage().getHeight() >> 1),
						Graphics.HCENTER | Graphics.VCENTER);
				g.setColor(0xffffff);
				g.fillRect(this.posX
						- (GameData.dishImage.getImage().getWidth() >> 1),
						this.posY - GameData.dishImage.getImage().getHeight()
								- GameData.dishImage.getImage().getWidth(),
						GameData.dishImage.getImage().getWidth(),
						GameData.dishImage.getImage().getWidth());
				GameData.gameFont.setStyle(0);

				GameData.gameFont.drawString(g, new StringBuffer()
						.append(this.table).append("").toString(), this.posX,
						this.posY - GameData.dishImage.getImage().getHeight()
								- (GameData.dishImage.getImage().getWidth() >> 1), Graphics.BASELINE | Graphics.HCENTER);
				g.setColor(0x000000);
				g.drawRect(this.posX
						- (GameData.dishImage.getImage().getWidth() >> 1),
						this.posY - GameData.dishImage.getImage().getHeight()
								- GameData.dishImage.getImage().getWidth(),
						GameData.dishImage.getImage().getWidth(),
						GameData.dishImage.getImage().getWidth());
			}

		// State 2 falls through to here and then stops; any other state draws nothing.
		default:
			break;
		}
	}

	/**
	 * Invoked through the listener set in both constructors, so state 2 switches to its static
	 * drawing.
	 */
	public final void onAnimationEnd() {
		this.finished = true;
	}
}
