package com.tf.drawing;

import java.awt.Color;
import java.awt.Graphics2D;

/**
 * Paints the parts of a shape outside the slide painter, such as a dialog's preview.
 */
public final class ShapePainter {

    private ShapePainter() {
    }

    /**
     * Fills the outline with the shape's fill, its scheme colours taken from the shape's theme
     * (without one, the value is a colour), at the fill's opacity; an unfilled fill paints nothing.
     */
    public static void paintFill(Graphics2D g, java.awt.Shape outline, DrawingShape shape) {
        FillFormat fill = shape.getFill();
        if (!fill.isFilled()) {
            return;
        }
        // Without a theme, the value is read as 0xRRGGBB whatever the type.
        Color c = shape.getTheme() != null ? shape.getTheme().getColorSet().resolve(fill) : new Color(fill.getValue());
        // Opacity 0 to 1 becomes alpha 0 to 255, so 0.5 gives 128. Outside that range the Color
        // constructor throws.
        g.setColor(new Color(c.getRed(), c.getGreen(), c.getBlue(), (int) Math.round(fill.getOpacity() * 255)));
        g.fill(outline);
    }
}
