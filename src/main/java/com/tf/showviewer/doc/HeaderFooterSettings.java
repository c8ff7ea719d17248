/*
 * A mutable holder of seven values. A new instance shows nothing: its flags are false and its
 * texts null, except that auto-update starts true. equals and hashCode read the same fields, so
 * two settings with equal values are interchangeable.
 */
package com.tf.showviewer.doc;

import java.util.Objects;

/**
 * What a slide shows of the date, the slide number and the footer. Two settings are equal when
 * all their values are.
 */
public class HeaderFooterSettings {

    private boolean dateVisible;

    /**
     * Starting true means new settings show an updated date, not fixed text, until
     * setFixedDate(true) or setAutoUpdate(false).
     */
    private boolean autoUpdate = true;

    private int dateFormat;

    private String fixedDateText;

    private boolean slideNumberVisible;

    private boolean footerVisible;

    private String footerText;

    public boolean isDateVisible() {
        return dateVisible;
    }

    public void setDateVisible(boolean dateVisible) {
        this.dateVisible = dateVisible;
    }

    public boolean isAutoUpdate() {
        return autoUpdate;
    }

    public void setAutoUpdate(boolean autoUpdate) {
        this.autoUpdate = autoUpdate;
    }

    /** The date is fixed text: the other choice than updated automatically. */
    public void setFixedDate(boolean fixedDate) {
        // There is no separate fixed-date field: setFixedDate(false) is setAutoUpdate(true).
        setAutoUpdate(!fixedDate);
    }

    public int getDateFormat() {
        return dateFormat;
    }

    public void setDateFormat(int dateFormat) {
        this.dateFormat = dateFormat;
    }

    public String getFixedDateText() {
        return fixedDateText;
    }

    public void setFixedDateText(String fixedDateText) {
        this.fixedDateText = fixedDateText;
    }

    public boolean isSlideNumberVisible() {
        return slideNumberVisible;
    }

    public void setSlideNumberVisible(boolean slideNumberVisible) {
        this.slideNumberVisible = slideNumberVisible;
    }

    public boolean isFooterVisible() {
        return footerVisible;
    }

    public void setFooterVisible(boolean footerVisible) {
        this.footerVisible = footerVisible;
    }

    public String getFooterText() {
        return footerText;
    }

    public void setFooterText(String footerText) {
        this.footerText = footerText;
    }

    public boolean equals(Object o) {
        // instanceof rejects null and other types, and it lets a subclass instance equal a base
        // one.
        if (!(o instanceof HeaderFooterSettings)) {
            return false;
        }
        HeaderFooterSettings s = (HeaderFooterSettings) o;
        // Objects.equals treats two null texts as equal, but null and "" differ.
        return dateVisible == s.dateVisible && autoUpdate == s.autoUpdate && dateFormat == s.dateFormat
                && Objects.equals(fixedDateText, s.fixedDateText) && slideNumberVisible == s.slideNumberVisible
                && footerVisible == s.footerVisible && Objects.equals(footerText, s.footerText);
    }

    public int hashCode() {
        // The hash uses the same seven fields as equals, so equal settings hash alike; changing a
        // setting after using it as a hash key changes its hash.
        return Objects.hash(dateVisible, autoUpdate, dateFormat, fixedDateText, slideNumberVisible, footerVisible,
                footerText);
    }
}
