package com.tf.show.text;

import com.tf.drawing.TextShape;
import com.tf.showviewer.text.TextView;

/**
 * The text of a shape in the slide view, with its text view. Selecting it selects its shape
 * alone, as a click does; deselecting it ends the editing.
 */
public class EditableTextShape implements TextShape {

    private final TextView textView;

    private final Runnable select;

    /** @param select selects the shape alone */
    public EditableTextShape(TextView textView, Runnable select) {
        this.textView = textView;
        this.select = select;
    }

    public TextView getTextView() {
        return textView;
    }

    /**
     * Selecting runs the callback each time, even when the shape is already selected.
     */
    public void setSelected(boolean selected) {
        if (selected) {
            select.run();
        } else {
            // Deselecting only ends the editing of the text view.
            textView.setEditing(false);
        }
    }
}
