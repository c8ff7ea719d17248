package com.tf.show.documentview.editor;

import java.awt.Component;

import javax.swing.SwingUtilities;

/**
 * Tells the window when an editing action ends: a compound action (several changes made as one),
 * once the outermost one ends, or a change of the selection. The window then shows the slide and
 * the slide list anew.
 */
public class ActionNotifier {

    private final Component view;

    private int depth;

    public ActionNotifier(Component view) {
        this.view = view;
    }

    public void beginCompoundAction() {
        // Each begin needs a matching end, or depth never falls back to 0.
        depth++;
    }

    public void endCompoundAction() {
        // Only the outermost end repaints: begin, begin, end, end repaints once, at the second
        // end.
        if (--depth == 0) {
            endSelectionAction();
        }
    }

    public void endSelectionAction() {
        // The whole window repaints when the view is in one; a view in no window repaints only
        // itself.
        Component window = SwingUtilities.getRoot(view);
        (window != null ? window : view).repaint();
    }
}
