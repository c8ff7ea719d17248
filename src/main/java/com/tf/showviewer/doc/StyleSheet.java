package com.tf.showviewer.doc;

import com.tf.showviewer.text.TextAttributes;

import java.util.ArrayList;
import java.util.List;

/**
 * The text styles of a presentation, by index: for each text type of its masters, the character
 * attributes (size, bold, italic, colour) its text starts from. Shapes point at a style by index.
 */
public class StyleSheet {

    private final List<TextAttributes> styles = new ArrayList<TextAttributes>();

    public TextAttributes getStyle(int index) {
        // An out-of-range index throws; shapes must hold indexes that this sheet gave out.
        return styles.get(index);
    }

    /** Adds a style, unless an equal one is there; returns the index it has here. */
    public int addStyle(TextAttributes style) {
        // Compared by TextAttributes.equals, so two equal styles share one index.
        int index = styles.indexOf(style);
        if (index >= 0) {
            return index;
        }
        styles.add(style);
        return styles.size() - 1;
    }
}
