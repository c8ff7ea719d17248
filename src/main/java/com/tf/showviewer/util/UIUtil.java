package com.tf.showviewer.util;

import com.tf.common.control.TFSpinControl;
import com.tf.showviewer.IShowApplication;

import java.awt.Component;
import java.awt.event.KeyListener;

/**
 * Fits dialogs to the application and listens to their controls.
 */
public final class UIUtil {

    /**
     * Holds static helpers only; the private constructor keeps it from being made.
     */
    private UIUtil() {
    }

    /** Gives the dialog the application's reading direction. */
    public static void applyOrientation(IShowApplication app, Component dialog) {
        TranslateUtil.translateComponent(app, dialog);
    }

    /** Lets the listener hear the keys typed into the spin control. */
    public static void addKeyListener(TFSpinControl spin, KeyListener listener) {
        DialogUtils.registerKeyListener(spin, listener);
    }
}
