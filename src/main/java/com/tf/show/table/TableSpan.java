package com.tf.show.table;

/**
 * How many rows and columns a block of cells spans.
 */
public class TableSpan {

    private final int rowCount;

    private final int columnCount;

    /**
     * Counts, not indexes: a one-cell block is 1 by 1.
     */
    public TableSpan(int rowCount, int columnCount) {
        this.rowCount = rowCount;
        this.columnCount = columnCount;
    }

    public int getRowCount() {
        return rowCount;
    }

    public int getColumnCount() {
        return columnCount;
    }
}
