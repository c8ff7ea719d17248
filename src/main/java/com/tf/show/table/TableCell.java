package com.tf.show.table;

import com.tf.drawing.BasicDrawingShape;
import com.tf.drawing.DrawingShape;
import com.tf.drawing.LineFormat;

/**
 * A cell of a table: a shape of its own for the fill, the text box format and the text, and the
 * borders on its four sides and its two diagonals.
 */
public class TableCell {

    /**
     * Indexes into the border array. Table.create loops from TOP to RIGHT, which relies on these
     * four being 0 to 3.
     */
    public static final int TOP = 0;

    public static final int LEFT = 1;

    public static final int BOTTOM = 2;

    public static final int RIGHT = 3;

    /** From the bottom left corner to the top right one. */
    public static final int DIAGONAL_UP = 4;

    /** From the top left corner to the bottom right one. */
    public static final int DIAGONAL_DOWN = 5;

    private final DrawingShape shape = new BasicDrawingShape();

    /**
     * Indexed by the six side constants; any other index throws.
     */
    private final LineFormat[] borders = new LineFormat[6];

    public TableCell() {
        for (int i = 0; i < borders.length; i++) {
            borders[i] = new LineFormat();
        }
    }

    /** The shape of this cell in the table. */
    public DrawingShape getShape(TableShape table) {
        // The same shape is returned whatever the table.
        return shape;
    }

    public LineFormat getBorder(int side) {
        return borders[side];
    }

    public void setBorder(int side, LineFormat border) {
        borders[side] = border;
    }

    /** The six borders, for restoreBorders to put back. */
    public LineFormat[] saveBorders() {
        // The array is new but the lines in it are shared, so changing a line after saving also
        // changes the saved one.
        return borders.clone();
    }

    public void restoreBorders(LineFormat[] saved) {
        // The saved array must hold at least six lines.
        System.arraycopy(saved, 0, borders, 0, borders.length);
    }
}
