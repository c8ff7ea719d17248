package com.tf.drawing;

/**
 * The shape style of a selection: its fill style.
 */
public class StyleInfo {

    /**
     * The fill style is kept as given, not copied.
     */
    private final FillStyle fillStyle;

    public StyleInfo(FillStyle fillStyle) {
        this.fillStyle = fillStyle;
    }

    public FillStyle getFillStyle() {
        return fillStyle;
    }
}
