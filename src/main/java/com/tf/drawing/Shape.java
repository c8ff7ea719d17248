package com.tf.drawing;

/**
 * A shape of a slide: its bounds on the slide, in points, whether it is selected, and the styles
 * of the style sheet its text, its lines of text and its fill and line follow.
 */
public abstract class Shape {

    /**
     * The bounds are in points and stay zero until setBounds is called.
     */
    private double x;

    private double y;

    private double width;

    private double height;

    private boolean selected;

    /**
     * Each shape starts with style objects of its own, with no index set, so each index is -1.
     */
    private StyleProperties styleProperties = new StyleProperties();

    private TextProperties textProperties = new TextProperties();

    private ShapeStyleProperties shapeStyleProperties = new ShapeStyleProperties();

    public java.awt.geom.Rectangle2D getBounds() {
        // A new rectangle is made on each call, so changing it leaves the shape's bounds as they
        // are.
        return new java.awt.geom.Rectangle2D.Double(x, y, width, height);
    }

    public void setBounds(double x, double y, double width, double height) {
        // Values are kept as given, and a negative width or height is not checked.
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

    public StyleProperties getStyleProperties() {
        return styleProperties;
    }

    public void setStyleProperties(StyleProperties styleProperties) {
        this.styleProperties = styleProperties;
    }

    public TextProperties getTextProperties() {
        return textProperties;
    }

    public void setTextProperties(TextProperties textProperties) {
        this.textProperties = textProperties;
    }

    public ShapeStyleProperties getShapeStyleProperties() {
        return shapeStyleProperties;
    }

    public void setShapeStyleProperties(ShapeStyleProperties shapeStyleProperties) {
        this.shapeStyleProperties = shapeStyleProperties;
    }
}
