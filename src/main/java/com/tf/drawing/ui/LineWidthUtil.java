package com.tf.drawing.ui;

/**
 * The line widths a width list offers, in points, by their index (the style).
 */
public final class LineWidthUtil {

    private static final double[] WIDTHS = {0.25, 0.5, 0.75, 1, 1.5, 2.25, 3, 4.5, 6};

    private LineWidthUtil() {
    }

    public static int getStyleCount() {
        return WIDTHS.length;
    }

    public static double toWidth(int style) {
        // Styles run from 0 to 8, and style 2 gives 0.75, the default line width. Any other index
        // throws.
        return WIDTHS[style];
    }
}
