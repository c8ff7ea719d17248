package com.tf.show.ui;

import com.tf.show.documentview.editor.DocumentEditor;

import javax.swing.SwingUtilities;

/**
 * Moves the application between slides.
 */
public class ShowController {

    private final ShowView view;

    public ShowController(ShowView view) {
        this.view = view;
    }

    public SlideList getCurrentSlideList() {
        return view.getSlideList();
    }

    /** Makes the slide at index the current one; source is who asks, and may be null. */
    public void gotoSlide(Object source, int index) {
        // The list's selection listener then makes that slide current in the editor.
        view.getSlideList().selectSlide(index);
    }

    /** The window of the view. */
    public MainFrame getFrame() {
        // Throws ClassCastException when the view sits in a window that is not a MainFrame, and
        // returns null when it is in no window yet.
        return (MainFrame) SwingUtilities.getWindowAncestor(view);
    }

    public DocumentEditor getEditor() {
        return view.getEditor();
    }
}
