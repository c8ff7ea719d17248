package com.tf.showviewer.text;

import java.util.ArrayList;
import java.util.List;

/**
 * The text of a shape: its paragraphs.
 */
public class TextDocument {

    private final List<Paragraph> paragraphs = new ArrayList<Paragraph>();

    public int getParagraphCount() {
        return paragraphs.size();
    }

    public Paragraph getParagraph(int index) {
        return paragraphs.get(index);
    }

    public void addParagraph(Paragraph paragraph) {
        paragraphs.add(paragraph);
    }

    /** The whole text, the paragraphs ended by '\n' but the last. */
    public String getText() {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < paragraphs.size(); i++) {
            if (i > 0) {
                text.append('\n');
            }
            text.append(paragraphs.get(i).getText());
        }
        return text.toString();
    }
}
