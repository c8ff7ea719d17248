package com.tf.drawing;

import com.tf.showviewer.doc.Slide;

import java.awt.Color;

/**
 * What a slide's shapes show on: the slide whose background paints (its own or its master's)
 * and its colour scheme.
 */
public class ThemeContext {

    private final Slide slide;

    public ThemeContext(Slide slide) {
        this.slide = slide;
    }

    /** The slide whose background shows. */
    public Slide getTheme() {
        Slide source = slide;
        // Follows masters while each one follows its own master; a slide with no master ends the
        // walk.
        while (source.isFollowMasterBackground() && source.getMaster() != null) {
            source = source.getMaster();
        }
        return source;
    }

    public Color getSchemeColor(int index) {
        // The scheme is the slide's own, even when its background comes from a master.
        return slide.getColorScheme().getColor(index);
    }
}
