package com.tf.drawing;

import java.util.Map;

/**
 * A shape with a geometry type, a fill, a line, a text box format and, when it holds text, a
 * client text box; the theme its scheme colours come from, and the slide it belongs to.
 */
public abstract class DrawingShape extends Shape {

    /** The shape types the painter draws as such; every other type is drawn as a rectangle. */
    public static final int TYPE_RECTANGLE = 1;

    public static final int TYPE_ROUND_RECTANGLE = 2;

    public static final int TYPE_ELLIPSE = 3;

    public static final int TYPE_LINE = 20;

    /** The keys of the formats in a map of properties that applyProperties takes. */
    public static final String FILL_FORMAT = "fill";

    public static final String TEXTBOX_FORMAT = "textbox";

    private int shapeType = TYPE_RECTANGLE;

    /**
     * New shapes start unfilled, and their line's fill is unfilled too, so a fresh shape paints
     * nothing.
     */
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

    /**
     * This is the same object getFill returns.
     */
    public FillFormat getFillFormat() {
        return getFill();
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

    /** Whether the shape holds a format of that key of its own; every shape here holds both. */
    public boolean hasProperty(Object key) {
        // Any other key, null included, gives false.
        return FILL_FORMAT.equals(key) || TEXTBOX_FORMAT.equals(key);
    }

    /** Merges the formats of the map (FILL_FORMAT, TEXTBOX_FORMAT) onto the shape's own. */
    public void applyProperties(java.util.Hashtable<?, ?> props) {
        // A missing key leaves that format as it is. A value of another class throws
        // ClassCastException.
        FillFormat newFill = (FillFormat) props.get(FILL_FORMAT);
        if (newFill != null) {
            // The merge returns a new format, so a format kept by saveFormats stays unchanged.
            fill = newFill.mergeOnto(fill);
        }
        TextBoxFormat newTextBox = (TextBoxFormat) props.get(TEXTBOX_FORMAT);
        if (newTextBox != null) {
            textBoxFormat = newTextBox.mergeOnto(textBoxFormat);
        }
    }

    /**
     * The shape's formats, for restoreFormats to put back. Formats are replaced, not changed, by
     * an edit, so the formats themselves are kept.
     */
    public Object saveFormats() {
        // The order, fill then line then text box, is the order restoreFormats reads them back.
        return new Object[] {fill, line, textBoxFormat};
    }

    public void restoreFormats(Object saved) {
        // The argument must come from saveFormats, because its three entries are read by position.
        Object[] formats = (Object[]) saved;
        fill = (FillFormat) formats[0];
        line = (LineFormat) formats[1];
        textBoxFormat = (TextBoxFormat) formats[2];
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
        // The fill replaces the shape's own outright and is not merged. A key present with a null
        // value sets the fill to null.
        if (properties.containsKey(FILL_FORMAT)) {
            fill = (FillFormat) properties.get(FILL_FORMAT);
        }
    }
}
