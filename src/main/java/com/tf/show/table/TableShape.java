/*
 * Holds a grid of cells with a width per column and a height per row, and maps points and ranges
 * of cells to slide positions, measured from the shape's bounds. Border getters return a copy of
 * the line that the given sides of a range share, or null when the sides differ. Border setters
 * write the cells' own side and also the facing side of the neighbour across that edge. A null
 * range means the whole table in every method that passes it through rangeOf. saveFormats and
 * restoreFormats rely on getCells returning the cells in the same row-by-row order each time.
 */
package com.tf.show.table;

import com.tf.drawing.DrawingShape;
import com.tf.drawing.LineFormat;
import com.tf.drawing.TableRange;
import com.tf.drawing.ui.dlg.FillComparator;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

/**
 * A table: a grid of cells with its column widths and row heights in points, and the cells
 * selected in it.
 */
public class TableShape extends DrawingShape implements TableEditor {

    /**
     * Indexed [row][column], and every row holds exactly as many cells as columnWidths has
     * entries, so the row count is cells.length and the column count is columnWidths.length.
     */
    private final TableCell[][] cells;

    /**
     * Starts at 0 for every column until setColumnWidth is called; cellAt and getCellBounds add
     * these up from the table's left edge.
     */
    private final double[] columnWidths;

    private final double[] rowHeights;

    /**
     * Null when no cells are selected.
     */
    private TableSelection cellSelection;

    public TableShape(int rows, int columns) {
        // cellAt reads index 0 of both size arrays, so it needs a table with at least one row and
        // one column.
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
        // Taken from the widths array rather than from cells[0], so this still works on a table
        // with zero rows.
        return columnWidths.length;
    }

    public TableCell getCell(int row, int column) {
        return cells[row][column];
    }

