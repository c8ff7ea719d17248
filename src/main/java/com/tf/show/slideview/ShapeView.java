package com.tf.show.slideview;

import com.tf.drawing.DrawingShape;
import com.tf.drawing.TextShape;
import com.tf.show.text.EditableTextShape;
import com.tf.show.text.TextBoxView;
import com.tf.showviewer.doc.drawingmodel.ShowClientTextbox;
import com.tf.showviewer.text.TextView;

/**
 * The view of one shape of the current slide.
 */
public class ShapeView {

    private final EditableTextShape textShape;

    private final TextBoxView textView;

    ShapeView(DrawingShape shape, SlideView view) {
        // Only model text gets an editable text shape; editing it selects the shape on the view.
        textShape = shape.getClientTextbox() instanceof ShowClientTextbox
                ? new EditableTextShape(new TextView(view), () -> view.select(shape)) : null;
        // Both are null together, for a shape without model text.
        textView = textShape == null ? null : new TextBoxView(shape, textShape.getTextView());
    }

    /** The shape's text, or null when it has none. */
    public TextShape getTextShape() {
        return textShape;
    }

    /** The shape's text with what of it is selected, or null when it has none. */
    public TextBoxView getTextView() {
        return textView;
    }
}
