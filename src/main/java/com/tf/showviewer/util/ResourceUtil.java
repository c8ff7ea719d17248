package com.tf.showviewer.util;

/**
 * The folder of the dialogs' resources, under the name some dialogs use.
 */
public final class ResourceUtil {

    private ResourceUtil() {
    }

    public static String getBasePath() {
        return ViewerUtil.getResourceRoot();
    }
}
