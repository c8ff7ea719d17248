package com.tf.showviewer.common;

import java.util.Locale;

/**
 * The strings bundle, under the name some dialogs use.
 */
public final class ResourceManager {

    private ResourceManager() {
    }

    public static String getString(String key) {
        return ShowResources.getString(key);
    }

    /** The language of the strings: the default locale's. */
    public static Locale getLocale() {
        // Follows the JVM default; the bundle loads one file whatever the locale.
        return Locale.getDefault();
    }
}
