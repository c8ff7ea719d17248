/*
 * Carries one change to shapes from the code that made it to the listeners of ChangeSupport: who
 * made it, the selection it was made in, the shapes it touched and a number for what of them
 * changed.
 */
package com.tf.drawing.handler;

import com.tf.drawing.SelectionInfo;
import com.tf.drawing.ShapeList;

import java.util.EventObject;

/**
 * Shapes changed: which, in what selection, and what of them (2 the fill, 8 the text box).
 */
@SuppressWarnings("serial")
public class ShapeChangeEvent extends EventObject {

    private final SelectionInfo selection;

    private final ShapeList shapes;

    private final int propertyId;

    public ShapeChangeEvent(Object source, SelectionInfo selection, ShapeList shapes, int propertyId) {
        // EventObject throws IllegalArgumentException on a null source, so every event needs one.
        super(source);
        this.selection = selection;
        this.shapes = shapes;
        this.propertyId = propertyId;
    }

    public SelectionInfo getSelection() {
        return selection;
    }

    public ShapeList getShapes() {
        return shapes;
    }

    public int getPropertyId() {
        return propertyId;
    }
}
