package com.tf.show.ui;

import com.tf.drawing.DrawingDocument;
import com.tf.show.undo.ShowUndoSupport;
import com.tf.showviewer.doc.ShowDocument;

/**
 * The view of a presentation as the editing dialogs see it: its drawing document (the editor),
 * where its edits go, and the presentation.
 */
public interface ShowEditor {

    /**
     * ShowView returns its DocumentEditor here, so the editor is itself the drawing document.
     */
    DrawingDocument getDocument();

    ShowUndoSupport getUndoSupport();

    ShowDocument getPresentation();
}
