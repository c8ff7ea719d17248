package com.tf.showviewer.text;

/**
 * The attributes of a paragraph, as TextAttributes keys. Spacings are hundredths of a line when
 * 0 or more, and eighths of a point, negated, when below 0. The bullet font is an index into the
 * font table, its size a percent of the text's, its colour 0xRRGGBB; the numbering scheme is
 * the file's scheme id (the nativeId of POI's AutoNumberingScheme).
 */
public final class ParagraphProperties {

    public static final String ALIGNMENT = "alignment";

    public static final String LEVEL = "level";

    /**
     * At 0 or more this is hundredths of a line, so 100 is one line. Below 0 it is eighths of a
     * point, negated, so -96 is 12 points.
     */
    public static final String LINE_SPACING = "lineSpacing";

    public static final String SPACE_BEFORE = "spaceBefore";

    public static final String SPACE_AFTER = "spaceAfter";

    public static final String BULLET_ON = "bulletOn";

    public static final String BULLET_CHAR = "bulletChar";

    public static final String BULLET_FONT = "bulletFont";

    public static final String BULLET_SIZE = "bulletSize";

    public static final String BULLET_COLOR = "bulletColor";

    public static final String NUMBERING_ON = "numberingOn";

    public static final String NUMBERING_SCHEME = "numberingScheme";

    public static final String START_NUMBER = "startNumber";

    /**
     * The values of ALIGNMENT.
     */
    public static final int ALIGN_LEFT = 0;

    public static final int ALIGN_CENTER = 1;

    public static final int ALIGN_RIGHT = 2;

    public static final int ALIGN_JUSTIFY = 3;

    /**
     * Holds only constants and static setters.
     */
    private ParagraphProperties() {
    }

    public static void setLineSpacing(ParagraphFormat format, int spacing) {
        // The value is stored as given, and its sign picks the unit.
        format.put(LINE_SPACING, spacing);
    }

    public static void setSpaceBefore(ParagraphFormat format, int spacing) {
        format.put(SPACE_BEFORE, spacing);
    }

    public static void setSpaceAfter(ParagraphFormat format, int spacing) {
        format.put(SPACE_AFTER, spacing);
    }
}
