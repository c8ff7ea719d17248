package com.tf.common.swing;

import javax.swing.UIManager;
import javax.swing.plaf.metal.DefaultMetalTheme;
import javax.swing.plaf.metal.MetalLookAndFeel;
import javax.swing.plaf.metal.OceanTheme;

/**
 * What look and feel the program shows.
 */
public final class TFUIManager {

    private TFUIManager() {
    }

    /** A Metal look with a theme other than its own two. */
    public static boolean isCustomTheme() {
        // The Metal theme is static, so it is read even when another look and feel is in use.
        Class<?> theme = MetalLookAndFeel.getCurrentTheme().getClass();
        // Classes are compared exactly, so a subclass of either Metal theme counts as custom.
        return UIManager.getLookAndFeel() instanceof MetalLookAndFeel && theme != OceanTheme.class
                && theme != DefaultMetalTheme.class;
    }

    public static boolean isWindowsLookAndFeel() {
        // Only the ID's prefix is checked.
        return UIManager.getLookAndFeel().getID().startsWith("Windows");
    }
}
