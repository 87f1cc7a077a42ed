/*
 * Sizes and draws a white text box, optionally with an icon, or a full-width coloured banner,
 * using the shared game font. Callers first set the content or text so that height and width are
 * computed, then set the anchor point, then call drawBubble or drawBanner. For a bubble, x is the
 * horizontal centre and y is the bottom edge.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Bubble {
    /**
     * PADDING and TEXT_WIDTH are copied once from GameData when the class initialises, so later
     * changes to those GameData values are not seen here.
     */
    public static final int PADDING;
    private static int TEXT_WIDTH;
    private int x;
    private int y;
    private Image icon;
    private String text;
    private int width;
    private int height;

    public final void setY(int y) {
        this.y = y;
    }

    public final void setX(int x) {
        this.x = x;
    }

    public final void setText(String text) {
        this.text = text;
        // Height is the number of lines wrapped at the full screen width times the font height,
        // plus two paddings. For example, 3 lines of height 10 with padding 4 give 38. Width is
        // left unchanged.
        this.height = (new WrappedLines(GameData.gameFont, this.text, GameData.screenWidth)).wrap(this.text, GameData.screenWidth).length * GameData.gameFont.getHeight() + (PADDING << 1);
    }

    public final void setContent(Image icon, String text) {
        this.icon = icon;
        this.text = text;
        if (this.icon != null && this.text != null) {
            // Text wraps at TEXT_WIDTH, and the box takes the taller of the text block and the
            // icon, plus padding above and below.
            int textHeight = (new WrappedLines(GameData.gameFont, this.text, TEXT_WIDTH)).wrap(this.text, TEXT_WIDTH).length * GameData.gameFont.getHeight();
            if (textHeight < this.icon.getHeight()) {
                this.height = this.icon.getHeight() + (PADDING << 1);
            } else {
                this.height = textHeight + (PADDING << 1);
            }
        } else if (this.icon == null && this.text != null) {
            this.height = (new WrappedLines(GameData.gameFont, this.text, TEXT_WIDTH)).wrap(this.text, TEXT_WIDTH).length * GameData.gameFont.getHeight() + (PADDING << 1);
        }

        if (this.icon != null && this.text != null) {
            // Only half the icon width is counted, plus three paddings: left, between icon and
            // text, and right.
            this.width = TEXT_WIDTH + PADDING * 3 + (this.icon.getWidth() >> 1);
        } else if (this.icon == null && this.text != null) {
            this.width = TEXT_WIDTH + (PADDING << 1);
        }

    }

    public final void drawBanner(Graphics g) {
        GameData.gameFont.setStyle(1);
        g.setColor(41727);
        // The filled area runs from y - height + 2·PADDING down to y + 4·PADDING, because the
        // rectangle is height + 2·PADDING tall.
        int top = this.y - this.height + (PADDING << 1);
        g.fillRect(0, top, GameData.screenWidth, this.height + (PADDING << 1));
        g.setColor(16777215);
        g.drawRect(0, top, GameData.screenWidth, this.height + (PADDING << 1));
        GameData.gameFont.drawWrapped(g, this.text, PADDING, top + (this.height >> 1) + (PADDING << 1), GameData.screenWidth, -1, Graphics.BASELINE | Graphics.HCENTER);
    }

    public final void drawBubble(Graphics g) {
        g.setColor(16777215);
        // Centres the box horizontally on x and ends it at y.
        int left = this.x - (this.width >> 1);
        int top = this.y - this.height;
        g.fillRect(left, top, this.width, this.height);
        g.setColor(0);
        g.drawRect(left, top, this.width, this.height);
        GameData.gameFont.setStyle(0);
        if (this.icon != null && this.text != null) {
            // The icon is centred vertically in the box, and the text block starts after the
            // icon's half-width plus two paddings.
            g.drawImage(this.icon, left + PADDING + (this.icon.getWidth() >> 1), top + PADDING + (this.height >> 1), Graphics.HCENTER | Graphics.VCENTER);
            GameData.gameFont.drawWrapped(g, this.text, left + (PADDING << 1) + (this.icon.getWidth() >> 1), top + (this.height >> 1) + PADDING, TEXT_WIDTH, -1, Graphics.BASELINE | Graphics.HCENTER);
        } else if (this.icon == null && this.text != null) {
            GameData.gameFont.drawWrapped(g, this.text, left + PADDING, top + (this.height >> 1) + PADDING, TEXT_WIDTH, -1, Graphics.BASELINE | Graphics.HCENTER);
        }

    }

    static {
        PADDING = GameData.textPadding;
        TEXT_WIDTH = GameData.bubbleTextWidth;
    }
}
