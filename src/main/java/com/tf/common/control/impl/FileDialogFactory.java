package com.tf.common.control.impl;

import java.awt.Component;

/**
 * Makes the file and folder dialogs.
 */
public final class FileDialogFactory {

    private FileDialogFactory() {
    }

    public static IDirectoryDialog createDirectoryDialog(Component parent, String title) {
        return new SwingDirectoryDialog(parent, title);
    }
}
