package com.tf.showviewer.action;

/**
 * Texts of actions and buttons.
 */
public final class ShowActionCreater {

    private ShowActionCreater() {
    }

    /** The text without its mnemonic mark: "&Customize" gives "Customize". */
    public static String convertMnemonic(String text) {
        return text.replaceFirst("&(?=.)", "");
    }
}
