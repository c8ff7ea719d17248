package com.tf.show.text;

import com.tf.drawing.DrawingShape;

/**
 * The selected text: a range of a shape's text (paragraphs ended by one character). A selected
 * shape counts as all its text.
 */
public class TextSelection {

    private final DrawingShape shape;

    private final int start;

    private final int end;

    public TextSelection(DrawingShape shape, int start, int end) {
        this.shape = shape;
        this.start = start;
        this.end = end;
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
}
