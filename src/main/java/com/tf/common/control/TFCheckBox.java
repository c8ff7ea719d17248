package com.tf.common.control;

import javax.swing.JCheckBox;

/**
 * A check box of the dialogs.
 */
@SuppressWarnings("serial")
public class TFCheckBox extends JCheckBox {
}
