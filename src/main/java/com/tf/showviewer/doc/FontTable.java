package com.tf.showviewer.doc;

import java.util.ArrayList;
import java.util.List;

/**
 * The fonts a presentation names; text refers to a font by its index here.
 */
public class FontTable {

    private final List<String> names = new ArrayList<String>();

    public String getFontName(int index) {
        // An index out of range gives null rather than throwing.
        return index >= 0 && index < names.size() ? names.get(index) : null;
    }

    /** The index of the font, or -1. */
    public int getFontId(String name) {
        return names.indexOf(name);
    }

    public int indexOf(String name) {
        return getFontId(name);
    }

    /**
     * Duplicates are not checked: a name added twice gets two indexes, and getFontId returns the
     * first.
     */
    public int addFont(String name) {
        names.add(name);
        return names.size() - 1;
    }
}
