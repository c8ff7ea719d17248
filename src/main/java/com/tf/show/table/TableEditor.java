package com.tf.show.table;

import com.tf.drawing.LineFormat;
import com.tf.drawing.TableRange;

/**
 * Reads and sets the borders of a table, or of a block of its cells (a null range is the whole
 * table). A getter gives a copy of the line the cells share there, or null when they differ or
 * the block has no such line; a setter gives every cell there, and the neighbour across the
 * edge, a copy of the line.
 */
public interface TableEditor {

    int getRowCount();

    int getColumnCount();

    /** The cells selected as cells, or null. */
    TableSelection getCellSelection();

    TableSpan getCellSpan(TableRange range);

    LineFormat getTopBorder(TableRange range);

    /**
     * These are the lines between the rows of the block, so a block one row high has none.
     */
    LineFormat getInsideHorizontalBorder(TableRange range);

    LineFormat getBottomBorder(TableRange range);

    LineFormat getLeftBorder(TableRange range);

    /**
     * These are the lines between the columns of the block, so a block one column wide has none.
     */
    LineFormat getInsideVerticalBorder(TableRange range);

    LineFormat getRightBorder(TableRange range);

    /**
     * Diagonal down runs from the top left corner to the bottom right, as in TableCell.
     */
    LineFormat getDiagonalDownBorder(TableRange range);

    LineFormat getDiagonalUpBorder(TableRange range);

    /**
     * A top border also becomes the bottom border of the cell above.
     */
    void setTopBorder(LineFormat border, TableRange range);

    void setInsideHorizontalBorder(LineFormat border, TableRange range);

    void setBottomBorder(LineFormat border, TableRange range);

    void setLeftBorder(LineFormat border, TableRange range);

    void setInsideVerticalBorder(LineFormat border, TableRange range);

    void setRightBorder(LineFormat border, TableRange range);

    void setDiagonalDownBorder(LineFormat border, TableRange range);

    void setDiagonalUpBorder(LineFormat border, TableRange range);
}
