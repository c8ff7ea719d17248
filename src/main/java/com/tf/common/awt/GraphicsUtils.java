package com.tf.common.awt;

import java.awt.Graphics;
import java.awt.Graphics2D;

/**
 * Helpers for painting, under the name some classes use.
 */
public final class GraphicsUtils {

    private GraphicsUtils() {
    }

    public static Graphics2D toGraphics2D(Graphics g) {
        // Delegates, so both names cast in the same way.
        return GraphicsUtil.toGraphics2D(g);
    }
}
