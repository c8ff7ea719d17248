package com.tf.showviewer.util;

import com.tf.common.control.TFSpinControl;
import com.tf.showviewer.IShowApplication;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.KeyListener;
import java.util.Comparator;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.SortingFocusTraversalPolicy;

/**
 * Fits dialogs to the application and sets their keyboard focus order.
 */
public final class DialogUtils {

    private DialogUtils() {
    }

    /** Gives the dialog the application's reading direction and the mnemonics its texts mark. */
    public static void registerDialog(IShowApplication app, JDialog dialog) {
        TranslateUtil.translateComponent(app, dialog);
        TranslateUtil.translateContainer(dialog, dialog);
    }

    /** The listener hears the keys typed in the spin control's field. */
    public static void registerKeyListener(TFSpinControl spin, KeyListener listener) {
        spin.textField.addKeyListener(listener);
    }

    /** Tab and Shift+Tab in root go through the list's components, in order, that can take the focus. */
    public static void setFocusOrder(Container root, final List<?> order) {
        root.setFocusTraversalPolicy(new SortingFocusTraversalPolicy(Comparator.comparingInt(order::indexOf)) {
            protected boolean accept(Component c) {
                return order.contains(c) && super.accept(c);
            }
        });
    }
}
