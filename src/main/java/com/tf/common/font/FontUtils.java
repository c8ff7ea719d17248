package com.tf.common.font;

import java.awt.Font;

/**
 * Fonts by name.
 */
public final class FontUtils {

    private FontUtils() {
    }

    /** The font of that name; a name this machine lacks gives the default font. */
    public static Font getFont(String name, int style, int size) {
        // This never fails on an unknown name, so use FontList.isAvailable to tell a real match
        // from the fallback.
        return new Font(name, style, size);
    }

    public static String getDefaultFontName() {
        return Font.DIALOG;
    }
}
