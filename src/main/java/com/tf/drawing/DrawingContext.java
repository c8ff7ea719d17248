package com.tf.drawing;

/**
 * The shape container the drawing is in, under the name the drawing canvas takes it by.
 */
public interface DrawingContext extends ShapeContainer {
}
