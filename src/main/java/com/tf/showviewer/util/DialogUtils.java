package com.tf.showviewer.util;

import com.tf.showviewer.IShowApplication;

import javax.swing.JDialog;

/**
 * Fits dialogs to the application, under the name some dialogs use.
 */
public final class DialogUtils {

    private DialogUtils() {
    }

    /** Reading direction, mnemonics and size; the dialog is centred when shown. */
    public static void placeDialog(IShowApplication app, JDialog dialog) {
        DialogUtil.initDialog(app, dialog);
    }
}
