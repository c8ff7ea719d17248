package com.tf.show.table;

import com.tf.drawing.TableRange;

/**
 * The cells selected in a table: the block from the cell the selection started at (the anchor)
 * to another.
 */
public class TableSelection extends TableSpan {

    private final int anchorRow;

    private final int anchorColumn;

    private final TableRange range;

    public TableSelection(int anchorRow, int anchorColumn, int row, int column) {
        // Counts rows and columns whatever the direction of the drag: anchor (3,1) to (1,2) spans
        // 3 rows and 2 columns.
        super(Math.abs(row - anchorRow) + 1, Math.abs(column - anchorColumn) + 1);
        this.anchorRow = anchorRow;
        this.anchorColumn = anchorColumn;
        // Normalised so that the first row and column are never past the last; the anchor is kept
        // apart so that Shift grows the block from it.
        range = new TableRange(Math.min(row, anchorRow), Math.min(column, anchorColumn), Math.max(row, anchorRow),
                Math.max(column, anchorColumn));
    }

    public int getAnchorRow() {
        return anchorRow;
    }

    public int getAnchorColumn() {
        return anchorColumn;
    }

    public TableRange getRange() {
        return range;
    }
}
