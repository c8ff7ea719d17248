package com.tf.showviewer;

import com.tf.show.ui.ShowController;
import com.tf.showviewer.doc.FontTable;
import com.tf.showviewer.doc.ShowDocument;

import java.awt.Component;
import java.awt.Frame;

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

    /** The user's preferences: the options. */
    ShowOptions getPreferences();

    ShowController getController();

    /** The application's window. */
    Frame getFrame();

    /** The presentation's font table. */
    FontTable getFontTable();

    /** The font table fonts are named by when no other is given: the presentation's. */
    FontTable getDefaultFontTable();
}
