package com.tf.show.slideview;

import com.tf.show.table.TableShape;

/**
 * The view of a cell of a table on the slide view, with the editor of its text.
 */
public class CellView {

    private final CellEditor editor;

    CellView(SlideView view, TableShape table, int row, int column) {
        // Made with the view and kept for its life, one editor per cell view.
        editor = new CellEditor(view, table, row, column);
    }

    public CellEditor getEditor() {
        return editor;
    }
}
