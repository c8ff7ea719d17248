package com.tf.common.awt;

import java.awt.Graphics;
import java.awt.Graphics2D;

/**
 * Helpers for painting.
 */
public final class GraphicsUtil {

    private GraphicsUtil() {
    }

    /** Swing paints with a Graphics2D; this is that one. */
    public static Graphics2D toGraphics2D(Graphics g) {
        return (Graphics2D) g;
    }
}
