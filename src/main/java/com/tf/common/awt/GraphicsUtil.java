package com.tf.common.awt;

import java.awt.Graphics;
import java.awt.Graphics2D;

/**
 * Helpers for painting.
 */
public final class GraphicsUtil {

    private GraphicsUtil() {
    }

    /** The graphics as Java 2D graphics, which every Swing painting gets. */
    public static Graphics2D toGraphics2D(Graphics g) {
        // Throws ClassCastException for a Graphics that is not a Graphics2D.
        return (Graphics2D) g;
    }
}
