/*
 * Builds the dialog from a layout resource, then binds the font combo and a wrapping grid of
 * characters to it. Choosing a font rebuilds the grid from the characters that font can display,
 * keeping the chosen character when the new font has it. insertSymbol preselects a font and
 * character before the dialog is shown. onOk notifies the listeners, closes through the
 * superclass, then repaints every window.
 */
package com.tf.show.ui.dlg;

import com.tf.common.dlg.UIResourceDialog;
import com.tf.common.event.SymbolEvent;
import com.tf.common.event.SymbolListener;
import com.tf.common.font.FontList;
import com.tf.show.ShowFrame;
import com.tf.showviewer.common.ShowResources;
import com.tf.showviewer.util.ViewerUtil;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;

/**
 * A grid of the characters one font can show, to choose a symbol from. OK, or a double click,
 * tells the symbol listeners the font and the character chosen; then the windows are painted
 * anew, to show what the listeners made of it.
 */
@SuppressWarnings({"serial", "unchecked"})
public class SymbolDialog extends UIResourceDialog {

    private final JComboBox<String> fontCombo;

    private final DefaultListModel<Character> symbols = new DefaultListModel<Character>();

    private final JList<Character> grid;

    // Listeners are called in the order they were added.
    private final List<SymbolListener> listeners = new ArrayList<SymbolListener>();

    /** @param kind what the symbol is for (the bullet dialog's is 2); every kind looks the same */
    public SymbolDialog(ShowFrame frame, int kind) {
        super(frame);
        // Must run before getControl, which looks controls up by their IDs in the loaded layout.
        loadUI(ViewerUtil.getResourceRoot() + "resources/SymbolDlg.ui", ShowResources.getBundle());
        fontCombo = (JComboBox<String>) getControl("IDC_DLG_SYMBOL_FONT");
        fontCombo.setModel(new DefaultComboBoxModel<String>(FontList.getLatinFontNames()));
        // Every change of font rebuilds the whole grid.
        fontCombo.addActionListener(e -> showFont());
        grid = (JList<Character>) getControl("IDC_DLG_SYMBOL_GRID");
        grid.setModel(symbols);
        grid.setLayoutOrientation(JList.HORIZONTAL_WRAP);
        // With horizontal wrap, -1 fits as many 28-pixel cells into a row as the width allows.
        grid.setVisibleRowCount(-1);
        grid.setFixedCellWidth(28);
        grid.setFixedCellHeight(28);
        ((DefaultListCellRenderer) grid.getCellRenderer()).setHorizontalAlignment(JLabel.CENTER);
        grid.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() == 2) {
                    onOk();
                }
            }
        });
        ((JScrollPane) getControl("IDC_DLG_SYMBOL_SCROLL")).setPreferredSize(new Dimension(16 * 28 + 20, 8 * 28));
        // Filled before pack, so the dialog is sized with the grid already in place.
        showFont();
        pack();
        setLocationRelativeTo(getOwner());
    }

    public void addSymbolListener(SymbolListener listener) {
        listeners.add(listener);
    }

    /** Shows the font, added to the list when this machine lacks it, with the symbol chosen. */
    public void insertSymbol(String fontName, int symbol) {
        // The model returns -1 for a name it does not hold.
        if (((DefaultComboBoxModel<String>) fontCombo.getModel()).getIndexOf(fontName) < 0) {
            fontCombo.addItem(fontName);
        }
        // Selecting the font fires the combo's action listener, which rebuilds the grid before the
        // character is selected below.
        fontCombo.setSelectedItem(fontName);
        // Only the low 16 bits of symbol are kept; if the font cannot show that character, JList
        // clears the selection.
        grid.setSelectedValue((char) symbol, true);
    }

    private void showFont() {
        // Saved before the model is cleared, so it can be restored afterwards.
        Character symbol = grid.getSelectedValue();
        Font font = new Font((String) fontCombo.getSelectedItem(), Font.PLAIN, 18);
        List<Character> shown = new ArrayList<Character>();
        // Scans the Basic Multilingual Plane from the space up to U+FFFD, skipping control,
        // surrogate and unassigned code points and any the font cannot render.
        for (char c = ' '; c < '\uFFFE'; c++) {
            if (!Character.isISOControl(c) && !Character.isSurrogate(c) && Character.isDefined(c)
                    && font.canDisplay(c)) {
                shown.add(c);
            }
        }
        // The model is replaced in one step after the scan.
        symbols.clear();
        symbols.addAll(shown);
        grid.setFont(font);
        // A null or missing character leaves nothing selected.
        grid.setSelectedValue(symbol, true);
    }

    protected void onOk() {
        // With nothing selected, no listener is called, but the dialog still closes.
        if (grid.getSelectedValue() != null) {
            String font = (String) fontCombo.getSelectedItem();
            SymbolEvent e = new SymbolEvent(this, font, grid.getSelectedValue());
            // Iterates a copy, so a listener can add listeners while being notified without
            // breaking the loop.
            for (SymbolListener listener : new ArrayList<SymbolListener>(listeners)) {
                listener.onSymbolChosen(e);
            }
        }
        super.onOk();
        for (Window window : Window.getWindows()) {
            window.repaint();
        }
    }
}
