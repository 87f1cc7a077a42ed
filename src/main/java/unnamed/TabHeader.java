/*
 * Holds a tab title's text, font, alignment and frame settings, computes the tab's size from them
 * and draws it. Setters fill the fields; the image ids are what writeTo stores, while the Image
 * and BitmapFont objects, set separately, are what measure and paint use. measure must run after
 * the font and images are set and before paint, because paint takes the width and height from its
 * results. tabX and tabY, set from outside, give the tab's top-left corner.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The title of a tab (TabPane): a text in a frame of eight images (corners
 * and sides), placed by its TabControl in the header row.
 */
public final class TabHeader {
    /**
     * null draws no text and is written as an empty string.
     */
    private String text;
    /**
     * -1 until set; drawing uses the font object given through setFont.
     */
    private int fontId = -1;
    private BitmapFont font;
    private int textAlign; // 0: left, 1: right, 2: centred
    private int textAnchor; // 0: top, 1: bottom, 2: centred
    /**
     * Set on the font before both measuring and drawing, so the measured width matches the drawn
     * text.
     */
    private int textStyle;
    private boolean fillBackground;
    private boolean drawBorder;
    private boolean drawShadow;
    /**
     * True repeats each side image along its length; false draws it once, cut at the length.
     */
    private boolean tiled;
    private boolean clipText;
    private boolean showArrows;
    /**
     * Image ids start at -1 and are only stored and written; drawing uses the Image fields, where
     * null skips that piece.
     */
    private int topLeftImageId = -1;
    private int topImageId = -1;
    private int topRightImageId = -1;
    private int leftImageId = -1;
    private int rightImageId = -1;
    private int bottomLeftImageId = -1;
    private int bottomImageId = -1;
    private int bottomRightImageId = -1;
    private Image topLeftImage;
    private Image topImage;
    private Image topRightImage;
    private Image leftImage;
    private Image rightImage;
    private Image bottomLeftImage;
    private Image bottomImage;
    private Image bottomRightImage;
    /**
     * Counted on both sides in measure, and the number of nested border rectangles drawn.
     */
    private int borderWidth;
    private int textOffsetX;
    private int height;
    private int spacing;
    /**
     * Shift of the whole image frame from the tab's corner.
     */
    private int imageOffsetX;
    private int imageOffsetY;
    /**
     * Bounds on the measured width; the maximum is applied after the minimum, so it wins when
     * smaller.
     */
    private int minWidth;
    private int maxWidth;
    private int tabX;
    private int tabY;
    /**
     * Results of measure; both stay 0 until it runs.
     */
    private int preferredWidth;
    private int tabHeight;
    /**
     * Selected lightens the background fill as highlighting does.
     */
    private boolean selected;

    public final void setText(String text) {
        this.text = text;
    }

    public final void setFontId(int fontId) {
        this.fontId = fontId;
    }

    public final int getFontId() {
        return fontId;
    }

    public final void setFont(BitmapFont font) {
        this.font = font;
    }

    public final void setTextAlign(int textAlign) {
        this.textAlign = textAlign;
    }

    public final void setTextAnchor(int textAnchor) {
        this.textAnchor = textAnchor;
    }

    public final void setTextStyle(int textStyle) {
        this.textStyle = textStyle;
    }

    public final void setFillBackground(boolean fillBackground) {
        this.fillBackground = fillBackground;
    }

    public final void setDrawBorder(boolean drawBorder) {
        this.drawBorder = drawBorder;
    }

    public final void setDrawShadow(boolean drawShadow) {
        this.drawShadow = drawShadow;
    }

    public final void setTiled(boolean tiled) {
        this.tiled = tiled;
    }

    public final void setClipText(boolean clipText) {
        this.clipText = clipText;
    }

    public final void setShowArrows(boolean showArrows) {
        this.showArrows = showArrows;
    }

    public final void setTopLeftImageId(int id) {
        this.topLeftImageId = id;
    }

    public final int getTopLeftImageId() {
        return topLeftImageId;
    }

    public final void setTopLeftImage(Image image) {
        this.topLeftImage = image;
    }

    public final void setTopImageId(int id) {
        this.topImageId = id;
    }

