package com.tf.showviewer.doc;

import java.awt.Dimension;

/**
 * The page setup of a presentation: its slide size, and whether the slides stand upright.
 */
public class PageSetup {

    private final Dimension slideSize;

    public PageSetup(Dimension slideSize) {
        // Keeps the Dimension it is given, so the page setup shares the presentation's size
        // object.
        this.slideSize = slideSize;
    }

    /** Whether a slide is taller than wide. */
    public boolean isVertical() {
        // A square slide does not count as vertical.
        return slideSize.height > slideSize.width;
    }
}
