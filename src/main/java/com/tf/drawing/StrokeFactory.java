package com.tf.drawing;

import java.awt.BasicStroke;
import java.awt.Stroke;

/**
 * Makes the stroke of a line of a width and a dash style: 0 solid, 1 round dots, 2 square dots,
 * 3 dashes, 4 dash dot, 5 long dashes, 6 long dash dot, 7 long dash dot dot, 8 short dashes,
 * 9 short dash dot. The dashes grow with the width.
 */
public final class StrokeFactory {

    /**
     * The index is the dash style, and the entries are on and off lengths at width 1. Style 0,
     * solid, has no pattern.
     */
    private static final float[][] DASHES = {null, {0, 2}, {1, 1}, {4, 3}, {4, 3, 1, 3}, {8, 3},
        {8, 3, 1, 3}, {8, 3, 1, 3, 1, 3}, {3, 1}, {3, 1, 1, 1}};

    private StrokeFactory() {
    }

    public static Stroke createStroke(float width, int dashStyle) {
        // Out-of-range styles are drawn solid. The clone keeps the scaling off the shared table.
        float[] dash = dashStyle > 0 && dashStyle < DASHES.length ? DASHES[dashStyle].clone() : null;
        if (dash == null) {
            return new BasicStroke(width);
        }
        for (int i = 0; i < dash.length; i++) {
            // Widths under 1 keep the unscaled pattern. At width 3, {4, 3} becomes {12, 9}.
            dash[i] *= Math.max(width, 1);
        }
        // Round caps let the zero-length dashes of style 1 show as dots.
        return new BasicStroke(width, dashStyle == 1 ? BasicStroke.CAP_ROUND : BasicStroke.CAP_BUTT,
                BasicStroke.JOIN_MITER, 10, dash, 0);
    }
}
