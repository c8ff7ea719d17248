package com.tf.showviewer.common;

/**
 * The strings bundle, under the name some panes use.
 */
public final class ResourceStrings {

    private ResourceStrings() {
    }

    public static String getString(String key) {
        // A key the bundle lacks comes back as the key itself.
        return ShowResources.getString(key);
    }
}
