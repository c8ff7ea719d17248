package com.tf.drawing.util;

import com.tf.common.control.TFSpinControl;

import javax.swing.SpinnerNumberModel;

/**
 * Sets up spin controls.
 */
public final class SpinControlUtil {

    private SpinControlUtil() {
    }

    /** The fraction digits of the shown number: exactly that many when fixed, else at least. */
    public static void configure(TFSpinControl spin, int fractionDigits, boolean fixed) {
        // fixed true shows exactly fractionDigits digits; false shows at least that many.
        spin.setFormat(fractionDigits, fixed);
    }

    /**
     * Another name for configure; both set the same format.
     */
    public static void initSpinControl(TFSpinControl spin, int fractionDigits, boolean fixed) {
        configure(spin, fractionDigits, fixed);
    }

    /** The range, the step and the first value. */
    public static void setModel(TFSpinControl spin, SpinnerNumberModel model) {
        // The model gives the range, the step and the value the control starts from.
        spin.setModel(model);
    }

    /**
     * Another name for setModel.
     */
    public static void setSpinnerModel(TFSpinControl spin, SpinnerNumberModel model) {
        setModel(spin, model);
    }
}
