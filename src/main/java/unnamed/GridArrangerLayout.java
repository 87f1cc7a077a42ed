/*
 * Arranges a container's children in a grid of equal cells, each as wide as the widest visible
 * child and as tall as the tallest. computeGrid measures the children and picks the column count,
 * either a fixed value or as many cells as fit the available width. layout and getPreferredHeight
 * both call computeGrid first, so the cell size, columns and hGap fields are fresh before they are
 * used. layout then places the children row by row from a starting x chosen by the alignment mode.
 * serialize and deserialize write and read the same six settings in the same order.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class GridArrangerLayout implements Layout
{

	/**
	 * A fixedColumns of -1 makes computeGrid derive the column count from the width; gapX is the
	 * horizontal gap between cells and gapY the vertical one.
	 */
	private int fixedColumns = -1, gapX, gapY;

	// 0: left, 1: right, 2: centered, 3: evenly spaced
	private int alignment = 0;

	private boolean stretchX, stretchY;

	private int maxCellWidth, maxCellHeight;

	private int hGap;

	private int columns;

	public final void layout(Component parent)
	{
		if (!(parent instanceof ContainerControl))
			throw new RuntimeException("GridArrangerLayout can be applied only on Container");

		// A fixed count of zero is turned into one permanently, so a later serialize writes 1.
		if (fixedColumns == 0)
			fixedColumns = 1;

		Component child;
		int x = 0, y, startX;
		ContainerControl p = (ContainerControl) parent;

		computeGrid(p);

		y = gapY;
		int column = 0;
		startX = 0;

		// Capping columns at the child count bases the centred and evenly spaced offsets on cells
		// that exist; for example, 3 children with room for 5 columns centre a 3-cell row.
		if (columns > p.getChildCount())
			columns = p.getChildCount();

		if (alignment == 3)
		{
			// Evenly spaced mode splits the leftover width into columns + 1 equal gaps. With width
			// 240, cells of 50 and 3 columns, hGap is (240 - 150) / 4 = 22 and the row starts at
			// (240 - 150 - 44) >> 1 = 23.
			hGap = (p.getWidth() - (maxCellWidth * columns)) / (columns + 1);
			x = startX = (p.getWidth() - maxCellWidth * columns - ((columns - 1) * hGap)) >> 1;
		}
		else if (alignment == 0)
			x = startX = hGap;
		else if (alignment == 1)
		{
			// Right-aligned rows start one gap in from the right edge and move leftwards, and each
			// child is shifted left by a cell width before it is placed.
			x = startX = p.getWidth() - hGap;
		}
		else if (alignment == 2)
			x = startX = (p.getWidth() - maxCellWidth * columns - ((columns - 1) * hGap)) >> 1;

		for (int i = 0; i < p.getChildCount(); i++)
		{
			child = p.getChild(i);

			// Children with an animation keep their position and take no grid cell. Invisible
			// children are still placed and take a cell, even though computeGrid ignores their
			// size.
			if (child.getAnimation() == null)
			{
				if (alignment == 1)
					x -= maxCellWidth;

				child.setPosition(x, y);

				if (alignment == 1)
					x -= hGap;
				else
					x += maxCellWidth + hGap;

				// After the last column, x wraps back to startX and y moves down by one cell
				// height plus gapY.
				if (column == columns - 1)
				{
					x = startX;
					y += gapY + maxCellHeight;
					column = 0;
				}
				else
					column++;
			}
		}
	}

	/**
	 * When a stretch flag is set, the matching gap is scaled against the screen size. The scaled
	 * value overwrites the stored gap, so each call scales the current value again.
	 */
	public final void rescale()
	{
		int screenW = StreamUtil.getScreenWidth();
		int screenH = StreamUtil.getScreenHeight();

		if (stretchX)
			gapX = StreamUtil.scale(gapX, screenW);
		if (stretchY)
			gapY = StreamUtil.scale(gapY, screenH);
	}

	public final int getPreferredWidth(ContainerControl parent)
	{
		return parent.getWidth();
	}

	/**
	 * Takes the largest preferred width and height among visible children, then sets columns and
	 * hGap. In auto mode the count is how many cell-plus-gap steps fit after one leading gap; for
	 * example, available width 240, cells of 50 and gapX 10 give (240 - 10) / 60 = 3. A zero step
	 * becomes 1 to avoid dividing by zero, and a zero count is raised to one.
	 */
	private void computeGrid(ContainerControl parent)
	{

		int cellW, cellH;

		maxCellWidth = maxCellHeight = 0;

		for (int i = 0; i < parent.getChildCount(); i++)
		{
			cellW = StreamUtil.getPreferredWidth(parent.getChild(i));
			cellH = StreamUtil.getPreferredHeight(parent.getChild(i));

			if (!parent.getChild(i).isVisible())
				continue;

			if (cellW > maxCellWidth)
				maxCellWidth = cellW;
			if (cellH > maxCellHeight)
				maxCellHeight = cellH;
		}

		if (fixedColumns == -1)
		{
			int columnStep = maxCellWidth + gapX;
			if (columnStep == 0)
				columnStep = 1;

			columns = (StreamUtil.getAvailableWidth(parent) - gapX) / columnStep;
			hGap = gapX;
		}
		else
		{
			columns = fixedColumns;
			hGap = gapX;
		}

		if (columns == 0)
			columns = 1;
	}

	/**
	 * Rows are the child count divided by columns, rounded up, with a gapY above every row and one
	 * below the last. For example, 7 children in 3 columns give 3 rows and a height of 3 *
	 * maxCellHeight + 4 * gapY.
	 */
	public final int getPreferredHeight(ContainerControl parent)
	{
		computeGrid(parent);

		int rows = parent.getChildCount() / columns;

		if ((parent.getChildCount() % columns) != 0)
			rows++;

		return (maxCellHeight * rows) + (gapY * (rows + 1));
	}

	/**
	 * Writes fixedColumns as 2 bytes, alignment as 1 byte, each gap as 2 bytes, then the two
	 * stretch flags; deserialize must read them back in exactly this order.
	 */
	public final byte[] serialize() throws IOException
	{

		ByteArrayOutputStream stream = new ByteArrayOutputStream();

		StreamUtil.writeInt(stream, fixedColumns, 2);
		StreamUtil.writeInt(stream, alignment, 1);
		StreamUtil.writeInt(stream, gapX, 2);
		StreamUtil.writeInt(stream, gapY, 2);
		StreamUtil.writeBoolean(stream, stretchX);
		StreamUtil.writeBoolean(stream, stretchY);

		stream.flush();
		byte[] bytes = stream.toByteArray();
		stream.close();

		return bytes;
	}

	/**
	 * Reads the fields in serialize's order, closes the given stream and returns null rather than
	 * the remaining stream.
	 */
	public final ByteArrayInputStream deserialize(ByteArrayInputStream stream) throws IOException
	{

		fixedColumns = StreamUtil.readInt(stream, 2);
		alignment = StreamUtil.readUnsigned(stream, 1);
		gapX = StreamUtil.readInt(stream, 2);
		gapY = StreamUtil.readInt(stream, 2);
		stretchX = StreamUtil.readBoolean(stream);
		stretchY = StreamUtil.readBoolean(stream);

		stream.close();

		return null;
	}

	public final int getType()
	{
		return 1018;
	}

}