    public final int getTopImageId() {
        return topImageId;
    }

    public final void setTopImage(Image image) {
        this.topImage = image;
    }

    public final void setTopRightImageId(int id) {
        this.topRightImageId = id;
    }

    public final int getTopRightImageId() {
        return topRightImageId;
    }

    public final void setTopRightImage(Image image) {
        this.topRightImage = image;
    }

    public final void setLeftImageId(int id) {
        this.leftImageId = id;
    }

    public final int getLeftImageId() {
        return leftImageId;
    }

    public final void setLeftImage(Image image) {
        this.leftImage = image;
    }

    public final void setRightImageId(int id) {
        this.rightImageId = id;
    }

    public final int getRightImageId() {
        return rightImageId;
    }

    public final void setRightImage(Image image) {
        this.rightImage = image;
    }

    public final void setBottomLeftImageId(int id) {
        this.bottomLeftImageId = id;
    }

    public final int getBottomLeftImageId() {
        return bottomLeftImageId;
    }

    public final void setBottomLeftImage(Image image) {
        this.bottomLeftImage = image;
    }

    public final void setBottomImageId(int id) {
        this.bottomImageId = id;
    }

    public final int getBottomImageId() {
        return bottomImageId;
    }

    public final void setBottomImage(Image image) {
        this.bottomImage = image;
    }

    public final void setBottomRightImageId(int id) {
        this.bottomRightImageId = id;
    }

    public final int getBottomRightImageId() {
        return bottomRightImageId;
    }

    public final void setBottomRightImage(Image image) {
        this.bottomRightImage = image;
    }

