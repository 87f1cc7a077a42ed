package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Bitmap font drawn from a .GT sprite: step i of animation 0 is the glyph of
 * character i of the character set. A glyph frame's width is its advance,
 * its height the glyph height. Style i draws with palette i of the sprite.
 */
public final class BitmapFont {

    /**
     * Maximum number of lines a wrapped text is allowed to have.
     */
    static final int MAX_LINES = 64;

    ResourceLoader glyphs;
    String chars;
    int lineHeight;
    int spaceWidth;
    private int spacing;
    private int[] inlineChars;

    public BitmapFont(byte[] data, String chars, boolean loadImages) {
        this.chars = chars;
        glyphs = new ResourceLoader();
        glyphs.load(data, loadImages);
        // The line height is the height of the tallest glyph frame of animation 0. The space is a
        // third of it, so a tallest glyph of 12 pixels gives a space 4 pixels wide.
        for (int i = 0; i < glyphs.stepCounts[0]; i++) {
            lineHeight = Math.max(lineHeight, glyphs.heights[glyphs.stepFrames[0][i]]);
        }
        spaceWidth = lineHeight / 3;
    }

    /**
     * The palette is set on the shared sprite, so it stays in effect for every later draw until
     * the next call.
     */
    public final void setStyle(int style) {
        glyphs.palette = style;
    }

    /** Extra space after every glyph. */
    public final void setSpacing(int spacing) {
        this.spacing = spacing;
    }

    /** Characters drawn over the glyph before them (Thai marks). */
    public final void setInlineChars(int[] inlineChars) {
        this.inlineChars = inlineChars;
    }

    public final int[] getInlineChars() {
        return inlineChars;
    }

    public final int getHeight() {
        return lineHeight;
    }

    public final int getCharWidth(char ch) {
        int w = TextLayout.getGlyphWidth(this, ch);
        // Spacing is added only to glyphs that have a width, and never to the space.
        if (w > 0 && ch != ' ') {
            w += spacing;
        }
        return w;
    }

    public final int getCharHeight(char ch) {
        return TextLayout.getGlyphHeight(this, ch);
    }

    public final int getTextWidth(String s) {
        int w = 0;
        for (int i = 0; i < s.length(); i++) {
            int cw = getCharWidth(s.charAt(i));
            // Characters with no positive width add nothing to the total.
            if (cw > 0) {
                w += cw;
            }
        }
        return w;
    }

    /** Height of the tallest glyph of s. */
    public final int getTextHeight(String s) {
        return TextLayout.measureHeight(this, s);
    }

    public final void drawString(Graphics g, String s, int x, int y, int anchor) {
        TextLayout.drawString(this, g, s, x, y, anchor);
    }

    /** Splits s into lines no wider than w (the height h is not used). */
    public final String[] wrapText(String s, int w, int h) {
        return TextLayout.wrapText(this, s, w);
    }

    /** Draws lines made by wrapText in the box (x, y, w, h). */
    public final void drawLines(Graphics g, String[] lines, int x, int y, int w, int h, int anchor) {
        TextLayout.drawLines(this, g, lines, x, y, w, h, anchor);
    }

    /** Draws s wrapped to width w; returns the number of lines. */
    public final int drawWrapped(Graphics g, String s, int x, int y, int w, int h, int anchor) {
        return TextLayout.drawWrappedText(this, g, s, x, y, w, h, anchor);
    }
}
