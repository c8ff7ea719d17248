package com.tf.showviewer.text;

import com.tf.common.dlg.DateFormatUtil;
import com.tf.common.dlg.LanguageList;
import com.tf.common.i18n.LocaleManager;
import com.tf.common.i18n.LocaleUtil;
import com.tf.showviewer.doc.HeaderFooterSettings;
import com.tf.showviewer.doc.ShowDocument;
import com.tf.showviewer.doc.Slide;

import java.util.Date;

/**
 * Sets the header and footer fields of slides from their settings: the date (today's in the
 * chosen format, in the system's language as the dialog lists it, or the fixed text), the
 * footer text and the slide number.
 */
public final class FieldUpdater {

    private FieldUpdater() {
    }

    /**
     * Sets the fields of a slide, or of every slide that follows a master; a field the settings
     * do not show is null.
     */
    public static void update(Slide slide) {
        ShowDocument document = slide.getDocument();
        if (slide.isMaster()) {
            for (Slide s : document.getSlides()) {
                // Updates the slides of a title master directly, and the slides whose master chain
                // ends at this slide master.
                if (s.getMaster() == slide || document.getMaster(s) == slide) {
                    update(s);
                }
            }
            // The master's own fields are left as they are.
            return;
        }
        // Needs settings: a slide with neither its own settings nor a document fails here.
        HeaderFooterSettings settings = slide.getSettings();
        // Worked out even when the date is hidden. The language is the system locale's, as
        // LanguageList lists it.
        String date = settings.isAutoUpdate()
                ? DateFormatUtil.format(new Date(), settings.getDateFormat(),
                        LanguageList.getLanguage(LocaleUtil.getLanguage(LocaleManager.getLocale())).getLocale())
                : settings.getFixedDateText();
        slide.setField(Slide.DATE_FIELD, settings.isDateVisible() ? date : null);
        slide.setField(Slide.FOOTER_FIELD, settings.isFooterVisible() ? settings.getFooterText() : null);
        // Counted from 1, so the first slide shows "1". A slide missing from the list shows "0".
        slide.setField(Slide.SLIDE_NUMBER_FIELD,
                settings.isSlideNumberVisible() ? String.valueOf(document.getSlides().indexOf(slide) + 1) : null);
    }
}
