package com.tf.drawing;

import java.awt.Insets;

/**
 * How text sits in its shape: the anchor (0 top, 1 middle, 2 bottom, 3 to 5 the same centred
 * across) and the margins, in eighths of a point.
 */
public class TextBoxFormat {

    public static final int ANCHOR_TOP = 0;

    public static final int ANCHOR_MIDDLE = 1;

    public static final int ANCHOR_BOTTOM = 2;

    private int anchor = ANCHOR_TOP;

    private Insets insets = new Insets(29, 58, 29, 58);

    public int getAnchor() {
        return anchor;
    }

    public void setAnchor(int anchor) {
        this.anchor = anchor;
    }

    public Insets getInsets() {
        return insets;
    }

    public void setInsets(Insets insets) {
        this.insets = insets;
    }
}
