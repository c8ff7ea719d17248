package com.tf.drawing;

/**
 * A shape with a geometry type, a fill, a line, a text box format and, when it holds text, a
 * client text box.
 */
public abstract class DrawingShape extends Shape {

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
}
