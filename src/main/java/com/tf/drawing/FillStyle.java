package com.tf.drawing;

/**
 * A fill a theme gives: shapes made from it take a copy of it, and fills made on it its opacity.
 */
public class FillStyle {

    private final FillFormat fill;

    public FillStyle(FillFormat fill) {
        this.fill = fill;
    }

    public FillFormat getFill() {
        return fill;
    }

    /** A new shape filled with this style. */
    public DrawingShape createShape() {
        DrawingShape shape = new BasicDrawingShape();
        // Each shape gets its own duplicate, so editing a shape's fill leaves the style's fill
        // unchanged.
        shape.setFill(fill.duplicate());
        return shape;
    }
}
