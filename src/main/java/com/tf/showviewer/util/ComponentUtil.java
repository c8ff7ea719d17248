package com.tf.showviewer.util;

import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;
import java.util.ArrayList;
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
        final List<Component> order = new ArrayList<Component>();
        for (Object control : controls) {
            order.add((Component) control);
        }
        container.setFocusTraversalPolicy(new FocusTraversalPolicy() {
            private Component next(Component from, int step) {
                int start = order.indexOf(from);
                if (start < 0) {
                    start = step > 0 ? -1 : order.size();
                }
                for (int i = 1; i <= order.size(); i++) {
                    Component c = order.get(Math.floorMod(start + step * i, order.size()));
                    if (c.isShowing() && c.isEnabled() && c.isFocusable()) {
                        return c;
                    }
                }
                return null;
            }

            public Component getComponentAfter(Container root, Component c) {
                return next(c, 1);
            }

            public Component getComponentBefore(Container root, Component c) {
                return next(c, -1);
            }

            public Component getFirstComponent(Container root) {
                return next(null, 1);
            }

            public Component getLastComponent(Container root) {
                return next(null, -1);
            }

            public Component getDefaultComponent(Container root) {
                return getFirstComponent(root);
            }
        });
    }
}
