package com.tf.showviewer.text;

import java.awt.Component;

/**
 * The editing state of a shape's text in the view: whether it is being edited, and the selected
 * range of its text (paragraphs ended by one character). The view paints the range highlighted.
 */
public class TextView {

    private final Component view;

    private boolean editing;

    /**
     * Offsets into the whole text, where each paragraph counts its one ending character. Nothing
     * here keeps start at or below end.
     */
    private int selectionStart;

    private int selectionEnd;

    /** @param view the component that shows the text */
    public TextView(Component view) {
        this.view = view;
    }

    public boolean isEditing() {
        return editing;
    }

    public void setEditing(boolean editing) {
        this.editing = editing;
        // Each setter repaints at once, since the view paints the edit state and the highlight
        // from these fields.
        view.repaint();
    }

    public void requestFocus() {
        view.requestFocusInWindow();
    }

    public int getSelectionStart() {
        return selectionStart;
    }

    public void setSelectionStart(int start) {
        selectionStart = start;
        view.repaint();
    }

    public int getSelectionEnd() {
        return selectionEnd;
    }

    public void setSelectionEnd(int end) {
        selectionEnd = end;
        view.repaint();
    }
}
