package com.tf.common.dlg;

import com.tf.common.control.TFComboBox;
import com.tf.showviewer.common.ShowResources;

import java.util.Date;
import java.util.Locale;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComponent;

/**
 * Fills the calendar types of the chosen language and today's date in each format into the
 * combos of a date choice.
 */
public class CalendarHelper {

    /** The calendar types the languages offer, by number. */
    public static final int GREGORIAN = 2;

    public static final int JAPANESE = 3;

    public static final int THAI = 7;

    private final int defaultType;

    /** @param defaultType the type chosen when the language offers it, else its first */
    public CalendarHelper(int defaultType) {
        this.defaultType = defaultType;
    }

    /**
     * Lists the calendar types of the chosen language, the default one chosen, and then the
     * dates; the type combo and its label show only when there is a choice.
     */
    public void updateCalendarTypes(TFComboBox dateCombo, TFComboBox languageCombo, TFComboBox typeCombo,
            JComponent typeLabel) {
        // With no LanguageItem chosen, the first known language serves.
        int[] types = language(languageCombo).getCalendarTypes();
        DefaultComboBoxModel<Object> model = new DefaultComboBoxModel<Object>();
        // Index 0 unless the language offers the default type.
        int selected = 0;
        for (int i = 0; i < types.length; i++) {
            // A type's name is the resource IDS_CALENDAR_ plus its number, e.g. IDS_CALENDAR_2 for
            // GREGORIAN.
            model.addElement(ShowResources.getString("IDS_CALENDAR_" + types[i]));
            if (types[i] == defaultType) {
                selected = i;
            }
        }
        typeCombo.setModel(model);
        typeCombo.setSelectedIndex(selected);
        // With a single type the combo is hidden but still holds it, so updateDateFormats can read
        // it.
        typeCombo.setVisible(types.length > 1);
        typeLabel.setVisible(types.length > 1);
        updateDateFormats(dateCombo, languageCombo, typeCombo);
    }

    /** Lists today's date in each format, in the chosen language and calendar; the chosen format stays. */
    public void updateDateFormats(TFComboBox dateCombo, TFComboBox languageCombo, TFComboBox typeCombo) {
        LanguageItem language = language(languageCombo);
        int[] types = language.getCalendarTypes();
        // Clamped into the list, so no selection (-1) gives the first type.
        int type = types[Math.max(0, Math.min(typeCombo.getSelectedIndex(), types.length - 1))];
        // The ja_JP_JP locale makes Java use the Japanese imperial calendar, and th_TH the
        // Buddhist one.
        Locale locale = type == JAPANESE ? new Locale("ja", "JP", "JP")
                : type == THAI ? new Locale("th", "TH") : language.getLocale();
        // Read before the model is replaced, which would lose the selection.
        int index = dateCombo.getSelectedIndex();
        Date now = new Date();
        DefaultComboBoxModel<Object> model = new DefaultComboBoxModel<Object>();
        for (int format = 0; format < DateFormatUtil.getFormatCount(); format++) {
            model.addElement(DateFormatUtil.format(now, format, locale));
        }
        dateCombo.setModel(model);
        // Keeps the same format position; with no earlier selection (-1), the first is chosen.
        dateCombo.setSelectedIndex(Math.max(0, index));
    }

    private static LanguageItem language(TFComboBox languageCombo) {
        Object item = languageCombo.getSelectedItem();
        return item instanceof LanguageItem ? (LanguageItem) item : LanguageList.getLanguages()[0];
    }
}
