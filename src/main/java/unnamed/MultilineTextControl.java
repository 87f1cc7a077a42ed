/*
 * Component that wraps its text into lines with a bitmap font and paints them aligned inside its
 * inner area. While selected, it switches to an alternate font and style. Layout reruns whenever
 * width, height or text changes, and again during deserialisation once the font is known.
 * Serialised form: parent bytes, UTF text, then one byte each for font id, alt font id, both
 * styles, horizontal and vertical alignment.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;

public final class MultilineTextControl extends Component {
    private BitmapFont font;
    private BitmapFont altFont;
    private String text;
    private int hAlign;
    private int vAlign;
    private int fontStyle;
    private int altFontStyle;
    private String[] lines;
    private int contentWidth;
    private int contentHeight;
    private int fontId;
    private int altFontId;
    private int pendingIndex;

    public MultilineTextControl() {
        this(-1);
    }

    public MultilineTextControl(int id) {
        super(id);
        this.text = "";
        this.altFontStyle = 0;
        // The chained assignment sets all three ids to -1.
        this.pendingIndex = this.fontId = this.altFontId = -1;
        this.hAlign = 0;
        this.vAlign = 0;
    }

    private void layoutText() {
        // Layout runs only with positive dimensions, a loaded font and non-null text. Otherwise
        // lines and the content size keep their earlier values.
        if (this.getWidth() > 0 && this.getHeight() > 0 && this.font != null && this.text != null) {
            this.lines = this.font.wrapText(this.text, this.getInnerWidth(), this.getInnerHeight());
            this.contentWidth = this.getInnerWidth();
            // A zero inner width falls back to a content width of 100.
            if (this.contentWidth == 0) {
                this.contentWidth = 100;
            }

            // Content height is line count times font height. For example, 3 lines with a 12-pixel
            // font give 36.
            this.contentHeight = this.font.getHeight() * this.lines.length;
        }

    }

    public final void setWidth(int width) {
        super.setWidth(width);
        this.layoutText();
    }

    public final void setHeight(int height) {
        super.setHeight(height);
        this.layoutText();
    }

    private void setAltFont(BitmapFont font) {
        // Null is ignored, so an alt font already set is kept.
        if (font != null) {
            this.altFont = font;
        }
    }

    public final int getPreferredHeight() {
        // Calling selectFont here also sets the style on the chosen font. When that font is
        // missing, the preferred size falls back to 50×20.
        return this.selectFont() == null ? 20 : this.contentHeight;
    }

    public final int getPreferredWidth() {
        return this.selectFont() == null ? 50 : this.contentWidth;
    }

    private BitmapFont selectFont() {
        // Picks the font for the current selection state and applies its style, turning a style of
        // -1 into 0. The style is set on the font object itself, which ResourceCache returns to
        // every caller asking for the same id, so it is reapplied on each call.
        BitmapFont selected = null;
        if (!this.isSelected()) {
            selected = this.font;
            if (this.fontStyle == -1) {
                this.fontStyle = 0;
            }

            if (selected != null) {
                selected.setStyle(this.fontStyle);
            }
        } else {
            selected = this.altFont;
            if (this.altFontStyle == -1) {
                this.altFontStyle = 0;
            }

            if (selected != null) {
                selected.setStyle(this.altFontStyle);
            }
        }

        return selected;
    }

    public final void paint(Graphics g) {
        BitmapFont current = this.selectFont();
        // hAlign 2 means right, 1 means centre, anything else means left. vAlign 2 means bottom, 1
        // means baseline, 0 means top, and any other value adds no vertical bit.
        int anchor = 0;
        if (current != null && this.lines != null) {
            if (this.hAlign == 2) {
                anchor = Graphics.RIGHT;
            } else if (this.hAlign == 1) {
                anchor = Graphics.HCENTER;
            } else {
                anchor = Graphics.LEFT;
            }

            if (this.vAlign == 2) {
                anchor |= Graphics.BOTTOM;
            } else if (this.vAlign == 1) {
                anchor |= Graphics.BASELINE;
            } else if (this.vAlign == 0) {
                anchor |= Graphics.TOP;
            }

            current.drawLines(g, this.lines, 0, 0, this.getInnerWidth(), this.getInnerHeight(), anchor);
        }

    }

    public final void setText(String text) {
        this.text = text;
        this.layoutText();
    }

    public final String toString() {
        return "MultilineTextControl-" + this.getId();
    }

    public final int getType() {
        return 1002;
    }

    public final byte[] serialize() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(super.serialize());
        // writeUTF writes a two-byte length followed by modified UTF-8. Null text is stored as an
        // empty string.
        new DataOutputStream(out).writeUTF(this.text == null ? "" : this.text);
        StreamUtil.writeInt(out, this.fontId, 1);
        StreamUtil.writeInt(out, this.altFontId, 1);
        StreamUtil.writeInt(out, this.fontStyle, 1);
        StreamUtil.writeInt(out, this.altFontStyle, 1);
        StreamUtil.writeInt(out, this.hAlign, 1);
        StreamUtil.writeInt(out, this.vAlign, 1);
        return out.toByteArray();
    }

    public final ByteArrayInputStream deserialize(ByteArrayInputStream in) throws IOException {
        super.deserialize(in);
        // setText runs layout, but on a fresh control the font is not loaded yet, so wrapping
        // waits for the layoutText call below.
        this.setText(StreamUtil.readString(in));
        this.fontId = StreamUtil.readUnsigned(in, 1);
        this.font = ResourceCache.getInstance().getFont(this.fontId);
        // The primary font becomes the alt font when none is set. The alt id read next replaces it
        // only if the cache holds that font.
        if (this.altFont == null) {
            this.setAltFont(this.font);
        }

        // Now that the font is resolved, wrapping can run with the text just read.
        this.layoutText();
        this.altFontId = StreamUtil.readUnsigned(in, 1);
        this.setAltFont(ResourceCache.getInstance().getFont(this.altFontId));
        this.fontStyle = StreamUtil.readUnsigned(in, 1);
        if (this.altFontStyle == -1) {
            this.altFontStyle = this.fontStyle;
        }

        this.altFontStyle = StreamUtil.readUnsigned(in, 1);
        this.hAlign = StreamUtil.readUnsigned(in, 1);
        this.vAlign = StreamUtil.readUnsigned(in, 1);
        in.close();
        return null;
    }

    public final void release() {
        // Dropping font and text also makes later layoutText calls do nothing until new values are
        // set.
        super.release();
        this.altFont = null;
        this.font = null;
        this.text = null;
        this.lines = null;
    }

    public final void show() {
        super.show();
    }
}
