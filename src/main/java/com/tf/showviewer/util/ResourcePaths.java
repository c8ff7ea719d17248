package com.tf.showviewer.util;

/**
 * The folders of the dialogs' layouts and images.
 */
public final class ResourcePaths {

    private ResourcePaths() {
    }

    public static String getResourcePath() {
        return ViewerUtil.getResourceRoot();
    }

    /** The class-loader folder of the dialogs' images; the flag (false at every caller) has no use found. */
    public static String getImagePath(boolean flag) {
        // Class-loader paths use '/' on every platform, not File.separator.
        return ViewerUtil.getResourceRoot() + "images/";
    }
}
