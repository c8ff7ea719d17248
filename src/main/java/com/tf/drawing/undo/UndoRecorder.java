package com.tf.drawing.undo;

import com.tf.drawing.DrawingShape;
import com.tf.drawing.IShapeList;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import javax.swing.undo.AbstractUndoableEdit;
import javax.swing.undo.UndoableEdit;

/**
 * Records what the format changes between begin and end do to the shapes of a page: getEdit
 * then gives the edit that puts the formats back as they were before, and redoes them.
 */
public class UndoRecorder {

    private final Supplier<IShapeList> page;

    private Map<DrawingShape, Object> before;

    private UndoableEdit edit;

    /** @param page gives the shapes of the page being edited */
    public UndoRecorder(Supplier<IShapeList> page) {
        this.page = page;
    }

    public void begin() {
        before = save();
    }

    /**
     * Call after begin: the edit undoes to the formats begin saved.
     */
    public void end() {
        // Held in locals, so a later begin that replaces before leaves this edit's maps as they
        // are.
        final Map<DrawingShape, Object> undone = before;
        final Map<DrawingShape, Object> done = save();
        // Each end replaces the edit; getEdit gives only the latest.
        edit = new AbstractUndoableEdit() {
            public void undo() {
                // super.undo checks and flips the edit's state, so a second undo in a row throws
                // CannotUndoException.
                super.undo();
                restore(undone);
            }

            public void redo() {
                super.redo();
                restore(done);
            }
        };
    }

    /** The edit of the last begin and end. */
    public UndoableEdit getEdit() {
        return edit;
    }

    /**
     * Keyed by shape: restore touches only shapes that were on the page when the map was saved.
     */
    private Map<DrawingShape, Object> save() {
        Map<DrawingShape, Object> formats = new HashMap<DrawingShape, Object>();
        // The page is looked up on every call, so begin and end each see the page current at that
        // moment.
        IShapeList shapes = page.get();
        for (int i = 0; i < shapes.size(); i++) {
            formats.put(shapes.get(i), shapes.get(i).saveFormats());
        }
        return formats;
    }

    private static void restore(Map<DrawingShape, Object> formats) {
        for (Map.Entry<DrawingShape, Object> entry : formats.entrySet()) {
            entry.getKey().restoreFormats(entry.getValue());
        }
    }
}
