package com.tf.common.dlg;

import java.util.Locale;

/**
 * The languages a date may be written in, by the system's language ids; English first.
 */
public final class LanguageList {

    private static final LanguageItem[] LANGUAGES = {
        new LanguageItem(1033, Locale.US, CalendarHelper.GREGORIAN),
        new LanguageItem(1031, Locale.GERMANY, CalendarHelper.GREGORIAN),
        new LanguageItem(1036, Locale.FRANCE, CalendarHelper.GREGORIAN),
        new LanguageItem(1041, Locale.JAPAN, CalendarHelper.GREGORIAN, CalendarHelper.JAPANESE),
        new LanguageItem(1042, Locale.KOREA, CalendarHelper.GREGORIAN),
        new LanguageItem(1054, new Locale("th"), CalendarHelper.GREGORIAN, CalendarHelper.THAI),
        new LanguageItem(2052, Locale.CHINA, CalendarHelper.GREGORIAN),
    };

    private LanguageList() {
    }

    public static LanguageItem[] getLanguages() {
        // The clone stops callers from reordering the shared array, but the items themselves are
        // shared.
        return LANGUAGES.clone();
    }

    /** The language of a language code ("en"); English for a language not listed. */
    public static LanguageItem getLanguage(String language) {
        for (LanguageItem item : LANGUAGES) {
            // Only the language part is compared, so "de" finds the German entry. The comparison
            // is case-sensitive, and null matches nothing.
            if (item.getLocale().getLanguage().equals(language)) {
                return item;
            }
        }
        // Entry 0 is English, and getLanguageId relies on it as the fallback.
        return LANGUAGES[0];
    }
}
