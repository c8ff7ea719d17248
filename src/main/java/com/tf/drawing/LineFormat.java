package com.tf.drawing;

/**
 * The outline of a shape: its fill (the colour) and its width in points. A line whose fill is
 * not filled is not drawn.
 */
public class LineFormat {

    private FillFormat fill = new FillFormat(false);

    private double width = 0.75;

    public FillFormat getFill() {
        return fill;
    }

    public void setFill(FillFormat fill) {
        this.fill = fill;
    }

    public double getWidth() {
        return width;
    }

    public void setWidth(double width) {
        this.width = width;
    }

    public boolean isVisible() {
        return fill.isFilled() && width > 0;
    }
}
