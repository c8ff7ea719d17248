package com.tf.showviewer.ui;

import com.tf.drawing.TextRun;
import com.tf.showviewer.text.TextAttributes;
import com.tf.showviewer.text.TextStyle;

import java.util.List;

/**
 * The character attributes of the selected text: font indices, 1 or 0 for the flags, the size
 * (minSize the smallest), the colour 0xRRGGBB and the offset; -1 where the runs differ (the
 * offset 1000, since -1 is an offset).
 */
public class FontState {

    /** The offset of runs that differ. */
    public static final int MIXED_OFFSET = 1000;

    public int asianFont = -1;

    public int latinFont = -1;

    public int bold = -1;

    public int italic = -1;

    public int underline = -1;

    public int shadow = -1;

    public int emboss = -1;

    public int size = -1;

    public int minSize = -1;

    public int color = -1;

    /**
     * Starts as mixed, like the fields at -1, so an empty list of runs leaves every value mixed.
     */
    public int offset = MIXED_OFFSET;

    public int superscript = -1;

    public int subscript = -1;

    /** Takes the values of the runs. */
    public void loadFromRuns(List<TextRun> runs) {
        boolean first = true;
        for (TextRun run : runs) {
            TextAttributes a = run.getAttributes();
            asianFont = merge(first, asianFont, a.getInt(TextStyle.ASIAN_FONT, -1));
            latinFont = merge(first, latinFont, a.getInt(TextStyle.LATIN_FONT, -1));
            bold = merge(first, bold, a.getBoolean(TextStyle.BOLD) ? 1 : 0);
            italic = merge(first, italic, a.getBoolean(TextStyle.ITALIC) ? 1 : 0);
            underline = merge(first, underline, a.getBoolean(TextStyle.UNDERLINE) ? 1 : 0);
            shadow = merge(first, shadow, a.getBoolean(TextStyle.SHADOW) ? 1 : 0);
            emboss = merge(first, emboss, a.getBoolean(TextStyle.EMBOSS) ? 1 : 0);
            int runSize = a.getInt(TextStyle.SIZE, TextStyle.DEFAULT_SIZE);
            size = merge(first, size, runSize);
            // minSize is not merged: it keeps the smallest size among the runs, so sizes 12, 18
            // and 10 give 10.
            minSize = first ? runSize : Math.min(minSize, runSize);
            color = merge(first, color, a.getInt(TextStyle.COLOR, 0));
            int runOffset = a.getInt(TextStyle.OFFSET, 0);
            // Merged by hand with MIXED_OFFSET in place of -1, since -1 is a real offset: 1
            // percent subscript.
            offset = first || offset == runOffset ? runOffset : MIXED_OFFSET;
            superscript = merge(first, superscript, runOffset > 0 ? 1 : 0);
            subscript = merge(first, subscript, runOffset < 0 ? 1 : 0);
            first = false;
        }
    }

    /** The first value, then -1 once one differs. */
    static int merge(boolean first, int old, int value) {
        // The first run's value is taken as it is. After that, one difference gives -1, and later
        // runs that agree with each other do not restore the value.
        return first || old == value ? value : -1;
    }
}
