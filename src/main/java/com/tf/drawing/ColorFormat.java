package com.tf.drawing;

/**
 * A colour: a value 0xRRGGBB, or for the scheme type an index into the colour scheme (the types
 * of FillFormat).
 */
public class ColorFormat {

    private final int type;

    private final int value;

    public ColorFormat(int type, int value) {
        this.type = type;
        this.value = value;
    }

    public int getType() {
        return type;
    }

    public int getValue() {
        return value;
    }

    /** Whether it names the same colour as other. */
    public boolean isSame(ColorFormat other) {
        // Both type and value must match, so a scheme index never equals a solid colour that has
        // the same number.
        return other != null && type == other.type && value == other.value;
    }
}
