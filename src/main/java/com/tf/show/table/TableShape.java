package com.tf.show.table;

import com.tf.drawing.DrawingShape;

import java.util.ArrayList;
import java.util.List;

/**
 * A table: a grid of cells with its column widths and row heights in points.
 */
public class TableShape extends DrawingShape {

    private final TableCell[][] cells;

    private final double[] columnWidths;

    private final double[] rowHeights;

    public TableShape(int rows, int columns) {
        cells = new TableCell[rows][columns];
        for (TableCell[] row : cells) {
            for (int c = 0; c < columns; c++) {
                row[c] = new TableCell();
            }
        }
        columnWidths = new double[columns];
        rowHeights = new double[rows];
    }

    public int getRowCount() {
        return cells.length;
    }

    public int getColumnCount() {
        return columnWidths.length;
    }

    public TableCell getCell(int row, int column) {
        return cells[row][column];
    }

    /** The cells, row by row. */
    public List<TableCell> getCells() {
        List<TableCell> all = new ArrayList<TableCell>();
        for (TableCell[] row : cells) {
            for (TableCell cell : row) {
                all.add(cell);
            }
        }
        return all;
    }

    public double getColumnWidth(int column) {
        return columnWidths[column];
    }

    public void setColumnWidth(int column, double width) {
        columnWidths[column] = width;
    }

    public double getRowHeight(int row) {
        return rowHeights[row];
    }

    public void setRowHeight(int row, double height) {
        rowHeights[row] = height;
    }
}
