package com.tf.show.documentview.editor;

import com.tf.drawing.DrawingDocument;

/**
 * The drawing document of the presentation editor.
 */
public abstract class ShowEditorDocument extends DrawingDocument {
}
