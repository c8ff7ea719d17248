package com.tf.common.i18n;

import java.util.Locale;

/**
 * Helpers for locales, and groups of them.
 */
public final class LocaleUtil {

    /** The locales whose text is Chinese, Japanese or Korean. */
    public static final Locale[] ASIAN_LOCALE = {Locale.CHINESE, Locale.JAPANESE, Locale.KOREAN};

    private LocaleUtil() {
    }

    /** The locale's language code, such as "en". */
    public static String getLanguage(Locale locale) {
        // Gives "" for a locale with no language.
        return locale.getLanguage();
    }

    /** Whether the locale's language is one of the group's. */
    public static boolean matches(Locale locale, Locale[] group) {
        for (Locale member : group) {
            // Only the language is compared, so any Chinese locale, whatever its country, matches
            // CHINESE.
            if (member.getLanguage().equals(locale.getLanguage())) {
                return true;
            }
        }
        return false;
    }
}
