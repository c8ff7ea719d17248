package com.tf.drawing.ui.dlg;

import com.tf.drawing.FillFormat;

/**
 * Tells whether two fills look the same: both unfilled, or filled with the same colour.
 */
public final class FillComparator {

    private FillComparator() {
    }

    public static boolean isSame(FillFormat a, FillFormat b) {
        // Two unfilled fills match whatever their colours. Opacity is never compared.
        return !a.isFilled() && !b.isFilled()
                || a.isFilled() && b.isFilled() && a.getType() == b.getType() && a.getValue() == b.getValue();
    }
}
