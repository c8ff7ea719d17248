package com.tf.drawing;

/**
 * A block of cells of a table: its first and last row and column.
 */
public class TableRange {

    private final int firstRow;

    private final int firstColumn;

    private final int lastRow;

    private final int lastColumn;

    /**
     * The bounds are kept as given, row then column of the first cell, then row then column of the
     * last.
     */
    public TableRange(int firstRow, int firstColumn, int lastRow, int lastColumn) {
        this.firstRow = firstRow;
        this.firstColumn = firstColumn;
        this.lastRow = lastRow;
        this.lastColumn = lastColumn;
    }

    public int getFirstRow() {
        return firstRow;
    }

    public int getFirstColumn() {
        return firstColumn;
    }

    public int getLastRow() {
        return lastRow;
    }

    public int getLastColumn() {
        return lastColumn;
    }
}
