package com.tf.showviewer.doc;

/**
 * What a slide shows of the date, the slide number and the footer.
 */
public class HeaderFooterSettings {

    private boolean dateVisible;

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
}
