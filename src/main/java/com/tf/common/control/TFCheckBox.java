package com.tf.common.control;

import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.UIManager;

/**
 * A check box with a third, mixed state for a value that differs among the things it stands for:
 * state 0 unchecked, 1 checked, 2 mixed. With the tri-state on, a click goes from unchecked to
 * checked, to mixed, and back to unchecked.
 */
@SuppressWarnings("serial")
public class TFCheckBox extends JCheckBox {

    private boolean triState;

    private boolean mixed;

    public void setTriState(boolean triState) {
        this.triState = triState;
    }

    public int getState() {
        return mixed ? 2 : isSelected() ? 1 : 0;
    }

    /** Sets the state; mixed only with the tri-state on. */
    public void setState(int state) {
        setSelected(state == 1);
        mixed = triState && state == 2;
        repaint();
    }

    public void setSelected(boolean selected) {
        mixed = false;
        super.setSelected(selected);
    }

    /** The click has flipped the box; with the tri-state on, checked goes to mixed, mixed to unchecked. */
    protected void fireActionPerformed(ActionEvent e) {
        if (triState && mixed) {
            setSelected(false);
        } else if (triState && !isSelected()) {
            mixed = true;
            repaint();
        }
        super.fireActionPerformed(e);
    }

    /** The mixed state shows as a square in the unchecked box. */
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        Icon box = UIManager.getIcon("CheckBox.icon");
        if (mixed && box != null) {
            Insets in = getInsets();
            int y = (getHeight() - box.getIconHeight()) / 2;
            g.setColor(isEnabled() ? getForeground() : UIManager.getColor("CheckBox.disabledText"));
            g.fillRect(in.left + 3, y + 3, box.getIconWidth() - 6, box.getIconHeight() - 6);
        }
    }
}
