package com.tf.show.undo;

import com.tf.show.ShowApplication;
import com.tf.show.documentview.editor.DocumentEditor;
import com.tf.show.documentview.editor.ShowEditorDocument;

import java.awt.Component;

import javax.swing.undo.CompoundEdit;

/**
 * Several edits undone and redone as one step; the view they change is painted anew after.
 */
@SuppressWarnings("serial")
public class ShowCompoundEdit extends CompoundEdit {

    private final Component view;

    /** @param document the presentation the edits change, shown in viewPanel */
    public ShowCompoundEdit(Object document, Component viewPanel) {
        view = viewPanel;
    }

    /** @param presentation the presentation the edits change, edited in document */
    public ShowCompoundEdit(Object presentation, ShowEditorDocument document) {
        // The document must be a DocumentEditor, or the constructor throws ClassCastException.
        view = ((DocumentEditor) document).getSlideView();
    }

    public ShowCompoundEdit(ShowApplication application) {
        // The application is itself the component painted anew.
        view = application;
    }

    public void undo() {
        // super.undo throws before anything changes when the edit cannot be undone, so the view is
        // painted only after a real undo.
        super.undo();
        view.repaint();
    }

    public void redo() {
        super.redo();
        view.repaint();
    }
}
