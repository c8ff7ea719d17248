package com.tf.showviewer.text;

/**
 * The attributes of a run of text, as TextAttributes keys: the fonts are indices into the
 * presentation's font table, the size is in points, the offset in percent of the size (above
 * 0 superscript, below 0 subscript), the colour 0xRRGGBB.
 */
public final class TextStyle {

    public static final String LATIN_FONT = "latinFont";

    public static final String ASIAN_FONT = "asianFont";

    public static final String SIZE = "size";

    public static final String BOLD = "bold";

    public static final String ITALIC = "italic";

    public static final String UNDERLINE = "underline";

    public static final String SHADOW = "shadow";

    public static final String EMBOSS = "emboss";

    public static final String OFFSET = "offset";

    public static final String COLOR = "color";

    private TextStyle() {
    }
}
