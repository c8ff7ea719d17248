package com.tf.show.text;

import com.tf.drawing.TextShape;
import com.tf.showviewer.text.TextView;

/**
 * The text of a shape in the slide view, with its text view. Deselecting it ends the editing.
 */
public class EditableTextShape implements TextShape {

    private final TextView textView;

    public EditableTextShape(TextView textView) {
        this.textView = textView;
    }

    public TextView getTextView() {
        return textView;
    }

    public void setSelected(boolean selected) {
        if (!selected) {
            textView.setEditing(false);
        }
    }
}
