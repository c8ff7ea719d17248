package com.tf.showviewer.util;

/**
 * The folder of the dialogs' images, under the name some panes use.
 */
public final class PathUtils {

    private PathUtils() {
    }

    public static String getResourceDir(boolean flag) {
        // The flag is passed on, and the folder returned is the same for either value.
        return ResourcePaths.getImagePath(flag);
    }
}
