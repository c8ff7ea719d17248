package com.tf.showviewer.util;

import com.tf.showviewer.common.ShowResources;

import java.awt.Component;

/**
 * Messages of the presentation editor.
 */
public final class ShowUtils {

    private ShowUtils() {
    }

    /** The class-loader folder that holds the dialogs' resources/ folder. */
    public static String getResourcePath() {
        return "com/tf/show/ui/dlg/";
    }

    public static String getTitle() {
        return ShowResources.getString("IDS_PRODUCT_NAME");
    }

    /** A modal message; messageType and optionType as JOptionPane takes them (-1: plain, just OK). */
    public static void showMessage(Component parent, String title, String message, int messageType, int optionType) {
        ViewerUtil.showMessage(parent, title, message, messageType, optionType);
    }
}
