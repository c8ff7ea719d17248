package com.tf.show.common;

/**
 * A dialog of the presentation editor.
 */
public interface IShowDialog {
}
