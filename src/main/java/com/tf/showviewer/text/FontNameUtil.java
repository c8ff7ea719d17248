package com.tf.showviewer.text;

import com.tf.common.font.FontList;

import java.awt.Font;
import java.util.Arrays;
import java.util.Locale;

/**
 * Font names of the presentation against the fonts of this machine.
 */
public final class FontNameUtil {

    private FontNameUtil() {
    }

    /**
     * The family name, in the locale, of the font this machine shows for the name: "Dialog"
     * when it lacks the font (or the name is null).
     */
    public static String mapFontName(Locale locale, String name) {
        // Size 1 only serves the lookup. Java maps an unknown name to Dialog, and getFamily then
        // reports that.
        return name == null ? Font.DIALOG : new Font(name, Font.PLAIN, 1).getFamily(locale);
    }

    public static boolean isAsianFontName(String name) {
        // An exact, case-sensitive match against the list.
        return Arrays.asList(FontList.getAsianFontNames()).contains(name);
    }

    public static boolean isLatinFontName(String name) {
        return Arrays.asList(FontList.getLatinFontNames()).contains(name);
    }

    /** A font name this machine lacks, kept as the presentation wrote it. */
    public static boolean isExtendedFontName(String name) {
        // Null and empty names never count as extended.
        return name != null && !name.isEmpty() && !FontList.isAvailable(name);
    }
}
