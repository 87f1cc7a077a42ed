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

	public final int getExtraY()
	{
		return height;
	}

	public final int getExtraX()
	{
		return width;
	}

	public final void draw(Graphics g, int batchPosX, int batchPosY, int angle, int zoom, int posX, int posY, Anchor anchor)
	{
		int x, y, w, h;

		Point pt = DrawUtil.scratch;
		pt.setPosition(getX(), getY());
		DrawUtil.transform(pt, posX, posY, angle, zoom, this);
		x = pt.x;
		y = pt.y;
		w = DrawUtil.scaleDim(width, zoom);
		h = DrawUtil.scaleDim(height, zoom);

		if (fillMode == 1)
			if (getFillColor() != -1)
			{
				g.setColor(DrawUtil.getColor(getFillColor()));
				g.fillRect(x + batchPosX,
						y + batchPosY,
						w,
						h);
			}

		if (getLineColor() != -1)
		{
			g.setColor(DrawUtil.getColor(getLineColor()));
			DrawUtil.drawRect(g,
					x + batchPosX,
					y + batchPosY,
					w,
					h,
					getLineWidth());
		}
	}

	public final String toString()
	{
		return "Rect: " + getId();
	}

	public final byte[] toBytes() throws IOException
	{
		ByteArrayOutputStream stream = new ByteArrayOutputStream();

		stream.write(super.toBytes());

		StreamUtil.writeSized(stream, fillMode, 1);
		StreamUtil.writeSized(stream, width, 2);
		StreamUtil.writeSized(stream, height, 2);

		stream.flush();
		byte[] bytes = stream.toByteArray();
		stream.close();

		return bytes;
	}

	public final ByteArrayInputStream readFrom(ByteArrayInputStream stream) throws IOException
	{
		super.readFrom(stream);

		fillMode = StreamUtil.readSized(stream, 1);
		width = StreamUtil.readSized(stream, 2);
		height = StreamUtil.readSized(stream, 2);

		stream.close();

		return null;
	}

	public final int getTypeId()
	{
		return 2019;
	}

}
