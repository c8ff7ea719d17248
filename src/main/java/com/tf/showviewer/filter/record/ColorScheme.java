package com.tf.showviewer.filter.record;

import java.awt.Color;

/**
 * The eight colours of a slide's colour scheme: 0 background, 1 text and lines, 2 shadows,
 * 3 title text, 4 fills, 5 accent, 6 accent and hyperlink, 7 accent and followed hyperlink.
 */
public class ColorScheme {

    private final int[] colors;

    /** The colours as 0xRRGGBB values, in the order above. */
    public ColorScheme(int[] colors) {
        // Copied, so later changes to the caller's array leave the scheme alone.
        this.colors = colors.clone();
    }

    public Color getColor(int index) {
        // The index runs from 0 to 7. The top byte is ignored, so every colour is opaque.
        return new Color(colors[index]);
    }
}
