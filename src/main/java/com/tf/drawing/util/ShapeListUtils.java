package com.tf.drawing.util;

import com.tf.drawing.IShapeList;
import com.tf.drawing.ShapeList;

/**
 * Shape list helpers.
 */
public final class ShapeListUtils {

    private ShapeListUtils() {
    }

    /**
     * The shapes with every group replaced by its members. The model keeps no groups (the
     * importer puts a group's members on the slide), so this is the same shapes in a list of
     * their own.
     */
    public static ShapeList flatten(IShapeList shapes) {
        // Callers get a ShapeList whatever kind of IShapeList they pass in.
        return new ShapeList(shapes);
    }
}
