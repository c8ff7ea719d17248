package com.tf.drawing.util;

import com.tf.drawing.DrawingShape;

/**
 * What shapes of a type can do.
 */
public final class ShapeTypeUtils {

    private ShapeTypeUtils() {
    }

    /** Whether text in a shape of that type can have bullets: all but lines, which hold no text. */
    public static boolean isBulletCapable(int shapeType) {
        // Every type other than TYPE_LINE, unknown ones included, counts as capable.
        return shapeType != DrawingShape.TYPE_LINE;
    }
}
