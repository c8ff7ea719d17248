package com.tf.show.undo;

import javax.swing.undo.UndoManager;
import javax.swing.undo.UndoableEdit;

/**
 * The application's undo history, which Edit > Undo and Redo walk.
 */
@SuppressWarnings("serial")
public class ShowUndoManager extends UndoManager {

    /** Adds an edit that undoes and redoes itself, such as an insertion. */
    public void addHandler(UndoableEdit handler) {
        // UndoManager.addEdit drops the edits past the current point, so no redo is left.
        addEdit(handler);
    }
}
