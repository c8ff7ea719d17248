package com.tf.common.control.impl;

/**
 * A modal dialog that picks a file.
 */
public interface IFileDialog {

    /**
     * The folder the dialog opens in; set it before showing the dialog.
     */
    void setDirectory(String directory);

    /** Each filter: its description, then the extensions it shows; index: the one in use first. */
    void setFilters(String[][] filters, int index);

    /** Shows the dialog; it returns when the user has chosen or cancelled. */
    void setVisible(boolean visible);

    /** The folder of the chosen file, ending with a separator; null when the user cancelled. */
    String getDirectory();

    /** The name of the chosen file; null when the user cancelled. */
    String getFile();
}
