package com.tf.drawing.util;

import com.tf.drawing.ColorContext;
import com.tf.drawing.DrawingShape;
import com.tf.drawing.MsoColor;
import com.tf.show.documentview.editor.DocumentEditor;
import com.tf.xcom.control.TFXColorChooser;

import java.awt.Color;

/**
 * Moves colours between a colour chooser and the document. The colours here are plain
 * 0xRRGGBB values, so the shape, context and editor the callers pass need not resolve them.
 */
public final class ColorChooserUtils {

    private ColorChooserUtils() {
    }

    /** Selects the colour in the chooser. */
    public static void selectColor(TFXColorChooser chooser, MsoColor color, DrawingShape shape,
            ColorContext context) {
        // Color(int) reads the low 24 bits as RGB and makes the colour opaque, so 0x336699 selects
        // that colour fully opaque.
        chooser.selectColor(new Color((int) color.getValue()));
    }

    /** The chosen colour, or null when none is. */
    public static MsoColor getSelectedColor(TFXColorChooser chooser, DocumentEditor editor) {
        Color color = chooser.getSelectedColor();
        // getRGB puts the alpha in the top byte; the mask drops it, so opaque red gives 0xFF0000,
        // not 0xFFFF0000.
        return color == null ? null : new MsoColor(color.getRGB() & 0xFFFFFF);
    }
}
