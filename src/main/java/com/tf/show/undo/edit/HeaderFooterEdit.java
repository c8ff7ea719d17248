package com.tf.show.undo.edit;

import com.tf.show.ShowApplication;
import com.tf.showviewer.doc.HeaderFooterSettings;
import com.tf.showviewer.doc.ShowDocument;
import com.tf.showviewer.doc.Slide;
import com.tf.showviewer.text.FieldUpdater;

import javax.swing.undo.AbstractUndoableEdit;

/**
 * Undoes and redoes a change of header and footer settings: a slide's own (null: it follows
 * the presentation's) or the presentation's, with the "don't show on title slide" choice when
 * the change makes one. The fields are set anew and the window painted after.
 */
@SuppressWarnings("serial")
public class HeaderFooterEdit extends AbstractUndoableEdit {

    private final ShowApplication application;

    private final HeaderFooterSettings oldSettings;

    private final HeaderFooterSettings newSettings;

    /** The slide whose settings change; null for the presentation's. */
    private final Slide slide;

    /** The title-slide choice before and after; null when the edit leaves it. */
    private final Boolean oldHidden;

    private final Boolean newHidden;

    public HeaderFooterEdit(ShowApplication application, HeaderFooterSettings oldSettings,
            HeaderFooterSettings newSettings, Slide slide, boolean oldHidden, boolean newHidden) {
        // Both boolean constructors box the choice, so undo and redo always set it; only the
        // four-argument constructor leaves it.
        this(application, oldSettings, newSettings, slide, Boolean.valueOf(oldHidden), Boolean.valueOf(newHidden));
    }

    /** A change of the presentation's settings. */
    public HeaderFooterEdit(ShowApplication application, HeaderFooterSettings oldSettings,
            HeaderFooterSettings newSettings, boolean oldHidden, boolean newHidden) {
        // A null slide makes apply change the presentation's settings.
        this(application, oldSettings, newSettings, null, Boolean.valueOf(oldHidden), Boolean.valueOf(newHidden));
    }

    public HeaderFooterEdit(ShowApplication application, HeaderFooterSettings oldSettings,
            HeaderFooterSettings newSettings, Slide slide) {
        this(application, oldSettings, newSettings, slide, null, null);
    }

    private HeaderFooterEdit(ShowApplication application, HeaderFooterSettings oldSettings,
            HeaderFooterSettings newSettings, Slide slide, Boolean oldHidden, Boolean newHidden) {
        this.application = application;
        this.oldSettings = oldSettings;
        this.newSettings = newSettings;
        this.slide = slide;
        this.oldHidden = oldHidden;
        this.newHidden = newHidden;
    }

    public void undo() {
        super.undo();
        // super.undo throws before anything changes when the edit cannot be undone.
        apply(oldSettings, oldHidden);
    }

    public void redo() {
        super.redo();
        apply(newSettings, newHidden);
    }

    private void apply(HeaderFooterSettings settings, Boolean hidden) {
        ShowDocument document = application.getDocument();
        if (slide != null) {
            // Settings may be null, making the slide follow the presentation's; only that slide's
            // fields are updated.
            slide.setSettings(settings);
            FieldUpdater.update(slide);
        } else {
            document.setHeaderFooterSettings(settings);
            // The presentation's settings show through the slide master, so its fields are the
            // ones updated.
            FieldUpdater.update(document.getSlideMaster());
        }
        // The title-slide choice is set after the settings and fields, and the window is painted
        // once, last.
        if (hidden != null) {
            document.setHiddenOnTitleSlide(hidden);
        }
        application.repaint();
    }
}
