package com.tf.drawing.util;

import com.tf.common.control.TFColorChooser;
import com.tf.drawing.ColorFormat;
import com.tf.drawing.DrawingCanvas;
import com.tf.drawing.DrawingColor;
import com.tf.drawing.DrawingDocument;
import com.tf.drawing.DrawingShape;
import com.tf.drawing.FillFormat;
import com.tf.drawing.FillStyle;
import com.tf.drawing.MsoColor;
import com.tf.drawing.TextRun;
import com.tf.show.documentview.editor.DocumentEditor;
import com.tf.xcom.control.TFXColorChooser;

/**
 * Moves colours between colour choosers and the formats of the shapes; for the font dialog, as
 * ColorChooserUtils does.
 */
public final class ColorChooserUtil {

    private ColorChooserUtil() {
    }

    /** Shows the shape's fill in the chooser: none, or its colour. */
    public static void loadFill(TFColorChooser chooser, FillFormat fill, DrawingShape shape, DrawingDocument doc) {
        // null selects none in the chooser.
        chooser.selectFormat(fill.isFilled() ? new ColorFormat(fill.getType(), fill.getValue()) : null);
    }

    /**
     * Puts the chooser's choice into the fill: unfilled for none, its colour otherwise; nothing
     * when nothing is chosen.
     *
     * @param style the fill style of the selection's shape style, which the colour would be put
     *            onto; shapes of this format have none
     */
    public static void storeFill(FillFormat fill, TFColorChooser chooser, FillStyle style, DrawingDocument doc) {
        ColorFormat color = chooser.getSelectedFormat();
        // Fill type 0 turns the fill off whatever colour is selected; otherwise a null colour
        // leaves the fill as it was.
        if (chooser.getFillType() == 0) {
            fill.setFilled(false);
        } else if (color != null) {
            fill.setFilled(true);
            // Type and value are copied together, so a scheme colour keeps its type.
            fill.setValue(color.getType(), color.getValue());
        }
    }

    /** The chosen colour; null for none. */
    public static ColorFormat toColorFormat(TFColorChooser chooser, DrawingDocument doc) {
        return chooser.getSelectedFormat();
    }

    /**
     * Gives the fill the chooser's colour (the automatic one when none is chosen): a scheme colour
     * stays an index into the scheme. The style, when there is one, gives the fill its opacity.
     */
    public static void updateFill(FillFormat fill, TFColorChooser chooser, FillStyle style, DrawingDocument doc) {
        // The opacity is taken from the style before the colour is set; with no style the fill
        // keeps its own opacity.
        if (style != null) {
            fill.setOpacity(style.getFill().getOpacity());
        }
        ColorFormat color = chooser.getColor();
        fill.setValue(color.getType(), color.getValue());
    }

    /** Selects the colour of a filled fill in the chooser. */
    public static void updateChooser(TFColorChooser chooser, FillFormat fill, DrawingShape shape, DrawingDocument doc) {
        // An unfilled fill leaves the chooser's selection as it was.
        if (fill.isFilled()) {
            chooser.setColor(new ColorFormat(fill.getType(), fill.getValue()));
        }
    }

    /** Selects the colour of text of that run in the chooser. */
    public static void setColor(TFXColorChooser chooser, DrawingColor color, TextRun run,
            DrawingCanvas canvas) {
        // The DrawingColor's value goes through as an MsoColor, with no shape.
        ColorChooserUtils.selectColor(chooser, new MsoColor(color.getValue()), null, canvas);
    }

    /** The chosen colour, or null when none is. */
    public static DrawingColor getSelectedColor(TFXColorChooser chooser, DocumentEditor editor) {
        MsoColor color = ColorChooserUtils.getSelectedColor(chooser, editor);
        // The value comes masked to 0xRRGGBB from ColorChooserUtils, so the cast to int keeps it
        // whole.
        return color == null ? null : new DrawingColor((int) color.getValue());
    }
}
