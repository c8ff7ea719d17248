/*
 * Static checks answered from the os.name property prefix or the current look-and-feel ID; nothing
 * is cached, so each call reads them again.
 */
package com.tf.common.util;

import javax.swing.UIManager;

/**
 * What platform and look and feel the program runs on.
 */
public final class PlatformUtil {

    private PlatformUtil() {
    }

    public static boolean isWindows() {
        return System.getProperty("os.name").startsWith("Windows");
    }

    public static boolean isMac() {
        return System.getProperty("os.name").startsWith("Mac");
    }

    public static boolean isMacOS() {
        return isMac();
    }

    public static boolean isMacLookAndFeel() {
        // Exact, case-sensitive match on the ID.
        return "Aqua".equals(UIManager.getLookAndFeel().getID());
    }
}
