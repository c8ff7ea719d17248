package com.tf.show.text;

import com.tf.drawing.DrawingShape;
import com.tf.drawing.TableRange;

/**
 * The selected text: a range of a shape's text (paragraphs ended by one character). A selected
 * shape counts as all its text. In a table, the shape is the first selected cell's, and the
 * range tells the selected cells.
 */
public class TextSelection {

    private final DrawingShape shape;

    private final int start;

    private final int end;

    private final TableRange range;

    public TextSelection(DrawingShape shape, int start, int end) {
        this(shape, start, end, null);
    }

    public TextSelection(DrawingShape shape, int start, int end, TableRange range) {
        this.shape = shape;
        this.start = start;
        this.end = end;
        this.range = range;
    }

    public DrawingShape getShape() {
        return shape;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    /** The selected cells of a table; null out of tables. */
    public TableRange getRange() {
        return range;
    }
}
