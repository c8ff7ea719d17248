package com.tf.common.dlg;

import java.util.Locale;

/**
 * A language a date may be written in: its language id, its locale and the calendar types it
 * offers (CalendarHelper's), shown by its name.
 */
public class LanguageItem {

    private final int languageId;

    private final Locale locale;

    private final int[] calendarTypes;

    public LanguageItem(int languageId, Locale locale, int... calendarTypes) {
        this.languageId = languageId;
        this.locale = locale;
        // The array is kept as given, not copied, and getCalendarTypes hands out this same array.
        this.calendarTypes = calendarTypes;
    }

    public int getLanguageId() {
        return languageId;
    }

    public Locale getLocale() {
        return locale;
    }

    public int[] getCalendarTypes() {
        return calendarTypes;
    }

    public String toString() {
        // The name is written in the default locale's language, not in the item's own language.
        return locale.getDisplayName();
    }
}
