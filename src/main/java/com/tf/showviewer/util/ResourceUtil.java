package com.tf.showviewer.util;

/**
 * Where the dialogs' resources are, under the name some dialogs use.
 */
public final class ResourceUtil {

    private ResourceUtil() {
    }

    public static String getBasePath() {
        return ViewerUtil.getResourceRoot();
    }
}
