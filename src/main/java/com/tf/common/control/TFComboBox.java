package com.tf.common.control;

import javax.swing.JComboBox;

/**
 * A combo box of the dialogs.
 */
@SuppressWarnings("serial")
public class TFComboBox extends JComboBox<Object> {
}
