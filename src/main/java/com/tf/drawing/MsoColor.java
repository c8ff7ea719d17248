package com.tf.drawing;

/**
 * A colour as a 0xRRGGBB value.
 */
public class MsoColor {

    private final int value;

    public MsoColor(int value) {
        this.value = value;
    }

    /**
     * The int is widened to long with its bits unchanged.
     */
    public long getValue() {
        return value;
    }
}
