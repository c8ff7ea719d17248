package com.tf.drawing;

/**
 * A border of table cells as the table dialog builds it: a line with a style of the border-style
 * list (its dash style) and a colour.
 */
public class BorderFormat extends LineFormat {

    /** The style at that index of the border-style list, which is the dash style. */
    public void setStyleIndex(int index) {
        // The list index becomes the dash style unchanged, so the border-style list must stay in
        // dash-style order.
        setDashStyle(index);
    }

    /** The colour of the line; null for no line. */
    public void setColor(ColorFormat color) {
        // The fill is replaced on each call, so no earlier colour survives.
        FillFormat fill = new FillFormat(color != null);
        if (color != null) {
            fill.setValue(color.getType(), color.getValue());
        }
        setFill(fill);
    }
}
