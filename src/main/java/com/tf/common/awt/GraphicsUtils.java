package com.tf.common.awt;

import java.awt.Graphics;
import java.awt.Graphics2D;

/**
 * Graphics helpers.
 */
public final class GraphicsUtils {

    private GraphicsUtils() {
    }

    /** The graphics as the Java 2D graphics every Swing and image graphics is. */
    public static Graphics2D toGraphics2D(Graphics g) {
        return (Graphics2D) g;
    }
}
