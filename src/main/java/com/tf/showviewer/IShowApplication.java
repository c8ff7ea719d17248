package com.tf.showviewer;

import com.tf.showviewer.doc.ShowDocument;

import java.awt.Component;

/**
 * The application as the dialogs see it.
 */
public interface IShowApplication {

    ShowOptions getOptions();

    boolean isMenuSelected(int id);

    void setMenuSelected(int id, boolean selected);

    void setStatusBarVisible(boolean visible);

    /** The view of the presentation. */
    Component getActiveView();

    ShowDocument getDocument();

    /** The presentation: the document. */
    ShowDocument getPresentation();

    /** The user's preferences: the options. */
    ShowOptions getPreferences();
}
