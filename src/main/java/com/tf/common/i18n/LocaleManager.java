package com.tf.common.i18n;

import java.util.Locale;

/**
 * The locale the program follows: the system's.
 */
public final class LocaleManager {

    private LocaleManager() {
    }

    public static Locale getLocale() {
        // The locale is read on each call, so a later Locale.setDefault is followed.
        return Locale.getDefault();
    }
}
