package com.tf.common.i18n;

import java.util.Locale;

/**
 * Groups of locales.
 */
public final class LocaleUtil {

    /** The locales whose text is Chinese, Japanese or Korean. */
    public static final Locale[] ASIAN_LOCALE = {Locale.CHINESE, Locale.JAPANESE, Locale.KOREAN};

    private LocaleUtil() {
    }

    /** Whether the locale's language is one of the group's. */
    public static boolean matches(Locale locale, Locale[] group) {
        for (Locale member : group) {
            if (member.getLanguage().equals(locale.getLanguage())) {
                return true;
            }
        }
        return false;
    }
}
