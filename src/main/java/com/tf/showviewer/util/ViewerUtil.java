package com.tf.showviewer.util;

import com.tf.showviewer.common.ShowResources;

import java.awt.Component;

import javax.swing.JOptionPane;

/**
 * Paths and messages of the viewer.
 */
public final class ViewerUtil {

    private ViewerUtil() {
    }

    /** The class-loader folder that holds the dialogs' resources/ folder. */
    public static String getResourceRoot() {
        // Ends in a slash, so a caller can append "resources/" and a file name straight on.
        return "com/tf/show/ui/dlg/";
    }

    public static String getProductName() {
        return ShowResources.getString("IDS_PRODUCT_NAME");
    }

    /** A modal message; messageType and optionType as JOptionPane takes them (-1: just OK). */
    public static void showMessage(Component parent, String title, String message, int messageType, int optionType) {
        // Null icon and options let JOptionPane pick the icon for messageType and the buttons for
        // optionType; which button was pressed is dropped.
        JOptionPane.showOptionDialog(parent, message, title, optionType, messageType, null, null, null);
    }
}
