package com.tf.drawing;

/**
 * A plain shape: an autoshape, a text box, a placeholder or a picture's frame.
 */
public class BasicDrawingShape extends DrawingShape {
}
