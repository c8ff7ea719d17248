package com.tf.drawing;

import java.awt.Insets;

/**
 * How text sits in its shape: the anchor (0 top, 1 middle, 2 bottom, 3 to 5 the same centred
 * across) and the margins, in eighths of a point. A partial format holds only the fields set on
 * it, to be merged onto another.
 */
public class TextBoxFormat implements Cloneable {

    public static final int ANCHOR_TOP = 0;

    public static final int ANCHOR_MIDDLE = 1;

    public static final int ANCHOR_BOTTOM = 2;

    /** The fields, as hasProperty takes them. */
    public static final int ANCHOR = 1;

    public static final int INSETS = 2;

    private int anchor = ANCHOR_TOP;

    /**
     * The default margins are 29 at top and bottom and 58 at left and right, in eighths of a
     * point.
     */
    private Insets insets = new Insets(29, 58, 29, 58);

    private boolean partial;

    /**
     * Holds the ANCHOR and INSETS bits for fields set since the format was made.
     */
    private int set;

    public int getAnchor() {
        return anchor;
    }

    public void setAnchor(int anchor) {
        this.anchor = anchor;
        set |= ANCHOR;
    }

    public Insets getInsets() {
        return insets;
    }

    public void setInsets(Insets insets) {
        this.insets = insets;
        set |= INSETS;
    }

    public void setPartial(boolean partial) {
        this.partial = partial;
    }

    /** Whether the field (ANCHOR, INSETS) was set on this format. */
    public boolean hasProperty(int field) {
        return (set & field) != 0;
    }

    /** This format over base: a copy of base with the fields set here, or, when whole, a copy of this. */
    public TextBoxFormat mergeOnto(TextBoxFormat base) {
        TextBoxFormat merged;
        try {
            // A whole format replaces base. A partial one starts from a copy of base.
            merged = (TextBoxFormat) (partial ? base : this).clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
        if (partial && hasProperty(ANCHOR)) {
            merged.anchor = anchor;
        }
        // Insets is mutable and clone shares it, so the merged format always gets an Insets of its
        // own.
        merged.insets = (Insets) (partial && hasProperty(INSETS) ? insets : merged.insets).clone();
        // The result is always whole, so merging it again copies it as it is.
        merged.partial = false;
        return merged;
    }
}
