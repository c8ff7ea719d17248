package com.tf.showviewer.ui;

import static com.tf.showviewer.ui.FontState.merge;

import com.tf.showviewer.text.Paragraph;
import com.tf.showviewer.text.ParagraphProperties;
import com.tf.showviewer.text.TextAttributes;
import com.tf.showviewer.text.TextStyle;

import java.util.List;

/**
 * The spacings of the selected paragraphs in the encoding of ParagraphProperties, -1 where they
 * differ, and the size of the first one's text in points, which a line is 1.2 times.
 */
public class ParagraphState {

    public int lineSpacing = -1;

    public int spaceBefore = -1;

    public int spaceAfter = -1;

    /**
     * Stays 18 when there are no paragraphs or when the first paragraph has no runs.
     */
    public int fontSize = TextStyle.DEFAULT_SIZE;

    /** Takes the values of the paragraphs. */
    public void loadFromParagraphs(List<Paragraph> paragraphs) {
        boolean first = true;
        for (Paragraph p : paragraphs) {
            TextAttributes a = p.getAttributes();
            // A paragraph that sets none counts as 100, one line, with 0 before and 0 after.
            lineSpacing = merge(first, lineSpacing, a.getInt(ParagraphProperties.LINE_SPACING, 100));
            spaceBefore = merge(first, spaceBefore, a.getInt(ParagraphProperties.SPACE_BEFORE, 0));
            spaceAfter = merge(first, spaceAfter, a.getInt(ParagraphProperties.SPACE_AFTER, 0));
            // Only the first run of the first paragraph gives the size.
            if (first && !p.getRuns().isEmpty()) {
                fontSize = p.getRuns().get(0).getAttributes().getInt(TextStyle.SIZE, TextStyle.DEFAULT_SIZE);
            }
            first = false;
        }
    }
}
