package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;

/**
 * Effect shape 2020: a bar chart, one bar per value, the largest value
 * reaching the full height.
 * Payload after the shape header: u16 width, u16 height, Value(int[] values).
 */
public final class Chart extends Shape
{
	private int width = 50;
	private int height = 50;
	private int[] values = new int[0];

	public Chart(int id)
	{
		super(id);
	}

	public final Shape copy()
	{
		Chart copy = new Chart(-1);
		super.copyTo(copy);
		copy.width = width;
		copy.height = height;
		copy.values = values;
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

		int max = 0;
		for (int i = 0; i < values.length; i++)
		{
			if (values[i] > max)
				max = values[i];
		}

		if (getHeight() != -1 && max > 0)
		{
			g.setColor(DrawUtil.getColor(getHeight()));
			for (int i = 0; i < values.length; i++)
			{
				int barX = x + w * i / values.length;
				int barWidth = x + w * (i + 1) / values.length - barX;
				int barHeight = h * values[i] / max;
				g.fillRect(barX, y + h - barHeight, barWidth, barHeight);
			}
		}

		if (getWidth() != -1)
		{
			g.setColor(DrawUtil.getColor(getWidth()));
			DrawUtil.drawLine(g, x, y, x, y + h, getScale());
			DrawUtil.drawLine(g, x, y + h, x + w, y + h, getScale());
		}
	}

	public final String toString()
	{
		return "Chart: " + getId();
	}

	public final byte[] serialize() throws IOException
	{
		ByteArrayOutputStream stream = new ByteArrayOutputStream();

		stream.write(super.serialize());

		StreamUtil.writeInt(stream, width, 2);
		StreamUtil.writeInt(stream, height, 2);
		ValueSerializer.writeValue(values, stream);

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
		values = (int[]) ValueSerializer.readValue(stream, (ValueSerializer) null);

		stream.close();

		return null;
	}

	public final int getType()
	{
		return 2020;
	}
}
