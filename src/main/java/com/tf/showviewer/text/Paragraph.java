/*
 * Keeps attributes and ordered runs in containers that callers fill in place, since no setters
 * exist.
 */
package com.tf.showviewer.text;

import com.tf.drawing.TextRun;

import java.util.ArrayList;
import java.util.List;

/**
 * A paragraph: its attributes and its runs of text.
 */
public class Paragraph {

    private final TextAttributes attributes = new TextAttributes();

    private final List<TextRun> runs = new ArrayList<TextRun>();

    public TextAttributes getAttributes() {
        return attributes;
    }

    public List<TextRun> getRuns() {
        return runs;
    }

    /**
     * Joins the run texts in order with no separator; a paragraph with no runs gives an empty
     * string.
     */
    public String getText() {
        StringBuilder text = new StringBuilder();
        for (TextRun run : runs) {
            text.append(run.getText());
        }
        return text.toString();
    }
}
