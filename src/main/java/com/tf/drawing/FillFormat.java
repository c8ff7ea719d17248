package com.tf.drawing;

/**
 * How a shape or a line is filled: a colour value (0xRRGGBB) or, for the scheme type, an index
 * into the colour scheme; whether it is filled at all; its opacity from 0 to 1. A partial format
 * holds only the fields set on it, to be merged onto another.
 */
public class FillFormat implements Cloneable {

    /** The value is a colour 0xRRGGBB. */
    public static final int TYPE_SOLID = 0;

    /** The value is an index into the colour scheme. */
    public static final int TYPE_SCHEME = 8;

    /**
     * A new format is solid black, filled and opaque, and has no fields marked as set.
     */
    private int type = TYPE_SOLID;

    private int value;

    private boolean filled = true;

    private double opacity = 1;

    private boolean partial;

    /** The fields set since it was made: 1 the colour, 2 filled, 4 the opacity. */
    private int set;

    public FillFormat() {
    }

    public FillFormat(boolean filled) {
        this.filled = filled;
    }

    public FillFormat(java.awt.Color color) {
        // The low 24 bits are kept, so 0xFF336699 gives 0x336699. The colour is not marked as set,
        // so a partial format made this way leaves base's colour.
        value = color.getRGB() & 0xFFFFFF;
    }

    public int getType() {
        return type;
    }

    public int getValue() {
        return value;
    }

    /** Sets the type and its value. */
    public void setValue(int type, int value) {
        this.type = type;
        this.value = value;
        set |= 1;
    }

    public boolean isFilled() {
        return filled;
    }

    public void setFilled(boolean filled) {
        this.filled = filled;
        set |= 2;
    }

    public double getOpacity() {
        return opacity;
    }

    public void setOpacity(double opacity) {
        this.opacity = opacity;
        set |= 4;
    }

    public void setPartial(boolean partial) {
        this.partial = partial;
    }

    public FillFormat copy() {
        try {
            return (FillFormat) clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    /** This format over base: a copy of base with the fields set here, or, when whole, a copy of this. */
    public FillFormat mergeOnto(FillFormat base) {
        // A whole format replaces base entirely. A partial one starts from base and copies over
        // only its marked fields.
        FillFormat merged = (partial ? base : this).copy();
        if (partial && (set & 1) != 0) {
            merged.setValue(type, value);
        }
        if (partial && (set & 2) != 0) {
            merged.setFilled(filled);
        }
        if (partial && (set & 4) != 0) {
            merged.setOpacity(opacity);
        }
        // The result is always whole, so merging it again copies it as it is.
        merged.partial = false;
        return merged;
    }

    /** A colour value 0xRRGGBB as {blue, green, red}. */
    public static int[] toComponents(int value) {
        // For example, 0x336699 gives {0x99, 0x66, 0x33}.
        return new int[] {value & 0xFF, value >> 8 & 0xFF, value >> 16 & 0xFF};
    }

    /** A copy of this fill. */
    public FillFormat duplicate() {
        // Unlike copy, the result is always whole. Only colour and opacity are marked as set, not
        // filled.
        FillFormat copy = new FillFormat(filled);
        copy.setValue(type, value);
        copy.setOpacity(opacity);
        return copy;
    }
}
