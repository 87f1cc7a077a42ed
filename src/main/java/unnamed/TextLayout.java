/*
 * Static helpers that measure and draw text with a BitmapFont, whose glyphs are the steps of
 * animation 0 in font.glyphs, indexed by position in font.chars. Characters outside that set are
 * skipped, and spaces advance by spaceWidth. A glyph followed by the font's inline characters does
 * not advance on its own; the group advances once. wrapText and drawWrappedText break text with
 * WrappedLines and then split each piece at newlines, while drawLines draws lines that are already
 * split. Line buffers hold at most BitmapFont.MAX_LINES lines.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

final class TextLayout
{
	/**
	 * Per-line widths for the alignment pass, shared by drawLines and drawWrappedText and
	 * overwritten by each call.
	 */
	private static int[] lineWidths = new int[BitmapFont.MAX_LINES];

	/**
	 * Returns the height of the tallest character in s as the font reports it, or 0 for an empty
	 * string.
	 */
	static int measureHeight(BitmapFont font, String s)
	{
		int h = 0;

		for (int i = 0; i < s.length(); i++)
			if (font.getCharHeight(s.charAt(i)) > h)
				h = font.getCharHeight(s.charAt(i));

		return h;
	}

	/**
	 * '^' measures 0, and a character not in the font's set or past the glyph count gives -1;
	 * otherwise the result is the height of the glyph's frame.
	 */
	static int getGlyphHeight(BitmapFont font, char ch)
	{
		if (ch == '^')
			return 0;
		if (ch == ' ')
			return font.spaceWidth;

		int index;

		if (((index = font.chars.indexOf(ch)) >= 0) && (index < font.glyphs.stepCounts[0]))
		{
			int frame = font.glyphs.stepFrames[0][index];
			return font.glyphs.heights[frame];
		}

		return -1;
	}

	/**
	 * Inline characters, '^' and newlines take no width. Unknown characters give -1, and a known
	 * glyph gives its frame width.
	 */
	static int getGlyphWidth(BitmapFont font, char ch)
	{
		if (isInlineChar(font, ch))
			return 0;

		// '^' and line breaks take no horizontal space
		if ((ch == '^') || (ch == '\n'))
			return 0;

		if (ch == ' ')
			return font.spaceWidth;

		int index;

		if (((index = font.chars.indexOf(ch)) >= 0) && (index < font.glyphs.stepCounts[0]))
		{
			int frame = font.glyphs.stepFrames[0][index];
			return font.glyphs.widths[frame];
		}

		return -1;
	}

	/**
	 * Anchor bits shift the start point before drawing: RIGHT moves left by the full text width,
	 * HCENTER by half of it, BASELINE raises y by half a line and BOTTOM by a full line. For
	 * example, a 60-wide string drawn with HCENTER at x 100 starts at 70.
	 */
	static void drawString(BitmapFont font, Graphics g, String s, int x, int y, int a)
	{
		int groupLength = 0, groupWidth = 0;
		boolean isNextInline = false;

		if ((a & Graphics.VCENTER) != 0)
			throw new RuntimeException("Please use 'BASELINE' instead of 'VCENTER'");

		if ((a & Graphics.RIGHT) != 0)
			x -= font.getTextWidth(s);
		if ((a & Graphics.HCENTER) != 0)
			x -= (font.getTextWidth(s) >> 1);
		if ((a & Graphics.BASELINE) != 0)
			y -= font.lineHeight >> 1;
		if ((a & Graphics.BOTTOM) != 0)
			y -= font.lineHeight;

		for (int i = 0; i < s.length(); i++)
		{
			if (s.charAt(i) == ' ')
			{
				x += font.spaceWidth;
				continue;
			}

			int index;

			// Characters missing from the font draw nothing and do not advance x.
			if (((index = font.chars.indexOf(s.charAt(i))) >= 0) && (index < font.glyphs.stepCounts[0]))
			{
				font.glyphs.paintStep(g, 0, index, x, y, 0);

				isNextInline = false;
				if (s.length() > i + 1)
					isNextInline = isInlineChar(font, s.charAt(i + 1));

				// glyphs followed by inline marks advance by the widest of the group
				if (!isNextInline)
				{
					// With a base glyph of width 8 followed by two inline marks, groupLength
					// reaches 2 at the second mark. x then advances by the larger of the first
					// mark's width and 8; the current character is not part of the group.
					if (groupLength != 0)
					{
						groupWidth = 0;
						for (int j = 1; j <= groupLength; j++)
							groupWidth = Math.max(groupWidth, font.getCharWidth(s.charAt(i - j)));
						x += groupWidth;
						groupLength = 0;
					}
					else
						x += font.getCharWidth(s.charAt(i));
				}
				else
					groupLength++;
			}
		}
	}

	/**
	 * Splits at each occurrence of del, keeping empty pieces between delimiters but dropping a
	 * trailing empty piece; for example, "a\n\nb\n" gives "a", "", "b".
	 */
	private static String[] split(String src, String del)
	{
		Vector cuts = new Vector();

		int offset = src.indexOf(del);
		while (offset != -1)
		{
			cuts.addElement(src.substring(0, offset));
			src = src.substring(offset + del.length(), src.length());
			offset = src.indexOf(del);
		}

		if (src.length() > 0)
			cuts.addElement(src);

		String dest[] = new String[cuts.size()];
		for (int i = 0; i < dest.length; i++)
			dest[i] = cuts.elementAt(i).toString();

		return dest;
	}

	/**
	 * Scans the font's inline list linearly; a null list means the font has no inline characters.
	 */
	private static boolean isInlineChar(BitmapFont font, char ch)
	{
		int[] inlines;
		if ((inlines = font.getInlineChars()) != null)
			for (int i = 0; i < inlines.length; i++)
			{
				if (inlines[i] == ch)
					return true;
			}
		return false;
	}

	/**
	 * Wraps s to lines of width w, also splitting at newlines.
	 */
	static String[] wrapText(BitmapFont font, String s, int w)
	{
		// The text must wrap to at most MAX_LINES lines, because more would overflow this buffer
		// with an ArrayIndexOutOfBoundsException, which wrapText does not catch.
		char[][] wrapLines = new char[BitmapFont.MAX_LINES][];
		String line;
		int numLines = 0;

		WrappedLines lines = new WrappedLines(font, s, w);

		while (lines.hasMoreElements())
		{
			if ((line = lines.nextElement().toString()).indexOf("\n") != -1)
			{
				String parts[] = split(line, "\n");
				for (int i = 0; i < parts.length; i++)
				{
					wrapLines[numLines++] = parts[i].toCharArray();
				}
			}
			else
			{
				wrapLines[numLines++] = line.toCharArray();
			}
		}

		String[] result = new String[numLines];
		for (int i = 0; i < numLines; i++)
			result[i] = new String(wrapLines[i]);

		return result;
	}

	/**
	 * Draws pre-split lines inside the box x, y, w, h. RIGHT and HCENTER place each line by its
	 * own measured width. BASELINE centres the block vertically, so with h 100 and 3 lines of
	 * height 20 the first line starts at y + 20.
	 */
	static void drawLines(BitmapFont font, Graphics g, String[] sl, int x, int y, int w, int h, int a)
	{
		try
		{
			int groupLength = 0, groupWidth = 0;
			boolean isNextInline = false;

			if ((a & Graphics.VCENTER) != 0)
				throw new RuntimeException("Please use 'BASELINE' instead of 'VCENTER'");

			char[][] lines = new char[BitmapFont.MAX_LINES][];
			int numLines = 0;

			for (int i = 0; i < sl.length; i++)
			{
				lines[numLines] = sl[i].toCharArray();
				lineWidths[numLines++] = font.getTextWidth(sl[i]);
			}

			int dy = y;

			if ((a & Graphics.BASELINE) != 0)
				dy += (h - (numLines * font.lineHeight)) >> 1;
			if ((a & Graphics.BOTTOM) != 0)
				dy += h - (numLines * font.lineHeight);

			for (int r = 0; r < numLines; r++, dy += font.lineHeight)
			{
				int dx = x;

				if ((a & Graphics.RIGHT) != 0)
					dx += w - lineWidths[r];
				if ((a & Graphics.HCENTER) != 0)
					dx += (w - lineWidths[r]) >> 1;

				for (int c = 0; c < lines[r].length; c++)
				{
					if (lines[r][c] == ' ')
					{
						dx += font.spaceWidth;
						continue;
					}

					int index;

					// '^' enters this branch even though it is never painted, so it still advances
					// by getCharWidth('^').
					if (((index = font.chars.indexOf(lines[r][c])) >= 0) && (index < font.glyphs.stepCounts[0]) || (lines[r][c] == '^'))
					{
						if (lines[r][c] != '^')
							font.glyphs.paintStep(g, 0, index, dx, dy, 0);

						isNextInline = false;
						if (lines[r].length > c + 1)
							isNextInline = isInlineChar(font, lines[r][c + 1]);

						if (!isNextInline)
						{
							if (groupLength != 0)
							{
								groupWidth = 0;
								for (int i = 1; i <= groupLength; i++)
									groupWidth = Math.max(groupWidth, font.getCharWidth(lines[r][c - i]));
								dx += groupWidth;
								groupLength = 0;
							}
							else
								dx += font.getCharWidth(lines[r][c]);
						}
						else
							groupLength++;
					}
					else
						continue;
				}
			}
		}
		catch (Exception e)
		{
			// Any exception, including a VCENTER anchor or too many lines, is printed here and
			// drawing stops where it was thrown.
			e.printStackTrace();
		}
	}

	/**
	 * Draws the same way as drawLines, but first wraps s as wrapText does. It returns the number
	 * of lines, or -1 when an exception was caught.
	 */
	static int drawWrappedText(BitmapFont font, Graphics g, String s, int x, int y, int w, int h, int a)
	{
		try
		{
			int groupLength = 0, groupWidth = 0;
			boolean isNextInline = false;

			// This throw is inside the try, so it is printed and makes the method return -1
			// instead of propagating.
			if ((a & Graphics.VCENTER) != 0)
				throw new RuntimeException("Please use 'BASELINE' instead of 'VCENTER'");

			String line;
			char[][] lines = new char[BitmapFont.MAX_LINES][];
			int numLines = 0;

			WrappedLines wl = new WrappedLines(font, s, w);
			while (wl.hasMoreElements())
			{
				if ((line = wl.nextElement().toString()).indexOf("\n") != -1)
				{
					String parts[] = split(line, "\n");
					for (int i = 0; i < parts.length; i++)
					{
						lines[numLines] = parts[i].toCharArray();
						lineWidths[numLines++] = font.getTextWidth(parts[i]);
					}
				}
				else
				{
					lines[numLines] = line.toCharArray();
					lineWidths[numLines++] = font.getTextWidth(line);
				}
			}

			int dy = y;

			if ((a & Graphics.BASELINE) != 0)
				dy += (h - (numLines * font.lineHeight)) >> 1;
			if ((a & Graphics.BOTTOM) != 0)
				dy += h - (numLines * font.lineHeight);

			for (int r = 0; r < numLines; r++, dy += font.lineHeight)
			{
				int dx = x;

				if ((a & Graphics.RIGHT) != 0)
					dx += w - lineWidths[r];
				if ((a & Graphics.HCENTER) != 0)
					dx += (w - lineWidths[r]) >> 1;

				for (int c = 0; c < lines[r].length; c++)
				{
					if (lines[r][c] == ' ')
					{
						dx += font.spaceWidth;
						continue;
					}

					int index;

					if (((index = font.chars.indexOf(lines[r][c])) >= 0) && (index < font.glyphs.stepCounts[0]) || (lines[r][c] == '^'))
					{
						if (lines[r][c] != '^')
							font.glyphs.paintStep(g, 0, index, dx, dy, 0);

						isNextInline = false;
						if (lines[r].length > c + 1)
							isNextInline = isInlineChar(font, lines[r][c + 1]);

						if (!isNextInline)
						{
							if (groupLength != 0)
							{
								groupWidth = 0;
								for (int i = 1; i <= groupLength; i++)
									groupWidth = Math.max(groupWidth, font.getCharWidth(lines[r][c - i]));
								dx += groupWidth;
								groupLength = 0;
							}
							else
								dx += font.getCharWidth(lines[r][c]);
						}
						else
							groupLength++;
					}
					else
						continue;
				}
			}

			return numLines;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return -1;
	}

}
