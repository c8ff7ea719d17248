package com.tf.common.dlg;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The date and time formats a header or footer may show, numbered as presentation files number
 * them. Every language lists them in that order, so a format's number is its index in a list.
 */
public final class DateFormatUtil {

    private static final String[] PATTERNS = {
        "M/d/yyyy", "EEEE, MMMM d, yyyy", "d MMMM yyyy", "MMMM d, yyyy", "d-MMM-yy", "MMMM yy", "MMM-yy",
        "M/d/yyyy h:mm a", "M/d/yyyy h:mm:ss a", "H:mm", "H:mm:ss", "h:mm a", "h:mm:ss a",
    };

    private DateFormatUtil() {
    }

    public static int getFormatCount() {
        return PATTERNS.length;
    }

    /** The format at that index of a language's list. */
    public static int getDateFormat(int index) {
        // The format number and the list index are the same number.
        return index;
    }

    /** The index of the format in the list of that language; the first for an unknown format. */
    public static int getFormatIndex(int format, int languageId) {
        // Any number outside the pattern list, negative or too large, gives index 0. The language
        // id is never read, since every language lists the formats in the same order.
        return format >= 0 && format < PATTERNS.length ? format : 0;
    }

    /** The language id of a language code ("en"); English's for a language not listed. */
    public static int getLanguageId(String language) {
        return LanguageList.getLanguage(language).getLanguageId();
    }

    /** The date written in the format (the first for an unknown one) in the locale's words and calendar. */
    public static String format(Date date, int format, Locale locale) {
        // Language 0 is passed because the index does not depend on the language. For example,
        // format 9 prints with H:mm, and format 20 falls back to M/d/yyyy.
        return new SimpleDateFormat(PATTERNS[getFormatIndex(format, 0)], locale).format(date);
    }
}
