package com.tf.drawing;

/**
 * A shape made of other shapes.
 */
public class GroupShape extends DrawingShape {

    /**
     * The members, back to front. getShapes returns this list itself, not a copy.
     */
    private final ShapeList shapes = new ShapeList();

    public IShapeList getShapes() {
        return shapes;
    }
}
