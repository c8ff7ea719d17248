package com.tf.showviewer.util;

/**
 * Paths of the program's files.
 */
public final class PathUtil {

    private PathUtil() {
    }

    /** The class-loader folder that holds the dialogs' resources/ folder. */
    public static String getInstallPath() {
        // The same root that ResourcePaths.getResourcePath and the other path helpers return.
        return ViewerUtil.getResourceRoot();
    }
}
