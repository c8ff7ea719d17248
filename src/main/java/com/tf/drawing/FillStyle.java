package com.tf.drawing;

/**
 * The fill of a shape style, which a fill chooser composes its colour onto. The shapes of this
 * file format have no shape styles, so there is none.
 */
public class FillStyle {
}
