package com.tf.common.control.laf;

import java.awt.Color;

/**
 * The colours of the program's look, by index: 0 window background, 1 panels, 2 selection,
 * 3 border lines.
 */
public final class TFTheme {

    private static final Color[] COLORS = {Color.WHITE, new Color(0xF0F0F0), new Color(0x3399FF), new Color(0x7A8A99)};

    private TFTheme() {
    }

    public static Color getColor(int index) {
        return COLORS[index];
    }
}
