package com.tf.common.control.impl;

import java.awt.Component;

/**
 * Makes the file and folder dialogs.
 */
public final class FileDialogFactory {

    private FileDialogFactory() {
    }

    /** A dialog that picks a file; mode is java.awt.FileDialog.LOAD or SAVE. */
    public static IFileDialog createFileDialog(Component parent, String title, int mode) {
        // Any mode other than FileDialog.SAVE shows an open dialog.
        return new SwingFileDialog(parent, title, mode);
    }

    public static IDirectoryDialog createDirectoryDialog(Component parent, String title) {
        return new SwingDirectoryDialog(parent, title);
    }
}
