package com.tf.common.control;

import java.awt.Graphics;
import java.awt.event.ItemEvent;

import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.UIManager;

/**
 * A check box with three states: 0 unchecked, 1 checked and, when it is tri-state, 2 mixed
 * (set by the program, shown as a dash; a click checks it).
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

    public void setState(int state) {
        setSelected(state == 1);
        mixed = triState && state == 2;
        repaint();
    }

    protected void fireItemStateChanged(ItemEvent event) {
        mixed = false;
        super.fireItemStateChanged(event);
    }

    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        Icon icon = UIManager.getIcon("CheckBox.icon");
        if (mixed && icon != null) {
            int x = getInsets().left + 3;
            int y = (getHeight() - icon.getIconHeight()) / 2 + icon.getIconHeight() / 2 - 1;
            g.setColor(isEnabled() ? getForeground() : UIManager.getColor("CheckBox.disabledText"));
            g.fillRect(x, y, icon.getIconWidth() - 6, 3);
        }
    }
}
