package com.tf.drawing;

/**
 * A document of drawing shapes, as the drawing dialogs see it; the presentation's is
 * DocumentEditor.
 */
public abstract class DrawingDocument {
}
