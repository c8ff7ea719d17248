package com.tf.showviewer.util;

import com.tf.showviewer.IShowApplication;

import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;

/**
 * Ties dialogs to the application that opens them: reading direction, mnemonics and size, and
 * the order the focus goes through their controls.
 */
public final class DialogUtil {

    private DialogUtil() {
    }

    /** Gives the dialog the application's reading direction. */
    public static void registerDialog(IShowApplication app, Component dialog) {
        TranslateUtil.translateComponent(app, dialog);
    }

    /** Gives the dialog the application's reading direction and its mnemonics, and packs it. */
    public static void initDialog(IShowApplication app, JDialog dialog) {
        TranslateUtil.translateComponent(app, dialog);
        // Orientation comes first, then the '&' marks. translateContainer packs last, after the
        // texts have lost their marks.
        TranslateUtil.translateContainer(dialog.getContentPane(), dialog);
    }

    /** Tab and Shift+Tab go through the components in the order given, skipping those that cannot take the focus. */
    public static void setFocusOrder(Container root, List<?> order) {
        final List<Component> components = new ArrayList<Component>();
        for (Object c : order) {
            // Null entries are skipped. Any other entry must be a Component, or the cast throws
            // ClassCastException.
            if (c != null) {
                components.add((Component) c);
            }
        }
        root.setFocusTraversalPolicy(new FocusTraversalPolicy() {
            private Component step(Component from, int direction) {
                int start = components.indexOf(from);
                if (start < 0) {
                    // From a component that is not in the list, stepping starts just before the
                    // first (forward) or just after the last (backward).
                    start = direction > 0 ? -1 : components.size();
                }
                for (int n = 1; n <= components.size(); n++) {
                    // floorMod wraps both ways, so stepping back from index 0 gives size - 1. An
                    // empty list never gets here.
                    Component c = components.get(Math.floorMod(start + direction * n, components.size()));
                    if (c.isShowing() && c.isEnabled() && c.isFocusable()) {
                        return c;
                    }
                }
                // Null when no listed component is showing, enabled and focusable.
                return null;
            }

            public Component getComponentAfter(Container r, Component c) {
                return step(c, 1);
            }

            public Component getComponentBefore(Container r, Component c) {
                return step(c, -1);
            }

            public Component getFirstComponent(Container r) {
                return step(null, 1);
            }

            public Component getLastComponent(Container r) {
                return step(null, -1);
            }

            public Component getDefaultComponent(Container r) {
                return getFirstComponent(r);
            }
        });
    }
}
