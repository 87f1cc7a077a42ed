package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;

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

    private static int[] removeAt(final int[] values, final int index) {
        final int[] result = new int[values.length - 1];
        System.arraycopy(values, 0, result, 0, index);
        System.arraycopy(values, index + 1, result, index, values.length - index - 1);
        return result;
    }
 


    public final void layout(final Component component) {
        if ((columns == 0) || (rows == 0)) {
            return;
        }

        final ContainerControl container = (ContainerControl) component;

        final int width = container.getInnerWidth();
        final int height = container.getInnerHeight();

        final int cellUnitW = width / columns;
        final int cellUnitH = height / rows;

        int posX = 0;
        int posY = 0;
        int celdaNum = 0;
        int numeroCeldas = cellX.length;

// reposition all children.
        for (int j = 0; j < container.getChildCount(); j++) {
            if (container.getChild(j).getAnimation() != null) {
                continue;
            }

// skip disabled cells.
            if ((enabled != null) && (enabled.length > celdaNum)) {
                while (((enabled.length > celdaNum) && (!enabled[celdaNum]))) {
                    if (celdaNum < (numeroCeldas - 1)) {
                        celdaNum++;
                    } else {
                        break;
                    }
                }
            }

            // compute cell position.
            posX = (cellX[celdaNum] * cellUnitW) + (cellUnitW * (cellWidths[celdaNum])) - ((cellWidths[celdaNum] * cellUnitW) >> 1);
            posY = (cellY[celdaNum] * cellUnitH) + (cellUnitH * (cellHeights[celdaNum])) - ((cellUnitH * cellHeights[celdaNum]) >> 1);

            // rearrange according to flags.
            if ((alignments != null) && (alignments.length > celdaNum)) {
                if (alignments[celdaNum][0] == 2) {
                    posX += ((cellWidths[celdaNum] * cellUnitW) >> 1) - (container.getChild(j).getWidth() >> 1);
                }
                if (alignments[celdaNum][0] == 0) {
                    posX -= ((cellWidths[celdaNum] * cellUnitW) >> 1) - (container.getChild(j).getWidth() >> 1);
                }
                if (alignments[celdaNum][1] == 0) {
                    posY -= ((cellUnitH * cellHeights[celdaNum]) >> 1) - (container.getChild(j).getHeight() >> 1);
                }
                if (alignments[celdaNum][1] == 2) {
                    posY += ((cellUnitH * cellHeights[celdaNum]) >> 1) - (container.getChild(j).getHeight() >> 1);
                }
            }

            if ((modes != null) && (modes.length > celdaNum)) {
                if (modes[celdaNum] == 1) {
                    container.getChild(j).setWidth(cellUnitW * cellWidths[celdaNum]);
                    posX = (cellX[celdaNum] * cellUnitW) + (cellUnitW * (cellWidths[celdaNum])) - ((cellWidths[celdaNum] * cellUnitW) >> 1);
                }
                if (modes[celdaNum] == 2) {
                    container.getChild(j).setHeight(cellUnitH * cellHeights[celdaNum]);
                    posY = (cellY[celdaNum] * cellUnitH) + (cellUnitH * (cellHeights[celdaNum])) - ((cellUnitH * cellHeights[celdaNum]) >> 1);
                }
                if (modes[celdaNum] == 3) {
                    container.getChild(j).setWidth(cellUnitW * cellWidths[celdaNum]);
                    container.getChild(j).setHeight(cellUnitH * cellHeights[celdaNum]);
                    posX = (cellX[celdaNum] * cellUnitW) + (cellUnitW * (cellWidths[celdaNum])) - ((cellWidths[celdaNum] * cellUnitW) >> 1);
                    posY = (cellY[celdaNum] * cellUnitH) + (cellUnitH * (cellHeights[celdaNum])) - ((cellUnitH * cellHeights[celdaNum]) >> 1);
                }
            }

            // reposition.
            container.getChild(j).setX(posX + 0 - (container.getChild(j).getWidth() >> 1));
            container.getChild(j).setY(posY - (container.getChild(j).getHeight() >> 1));

            // next cell.
            if (celdaNum < (numeroCeldas - 1)) {
                celdaNum++;
            }
        }
    }

    public final byte[] serialize() {
        return null;
    }

    public final ByteArrayInputStream deserialize(final ByteArrayInputStream stream)
            throws IOException {
        this.columns = StreamUtil.readInt(stream, 1);
        this.rows = StreamUtil.readInt(stream, 1);
        this.columns = Math.abs(this.columns);
        this.rows = Math.abs(this.rows);

		final int size = columns * rows;
		
		final int cellWidth = 1;
		final int cellHeight = 1;

        if ((columns != 0) && (rows != 0)) {
            this.cellX = new int[size];
            this.cellY = new int[size];
            this.cellWidths = new int[size];
            this.cellHeights = new int[size];
            for (int j = 0; j < size; j++) {
                this.cellX[j] = cellWidth * (j % columns);
                this.cellY[j] = cellHeight * (j / columns);

// default size.
                this.cellWidths[j] = cellWidth;
                this.cellHeights[j] = cellHeight;
            }
        }

        final int[][] mergedCells = StreamUtil.readIntMatrix(stream);
        if (null != mergedCells) {
            for (int j = 0; j < mergedCells.length; j++) {
                int[] seq = mergedCells[j];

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

                for (int grupo = 0; grupo < seq.length; grupo++) {
                    for (int newGrupo = 0; newGrupo < seq.length; newGrupo++) {
                        final int celda1 = seq[grupo];
                        final int celda2 = seq[newGrupo];

                        int cell1 = celda1;
                        int cell2 = celda1;
                        cell1 = Math.min(cell1, celda2);
                        cell2 = Math.max(cell2, celda2);

                        boolean fusion = false;

                        if ((cell1 != cell2) && (cell1 < this.cellX.length) && (cell2 < this.cellX.length)) {
                            if (((this.cellX[cell1] + this.cellWidths[cell1]) == this.cellX[cell2]) && (this.cellY[cell1] == this.cellY[cell2]) && ((this.cellY[cell1] + this.cellHeights[cell1]) == (this.cellY[cell2] + this.cellHeights[cell2]))) {
                                fusion = true;
                            } else if (((this.cellY[cell1] + this.cellHeights[cell1]) == this.cellY[cell2]) && (this.cellX[cell1] == this.cellX[cell2]) && ((this.cellX[cell1] + this.cellWidths[cell1]) == (this.cellX[cell2] + this.cellWidths[cell2]))) {
                                fusion = true;
                            }

                            if (fusion) {
                                final int out1 = Math.max(cell1, cell2);
                                cell1 = Math.min(cell1, cell2);

// merge!
                                if ((this.cellX[cell1] + this.cellWidths[cell1]) == this.cellX[cell2] || (this.cellX[cell2] + this.cellWidths[cell2]) == this.cellX[cell1]) {
                                    this.cellWidths[cell1] += this.cellWidths[cell2];
                                }
                                if ((this.cellY[cell1] + this.cellHeights[cell1]) == this.cellY[cell2] || (this.cellY[cell2] + this.cellHeights[cell2]) == this.cellY[cell1]) {
                                    this.cellHeights[cell1] += this.cellHeights[cell2];
                                }

// remove out1 cell.
                                this.cellX = removeAt(this.cellX, out1);
                                this.cellY = removeAt(this.cellY, out1);
                                this.cellWidths = removeAt(this.cellWidths, out1);
                                this.cellHeights = removeAt(this.cellHeights, out1);
                                if (this.modes != null) {
                                    if (this.modes.length > out1) {
                                        this.modes = removeAt(this.modes, out1);
                                    }
                                }
                                if (this.enabled != null) {
                                    if (this.enabled.length > out1) {
                                        final boolean[] trimmed = new boolean[this.enabled.length - 1];
                                        System.arraycopy(this.enabled, 0, trimmed, 0, out1);
                                        System.arraycopy(this.enabled, out1 + 1, trimmed, out1, this.enabled.length - out1 - 1);
                                        this.enabled = trimmed;
                                    }
                                }
                            }
                        }

                        if (fusion) {
                            int out2 = grupo;

                            if (seq[newGrupo] > seq[grupo]) {
                                out2 = newGrupo;
                            }
                            final int withd = seq[out2];

                            seq = removeAt(seq, out2);

// fix merged cells.
                            for (int jj = 0; jj < seq.length; jj++) {
                                if (withd < seq[jj]) {
                                    seq[jj] -= 1;
                                }
                            }

                            grupo = 0;
                            break;
                        }
                    }
                }

                if (seq.length != 1) {
                    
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
        this.modes = StreamUtil.readIntArray(stream);
        this.enabled = StreamUtil.readBooleanArray(stream);
        this.alignments = StreamUtil.readIntMatrix(stream);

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
        final int ww = this.columns;

        for (int j = 0; j < container.getChildCount(); j++) {
            if ((container.getChild(j).getWidth() > w) && (container.getChild(j).isVisible())) {
                w = container.getChild(j).getWidth();
            }
        }
        return ww * w;
    }

    public final int getPreferredHeight(final ContainerControl container) {
        int h = 0;
        final int hh = this.rows;

        for (int j = 0; j < container.getChildCount(); j++) {
            if ((container.getChild(j).getHeight() > h) && (container.getChild(j).isVisible())) {
                h = container.getChild(j).getHeight();
            }
        }
        return hh * h;
    }
}
