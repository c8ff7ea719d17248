package com.tf.show.slideview;

import com.tf.show.table.TableSelection;
import com.tf.show.table.TableShape;

/**
 * Edits the text of a cell: the active cell is the selected one, its table alone selected on the
 * slide.
 */
public class CellEditor {

    private final SlideView view;

    private final TableShape table;

    private final int row;

    private final int column;

    CellEditor(SlideView view, TableShape table, int row, int column) {
        this.view = view;
        this.table = table;
        this.row = row;
        this.column = column;
    }

    /** Makes the cell the active one; inactive, no cell of its table is selected. */
    public void setActive(boolean active) {
        // A one-cell range makes this cell the active one; null clears its table's cell selection.
        view.selectCells(table, active ? new TableSelection(row, column, row, column) : null);
    }
}
