package com.tf.showviewer.util;

import com.tf.common.control.TFSpinControl;
import com.tf.showviewer.IShowApplication;

import java.awt.Component;
import java.awt.event.KeyListener;

/**
 * Dialog helpers under the names the line spacing dialog uses.
 */
public final class UIUtil {

    private UIUtil() {
    }

    /** Gives the dialog the application's reading direction. */
    public static void applyOrientation(IShowApplication app, Component dialog) {
        TranslateUtil.translateComponent(app, dialog);
    }

    public static void addKeyListener(TFSpinControl spin, KeyListener listener) {
        DialogUtils.registerKeyListener(spin, listener);
    }
}
