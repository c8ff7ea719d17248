package com.tf.show.undo;

import javax.swing.undo.UndoableEdit;
import javax.swing.undo.UndoableEditSupport;

/**
 * Where the application's edits are posted; every one reaches the undo manager. Between
 * beginUpdate and endUpdate the posted edits make one step.
 */
public class ShowUndoSupport extends UndoableEditSupport {

    private final ShowUndoManager undoManager;

    public ShowUndoSupport(ShowUndoManager undoManager) {
        this.undoManager = undoManager;
        // Every edit posted outside an update, and the compound edit endUpdate closes, reaches the
        // manager through this listener.
        addUndoableEditListener(e -> undoManager.addEdit(e.getEdit()));
    }

    public void registerEdit(UndoableEdit edit) {
        // Between beginUpdate and endUpdate the edit joins the open compound edit instead.
        postEdit(edit);
    }

    public ShowUndoManager getUndoManager() {
        return undoManager;
    }
}
