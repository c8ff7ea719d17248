package com.tf.showviewer.text;

/**
 * The attributes of a run of text, as TextAttributes keys: the fonts are indices into the
 * presentation's font table, the size is in points, the offset in percent of the size (above
 * 0 superscript, below 0 subscript), the colour 0xRRGGBB.
 */
public final class TextStyle {

    /**
     * The font keys hold indices into the font table, not names. FontState reads a missing one as
     * -1.
     */
    public static final String LATIN_FONT = "latinFont";

    public static final String ASIAN_FONT = "asianFont";

    public static final String SIZE = "size";

    public static final String BOLD = "bold";

    public static final String ITALIC = "italic";

    public static final String UNDERLINE = "underline";

    public static final String SHADOW = "shadow";

    public static final String EMBOSS = "emboss";

    /**
     * A percent of the size: 30 raises the text by 30 percent of its size, and -25 lowers it by a
     * quarter. 0 is the baseline.
     */
    public static final String OFFSET = "offset";

    public static final String COLOR = "color";

    /** The size of text that sets none, as the painter takes it. */
    public static final int DEFAULT_SIZE = 18;

    /** The sizes offered in lists, in points. */
    public static final int[] FONT_SIZES = {8, 9, 10, 11, 12, 14, 16, 18, 20, 24, 28, 32, 36, 40, 44, 48, 54, 60,
        66, 72, 80, 88, 96};

    private TextStyle() {
    }

    public static void setLatinFont(TextAttributeSet set, int font) {
        set.put(LATIN_FONT, font);
    }

    public static void setAsianFont(TextAttributeSet set, int font) {
        set.put(ASIAN_FONT, font);
    }

    /**
     * Points, stored as given; no range is checked here.
     */
    public static void setSize(TextAttributeSet set, int size) {
        set.put(SIZE, size);
    }

    public static void setBold(TextAttributeSet set, boolean bold) {
        set.put(BOLD, bold);
    }

    public static void setItalic(TextAttributeSet set, boolean italic) {
        set.put(ITALIC, italic);
    }

    public static void setUnderline(TextAttributeSet set, boolean underline) {
        set.put(UNDERLINE, underline);
    }

    public static void setShadow(TextAttributeSet set, boolean shadow) {
        set.put(SHADOW, shadow);
    }

    public static void setEmboss(TextAttributeSet set, boolean emboss) {
        set.put(EMBOSS, emboss);
    }

    public static void setOffset(TextAttributeSet set, int percent) {
        set.put(OFFSET, percent);
    }

    public static void setColor(TextAttributeSet set, int rgb) {
        // 0xRRGGBB, so 0xFF0000 is red.
        set.put(COLOR, rgb);
    }
}
