package com.tf.drawing;

/**
 * The look a master gives its slides: its colour set, the style of its background and its
 * format scheme.
 */
public class Theme {

    private final ColorSet colorSet;

    private final FillStyle backgroundStyle;

    /**
     * Each theme has a format scheme of its own.
     */
    private final FormatScheme formatScheme = new FormatScheme();

    /** @param background the fill of the background the master shows */
    public Theme(ColorSet colorSet, FillFormat background) {
        this.colorSet = colorSet;
        // The background fill is kept by reference, so later changes to it show in the style.
        backgroundStyle = new FillStyle(background);
    }

    public ColorSet getColorSet() {
        return colorSet;
    }

    public FillStyle getBackgroundStyle() {
        return backgroundStyle;
    }

    public FormatScheme getFormatScheme() {
        return formatScheme;
    }
}
