package com.tf.show.ui.dlg;

import com.tf.drawing.DrawingShape;
import com.tf.show.ShowApplication;
import com.tf.showviewer.doc.drawingmodel.ShowClientTextbox;

import java.util.Vector;

/**
 * The text shapes of one slide and their texts, in the same order: the text at an index is the
 * text of the shape at that index. Shapes without text are left out.
 */
public class TextShapeStructure {

    private final Vector<DrawingShape> shapes = new Vector<DrawingShape>();

    private final Vector<TokenStringVector> texts = new Vector<TokenStringVector>();

    /** @param application the application whose slide this is */
    public TextShapeStructure(ShowApplication application) {
    }

    public void addShape(DrawingShape shape) {
        // The shape and its text are added together, so the two vectors keep the same length and
        // order.
        if (shape.getClientTextbox() instanceof ShowClientTextbox) {
            shapes.addElement(shape);
            texts.addElement(new TokenStringVector(
                    ((ShowClientTextbox) shape.getClientTextbox()).getTextDocument().getText()));
        }
    }

    /**
     * The vectors themselves are returned; adding to one alone breaks the pairing by index.
     */
    public Vector<DrawingShape> getShapes() {
        return shapes;
    }

    public Vector<TokenStringVector> getTexts() {
        return texts;
    }
}
