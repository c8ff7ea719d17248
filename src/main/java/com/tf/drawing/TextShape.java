package com.tf.drawing;

/**
 * The text of a shape as the view edits it.
 */
public interface TextShape {

    /**
     * Whether the shape's text is selected in the view editing it.
     */
    void setSelected(boolean selected);
}
