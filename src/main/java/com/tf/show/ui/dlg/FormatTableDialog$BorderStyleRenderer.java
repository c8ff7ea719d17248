package com.tf.show.ui.dlg;

import com.tf.common.awt.GraphicsUtil;
import com.tf.common.control.SelectableLabel;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Stroke;

import javax.swing.Icon;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.SwingConstants;

/**
 * An implement of {@link javax.swing.ListCellRenderer} to represent the
 * border stroke
 * 
 */
class FormatTableDialog$BorderStyleRenderer extends SelectableLabel implements ListCellRenderer {

    /**
     * True when the cell being painted has focus. It is reset on every call to the renderer.
     */
    private boolean highlighted;


    /**
     * Dashed stroke to be used for drawing the selection highlight.
     */
    private final static Stroke highlightStroke;
    private static final Color  highlightColor;
    
    static {
        float f = 1.0F;
        int cap = BasicStroke.CAP_BUTT;
        int join = BasicStroke.JOIN_MITER;
        float miterlimit = 1.0F;
        float dash[] = {f, f};
        float dash_phase = 0.0F;
        // One-pixel stroke with 1-on, 1-off dashes, which gives a dotted focus rectangle.
        highlightStroke = new BasicStroke(f, cap, join, miterlimit, dash, dash_phase);
        highlightColor = Color.black;
    } 
    
    
    public FormatTableDialog$BorderStyleRenderer() {
        super();
        highlighted = false;
        initLayout();
    }


    private void initLayout() {
        setPreferredSize(FormatTableDialog.getCellSize());
        setHorizontalAlignment(SwingConstants.LEFT);
        setVerticalAlignment(SwingConstants.TOP);
    }


    /**
     * One label instance is reused for every cell. A non-Icon value keeps the icon from the
     * previous cell.
     */
    public Component getListCellRendererComponent(JList list, Object value, int index,
            boolean isSelected, boolean cellHasFocus) {
        setSelected(isSelected);
        if (value instanceof Icon) {
            setIcon((Icon) value);
        }
        highlighted = cellHasFocus;
        return this;
    }


    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        if (highlighted) {
            Graphics2D g2d = GraphicsUtil.toGraphics2D(g);
            Color oldColor = g2d.getColor();
            Stroke oldStroke = g2d.getStroke();
            // The rectangle is inset by 1 pixel, and 3 pixels are taken off each size, so the
            // whole one-pixel stroke stays inside the cell.
            Rectangle rect = new Rectangle(1, 1, getWidth() - 3, getHeight() - 3);
            g2d.setColor(highlightColor);
            g2d.setStroke(highlightStroke);
            g2d.draw(rect);
            // Restores the graphics state, because the same Graphics object is used for later
            // painting.
            g2d.setColor(oldColor);
            g2d.setStroke(oldStroke);
        }
    }
}
