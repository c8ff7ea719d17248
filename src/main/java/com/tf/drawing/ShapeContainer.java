package com.tf.drawing;

import com.tf.showviewer.filter.record.ColorScheme;

/**
 * What holds shapes, such as a slide: its colour scheme colours them.
 */
public interface ShapeContainer {

    /**
     * The scheme that the container's scheme-colour fills resolve against.
     */
    ColorScheme getColorScheme();
}
