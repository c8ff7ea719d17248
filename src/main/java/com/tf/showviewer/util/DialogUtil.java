package com.tf.showviewer.util;

import com.tf.showviewer.IShowApplication;

import java.awt.Component;

/**
 * Ties dialogs to the application that opens them.
 */
public final class DialogUtil {

    private DialogUtil() {
    }

    /** Gives the dialog the application's reading direction. */
    public static void registerDialog(IShowApplication app, Component dialog) {
        TranslateUtil.translateComponent(app, dialog);
    }
}
