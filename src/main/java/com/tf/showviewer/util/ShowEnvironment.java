package com.tf.showviewer.util;

import java.util.Locale;

/**
 * The environment of the program: where the dialogs' resources are and its locale.
 */
public final class ShowEnvironment {

    private ShowEnvironment() {
    }

    public static String getBasePath() {
        return ViewerUtil.getResourceRoot();
    }

    public static Locale getLocale() {
        // The JVM's default locale, read at each call, so a later Locale.setDefault takes effect
        // here.
        return Locale.getDefault();
    }
}
