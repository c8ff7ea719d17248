package com.tf.common.swing;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Loads icons from class-loader paths.
 */
public final class IconLoader {

    private IconLoader() {
    }

    /** The icon at the path, found through the class's loader; null when there is none. */
    public static Icon getIcon(String path, Class<?> cls) {
        java.net.URL url = cls.getClassLoader().getResource(path);
        return url == null ? null : new ImageIcon(url);
    }
}
