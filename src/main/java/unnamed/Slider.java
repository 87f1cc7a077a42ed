package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;

/**
 * Effect shape 2011: a horizontal slider, a track filled up to value per cent
 * and a knob at that point.
 * Payload after the shape header: u16 width, u16 height, u8 value.
 */
public final class Slider extends Shape
{
	private int width = 50;
	private int height = 10;
	private int value;

	public Slider(int id)
	{
		super(id);
	}

	public final Shape copy()
	{
		Slider copy = new Slider(-1);
		super.copyTo(copy);
		copy.width = width;
		copy.height = height;
		copy.value = value;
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

	public final void draw(Graphics g, int batchPosX, int batchPosY, int angle, int zoom, int posX, int posY, AnimationSequence animation)
	{
		Point pt = DrawUtil.scratch;
		pt.setPosition(getX(), getY());
		DrawUtil.transform(pt, posX, posY, angle, zoom, this);
		int x = pt.x + batchPosX;
		int y = pt.y + batchPosY;
		int w = DrawUtil.scale(width, zoom);
		int h = DrawUtil.scale(height, zoom);
		int knobX = x + w * value / 100;

		if (getHeight() != -1)
		{
			g.setColor(DrawUtil.getColor(getHeight()));
			g.fillRect(x, y, knobX - x, h);
		}

		if (getWidth() != -1)
		{
			g.setColor(DrawUtil.getColor(getWidth()));
			DrawUtil.drawRect(g, x, y, w, h, getScale());
			g.fillRect(knobX - (h >> 2), y - (h >> 2), h >> 1, h + (h >> 1));
		}
	}

	public final String toString()
	{
		return "Slider: " + getId();
	}

	public final byte[] serialize() throws IOException
	{
		ByteArrayOutputStream stream = new ByteArrayOutputStream();

		stream.write(super.serialize());

		StreamUtil.writeInt(stream, width, 2);
		StreamUtil.writeInt(stream, height, 2);
		StreamUtil.writeInt(stream, value, 1);

		stream.flush();
		byte[] bytes = stream.toByteArray();
		stream.close();

		return bytes;
	}

	public final ByteArrayInputStream deserialize(ByteArrayInputStream stream) throws IOException
	{
		super.deserialize(stream);

		width = StreamUtil.readUnsigned(stream, 2);
		height = StreamUtil.readUnsigned(stream, 2);
		value = StreamUtil.readUnsigned(stream, 1);

		stream.close();

		return null;
	}

	public final int getType()
	{
		return 2011;
	}
}
