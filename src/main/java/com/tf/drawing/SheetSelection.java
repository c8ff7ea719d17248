package com.tf.drawing;

/**
 * The shapes selected on a sheet (a slide).
 */
public class SheetSelection {

    private final ShapeList shapes;

    public SheetSelection(ShapeList shapes) {
        // The list is kept as given, so later changes to it show in the selection.
        this.shapes = shapes;
    }

    public ShapeList getShapes() {
        return shapes;
    }
}
