package com.tf.drawing;

/**
 * The fills a theme gives its shapes: a solid, opaque fill.
 */
public class FormatScheme {

    /**
     * Made once per scheme. Every shape made from it copies this fill.
     */
    private final FillStyle fillStyle = new FillStyle(new FillFormat(true));

    public FillStyle getFillStyle() {
        return fillStyle;
    }
}
