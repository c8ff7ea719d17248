package com.tf.showviewer.util;

import com.tf.common.manager.EnvironmentManager;
import com.tf.showviewer.common.ShowResources;

import java.awt.Component;

/**
 * Messages, paths and file checks of the presentation editor.
 */
public final class ShowUtils {

    private ShowUtils() {
    }

    public static String getTitle() {
        // The same resource string as ShowUtil.getAppTitle.
        return ShowResources.getString("IDS_PRODUCT_NAME");
    }

    /** A modal message; messageType and optionType as JOptionPane takes them (-1: plain, just OK). */
    public static void showMessage(Component parent, String title, String message, int messageType, int optionType) {
        ViewerUtil.showMessage(parent, title, message, messageType, optionType);
    }

    /** The class-loader folder that holds the dialogs' resources/ folder. */
    public static String getResourcePath() {
        return ViewerUtil.getResourceRoot();
    }

    /** The filters of the design template file dialog: a description, then the extensions. */
    public static String[][] getTemplateFilters() {
        // One filter: the description, then the extensions without dots.
        return new String[][] {{ShowResources.getString("IDS_FILTER_TEMPLATES"), "pot", "ppt"}};
    }

    /** Whether the program may read a file of the user's: an applet may read none. */
    public static boolean isAccessAllowed(String directory, String fileName) {
        return !EnvironmentManager.isApplet();
    }

    public static void logError(Throwable e) {
        // Prints to standard error, not through ShowUtil's logger.
        e.printStackTrace();
    }
}
