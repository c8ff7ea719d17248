package com.tf.drawing;

/**
 * The outline of a shape: its fill (the colour), its width in points and its dash style (0
 * solid, see StrokeFactory). A line whose fill is not filled is not drawn.
 */
public class LineFormat implements Cloneable {

    private FillFormat fill = new FillFormat(false);

    /**
     * The default width is 0.75 points. A width of 0 or less hides the line.
     */
    private double width = 0.75;

    private int dashStyle;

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

    public int getDashStyle() {
        return dashStyle;
    }

    public void setDashStyle(int dashStyle) {
        this.dashStyle = dashStyle;
    }

    /**
     * Both conditions must hold: an unfilled colour alone, or a non-positive width alone, hides
     * the line.
     */
    public boolean isVisible() {
        return fill.isFilled() && width > 0;
    }

    /** A copy of its own, of the same class, with a fill of its own. */
    public LineFormat copy() {
        try {
            LineFormat copy = (LineFormat) clone();
            // clone shares the fill, so the copy gets its own, and changing one line's colour
            // leaves the other's alone.
            copy.fill = fill.copy();
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
