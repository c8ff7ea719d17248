package com.tf.drawing;

import com.tf.common.control.TFColorChooser;
import com.tf.showviewer.filter.record.ColorScheme;

import java.awt.Color;

/**
 * The eight colours of a colour scheme as colour choosers offer them: each knows its index in
 * the scheme, so that a fill made from it stays a scheme colour.
 */
public class ColorSet {

    /** A colour of the set; equal to another only with the same index and value. */
    @SuppressWarnings("serial")
    public static class SchemeColor extends Color {

        private final int index;

        SchemeColor(Color color, int index) {
            super(color.getRGB());
            this.index = index;
        }

        public int getIndex() {
            return index;
        }

        public boolean equals(Object other) {
            return other instanceof SchemeColor && ((SchemeColor) other).index == index && super.equals(other);
        }

        public int hashCode() {
            return super.hashCode() + index;
        }
    }

    private final SchemeColor[] colors = new SchemeColor[8];

    public ColorSet(ColorScheme scheme) {
        for (int i = 0; i < colors.length; i++) {
            colors[i] = new SchemeColor(scheme.getColor(i), i);
        }
    }

    public Color getColor(int index) {
        return colors[index];
    }

    /** The colour of a fill: its scheme colour here, or its own value; opaque. */
    public Color resolve(FillFormat fill) {
        return fill.getType() == FillFormat.TYPE_SCHEME ? colors[fill.getValue()] : new Color(fill.getValue());
    }

    /** Offers the set's colours in the chooser and selects the theme's background colour. */
    public void applyTo(TFColorChooser chooser, Theme theme) {
        chooser.setSchemeColors(colors);
        if (theme != null) {
            chooser.setColor(resolve(theme.getBackgroundStyle().getFill()));
        }
    }
}
