package com.tf.showviewer.ui;

import static com.tf.showviewer.ui.FontState.merge;

import com.tf.showviewer.text.Paragraph;
import com.tf.showviewer.text.ParagraphFormat;
import com.tf.showviewer.text.ParagraphProperties;
import com.tf.showviewer.text.TextAttributes;
import com.tf.showviewer.text.TextDocument;
import com.tf.showviewer.text.TextStyle;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * The bullets and numbering of the selected paragraphs: type 1 when each has a bullet or a
 * number, 0 when none has; numbering 1 when each is numbered, autoNumber 1 when any is; the
 * scheme as ParagraphFormat's flag, the bullet character and font index, the size in percent,
 * the colour 0xRRGGBB (the text's when the bullet has none) and the start number. A value is -1
 * where the paragraphs differ, and every one is -1 before anything is loaded.
 */
public class BulletInfo {

    public int type = -1;

    public int numbering = -1;

    public int numberScheme = -1;

    public int autoNumber = -1;

    public int bulletChar = -1;

    public int fontIndex = -1;

    public int size = -1;

    public long color = -1;

    public int startNumber = -1;

    /**
     * Takes the values of the paragraphs. owner and index, where the caller knows them, name the
     * text and the index of the first paragraph; the paragraphs themselves hold all that is read.
     */
    public void loadFromParagraphs(List<Paragraph> paragraphs, TextDocument owner, int index) {
        boolean first = true;
        // autoNumber is not merged. It only goes from 0 to 1, since one numbered paragraph is
        // enough.
        autoNumber = 0;
        for (Paragraph p : paragraphs) {
            TextAttributes a = p.getAttributes();
            // A paragraph without runs takes 0, black, as the colour of its text.
            int textColor = p.getRuns().isEmpty() ? 0 : p.getRuns().get(0).getAttributes().getInt(TextStyle.COLOR, 0);
            boolean numbered = a.getBoolean(ParagraphProperties.NUMBERING_ON);
            type = merge(first, type, numbered || a.getBoolean(ParagraphProperties.BULLET_ON) ? 1 : 0);
            numbering = merge(first, numbering, numbered ? 1 : 0);
            autoNumber = numbered ? 1 : autoNumber;
            // Unnumbered paragraphs count as -1, so a mix of numbered and plain paragraphs reads
            // as mixed.
            numberScheme = merge(first, numberScheme, numbered ? ParagraphFormat.getNumberingFlag(a) : -1);
            // When a paragraph sets none, the defaults are the Unicode bullet 0x2022, font -1,
            // size 100 percent and start number 1.
            bulletChar = merge(first, bulletChar, a.getInt(ParagraphProperties.BULLET_CHAR, 0x2022));
            fontIndex = merge(first, fontIndex, a.getInt(ParagraphProperties.BULLET_FONT, -1));
            size = merge(first, size, a.getInt(ParagraphProperties.BULLET_SIZE, 100));
            color = merge(first, (int) color, a.getInt(ParagraphProperties.BULLET_COLOR, textColor));
            startNumber = merge(first, startNumber, a.getInt(ParagraphProperties.START_NUMBER, 1));
            first = false;
        }
    }

    /**
     * Takes the values of paragraphs found across texts: attributes holds each paragraph's
     * attributes once, owners the text and indices the paragraph index where it was found.
     */
    public void loadFromAttributes(Vector attributes, Vector owners, Vector indices) {
        List<Paragraph> paragraphs = new ArrayList<Paragraph>();
        for (int i = 0; i < attributes.size(); i++) {
            // Each paragraph is looked up again in owners[i] at indices[i]. owners and indices
            // need at least attributes.size() entries.
            paragraphs.add(((TextDocument) owners.get(i)).getParagraph((Integer) indices.get(i)));
        }
        loadFromParagraphs(paragraphs, null, -1);
    }
}
