package com.tf.drawing;

/**
 * A shape of a slide: its bounds on the slide, in points, and whether it is selected.
 */
public abstract class Shape {

    private double x;

    private double y;

    private double width;

    private double height;

    private boolean selected;

    public java.awt.geom.Rectangle2D getBounds() {
        return new java.awt.geom.Rectangle2D.Double(x, y, width, height);
    }

    public void setBounds(double x, double y, double width, double height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
