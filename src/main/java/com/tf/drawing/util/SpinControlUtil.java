package com.tf.drawing.util;

import com.tf.common.control.TFSpinControl;

import javax.swing.SpinnerNumberModel;

/**
 * Sets up spin controls.
 */
public final class SpinControlUtil {

    private SpinControlUtil() {
    }

    /** Fraction digits and grouping of the shown number. */
    public static void configure(TFSpinControl spin, int fractionDigits, boolean grouping) {
        spin.setFormat(fractionDigits, grouping);
    }

    /** The range, the step and the first value. */
    public static void setModel(TFSpinControl spin, SpinnerNumberModel model) {
        spin.setModel(model);
    }
}
