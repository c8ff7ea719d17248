package com.tf.drawing.handler;

import com.tf.drawing.DrawingShape;
import com.tf.showviewer.doc.SlidePage;

import javax.swing.undo.AbstractUndoableEdit;

/**
 * Undoes and redoes a change of the shapes of a page: for INSERTED, the shape last added to the
 * page, which undo takes away and redo adds again.
 */
@SuppressWarnings("serial")
public class DocumentUndoHandler extends AbstractUndoableEdit {

    /** The page's last shape was just inserted. */
    public static final int INSERTED = 4;

    private final SlidePage page;

    private final DrawingShape shape;

    /**
     * @param source who made the change
     * @param page the page whose shapes changed
     * @param kind the change, INSERTED
     */
    public DocumentUndoHandler(Object source, SlidePage page, int kind) {
        this.page = page;
        // The shape must already be on the page, since an empty page throws here.
        shape = page.getShapes().get(page.getShapes().size() - 1);
    }

    public void undo() {
        // super runs first, so an edit that cannot be undone throws before the page changes.
        super.undo();
        page.getShapes().remove(shape);
    }

    public void redo() {
        super.redo();
        // Redo appends the shape, so it returns to the front.
        page.getShapes().add(shape);
    }
}
