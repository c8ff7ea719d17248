package com.tf.show.undo.edit;

import com.tf.showviewer.doc.ShowDocument;
import com.tf.showviewer.doc.Slide;

import javax.swing.undo.AbstractUndoableEdit;

/**
 * A design template applied: the slide master and the title master that the template's replaced.
 * Undo puts the old ones back (and takes out a title master the template brought where there was
 * none); redo puts the template's in again.
 */
@SuppressWarnings("serial")
public class ApplyTemplateEdit extends AbstractUndoableEdit {

    /** The view mode and the slide shown when the template was applied. */
    private final int viewMode;

    private final int viewIndex;

    private final Slide oldMaster;

    private final Slide oldTitleMaster;

    private final Slide newMaster;

    private final Slide newTitleMaster;

    /** The title masters may be null: the presentation, or the template, had none. */
    public ApplyTemplateEdit(int viewMode, int viewIndex, Slide oldMaster, Slide oldTitleMaster, Slide newMaster,
            Slide newTitleMaster) {
        this.viewMode = viewMode;
        this.viewIndex = viewIndex;
        this.oldMaster = oldMaster;
        this.oldTitleMaster = oldTitleMaster;
        this.newMaster = newMaster;
        this.newTitleMaster = newTitleMaster;
    }

    /**
     * replaceSlide takes the slide to put in first and the one to take out second, as undo and
     * redo show by their order.
     */
    public void undo() {
        super.undo();
        // The document is always the one newMaster belongs to, in undo and redo alike.
        ShowDocument doc = newMaster.getDocument();
        doc.replaceSlide(oldMaster, newMaster);
        // With no title master in the template, undo and redo leave the title master as it is,
        // whether or not the presentation had one.
        if (newTitleMaster != null && oldTitleMaster != null) {
            doc.replaceSlide(oldTitleMaster, newTitleMaster);
        } else if (newTitleMaster != null) {
            doc.setTitleMaster(null);
        }
    }

    public void redo() {
        super.redo();
        ShowDocument doc = newMaster.getDocument();
        doc.replaceSlide(newMaster, oldMaster);
        if (newTitleMaster != null && oldTitleMaster != null) {
            doc.replaceSlide(newTitleMaster, oldTitleMaster);
        } else if (newTitleMaster != null) {
            doc.insertSlide(newTitleMaster, doc.getSlideCount() + 1);
        }
    }
}
