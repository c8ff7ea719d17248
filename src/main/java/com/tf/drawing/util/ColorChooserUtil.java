package com.tf.drawing.util;

import com.tf.common.control.TFColorChooser;
import com.tf.drawing.ColorSet;
import com.tf.drawing.DrawingDocument;
import com.tf.drawing.DrawingShape;
import com.tf.drawing.FillFormat;
import com.tf.drawing.FillStyle;

import java.awt.Color;

/**
 * Moves colours between fills and colour choosers.
 */
public final class ColorChooserUtil {

    private ColorChooserUtil() {
    }

    /**
     * Gives the fill the chooser's colour: a scheme colour as its index in the scheme, any other
     * as its value. The style, when there is one, gives the fill its opacity.
     */
    public static void updateFill(FillFormat fill, TFColorChooser chooser, FillStyle style, DrawingDocument doc) {
        if (style != null) {
            fill.setOpacity(style.getFill().getOpacity());
        }
        Color color = chooser.getColor();
        if (color instanceof ColorSet.SchemeColor) {
            fill.setValue(FillFormat.TYPE_SCHEME, ((ColorSet.SchemeColor) color).getIndex());
        } else {
            fill.setValue(FillFormat.TYPE_SOLID, color.getRGB() & 0xFFFFFF);
        }
    }

    /**
     * Selects the colour of a filled fill in the chooser; a scheme colour is the one of the
     * shape's theme, or of the document's colour set.
     */
    public static void updateChooser(TFColorChooser chooser, FillFormat fill, DrawingShape shape, DrawingDocument doc) {
        if (fill.isFilled()) {
            ColorSet colors = shape.getTheme() != null ? shape.getTheme().getColorSet() : doc.getColorSet();
            chooser.setColor(colors.resolve(fill));
        }
    }
}
