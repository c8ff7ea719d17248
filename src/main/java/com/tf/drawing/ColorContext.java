package com.tf.drawing;

import com.tf.xcom.control.TFXColorChooser;

import java.awt.Color;

/**
 * The colours a document offers its colour choosers.
 */
public class ColorContext {

    /**
     * Sets the chooser up for shapes of the container: its automatic and default colour is the
     * scheme's text colour, and nothing is selected.
     */
    public void initColorChooser(TFXColorChooser chooser, ShapeContainer container) {
        Color text = container.getColorScheme().getColor(1);
        chooser.setAutomaticColor(text);
        chooser.setDefaultColor(text);
        // -1 selects no entry, so no colour shows as chosen until the user picks one.
        chooser.setSelectedIndex(-1);
    }
}
