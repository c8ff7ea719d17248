package com.tf.drawing.ui;

import javax.swing.JComboBox;
import javax.swing.ListCellRenderer;

/**
 * A list of line styles to choose one from: the widths of LineWidthUtil, by their index, drawn
 * by the renderer it is given.
 */
@SuppressWarnings("serial")
public class StyleComboBox extends JComboBox<Integer> {

    public StyleComboBox() {
        for (int i = 0; i < LineWidthUtil.getStyleCount(); i++) {
            // The items are the indexes themselves, so the selected index equals the style.
            addItem(i);
        }
    }

    public void selectStyle(int style) {
        // The style must be -1 to 8. A value of -1 clears the selection, and any other value
        // throws.
        setSelectedIndex(style);
    }

    public int getSelectedStyle() {
        return getSelectedIndex();
    }

    public void setStyleRenderer(ListCellRenderer<? super Integer> renderer) {
        setRenderer(renderer);
    }
}
