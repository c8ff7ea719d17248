package com.tf.showviewer.util;

import java.util.Locale;

/**
 * Settings of the program: where the dialogs' resources are, its locale and the locale font
 * names are shown in.
 */
public final class ShowSettings {

    private ShowSettings() {
    }

    public static String getResourceBase() {
        return ViewerUtil.getResourceRoot();
    }

    public static Locale getLocale() {
        return Locale.getDefault();
    }

    public static Locale getFontLocale() {
        // Font names follow the program's locale; there is no separate setting.
        return getLocale();
    }
}
