package com.tf.common.control.laf;

import java.awt.Color;

import javax.swing.UIManager;

/**
 * The colours of the look and feel's theme: 0 controls, 1 panels, 2 shadows, 3 dark shadows.
 */
public final class TFTheme {

    private static final String[] KEYS = {"control", "Panel.background", "controlShadow", "controlDkShadow"};

    private TFTheme() {
    }

    public static Color getColor(int index) {
        // An index outside 0 to 3 throws ArrayIndexOutOfBoundsException; a key the look and feel
        // lacks gives null.
        return UIManager.getColor(KEYS[index]);
    }
}
