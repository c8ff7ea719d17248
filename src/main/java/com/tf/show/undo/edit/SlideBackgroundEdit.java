package com.tf.show.undo.edit;

import com.tf.drawing.DrawingShape;
import com.tf.showviewer.doc.Slide;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.undo.AbstractUndoableEdit;

/**
 * Changes to the backgrounds of slides, made and undone as one: new background shapes, and flips
 * of whether a slide follows its master's background and whether it omits its master's shapes.
 * apply() makes the changes the first time; undo and redo take them back and make them again.
 * The view is painted anew after each.
 */
@SuppressWarnings("serial")
public class SlideBackgroundEdit extends AbstractUndoableEdit {

    /**
     * The kind of a change; run tells them apart.
     */
    private static final int BACKGROUND = 0;

    private static final int FOLLOW_MASTER = 1;

    private static final int OMIT_MASTER_SHAPES = 2;

    /** One change to one slide. */
    private static class Change {

        final Slide slide;

        final int kind;

        final DrawingShape oldBackground;

        final DrawingShape newBackground;

        Change(Slide slide, int kind, DrawingShape oldBackground, DrawingShape newBackground) {
            this.slide = slide;
            this.kind = kind;
            this.oldBackground = oldBackground;
            this.newBackground = newBackground;
        }

        void run(boolean forward) {
            if (kind == BACKGROUND) {
                // Both backgrounds are held, so this sets the one wanted whatever the slide has
                // now.
                slide.setBackground(forward ? newBackground : oldBackground);
            } else if (kind == FOLLOW_MASTER) {
                // Flipped, not set: forward and back do the same, so taking back restores the flag
                // only when it is as the edit left it; two flips of one flag in one edit cancel
                // out.
                slide.setFollowMasterBackground(!slide.isFollowMasterBackground());
            } else {
                slide.setOmitMasterShapes(!slide.isOmitMasterShapes());
            }
        }
    }

    private final Component view;

    private final List<Change> changes = new ArrayList<Change>();

    /** @param document the editor of the slides, shown in viewPanel */
    public SlideBackgroundEdit(Object document, Component viewPanel) {
        view = viewPanel;
    }

    public void setBackground(Slide slide, DrawingShape oldBackground, DrawingShape newBackground) {
        changes.add(new Change(slide, BACKGROUND, oldBackground, newBackground));
    }

    public void toggleFollowMaster(Slide slide) {
        changes.add(new Change(slide, FOLLOW_MASTER, null, null));
    }

    public void toggleOmitMasterShapes(Slide slide) {
        changes.add(new Change(slide, OMIT_MASTER_SHAPES, null, null));
    }

    /** Makes the changes, in the order they were given. */
    public void apply() {
        for (Change change : changes) {
            change.run(true);
        }
        view.repaint();
    }

    public void undo() {
        super.undo();
        // Last to first, so two changes of one slide's background, A to B then B to C, end at A.
        for (int i = changes.size() - 1; i >= 0; i--) {
            changes.get(i).run(false);
        }
        view.repaint();
    }

    public void redo() {
        super.redo();
        // apply paints the view too.
        apply();
    }
}
