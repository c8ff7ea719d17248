package com.tf.drawing;

import com.tf.common.control.TFColorChooser;

import java.awt.Color;

/**
 * The default colours of new lines and fills: the colours of the selection's colour scheme.
 */
public class PrototypeStyle {

    /** The scheme colour at that index (1 text and lines, 4 fills). */
    public ColorFormat getDefaultColor(int schemeIndex) {
        // The result is always a scheme colour, so it follows the scheme when the scheme's colours
        // change.
        return new ColorFormat(FillFormat.TYPE_SCHEME, schemeIndex);
    }

    /** Gives the chooser the scheme colours of the selection's sheet. */
    public void applyTo(TFColorChooser chooser, SelectionInfo selection) {
        // There are eight slots, indexes 0 to 7, the same count ColorSet offers.
        Color[] colors = new Color[8];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = selection.getColorScheme().getColor(i);
        }
        chooser.setSchemeColors(colors);
    }
}
