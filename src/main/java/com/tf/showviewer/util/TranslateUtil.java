package com.tf.showviewer.util;

import com.tf.showviewer.IShowApplication;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;

/**
 * Fits a loaded dialog to the application's language: its reading direction, and the mnemonics
 * that the strings mark with '&' ("Status &bar" shows as "Status bar" with B as its mnemonic).
 */
public final class TranslateUtil {

    private TranslateUtil() {
    }

    /** Gives the component the application's reading direction. */
    public static void translateComponent(IShowApplication app, Component component) {
        // app must be a Component. Its orientation is applied to the dialog and to every component
        // inside it.
        component.applyComponentOrientation(((Component) app).getComponentOrientation());
    }

    /** Turns the '&' marks in the container's texts into mnemonics, then packs the window. */
    public static void translateContainer(Container container, Window window) {
        translate(container);
        window.pack();
    }

    private static void translate(Container container) {
        for (Component c : container.getComponents()) {
            if (c instanceof AbstractButton) {
                AbstractButton button = (AbstractButton) c;
                int mark = mnemonicIndex(button.getText());
                if (mark >= 0) {
                    button.setText(strip(button.getText(), mark));
                    // Read after strip, so mark now points at the marked letter: "&Open" becomes
                    // "Open", with 'O' at index 0.
                    button.setMnemonic(button.getText().charAt(mark));
                    button.setDisplayedMnemonicIndex(mark);
                }
            } else if (c instanceof JLabel) {
                JLabel label = (JLabel) c;
                int mark = mnemonicIndex(label.getText());
                if (mark >= 0) {
                    label.setText(strip(label.getText(), mark));
                    label.setDisplayedMnemonic(label.getText().charAt(mark));
                    label.setDisplayedMnemonicIndex(mark);
                }
            }
            // Outside the else chain: a tab pane's titles are handled here, and the pane is then
            // walked as a container below.
            if (c instanceof JTabbedPane) {
                JTabbedPane tabs = (JTabbedPane) c;
                for (int i = 0; i < tabs.getTabCount(); i++) {
                    int mark = mnemonicIndex(tabs.getTitleAt(i));
                    if (mark >= 0) {
                        tabs.setTitleAt(i, strip(tabs.getTitleAt(i), mark));
                        // Tab mnemonics take a key code, which for a letter is its upper-case
                        // character.
                        tabs.setMnemonicAt(i, Character.toUpperCase(tabs.getTitleAt(i).charAt(mark)));
                        tabs.setDisplayedMnemonicIndexAt(i, mark);
                    }
                }
            }
            // Buttons and labels are recursed into too, since every Swing component is a
            // Container.
            if (c instanceof Container) {
                translate((Container) c);
            }
        }
    }

    /** Where the marked letter stands once the mark is gone; -1 when nothing is marked. */
    private static int mnemonicIndex(String text) {
        int mark = text == null ? -1 : text.indexOf('&');
        // Only the first '&' counts, and a trailing '&' marks nothing. "A&&B" marks the second
        // '&'.
        return mark >= 0 && mark + 1 < text.length() ? mark : -1;
    }

    private static String strip(String text, int mark) {
        return text.substring(0, mark) + text.substring(mark + 1);
    }
}
