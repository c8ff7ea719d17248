package com.tf.show.documentview.editor;

import com.tf.show.slideview.SlideView;
import com.tf.showviewer.doc.ShowDocument;
import com.tf.showviewer.doc.Slide;

/**
 * The editor of one open presentation: the presentation, its current slide and the view of it.
 */
public class DocumentEditor extends ShowEditorDocument {

    private final ShowDocument document;

    private final SlideView slideView;

    private int currentSlide;

    public DocumentEditor(ShowDocument document) {
        this.document = document;
        slideView = new SlideView(this);
    }

    public ShowDocument getDocument() {
        return document;
    }

    public SlideView getSlideView() {
        return slideView;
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
