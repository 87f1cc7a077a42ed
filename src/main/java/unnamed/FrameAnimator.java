/*
 * Plays one row of a sprite sheet, drawing the current frame on each paint call and advancing it
 * only while the restaurant's current state is 1. Each frame stays for its duration, counted in
 * paint calls. Looping playback wraps to the first frame, while one-shot playback holds on the
 * last frame.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Animator class for animations.
 *
 */
public final class FrameAnimator {

    private int column;
    private int tick;
    private ResourceLoader sheet;
    private int row;

    /**
     * Creates new animator.
     *
     * @param sheet_ the sprite sheet.
     * @param row_ initial row
     */
    public FrameAnimator(ResourceLoader sheet_, int row_) {
        sheet = sheet_;
        row = row_;
    }

    public final int getFrameWidth() {
        // Measures the frame id the sheet maps to the current row and column, so the size can
        // change as the animation advances.
        return sheet.getWidth(sheet.getStepFrame(row, column));
    }

    public final int getFrameHeight() {
        return sheet.getHeight(sheet.getStepFrame(row, column));
    }

    public final int getRow() {
        return row;
    }

    public final int getCell() {
        return sheet.stepFrames[row][column];
    }

    public final void paint(Graphics g_, int x_, int y_, int anchor_, boolean isLoop_) {
        // The frame is drawn before the step advances, so the first call shows column 0.
        sheet.paintStep(g_, row, column, x_, y_, 0);
        if (isLoop_) {
            if (RestaurantCanvas.getInstance().getRestaurant().getCurrentState() == 1) {
                byte delay_ = sheet.durations[row][column];
                // With a duration of 3, the first two paints only raise tick to 1 and then 2, and
                // the third paint moves to the next column. A duration of 0 or 1 advances on every
                // paint.
                if (tick + 1 >= delay_) {
                    tick = 0;
                    column++;
                    if (column >= sheet.stepCounts[row]) {
                        column = 0;
                    }
                } else {
                    tick++;
                }
            }
        } else {
            if (RestaurantCanvas.getInstance().getRestaurant().getCurrentState() == 1) {
                byte delay_ = sheet.durations[row][column];
                if (tick + 1 >= delay_) {
                    tick = 0;
                    column++;
                    if (column >= sheet.stepCounts[row]) {
                        // Clamped to the last column so a one-shot animation rests on its final
                        // frame.
                        column = sheet.stepCounts[row] - 1;
                    }
                } else {
                    tick++;
                }
            }
        }
    }
}
