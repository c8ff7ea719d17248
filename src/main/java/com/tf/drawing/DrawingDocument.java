package com.tf.drawing;

/**
 * A document of drawing shapes, as the drawing dialogs see it; the presentation's is
 * DocumentEditor.
 */
public abstract class DrawingDocument {

    /** The look of the current master: its colours and its background. */
    public abstract Theme getTheme();

    /** The colours of the current master's scheme. */
    public abstract ColorSet getColorSet();
}
