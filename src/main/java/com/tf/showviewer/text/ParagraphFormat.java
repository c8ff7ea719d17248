package com.tf.showviewer.text;

/**
 * Paragraph attributes gathered to be applied to paragraphs, and the bullet and numbering keys
 * with their setters. Those keys are ParagraphProperties' own, but for the HAS_ ones: a HAS_
 * key set to false, when applied, removes its attribute, so that the paragraph takes the
 * default again. The numbering scheme is set as a flag: POI's nativeId in the upper 16 bits, 1
 * in the lower ones (0 for no scheme: the default, 1.).
 */
@SuppressWarnings("serial")
public class ParagraphFormat extends AttributeBuilder {

    /** What the HAS_ keys are: this, then the key of their attribute. */
    public static final String HAS = "has:";

    public static final String BULLET_ON = ParagraphProperties.BULLET_ON;

    public static final String BULLET_CHAR = ParagraphProperties.BULLET_CHAR;

    public static final String BULLET_FONT = ParagraphProperties.BULLET_FONT;

    public static final String BULLET_SIZE = ParagraphProperties.BULLET_SIZE;

    public static final String BULLET_COLOR = ParagraphProperties.BULLET_COLOR;

    public static final String NUMBERING_ON = ParagraphProperties.NUMBERING_ON;

    public static final String NUMBERING_SCHEME = ParagraphProperties.NUMBERING_SCHEME;

    public static final String START_NUMBER = ParagraphProperties.START_NUMBER;

    /**
     * HAS_ keys are "has:" followed by the attribute's key, as in "has:bulletChar", so they differ
     * from every ParagraphProperties key.
     */
    public static final String HAS_BULLET_CHAR = HAS + BULLET_CHAR;

    public static final String HAS_BULLET_SIZE = HAS + BULLET_SIZE;

    public static final String HAS_BULLET_COLOR = HAS + BULLET_COLOR;

    public static final String HAS_START_NUMBER = HAS + START_NUMBER;

    public int getPropertyCount() {
        return getCount();
    }

    public static void setBulletOn(AttributeBuilder b, boolean on) {
        b.put(BULLET_ON, on);
    }

    public static void setBulletChar(AttributeBuilder b, int c) {
        b.put(BULLET_CHAR, c);
    }

    public static void setHasBulletChar(AttributeBuilder b, boolean has) {
        // False, when applied, removes BULLET_CHAR, so the paragraph takes the default character
        // again.
        b.put(HAS_BULLET_CHAR, has);
    }

    public static void setBulletFont(AttributeBuilder b, int font) {
        b.put(BULLET_FONT, font);
    }

    public static void setBulletSize(AttributeBuilder b, int percent) {
        b.put(BULLET_SIZE, percent);
    }

    public static void setHasBulletSize(AttributeBuilder b, boolean has) {
        b.put(HAS_BULLET_SIZE, has);
    }

    public static void setBulletColor(AttributeBuilder b, long rgb) {
        // Only the low 32 bits are kept, and a 0xRRGGBB value fits in them unchanged.
        b.put(BULLET_COLOR, (int) rgb);
    }

    public static void setHasBulletColor(AttributeBuilder b, boolean has) {
        b.put(HAS_BULLET_COLOR, has);
    }

    public static void setNumberingOn(AttributeBuilder b, boolean on) {
        b.put(NUMBERING_ON, on);
    }

    /** Sets the scheme of a flag (see above) as its nativeId. */
    public static void setNumberingScheme(AttributeBuilder b, int flag) {
        // Keeps the upper 16 bits, the nativeId, and drops the low 1 that marks a scheme: flag
        // 0x00030001 stores 3. The unsigned shift keeps the id positive even when the top bit is
        // set.
        b.put(NUMBERING_SCHEME, flag >>> 16);
    }

    /** The flag of a paragraph's scheme (see above). */
    public static int getNumberingFlag(TextAttributes paragraph) {
        Object scheme = paragraph.get(NUMBERING_SCHEME);
        // Rebuilds the flag from the stored id, so 3 gives 0x00030001. With no scheme stored the
        // result is 0, the default.
        return scheme == null ? 0 : ((Integer) scheme) << 16 | 1;
    }

    public static void setStartNumber(AttributeBuilder b, int number) {
        b.put(START_NUMBER, number);
    }

    public static void setHasStartNumber(AttributeBuilder b, boolean has) {
        b.put(HAS_START_NUMBER, has);
    }
}
