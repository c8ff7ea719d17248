package com.tf.showviewer.doc;

import com.tf.drawing.IShapeList;
import com.tf.drawing.ShapeList;

/**
 * A page of shapes, back to front.
 */
public class SlidePage {

    private final ShapeList shapes = new ShapeList();

    public IShapeList getShapes() {
        // The live list, in which index 0 is at the back. Changes to it change the page.
        return shapes;
    }
}
