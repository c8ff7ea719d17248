package com.tf.drawing;

/**
 * The colour context of the editor, under the name the font dialog takes it by.
 */
public class DrawingCanvas extends ColorContext {
}
