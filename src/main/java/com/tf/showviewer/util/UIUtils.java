package com.tf.showviewer.util;

import com.tf.common.control.TFSpinControl;
import com.tf.showviewer.IShowApplication;

import java.awt.Container;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JDialog;

/**
 * DialogUtils under the names the font dialog uses.
 */
public final class UIUtils {

    private UIUtils() {
    }

    public static void initDialog(IShowApplication app, JDialog dialog) {
        DialogUtils.registerDialog(app, dialog);
    }

    /**
     * The list is handed on as given; what each entry must be is DialogUtils' rule.
     */
    public static void setFocusTraversalOrder(Container root, List<?> order) {
        DialogUtils.setFocusOrder(root, order);
    }

    /** The listener hears Enter in the spin control's field. */
    public static void registerSpinControl(TFSpinControl spin, ActionListener listener) {
        // Registers on the text field alone, so only that field's actions reach the listener.
        spin.textField.addActionListener(listener);
    }
}
