package com.tf.show.slideview;

import com.tf.drawing.DrawingShape;
import com.tf.drawing.TextShape;
import com.tf.show.text.EditableTextShape;
import com.tf.showviewer.doc.drawingmodel.ShowClientTextbox;
import com.tf.showviewer.text.TextView;

/**
 * The view of one shape of the current slide.
 */
public class ShapeView {

    private final EditableTextShape textShape;

    ShapeView(DrawingShape shape, SlideView view) {
        textShape = shape.getClientTextbox() instanceof ShowClientTextbox
                ? new EditableTextShape(new TextView(view)) : null;
    }

    /** The shape's text, or null when it has none. */
    public TextShape getTextShape() {
        return textShape;
    }
}
