package com.tf.showviewer;

/**
 * The application as the dialogs see it.
 */
public interface IShowApplication {

    ShowOptions getOptions();

    boolean isMenuSelected(int id);

    void setMenuSelected(int id, boolean selected);

    void setStatusBarVisible(boolean visible);
}
