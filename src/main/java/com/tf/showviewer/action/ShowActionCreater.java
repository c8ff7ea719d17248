package com.tf.showviewer.action;

import com.tf.common.util.PlatformUtil;

/**
 * Helpers for the texts of actions and buttons.
 */
public final class ShowActionCreater {

    private ShowActionCreater() {
    }

    /**
     * The text with its '&amp;' mnemonic mark as the platform shows it: kept for the dialog to
     * turn into a mnemonic, or dropped on the Mac, which shows none.
     */
    public static String convertMnemonic(String text) {
        return PlatformUtil.isMac() ? text.replaceFirst("&(?=.)", "") : text;
    }
}
