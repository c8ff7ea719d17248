package com.tf.showviewer.common;

import java.text.MessageFormat;
import java.util.ResourceBundle;

/**
 * The strings bundle, and its strings with a value filled in.
 */
public final class Messages {

    private Messages() {
    }

    public static ResourceBundle getBundle() {
        return ShowResources.getBundle();
    }

    /** The string of the key with {0} replaced by the argument. */
    public static String format(String key, String argument) {
        // A missing key formats the key itself. MessageFormat reads quotes and braces in the
        // string as pattern syntax.
        return MessageFormat.format(ShowResources.getString(key), argument);
    }
}
