package com.tf.common.control;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;

import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.UIManager;

/**
 * A check box with a third state for a selection that mixes values: getState() is 0 unchecked,
 * 1 checked, 2 mixed (drawn as a filled square). The state the program sets tells no item
 * listener; a click by the user, or setSelected, does, and leaves the mixed state. With the
 * tri-state on, a click goes from unchecked to checked, to mixed, and back to unchecked.
 */
@SuppressWarnings("serial")
public class TFCheckBox extends JCheckBox {

    private boolean triState;

    private boolean mixed;

    /** Whether the box was mixed before the click being handled. */
    private boolean wasMixed;

    private boolean quiet;

    public TFCheckBox() {
        final Icon box = UIManager.getIcon("CheckBox.icon");
        setIcon(new Icon() {
            public void paintIcon(Component c, Graphics g, int x, int y) {
                box.paintIcon(c, g, x, y);
                if (mixed) {
                    g.setColor(isEnabled() ? Color.DARK_GRAY : Color.GRAY);
                    int w = getIconWidth();
                    int h = getIconHeight();
                    // A centred square half the icon's size: a 16x16 icon gets 8x8 at offset 4.
                    g.fillRect(x + w / 4, y + h / 4, w / 2, h / 2);
                }
            }

            public int getIconWidth() {
                return box.getIconWidth();
            }

            public int getIconHeight() {
                return box.getIconHeight();
            }
        });
    }

    public void setTriState(boolean triState) {
        this.triState = triState;
    }

    public int getState() {
        return mixed ? 2 : isSelected() ? 1 : 0;
    }

    public void setState(int state) {
        // While quiet, fireItemStateChanged neither tells listeners nor clears the mixed flag set
        // just below.
        quiet = true;
        try {
            mixed = state == 2;
            setSelected(state == 1);
        } finally {
            quiet = false;
        }
        repaint();
    }

    protected void fireItemStateChanged(ItemEvent e) {
        if (!quiet) {
            // Kept for fireActionPerformed, which runs after the click has flipped the box and
            // cleared mixed.
            wasMixed = mixed;
            mixed = false;
            super.fireItemStateChanged(e);
        }
    }

    /** The click has flipped the box; with the tri-state on, checked goes on to mixed, and mixed to unchecked. */
    protected void fireActionPerformed(ActionEvent e) {
        // From mixed, the click ends at unchecked, set quietly so listeners heard only the click's
        // own change.
        if (triState && wasMixed) {
            setState(0);
        } else if (triState && !isSelected()) {
            setState(2);
        }
        // Cleared so the next action does not act on this click's state.
        wasMixed = false;
        super.fireActionPerformed(e);
    }
}
