package com.tf.showviewer.util;

/**
 * The dialogs' resource folder, under the name some dialogs use.
 */
public final class ResourceUtil {

    private ResourceUtil() {
    }

    public static String getBasePath() {
        // The same root that ShowEnvironment.getBasePath and PathUtil.getInstallPath return.
        return ViewerUtil.getResourceRoot();
    }
}
