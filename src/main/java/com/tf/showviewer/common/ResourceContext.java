package com.tf.showviewer.common;

import java.util.ResourceBundle;

/**
 * The strings bundle, under the name some dialogs use.
 */
public final class ResourceContext {

    private ResourceContext() {
    }

    public static ResourceBundle getDefault() {
        // The same single bundle that every strings class here returns.
        return ShowResources.getBundle();
    }
}
