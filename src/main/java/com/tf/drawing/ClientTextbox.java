package com.tf.drawing;

/**
 * The text a shape holds; the presentation's own kind is ShowClientTextbox.
 */
public abstract class ClientTextbox {
}
