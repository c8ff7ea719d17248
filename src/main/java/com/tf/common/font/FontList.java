package com.tf.common.font;

import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.util.ArrayList;
import java.util.List;

/**
 * The font families of this machine: the Latin ones (they can show Latin letters) and the Asian
 * ones (they can show CJK ideographs).
 */
public final class FontList {

    private static String[] families;

    private FontList() {
    }

    /**
     * The list is read once and kept for the life of the program, so fonts installed later are not
     * seen. The method is synchronized so that racing first calls share one lookup.
     */
    private static synchronized String[] families() {
        if (families == null) {
            families = GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames();
        }
        return families;
    }

    private static String[] displaying(char sample) {
        List<String> names = new ArrayList<String>();
        for (String name : families()) {
            // Size 1 is enough because whether a character can be shown depends on the family, not
            // the size.
            if (new Font(name, Font.PLAIN, 1).canDisplay(sample)) {
                names.add(name);
            }
        }
        // Names keep the order of the system's family list.
        return names.toArray(new String[0]);
    }

    public static String[] getLatinFontNames() {
        return displaying('A');
    }

    public static String[] getAsianFontNames() {
        return displaying('\u4E00');
    }

    /** Whether this machine has a font family of that name (in any case). */
    public static boolean isAvailable(String name) {
        // A null name gives false.
        for (String family : families()) {
            if (family.equalsIgnoreCase(name)) {
                return true;
            }
        }
        return false;
    }
}
