package com.tf.show.table;

import com.tf.drawing.LineFormat;
import com.tf.showviewer.doc.Slide;

import java.awt.Dimension;

/**
 * A table of a slide.
 */
public class Table extends TableShape {

    public Table(int rows, int columns) {
        // Rows come before columns here, but in create it is the other way round.
        super(rows, columns);
    }

    /**
     * A new table for the slide: eight tenths of the page wide, centred, rows of an eighteenth of
     * the page high, every cell with the border on its four sides.
     *
     * @param border the border of the cells; null for TableStyles.createDefaultBorder()
     */
    public static Table create(int columns, int rows, LineFormat border, Slide slide) {
        Table table = new Table(rows, columns);
        Dimension page = slide.getPageSize();
        double width = page.width * 0.8;
        double rowHeight = page.height / 18.0;
        // Worked numbers: a 720x540 page gives a width of 576, a row height of 30 and x = 72; with
        // 3 rows, y = (540 - 90) / 2 = 225.
        table.setBounds(page.width * 0.1, (page.height - rows * rowHeight) / 2, width, rows * rowHeight);
        LineFormat line = border != null ? border : TableStyles.createDefaultBorder();
        for (int r = 0; r < rows; r++) {
            table.setRowHeight(r, rowHeight);
            for (int c = 0; c < columns; c++) {
                // This is set again for every row, always to the same value.
                table.setColumnWidth(c, width / columns);
                for (int side = TableCell.TOP; side <= TableCell.RIGHT; side++) {
                    // Each side gets its own copy, so changing one cell's line leaves the others
                    // alone. The diagonals keep the lines from the cell's constructor.
                    table.getCell(r, c).setBorder(side, line.copy());
                }
            }
        }
        return table;
    }

    public TableCell getCell(CellPosition position) {
        return getCell(position.getRow(), position.getColumn());
    }
}
