package com.tf.show.documentview.editor;

import com.tf.drawing.ColorSet;
import com.tf.drawing.DrawingShape;
import com.tf.drawing.FillFormat;
import com.tf.drawing.IShapeList;
import com.tf.drawing.Theme;
import com.tf.show.slideview.SlideView;
import com.tf.show.text.TextSelection;
import com.tf.show.undo.ShowUndoSupport;
import com.tf.showviewer.doc.ShowDocument;
import com.tf.showviewer.doc.Slide;
import com.tf.showviewer.doc.drawingmodel.ShowClientTextbox;

/**
 * The editor of one open presentation: the presentation, its current slide, the view of it,
 * the selection, and where its edits are posted.
 */
public class DocumentEditor extends ShowEditorDocument {

    private final ShowDocument document;

    private final SlideView slideView;

    private final ShowUndoSupport undoSupport;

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

    /** The selected text: all the text of the selected shape; null when no shape with text is selected. */
    public TextSelection getTextSelection() {
        DrawingShape shape = getSelectedShape();
        if (shape == null || !(shape.getClientTextbox() instanceof ShowClientTextbox)) {
            return null;
        }
        return new TextSelection(shape, 0, ((ShowClientTextbox) shape.getClientTextbox()).getTextDocument().getText().length());
    }

    public ShowDocument getDocument() {
        return document;
    }

    public SlideView getSlideView() {
        return slideView;
    }

    public Slide getCurrentSlide() {
        return document.getCurrentSlide();
    }

    public int getCurrentSlideIndex() {
        return document.getCurrentSlideIndex();
    }

    /** Makes the slide at index the current one; the slide view tells its "slide" listeners. */
    public void setCurrentSlide(int index) {
        int old = document.getCurrentSlideIndex();
        document.setCurrentSlideIndex(index);
        slideView.refresh();
        slideView.firePropertyChange("slide", old, index);
    }

    /** The master manager: the presentation, which knows the current master. */
    public ShowDocument getMasterManager() {
        return document;
    }

    public ColorSet getColorSet() {
        return new ColorSet(document.getCurrentMaster().getColorScheme());
    }

    public Theme getTheme() {
        Slide master = document.getCurrentMaster();
        master.update();
        return new Theme(getColorSet(), (FillFormat) master.getBackgroundProperties().get(DrawingShape.FILL_FORMAT));
    }
}
