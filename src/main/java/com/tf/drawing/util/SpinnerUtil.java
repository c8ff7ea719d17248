/*
 * Hands each call unchanged to SpinControlUtil, setFormat to its configure and setModel to its
 * setModel, so both classes leave a spin control alike.
 */
package com.tf.drawing.util;

import com.tf.common.control.TFSpinControl;

import javax.swing.SpinnerNumberModel;

/**
 * SpinControlUtil under the name some dialogs use.
 */
public final class SpinnerUtil {

    private SpinnerUtil() {
    }

    public static void setFormat(TFSpinControl spin, int fractionDigits, boolean fixed) {
        SpinControlUtil.configure(spin, fractionDigits, fixed);
    }

    public static void setModel(TFSpinControl spin, SpinnerNumberModel model) {
        SpinControlUtil.setModel(spin, model);
    }
}
