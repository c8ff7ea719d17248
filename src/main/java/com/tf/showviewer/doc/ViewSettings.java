package com.tf.showviewer.doc;

/**
 * How a presentation is shown. The files read here hold no ticker, so none is shown.
 */
public class ViewSettings {

    /**
     * There is no setter, so this stays false.
     */
    private boolean showTicker;

    /** Whether a ticker runs over the slide show. */
    public boolean isShowTicker() {
        return showTicker;
    }
}
