package com.tf.common.control.impl;

/**
 * A modal dialog that picks a folder.
 */
public interface IDirectoryDialog {

    /**
     * The folder the dialog opens in.
     */
    void setDirectory(String directory);

    /** Shows the dialog; it returns when the user has chosen or cancelled. */
    void setVisible(boolean visible);

    /** The chosen folder, or null when the user cancelled. */
    String getDirectory();
}
