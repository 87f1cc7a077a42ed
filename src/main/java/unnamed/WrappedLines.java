/*
 * Breaks text into lines whose pixel width, as measured by the font, fits a maximum. wrap can be
 * called directly, or the Enumeration methods can be used, which run wrap once on the
 * constructor's text and width at the first hasMoreElements call. Breaks fall at spaces where
 * possible, every '\n' ends a line, and a word wider than the limit is split between characters.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Utility that lazily splits a string into displayable lines given a font and maximum width.
 */
public final class WrappedLines implements Enumeration {
    private BitmapFont font;
    private String text;
    private int width;
    private String[] lines;
    /**
     * lines is filled only inside hasMoreElements, so nextElement needs at least one
     * hasMoreElements call first.
     */
    private boolean started = false;
    private int index;

    public WrappedLines(BitmapFont font, String text, int width) {
        this.font = font;
        this.text = text;
        this.width = width;
    }

    public final boolean hasMoreElements() {
        if (!this.started) {
            this.started = true;
            this.lines = this.wrap(this.text, this.width);
        }

        return this.index < this.lines.length;
    }

    public final Object nextElement() {
        return this.lines[this.index++];
    }

    private int textWidth(String s) {
        return this.font.getTextWidth(s);
    }

    public final String[] wrap(String source, int maxWidth) {
        // Null gives no lines. A non-positive width, or text that already fits, gives the whole
        // string as one line.
        if (source == null) {
            return new String[0];
        } else if (maxWidth <= 0) {
            return new String[]{source};
        } else if (this.textWidth(source) <= maxWidth) {
            return new String[]{source};
        } else {
            char[] chars = source.toCharArray();
            Vector result = new Vector();
            StringBuffer line = new StringBuffer();
            StringBuffer word = new StringBuffer();

            for (int pos = 0; pos < chars.length; ++pos) {
                // Characters collect in word until a space, a newline or an overflow decides where
                // they go.
                word.append(chars[pos]);
                if (chars[pos] == ' ') {
                    // On a space, the word includes that space. If line plus word would overflow,
                    // the line is emitted untrimmed and the word starts the next line.
                    if (this.textWidth(line.toString()) + this.textWidth(word.toString()) > maxWidth) {
                        result.addElement(line.toString());
                        line.delete(0, line.length());
                    }

                    line.append(word);
                    word.delete(0, word.length());
                } else if (chars[pos] == '\n') {
                    line.append(word);
                    word.delete(0, word.length());
                    result.addElement(line.toString().trim());
                    line.delete(0, line.length());
                } else if (this.textWidth(line.toString()) + this.textWidth(word.toString()) > maxWidth) {
                    if (line.length() > 0) {
                        // The word no longer fits after the text already on the line. Moving pos
                        // back by the word length, followed by the loop's ++, restarts at the
                        // word's first character on a fresh line.
                        pos -= word.length();
                        word.delete(0, word.length());
                        result.addElement(line.toString().trim());
                        line.delete(0, line.length());
                    } else {
                        // The word alone is too wide. Its last character is dropped and pos steps
                        // back so that character opens the next line. With room for 4 characters,
                        // "abcdefgh" emits "abcd" and resumes at 'e'. A single character is always
                        // emitted, which guarantees progress.
                        if (word.length() > 1) {
                            word.deleteCharAt(word.length() - 1);
                            --pos;
                        }
                        line.append(word);
                        word.delete(0, word.length());
                        result.addElement(line.toString().trim());
                        line.delete(0, line.length());
                    }
                }
            }

            // The trailing word stays on the current line if it fits, otherwise it starts a new
            // one.
            if (this.textWidth(word.toString()) > 0) {
                if (this.textWidth(line.toString()) + this.textWidth(word.toString()) > maxWidth) {
                    result.addElement(line.toString().trim());
                    line.delete(0, line.length());
                }

                line.append(word);
            }

            if (line.length() > 0) {
                result.addElement(line.toString().trim());
            }

            // Copies the Vector into an array in line order.
            String[] out = new String[result.size()];
            int count = 0;

            for (Enumeration items = result.elements(); items.hasMoreElements(); ++count) {
                out[count] = (String) items.nextElement();
            }

            return out;
        }
    }
}
