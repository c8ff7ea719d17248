package com.tf.showviewer;

import com.tf.show.slideview.ImageExporter;
import com.tf.show.ui.ShowController;
import com.tf.showviewer.doc.FontTable;
import com.tf.showviewer.doc.ShowDocument;

import java.awt.Component;
import java.awt.Frame;

/**
 * The application as the dialogs see it.
 */
public interface IShowApplication {

    /**
     * getPreferences and getExportSettings give these same options.
     */
    ShowOptions getOptions();

    boolean isMenuSelected(int id);

    void setMenuSelected(int id, boolean selected);

    /**
     * The choice is kept by the options as showStatusBar.
     */
    void setStatusBarVisible(boolean visible);

    /** The view of the presentation. */
    Component getActiveView();

    /** The view of the presentation, as the editing dialogs see it (a ShowEditor). */
    Component getActiveEditor();

    /**
     * The presentation shown; getPresentation gives the same document.
     */
    ShowDocument getDocument();

    /** The presentation: the document. */
    ShowDocument getPresentation();

    /** The user's preferences: the options. */
    ShowOptions getPreferences();

    /** Renders and writes the slides as pictures. */
    ImageExporter getImageExporter();

    /** The saved export picture format and size: the options. */
    ShowOptions getExportSettings();
    ShowController getController();

    /** The application's window. */
    Frame getFrame();

    /** The presentation's font table. */
    FontTable getFontTable();

    /** The font table fonts are named by when no other is given: the presentation's. */
    FontTable getDefaultFontTable();
}
