package com.tf.show.action.drawing;

import com.tf.drawing.DrawingDocument;
import com.tf.drawing.DrawingShape;
import com.tf.drawing.ShapeList;
import com.tf.drawing.TableRange;
import com.tf.show.documentview.editor.DocumentEditor;
import com.tf.show.table.TableCell;
import com.tf.show.table.TableShape;
import com.tf.show.text.TextSelection;

/**
 * Fills the selection with a colour; its selection is what a fill applies to.
 */
public final class FillColorAction {

    private FillColorAction() {
    }

    /**
     * The shapes a fill applies to: of a selected table, its selected cells' shapes (all its
     * cells when none is selected); otherwise the selected shapes.
     */
    public static ShapeList getSelection(DrawingDocument doc) {
        // The document must be a DocumentEditor; any other DrawingDocument throws
        // ClassCastException here.
        DocumentEditor editor = (DocumentEditor) doc;
        ShapeList shapes = doc.getSelectionInfo().getSheetSelection().getShapes();
        // Only a table selected on its own is split into cells; a table selected with other shapes
        // is filled whole.
        if (shapes.getCount() == 1 && shapes.getShape(0) instanceof TableShape) {
            TableShape table = (TableShape) shapes.getShape(0);
            TextSelection text = editor.getTextSelection();
            // With no text selection the range is null.
            TableRange range = text == null ? null : text.getRange();
            // A new list, so the selection's own list is left as it is.
            shapes = new ShapeList();
            for (TableCell cell : table.getCells(range)) {
                shapes.add(cell.getShape(table));
            }
        }
        return shapes;
    }
}
