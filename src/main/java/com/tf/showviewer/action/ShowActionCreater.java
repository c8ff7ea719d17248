package com.tf.showviewer.action;

import com.tf.common.util.PlatformUtil;

/**
 * Turns the texts of menu items and controls into what is shown.
 */
public final class ShowActionCreater {

    private ShowActionCreater() {
    }

    /** The text without its mnemonic mark: "&Cancel" shows as "Cancel". */
    public static String convertText(String text) {
        // A null text has no mark and comes back as null.
        int mark = text == null ? -1 : text.indexOf('&');
        // Only the first '&' goes: "a&b&c" shows as "ab&c". An '&' at the very end marks no
        // letter, so the text comes back unchanged.
        return mark < 0 || mark + 1 >= text.length() ? text : text.substring(0, mark) + text.substring(mark + 1);
    }

    /**
     * The text with its '&amp;' mnemonic mark as the platform shows it: kept for the dialog to
     * turn into a mnemonic, or dropped on the Mac, which shows none.
     */
    public static String convertMnemonic(String text) {
        return PlatformUtil.isMac() ? convertText(text) : text;
    }
}
