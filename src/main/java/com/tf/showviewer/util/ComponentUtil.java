package com.tf.showviewer.util;

import java.awt.Container;
import java.util.List;

/**
 * Helpers for the controls of dialogs.
 */
public final class ComponentUtil {

    private ComponentUtil() {
    }

    /**
     * Makes Tab and Shift+Tab go through the controls in the order listed, passing over those
     * that are hidden or disabled.
     */
    public static void registerControls(Container container, List<?> controls) {
        // Null entries are dropped, and the order replaces the container's focus traversal policy.
        DialogUtil.setFocusOrder(container, controls);
    }
}
