package com.tf.showviewer.text;

import java.util.ArrayList;
import java.util.List;

/**
 * The text of a shape: its paragraphs, and its type.
 */
public class TextDocument {

    /** The types of text, numbered as the file's: a title, a body text, any other text. */
    public static final int TITLE = 0;

    public static final int BODY = 1;

    public static final int OTHER = 4;

    private final List<Paragraph> paragraphs = new ArrayList<Paragraph>();

    /**
     * A new text counts as OTHER until setType is called.
     */
    private int type = OTHER;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getParagraphCount() {
        return paragraphs.size();
    }

    public Paragraph getParagraph(int index) {
        // Throws IndexOutOfBoundsException outside 0 to getParagraphCount() - 1.
        return paragraphs.get(index);
    }

    public void addParagraph(Paragraph paragraph) {
        paragraphs.add(paragraph);
    }

    /** The whole text, the paragraphs ended by '\n' but the last. */
    public String getText() {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < paragraphs.size(); i++) {
            // The separator goes only between paragraphs: "a" and "b" give "a\nb", and no
            // paragraphs give an empty text.
            if (i > 0) {
                text.append('\n');
            }
            text.append(paragraphs.get(i).getText());
        }
        return text.toString();
    }
}
