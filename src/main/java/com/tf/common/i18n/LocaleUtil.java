package com.tf.common.i18n;

import java.util.Locale;

/**
 * Helpers for locales.
 */
public final class LocaleUtil {

    private LocaleUtil() {
    }

    /** The locale's language code, such as "en". */
    public static String getLanguage(Locale locale) {
        return locale.getLanguage();
    }
}
