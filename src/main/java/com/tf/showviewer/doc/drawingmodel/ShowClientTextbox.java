/*
 * Attaches a TextDocument to a drawing textbox; the final field fixes which text object it holds,
 * though that text stays editable.
 */
package com.tf.showviewer.doc.drawingmodel;

import com.tf.drawing.ClientTextbox;
import com.tf.showviewer.text.TextDocument;

/**
 * The text of a presentation shape.
 */
public class ShowClientTextbox extends ClientTextbox {

    private final TextDocument textDocument;

    public ShowClientTextbox(TextDocument textDocument) {
        this.textDocument = textDocument;
    }

    public TextDocument getTextDocument() {
        return textDocument;
    }
}
