package com.tf.show.table;

import com.tf.drawing.FillFormat;
import com.tf.drawing.LineFormat;

/**
 * The lines tables start from: no line, and the border of a new table.
 */
public final class TableStyles {

    /** No line; do not change it, lines are copied from it. */
    public static final LineFormat EMPTY_LINE = new LineFormat();

    private TableStyles() {
    }

    /** The border of a new table's cells: one point in the scheme's colour of text and lines. */
    public static LineFormat createDefaultBorder() {
        // A new line is built on each call, so a caller may change it without touching any other
        // table's border.
        FillFormat fill = new FillFormat();
        fill.setValue(FillFormat.TYPE_SCHEME, 1);
        LineFormat border = new LineFormat();
        border.setFill(fill);
        border.setWidth(1);
        return border;
    }
}
