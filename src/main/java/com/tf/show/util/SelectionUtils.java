package com.tf.show.util;

import com.tf.drawing.IShapeList;
import com.tf.drawing.ShapeList;
import com.tf.show.slideview.SlideView;
import com.tf.show.table.TableShape;
import com.tf.show.text.TextBoxView;
import com.tf.show.ui.ShowPane;
import com.tf.showviewer.doc.Slide;

/**
 * What is selected in the current slide.
 */
public final class SelectionUtils {

    /** Nothing is selected. */
    public static final int NONE = 0;

    /** A range of the text of the shape being edited. */
    public static final int TEXT = 2;

    /** Shapes, each counting as all its text. */
    public static final int SHAPES = 4;

    /** A caret in the text of the shape being edited. */
    public static final int CARET = 7;

    /** A table. */
    public static final int TABLE = 10;

    private SelectionUtils() {
    }

    public static IShapeList getSelectedShapes(ShowPane pane) {
        // A new list each call; adding to or removing from it leaves the selection as it is.
        return selected(pane.getDocumentEditor().getCurrentSlide());
    }

    private static ShapeList selected(Slide slide) {
        ShapeList selected = new ShapeList();
        // Only the slide's own list is looked at, in its order; the first selected shape is the
        // one whose text view is asked.
        IShapeList shapes = slide.getShapes();
        for (int i = 0; i < shapes.size(); i++) {
            if (shapes.get(i).isSelected()) {
                selected.add(shapes.get(i));
            }
        }
        return selected;
    }

    /**
     * The kind of the selection, one of the constants above; with text false, a shape being
     * edited counts as a selected shape.
     */
    public static int getSelectionType(SlideView view, boolean text) {
        ShapeList shapes = selected(view.getSlide());
        if (shapes.size() == 0) {
            return NONE;
        } else if (shapes.size() == 1 && shapes.get(0) instanceof TableShape) {
            return TABLE;
        }
        // The shape view of the first selected shape is taken to exist.
        TextBoxView box = view.getShapeView(shapes.get(0)).getTextView();
        // Text counts only when one shape is selected and its text is being edited; more shapes
        // give SHAPES.
        if (text && shapes.size() == 1 && box != null && box.isEditing()) {
            // An empty range, start equal to end, is a caret.
            return box.getSelection().getStart() == box.getSelection().getEnd() ? CARET : TEXT;
        }
        return SHAPES;
    }
}
