/*
 * Shape drawn as an axis-aligned rectangle, 50 by 50 unless deserialized. draw transforms only the
 * shape's own top-left corner about the pivot, scales width and height by zoom, and then fills and
 * outlines at that corner offset by x and y. Rotation therefore moves the corner, but the
 * rectangle itself is never rotated. The serialized form is the base Shape data, then fillMode in
 * 1 byte and width and height in 2 bytes each.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;

public final class RectShape extends Shape
{
	private int width = 50;
	private int height = 50;

	private int fillMode;

	public RectShape(int id)
	{
		super(id);
	}

	public final Shape copy()
	{
		RectShape copy = new RectShape(-1);
		super.copyTo(copy);
		copy.fillMode = fillMode;
		copy.width = width;
		copy.height = height;
		return copy;
	}

	/**
	 * Bounds report the stored size, which zoom does not affect.
	 */
	public final int getBoundsHeight()
	{
		return height;
	}

	public final int getBoundsWidth()
	{
		return width;
	}

	public final void draw(Graphics g, int x, int y, int angle, int zoom, int pivotX, int pivotY, AnimationSequence animation)
	{
		int w, h;

		// The corner goes through the shared scratch point, so it must be used before any other
		// transform overwrites it.
		Point pt = DrawUtil.scratch;
		pt.setPosition(getX(), getY());
		DrawUtil.transform(pt, pivotX, pivotY, angle, zoom, this);
		w = DrawUtil.scale(width, zoom);
		h = DrawUtil.scale(height, zoom);

		// Filling needs fillMode 1 and a fill colour other than -1, and the outline drawn
		// afterwards sits on top of it.
		if (fillMode == 1)
			if (getFillColor() != -1)
			{
				g.setColor(DrawUtil.getColor(getFillColor()));
				g.fillRect(pt.x + x,
						pt.y + y,
						w,
						h);
			}

		if (getLineColor() != -1)
		{
			g.setColor(DrawUtil.getColor(getLineColor()));
			DrawUtil.drawRect(g,
					pt.x + x,
					pt.y + y,
					w,
					h,
					getLineWidth());
		}
	}

	public final String toString()
	{
		return "Rect: " + getId();
	}

	public final byte[] serialize() throws IOException
	{
		ByteArrayOutputStream stream = new ByteArrayOutputStream();

		stream.write(super.serialize());

		StreamUtil.writeInt(stream, fillMode, 1);
		StreamUtil.writeInt(stream, width, 2);
		StreamUtil.writeInt(stream, height, 2);

		stream.flush();
		byte[] bytes = stream.toByteArray();
		stream.close();

		return bytes;
	}

	public final ByteArrayInputStream deserialize(ByteArrayInputStream stream) throws IOException
	{
		super.deserialize(stream);

		fillMode = StreamUtil.readUnsigned(stream, 1);
		// Width and height are read as unsigned 2-byte values, matching the 2-byte writes in
		// serialize.
		width = StreamUtil.readUnsigned(stream, 2);
		height = StreamUtil.readUnsigned(stream, 2);

		stream.close();

		return null;
	}

	public final int getType()
	{
		return 2019;
	}

}
