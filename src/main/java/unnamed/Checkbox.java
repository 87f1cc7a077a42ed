package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;

/**
 * Effect shape 2012: a square box, with a tick in it when checked.
 * Payload after the shape header: u16 size, bool checked.
 */
public final class Checkbox extends Shape
{
	private int size = 16;
	private boolean checked;

	public Checkbox(int id)
	{
		super(id);
	}

	public final Shape copy()
	{
		Checkbox copy = new Checkbox(-1);
		super.copyTo(copy);
		copy.size = size;
		copy.checked = checked;
		return copy;
	}

	public final int getExtraY()
	{
		return size;
	}

	public final int getExtraX()
	{
		return size;
	}

	public final void draw(Graphics g, int batchPosX, int batchPosY, int angle, int zoom, int posX, int posY, AnimationSequence animation)
	{
		Point pt = DrawUtil.scratch;
		pt.setPosition(getX(), getY());
		DrawUtil.transform(pt, posX, posY, angle, zoom, this);
		int x = pt.x + batchPosX;
		int y = pt.y + batchPosY;
		int s = DrawUtil.scale(size, zoom);

		if (getHeight() != -1)
		{
			g.setColor(DrawUtil.getColor(getHeight()));
			g.fillRect(x, y, s, s);
		}

		if (getWidth() != -1)
		{
			g.setColor(DrawUtil.getColor(getWidth()));
			DrawUtil.drawRect(g, x, y, s, s, getScale());
			if (checked)
			{
				DrawUtil.drawLine(g, x + s / 5, y + s / 2, x + s * 2 / 5, y + s * 4 / 5, getScale());
				DrawUtil.drawLine(g, x + s * 2 / 5, y + s * 4 / 5, x + s * 4 / 5, y + s / 5, getScale());
			}
		}
	}

	public final String toString()
	{
		return "Checkbox: " + getId();
	}

	public final byte[] serialize() throws IOException
	{
		ByteArrayOutputStream stream = new ByteArrayOutputStream();

		stream.write(super.serialize());

		StreamUtil.writeInt(stream, size, 2);
		StreamUtil.writeBoolean(stream, checked);

		stream.flush();
		byte[] bytes = stream.toByteArray();
		stream.close();

		return bytes;
	}

	public final ByteArrayInputStream deserialize(ByteArrayInputStream stream) throws IOException
	{
		super.deserialize(stream);

		size = StreamUtil.readUnsigned(stream, 2);
		checked = StreamUtil.readBoolean(stream);

		stream.close();

		return null;
	}

	public final int getType()
	{
		return 2012;
	}
}
