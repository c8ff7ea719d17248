package com.tf.drawing.ui.dlg;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Fits a dialog page to a theme that paints the page itself: the panels on it let the page show
 * through.
 */
public final class PanelStyler {

    /**
     * Only for static use; no instance is ever made.
     */
    private PanelStyler() {
    }

    public static void applyStyle(JComponent page) {
        for (Component c : page.getComponents()) {
            if (c instanceof JPanel) {
                ((JPanel) c).setOpaque(false);
                // Nested panels are cleared too, at every depth; components that are not panels
                // keep their own opacity.
                applyStyle((JPanel) c);
            }
        }
    }
}
