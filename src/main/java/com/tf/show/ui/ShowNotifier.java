package com.tf.show.ui;

import com.tf.showviewer.doc.ShowDocument;
import com.tf.showviewer.doc.Slide;

import java.util.List;

/**
 * Tells the view of changes to the presentation's slides, masters and styles; the view shows
 * the current slide and the slide list anew.
 */
public class ShowNotifier {

    private final ShowView view;

    /**
     * ShowView creates its one notifier while it is built.
     */
    ShowNotifier(ShowView view) {
        this.view = view;
    }

    public void fireSlideChanged(Slide slide) {
        // Every fire method does the same whole refresh, which reads the view's editor, so
        // setEditor must have been called first.
        view.refresh();
    }

    public void fireSlideRemoved(Slide slide) {
        view.refresh();
    }

    /** @param source who changed it; type, index: what changed and where (-1: no one slide) */
    public void fireDocumentChanged(Object source, int type, int index, Slide slide) {
        view.refresh();
    }

    /** The slides' shapes now follow styles brought from another presentation into this one. */
    public void fireStylesImported(List<Slide> slides, ShowDocument from, ShowDocument to) {
        view.refresh();
    }
}
