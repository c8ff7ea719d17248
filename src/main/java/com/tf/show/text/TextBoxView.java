package com.tf.show.text;

import com.tf.drawing.DrawingShape;
import com.tf.drawing.ShapeTextView;
import com.tf.showviewer.doc.drawingmodel.ShowClientTextbox;
import com.tf.showviewer.text.TextView;
import com.tf.showviewer.ui.BulletInfo;

/**
 * The text of a shape in the slide view: what of it is selected (the range being edited, or
 * else all of it), and, as its own editor, the bullets of the selected paragraphs.
 */
public class TextBoxView implements ShapeTextView, TextEditor {

    private final DrawingShape shape;

    private final TextView view;

    public TextBoxView(DrawingShape shape, TextView view) {
        this.shape = shape;
        this.view = view;
    }

    private String text() {
        return ((ShowClientTextbox) shape.getClientTextbox()).getTextDocument().getText();
    }

    public boolean hasText() {
        return !text().isEmpty();
    }

    public boolean isEditing() {
        return view.isEditing();
    }

    /**
     * When editing, the caret can come before the anchor after a backward drag; min and max order
     * the two ends.
     */
    public TextSelection getSelection() {
        if (view.isEditing()) {
            int start = view.getSelectionStart();
            int end = view.getSelectionEnd();
            return new TextSelection(shape, Math.min(start, end), Math.max(start, end));
        }
        // When not editing, the selection covers the whole text.
        return new TextSelection(shape, 0, text().length());
    }

    public TextEditor getTextEditor() {
        return this;
    }

    public BulletInfo getBulletInfo() {
        BulletInfo info = new BulletInfo();
        info.loadFromParagraphs(getSelection().getParagraphs(), null, -1);
        return info;
    }
}
