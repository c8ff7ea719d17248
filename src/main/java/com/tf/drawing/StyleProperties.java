package com.tf.drawing;

/**
 * Which style of the presentation's style sheet a shape's text follows, by index (-1: none), and
 * whether that has been set.
 */
public class StyleProperties {

    /** The key of the style index. */
    public static final int STYLE_INDEX = 1;

    private int styleIndex = -1;

    /**
     * This is set by setStyleIndex, even when the index is -1, and is never cleared.
     */
    private boolean defined;

    /** Whether the property of the key has been set. */
    public boolean isDefined(int key) {
        // Any key other than STYLE_INDEX is never defined.
        return key == STYLE_INDEX && defined;
    }

    public int getStyleIndex() {
        return styleIndex;
    }

    public void setStyleIndex(int styleIndex) {
        this.styleIndex = styleIndex;
        defined = true;
    }
}
