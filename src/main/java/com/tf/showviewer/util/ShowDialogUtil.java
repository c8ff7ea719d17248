package com.tf.showviewer.util;

import com.tf.common.control.TFSpinControl;
import com.tf.showviewer.IShowApplication;

import java.awt.Component;
import java.awt.event.KeyListener;

/**
 * Fits dialogs to the application, under the names some dialogs use.
 */
public final class ShowDialogUtil {

    private ShowDialogUtil() {
    }

    public static void registerDialog(IShowApplication app, Component dialog) {
        // Sets only the reading direction. Unlike DialogUtil.initDialog, it sets no mnemonics and
        // does not pack.
        UIUtil.applyOrientation(app, dialog);
    }

    public static void installKeyListener(TFSpinControl spin, KeyListener listener) {
        UIUtil.addKeyListener(spin, listener);
    }
}
