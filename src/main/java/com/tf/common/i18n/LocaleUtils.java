package com.tf.common.i18n;

import java.util.Locale;

/**
 * How a locale writes numbers.
 */
public final class LocaleUtils {

    private LocaleUtils() {
    }

    /** Whether lists in the locale are numbered with Han numerals (Chinese and Japanese). */
    public static boolean usesHanNumerals(Locale locale) {
        // Only the language is compared, so any country matches. Korean gives false.
        return locale.getLanguage().equals(Locale.CHINESE.getLanguage())
                || locale.getLanguage().equals(Locale.JAPANESE.getLanguage());
    }
}