    /** The cells, row by row. */
    public List<TableCell> getCells() {
        // Row-major order, so position i in this list matches the save order used by saveFormats
        // and restoreFormats.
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

    public TableSelection getCellSelection() {
        return cellSelection;
    }

    /** Selects those cells; null selects none, the whole table then being what is edited. */
    public void setCellSelection(TableSelection selection) {
        cellSelection = selection;
    }

    /** The cells of the range, row by row; a null range is the whole table. */
    public List<TableCell> getCells(TableRange range) {
        // The range is not clipped, so a range that reaches outside the grid throws
        // ArrayIndexOutOfBoundsException.
        TableRange r = rangeOf(range);
        List<TableCell> found = new ArrayList<TableCell>();
        for (int row = r.getFirstRow(); row <= r.getLastRow(); row++) {
            for (int c = r.getFirstColumn(); c <= r.getLastColumn(); c++) {
                found.add(cells[row][c]);
            }
        }
        return found;
    }

    /** Where the cell stands, or null when it is not this table's. */
    public CellPosition findCell(TableCell cell) {
        // Matches by reference, not equals, so only this exact cell object is found.
        for (int r = 0; r < cells.length; r++) {
            for (int c = 0; c < columnWidths.length; c++) {
                if (cells[r][c] == cell) {
                    return CellPosition.of(r, c);
                }
            }
        }
        return null;
    }

    /** The cell at a point of the slide within the table, the nearest one at its edges. */
    public CellPosition cellAt(Point2D p) {
        // Walks the edges until the point lies before the next one. Example: widths 50, 80, 60,
        // left edge 100, point x 170: the first edge is 150, 170 >= 150 so column 1 with edge 230,
        // and 170 < 230 stops at column 1. Points left of or above the table give 0; points past
        // the end give the last index.
        Rectangle2D b = getBounds();
        int row = 0;
        double y = b.getY() + rowHeights[0];
        while (row < rowHeights.length - 1 && p.getY() >= y) {
            y += rowHeights[++row];
        }
        int column = 0;
        double x = b.getX() + columnWidths[0];
        while (column < columnWidths.length - 1 && p.getX() >= x) {
            x += columnWidths[++column];
        }
        return CellPosition.of(row, column);
    }

    /** Where the cells of the range are on the slide. */
    public Rectangle2D getCellBounds(TableRange range) {
        // This method does not call rangeOf, so the range must not be null. Example: widths 50,
        // 80, 60 with columns 1..2 give x = left + 50 and width 140.
        Rectangle2D b = getBounds();
        double x = b.getX();
        double y = b.getY();
        double width = 0;
        double height = 0;
        for (int c = 0; c <= range.getLastColumn(); c++) {
            if (c < range.getFirstColumn()) {
                x += columnWidths[c];
            } else {
                width += columnWidths[c];
            }
        }
        for (int r = 0; r <= range.getLastRow(); r++) {
            if (r < range.getFirstRow()) {
                y += rowHeights[r];
            } else {
                height += rowHeights[r];
            }
        }
        return new Rectangle2D.Double(x, y, width, height);
    }

    public TableSpan getCellSpan(TableRange range) {
        TableRange r = rangeOf(range);
        // Counts include both ends, so rows 1..3 and column 0..0 give a span of 3 by 1.
        return new TableSpan(r.getLastRow() - r.getFirstRow() + 1, r.getLastColumn() - r.getFirstColumn() + 1);
    }

    public LineFormat getTopBorder(TableRange range) {
        TableRange r = rangeOf(range);
        return common(r.getFirstRow(), r.getFirstRow(), r.getFirstColumn(), r.getLastColumn(), TableCell.TOP);
    }

    public LineFormat getInsideHorizontalBorder(TableRange range) {
        TableRange r = rangeOf(range);
        // Compares the bottoms of every row except the last; a one-row range leaves the loop empty
        // and so returns null.
        return common(r.getFirstRow(), r.getLastRow() - 1, r.getFirstColumn(), r.getLastColumn(), TableCell.BOTTOM);
    }

    public LineFormat getBottomBorder(TableRange range) {
        TableRange r = rangeOf(range);
        return common(r.getLastRow(), r.getLastRow(), r.getFirstColumn(), r.getLastColumn(), TableCell.BOTTOM);
    }

    public LineFormat getLeftBorder(TableRange range) {
        TableRange r = rangeOf(range);
        return common(r.getFirstRow(), r.getLastRow(), r.getFirstColumn(), r.getFirstColumn(), TableCell.LEFT);
    }

    public LineFormat getInsideVerticalBorder(TableRange range) {
        TableRange r = rangeOf(range);
        // Compares the right sides of every column except the last; a one-column range returns
        // null.
        return common(r.getFirstRow(), r.getLastRow(), r.getFirstColumn(), r.getLastColumn() - 1, TableCell.RIGHT);
    }

    public LineFormat getRightBorder(TableRange range) {
        TableRange r = rangeOf(range);
        return common(r.getFirstRow(), r.getLastRow(), r.getLastColumn(), r.getLastColumn(), TableCell.RIGHT);
    }

    public LineFormat getDiagonalDownBorder(TableRange range) {
        TableRange r = rangeOf(range);
        return common(r.getFirstRow(), r.getLastRow(), r.getFirstColumn(), r.getLastColumn(), TableCell.DIAGONAL_DOWN);
    }

    public LineFormat getDiagonalUpBorder(TableRange range) {
        TableRange r = rangeOf(range);
        return common(r.getFirstRow(), r.getLastRow(), r.getFirstColumn(), r.getLastColumn(), TableCell.DIAGONAL_UP);
    }

    public void setTopBorder(LineFormat border, TableRange range) {
        // Also sets the bottom of the row above; on row 0 that row is -1, which set clips away.
        TableRange r = rangeOf(range);
        set(border, r.getFirstRow(), r.getFirstRow(), r.getFirstColumn(), r.getLastColumn(), TableCell.TOP);
        set(border, r.getFirstRow() - 1, r.getFirstRow() - 1, r.getFirstColumn(), r.getLastColumn(), TableCell.BOTTOM);
    }

    public void setInsideHorizontalBorder(LineFormat border, TableRange range) {
        // Each inner edge is stored twice: as the bottom of rows first..last-1 and as the top of
        // rows first+1..last.
        TableRange r = rangeOf(range);
        set(border, r.getFirstRow(), r.getLastRow() - 1, r.getFirstColumn(), r.getLastColumn(), TableCell.BOTTOM);
        set(border, r.getFirstRow() + 1, r.getLastRow(), r.getFirstColumn(), r.getLastColumn(), TableCell.TOP);
    }

    public void setBottomBorder(LineFormat border, TableRange range) {
        TableRange r = rangeOf(range);
        set(border, r.getLastRow(), r.getLastRow(), r.getFirstColumn(), r.getLastColumn(), TableCell.BOTTOM);
        set(border, r.getLastRow() + 1, r.getLastRow() + 1, r.getFirstColumn(), r.getLastColumn(), TableCell.TOP);
    }

    public void setLeftBorder(LineFormat border, TableRange range) {
        TableRange r = rangeOf(range);
        set(border, r.getFirstRow(), r.getLastRow(), r.getFirstColumn(), r.getFirstColumn(), TableCell.LEFT);
        set(border, r.getFirstRow(), r.getLastRow(), r.getFirstColumn() - 1, r.getFirstColumn() - 1, TableCell.RIGHT);
    }

    public void setInsideVerticalBorder(LineFormat border, TableRange range) {
        TableRange r = rangeOf(range);
        set(border, r.getFirstRow(), r.getLastRow(), r.getFirstColumn(), r.getLastColumn() - 1, TableCell.RIGHT);
        set(border, r.getFirstRow(), r.getLastRow(), r.getFirstColumn() + 1, r.getLastColumn(), TableCell.LEFT);
    }

    public void setRightBorder(LineFormat border, TableRange range) {
        TableRange r = rangeOf(range);
        set(border, r.getFirstRow(), r.getLastRow(), r.getLastColumn(), r.getLastColumn(), TableCell.RIGHT);
        set(border, r.getFirstRow(), r.getLastRow(), r.getLastColumn() + 1, r.getLastColumn() + 1, TableCell.LEFT);
    }

    public void setDiagonalDownBorder(LineFormat border, TableRange range) {
        // Diagonals lie inside a single cell, so no neighbouring cell is changed.
        TableRange r = rangeOf(range);
        set(border, r.getFirstRow(), r.getLastRow(), r.getFirstColumn(), r.getLastColumn(), TableCell.DIAGONAL_DOWN);
    }

    public void setDiagonalUpBorder(LineFormat border, TableRange range) {
        TableRange r = rangeOf(range);
        set(border, r.getFirstRow(), r.getLastRow(), r.getFirstColumn(), r.getLastColumn(), TableCell.DIAGONAL_UP);
    }

    /** The table's formats and those of its cells, borders included. */
    public Object saveFormats() {
        List<Object> saved = new ArrayList<Object>();
        // Index 0 holds the table's own formats. After that, each cell adds two entries: its
        // shape's formats, then its borders.
        saved.add(super.saveFormats());
        for (TableCell cell : getCells()) {
            saved.add(cell.getShape(this).saveFormats());
            saved.add(cell.saveBorders());
        }
        return saved;
    }

    public void restoreFormats(Object saved) {
        List<?> formats = (List<?>) saved;
        // Expects a list made by saveFormats on a table with the same number of cells; each cell
        // takes its next two entries in order.
        super.restoreFormats(formats.get(0));
        int i = 1;
        for (TableCell cell : getCells()) {
            cell.getShape(this).restoreFormats(formats.get(i++));
            cell.restoreBorders((LineFormat[]) formats.get(i++));
        }
    }

    private TableRange rangeOf(TableRange range) {
        // Spans rows 0..rows-1 and columns 0..columns-1, with both ends included.
        return range != null ? range : new TableRange(0, 0, cells.length - 1, columnWidths.length - 1);
    }

    /** A copy of the line those sides of those cells share; null when they differ or there are none. */
    private LineFormat common(int firstRow, int lastRow, int firstColumn, int lastColumn, int side) {
        LineFormat found = null;
        for (int r = firstRow; r <= lastRow; r++) {
            for (int c = firstColumn; c <= lastColumn; c++) {
                LineFormat border = cells[r][c].getBorder(side);
                // The first border is only stored. Each later one is compared with the last one
                // stored, and any mismatch returns null at once.
                if (found != null && !same(found, border)) {
                    return null;
                }
                found = border;
            }
        }
        return found == null ? null : found.copy();
    }

    private static boolean same(LineFormat a, LineFormat b) {
        // Since && binds tighter than ||, two invisible lines count as the same whatever their
        // width, dash or fill. Visible lines must match on all three.
        return !a.isVisible() && !b.isVisible() || a.isVisible() && b.isVisible() && a.getWidth() == b.getWidth()
                && a.getDashStyle() == b.getDashStyle() && FillComparator.isSame(a.getFill(), b.getFill());
    }

    /** Gives those sides of those cells within the table a copy of the line. */
    private void set(LineFormat border, int firstRow, int lastRow, int firstColumn, int lastColumn, int side) {
        // Clips the rows and columns to the grid, so a neighbour index of -1 or of the count is
        // skipped. When first > last the loop does nothing.
        for (int r = Math.max(firstRow, 0); r <= Math.min(lastRow, cells.length - 1); r++) {
            for (int c = Math.max(firstColumn, 0); c <= Math.min(lastColumn, columnWidths.length - 1); c++) {
                cells[r][c].setBorder(side, border.copy());
            }
        }
    }
}
