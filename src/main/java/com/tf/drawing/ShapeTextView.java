package com.tf.drawing;

/**
 * The view of a shape's text.
 */
public interface ShapeTextView {

    /**
     * Whether the shape's text view holds any text.
     */
    boolean hasText();
}
