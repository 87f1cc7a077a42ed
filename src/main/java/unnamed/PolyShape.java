/*
 * Shape drawn as a polygon from parallel xs and ys vertex arrays. draw transforms each vertex
 * about the pivot with the given angle and zoom into reusable screen arrays, offsets it by x and
 * y, and then fills and outlines the result. serialize writes the base Shape data followed by
 * fillMode and both arrays, and deserialize reads them back in that order.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;

public final class PolyShape extends Shape
{
	private int fillMode;
	private int[] xs, ys;
	private int[] screenXs, screenYs;

	public PolyShape(int id)
	{
		super(id);
	}

	public final Shape copy()
	{
		PolyShape copy = new PolyShape(-1);
		super.copyTo(copy);
		copy.fillMode = fillMode;
		// The copy shares the vertex arrays with this shape rather than cloning them, so changing
		// an element through one shape changes the other.
		copy.xs = xs;
		copy.ys = ys;
		return copy;
	}

	public final void draw(Graphics g, int x, int y, int angle, int zoom, int pivotX, int pivotY, AnimationSequence animation)
	{
		Point pt;

		// The screen arrays are reallocated only when missing or of a different length, so
		// repeated draws of the same shape reuse them.
		if (screenXs == null || screenXs.length != xs.length)
			screenXs = new int[xs.length];
		
		if (screenYs == null || screenYs.length != ys.length)
			screenYs = new int[ys.length];

		for (int i = 0; i < xs.length; i++)
		{
			// DrawUtil.scratch is one shared point that is overwritten for each vertex, so its
			// coordinates are copied out before the next transform.
			pt = DrawUtil.scratch;
			pt.setPosition(xs[i], ys[i]);
			DrawUtil.transform(pt, pivotX, pivotY, angle, zoom, this);
			screenXs[i] = pt.x + x;
			screenYs[i] = pt.y + y;
		}

		// Filling needs fillMode 1 and a fill colour other than -1. The outline is drawn after the
		// fill, so it stays on top.
		if ((fillMode == 1) && (getFillColor() != -1))
		{
			g.setColor(DrawUtil.getColor(getFillColor()));
			DrawUtil.fillPolygon(g, screenXs, screenYs);
		}

		if (getLineColor() != -1)
		{
			g.setColor(DrawUtil.getColor(getLineColor()));
			DrawUtil.drawPolygon(g, screenXs, screenYs, getLineWidth());
		}
	}

	public final String toString()
	{
		return "Poly: " + getId();
	}

	public final ByteArrayInputStream deserialize(ByteArrayInputStream stream) throws IOException
	{
		super.deserialize(stream);
		fillMode = StreamUtil.readUnsigned(stream, 1);
		xs = (int[]) ValueSerializer.readValue(stream, null);
		ys = (int[]) ValueSerializer.readValue(stream, null);
		stream.close();
		return null;
	}

	public final byte[] serialize() throws IOException
	{
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		stream.write(super.serialize());
		StreamUtil.writeInt(stream, fillMode, 1);
		ValueSerializer.writeValue(xs, stream);
		ValueSerializer.writeValue(ys, stream);
		stream.flush();
		byte[] bytes = stream.toByteArray();
		stream.close();
		return bytes;
	}

	public final int getType()
	{
		return 2017;
	}
}
