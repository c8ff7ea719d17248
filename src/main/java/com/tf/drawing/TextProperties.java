package com.tf.drawing;

/**
 * Which style of the presentation's style sheet the lines of a shape's text follow, by index
 * (-1: none), and whether that has been set.
 */
public class TextProperties extends StyleProperties {

    /** The key of the line style index. */
    public static final int LINE_STYLE_INDEX = STYLE_INDEX;

    /**
     * The line style is the inherited style index itself, so setting one sets the other.
     */
    public int getLineStyleIndex() {
        return getStyleIndex();
    }

    public void setLineStyleIndex(int lineStyleIndex) {
        setStyleIndex(lineStyleIndex);
    }
}
