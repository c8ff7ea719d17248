package com.tf.show.table;

/**
 * Where a cell stands in its table: its row and column.
 */
public final class CellPosition {

    private final int row;

    private final int column;

    /**
     * Immutable. Neither of nor the constructor checks the row or the column.
     */
    private CellPosition(int row, int column) {
        this.row = row;
        this.column = column;
    }

    public static CellPosition of(int row, int column) {
        return new CellPosition(row, column);
    }

    public int getRow() {
        return row;
    }

    public int getColumn() {
        return column;
    }
}
