package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;

/**
 * Lays children out on a columns × rows grid whose cells can be merged into larger rectangles.
 * Cell geometry is kept in grid units and scaled to pixels on each layout pass.
 */
public final class GridLayout implements Layout {
// collection of flags.
    private boolean[] enabled;
    private int[][] alignments;
    private int[] modes;

// cell positions.
    private int[] cellX;
    private int[] cellY;
    private int[] cellWidths;
    private int[] cellHeights;

// grid size.
    private int columns = 1;
    private int rows = 1;

    /**
     * Returns a copy one element shorter, without the element at index. The index must be in
     * 0..length-1, and an empty array fails.
     */
    private static int[] removeAt(final int[] values, final int index) {
        final int[] result = new int[values.length - 1];
        System.arraycopy(values, 0, result, 0, index);
        System.arraycopy(values, index + 1, result, index, values.length - index - 1);
        return result;
    }
 


    public final void layout(final Component component) {
        // Both counts are divisors below, and deserialize can produce zero for either.
        if ((columns == 0) || (rows == 0)) {
            return;
        }

        final ContainerControl container = (ContainerControl) component;

        final int width = container.getInnerWidth();
        final int height = container.getInnerHeight();

        // Integer division leaves spare pixels unused at the right and bottom. For example, width
        // 100 over 3 columns gives 33-pixel units and one spare pixel.
        final int cellUnitW = width / columns;
        final int cellUnitH = height / rows;

        int posX = 0;
        int posY = 0;
        // Children take cells in order. Once the last cell is reached, every later child is placed
        // in that same cell.
        int cellIndex = 0;
        int cellCount = cellX.length;

// reposition all children.
        for (int j = 0; j < container.getChildCount(); j++) {
            // Animated children stay where they are and do not use up a cell.
            if (container.getChild(j).getAnimation() != null) {
                continue;
            }

// skip disabled cells.
            if ((enabled != null) && (enabled.length > cellIndex)) {
                // Moves past disabled cells, but the search stops at the last cell whatever its
                // flag.
                while (((enabled.length > cellIndex) && (!enabled[cellIndex]))) {
                    if (cellIndex < (cellCount - 1)) {
                        cellIndex++;
                    } else {
                        break;
                    }
                }
            }

            // compute cell position.
            posX = (cellX[cellIndex] * cellUnitW) + (cellUnitW * (cellWidths[cellIndex])) - ((cellWidths[cellIndex] * cellUnitW) >> 1);
            // posX above and posY here are the cell's center: origin plus span minus half the
            // span. For example, cellX 1, width 2 and unit 40 give 40 + 80 - 40 = 80, the middle
            // of 40..120.
            posY = (cellY[cellIndex] * cellUnitH) + (cellUnitH * (cellHeights[cellIndex])) - ((cellUnitH * cellHeights[cellIndex]) >> 1);

            // rearrange according to flags.
            if ((alignments != null) && (alignments.length > cellIndex)) {
                // Horizontal alignment 2 puts the child flush with the cell's right edge and 0
                // with its left edge. Any other value keeps it centered.
                if (alignments[cellIndex][0] == 2) {
                    posX += ((cellWidths[cellIndex] * cellUnitW) >> 1) - (container.getChild(j).getWidth() >> 1);
                }
                if (alignments[cellIndex][0] == 0) {
                    posX -= ((cellWidths[cellIndex] * cellUnitW) >> 1) - (container.getChild(j).getWidth() >> 1);
                }
                // Vertical alignment 0 puts the child at the cell's top and 2 at its bottom.
                if (alignments[cellIndex][1] == 0) {
                    posY -= ((cellUnitH * cellHeights[cellIndex]) >> 1) - (container.getChild(j).getHeight() >> 1);
                }
                if (alignments[cellIndex][1] == 2) {
                    posY += ((cellUnitH * cellHeights[cellIndex]) >> 1) - (container.getChild(j).getHeight() >> 1);
                }
            }

            if ((modes != null) && (modes.length > cellIndex)) {
                // Mode 1 stretches the child to the cell's width, 2 to its height and 3 to both.
                // Each stretched axis is re-centered, which discards the alignment shift on that
                // axis.
                if (modes[cellIndex] == 1) {
                    container.getChild(j).setWidth(cellUnitW * cellWidths[cellIndex]);
                    posX = (cellX[cellIndex] * cellUnitW) + (cellUnitW * (cellWidths[cellIndex])) - ((cellWidths[cellIndex] * cellUnitW) >> 1);
                }
                if (modes[cellIndex] == 2) {
                    container.getChild(j).setHeight(cellUnitH * cellHeights[cellIndex]);
                    posY = (cellY[cellIndex] * cellUnitH) + (cellUnitH * (cellHeights[cellIndex])) - ((cellUnitH * cellHeights[cellIndex]) >> 1);
                }
                if (modes[cellIndex] == 3) {
                    container.getChild(j).setWidth(cellUnitW * cellWidths[cellIndex]);
                    container.getChild(j).setHeight(cellUnitH * cellHeights[cellIndex]);
                    posX = (cellX[cellIndex] * cellUnitW) + (cellUnitW * (cellWidths[cellIndex])) - ((cellWidths[cellIndex] * cellUnitW) >> 1);
                    posY = (cellY[cellIndex] * cellUnitH) + (cellUnitH * (cellHeights[cellIndex])) - ((cellUnitH * cellHeights[cellIndex]) >> 1);
                }
            }

            // reposition.
            container.getChild(j).setX(posX - (container.getChild(j).getWidth() >> 1));
            // The computed position is a center. x above and y here turn it into the top-left
            // corner using the child's current, possibly stretched, size.
            container.getChild(j).setY(posY - (container.getChild(j).getHeight() >> 1));

            // next cell.
            if (cellIndex < (cellCount - 1)) {
                cellIndex++;
            }
        }
    }

