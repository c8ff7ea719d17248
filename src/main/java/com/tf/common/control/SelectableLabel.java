package com.tf.common.control;

import javax.swing.JLabel;
import javax.swing.UIManager;

/**
 * A label that shows whether it is selected, in the colours of a selected list entry.
 */
@SuppressWarnings("serial")
public class SelectableLabel extends JLabel {

    private boolean selected;

    public SelectableLabel() {
        // Without opaque, the background set in setSelected would never be painted.
        setOpaque(true);
        // Starts in the unselected list background.
        setSelected(false);
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
        setBackground(UIManager.getColor(selected ? "List.selectionBackground" : "List.background"));
    }
}
