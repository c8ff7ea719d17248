package com.tf.showviewer.common;

/**
 * The strings bundle, under the name some dialogs use.
 */
public final class ResourceManager {

    private ResourceManager() {
    }

    public static String getString(String key) {
        return ShowResources.getString(key);
    }
}
