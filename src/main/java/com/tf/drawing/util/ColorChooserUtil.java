package com.tf.drawing.util;

import com.tf.drawing.DrawingCanvas;
import com.tf.drawing.DrawingColor;
import com.tf.drawing.MsoColor;
import com.tf.drawing.TextRun;
import com.tf.show.documentview.editor.DocumentEditor;
import com.tf.xcom.control.TFXColorChooser;

/**
 * ColorChooserUtils in the forms the font dialog uses.
 */
public final class ColorChooserUtil {

    private ColorChooserUtil() {
    }

    /** Selects the colour of text of that run in the chooser. */
    public static void setColor(TFXColorChooser chooser, DrawingColor color, TextRun run,
            DrawingCanvas canvas) {
        ColorChooserUtils.selectColor(chooser, new MsoColor(color.getValue()), null, canvas);
    }

    /** The chosen colour, or null when none is. */
    public static DrawingColor getSelectedColor(TFXColorChooser chooser, DocumentEditor editor) {
        MsoColor color = ColorChooserUtils.getSelectedColor(chooser, editor);
        return color == null ? null : new DrawingColor((int) color.getValue());
    }
}
