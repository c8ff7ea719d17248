package com.tf.drawing;

/**
 * How a shape or a line is filled: a colour value (0xRRGGBB) or, for the scheme type, an index
 * into the colour scheme; whether it is filled at all; its opacity from 0 to 1.
 */
public class FillFormat {

    /** The value is a colour 0xRRGGBB. */
    public static final int TYPE_SOLID = 0;

    /** The value is an index into the colour scheme. */
    public static final int TYPE_SCHEME = 8;

    private int type = TYPE_SOLID;

    private int value;

    private boolean filled = true;

    private double opacity = 1;

    public FillFormat() {
    }

    public FillFormat(boolean filled) {
        this.filled = filled;
    }

    public FillFormat(java.awt.Color color) {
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
    }

    public boolean isFilled() {
        return filled;
    }

    public void setFilled(boolean filled) {
        this.filled = filled;
    }

    public double getOpacity() {
        return opacity;
    }

    public void setOpacity(double opacity) {
        this.opacity = opacity;
    }

    /** A copy of this fill. */
    public FillFormat duplicate() {
        FillFormat copy = new FillFormat(filled);
        copy.setValue(type, value);
        copy.setOpacity(opacity);
        return copy;
    }
}
