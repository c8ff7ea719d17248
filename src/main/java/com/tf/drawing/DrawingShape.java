package com.tf.drawing;

import java.util.Map;

/**
 * A shape with a geometry type, a fill, a line, a text box format and, when it holds text, a
 * client text box; the theme its scheme colours come from, and the slide it belongs to.
 */
public abstract class DrawingShape extends Shape {

    /** The key of the fill in a table of properties. */
    public static final String FILL_FORMAT = "fill";

    /** The shape types the painter draws as such; every other type is drawn as a rectangle. */
    public static final int TYPE_RECTANGLE = 1;

    public static final int TYPE_ROUND_RECTANGLE = 2;

    public static final int TYPE_ELLIPSE = 3;

    public static final int TYPE_LINE = 20;

    private int shapeType = TYPE_RECTANGLE;

    private FillFormat fill = new FillFormat(false);

    private LineFormat line = new LineFormat();

    private TextBoxFormat textBoxFormat = new TextBoxFormat();

    private ClientTextbox clientTextbox;

    private boolean placeholder;

    private Theme theme;

    private Object container;

    public int getShapeType() {
        return shapeType;
    }

    public void setShapeType(int shapeType) {
        this.shapeType = shapeType;
    }

    public FillFormat getFill() {
        return fill;
    }

    public void setFill(FillFormat fill) {
        this.fill = fill;
    }

    public LineFormat getLine() {
        return line;
    }

    public void setLine(LineFormat line) {
        this.line = line;
    }

    public TextBoxFormat getTextBoxFormat() {
        return textBoxFormat;
    }

    /** The text of the shape, or null when it has none. */
    public ClientTextbox getClientTextbox() {
        return clientTextbox;
    }

    public void setClientTextbox(ClientTextbox clientTextbox) {
        this.clientTextbox = clientTextbox;
    }

    /** A placeholder of a master, which shows on the master only. */
    public boolean isPlaceholder() {
        return placeholder;
    }

    public void setPlaceholder(boolean placeholder) {
        this.placeholder = placeholder;
    }

    /** The theme the shape's scheme colours come from; null: the slide's colour scheme. */
    public Theme getTheme() {
        return theme;
    }

    public void setTheme(Theme theme) {
        this.theme = theme;
    }

    /** The slide that holds the shape. */
    public Object getContainer() {
        return container;
    }

    public void setContainer(Object container) {
        this.container = container;
    }

    /** Takes the formats a table of properties holds: FILL_FORMAT, a FillFormat. */
    public void setProperties(Map<String, Object> properties) {
        if (properties.containsKey(FILL_FORMAT)) {
            fill = (FillFormat) properties.get(FILL_FORMAT);
        }
    }
}
