/*
 * Each call passes straight to Messages, so the bundle and the {0} filling are those of
 * ShowResources.
 */
package com.tf.showviewer.common;

import java.util.ResourceBundle;

/**
 * Messages under the names some dialogs use.
 */
public final class ShowMessages {

    private ShowMessages() {
    }

    public static ResourceBundle getResources() {
        return Messages.getBundle();
    }

    public static String format(String key, String argument) {
        return Messages.format(key, argument);
    }
}
