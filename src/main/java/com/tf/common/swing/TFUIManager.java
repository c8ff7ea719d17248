package com.tf.common.swing;

import javax.swing.UIManager;

/**
 * What look and feel the program runs with.
 */
public final class TFUIManager {

    private TFUIManager() {
    }

    public static boolean isWindowsLookAndFeel() {
        return UIManager.getLookAndFeel().getID().startsWith("Windows");
    }
}