    public final void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
    }

    public final void setTextOffsetX(int textOffsetX) {
        this.textOffsetX = textOffsetX;
    }

    /** The height of the tab; 0 takes it from the font. */
    public final void setHeight(int height) {
        this.height = height;
    }

    public final void setSpacing(int spacing) {
        this.spacing = spacing;
    }

    public final void setImageOffsetX(int imageOffsetX) {
        this.imageOffsetX = imageOffsetX;
    }

    public final void setImageOffsetY(int imageOffsetY) {
        this.imageOffsetY = imageOffsetY;
    }

    public final void setMinWidth(int minWidth) {
        this.minWidth = minWidth;
    }

    /** The widest the tab gets; 0 for no limit. */
    public final void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }

    /** Writes the settings in the order TabPane.deserialize reads them. */
    final void writeTo(ByteArrayOutputStream out) throws IOException {
        // writeUTF writes a u16 length then the characters; a null text goes out as an empty
        // string, so it reads back empty, not null.
        new DataOutputStream(out).writeUTF(text == null ? "" : text);
        // Byte widths follow each call: one for font id, align, anchor, style, border width,
        // height and spacing; two for image ids, offsets and width limits. A reader must match
        // both the order and the widths.
        StreamUtil.writeInt(out, fontId, 1);
        StreamUtil.writeInt(out, textAlign, 1);
        StreamUtil.writeInt(out, textAnchor, 1);
        StreamUtil.writeInt(out, textStyle, 1);
        StreamUtil.writeBoolean(out, fillBackground);
        StreamUtil.writeBoolean(out, drawBorder);
        StreamUtil.writeBoolean(out, drawShadow);
        StreamUtil.writeBoolean(out, tiled);
        StreamUtil.writeBoolean(out, clipText);
        StreamUtil.writeBoolean(out, showArrows);
        StreamUtil.writeInt(out, topLeftImageId, 2);
        StreamUtil.writeInt(out, topImageId, 2);
        StreamUtil.writeInt(out, topRightImageId, 2);
        StreamUtil.writeInt(out, leftImageId, 2);
        StreamUtil.writeInt(out, rightImageId, 2);
        StreamUtil.writeInt(out, bottomLeftImageId, 2);
        StreamUtil.writeInt(out, bottomImageId, 2);
        StreamUtil.writeInt(out, bottomRightImageId, 2);
        StreamUtil.writeInt(out, borderWidth, 1);
        StreamUtil.writeInt(out, textOffsetX, 2);
        StreamUtil.writeInt(out, height, 1);
        StreamUtil.writeInt(out, spacing, 1);
        StreamUtil.writeInt(out, imageOffsetX, 2);
        StreamUtil.writeInt(out, imageOffsetY, 2);
        StreamUtil.writeInt(out, minWidth, 2);
        StreamUtil.writeInt(out, maxWidth, 2);
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }

    public final int getTabX() {
        return tabX;
    }

    public final void setTabX(int tabX) {
        this.tabX = tabX;
    }

    public final void setTabY(int tabY) {
        this.tabY = tabY;
    }

    public final int getPreferredWidth() {
        return preferredWidth;
    }

    public final int getTabHeight() {
        return tabHeight;
    }

    /** Computes the size of the tab from its text, frame and spacing. */
    public final void measure() {
        // Spacing and border count on both sides, then text and side images add on: spacing 2,
        // border 1, text 40 and 4-pixel side images give 6 + 40 + 8 = 54; minWidth 60 raises it to
        // 60, maxWidth 50 lowers it to 50.
        int w = (spacing + borderWidth) << 1;
        if (font != null && text != null) {
            // The style is set first because the text width depends on it.
            font.setStyle(textStyle);
            w += font.getTextWidth(text);
        }
        w += StreamUtil.getImageWidth(leftImage) + StreamUtil.getImageWidth(rightImage);
        if (w < minWidth) {
            w = minWidth;
        }
        // maxWidth 0 leaves the width uncapped.
        if (maxWidth > 0 && w > maxWidth) {
            w = maxWidth;
        }
        preferredWidth = w;

        // A positive fixed height wins; otherwise spacing 2, border 1, font height 12 and 3-pixel
        // top and bottom images give 6 + 12 + 6 = 24.
        if (height > 0) {
            tabHeight = height;
        } else {
            tabHeight = ((spacing + borderWidth) << 1) + (font == null ? 0 : font.getHeight())
                    + StreamUtil.getImageHeight(topImage) + StreamUtil.getImageHeight(bottomImage);
        }
    }

    /** Draws the tab at its place; highlighted when the focus is on it. */
    public final void paint(Graphics g, boolean highlighted) {
        int x = tabX;
        int y = tabY;
        int w = preferredWidth;
        int h = tabHeight;

        if (fillBackground) {
            // Light fill when selected or highlighted, grey otherwise.
            g.setColor(selected || highlighted ? 0xFFFFFF : 0xC0C0C0);
            g.fillRect(x, y, w, h);
        }
        if (drawShadow) {
            // The shadow lines lie at x + w and y + h, one pixel past the filled area on the right
            // and below.
            g.setColor(0x404040);
            g.drawLine(x + 1, y + h, x + w, y + h);
            g.drawLine(x + w, y + 1, x + w, y + h);
        }

        // the frame: the sides between the corners, tiled or one image each
        int ix = x + imageOffsetX;
        int iy = y + imageOffsetY;
        // Each side fills the gap between its two corners: w 54 and 4-pixel top corners give a top
        // side 46 wide starting 4 right of ix. Sides come before corners so corners are drawn over
        // them.
        drawSide(g, topImage, ix + StreamUtil.getImageWidth(topLeftImage), iy, w - StreamUtil.getImageWidth(topLeftImage) - StreamUtil.getImageWidth(topRightImage), true);
        drawSide(g, bottomImage, ix + StreamUtil.getImageWidth(bottomLeftImage), iy + h - StreamUtil.getImageHeight(bottomImage), w - StreamUtil.getImageWidth(bottomLeftImage) - StreamUtil.getImageWidth(bottomRightImage), true);
        drawSide(g, leftImage, ix, iy + StreamUtil.getImageHeight(topLeftImage), h - StreamUtil.getImageHeight(topLeftImage) - StreamUtil.getImageHeight(bottomLeftImage), false);
        drawSide(g, rightImage, ix + w - StreamUtil.getImageWidth(rightImage), iy + StreamUtil.getImageHeight(topRightImage), h - StreamUtil.getImageHeight(topRightImage) - StreamUtil.getImageHeight(bottomRightImage), false);
        drawCorner(g, topLeftImage, ix, iy);
        drawCorner(g, topRightImage, ix + w - StreamUtil.getImageWidth(topRightImage), iy);
        drawCorner(g, bottomLeftImage, ix, iy + h - StreamUtil.getImageHeight(bottomLeftImage));
        drawCorner(g, bottomRightImage, ix + w - StreamUtil.getImageWidth(bottomRightImage), iy + h - StreamUtil.getImageHeight(bottomRightImage));

        if (drawBorder) {
            g.setColor(highlighted ? 0xFFFFFF : 0);
            // The i == 0 test keeps one rectangle when borderWidth is 0; each further one is inset
            // a pixel per side, so w 54 with border 2 draws rectangles of width 53 and 51.
            for (int i = 0; i < borderWidth || i == 0; i++) {
                g.drawRect(x + i, y + i, w - 1 - (i << 1), h - 1 - (i << 1));
            }
        }

        if (font != null && text != null) {
            // The caller's clip is saved so clipping the text inside the border does not reach
            // later drawing; it is restored even when clipText is off.
            int clipX = g.getClipX();
            int clipY = g.getClipY();
            int clipW = g.getClipWidth();
            int clipH = g.getClipHeight();
            if (clipText) {
                g.clipRect(x + borderWidth, y + borderWidth, w - (borderWidth << 1), h - (borderWidth << 1));
            }
            font.setStyle(textStyle);
            int tw = font.getTextWidth(text);
            int th = font.getHeight();
            // Left starts past border, spacing and left image; right ends the same distance before
            // the right edge; centred ignores border and images, so w 54 and text 40 give x + 7.
            int tx = x + borderWidth + spacing + StreamUtil.getImageWidth(leftImage);
            if (textAlign == 1) {
                tx = x + w - borderWidth - spacing - StreamUtil.getImageWidth(rightImage) - tw;
            } else if (textAlign == 2) {
                tx = x + ((w - tw) >> 1);
            }
            // The vertical anchor works the same way; textOffsetX then shifts only the horizontal
            // place.
            int ty = y + borderWidth + spacing;
            if (textAnchor == 1) {
                ty = y + h - borderWidth - spacing - th;
            } else if (textAnchor == 2) {
                ty = y + ((h - th) >> 1);
            }
            font.drawString(g, text, tx + textOffsetX, ty, Graphics.TOP | Graphics.LEFT);
            g.setClip(clipX, clipY, clipW, clipH);
        }

        // Small triangles 6 pixels tall point outward from each side, drawn only on the
        // highlighted tab.
        if (showArrows && highlighted) {
            g.setColor(0);
            int my = y + (h >> 1);
            g.fillTriangle(x + 1, my, x + 4, my - 3, x + 4, my + 3);
            g.fillTriangle(x + w - 2, my, x + w - 5, my - 3, x + w - 5, my + 3);
        }
    }

    /**
     * A missing corner image is skipped.
     */
    private static void drawCorner(Graphics g, Image image, int x, int y) {
        if (image != null) {
            StreamUtil.drawImage(g, image, x, y);
        }
    }

    private void drawSide(Graphics g, Image image, int x, int y, int length, boolean horizontal) {
        // Nothing is drawn for a missing image or a gap closed up by large corners.
        if (image == null || length <= 0) {
            return;
        }
        // Tiled, the image repeats every image width or height; untiled, the step equals the
        // length so the loop draws it once at the start.
        int step = horizontal ? StreamUtil.getImageWidth(image) : StreamUtil.getImageHeight(image);
        if (!tiled) {
            step = length;
        }
        int clipX = g.getClipX();
        int clipY = g.getClipY();
        int clipW = g.getClipWidth();
        int clipH = g.getClipHeight();
        // Clipping to the strip cuts the last tile: length 46 with 10-wide tiles draws five tiles,
        // the last showing 6 pixels.
        if (horizontal) {
            g.clipRect(x, y, length, StreamUtil.getImageHeight(image));
        } else {
            g.clipRect(x, y, StreamUtil.getImageWidth(image), length);
        }
        for (int p = 0; p < length; p += step) {
            StreamUtil.drawImage(g, image, horizontal ? x + p : x, horizontal ? y : y + p);
        }
        // Restores the caller's clip before the next piece is drawn.
        g.setClip(clipX, clipY, clipW, clipH);
    }
}
