package com.tf.drawing;

/**
 * A colour as a 0xRRGGBB value.
 */
public class DrawingColor {

    /**
     * Red is in bits 16 to 23, green in bits 8 to 15 and blue in bits 0 to 7.
     */
    private final int value;

    public DrawingColor(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
