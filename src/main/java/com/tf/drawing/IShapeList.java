package com.tf.drawing;

/**
 * An ordered list of shapes, back to front.
 */
public interface IShapeList {

    /**
     * Indexes run from 0, the back-most shape, to size() - 1.
     */
    int size();

    DrawingShape get(int index);

    DrawingShape getShape(int index);

    void add(DrawingShape shape);

    void remove(DrawingShape shape);
}
