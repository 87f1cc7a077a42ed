package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Effect shape 2020, created by ControlFactory. No effect of the game uses it and
 * no caller fixes a payload or a look of its own, so it holds only the shape
 * header that Shape reads and writes, and draws nothing.
 */
public final class Chart extends Shape
{
	public Chart(int id)
	{
		super(id);
	}

	public final Shape copy()
	{
		// The copy is made with id -1. Shape.copyTo copies the header into it.
		Chart copy = new Chart(-1);
		super.copyTo(copy);
		return copy;
	}

	/**
	 * Intentionally draws nothing.
	 */
	public final void draw(Graphics g, int x, int y, int angle, int zoom, int pivotX, int pivotY, AnimationSequence animation)
	{
	}

	public final int getType()
	{
		return 2020;
	}
}
