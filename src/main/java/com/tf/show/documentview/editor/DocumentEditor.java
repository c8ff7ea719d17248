package com.tf.show.documentview.editor;

import com.tf.drawing.ColorContext;
import com.tf.drawing.DrawingCanvas;
import com.tf.drawing.DrawingContext;
import com.tf.drawing.DrawingShape;
import com.tf.drawing.IShapeList;
import com.tf.drawing.ShapeContainer;
import com.tf.show.slideview.SlideView;
import com.tf.show.text.TextBoxView;
import com.tf.show.text.TextSelection;
import com.tf.show.undo.ShowUndoSupport;
import com.tf.showviewer.doc.ShowDocument;
import com.tf.showviewer.doc.Slide;

/**
 * The editor of one open presentation: the presentation, its current slide, the view of it,
 * the selection, and where its edits are posted.
 */
public class DocumentEditor extends ShowEditorDocument {

    private final ShowDocument document;

    private final SlideView slideView;

    private final ShowUndoSupport undoSupport;

    private int currentSlide;

    private final DrawingCanvas canvas = new DrawingCanvas();

    public DocumentEditor(ShowDocument document, ShowUndoSupport undoSupport) {
        this.document = document;
        this.undoSupport = undoSupport;
        slideView = new SlideView(this);
    }

    public ShowUndoSupport getUndoSupport() {
        return undoSupport;
    }

    /** The selected shape of the current slide, or null. */
    public DrawingShape getSelectedShape() {
        IShapeList shapes = getCurrentSlide().getShapes();
        for (int i = 0; i < shapes.size(); i++) {
            if (shapes.get(i).isSelected()) {
                return shapes.get(i);
            }
        }
        return null;
    }

    /**
     * The selected text: the range being edited in the selected shape, or else all its text;
     * null when no shape with text is selected.
     */
    public TextSelection getTextSelection() {
        DrawingShape shape = getSelectedShape();
        TextBoxView text = shape == null ? null : slideView.getShapeView(shape).getTextView();
        return text == null ? null : text.getSelection();
    }

    public ShowDocument getDocument() {
        return document;
    }

    public SlideView getSlideView() {
        return slideView;
    }

    public SlideView getView() {
        return slideView;
    }

    /** The colours the editor offers colour choosers. */
    public ColorContext getColorContext() {
        return canvas;
    }

    public DrawingCanvas getCanvas() {
        return canvas;
    }

    /** The container of the shapes being edited: the current slide. */
    public ShapeContainer getShapeContainer() {
        return getCurrentSlide();
    }

    public DrawingContext getDrawingContext() {
        return getCurrentSlide();
    }

    public Slide getCurrentSlide() {
        return document.getSlide(currentSlide);
    }

    public int getCurrentSlideIndex() {
        return currentSlide;
    }

    /** Makes the slide at index the current one; the slide view tells its "slide" listeners. */
    public void setCurrentSlide(int index) {
        int old = currentSlide;
        currentSlide = index;
        slideView.refresh();
        slideView.firePropertyChange("slide", old, index);
    }
}
