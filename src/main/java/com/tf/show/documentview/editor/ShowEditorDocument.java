package com.tf.show.documentview.editor;

import com.tf.drawing.DrawingDocument;
import com.tf.drawing.ui.dlg.UnitConverter;

/**
 * The drawing document of the presentation editor.
 */
public abstract class ShowEditorDocument extends DrawingDocument {

    /**
     * Built once per document, so every caller shares one converter and its unit.
     */
    private final UnitConverter unitConverter = new UnitConverter(UnitConverter.INCH);

    /** The unit the editor shows lengths in. */
    public UnitConverter getUnitConverter() {
        return unitConverter;
    }
}
