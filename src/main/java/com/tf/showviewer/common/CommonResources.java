package com.tf.showviewer.common;

import java.util.ResourceBundle;

/**
 * The strings bundle, under the name some dialogs use.
 */
public final class CommonResources {

    private CommonResources() {
    }

    /**
     * The same single bundle as ShowResources, where a missing key reads as itself.
     */
    public static ResourceBundle getBundle() {
        return ShowResources.getBundle();
    }
}
