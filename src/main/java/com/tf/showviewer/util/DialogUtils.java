package com.tf.showviewer.util;

import com.tf.common.control.TFSpinControl;
import com.tf.showviewer.IShowApplication;

import java.awt.Container;
import java.awt.event.KeyListener;
import java.util.List;

import javax.swing.JDialog;

/**
 * Fits dialogs to the application and sets their keyboard focus order, under the name some
 * dialogs use.
 */
public final class DialogUtils {

    private DialogUtils() {
    }

    /** Reading direction, mnemonics and size; the dialog is centred when shown. */
    public static void placeDialog(IShowApplication app, JDialog dialog) {
        // The same steps as registerDialog: orientation, mnemonics, then pack.
        DialogUtil.initDialog(app, dialog);
    }

    /** Gives the dialog the application's reading direction and the mnemonics its texts mark. */
    public static void registerDialog(IShowApplication app, JDialog dialog) {
        DialogUtil.initDialog(app, dialog);
    }

    /** The listener hears the keys typed in the spin control's field. */
    public static void registerKeyListener(TFSpinControl spin, KeyListener listener) {
        // Only the spin control's text field gets the listener, not the spin control itself.
        spin.textField.addKeyListener(listener);
    }

    public static void setFocusOrder(Container root, List<?> order) {
        // The same as DialogUtil.setFocusOrder, which skips null entries.
        DialogUtil.setFocusOrder(root, order);
    }
}
