package com.tf.drawing.util;

import com.tf.common.control.TFSpinControl;
import com.tf.drawing.ui.dlg.UnitConverter;

import javax.swing.SpinnerNumberModel;

/**
 * Sets up spin controls that show lengths.
 */
public final class SpinUtil {

    private SpinUtil() {
    }

    public static void setFractionDigits(TFSpinControl spin, int fractionDigits, boolean grouping) {
        // grouping is passed on as the fixed flag of configure: true shows exactly fractionDigits
        // digits.
        SpinControlUtil.configure(spin, fractionDigits, grouping);
    }

    public static void setModel(TFSpinControl spin, SpinnerNumberModel model) {
        SpinControlUtil.setModel(spin, model);
    }

    /** Shows the lengths in that unit of UnitConverter. */
    public static void setUnit(TFSpinControl spin, int unit) {
        // Only UnitConverter.INCH has a name: the inch sign after the number.
        spin.setUnit(UnitConverter.getUnitName(unit));
    }
}
