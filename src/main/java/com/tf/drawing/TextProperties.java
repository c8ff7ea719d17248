package com.tf.drawing;

/**
 * Which style of the presentation's style sheet the lines of a shape's text follow, by index
 * (-1: none), and whether that has been set.
 */
public class TextProperties {

    /** The key of the line style index. */
    public static final int LINE_STYLE_INDEX = 1;

    private int lineStyleIndex = -1;

    private boolean defined;

    /** Whether the property of the key has been set. */
    public boolean isDefined(int key) {
        return key == LINE_STYLE_INDEX && defined;
    }

    public int getLineStyleIndex() {
        return lineStyleIndex;
    }

    public void setLineStyleIndex(int lineStyleIndex) {
        this.lineStyleIndex = lineStyleIndex;
        defined = true;
    }
}
