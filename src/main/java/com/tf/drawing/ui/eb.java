package com.tf.drawing.ui;

import com.tf.drawing.DrawingDocument;

import java.awt.BasicStroke;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;

/**
 * Draws the entries of a line-style list: the width in points, then a line of that width. Its
 * resources (the border-style strip) are found through this class.
 */
@SuppressWarnings("serial")
public class eb extends JPanel implements ListCellRenderer<Object> {

    private int style;

    private int columns = 1;

    private eb() {
    }

    /**
     * @param kind the kind of style drawn; LINESTYLE, the widths, is the one asked for
     * @param doc the document whose lines are styled
     * @param combo the list it draws
     */
    public static eb create(String kind, DrawingDocument doc, StyleComboBox combo) {
        return new eb();
    }

    /** The width of the text before the line, in characters. */
    public void setColumnCount(int columns) {
        this.columns = columns;
    }

    /**
     * One renderer draws every entry, so the style and colours are set anew on each call.
     */
    public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean selected,
            boolean focus) {
        // A value that is not an Integer is drawn as style 0.
        style = value instanceof Integer ? (Integer) value : 0;
        setBackground(selected ? list.getSelectionBackground() : list.getBackground());
        setForeground(selected ? list.getSelectionForeground() : list.getForeground());
        setPreferredSize(new Dimension(columns * 10 + 80, 18));
        return this;
    }

    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        // Drawn on a copy, so the stroke set here stays off what is painted after; the copy is
        // disposed at the end.
        Graphics2D g2 = (Graphics2D) g.create();
        double width = LineWidthUtil.toWidth(style);
        g2.setColor(getForeground());
        // "0.##" drops trailing zeros: 1.5 shows as "1.5 pt", 2.0 as "2 pt".
        g2.drawString(new java.text.DecimalFormat("0.##").format(width) + " pt", 4, getHeight() - 5);
        // The line starts just past the text column: with 1 column, at x = 14.
        int x = columns * 10 + 4;
        // Widths under half a point are stroked at 0.5, so the thinnest entries still show a line.
        g2.setStroke(new BasicStroke((float) Math.max(width, 0.5)));
        g2.drawLine(x, getHeight() / 2, getWidth() - 6, getHeight() / 2);
        g2.dispose();
    }
}
