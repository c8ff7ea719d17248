package com.tf.drawing;

import com.tf.showviewer.text.TextAttributes;

/**
 * A run of text with one set of character attributes.
 */
public class TextRun {

    private final String text;

    /**
     * Each run has its own attributes, which are changed in place through getAttributes.
     */
    private final TextAttributes attributes = new TextAttributes();

    public TextRun(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public TextAttributes getAttributes() {
        return attributes;
    }
}
