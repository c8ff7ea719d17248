package com.tf.drawing;

import com.tf.drawing.handler.ChangeSupport;
import com.tf.drawing.undo.UndoRecorder;

/**
 * A document of drawing shapes, as the drawing dialogs see it; the presentation's is
 * DocumentEditor.
 */
public abstract class DrawingDocument {

    /** The default colours of the document. */
    public abstract PrototypeStyle getPrototypeStyle();

    /** The selected shapes. */
    public abstract SelectionInfo getSelectionInfo();

    /** Records the changes to the shapes as undoable edits. */
    public abstract UndoRecorder getUndoRecorder();

    /** Tells the views of the changes to the shapes. */
    public abstract ChangeSupport getChangeSupport();

    /** The background and colour scheme that the shapes show on. */
    public abstract ThemeContext getThemeContext();

    /** The look of the current master: its colours and its background. */
    public abstract Theme getTheme();

    /** The colours of the current master's scheme. */
    public abstract ColorSet getColorSet();
}
