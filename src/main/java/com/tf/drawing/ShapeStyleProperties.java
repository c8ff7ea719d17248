package com.tf.drawing;

/**
 * Which style of the presentation's style sheet a shape's fill and line follow, by index.
 */
public class ShapeStyleProperties extends StyleProperties {
}
