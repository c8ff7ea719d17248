package com.tf.drawing;

import com.tf.common.control.TFColorChooser;
import com.tf.showviewer.filter.record.ColorScheme;

import java.awt.Color;

/**
 * The eight colours of a colour scheme as colour choosers offer them: a colour of the set is a
 * scheme colour, so that a fill made from it stays one.
 */
public class ColorSet {

    /**
     * Holds the scheme's colours at indexes 0 to 7, the same indexes getColor and resolve use.
     */
    private final Color[] colors = new Color[8];

    public ColorSet(ColorScheme scheme) {
        for (int i = 0; i < colors.length; i++) {
            colors[i] = scheme.getColor(i);
        }
    }

    /** The scheme colour at that index. */
    public ColorFormat getColor(int index) {
        return new ColorFormat(FillFormat.TYPE_SCHEME, index);
    }

    /** The colour of a fill: its scheme colour here, or its own value; opaque. */
    public Color resolve(FillFormat fill) {
        // A scheme fill's value must be 0 to 7 or the lookup throws. Alpha bits of a solid value
        // are dropped, so the colour is opaque.
        return fill.getType() == FillFormat.TYPE_SCHEME ? colors[fill.getValue()] : new Color(fill.getValue());
    }

    /** Offers the set's colours in the chooser and selects the theme's background colour. */
    public void applyTo(TFColorChooser chooser, Theme theme) {
        chooser.setSchemeColors(colors);
        // Without a theme the chooser keeps its current colour.
        if (theme != null) {
            FillFormat background = theme.getBackgroundStyle().getFill();
            chooser.setColor(new ColorFormat(background.getType(), background.getValue()));
        }
    }
}