    public final byte[] serialize() {
        return null;
    }

    public final ByteArrayInputStream deserialize(final ByteArrayInputStream stream)
            throws IOException {
        // Read order is columns, rows (one byte each), merge groups, modes, enabled flags,
        // alignments. The writer must keep this order.
        this.columns = StreamUtil.readInt(stream, 1);
        this.rows = StreamUtil.readInt(stream, 1);
        // Negative counts are taken as positive.
        this.columns = Math.abs(this.columns);
        this.rows = Math.abs(this.rows);

		final int size = columns * rows;
		
		final int cellWidth = 1;
		final int cellHeight = 1;

        // With zero columns or rows the cell arrays are not rebuilt.
        if ((columns != 0) && (rows != 0)) {
            this.cellX = new int[size];
            this.cellY = new int[size];
            this.cellWidths = new int[size];
            this.cellHeights = new int[size];
            for (int j = 0; j < size; j++) {
                // Cell j starts as a 1×1 cell in row-major order. For example, with 3 columns cell
                // 4 sits at x 1, y 1.
                this.cellX[j] = cellWidth * (j % columns);
                this.cellY[j] = cellHeight * (j / columns);

// default size.
                this.cellWidths[j] = cellWidth;
                this.cellHeights[j] = cellHeight;
            }
        }

        // Each row lists the cell indices to fuse into one rectangle. Null means there are no
        // merges.
        final int[][] mergedCells = StreamUtil.readIntMatrix(stream);
        if (null != mergedCells) {
            for (int j = 0; j < mergedCells.length; j++) {
                int[] group = mergedCells[j];

                // This snapshot lets a group that cannot be fused into a single cell leave the
                // geometry unchanged.
                final int[] cellXBak = new int[this.cellX.length];
                final int[] cellYBak = new int[this.cellY.length];
                final int[] cellWidthBak = new int[this.cellWidths.length];
                final int[] cellHeightBak = new int[this.cellHeights.length];
                System.arraycopy(this.cellX, 0, cellXBak, 0, this.cellX.length);
                System.arraycopy(this.cellY, 0, cellYBak, 0, this.cellY.length);
                System.arraycopy(this.cellWidths, 0, cellWidthBak, 0, this.cellWidths.length);
                System.arraycopy(this.cellHeights, 0, cellHeightBak, 0, this.cellHeights.length);

// cells backup.
                boolean[] enabledBak = null;

                if (null != this.enabled) {
                    enabledBak = new boolean[this.enabled.length];
                    System.arraycopy(this.enabled, 0, enabledBak, 0, this.enabled.length);
                }

                int[] alignmentsBak = null;

                if (null != this.alignments) {
                    alignmentsBak = new int[this.alignments.length];
                    System.arraycopy(this.alignments, 0, alignmentsBak, 0, this.alignments.length);
                }

                int[] modesBak = null;

                if (null != this.modes) {
                    modesBak = new int[this.modes.length];
                    System.arraycopy(this.modes, 0, modesBak, 0, this.modes.length);
                }

                for (int first = 0; first < group.length; first++) {
                    for (int second = 0; second < group.length; second++) {
                        final int firstCell = group[first];
                        final int secondCell = group[second];

                        int lowCell = Math.min(firstCell, secondCell);
                        int highCell = Math.max(firstCell, secondCell);

                        boolean fusion = false;

                        // Equal or out-of-range indices are ignored, so a duplicate entry in a
                        // group does nothing.
                        if ((lowCell != highCell) && (lowCell < this.cellX.length) && (highCell < this.cellX.length)) {
                            // This branch matches horizontal neighbours: same top and bottom, with
                            // the low cell's right edge at the high cell's left edge. The next
                            // branch matches vertical neighbours sharing left and right edges.
                            if (((this.cellX[lowCell] + this.cellWidths[lowCell]) == this.cellX[highCell]) && (this.cellY[lowCell] == this.cellY[highCell]) && ((this.cellY[lowCell] + this.cellHeights[lowCell]) == (this.cellY[highCell] + this.cellHeights[highCell]))) {
                                fusion = true;
                            } else if (((this.cellY[lowCell] + this.cellHeights[lowCell]) == this.cellY[highCell]) && (this.cellX[lowCell] == this.cellX[highCell]) && ((this.cellX[lowCell] + this.cellWidths[lowCell]) == (this.cellX[highCell] + this.cellWidths[highCell]))) {
                                fusion = true;
                            }

                            if (fusion) {
                                // The lower index survives and grows. The higher one is removed,
                                // and every later cell shifts down one index. For example, in a
                                // 3×2 grid, fusing 0 and 1 makes cell 0 two units wide and the old
                                // cell 2 becomes cell 1.
                                final int removedCell = Math.max(lowCell, highCell);
                                lowCell = Math.min(lowCell, highCell);

// merge!
                                if ((this.cellX[lowCell] + this.cellWidths[lowCell]) == this.cellX[highCell] || (this.cellX[highCell] + this.cellWidths[highCell]) == this.cellX[lowCell]) {
                                    this.cellWidths[lowCell] += this.cellWidths[highCell];
                                }
                                if ((this.cellY[lowCell] + this.cellHeights[lowCell]) == this.cellY[highCell] || (this.cellY[highCell] + this.cellHeights[highCell]) == this.cellY[lowCell]) {
                                    this.cellHeights[lowCell] += this.cellHeights[highCell];
                                }

// remove the merged cell.
                                this.cellX = removeAt(this.cellX, removedCell);
                                this.cellY = removeAt(this.cellY, removedCell);
                                this.cellWidths = removeAt(this.cellWidths, removedCell);
                                this.cellHeights = removeAt(this.cellHeights, removedCell);
                                // Modes and enabled flags are trimmed only when the array is long
                                // enough to hold the removed index.
                                if (this.modes != null) {
                                    if (this.modes.length > removedCell) {
                                        this.modes = removeAt(this.modes, removedCell);
                                    }
                                }
                                if (this.enabled != null) {
                                    if (this.enabled.length > removedCell) {
                                        final boolean[] trimmed = new boolean[this.enabled.length - 1];
                                        System.arraycopy(this.enabled, 0, trimmed, 0, removedCell);
                                        System.arraycopy(this.enabled, removedCell + 1, trimmed, removedCell, this.enabled.length - removedCell - 1);
                                        this.enabled = trimmed;
                                    }
                                }
                            }
                        }

                        if (fusion) {
                            // Drops the group entry of the removed cell and renumbers the rest the
                            // same way as the cell arrays.
                            int removedAt = first;

                            if (group[second] > group[first]) {
                                removedAt = second;
                            }
                            final int removedCell = group[removedAt];

                            group = removeAt(group, removedAt);

// fix merged cells.
                            for (int jj = 0; jj < group.length; jj++) {
                                if (removedCell < group[jj]) {
                                    group[jj] -= 1;
                                }
                            }

                            // The outer loop's increment runs next, so scanning resumes with first
                            // at 1.
                            first = 0;
                            break;
                        }
                    }
                }

                // A group that did not end as exactly one cell, including an empty group, is
                // undone. Its geometry reverts to the snapshot.
                if (group.length != 1) {
                    
                    this.cellX = new int[cellXBak.length];
                    this.cellY = new int[cellXBak.length];
                    this.cellWidths = new int[cellXBak.length];
                    this.cellHeights = new int[cellXBak.length];
                    System.arraycopy(cellXBak, 0, this.cellX, 0, cellXBak.length);
                    System.arraycopy(cellYBak, 0, this.cellY, 0, cellXBak.length);
                    System.arraycopy(cellWidthBak, 0, this.cellWidths, 0, cellXBak.length);
                    System.arraycopy(cellHeightBak, 0, this.cellHeights, 0, cellXBak.length);
                }
            }
        }
        // These reads replace any modes or enabled flags trimmed during merging.
        this.modes = StreamUtil.readIntArray(stream);
        this.enabled = StreamUtil.readBooleanArray(stream);
        this.alignments = StreamUtil.readIntMatrix(stream);

        // The stream is closed and null is returned rather than the stream.
        stream.close();
        return null;
    }

    public final int getType() {
        return 1006;
    }

    public final void rescale() {
    }

    public final int getPreferredWidth(final ContainerControl container) {
        int w = 0;

        for (int j = 0; j < container.getChildCount(); j++) {
            if ((container.getChild(j).getWidth() > w) && (container.getChild(j).isVisible())) {
                w = container.getChild(j).getWidth();
            }
        }
        // Assumes every column is as wide as the widest visible child. Merged spans are not taken
        // into account.
        return this.columns * w;
    }

    public final int getPreferredHeight(final ContainerControl container) {
        int h = 0;

        for (int j = 0; j < container.getChildCount(); j++) {
            if ((container.getChild(j).getHeight() > h) && (container.getChild(j).isVisible())) {
                h = container.getChild(j).getHeight();
            }
        }
        // Assumes every row is as tall as the tallest visible child.
        return this.rows * h;
    }
}
