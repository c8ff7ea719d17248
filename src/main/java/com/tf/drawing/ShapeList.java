package com.tf.drawing;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of shapes, back to front. new ShapeList(other) holds the same shapes as other, in a
 * list of its own.
 */
public class ShapeList implements IShapeList {

    private final List<DrawingShape> shapes = new ArrayList<DrawingShape>();

    public ShapeList() {
    }

    public ShapeList(IShapeList other) {
        for (int i = 0; i < other.size(); i++) {
            // The references are copied: both lists hold the same shape objects, but adding to or
            // removing from one leaves the other unchanged.
            shapes.add(other.get(i));
        }
    }

    public int size() {
        return shapes.size();
    }

    public DrawingShape get(int index) {
        return shapes.get(index);
    }

    public DrawingShape getShape(int index) {
        return get(index);
    }

    public int getCount() {
        return size();
    }

    public java.util.Iterator<DrawingShape> shapeIterator() {
        // The iterator walks this list itself, back to front.
        return shapes.iterator();
    }

    public void add(DrawingShape shape) {
        shapes.add(shape);
    }

    public void remove(DrawingShape shape) {
        // Only the first equal entry is removed. A shape not in the list is ignored.
        shapes.remove(shape);
    }
}
